/*
 * Turns Galmerio button broadcasts into listener calls: each intent's action picks the PTT, SOS or
 * camera key, and the down or up action of the KeyEvent extra picks what happens. PTT down and up
 * go straight to requestPttOn and requestPttOff. SOS and camera share one long-press scheme: the
 * first down posts a one-second timer that requests an emergency alert, and an up that arrives
 * first cancels the timer and shows a hint toast instead. The handler, flag, timer and listener
 * are static, so every instance shares them, including one built with the no-arg constructor.
 * start and stop are empty, so this class does no registering of its own.
 */
package com.obbelix.ice.core.hwintegration.hwhandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.obbelix.ice.core.hwintegration.IHWHandler;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

/**
 * Listen for Galmerio hardware button events.
 */
public class GalmerioBroadcastReceiver extends BroadcastReceiver implements IHWHandler {
    private static final String TAG = GalmerioBroadcastReceiver.class.getSimpleName();

    // For SOS button long-press handling
    private static final int BUTTON_LONG_PRESS_TIME = 1000;  // milliseconds
    /**
     * Created on the first SOS or camera down, bound to the Looper of the thread that delivered
     * it, which then runs the timer.
     */
    private static Handler handler = null;
    /**
     * Starts true, so an up with no down before it shows no toast; a down sets it false, and the
     * timer or the up sets it back. Example: down at 0 ms and up at 400 ms finds it still false,
     * so the toast shows; held past 1000 ms, the timer sets it true first and the up stays silent.
     */
    private static boolean sosButtonLongPressHandled = true;
    /**
     * Reaches the alert only if no up removed it within BUTTON_LONG_PRESS_TIME of the down that
     * posted it; it reads the static listener when it runs.
     */
    private static final Runnable sosButtonTimer = new Runnable() {
        public void run() {
            sosButtonLongPressHandled = true;
            Log.d(TAG, "##HW## Sonim SOS long press received");
            hardwareButtonListener.requestSendEmergencyAlert();
        }
    };

    /**
     * Static, so the listener from the latest one-argument construction serves every instance; it
     * stays null until one runs.
     */
    private static IHardwareButtonListener hardwareButtonListener;

    public GalmerioBroadcastReceiver() {
    }

    public GalmerioBroadcastReceiver(IHardwareButtonListener hardwareButtonListener) {
        Log.i(TAG, "##HW## GalmerioBroadcastReceiver init");
        GalmerioBroadcastReceiver.hardwareButtonListener = hardwareButtonListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // API 33 (TIRAMISU) adds a typed getParcelableExtra; older releases have only the untyped
        // form, so the branch uses whichever exists.
        KeyEvent event = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            //noinspection deprecation
            event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        } else {
            event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.class);
        }
        Log.v(TAG, "##HW## Galmerio button key: " + event);

        String action = intent.getAction();
        Log.v(TAG, "##HW## Galmerio button action: " + action);
        // Without an action there is no key to match, so nothing else runs.
        if (action == null) {
            return;
        }

        //  Monitor Galmerio PTT and SOS AND camera buttons
        switch (action) {
            case GalmerioButtonManager.INTENT_ACTION_PTT_KEY: {
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN: {
                        // On PTT a long-press flag only logs; the press is still forwarded.
                        if ((event.getFlags() & KeyEvent.FLAG_LONG_PRESS) != 0) {
                            Log.d(TAG, "##HW## Galmerio PTT long press");
                        }
                        // Auto-repeat downs are forwarded too, so requestPttOn can arrive several
                        // times during one hold, followed by a single requestPttOff.
                        if (event.getRepeatCount() != 0) {
                            Log.d(TAG, "##HW## Galmerio PTT multi-press");
                        }
                        Log.d(TAG, "##HW## Galmerio PTT press received");
                        hardwareButtonListener.requestPttOn();
                        break;
                    }
                    case KeyEvent.ACTION_UP: {
                        Log.d(TAG, "##HW## Galmerio PTT release received");
                        hardwareButtonListener.requestPttOff();
                        break;
                    }
                    default:
                        break;
                }
                break;
            }

            case GalmerioButtonManager.INTENT_ACTION_SOS_KEY: {
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN: {
                        // Take special care to handle long-press and multi-press
                        if ((event.getFlags() & KeyEvent.FLAG_LONG_PRESS) != 0) {
                            // A long-press flag alone does not drop the event; only a nonzero
                            // repeat count does.
                            Log.d(TAG, "##HW## Galmerio SOS long press. Ignoring...");
                        }
                        if (event.getRepeatCount() != 0) {
                            Log.v(TAG, "##HW## Galmerio SOS multi-press. Ignoring...");
                            break;
                        }
                        // Only the first ACTION_DOWN of a hold clears the flag and posts the timer.
                        // The ACTION_UP removes any pending post.
                        Log.d(TAG, "##HW## Galmerio SOS received");
                        // 'handled' is initialized for this special care
                        sosButtonLongPressHandled = false;
                        if (handler == null) {
                            handler = new Handler();
                        }
                        handler.postDelayed(sosButtonTimer, BUTTON_LONG_PRESS_TIME);  // in milliseconds
                        break;
                    }
                    case KeyEvent.ACTION_UP: {
                        Log.d(TAG, "##HW## Galmerio SOS release received");
                        if (handler != null) {
                            // If the timer has already fired, this removes nothing, and because
                            // the flag is already true no toast follows.
                            handler.removeCallbacks(sosButtonTimer);
                        }
                        if (!sosButtonLongPressHandled) {
                            Toast.makeText(context, "Long press for emergency", Toast.LENGTH_SHORT).show();
                        }
                        sosButtonLongPressHandled = true;
                        break;
                    }
                    default:
                        break;
                }
                break;
            }

            // The camera key runs the same steps as SOS and shares its timer and flag, so holding
            // either key ends in the same emergency alert request.
            case GalmerioButtonManager.INTENT_ACTION_CAMERA_KEY: {
                switch (event.getAction()) {
                    case KeyEvent.ACTION_DOWN: {
                        // Take special care to handle long-press and multi-press
                        if ((event.getFlags() & KeyEvent.FLAG_LONG_PRESS) != 0) {
                            Log.d(TAG, "##HW## Galmerio camera long press. Ignoring...");
                        }
                        if (event.getRepeatCount() != 0) {
                            Log.v(TAG, "##HW## Galmerio camera multi-press. Ignoring...");
                            break;
                        }
                        Log.d(TAG, "##HW## Galmerio camera received");
                        // 'handled' is initialized for this special care
                        sosButtonLongPressHandled = false;
                        if (handler == null) {
                            handler = new Handler();
                        }
                        handler.postDelayed(sosButtonTimer, BUTTON_LONG_PRESS_TIME);  // in milliseconds
                        break;
                    }
                    case KeyEvent.ACTION_UP: {
                        Log.d(TAG, "##HW## Galmerio camera release received");
                        if (handler != null) {
                            handler.removeCallbacks(sosButtonTimer);
                        }
                        if (!sosButtonLongPressHandled) {
                            Toast.makeText(context, "Long press for emergency", Toast.LENGTH_SHORT).show();
                        }
                        sosButtonLongPressHandled = true;
                        break;
                    }
                    default:
                        break;
                }
                break;
            }

            default: {
                Log.d(TAG, "##HW## Galmerio unsupported button received. Ignoring...");
                break;
            }
        }
    }

    public void start() {
    }

    public void stop() {
    }
}
