package com.obbelix.ice.core.hwintegration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import talvator.icetak.AudioDeviceChannel;
import talvator.icetak.HardwareButtonChannel;
import talvator.icetak.MediaButtonCallback;
import talvator.icetak.MissionFileCallback;

import com.obbelix.ice.core.hwintegration.hwhandler.MotorolaBroadcastReceiver;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sun.misc.Unsafe;

@RunWith(RobolectricTestRunner.class)
public class HardwareButtonManagerTest {
    private final List<String> calls = new ArrayList<>();
    private final String manufacturer = HwUtils.DEVICE_MANUFACTURER;

    /**
     * HwUtils reads the manufacturer once, when it loads; this puts the device under test there.
     */
    static void setManufacturer(String manufacturer) throws ReflectiveOperationException {
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        Field field = HwUtils.class.getField("DEVICE_MANUFACTURER");
        unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), manufacturer);
    }

    @After
    public void restoreDevice() throws ReflectiveOperationException {
        setManufacturer(manufacturer);
    }

    private HardwareButtonManager startOn(String manufacturer) throws ReflectiveOperationException {
        setManufacturer(manufacturer);
        Object channel = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{HardwareButtonChannel.class, AudioDeviceChannel.class, MissionFileCallback.class, MediaButtonCallback.class},
                (proxy, method, args) -> method.getName().startsWith("request") && calls.add(method.getName()));
        HardwareButtonManager manager = new HardwareButtonManager(RuntimeEnvironment.getApplication(),
                (HardwareButtonChannel) channel, (AudioDeviceChannel) channel, (MissionFileCallback) channel, (MediaButtonCallback) channel);
        manager.registerForCustomHardware();
        return manager;
    }

    private void send(String action) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void vendorPttKeyReachesTheChannelOnlyOnItsDevice() throws ReflectiveOperationException {
        startOn("Zebra Technologies").unregisterForCustomHardware();
        send(MotorolaBroadcastReceiver.PTT_BUTTON_PRESS);
        assertEquals(List.of(), calls);

        startOn("Motorola Solutions");
        send(MotorolaBroadcastReceiver.PTT_BUTTON_PRESS);
        send(MotorolaBroadcastReceiver.PTT_BUTTON_RELEASE);
        assertEquals(List.of("requestPttOn", "requestPttOff"), calls);
    }
}
