/*
 * Maps Telox button broadcasts onto an IHardwareButtonListener: PTT down and up start and stop
 * talking, the channel up and down actions step through channels, and the SOS key raises an
 * emergency request only when held. start registers this receiver for those six actions and stop
 * unregisters it. A lazily created Handler runs the SOS long-press timer, and a flag shared
 * between the timer and the release branch decides whether a short press only shows a hint toast.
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

public class TeloxBroadcastReceiver extends BroadcastReceiver implements IHWHandler {
    private static final String TAG = TeloxBroadcastReceiver.class.getSimpleName();

    private static final String ACTION_SOS_PRESSED = "android.intent.action.SOS.down";
    private static final String ACTION_SOS_RELEASED = "android.intent.action.SOS.up";
    private static final String ACTION_PTT_PRESSED = "android.intent.action.PTT.down";
    private static final String ACTION_PTT_RELEASED = "android.intent.action.PTT.up";
    private static final String ACTION_CHANNEL_NEXT = "android.intent.action.CHANNELUP";
    private static final String ACTION_CHANNEL_PREV = "android.intent.action.CHANNELDOWN";

    private final Context ctx;
    private final IHardwareButtonListener hardwareButtonListener;
    /**
     * Created on the first SOS press and bound to the looper of the thread delivering onReceive;
     * only the SOS timer is posted to it.
     */
    private Handler handler = null;
    private static final int BUTTON_LONG_PRESS_TIME = 1000;

    /**
     * False from an SOS press until either its timer fires or the key is released; true otherwise,
     * so a release with no press shows no toast.
     */
    private boolean sosButtonLongPressHandled = true;
    /**
     * Runs 1000 ms after an SOS press unless the release removes it; resetting the flag tells the
     * release branch that the press was already handled.
     */
    private final Runnable sosButtonTimer = new Runnable() {
        @Override
        public void run() {
            sosButtonLongPressHandled = true;
            Log.d(TAG, "##HW## Telox SOS long press received");
            hardwareButtonListener.requestSendEmergencyAlert();
        }
    };

    public TeloxBroadcastReceiver(Context ctx, IHardwareButtonListener hardwareButtonListener) {
        Log.i(TAG, "##HW## TeloxBroadcastReceiver init");
        this.ctx = ctx;
        this.hardwareButtonListener = hardwareButtonListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The key event is read only for the verbose log below; dispatch depends on the intent
        // action alone. Android 13 added the class-checked overload of getParcelableExtra, so
        // older releases use the untyped one.
        KeyEvent event = null;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        }else {
            event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.class);
        }
        Log.v(TAG, "##HW## Button key: " + event);
        String action = intent.getAction();
        Log.v(TAG, "##HW## Button action: " + action);
        if (action == null) { return; }
        // Actions other than the six registered ones fall through the switch with no effect.
        switch (action) {
            case ACTION_PTT_PRESSED:
                Log.d(TAG, "##HW## Telox PTT press received");
                hardwareButtonListener.requestPttOn();
                break;
            case ACTION_PTT_RELEASED:
                Log.d(TAG, "##HW## Telox PTT release received");
                hardwareButtonListener.requestPttOff();
                break;
            case ACTION_CHANNEL_NEXT:
                Log.d(TAG, "##HW## Telox switch to next channel received");
                hardwareButtonListener.channelSelectNext();
                break;
            case ACTION_CHANNEL_PREV:
                Log.d(TAG, "##HW## Telox switch to previous channel received");
                hardwareButtonListener.channelSelectPrevious();
                break;
            case ACTION_SOS_PRESSED:
                Log.d(TAG, "##HW## Telox SOS press received");
                // Trace: a press at 0 ms posts the timer for 1000 ms; releasing at 300 ms removes
                // it and, with the flag still false, shows the toast, while releasing at 1500 ms
                // finds the flag already true and shows nothing.
                sosButtonLongPressHandled = false;
                if (handler == null) {
                    handler = new Handler();
                }
                handler.postDelayed(sosButtonTimer, BUTTON_LONG_PRESS_TIME);
                break;
            case ACTION_SOS_RELEASED:
                Log.d(TAG, "##HW## Telox SOS release received");
                if (handler != null) {
                    handler.removeCallbacks(sosButtonTimer);
                }
                if (!sosButtonLongPressHandled) {
                    Toast.makeText(context, "Long press for emergency", Toast.LENGTH_SHORT).show();
                }
                sosButtonLongPressHandled = true;
                break;
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void start() {
        Log.i(TAG, "##HW## Registering for Telox button events");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PTT_PRESSED);
        intentFilter.addAction(ACTION_PTT_RELEASED);
        intentFilter.addAction(ACTION_SOS_PRESSED);
        intentFilter.addAction(ACTION_SOS_RELEASED);
        intentFilter.addAction(ACTION_CHANNEL_NEXT);
        intentFilter.addAction(ACTION_CHANNEL_PREV);
        // Android 13 added an export flag to registerReceiver; RECEIVER_EXPORTED lets broadcasts
        // from other packages arrive, and older releases use the two-argument call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            ctx.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED);
        }else {
            ctx.registerReceiver(this, intentFilter);
        }
    }

    @Override
    public void stop() {
        // unregisterReceiver throws IllegalArgumentException when this receiver is not registered,
        // such as stop without start or a second stop; the catch only logs it.
        try {
            Log.i(TAG, "##HW## Deregistering for Telox button events");
            ctx.unregisterReceiver(this);
        } catch (Exception e) {
            Log.e(TAG, "##HW## Exception " + e.getClass().getSimpleName() + " unregistering TeloxBroadcastReceiver: " + e.getMessage());
        }
    }
}
