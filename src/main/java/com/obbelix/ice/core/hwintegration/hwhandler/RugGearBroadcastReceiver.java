/*
 * Maps RugGear broadcast actions one-to-one onto hardware-button listener calls: PTT down and up,
 * SOS, and next or previous channel. It keeps no timing or state. The SOS action requests the
 * emergency alert at once, with no hold time. start registers this receiver on the stored context
 * for the five actions. stop unregisters it and logs any failure instead of throwing.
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

public class RugGearBroadcastReceiver extends BroadcastReceiver implements IHWHandler {
	private static final String TAG = RugGearBroadcastReceiver.class.getSimpleName();

	private final IHardwareButtonListener hardwareButtonListener;
	private final Context ctx;

	private static final String ACTION_PTT_PRESSED = "android.intent.action.PTT.down";
	private static final String ACTION_PTT_RELEASED = "android.intent.action.PTT.up";
	private static final String ACTION_SOS = "com.ruggear.intent.action.SOS";
	private static final String ACTION_CHANNEL_NEXT = "com.ruggear.intent.action.PTT.CHANNEL.next";
	private static final String ACTION_CHANNEL_PREV = "com.ruggear.intent.action.PTT.CHANNEL.prev";
	private static final int KEYCODE_PTT = 1078;

	public RugGearBroadcastReceiver(Context ctx, IHardwareButtonListener hardwareButtonListener) {
		Log.i(TAG, "##HW## RugGearBroadcastReceiver init");
		this.ctx = ctx;
		this.hardwareButtonListener = hardwareButtonListener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The key event is read only for logging. API 33 and above use the typed overload, and
		// older versions use the untyped one. The result is null when the intent carries no key
		// event.
		KeyEvent keyEvent =  Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU? intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT): intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.class);
		Log.v(TAG, "##HW## Button key: " + keyEvent);
		
		String action = intent.getAction();		
		Log.v(TAG, "##HW## Button action: " + action);
		

		// Return before the switch, because switching on a null String throws
		// NullPointerException.
		if (action == null) {
			return;
		}

		// Actions not listed have no effect; the filter built in start lists exactly these five.
		switch(action) {
			case ACTION_PTT_PRESSED:
                 Log.d(TAG, "##HW## RugGear PTT press received");
                 hardwareButtonListener.requestPttOn();
                 break;
            case ACTION_PTT_RELEASED:
                 Log.d(TAG, "##HW## RugGear PTT release received");
                 hardwareButtonListener.requestPttOff();
                 break;
            case ACTION_SOS:
                 Log.d(TAG, "##HW## RugGear SOS received");
				 // Each SOS intent raises an alert directly, without checking press duration.
				 hardwareButtonListener.requestSendEmergencyAlert();
                 break;
			case ACTION_CHANNEL_NEXT:
                 Log.d(TAG, "##HW## RugGear switch to next channel received");
				 hardwareButtonListener.channelSelectNext();
                 break;
            case ACTION_CHANNEL_PREV:
                 Log.d(TAG, "##HW## RugGear switch to previous channel received");
                 hardwareButtonListener.channelSelectPrevious();
                 break;	
		}
	}

	@SuppressLint("UnspecifiedRegisterReceiverFlag")
	@Override
	public void start() {
		Log.i(TAG, "##HW## Registering for RugGear button events");
        // No priority is set, so the filter keeps the default priority of 0.
        IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_PTT_PRESSED);     
		filter.addAction(ACTION_PTT_RELEASED);	
        filter.addAction(ACTION_SOS);
		filter.addAction(ACTION_CHANNEL_NEXT);
        filter.addAction(ACTION_CHANNEL_PREV);
		// From API 33 the exported flag is required so broadcasts from other apps are delivered.
		// Older versions use the two-argument overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			ctx.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
		} else {
			ctx.registerReceiver(this, filter);
		}
	}

	@Override
	public void stop() {
		// unregisterReceiver throws IllegalArgumentException if the receiver is not registered; it
		// is caught and logged so stop can be called safely more than once.
		try {
			Log.i(TAG, "##HW## Deregistering for RugGear button events");			
			ctx.unregisterReceiver(this);
		} catch (Exception e) {
			Log.e(TAG, "##HW## Exception " + e.getClass().getSimpleName() + " unregistering RugGearBroadcastReceiver: " + e.getMessage());
		}
	}

}
