/*
 * Registers itself at runtime for Inrico broadcast actions, turns them into listener calls, and
 * drives the device LEDs by sending broadcasts. Each button edge arrives as its own action string:
 * PTT down and up map to requestPttOn and requestPttOff, each knob turn to one channel step, P1 to
 * P4 are only logged, and SOS starts a one-second long-press timer that an earlier release
 * cancels. The transmit and receive methods switch the red and green LEDs on and off. start has to
 * run before stop, and all state here belongs to the instance.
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
 * Listen for Inrico hardware button events.
 */
public class InricoBroadcastReceiver extends BroadcastReceiver implements IHWHandler {
    private static final String TAG = InricoBroadcastReceiver.class.getSimpleName();

    /**
     * Each knob broadcast moves the channel by one step.
     */
    private static final String ACTION_CHANNEL_NEXT = "android.intent.action.knob.right";
    private static final String ACTION_CHANNEL_PREV = "android.intent.action.knob.left";
    private static final String ACTION_PTT_PRESSED = "android.intent.action.PTT.down";
    private static final String ACTION_PTT_RELEASED = "android.intent.action.PTT.up";
    private static final String ACTION_P1_PRESSED = "android.intent.action.P1.down";
    private static final String ACTION_P1_RELEASED = "android.intent.action.P1.up";
    private static final String ACTION_P2_PRESSED = "android.intent.action.P2.down";
    private static final String ACTION_P2_RELEASED = "android.intent.action.P2.up";
    private static final String ACTION_P3_PRESSED = "android.intent.action.P3.down";
    private static final String ACTION_P3_RELEASED = "android.intent.action.P3.up";
    private static final String ACTION_P4_PRESSED = "android.intent.action.P4.down";
    private static final String ACTION_P4_RELEASED = "android.intent.action.P4.up";
    private static final String ACTION_SOS_PRESSED = "android.intent.action.SOS.down";
    private static final String ACTION_SOS_RELEASED = "android.intent.action.SOS.up";

    /**
     * Sent without extras; each action names one LED and whether it turns on or off.
     */
    private static final String LED_RED_ON = "com.intent.redled.on";
    private static final String LED_RED_OFF = "com.intent.redled.off";
    private static final String LED_GREEN_ON = "com.intent.greenled.on";
    private static final String LED_GREEN_OFF = "com.intent.greenled.off";

    // For SOS button long-press handling
    private static final int BUTTON_LONG_PRESS_TIME = 1000;  // milliseconds
    /**
     * Created on the first SOS press, bound to the Looper of the thread that delivered it.
     */
    private Handler handler = null;
    /**
     * True while no press is pending; a press sets it false, and the timer or the release sets it
     * back. Example: pressed at 0 ms and released at 300 ms, the release finds it false, cancels
     * the timer and shows the toast; held until 1000 ms, the timer sets it true and the release
     * stays silent.
     */
    private boolean sosButtonLongPressHandled = true;
    /**
     * Only a hold that lasts the full BUTTON_LONG_PRESS_TIME lets this run and reach the alert.
     */
    private final Runnable sosButtonTimer = new Runnable() {
        public void run() {
            sosButtonLongPressHandled = true;
            Log.d(TAG, "##HW## Inrico SOS long press received");
            hardwareButtonListener.requestSendEmergencyAlert();
        }
    };

    private final Context ctx;
    private final IHardwareButtonListener hardwareButtonListener;

    /**
     * The context registers this receiver and sends the LED broadcasts, so it has to stay valid
     * from start to stop.
     */
    public InricoBroadcastReceiver(Context ctx, IHardwareButtonListener hardwareButtonListener) {
        Log.i(TAG, "##HW## InricoBroadcastReceiver init");
        this.ctx = ctx;
        this.hardwareButtonListener = hardwareButtonListener;
    }

    public void onReceive(Context context, Intent intent) {
        // The key event is read only for logging; dispatch below uses the action string alone.
        KeyEvent event = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            //noinspection deprecation
            event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        } else {
            event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.class);
        }
        Log.v(TAG, "##HW## Button key: " + event);

        String action = intent.getAction();
        Log.v(TAG, "##HW## Button action: " + action);

        //  Monitor Inrico buttons
        if (action == null) {
            return;
        }
        switch (action) {
            // P1 to P4 do nothing beyond logging.
            case ACTION_P1_PRESSED:
                Log.d(TAG, "##HW## Inrico P1 button press received");
                break;

            case ACTION_P1_RELEASED:
                Log.d(TAG, "##HW## Inrico P1 button release received");
                break;

            case ACTION_P2_PRESSED:
                Log.d(TAG, "##HW## Inrico P2 button press received");
                break;

            case ACTION_P2_RELEASED:
                Log.d(TAG, "##HW## Inrico P2 button release received");
                break;

            case ACTION_P3_PRESSED:
                Log.d(TAG, "##HW## Inrico P3 button press received");
                break;

            case ACTION_P3_RELEASED:
                Log.d(TAG, "##HW## Inrico P3 button release received");
                break;

            case ACTION_P4_PRESSED:
                Log.d(TAG, "##HW## Inrico P4 button press received");
                break;

            case ACTION_P4_RELEASED:
                Log.d(TAG, "##HW## Inrico P4 button release received");
                break;

            case ACTION_CHANNEL_NEXT:
                Log.d(TAG, "##HW## Inrico switch to next channel received");
                this.hardwareButtonListener.channelSelectNext();
                break;

            case ACTION_CHANNEL_PREV:
                Log.d(TAG, "##HW## Inrico switch to previous channel received");
                this.hardwareButtonListener.channelSelectPrevious();
                break;

            case ACTION_PTT_PRESSED:
                Log.d(TAG, "##HW## Inrico PTT press received");
                hardwareButtonListener.requestPttOn();
                break;

            case ACTION_PTT_RELEASED:
                Log.d(TAG, "##HW## Inrico PTT release received");
                hardwareButtonListener.requestPttOff();
                break;

            // Every press action posts the timer again; removeCallbacks on release drops every
            // pending post of the same Runnable, so one release cancels them all.
            case ACTION_SOS_PRESSED:
                Log.d(TAG, "##HW## Inrico SOS press received");
                // Start the long-press timer; the release cancels it if it comes first
                sosButtonLongPressHandled = false;
                if (handler == null) {
                    handler = new Handler();
                }
                handler.postDelayed(sosButtonTimer, BUTTON_LONG_PRESS_TIME);  // in milliseconds
                break;

            case ACTION_SOS_RELEASED:
                Log.d(TAG, "##HW## Inrico SOS release received");
                if (handler != null) {
                    handler.removeCallbacks(sosButtonTimer);
                }
                if (!sosButtonLongPressHandled) {
                    Toast.makeText(context, "Long press for emergency", Toast.LENGTH_SHORT).show();
                }
                sosButtonLongPressHandled = true;
                break;

            default:
                break;
        }
    }

    /**
     * The green LED marks incoming audio: receiveStarted turns it on and this turns it off.
     */
    public void receiveEnded() {
        Log.d(TAG, "##HW## Inrico Receive ended");
        ctx.sendBroadcast(new Intent(LED_GREEN_OFF));
    }

    /**
     * talkerId is only logged.
     */
    public void receiveStarted(String talkerId) {
        Log.d(TAG, "##HW## Inrico Receive started: talkerId = " + talkerId);
        ctx.sendBroadcast(new Intent(LED_GREEN_ON));
    }

    /**
     * The lint suppression covers the registerReceiver call without flags used below API 33.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public void start() {
        Log.i(TAG, "##HW## Registering for Inrico button events");
        // An action missing from this filter never reaches onReceive, so a new button needs both a
        // filter entry and a case.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PTT_PRESSED);
        intentFilter.addAction(ACTION_PTT_RELEASED);
        intentFilter.addAction(ACTION_SOS_PRESSED);
        intentFilter.addAction(ACTION_SOS_RELEASED);
        intentFilter.addAction(ACTION_CHANNEL_NEXT);
        intentFilter.addAction(ACTION_CHANNEL_PREV);
        intentFilter.addAction(ACTION_P1_PRESSED);
        intentFilter.addAction(ACTION_P1_RELEASED);
        intentFilter.addAction(ACTION_P2_PRESSED);
        intentFilter.addAction(ACTION_P2_RELEASED);
        intentFilter.addAction(ACTION_P3_PRESSED);
        intentFilter.addAction(ACTION_P3_RELEASED);
        intentFilter.addAction(ACTION_P4_PRESSED);
        intentFilter.addAction(ACTION_P4_RELEASED);

        // The flag argument exists only from API 33; RECEIVER_EXPORTED lets broadcasts sent from
        // outside this app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            ctx.registerReceiver(this, intentFilter);
        }
    }



    public void stop() {
        try {
            Log.i(TAG, "##HW## Deregistering for Inrico button events");
            // Throws if the receiver is not registered, for example when stop runs twice or before
            // start; the catch only logs it.
            ctx.unregisterReceiver(this);
        } catch (Exception e) {
            Log.e(TAG, "##HW## Exception " + e.getClass().getSimpleName() + " unregistering InricoBroadcastReceiver: " + e.getMessage());
        }
    }

    /**
     * The red LED marks transmission: transmitStarted turns it on and this turns it off.
     */
    public void transmitEnded() {
        Log.d(TAG, "##HW## Inrico Transmit ended");
        ctx.sendBroadcast(new Intent(LED_RED_OFF));
    }

    public void transmitStarted() {
        Log.d(TAG, "##HW## Inrico Transmit started");
        ctx.sendBroadcast(new Intent(LED_RED_ON));
    }

}
