/*
 * Turns Motorola button broadcasts for PTT, SOS and channel selection into calls on the
 * hardware-button listener. start registers this receiver on the stored context for the five
 * actions, and stop unregisters it. The SOS button must be held: a press arms a one-second delayed
 * Runnable on a Handler created on first use. A release before it fires cancels it and shows a
 * hint toast. The flag panicButtonLongPressHandled, shared by onReceive and the Runnable, records
 * whether the current press has already been resolved.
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
import android.widget.Toast;

import com.obbelix.ice.core.hwintegration.IHWHandler;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

public class MotorolaBroadcastReceiver extends BroadcastReceiver implements IHWHandler {
	private static final String TAG = MotorolaBroadcastReceiver.class.getSimpleName();

	private final IHardwareButtonListener hardwareButtonListener;
	private final Context ctx;

	public static final String PANIC_BUTTON_EXTRA = "com.motorolasolutions.intent.extra.SOS_KEY";
	public static final String CHANNEL_BUTTON_EXTRA = "com.motorolasolutions.intent.extra.CHNL_KEY";
	/**
	 * Milliseconds the SOS button must stay down before the emergency alert is requested; used as
	 * the postDelayed delay.
	 */
	private static final int BUTTON_LONG_PRESS_TIME = 1000;

	public static final String PTT_BUTTON_PRESS = "com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_DOWN";
	public static final String PTT_BUTTON_RELEASE = "com.motorolasolutions.intent.action.ACTION_PTT_BUTTON_UP";
	public static final String PANIC_BUTTON = "com.motorolasolutions.intent.action.ACTION_BUTTON_SOS";
	public static final String CHANNEL_BUTTON_NEXT = "com.motorolasolutions.intent.action.ACTION_BUTTON_NEXT";
	public static final String CHANNEL_BUTTON_PREVIOUS = "com.motorolasolutions.intent.action.ACTION_BUTTON_PREVIOUS";

	private Handler handler = null;
	/**
	 * True while no SOS press is pending: a press clears it, and the timer or a release sets it
	 * back. A release checks it only to decide whether to show the long-press hint.
	 */
	private boolean panicButtonLongPressHandled = true;

	public MotorolaBroadcastReceiver(Context ctx, IHardwareButtonListener hardwareButtonListener) {
		Log.i(TAG, "##HW## MotorolaBroadcastReceiver init");
		this.ctx = ctx;
		this.hardwareButtonListener = hardwareButtonListener;
	}

	/**
	 * Runs only if no release cancelled it within BUTTON_LONG_PRESS_TIME. It marks the press
	 * handled before raising the alert, so the later release shows no toast.
	 */
	private final Runnable panicButtonTimer = new Runnable() {
		public void run() {
			panicButtonLongPressHandled = true;
			Log.d(TAG, "##HW## Motorola panic button long press received");
			hardwareButtonListener.requestSendEmergencyAlert();
		}
	};

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}

		String action = intent.getAction();
		Log.v(TAG, "##HW## Motorola button action: " + action);

		if (action != null) {
			switch (action) {
			case PTT_BUTTON_PRESS:
				Log.d(TAG, "##HW## Motorola PTT press received");
				hardwareButtonListener.requestPttOn();
				break;
			case PTT_BUTTON_RELEASE:
				Log.d(TAG, "##HW## Motorola PTT release received");
				hardwareButtonListener.requestPttOff();
				break;
			// A missing SOS extra defaults to 1, so an SOS intent without it counts as a press and
			// arms the timer.
			case PANIC_BUTTON:
				// an extra value of 1 marks a press, anything else a release
				boolean panicButtonState = (intent.getIntExtra(PANIC_BUTTON_EXTRA, 1) == 1);
				if (panicButtonState) {
					Log.d(TAG, "##HW## Motorola panic button press received");
					panicButtonLongPressHandled = false;
					// Created inside onReceive, so the Handler binds to the looper of the thread
					// that delivers this receiver's broadcasts.
					if (handler == null) {
						handler = new Handler();
					}
					// Removing before posting restarts the window, so repeated press intents
					// without a release leave one timer, counted from the latest press.
					handler.removeCallbacks(panicButtonTimer);
					handler.postDelayed(panicButtonTimer, BUTTON_LONG_PRESS_TIME);
				} else {
					Log.d(TAG, "##HW## Motorola panic button release received");
					if (handler != null) {
						handler.removeCallbacks(panicButtonTimer);
					}
					// Still false means the timer has not fired. For a press at 0 ms and a release
					// at 400 ms, the timer is cancelled and the toast shows. For a release at 1500
					// ms, the timer already fired at 1000 ms, the flag is true and no toast
					// appears.
					if (!panicButtonLongPressHandled) {
						Toast.makeText(context, "Long press for emergency", Toast.LENGTH_SHORT).show();
					}
					panicButtonLongPressHandled = true;
				}
				break;
			case CHANNEL_BUTTON_NEXT:
				// Only an extra of 1 (or no extra) selects a channel; any other value is ignored.
				if (intent.getIntExtra(CHANNEL_BUTTON_EXTRA, 1) == 1) {
					Log.d(TAG, "##HW## Motorola next channel received");
					hardwareButtonListener.channelSelectNext();
				}
				break;
			case CHANNEL_BUTTON_PREVIOUS:
				if (intent.getIntExtra(CHANNEL_BUTTON_EXTRA, 1) == 1) {
					Log.d(TAG, "##HW## Motorola previous channel received");
					hardwareButtonListener.channelSelectPrevious();
				}
				break;
			}
		}
	}

	@SuppressLint("UnspecifiedRegisterReceiverFlag")
	@Override
	public void start() {
		Log.i(TAG, "##HW## Registering for Motorola button events");
		final IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(CHANNEL_BUTTON_PREVIOUS);
		intentFilter.addAction(CHANNEL_BUTTON_NEXT);
		intentFilter.addAction(PTT_BUTTON_PRESS);
		intentFilter.addAction(PTT_BUTTON_RELEASE);
		intentFilter.addAction(PANIC_BUTTON);
		// Maximum priority puts this receiver first among receivers for ordered broadcasts of
		// these actions.
		intentFilter.setPriority(Integer.MAX_VALUE);
		// From API 33 a runtime receiver must state whether it is exported; exported lets
		// broadcasts sent by other apps reach it. Older versions use the two-argument overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			ctx.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED);
		} else {
			ctx.registerReceiver(this, intentFilter);
		}
	}

	@Override
	public void stop() {
		// unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
		// for example after stop without start or a second stop; it is caught and logged.
		try {
			Log.i(TAG, "##HW## Deregistering for Motorola button events");
			ctx.unregisterReceiver(this);
		} catch (Exception e) {
			Log.e(TAG, "##HW## Exception " + e.getClass().getSimpleName() + " unregistering MotorolaBroadcastReceiver: "
					+ e.getMessage());
		}
	}
}
