/*
 * Tests the hardware service the way a caller in another process would. Each test binds a fresh
 * service, wraps its binder so calls go through the interface proxy, writes a manufacturer and
 * model into HwUtils, and then inits and starts the service. The listener passed to init is a
 * dynamic proxy that records each call's name into calls. Broadcasts, PTT states, simulated
 * Bluetooth LE scans and GATT events are then fed in, and the test compares the recorded calls,
 * the broadcasts the app sent or the GATT connections opened. After each test the captured device
 * values are written back.
 */
package com.galdetix.android.icet.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.KeyEvent;

import talvator.icetak.IBleScanCallback;
import talvator.icetak.IceHardwareService;

import com.galdetix.android.icet.data.PttState;
import com.galdetix.android.icet.data.hardware.BleDeviceConnectionState;
import com.galdetix.android.icet.data.hardware.IceHardwareButton;
import com.obbelix.ice.core.hwintegration.HwUtils;
import com.obbelix.ice.core.hwintegration.bluetooth.bthandler.ChilokiBleButtonListener;
import com.obbelix.ice.core.hwintegration.bluetooth.bthandler.InvisioBleButtonListener;
import com.obbelix.ice.core.hwintegration.hwhandler.MotorolaBroadcastReceiver;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sun.misc.Unsafe;

/**
 * The map's side reaches the service as another process would: through the binder proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class HardwareServiceTest {
    /**
     * Listener calls in arrival order. Methods whose names start with ble also record their first
     * two arguments, which is how the connection state and device name appear in the BLE
     * assertions.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * These hold the HwUtils values as they are when the test instance is created, before any
     * setDevice call, so restoreDevice can put them back.
     */
    private final String manufacturer = HwUtils.DEVICE_MANUFACTURER;
    private final String model = HwUtils.DEVICE_MODEL;
    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Holds the proxy from asInterface, not the service object, and is replaced each time
     * bindService runs.
     */
    private IceHardwareService service;

    /**
     * HwUtils reads the device once, when it loads; this puts the device under test there.
     */
    private static void setDevice(String manufacturer, String model) throws ReflectiveOperationException {
        // The value is written through Unsafe at the field's static base and offset, which skips
        // the access checks Field.set would apply to these fields.
        Field theUnsafe = Unsafe.class.getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Unsafe unsafe = (Unsafe) theUnsafe.get(null);
        for (Field field : new Field[]{HwUtils.class.getField("DEVICE_MANUFACTURER"), HwUtils.class.getField("DEVICE_MODEL")}) {
            // Each field gets the matching argument: the field whose name ends in MODEL takes
            // model, and the other takes manufacturer.
            unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field),
                    field.getName().endsWith("MODEL") ? model : manufacturer);
        }
    }

    /**
     * A binder in "another process": it only forwards transactions, so asInterface gives a proxy.
     */
    private static class RemoteBinder extends Binder {
        private final IBinder target;

        RemoteBinder(IBinder target) {
            this.target = target;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Forwarding through transact means every call's arguments and results are written to
            // and read from Parcels, so the tests also exercise the interface's parceling.
            return target.transact(code, data, reply, flags);
        }
    }

    @Before
    public void bindService() {
        // The Bluetooth connect and scan permissions are granted before the service exists, so any
        // permission checks made while it is created or later pass.
        shadowOf(application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        // The service controller is only taken through create, and the binder comes directly from
        // onBind.
        IBinder binder = Robolectric.buildService(HardwareService.class).create().get().onBind(new Intent());
        service = IceHardwareService.IceHardwareServiceStub.asInterface(new RemoteBinder(binder));
    }

    @After
    public void restoreDevice() throws ReflectiveOperationException {
        // Runs even when a test fails, so a changed manufacturer or model does not carry into
        // later tests.
        setDevice(manufacturer, model);
    }

    private void startOn(String manufacturer) throws Exception {
        // An empty model is used when the test only depends on the manufacturer.
        startOn(manufacturer, "");
    }

    private void startOn(String manufacturer, String model) throws Exception {
        // The device is written before init and start, so anything the service reads from HwUtils
        // during them already sees the device under test.
        setDevice(manufacturer, model);
        IHardwareButtonListener map = (IHardwareButtonListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IHardwareButtonListener.class}, (proxy, method, args) -> {
                    // For a call such as bleDeviceConnectionState(Connected, name), the entry is
                    // the method name followed by both arguments, separated by spaces.
                    calls.add(method.getName() + (method.getName().startsWith("ble") ? " " + args[0] + " " + args[1] : ""));
                    // TRUE is returned for boolean methods because a proxy handler that returns
                    // null for a primitive return type makes the call throw NullPointerException.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        // Only the button wrapper, carrying the recording listener, is given; the other three init
        // arguments are null throughout these tests.
        service.init(null, new IceHardwareButton(null, map), null, null);
        service.start();
    }

    private void send(String action) {
        send(new Intent(action));
    }

    private void send(Intent intent) {
        application.sendBroadcast(intent);
        // Robolectric delivers broadcasts on the main looper, so it is drained here so that
        // receivers have run before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void vendorPttKeyReachesTheMapAsPttOnAndOffOnlyOnItsDevice() throws Exception {
        startOn("Zebra Technologies");
        send(MotorolaBroadcastReceiver.PTT_BUTTON_PRESS);
        // On the first manufacturer the PTT press action produces no listener call at all.
        assertEquals(List.of(), calls);
        service.dispose();

        // The service is disposed and bound again so the second manufacturer starts on a fresh
        // service instance.
        bindService();
        startOn("Motorola Solutions");
        send(MotorolaBroadcastReceiver.PTT_BUTTON_PRESS);
        send(MotorolaBroadcastReceiver.PTT_BUTTON_RELEASE);
        // On the matching manufacturer, press and release arrive as PTT on and then PTT off, in
        // that order.
        assertEquals(List.of("requestPttOn", "requestPttOff"), calls);
    }

    @Test
    public void pttKeyWorksWhereTheVendorServiceIsAbsent() throws Exception {
        startOn("Pepperl+Fuchs");
        send("com.ecom.intent.action.PTT_BUTTON_DOWN");
        service.dispose();

        bindService();
        startOn("SONIMTECH", "XP8800");
        send("com.sonim.intent.action.PTT_KEY_DOWN");
        service.dispose();

        bindService();
        startOn("GALMERIO");
        // This action is sent to the app's own package and carries an ACTION_DOWN key event as an
        // extra, which is what makes it a press.
        send(new Intent("com.galmerio.intent.action.PTT_BUTTON").setPackage(application.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, 0)));
        // Each of the three devices has its own press action, and each press adds one
        // requestPttOn, which gives three entries.
        assertEquals(List.of("requestPttOn", "requestPttOn", "requestPttOn"), calls);
    }

    @Test
    public void pttStateShowsOnTheLedsOfADeviceThatHasThem() throws Exception {
        startOn("Inrico");
        for (PttState state : new PttState[]{PttState.TX, PttState.IDLE, PttState.RX}) {
            // The binder method takes an int, so the ordinal is sent; the states go TX, then IDLE,
            // then RX.
            service.setPttState(state.ordinal());
        }
        List<String> leds = new ArrayList<>();
        // Robolectric keeps every broadcast the app sent; the loop keeps only the LED on and off
        // actions, in the order they were sent.
        for (Intent intent : shadowOf(application).getBroadcastIntents()) {
            if (intent.getAction().endsWith("led.on") || intent.getAction().endsWith("led.off")) {
                leds.add(intent.getAction());
            }
        }
        // TX turns the red LED on, IDLE turns it off, and RX turns the green LED on.
        assertEquals(List.of("com.intent.redled.on", "com.intent.redled.off", "com.intent.greenled.on"), leds);
    }

    @Test
    public void foundBleButtonConnectsAndItsKeyIsPtt() throws Exception {
        startOn("Motorola Solutions");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Two devices that differ only in name: the scan must report the button and leave out the
        // headphones.
        BluetoothDevice button = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(button).setName("CHILOKI-PTT 7");
        BluetoothDevice headphones = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(headphones).setName("Headphones");
        // The scanner hands these to the next scan that starts.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(headphones, null, -60, 0));
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(button, null, -60, 0));
        // The button is queued twice, the second time with a stronger signal of -50, and must
        // still be reported only once.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(button, null, -50, 0));

        List<String> found = new ArrayList<>();
        service.setListener(new IBleScanCallback.BleScanCallbackStub() {
            @Override
            public void onResult(String name, String address) {
                found.add(name + " " + address);
            }

            @Override
            public void onFinished() {
                found.add("finished");
            }

            @Override
            public void onError(int errorCode) {
            }
        });
        service.startBleScan();
        // Five seconds of looper time let the scan run to its end, so both the single result and
        // onFinished are collected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(List.of("CHILOKI-PTT 7 00:11:22:33:44:55", "finished"), found);

        service.connectToBleDevice(button.getAddress(), false);
        // Two seconds of looper time let the service open its GATT connection before the
        // connection change is simulated on it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        shadowOf(button).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        // This must be the only call so far, and the connected state carries a display name rather
        // than the advertised name.
        assertEquals(List.of("bleDeviceConnectionState " + BleDeviceConnectionState.Connected + " ChiLoki PTT Button"), calls);

        // The button's key notifies 1 while held and 0 when let go.
        BluetoothGatt gatt = shadowOf(button).getBluetoothGatts().get(0);
        // The characteristic is built here with the button's UUID so that value changes can be fed
        // straight into the service's GATT callback.
        BluetoothGattCharacteristic key = new BluetoothGattCharacteristic(ChilokiBleButtonListener.UUID_CHARATERISTIC,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        for (byte value : new byte[]{1, 0}) {
            key.setValue(new byte[]{value});
            // The main looper is drained after each value so that the listener call for it is
            // recorded before the next value arrives.
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, key);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Index 0 holds the connection-state call, so the two key calls sit at indexes 1 and 2.
        assertEquals(List.of("requestPttOn", "requestPttOff"), calls.subList(1, 3));
    }

    @Test
    public void invisioButtonStoppedAndStartedAgainConnectsAgain() {
        // The listener is built directly, without the service, for a device that is already
        // bonded.
        BluetoothDevice button = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:77");
        shadowOf(button).setBondState(BluetoothDevice.BOND_BONDED);
        IHardwareButtonListener map = (IHardwareButtonListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IHardwareButtonListener.class}, (proxy, method, args) -> null);
        InvisioBleButtonListener listener = new InvisioBleButtonListener(application, map, button);
        listener.start();
        listener.stop();
        listener.start();
        // Each start opens its own GATT connection, so start, stop and start again must leave two.
        assertEquals(2, shadowOf(button).getBluetoothGatts().size());
    }

    @Test
    public void invisioButtonDroppedWhileBondingOpensNoConnectionWhenTheBondCompletes() throws Exception {
        startOn("Motorola Solutions");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice button = adapter.getRemoteDevice("00:11:22:33:44:88");
        shadowOf(button).setName("EBLE 1");
        service.connectToBleDevice(button.getAddress(), false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Disconnect comes after the connect request and before any bond broadcast, so the bond is
        // still pending when the device is dropped.
        service.disconnectBleDevice();
        send(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, button)
                .putExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_BONDED)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.BOND_BONDING));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // No GATT connection exists, neither from the original request nor from the bond
        // completing after the disconnect.
        assertEquals(0, shadowOf(button).getBluetoothGatts().size());
    }

    @Test
    public void disposeRightAfterABleScanIsAskedForLeavesTheMainThreadRunning() throws Exception {
        startOn("Motorola Solutions");
        service.setListener(new IBleScanCallback.BleScanCallbackStub() {
            @Override
            public void onResult(String name, String address) {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onError(int errorCode) {
            }
        });
        service.startBleScan();
        // dispose is called right after startBleScan, while the scan's work may still be queued on
        // the main looper.
        service.dispose();
        // The test has no assertion; it passes if draining five seconds of queued main-looper work
        // throws nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }
}
