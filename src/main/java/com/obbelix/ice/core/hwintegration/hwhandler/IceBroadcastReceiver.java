/*
 * Receives the app's own broadcast actions, registered as exported from API 33 so other apps can
 * send them: login and logout, PTT with an optional channel ID, tone, channel stepping, an alert
 * key and a multi-function key. start registers every action with the constructor's Context, and
 * onReceive maps each one to a call on an IHardwareButtonListener. The alert and multi-function
 * keys share one lazily created Handler, and each has its own runnable and handled flag. A press
 * arms a one-second timer, which the matching release either cancels or finds already fired. stop
 * cancels both timers and then unregisters.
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

public class IceBroadcastReceiver extends BroadcastReceiver implements IHWHandler {
	private static final String ACTION_LOGIN = "com.obbelix.ice.login";
	private static final String ACTION_LOGOUT = "com.obbelix.ice.logout";
	private static final String ACTION_PTT_PRESSED = "com.obbelix.ice.ptt.press";
	private static final String ACTION_PTT_RELEASED = "com.obbelix.ice.ptt.release";
	private static final String ACTION_TONE_PRESSED = "com.obbelix.ice.tone.press";
	private static final String ACTION_TONE_RELEASED = "com.obbelix.ice.tone.release";
	private static final String ACTION_ALERT_PRESSED = "com.obbelix.ice.alert.press";
	private static final String ACTION_ALERT_RELEASED = "com.obbelix.ice.alert.release";
	private static final String ACTION_ALERT_PRESSED_LONG = "com.obbelix.ice.alert.longpress";
	private static final String ACTION_MFB_PRESSED = "com.obbelix.ice.mfb.press";
	private static final String ACTION_MFB_RELEASED = "com.obbelix.ice.mfb.release";
	private static final String ACTION_MFB_PRESSED_LONG = "com.obbelix.ice.mfb.longpress";
	private static final String ACTION_CHANNEL_NEXT = "com.obbelix.ice.channel.next";
	private static final String ACTION_CHANNEL_PREVIOUS = "com.obbelix.ice.channel.previous";
	private static final String ACTION_CHANNEL_NEXT_LONG = "com.obbelix.ice.channel.nextlong";
	private static final String ACTION_CHANNEL_PREVIOUS_LONG = "com.obbelix.ice.channel.previouslong";
	private static final String EXTRA_PTT_CHANNEL_ID = "ICE_PTT_CHANNEL_ID";
	private static final String EXTRA_LOGIN_SERVER = "ICE_LOGIN_SERVER";
	private static final String EXTRA_LOGIN_USERNAME = "ICE_LOGIN_USERNAME";
	private static final String EXTRA_LOGIN_PASSWORD = "ICE_LOGIN_PASSWORD";
	private static final int BUTTON_LONG_PRESS_TIME = 1000;  // In ms
	private final String TAG = IceBroadcastReceiver.class.getSimpleName();
	private final IHardwareButtonListener hardwareButtonListener;
	private final Context ctx;
	private Handler handler = null;
	/**
	 * True when no alert press is waiting on its long-press timer; a press sets it false, and the
	 * timer, a release or a long-press broadcast sets it back.
	 */
	private boolean alertButtonLongPressHandled = true;
	/**
	 * Sends the emergency alert, either after an alert press held for BUTTON_LONG_PRESS_TIME or
	 * straight away for a long-press broadcast.
	 */
	private final Runnable alertButtonHandler = new Runnable() {
		@Override
		public void run() {
			alertButtonLongPressHandled = true;
			Log.d(TAG, "##HW## ICE alert long press received");
			hardwareButtonListener.requestSendEmergencyAlert();
		}
	};
	/**
	 * Same role as alertButtonLongPressHandled, except that a multi-function release with this
	 * still false answers or hangs up a call.
	 */
	private boolean mfbButtonLongPressHandled = true;
	/**
	 * A held multi-function key rejects the call instead of the answer or hang-up that a short
	 * press gives.
	 */
	private final Runnable mfbButtonHandler = new Runnable() {
		@Override
		public void run() {
			mfbButtonLongPressHandled = true;
			Log.d(TAG, "##HW## ICE multi-function button long press received");
			hardwareButtonListener.requestRejectCall();
		}
	};

    /**
     * Constructor.
     */
	public IceBroadcastReceiver(final Context ctx, final IHardwareButtonListener handler) {
        Log.i(TAG, "##HW## IceBroadcastReceiver init");
        this.ctx = ctx;
        hardwareButtonListener = handler;
    }

    /**
     * Gets called when a broadcast is sent to this receiver, and handles the intent appropriately.
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        String action = intent.getAction();
        if (action == null) {
            // Intents with no action are dropped silently, before any logging.
            return;
        }
        Log.d(TAG, "##HW## onReceive = " + action);
		String password;
        switch (action) {
			case ACTION_TONE_PRESSED:
				Log.d(TAG, "##HW## ICE tone press received");
				hardwareButtonListener.requestToneOn();
				break;
			case ACTION_TONE_RELEASED:
				Log.d(TAG, "##HW## ICE tone release received");
				hardwareButtonListener.requestToneOff();
				break;
            case ACTION_PTT_PRESSED:
                if (intent.hasExtra(EXTRA_PTT_CHANNEL_ID)) {
                    // The channel ID is trimmed, so a value of " 12 " reaches the listener as
                    // "12".
                    String channelId = intent.getStringExtra(EXTRA_PTT_CHANNEL_ID).trim();
                    Log.d(TAG, "##HW## ICE PTT press received for channel ID " + channelId);
                    hardwareButtonListener.requestPttOn(channelId);
                } else {
                    Log.d(TAG, "##HW## ICE PTT press received");
                    hardwareButtonListener.requestPttOn();
                }
                break;
            case ACTION_PTT_RELEASED:
                if (intent.hasExtra(EXTRA_PTT_CHANNEL_ID)) {
                    String channelId = intent.getStringExtra(EXTRA_PTT_CHANNEL_ID).trim();
                    Log.d(TAG, "##HW## ICE PTT release received for channel ID " + channelId);
                    hardwareButtonListener.requestPttOff(channelId);
                } else {
                    Log.d(TAG, "##HW## ICE PTT release received");
                    hardwareButtonListener.requestPttOff();
                }
                break;
            case ACTION_LOGIN:
                // Each field stays null unless its extra is present, and the listener is called
                // only when all three are there; an intent that lacks any one of them is logged
                // and otherwise ignored.
                String server = null;
                String username = null;
                password = null;
                if (intent.hasExtra(EXTRA_LOGIN_SERVER)) {
                    server = intent.getStringExtra(EXTRA_LOGIN_SERVER).trim();
                }
                if (intent.hasExtra(EXTRA_LOGIN_USERNAME)) {
                    username = intent.getStringExtra(EXTRA_LOGIN_USERNAME).trim();
                }
                if (intent.hasExtra(EXTRA_LOGIN_PASSWORD)) {
                    password = intent.getStringExtra(EXTRA_LOGIN_PASSWORD).trim();
                }
                // Only the server and username go into the log; the password does not.
                Log.d(TAG, "##HW## ICE login received: server = '" + server + "', username = '" + username + "'");
                if ((server != null) && (username != null) && (password != null)) {
                    hardwareButtonListener.login(server, username, password);
                }
                break;
            case ACTION_LOGOUT:
                Log.d(TAG, "##HW## ICE logout received");
                hardwareButtonListener.logout();
                break;
            case ACTION_ALERT_PRESSED:
                Log.d(TAG, "##HW## ICE alert press received");
                alertButtonLongPressHandled = false;
                if (handler == null) {
                    handler = new Handler();
                }
				// Cancel any earlier pending alert timer, so only one is queued and the one-second
				// count restarts from this press.
				handler.removeCallbacks(alertButtonHandler);
				handler.postDelayed(alertButtonHandler, BUTTON_LONG_PRESS_TIME);
                break;
            case ACTION_ALERT_RELEASED:
                Log.d(TAG, "##HW## ICE alert release received");
                if (handler != null) {
                    handler.removeCallbacks(alertButtonHandler);
                }
                // A release with the flag still false came before the timer, for instance after
                // 300 ms, so no alert is sent and a hint toast is shown instead.
                if (!alertButtonLongPressHandled) {
                    Toast.makeText(context, "Long press for emergency", Toast.LENGTH_SHORT).show();
                }
                alertButtonLongPressHandled = true;
                break;
            case ACTION_ALERT_PRESSED_LONG:
                Log.d(TAG, "##HW## ICE alert long press received");
                // Setting the flag here means a following release shows no toast; the alert
                // runnable is posted to run as soon as the Handler's queue reaches it rather than
                // after a delay.
                alertButtonLongPressHandled = true;
				if (handler == null) {
					handler = new Handler();
				}
				handler.post(alertButtonHandler);
                break;
            case ACTION_MFB_PRESSED:
                Log.d(TAG, "##HW## ICE multi-function button press received");
                mfbButtonLongPressHandled = false;
                if (handler == null) {
                    handler = new Handler();
                }
				handler.removeCallbacks(mfbButtonHandler);
				handler.postDelayed(mfbButtonHandler, BUTTON_LONG_PRESS_TIME);
                break;
            case ACTION_MFB_RELEASED:
                Log.d(TAG, "##HW## ICE multi-function button release received");
                if (handler != null) {
                    handler.removeCallbacks(mfbButtonHandler);
                }
                // Released before one second counts as a short press; after a long press the timer
                // or the long-press broadcast has already set the flag, so nothing more happens
                // here.
                if (!mfbButtonLongPressHandled) {
                	hardwareButtonListener.requestAnswerHangupCall();
                }
                mfbButtonLongPressHandled = true;
                break;
            case ACTION_MFB_PRESSED_LONG:
                Log.d(TAG, "##HW## ICE multi-function button long press received");
                mfbButtonLongPressHandled = true;
                if (handler == null) {
                	handler = new Handler();
                }
                // Posting rather than calling directly runs the reject on the Handler's thread,
                // the same as the timed path.
                handler.post(mfbButtonHandler);
                break;
            case ACTION_CHANNEL_NEXT:
                Log.d(TAG, "##HW## ICE next channel press received");
                hardwareButtonListener.channelSelectNext();
                break;
            case ACTION_CHANNEL_PREVIOUS:
                Log.d(TAG, "##HW## ICE previous channel press received");
                hardwareButtonListener.channelSelectPrevious();
                break;
            case ACTION_CHANNEL_NEXT_LONG:
                Log.d(TAG, "##HW## ICE next channel long press received");
                // Long presses jump by index, -1 for next and 0 for previous; what those indexes
                // select is left to the listener.
                hardwareButtonListener.channelSelectIndex(-1);
                break;
			case ACTION_CHANNEL_PREVIOUS_LONG:
				Log.d(TAG, "##HW## ICE previous channel long press received");
				hardwareButtonListener.channelSelectIndex(0);
				break;
			default:
				// Every action registered in start has a case above, so this only logs some other
				// action delivered to onReceive.
				Log.e(TAG, "##HW## ICE unhandled event: (" + intent.getAction() + "): " + intent);
				break;
		}
	}

    /**
     * Start the broadcast receiver and register for ICE button events.
     */
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
	@Override
	public void start() {
		Log.i(TAG, "##HW## Registering for ICE button events");
		IntentFilter filter = new IntentFilter();
		filter.addAction(ACTION_LOGIN);
		filter.addAction(ACTION_LOGOUT);
		filter.addAction(ACTION_PTT_PRESSED);
		filter.addAction(ACTION_PTT_RELEASED);
		filter.addAction(ACTION_TONE_PRESSED);
		filter.addAction(ACTION_TONE_RELEASED);
		filter.addAction(ACTION_ALERT_PRESSED);
		filter.addAction(ACTION_ALERT_RELEASED);
		filter.addAction(ACTION_ALERT_PRESSED_LONG);
		filter.addAction(ACTION_MFB_PRESSED);
		filter.addAction(ACTION_MFB_RELEASED);
		filter.addAction(ACTION_MFB_PRESSED_LONG);
		filter.addAction(ACTION_CHANNEL_NEXT);
		filter.addAction(ACTION_CHANNEL_PREVIOUS);
		filter.addAction(ACTION_CHANNEL_NEXT_LONG);
		filter.addAction(ACTION_CHANNEL_PREVIOUS_LONG);
		// From API 33 the receiver is registered as exported so broadcasts from other apps can
		// reach it; older releases use the flagless overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			ctx.registerReceiver(this, filter, Context.RECEIVER_EXPORTED);
		} else {
			ctx.registerReceiver(this, filter);
		}
	}

	/**
	 * Stop the broadcast receiver and deregister for button events.
	 */
	@Override
	public void stop() {
		// Cancelling both timers first stops a held alert or multi-function key from firing after
		// the receiver has been stopped.
		if (handler != null) {
			handler.removeCallbacks(alertButtonHandler);
			handler.removeCallbacks(mfbButtonHandler);
		}
		try {
			Log.i(TAG, "##HW## Deregistering for ICE button events");
			// unregisterReceiver throws IllegalArgumentException when this receiver is not
			// registered, such as on a second stop; that is logged, not rethrown.
			ctx.unregisterReceiver(this);
		} catch (Exception e) {
			Log.e(TAG, "##HW## Exception " + e.getClass().getSimpleName() + " unregistering IceBroadcastReceiver: " + e.getMessage());
		}
	}
}
