/*
 * Turns Bittium button broadcasts into push-to-talk and emergency requests on the shared hardware
 * button listener. start registers this receiver on the stored context for three actions,
 * onReceive maps each of them to one listener call, and stop unregisters it. The emergency alert
 * comes from the device's own long-press broadcast, so no timing state is kept here.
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

/**
 * Monitors for hardware button presses on Bittium devices
 */
public class BittiumBroadcastReceiver extends BroadcastReceiver implements IHWHandler {

    private final static String TAG = BittiumBroadcastReceiver.class.getSimpleName();
    private final static String ACTION_PTT_PRESSED = "com.elektrobit.pttbutton.PTTBUTTON_DOWN";
    private final static String ACTION_PTT_RELEASED = "com.elektrobit.pttbutton.PTTBUTTON_UP";
    private final static String ACTION_SOS_PRESSED = "com.bittium.emergencybutton.EMERGENCY_DOWN";
    private final static String ACTION_SOS_RELEASED = "com.bittium.emergencybutton.EMERGENCY_UP";
    private final static String ACTION_SOS_LONGPRESSED = "com.bittium.emergencybutton.EMERGENCY_LONG_PRESS";

    private final Context ctx;
    private final IHardwareButtonListener hardwareButtonListener;

    public BittiumBroadcastReceiver(Context _ctx, IHardwareButtonListener handler) {
        Log.i(TAG, "##HW## BittiumBroadcastReceiver init");
        ctx = _ctx;
        hardwareButtonListener = handler;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Android 13 (TIRAMISU) adds the typed getParcelableExtra overload and deprecates the
        // untyped one, hence the version check; the key event is only logged, and dispatch depends
        // on the action string alone.
        KeyEvent key = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ? intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT) : intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.class);
        Log.v(TAG, "##HW## Button key: " + key);

        final String action = intent.getAction();
        Log.v(TAG, "##HW## Button action: " + action);
        // A switch on a null String throws NullPointerException, so intents without an action are
        // dropped first.
        if (null == action) {
            return;
        }

        switch (action) {
            case ACTION_PTT_PRESSED:
                Log.d(TAG, "##HW## Bittium PTT press received");
                hardwareButtonListener.requestPttOn();
                break;
            case ACTION_PTT_RELEASED:
                Log.d(TAG, "##HW## Bittium PTT release received");
                hardwareButtonListener.requestPttOff();
                break;
            // Only the long-press action raises an alert; plain SOS down and up are not in the
            // filter built by start.
            case ACTION_SOS_LONGPRESSED:
                Log.d(TAG, "##HW## Bittium SOS long press received");
                hardwareButtonListener.requestSendEmergencyAlert();
                break;
        }

    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void start() {
        Log.i(TAG, "##HW## Registering for Bittium button events");

        final IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PTT_PRESSED);
        filter.addAction(ACTION_PTT_RELEASED);
        filter.addAction(ACTION_SOS_LONGPRESSED);

        // From Android 13 a runtime-registered receiver must declare whether other apps may reach
        // it; RECEIVER_EXPORTED lets broadcasts from other packages arrive, while older releases
        // use the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            ctx.registerReceiver(this, filter);
        }
    }

    @Override
    public void stop() {
        // unregisterReceiver throws IllegalArgumentException when this receiver is not registered,
        // for example stop without start or a second stop, so the catch reduces that to an error
        // log.
        try {
            Log.i(TAG, "##HW## Deregistering for Bittium button events");
            ctx.unregisterReceiver(this);
        } catch (Exception e) {
            Log.e(TAG, "##HW## Exception " + e.getClass().getSimpleName() + " unregistering bittiumBroadcastReceiver: " + e.getMessage());
        }
    }
}
