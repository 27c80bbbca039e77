/*
 * Maps Bullitt PTT broadcasts to push-to-talk on and off requests on the hardware button listener.
 * start registers for one pair of actions chosen by device model, the com.zello pair when HwUtils
 * reports an S60 and the com.android pair otherwise. onReceive accepts both pairs, so the same
 * mapping works for either registration. stop unregisters and logs rather than throws when nothing
 * is registered.
 */
package com.obbelix.ice.core.hwintegration.hwhandler;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.obbelix.ice.core.hwintegration.HwUtils;
import com.obbelix.ice.core.hwintegration.IHWHandler;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

/**
 * Monitors for hardware button presses on Bullitt devices
 */

public class BullittBroadcastReceiver extends BroadcastReceiver implements IHWHandler {
    private final String TAG = BullittBroadcastReceiver.class.getSimpleName();
    private final Context ctx;
    private final IHardwareButtonListener hardwareButtonListener;

    public BullittBroadcastReceiver(Context _ctx,
                                    IHardwareButtonListener handler) {
        Log.i(TAG, "##HW## BullittBroadcastReceiver init");
        ctx = _ctx;
        hardwareButtonListener = handler;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();
        // Intents without an action are dropped because switching on a null String throws
        // NullPointerException.
        if (null == action) {
            return;
        }

        switch(action) {
            case "com.zello.ptt.down":
            case "com.android.ptt.down":
                Log.d(TAG, "##HW## Bullitt PTT press received");
                hardwareButtonListener.requestPttOn();
                break;
            case "com.zello.ptt.up":
            case "com.android.ptt.up":
                Log.d(TAG, "##HW## Bullitt PTT release received");
                hardwareButtonListener.requestPttOff();
                break;
            // Any other action gets an error log with the full intent and no listener call.
            default:
                Log.e(TAG, "##HW## Bullitt unhandled event: (" + action + "): " + intent);
                break;
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void start() {
        Log.i(TAG, "##HW## Registering for Bullitt button events");
        final IntentFilter filter = new IntentFilter();
        // Only one pair is added to the filter, so a registered instance hears a single PTT action
        // family.
        if (HwUtils.isDeviceBullittS60()) {
            filter.addAction("com.zello.ptt.down");
            filter.addAction("com.zello.ptt.up");
        } else {
            filter.addAction("com.android.ptt.down");
            filter.addAction("com.android.ptt.up");
        }
        // From Android 13 the exported flag is required for runtime receivers; it lets broadcasts
        // from other packages reach this one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
        } else {
            ctx.registerReceiver(this, filter);
        }
    }

    @Override
    public void stop() {
        // Unregistering a receiver that is not registered throws IllegalArgumentException; the
        // catch turns it into a log line.
        try {
            Log.i(TAG, "##HW## Deregistering for Bullitt button events");
            ctx.unregisterReceiver(this);
        } catch (Exception e) {
            Log.e(TAG, "##HW## Exception " + e.getClass().getSimpleName() + " unregistering BullittBroadcastReceiver: " + e.getMessage());
        }
    }

}
