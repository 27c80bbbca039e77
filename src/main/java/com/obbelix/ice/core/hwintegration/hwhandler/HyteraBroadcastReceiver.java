/*
 * Turns button broadcasts of a single action into push-to-talk and emergency-alert requests on an
 * IHardwareButtonListener. start registers for that action, and onReceive reads an integer keycode
 * and action from the extras. The PTT key maps straight to PTT on and off, while the SOS key sends
 * an alert only when held for a full second. The SOS logic shares a lazily built Handler, the
 * panicButtonTimer runnable and the panicButtonLongPressHandled flag between press, release and
 * timer.
 */
package com.obbelix.ice.core.hwintegration.hwhandler;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.obbelix.ice.core.hwintegration.IHWHandler;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

public class HyteraBroadcastReceiver extends BroadcastReceiver implements IHWHandler {
	private static final String TAG = HyteraBroadcastReceiver.class.getSimpleName();
	private static final String ACTION_BUTTON = "com.meigsmart.meigkeyaccessibility.onkeyevent";
	// Key codes
	private static final int KEYCODE_PTT = 142;
	private static final int KEYCODE_SOS = 132;
	private static final int BUTTON_LONG_PRESS_TIME = 1000;  // In ms
	private final IHardwareButtonListener hardwareButtonListener;
	private final Context ctx;
	/**
	 * Runs only if the SOS key stays down for BUTTON_LONG_PRESS_TIME; marking the press handled
	 * first stops the later release from showing the hint toast.
	 */
	private final Runnable panicButtonTimer = new Runnable() {
		@Override
		public void run() {
			panicButtonLongPressHandled = true;
			Log.d(TAG, "##HW## Hytera panic button long press received");
			hardwareButtonListener.requestSendEmergencyAlert();
		}
	};
	private Handler handler = null;
	/**
	 * True when no SOS press is pending; starting true means a release with no prior press shows
	 * no toast.
	 */
	private boolean panicButtonLongPressHandled = true;

	/**
	 * Constructor.
	 */
	public HyteraBroadcastReceiver(final Context ctx, final IHardwareButtonListener handler) {
		Log.i(TAG, "##HW## HyteraBroadcastReceiver init");
		this.ctx = ctx;
		hardwareButtonListener = handler;
	}

	/**
	 * Gets called when a broadcast is sent to this receiver, and handles the intent appropriately.
	 */
	@Override
	public void onReceive(final Context context, final Intent intent) {
		Log.v(TAG, "##HW## Button intent: " + intent);
		String action = intent.getAction();
		Log.v(TAG, "##HW## Button action: " + action);
		if (action == null) {
			Log.w(TAG, "##HW## Hytera broadcast intent has no action!");
			return;
		}
		if (intent.getExtras() != null) {
			// Intent extras have keycode, action (0 = down, otherwise up)
			Log.v(TAG, "##HW## Hytera broadcast intent received with extras...");
			BaseBundle data = intent.getExtras();
			// hasExtra is checked on the intent but the value is read from the extras bundle. A
			// missing keycode becomes 0, falls to default and is ignored, while a missing action
			// becomes 0 and is read as a press.
			int keycode = (intent.hasExtra("keycode") ? data.getInt("keycode") : 0);
			int buttonAction = (intent.hasExtra("action") ? data.getInt("action") : 0);
			Log.v(TAG, "##HW## Hytera button keycode: " + keycode);
			Log.v(TAG, "##HW## Hytera button action: " + buttonAction);
			switch (keycode) {
				case KEYCODE_PTT:
					if (buttonAction == 0) {
						Log.d(TAG, "##HW## Hytera PTT press received");
						hardwareButtonListener.requestPttOn();
					} else {
						Log.d(TAG, "##HW## Hytera PTT release received");
						hardwareButtonListener.requestPttOff();
					}
					break;
				case KEYCODE_SOS:
					if (buttonAction == 0) {
						Log.d(TAG, "##HW## Hytera SOS press received");
						panicButtonLongPressHandled = false;
						if (handler == null) {
							// The no-argument Handler binds to the calling thread's Looper, which
							// is the main thread for a receiver registered through
							// Context.registerReceiver without a scheduler, so the timer runs on
							// the same thread as onReceive.
							handler = new Handler();
						}
						// Removing first makes a repeated press restart the one-second count
						// instead of queuing a second alert.
						handler.removeCallbacks(panicButtonTimer);
						handler.postDelayed(panicButtonTimer, BUTTON_LONG_PRESS_TIME);
					} else {
						Log.d(TAG, "##HW## Hytera SOS release received");
						if (handler != null) {
							handler.removeCallbacks(panicButtonTimer);
						}
						// Still false means the key came up before the timer ran, for example
						// after a 400 ms tap: the alert was cancelled above, and the user is told
						// to hold the key instead.
						if (!panicButtonLongPressHandled) {
							Toast.makeText(context, "Long press for emergency", Toast.LENGTH_SHORT).show();
						}
						panicButtonLongPressHandled = true;
					}
					break;
				default:
					// Do nothing
					break;
			}
		} else {
			Log.w(TAG, "##HW## Hytera broadcast intent has no extras!");
		}
	}

	/**
	 * Start the broadcast receiver and register for Hytera button events.
	 */
	@SuppressLint("UnspecifiedRegisterReceiverFlag")
	@Override
	public void start() {
		Log.i(TAG, "##HW## Registering for Hytera button events");
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_BUTTON);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			ctx.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED);
		} else {
			ctx.registerReceiver(this, intentFilter);
		}
	}

	/**
	 * Stop the broadcast receiver and deregister for button events.
	 */
	@Override
	public void stop() {
		try {
			Log.i(TAG, "##HW## Deregistering for Hytera button events");
			ctx.unregisterReceiver(this);
		} catch (Exception e) {
			Log.e(TAG, "##HW## Exception " + e.getClass().getSimpleName() + " unregistering HyteraBroadcastReceiver: " + e.getMessage());
		}
	}
}
