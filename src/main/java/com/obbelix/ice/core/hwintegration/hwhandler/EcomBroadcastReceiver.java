/*
 * Forwards Ecom button broadcasts to the hardware button listener: PTT down and up become
 * push-to-talk on and off, and an SOS button held for BUTTON_LONG_PRESS_TIME ms becomes an
 * emergency alert through sosButtonTimer, which the release cancels. The constructor asks
 * EcomManagerClient to assign KEYCODE_PTT to this app's package and falls back to a toast asking
 * for manual assignment. start registers for PTT, SOS and multifunction actions, the multifunction
 * ones being only logged, and stop unregisters.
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

import talvator.icetak.EcomManagerClient;

import com.obbelix.ice.core.hwintegration.HwUtils;
import com.obbelix.ice.core.hwintegration.IHWHandler;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

/**
 * Monitors for hardware button presses on Ecom devices and forwards them
 * to the hardware button listener.
 */
public class EcomBroadcastReceiver extends BroadcastReceiver implements IHWHandler {

    private final static String TAG = EcomBroadcastReceiver.class.getSimpleName();

    // ECOM broadcast actions
    private final static String ACTION_PTT_PRESSED          = "com.ecom.intent.action.PTT_BUTTON_DOWN";
    private final static String ACTION_PTT_RELEASED         = "com.ecom.intent.action.PTT_BUTTON_UP";
    private final static String ACTION_SOS_PRESSED          = "com.ecom.intent.action.SOS_BUTTON_DOWN";
    private final static String ACTION_SOS_RELEASED         = "com.ecom.intent.action.SOS_BUTTON_UP";
    private final static String ACTION_MULTIFUNCTION_PRESSED  = "com.ecom.intent.action.MULTI_BUTTON_DOWN";
    private final static String ACTION_MULTIFUNCTION_RELEASED = "com.ecom.intent.action.MULTI_BUTTON_UP";

    /**
     * Key code handed to EcomManagerClient together with this app's package name in the
     * constructor.
     */
    private static final int KEYCODE_PTT = 1078;

    // Time to handle SOS button long press
    private static final int BUTTON_LONG_PRESS_TIME = 1000;

    private final Context ctx;
    private final IHardwareButtonListener hardwareButtonListener;

    public EcomBroadcastReceiver(Context _ctx, IHardwareButtonListener handler) {
        Log.i(TAG, "##HW## EcomBroadcastReceiver init");
        ctx = _ctx;
        hardwareButtonListener = handler;

        // assign PTT button
        try {
            // Runs once per instance, before start can be called; on SecurityException or
            // IllegalStateException the key stays unassigned and the user is told by toast, while
            // any other exception leaves the constructor.
            EcomManagerClient.getInstance().assignKeysToApps(ctx.getPackageName(), KEYCODE_PTT);
        } catch (SecurityException | IllegalStateException e) {
            Log.e(TAG, HwUtils.getExceptionMessage(e) + " assigning button(s): " + e.getMessage());
            e.printStackTrace();

            Toast.makeText(ctx, "PTT button needs to be manually assigned", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The typed getParcelableExtra overload exists from Android 13, hence the version check;
        // the key event is only logged and plays no part in dispatch.
        KeyEvent key = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT) : intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.class);
        Log.v(TAG, "##HW## Button key: " + key);

        final String action = intent.getAction();
        // A switch on a null String would throw NullPointerException, so intents without an action
        // end here.
        if (null == action) {
            return;
        }

        Log.v(TAG, "##HW## Button action: " + action);

        switch(action) {
            case ACTION_PTT_PRESSED:
                Log.d(TAG, "##HW## PTT press received");
                hardwareButtonListener.requestPttOn();
                break;
            case ACTION_PTT_RELEASED:
                Log.d(TAG, "##HW## PTT release received");
                hardwareButtonListener.requestPttOff();
                break;
            case ACTION_SOS_PRESSED:
                Log.d(TAG, "##HW## SOS press received");
                // Clearing the flag marks an SOS press awaiting the timer; the Handler is made on
                // first use and bound to the Looper of the thread running onReceive.
                sosButtonLongPressHandled = false;
                if (handler == null) {
                    handler = new Handler();
                }
                // Down at t=0 schedules the alert for t=1000; a release before then removes it.
                handler.postDelayed(sosButtonTimer, BUTTON_LONG_PRESS_TIME);
                break;
            case ACTION_SOS_RELEASED:
                Log.d(TAG, "##HW## SOS release received");

                // The Handler is still null when a release arrives before any SOS press.
                if (handler != null) {
                    handler.removeCallbacks(sosButtonTimer);
                }
                // False here means the release came before the timer ran, so the user gets a hint
                // instead of an alert; after a long press the timer has already set the flag and
                // no toast appears.
                if (!sosButtonLongPressHandled) {
                    Toast.makeText(context, "Long press for emergency", Toast.LENGTH_SHORT).show();
                }
                // Setting the flag back means a second release without a new press shows no toast.
                sosButtonLongPressHandled = true;
                break;
            // Both multifunction actions are received only to be logged; no listener call follows.
            case ACTION_MULTIFUNCTION_PRESSED:
                Log.d(TAG, "##HW## Multifunction button press received");
                break;
            case ACTION_MULTIFUNCTION_RELEASED:
                Log.d(TAG, "##HW## Multifunction button release received");
                break;
        }

    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void start() {
        Log.i(TAG, "##HW## Registering for Ecom button events");

        final IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PTT_PRESSED);
        filter.addAction(ACTION_PTT_RELEASED);
        filter.addAction(ACTION_SOS_PRESSED);
        filter.addAction(ACTION_SOS_RELEASED);
        filter.addAction(ACTION_MULTIFUNCTION_PRESSED);
        filter.addAction(ACTION_MULTIFUNCTION_RELEASED);

        // From Android 13 a runtime receiver must declare whether other apps may reach it;
        // RECEIVER_EXPORTED lets broadcasts from other packages arrive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            ctx.registerReceiver(this, filter);
        }
    }

    @Override
    public void stop() {
        // unregisterReceiver throws IllegalArgumentException when this receiver is not registered,
        // e.g. stop without start or a second stop; here it is logged as a warning.
        try {
            Log.i(TAG, "##HW## Deregistering for Ecom button events");
            ctx.unregisterReceiver(this);
        } catch (Exception e) {
            Log.w(TAG, HwUtils.getExceptionMessage(e) + " unregistering EcomBroadcastReceiver: " + e.getMessage());
        }
    }

    /**
     * Created lazily by the first SOS press and reused by later presses and releases.
     */
    private Handler handler = null;
    /**
     * True means no SOS press is pending; SOS down sets it false, and the timer or the release
     * sets it true again.
     */
    private boolean sosButtonLongPressHandled = true;
    /**
     * Runs 1000 ms after an SOS down unless the release removes it first; setting the flag before
     * the alert stops the later release from showing the toast.
     */
    private final Runnable sosButtonTimer = new Runnable() {
        @Override
        public void run() {
            sosButtonLongPressHandled = true;
            Log.d(TAG, "##HW## Ecom SOS long press received");
            hardwareButtonListener.requestSendEmergencyAlert();
        }
    };

}
