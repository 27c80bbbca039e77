/*
 * Listens for two button broadcast actions and turns the key event inside each one into
 * push-to-talk requests on the injected listener. start registers this receiver on the held
 * context for both actions, and stop unregisters it. For each broadcast, onReceive reads
 * Intent.EXTRA_KEY_EVENT. ACTION_DOWN calls requestPttOn and ACTION_UP calls requestPttOff,
 * whichever of the two actions arrived. Broadcasts with no extras or no key event are logged and
 * dropped.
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
 * Acts both as the broadcast receiver and as the IHWHandler that can be started and stopped, so
 * start and stop register and unregister this same object.
 */
public class ZebraBroadcastReceiver extends BroadcastReceiver implements IHWHandler {
    private static final String TAG = ZebraBroadcastReceiver.class.getSimpleName();

    /**
     * Both actions are added to the filter in start. onReceive does not check which one arrived,
     * so both lead to the same PTT requests.
     */
    public static final String ZEBRA_PTT_BUTTON_INTENT_ACTION = "com.symbol.button.L2";
    public static final String ZEBRA_HEADSET_BUTTON_INTENT_ACTION = "com.symbol.button.R2";

    /**
     * Context used to register in start and unregister in stop. Both calls go through this one
     * context so that unregistering finds the registration.
     */
    private final Context ctx;
    private final IHardwareButtonListener hardwareButtonListener;

    /**
     * Only stores its arguments. No broadcasts arrive until start registers the receiver.
     */
    public ZebraBroadcastReceiver(Context ctx, IHardwareButtonListener hardwareButtonListener) {
        Log.i(TAG, "##HW## ZebraBroadcastReceiver init");
        this.ctx = ctx;
        this.hardwareButtonListener = hardwareButtonListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.v(TAG, "##HW## Zebra button action: " + action);

        // From API 33 the class-typed getParcelableExtra overload is used, because the untyped one
        // is deprecated there. Both branches then do the same thing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (intent.getExtras() == null) {
                Log.e(TAG, "##HW## Zebra broadcast intent has no extras!");
                return;
            }

            Log.v(TAG, "##HW## Zebra broadcast intent received with extras...");
            KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, android.view.KeyEvent.class);
            if (keyEvent == null) {
                Log.e(TAG, "##HW## Zebra broadcast intent has no key event!");
                return;
            }
            // Key actions other than down and up are ignored, so a press always needs a matching
            // release to end the PTT request.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                Log.d(TAG, "##HW## Zebra PTT press received");
                hardwareButtonListener.requestPttOn();
            } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                Log.d(TAG, "##HW## Zebra PTT release received");
                hardwareButtonListener.requestPttOff();
            }
        } else {
            if (intent.getExtras() == null) {
                Log.e(TAG, "##HW## Zebra broadcast intent has no extras!");
                return;
            }

            Log.v(TAG, "##HW## Zebra broadcast intent received with extras...");
            // The untyped lookup returns Object, so the instanceof test rejects both a missing
            // extra and a value of the wrong type before the cast.
            Object keyEventExtra = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
            if (!(keyEventExtra instanceof KeyEvent)) {
                Log.e(TAG, "##HW## Zebra broadcast intent has no key event!");
                return;
            }
            KeyEvent keyEvent = (KeyEvent) keyEventExtra;
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                Log.d(TAG, "##HW## Zebra PTT press received");
                hardwareButtonListener.requestPttOn();
            } else if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
                Log.d(TAG, "##HW## Zebra PTT release received");
                hardwareButtonListener.requestPttOff();
            }
        }
    }

    /**
     * Lint is silenced because the pre-API 33 branch registers without an export flag.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void start() {
        Log.i(TAG, "##HW## Registering for Zebra button events");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ZEBRA_PTT_BUTTON_INTENT_ACTION);
        intentFilter.addAction(ZEBRA_HEADSET_BUTTON_INTENT_ACTION);
        // Newer platforms expect an explicit export flag. RECEIVER_EXPORTED lets broadcasts sent
        // by other apps reach this receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            ctx.registerReceiver(this, intentFilter);
        }
    }

    @Override
    public void stop() {
        // unregisterReceiver throws if this receiver is not registered, for example when stop runs
        // twice or without start. The exception is caught and logged so stop does not crash.
        try {
            Log.i(TAG, "##HW## Deregistering for Zebra button events");
            ctx.unregisterReceiver(this);
        } catch (Exception ex) {
            Log.e(TAG, "##HW## Exception " + ex.getClass().getSimpleName() + " unregistering ZebraBroadcastReceiver: " + ex.getMessage());
        }
    }
}
