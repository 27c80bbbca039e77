/*
 * Turns Ulefone PTT broadcasts into requestPttOn and requestPttOff calls on an
 * IHardwareButtonListener. start registers this receiver for the PTT down and up actions at the
 * highest filter priority, and stop unregisters it. onReceive picks on or off from the KeyEvent
 * carried in the intent extras, not from the action string.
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

public class UlefoneBroadcastReceiver extends BroadcastReceiver implements IHWHandler {
    private static final String TAG = UlefoneBroadcastReceiver.class.getSimpleName();
    private static final String ACTION_PTT_PRESSED = "android.intent.action.PTT.down";
    private static final String ACTION_PTT_RELEASED = "android.intent.action.PTT.up";
    private static final int KEYCODE_PTT = 286;

    private final Context ctx;
    private final IHardwareButtonListener hardwareButtonListener;

    public UlefoneBroadcastReceiver(Context ctx, IHardwareButtonListener hardwareButtonListener) {
        Log.i(TAG, "##HW## UlefoneBroadcastReceiver init");
        this.ctx = ctx;
        this.hardwareButtonListener = hardwareButtonListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.v(TAG, "##HW## Ulefone button action: " + action);

        // Intents without extras, or whose extras hold no KeyEvent, are logged as errors and
        // ignored; a key event with any action other than down or up is ignored silently.
        if (intent.getExtras() != null) {
            KeyEvent event = null;
            Log.v(TAG, "##HW## Ulefone broadcast intent received with extras...");
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            }else {
                event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.class);
            }
            if (event == null) {
                Log.e(TAG, "##HW## Ulefone broadcast intent has no key event!");
            } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                Log.d(TAG, "##HW## Ulefone PTT press received");
                hardwareButtonListener.requestPttOn();
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                Log.d(TAG, "##HW## Ulefone PTT release received");
                hardwareButtonListener.requestPttOff();
            }
        } else {
            Log.e(TAG, "##HW## Ulefone broadcast intent has no extras!");
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void start() {
        Log.i(TAG, "##HW## Registering for Ulefone button events");
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_PTT_PRESSED);
        filter.addAction(ACTION_PTT_RELEASED);
        // Priority orders receivers of ordered broadcasts; Integer.MAX_VALUE places this one ahead
        // of any receiver with a lower value.
        filter.setPriority(Integer.MAX_VALUE);
        // Android 13 added an export flag to registerReceiver; RECEIVER_EXPORTED lets broadcasts
        // from other packages arrive, and older releases use the two-argument call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            ctx.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        }else {
            ctx.registerReceiver(this, filter);
        }
    }

    @Override
    public void stop() {
        // unregisterReceiver throws IllegalArgumentException when this receiver is not registered,
        // such as stop without start or a second stop; the catch only logs it.
        try {
            Log.i(TAG, "##HW## Deregistering for Ulefone button events");
            ctx.unregisterReceiver(this);
        } catch (Exception e) {
            Log.e(TAG, "##HW## Exception " + e.getClass().getSimpleName() + " unregistering UlefoneBroadcastReceiver: " + e.getMessage());
        }
    }
}
