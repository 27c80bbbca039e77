/*
 * Turns vendor scan-button and audio push-to-talk broadcasts into PTT requests on an
 * IHardwareButtonListener. start registers this object for both actions with the Context given to
 * the constructor, and stop unregisters it again. onReceive reduces each broadcast to a key code
 * and a press or release. Only the left scan keys and the PTT key reach the listener; every other
 * code is dropped.
 */
package com.obbelix.ice.core.hwintegration.hwhandler;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;

import com.obbelix.ice.core.hwintegration.IHWHandler;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

public class HoneywellBroadcastReceiver extends BroadcastReceiver implements IHWHandler {
    private static final String TAG = HoneywellBroadcastReceiver.class.getSimpleName();
    private static final String ACTION_SCAN = "com.honeywell.intent.action.SCAN_BUTTON";
    private static final String ACTION_PTT = "com.honeywell.intent.action.AUDIO_PTT_STATE_CHANGE";
    // CT40
    private static final int KEYCODE_SCAN_RIGHT_CT40 = 261;
    private static final int KEYCODE_SCAN_LEFT_CT40 = 257;
    private static final int KEYCODE_PTT_CT40 = 689;
    // EDA50
    private static final int KEYCODE_SCAN_LEFT_EDA50 = 87;
    private static final int KEYCODE_SCAN_RIGHT_EDA50 = 88;
    /**
     * These match KeyEvent.ACTION_DOWN (0) and ACTION_UP (1), so event.getAction() can be compared
     * with them directly; other actions such as ACTION_MULTIPLE match neither and are ignored.
     */
    private static final int PRESSED = 0;
    private static final int RELEASED = 1;
    private final IHardwareButtonListener hardwareButtonListener;
    private final Context ctx;

    /**
     * Constructor.
     */
    public HoneywellBroadcastReceiver(final Context ctx, final IHardwareButtonListener handler) {
        Log.i(TAG, "##HW## HoneywellBroadcastReceiver init");
        this.ctx = ctx;
        hardwareButtonListener = handler;
    }

    /**
     * Gets called when a broadcast is sent to this receiver, and handles the intent appropriately.
     */
    @SuppressLint("NewApi")
    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        Log.v(TAG, "##HW## Honeywell button action: " + action);
        int keyCode;
        int keyAction;

        if (intent.getExtras() != null) {
            KeyEvent event;
            // getParcelableExtra(String) is deprecated from API 33, where the typed overload is
            // used instead; both give null when the intent carries no key event.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                //noinspection deprecation
                event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            } else {
                event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.class);
            }
            if (event != null) {
                // The hardware scan code, not the logical key code, is what the constants below
                // are matched against.
                keyCode = event.getScanCode();
                keyAction = event.getAction();
            } else {
                // No key event: treat it as a PTT state change
                keyAction = (intent.getExtras().getInt("audioPTTState") == 0 ? RELEASED : PRESSED);
                keyCode = KEYCODE_PTT_CT40;
            }
            Log.v(TAG, "##HW## Honeywell broadcast intent received with key code = " + keyCode + ", action = " + keyAction);
            // The PTT and left scan buttons act as PTT, other buttons are ignored
            switch (keyCode) {
                case KEYCODE_SCAN_LEFT_CT40:
                case KEYCODE_SCAN_LEFT_EDA50:
                case KEYCODE_PTT_CT40:
                    if (keyAction == PRESSED) {
                        Log.d(TAG, "##HW## Honeywell PTT press received");
                        hardwareButtonListener.requestPttOn();
                    } else if (keyAction == RELEASED) {
                        Log.d(TAG, "##HW## Honeywell PTT release received");
                        hardwareButtonListener.requestPttOff();
                    }
                    break;
                case KEYCODE_SCAN_RIGHT_CT40:
                case KEYCODE_SCAN_RIGHT_EDA50:
                default:
                    // Do nothing
                    break;
            }
        } else {
            Log.e(TAG, "##HW## Honeywell broadcast intent has no extras!");
        }
    }

    /**
     * Start the broadcast receiver and register for Honeywell button events.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void start() {
        Log.i(TAG, "##HW## Registering for Honeywell button events");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_SCAN);
        intentFilter.addAction(ACTION_PTT);
        // Highest possible priority, so for ordered broadcasts this receiver is among the first to
        // get the intent.
        intentFilter.setPriority(Integer.MAX_VALUE);
        // From API 33 the export flag is passed explicitly; exported lets broadcasts sent from
        // other processes reach this receiver, while older releases use the flagless overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            ctx.registerReceiver(this, intentFilter);
        }
    }

    /**
     * Stop the broadcast receiver and deregister for button events.
     */
    @Override
    public void stop() {
        try {
            Log.i(TAG, "##HW## Deregistering for Honeywell button events");
            // unregisterReceiver throws IllegalArgumentException if this receiver is not
            // registered, for example when stop runs twice or before start; the catch turns that
            // into a log line.
            ctx.unregisterReceiver(this);
        } catch (Exception e) {
            Log.e(TAG, "##HW## Exception " + e.getClass().getSimpleName() + " unregistering HoneywellBroadcastReceiver: " + e.getMessage());
        }
    }
}
