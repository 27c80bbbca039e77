/*
 * Turns Samsung PTT broadcasts and Knox hard-key reports into hardware-button listener calls. Knox
 * reports share one action and carry a key code and a report type. The PTT code maps down and up
 * to PTT on and off. The emergency code must be held: down arms a one-second Runnable, and an up
 * before it fires cancels it and shows a hint toast. The plain PTT down and up actions map
 * directly. stop also cancels any pending timer and resets the flag before unregistering.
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

public class SamsungBroadcastReceiver extends BroadcastReceiver implements IHWHandler {
	private static final String TAG = SamsungBroadcastReceiver.class.getSimpleName();

	private final IHardwareButtonListener hardwareButtonListener;
	private final Context ctx;

	/**
	 * Milliseconds the emergency key must stay down before the alert is requested.
	 */
	private static final int BUTTON_LONG_PRESS_TIME = 1000;

	public static final String PTT_BUTTON_PRESS = "android.intent.action.PTT_BUTTON_DOWN";
	public static final String PTT_BUTTON_RELEASE = "android.intent.action.PTT_BUTTON_UP";

	// Knox Unmanaged
	public static final String KNOX_BUTTON = "com.samsung.android.knox.intent.action.HARD_KEY_REPORT";
	/**
	 * Compared against the Knox KEY_CODE extra to pick the button.
	 */
	public static final int KEYCODE_EMERGENCY = 1079; // Emergency button
	public static final int KEYCODE_PTT = 1015; // PTT Button
	/**
	 * Knox KEY_REPORT_TYPE values; both key branches ignore report types other than 1 and 2.
	 */
	public static final int KEY_ACTION_DOWN = 1;
	public static final int KEY_ACTION_UP = 2;

	private Handler handler = null;
	/**
	 * True while no emergency press is pending: a down report clears it, and the timer or an up
	 * report sets it back.
	 */
	private boolean panicButtonLongPressHandled = true;

	public SamsungBroadcastReceiver(Context ctx, IHardwareButtonListener hardwareButtonListener) {
		Log.i(TAG, "##HW## SamsungBroadcastReceiver init");
		this.ctx = ctx;
		this.hardwareButtonListener = hardwareButtonListener;
	}

	/**
	 * Fires only if no up report cancelled it within BUTTON_LONG_PRESS_TIME. It marks the press
	 * handled first so the following up report shows no toast.
	 */
	private final Runnable panicButtonTimer = new Runnable() {
			public void run() {
				panicButtonLongPressHandled = true;
				Log.d(TAG, "##HW## Samsung SOS button long press received");
				hardwareButtonListener.requestSendEmergencyAlert();
			}
		};

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}

		String action = intent.getAction();
		Log.v(TAG, "##HW## Samsung button action: " + action);

		if (action != null) {
			// All Knox keys arrive under one action, so the key code extra, not the action,
			// selects the button.
			if (action.equals(KNOX_BUTTON)) {
				// Knox Unmanaged
				int keyCode = intent.getExtras().getInt(
						"com.samsung.android.knox.intent.extra.KEY_CODE");
				int keyReportType = intent.getExtras().getInt(
						"com.samsung.android.knox.intent.extra.KEY_REPORT_TYPE");

				Log.v(TAG, "##HW## keyCode = " + keyCode + ", keyReportType = "+ keyReportType);

				switch (keyCode) {
							case KEYCODE_EMERGENCY:
								// Down clears the flag and (re)arms the timer. Up cancels it and
								// shows the hint if the alert has not yet fired. For example, an
								// up after 300 ms gives a toast and no alert.
								if (keyReportType == KEY_ACTION_DOWN) {
									Log.d(TAG, "##HW## Samsung SOS press received (Knox Unmanaged)");
									panicButtonLongPressHandled = false;
									if (handler == null) {
										handler = new Handler();
									}
									// Removing before posting means repeated down reports leave
									// one timer, counted from the latest one.
									handler.removeCallbacks(panicButtonTimer);
									handler.postDelayed(panicButtonTimer, BUTTON_LONG_PRESS_TIME);
								} else if (keyReportType == KEY_ACTION_UP) {
									Log.d(TAG, "##HW## Samsung SOS release received (Knox Unmanaged)");
									if (handler != null) {
										handler.removeCallbacks(panicButtonTimer);
									}
									if (!panicButtonLongPressHandled) {
										Toast.makeText(context, "Long press for emergency", Toast.LENGTH_SHORT)
											 .show();
									}
									panicButtonLongPressHandled = true;
								}
								break;
							case KEYCODE_PTT:
								// PTT reports map down to on and up to off; other report types do
								// nothing.
								if (keyReportType == KEY_ACTION_DOWN) {
									Log.d(TAG, "##HW## Samsung PTT press received (Knox Unmanaged)");
									hardwareButtonListener.requestPttOn();
								} else if (keyReportType == KEY_ACTION_UP) {
									Log.d(TAG, "##HW## Samsung PTT release received (Knox Unmanaged)");
									hardwareButtonListener.requestPttOff();
								}
								break;
							default:
									Log.w(TAG, "##HW## Samsung unsupported button event (Knox Unmanaged): keyCode = "
											+ keyCode
											+ ", keyReportType = "
											+ keyReportType);
								break;
				}
			} else {
				// The key event is used only for logging, read with the typed overload from API
				// 33.
				KeyEvent keyEvent = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU? intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT): intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT, KeyEvent.class);
				Log.v(TAG, "##HW## Extra = " + keyEvent);

				// Actions other than the two PTT ones do nothing in this branch.
				if (action.equals(PTT_BUTTON_PRESS)) {
					Log.d(TAG, "##HW## Samsung PTT press received");
					hardwareButtonListener.requestPttOn();
				} else if (action
						.equals(PTT_BUTTON_RELEASE)) {
					Log.d(TAG, "##HW## Samsung PTT release received");
					hardwareButtonListener.requestPttOff();
				}
			}
		}
	}

	@SuppressLint("UnspecifiedRegisterReceiverFlag")
	@Override
	public void start() {
		Log.i(TAG, "##HW## Registering for Samsung button events");
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(PTT_BUTTON_PRESS);
		intentFilter.addAction(PTT_BUTTON_RELEASE);
		intentFilter.addAction(KNOX_BUTTON); // Knox Unmanaged
		// Maximum priority puts this receiver first among receivers for ordered broadcasts of
		// these actions.
		intentFilter.setPriority(Integer.MAX_VALUE);

		// From API 33 the receiver must be exported to get broadcasts from other apps. Older
		// versions use the two-argument overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			ctx.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED);
		} else {
			ctx.registerReceiver(this, intentFilter);
		}
	}

	@Override
	public void stop() {
		// Cancelling a pending timer here stops a held emergency key from raising an alert after
		// stop. Resetting the flag lets the next start begin with no press pending.
		if (handler != null) {
			handler.removeCallbacks(panicButtonTimer);
		}
		panicButtonLongPressHandled = true;
		// unregisterReceiver throws IllegalArgumentException when not registered; it is caught and
		// logged.
		try {
			Log.i(TAG, "##HW## Deregistering for Samsung button events");
			ctx.unregisterReceiver(this);
		} catch (Exception e) {
			Log.e(TAG,
					"##HW## Exception "
							+ e.getClass().getSimpleName()
							+ " unregistering SamsungBroadcastReceiver: "
							+ e.getMessage());
		}
	}
}
