/*
 * Checks hardware-button receivers against one recording listener. The listener is a dynamic proxy
 * that logs each invoked method name into calls. Before each test the PTT and panic receiver is
 * started on the application context. Tests then send broadcasts and drive the main looper, some
 * with fake time, to see which requests reach the listener and in what order.
 */
package com.obbelix.ice.core.hwintegration.hwhandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MotorolaBroadcastReceiverTest {
    private final List<String> calls = new ArrayList<>();
    private Context context;
    private IHardwareButtonListener listener;

    @Before
    public void startReceiver() {
        context = RuntimeEnvironment.getApplication();
        listener = (IHardwareButtonListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{IHardwareButtonListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    // Returning null from a boolean method would fail on unboxing, so boolean
                    // methods get TRUE and every other method gets null.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        new MotorolaBroadcastReceiver(context, listener).start();
    }

    /**
     * Every intent carries the panic extra with the given state, PTT intents included; idling the
     * looper delivers the broadcast.
     */
    private void send(String action, int panicState) {
        context.sendBroadcast(new Intent(action).putExtra(MotorolaBroadcastReceiver.PANIC_BUTTON_EXTRA, panicState));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pttDownAndUpTurnPttOnAndOff() {
        send(MotorolaBroadcastReceiver.PTT_BUTTON_PRESS, 1);
        send(MotorolaBroadcastReceiver.PTT_BUTTON_RELEASE, 1);
        assertEquals(List.of("requestPttOn", "requestPttOff"), calls);
    }

    @Test
    public void emergencyKeyAlertsOnlyWhenHeldForItsLongPressTime() {
        // Hold for 500 ms, release with state 0, then let 2000 ms pass: no alert, so a short press
        // is dropped even after its delay runs out. Holding for 1000 ms without release then gives
        // exactly one alert, so the long-press time lies above 500 ms and at most 1000 ms.
        send(MotorolaBroadcastReceiver.PANIC_BUTTON, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        send(MotorolaBroadcastReceiver.PANIC_BUTTON, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(List.of(), calls);

        send(MotorolaBroadcastReceiver.PANIC_BUTTON, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(List.of("requestSendEmergencyAlert"), calls);
    }

    @Test
    public void ciscoFingerprintButtonWithoutKeyEventIsIgnored() {
        // Starts the fingerprint-button receiver too; the intent has only a state extra and no key
        // event, and calls stays empty, so neither receiver calls the listener.
        new CiscoBroadcastReceiver(context, listener).start();
        context.sendBroadcast(new Intent(CiscoBroadcastReceiver.FINGERPRINT_BUTTON).putExtra("state", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), calls);
    }

    @Test
    public void galmerioSosKeyHeldWithRepeatsAlertsOnce() {
        GalmerioBroadcastReceiver receiver = new GalmerioBroadcastReceiver(listener);
        // onReceive is called directly with six ACTION_DOWN events, repeat counts 0 to 5, half a
        // second apart (three seconds in all), then one ACTION_UP; the repeats must still produce
        // only one alert.
        for (int repeat = 0; repeat < 6; repeat++) {
            receiver.onReceive(context, new Intent(GalmerioButtonManager.INTENT_ACTION_SOS_KEY).putExtra(Intent.EXTRA_KEY_EVENT,
                    new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_UNKNOWN, repeat)));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        receiver.onReceive(context, new Intent(GalmerioButtonManager.INTENT_ACTION_SOS_KEY).putExtra(Intent.EXTRA_KEY_EVENT,
                new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_UNKNOWN)));
        assertEquals(List.of("requestSendEmergencyAlert"), calls);
    }
}
