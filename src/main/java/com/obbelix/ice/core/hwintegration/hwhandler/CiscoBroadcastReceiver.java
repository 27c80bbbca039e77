/*
 * Handles Cisco button broadcasts that share the com.apollo action prefix, reading the key event
 * extra to tell presses from releases. PTT down and up map to push-to-talk on and off. The panic
 * button is timed: a press posts panicButtonTimer on a Handler for BUTTON_LONG_PRESS_TIME ms, and
 * a release before it fires cancels it and shows a hint toast, so only a hold of at least a second
 * raises the emergency alert. Barcode and fingerprint actions are only logged. start registers at
 * the highest filter priority; stop cancels a pending timer and unregisters.
 */
package com.obbelix.ice.core.hwintegration.hwhandler;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.obbelix.ice.core.hwintegration.IHWHandler;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

/**
 * Monitors for hardware button presses on Cisco devices
 */
public class CiscoBroadcastReceiver extends BroadcastReceiver implements IHWHandler {
    private static final String TAG = CiscoBroadcastReceiver.class.getSimpleName();

    private static final String APOLLO_PREFIX = "com.apollo.intent.action";
    public static final String PTT_BUTTON = APOLLO_PREFIX + ".PTT_BUTTON";
    public static final String PANIC_BUTTON = APOLLO_PREFIX + ".PANIC_BUTTON";
    public static final String FINGERPRINT_BUTTON = APOLLO_PREFIX + ".FINGERPRINT_BUTTON";
    public static final String BARCODE_BUTTON = APOLLO_PREFIX + ".BARCODE_BUTTON";

    // Time to handle panic button long press
    private static final int BUTTON_LONG_PRESS_TIME = 1000;

    /**
     * Created on the first panic press with the no-argument constructor, so it binds to the Looper
     * of the thread running onReceive, the main thread for a receiver registered without a
     * scheduler; it is reused for later presses and by stop.
     */
    private Handler handler = null;

    private final Context ctx;
    private final IHardwareButtonListener hardwareButtonListener;

    public CiscoBroadcastReceiver(Context _ctx, IHardwareButtonListener handler) {
        Log.i(TAG, "##HW## CiscoBroadcastReceiver init");

        ctx = _ctx;
        hardwareButtonListener = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent) {
            return;
        }

        String action = intent.getAction();
        Log.v(TAG, "##HW## Cisco button action: " + action);

        // Intents without extras cannot carry the key event, so they are rejected with an error
        // log; this check runs before the null-action check.
        if (null == intent.getExtras()) {
            Log.e(TAG, "##HW## Cisco broadcast intent has no extras!");
            return;
        }

        if (null == action) {
            return;
        }

        KeyEvent keyEvent = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT) : intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.class);
        Log.v(TAG, "##HW## Extra = " + keyEvent);

        // -1 matches neither ACTION_DOWN (0) nor ACTION_UP (1), so without a key event the PTT,
        // panic and barcode cases do nothing and only the fingerprint log remains.
        final int keyAction = keyEvent != null ? keyEvent.getAction() : -1;

        switch (action) {
            case PTT_BUTTON:
                if (keyAction == KeyEvent.ACTION_DOWN) {
                    Log.d(TAG, "##HW## Cisco PTT press received");
                    hardwareButtonListener.requestPttOn();
                } else if (keyAction == KeyEvent.ACTION_UP) {
                    Log.d(TAG, "##HW## Cisco PTT release received");
                    hardwareButtonListener.requestPttOff();
                }
                break;

            case PANIC_BUTTON:
                if (keyAction == KeyEvent.ACTION_DOWN) {
                    Log.d(TAG, "##HW## Cisco panic button press received");

                    // Clearing the flag marks a press awaiting a decision; removing any pending
                    // timer first makes a repeated down without an up restart the one-second
                    // window instead of queuing two alerts.
                    panicButtonLongPressHandled = false;
                    if (handler == null) {
                        handler = new Handler();
                    }
                    handler.removeCallbacks(panicButtonTimer);
                    handler.postDelayed(panicButtonTimer, BUTTON_LONG_PRESS_TIME);
                } else if (keyAction == KeyEvent.ACTION_UP) {
                    Log.d(TAG, "##HW## Cisco panic button release received");

                    // The Handler is still null if a release arrives before any press.
                    if (handler != null) {
                        handler.removeCallbacks(panicButtonTimer);
                    }
                    // A flag still false means the timer never ran: down at t=0 and up at t=400
                    // cancels the timer and shows the toast, while up at t=1500 finds the flag
                    // already set by the timer and shows nothing.
                    if (!panicButtonLongPressHandled) {
                        Toast.makeText(context, "Long press for emergency", Toast.LENGTH_SHORT).show();
                    }
                    // Setting the flag back means a second release without a new press shows no
                    // toast.
                    panicButtonLongPressHandled = true;
                }
                break;

            case BARCODE_BUTTON:
                if (keyAction == KeyEvent.ACTION_DOWN) {
                    Log.d(TAG, "##HW## Cisco scan button press received");
                } else if (keyAction == KeyEvent.ACTION_UP) {
                    Log.d(TAG, "##HW## Cisco scan button release received");
                }
                break;

            case FINGERPRINT_BUTTON:
                Log.d(TAG, "##HW## Cisco FINGERPRINT_BUTTON received");
                break;
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void start() {
        Log.i(TAG, "##HW## Registering for Cisco button events");

        IntentFilter filter = new IntentFilter();
        filter.addAction(PTT_BUTTON);
        filter.addAction(PANIC_BUTTON);
        filter.addAction(BARCODE_BUTTON);
        filter.addAction(FINGERPRINT_BUTTON);

        // increase priority
        filter.setPriority(Integer.MAX_VALUE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            ctx.registerReceiver(this, filter);
        }
    }

    @Override
    public void stop() {
        // Cancelling before unregistering keeps a panic button held across stop from raising an
        // alert afterwards.
        if (handler != null) {
            handler.removeCallbacks(panicButtonTimer);
        }
        try {
            Log.i(TAG, "##HW## Deregistering for Cisco button events");
            ctx.unregisterReceiver(this);
        } catch (Exception e) {
            Log.e(TAG, "##HW## Exception " + e.getClass().getSimpleName() + " unregistering CiscoBroadcastReceiver: " + e.getMessage());
        }
    }

    /**
     * True means no panic press is pending; panic down sets it false, and the timer or the release
     * sets it true again.
     */
    private boolean panicButtonLongPressHandled = true;
    /**
     * Runs on the handler's thread 1000 ms after a panic down unless the release or stop removes
     * it; setting the flag before the alert keeps the later release from showing the toast.
     */
    private final Runnable panicButtonTimer = new Runnable() {
        @Override
        public void run() {
            panicButtonLongPressHandled = true;
            Log.d(TAG, "##HW## Cisco panic button long press received");
            hardwareButtonListener.requestSendEmergencyAlert();
        }
    };
}
