/*
 * Connects a radio handset's hardware buttons and small text display to the app. Button broadcasts
 * for PTT, SOS and channel next/previous arrive at onReceive and are passed to the
 * IHardwareButtonListener. The SOS button becomes a long-press gesture through a delayed Runnable
 * on a Handler. Session and channel state pushed in through sessionStatus and channelsStatus is
 * kept in fields and turned into two text lines by getTitle and getSubtitle, which also build the
 * receive and transmit messages. The inner SiyataDisplay reaches the vendor display class only by
 * reflection and listens for its result broadcasts on action names prefixed with the app's package
 * name.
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

import androidx.annotation.NonNull;

import com.galdetix.android.icet.data.ChannelStatus;
import com.galdetix.android.icet.data.ServerInfo;
import com.galdetix.android.icet.data.ServerStatus;
import com.galdetix.android.icet.data.hardware.ChannelInfo;
import com.obbelix.ice.core.hwintegration.IHWHandler;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SiyataBroadcastReceiver extends BroadcastReceiver implements IHWHandler
{
	private final String TAG = SiyataBroadcastReceiver.class.getSimpleName();
	private final Context ctx;
	private final SiyataDisplay display;
	private final IHardwareButtonListener hardwareButtonListener;
	/**
	 * Each value is sent as the "id" field of a display message, so the display can tell status,
	 * receive and transmit messages apart.
	 */
	private final static String MSG_ID_STATUS = "STATUS";
	private final static String MSG_ID_RX_END = "RX_END";
	private final static String MSG_ID_TX_END = "TX_END";
	private final static String MSG_ID_RX_START = "RX_START";
	private final static String MSG_ID_TX_START = "TX_START";
	/**
	 * The title always starts with this text, and getTitle appends at most one suffix chosen by
	 * server status.
	 */
	private final static String MSG_LINE_1 = "ICE";
	private final static String MSG_LINE_1_RECONNECTING = " Reconnecting";
	private final static String MSG_LINE_1_UNDEFINED = " Undefined";
	private final static String MSG_LINE_1_TACTICAL = " Tactical";
	/**
	 * Both line-2 suffixes have the same text, so a disconnected channel and a channel with
	 * limited connectivity look the same on the display.
	 */
	private final static String MSG_LINE_2_RECONNECTING = " (x)";
	private final static String MSG_LINE_2_CANNOT_CONNECT = " (x)";
	///////////////////////////////////////////////////////////////////////////////////////////
	// Hardware button IDs and intent strings
	private final static String ACTION_PTT_PRESSED = "android.intent.action.PTT.down";
	/**
	 * Each press and each release is its own broadcast. onReceive matches these strings exactly,
	 * and start() registers for the same six.
	 */
	private final static String ACTION_PTT_RELEASED = "android.intent.action.PTT.up";
	private final static String ACTION_ALERT_PRESSED = "android.intent.action.SOS.down";
	private final static String ACTION_ALERT_RELEASED = "android.intent.action.SOS.up";
	private final static String ACTION_CHANNEL_NEXT = "android.intent.action.CHANNEL.next";
	private final static String ACTION_CHANNEL_PREVIOUS = "android.intent.action.CHANNEL.prev";
	/**
	 * Time in milliseconds the SOS button must stay down before an emergency alert is requested.
	 */
	private final static int BUTTON_LONG_PRESS_TIME = 1000;
	///////////////////////////////////////////////////////////////////////////////////////////
	private final int channelPosition = -1;
	/**
	 * Set only through sessionStatus. start() seeds it with an UNDEFINED status so getTitle has a
	 * value to read before the first real update.
	 */
	private ServerInfo serverInfo;
	/**
	 * Only the first entry is ever shown. channelsStatus replaces this with the caller's list
	 * reference rather than a copy.
	 */
	List<ChannelInfo> channelsStatus = new ArrayList<>();
	/**
	 * Created on the first SOS press. The no-argument Handler binds to the Looper of the thread
	 * running onReceive.
	 */
	private Handler handler = null;
	/**
	 * True means no SOS press is pending. A press sets it false, and either the long-press
	 * Runnable or the release sets it back to true.
	 */
	private boolean alertButtonLongPressHandled = true;
	/**
	 * Runs only if the button is still down after BUTTON_LONG_PRESS_TIME. Marking the press
	 * handled first keeps the later release from also showing the hint toast.
	 */
	private final Runnable alertButtonHandler = new Runnable() {
		@Override
		public void run() {
			// Long press received
			alertButtonLongPressHandled = true;
			Log.d(TAG, "##HW## Siyata alert long press received");
			hardwareButtonListener.requestSendEmergencyAlert();
		}
	};

	///////////////////////////////////////////////////////////////////////////////////////////
	// METHODS
	///////////////////////////////////////////////////////////////////////////////////////////
	public SiyataBroadcastReceiver(Context ctx, IHardwareButtonListener handler) {
		Log.d(TAG, "##HW## SiyataBroadcastReceiver init");
		this.ctx = ctx;
		this.hardwareButtonListener = handler;
		// Building the display here resolves the reflective display methods and registers its
		// EventReceiver at once, before start() is called.
		display = new SiyataDisplay(ctx);
	}
	///////////////////////////////////////////////////////////////////////////////////////////
	private String getSubtitle() {
		StringBuilder line2Text = new StringBuilder();

		if (!channelsStatus.isEmpty())
		{
			ChannelInfo channelInfo = channelsStatus.get(0);
			ChannelStatus channelStatus = channelInfo.getStatus();
			String channelName = channelInfo.getName();
			switch (channelStatus) {
				case DISCONNECTED:
					line2Text.append(channelName);
					line2Text.append(MSG_LINE_2_CANNOT_CONNECT);
					break;
				case LIMITED_CONNECTIVITY:
					line2Text.append(channelName);
					line2Text.append(MSG_LINE_2_RECONNECTING);
					break;
				case CONNECTED:
					line2Text.append(channelName);
					break;
				default:
					break;
			}
		}

		return line2Text.toString();
	}
	///////////////////////////////////////////////////////////////////////////////////////////
	private String getTitle() {
		StringBuilder line1Text = new StringBuilder();
		line1Text.append(MSG_LINE_1);

		// Reads serverInfo without a null check, so sessionStatus or start() must have run first.
		// For example, ENTERPRISE_CONNECTED with user "bob" gives "ICE [bob]", TACTICAL gives "ICE
		// Tactical", and any unlisted status leaves just "ICE".
		switch (serverInfo.getStatus()) {
			case UNDEFINED:
				line1Text.append(MSG_LINE_1_UNDEFINED);
				break;

			case ENTERPRISE_CONNECTED:
				line1Text.append(" [");
				line1Text.append(serverInfo.getUserName());
				line1Text.append("]");
				break;

			case ENTERPRISE_DISCONNECTED:
				line1Text.append(MSG_LINE_1_RECONNECTING);
				break;

			case TACTICAL:
				line1Text.append(MSG_LINE_1_TACTICAL);
				break;

			default:
				break;
		}
		return line1Text.toString();
	}
	///////////////////////////////////////////////////////////////////////////////////////////
	private void refreshDisplay() {
		String line1Text = getTitle();
		String line2Text = getSubtitle();

		Log.d(TAG, "##HW## Refresh display: line1 = " + line1Text + ", line2 = " + line2Text);
		// Status redraws always use the STATUS id, unlike the RX and TX messages.
		display.displayMsg(MSG_ID_STATUS, line1Text, line2Text);
	}
	///////////////////////////////////////////////////////////////////////////////////////////
	// BroadcastReceiver
	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();

		// Sanity check
		if (action == null)
		{
			// An intent without an action cannot match any case, so it is dropped quietly.
			return;
		}

		switch (action) {
			case ACTION_PTT_PRESSED:
				Log.d(TAG, "##HW## Siyata PTT press received");
				// PTT press and release map one-to-one to on and off requests, with no timing or
				// debouncing here.
				hardwareButtonListener.requestPttOn();
				break;

			case ACTION_PTT_RELEASED:
				Log.d(TAG, "##HW## Siyata PTT release received");
				hardwareButtonListener.requestPttOff();
				break;

			case ACTION_CHANNEL_NEXT:
				Log.d(TAG, "##HW## Siyata next channel press received");
				hardwareButtonListener.channelSelectNext();
				break;

			case ACTION_CHANNEL_PREVIOUS:
				Log.d(TAG, "##HW## Siyata previous channel press received");
				hardwareButtonListener.channelSelectPrevious();
				break;

			case ACTION_ALERT_PRESSED:
				Log.d(TAG, "##HW## Siyata alert press received");
				alertButtonLongPressHandled = false;
				if (this.handler == null) {
					this.handler = new Handler();
				}
				// Removing any queued Runnable first means a repeated press restarts the 1000 ms
				// timer instead of queuing a second alert.
				this.handler.removeCallbacks(alertButtonHandler);
				this.handler.postDelayed(alertButtonHandler, BUTTON_LONG_PRESS_TIME);
				break;

			case ACTION_ALERT_RELEASED:
				Log.d(TAG, "##HW## Siyata alert release received");
				if (this.handler != null)
				{
					// A release before the timer fires cancels the pending alert.
					this.handler.removeCallbacks(alertButtonHandler);
				}
				// The flag is still false only when the release came before the long-press
				// Runnable ran, so a short tap shows this hint instead of sending an alert.
				if (!alertButtonLongPressHandled) {
					String msg = "Long press for emergency";
					Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
				}
				alertButtonLongPressHandled = true;
				break;

			default:
				// The filter registered in start() lists only the six actions above, so this
				// branch only logs anything else that is delivered here.
				Log.e(TAG, "##HW## Siyata unhandled event: (" + intent.getAction() + "): " + intent);
				break;
		}
	}
	///////////////////////////////////////////////////////////////////////////////////////////
	public void receiveEnded() {

		Log.d(TAG, "##HW## Receive ended");
		// Restores the normal title and channel line under the RX_END id.
		display.displayMsg(MSG_ID_RX_END, getTitle(), getSubtitle());
	}
	///////////////////////////////////////////////////////////////////////////////////////////
	public void receiveStarted(String talkerId) {
		Log.d(TAG, "##HW## Receive started: talkerId = " + talkerId);
		if (talkerId!=null && !talkerId.isEmpty()) {
			display.displayMsg(MSG_ID_RX_START, getTitle(), talkerId);
		} else {
			display.displayMsg(MSG_ID_RX_START, getTitle(), "Receiving");
		}
	}
	///////////////////////////////////////////////////////////////////////////////////////////
	public void sessionStatus(ServerInfo serverInfo) {
		this.serverInfo = serverInfo;
		// Stores the new state before redrawing, because refreshDisplay reads the field through
		// getTitle.
		Log.d(TAG, "##HW## Session status: username = " + this.serverInfo.getUserName() + ", sessionStatus = " + this.serverInfo.getStatus());
		refreshDisplay();
	}
	///////////////////////////////////////////////////////////////////////////////////////////
	public void channelsStatus(@NonNull List<ChannelInfo> channelsStatus) {
		// Keeps the caller's list itself, so later changes the caller makes to that list show up
		// on the next redraw.
		this.channelsStatus = channelsStatus;
		Log.d(TAG, "##HW## Channel status: " + this.channelsStatus.size());
		refreshDisplay();
	}
	///////////////////////////////////////////////////////////////////////////////////////////
	// Install and uninstall this receiver from the rest of the application
	@Override
	@SuppressLint("UnspecifiedRegisterReceiverFlag")
	public void start() {
		// Let's initialize the display with default text values and then register for events
		sessionStatus(new ServerInfo("", "", "","", ServerStatus.UNDEFINED));
		Log.d(TAG, "##HW## Registering for Siyata button events");
		// The EventReceiver registered in its constructor, so this call only registers again after
		// an earlier stop() unregistered it.
		display.onStart();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ACTION_PTT_PRESSED);
		intentFilter.addAction(ACTION_PTT_RELEASED);
		intentFilter.addAction(ACTION_ALERT_PRESSED);
		intentFilter.addAction(ACTION_ALERT_RELEASED);
		intentFilter.addAction(ACTION_CHANNEL_NEXT);
		intentFilter.addAction(ACTION_CHANNEL_PREVIOUS);

		// From Android 13 the overload with a flag is used. RECEIVER_EXPORTED lets broadcasts sent
		// by other apps reach this receiver, and older versions use the overload without flags.
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			ctx.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED);
		} else {
			ctx.registerReceiver(this, intentFilter);
		}
	}
	///////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void stop() {
		// Cancels any pending long press so no emergency alert fires after stop.
		if (this.handler != null) {
			this.handler.removeCallbacks(alertButtonHandler);
		}
		display.onDestroy();
		// unregisterReceiver throws IllegalArgumentException when this receiver is not registered.
		// Catching it lets stop() run twice, or without start(), and only log.
		try {
			Log.d(TAG, "##HW## De-registering for Siyata button events");
			ctx.unregisterReceiver(this);
		}
		catch (Exception e) {
			Log.e(TAG, "##HW## Exception " + e.getClass().getSimpleName() + " unregistering SiyataBroadcastReceiver: " + e.getMessage());
		}
	}
	///////////////////////////////////////////////////////////////////////////////////////////
	public void transmitEnded() {
		Log.d(TAG, "##HW## Transmit ended");
		display.displayMsg(MSG_ID_TX_END, getTitle(), getSubtitle());
	}
	///////////////////////////////////////////////////////////////////////////////////////////
	public void transmitStarted() {
		Log.d(TAG, "##HW## Transmit started");
		display.displayMsg(MSG_ID_TX_START, getTitle(), "Transmitting");
	}

///////////////////////////////////////////////////////////////////////////////////////////
	// SiyataDisplay CLASS
///////////////////////////////////////////////////////////////////////////////////////////
	public class SiyataDisplay {

		private final String TAG = SiyataDisplay.class.getSimpleName();
		private final Context ctx;
		/**
		 * Holds the app package name. Both the display instance and the names of the result
		 * broadcasts are keyed on it.
		 */
		private String actionPrefix = "";

		private final LedDisplay mOled;
		private final EventReceiver mEventReceiver;

		public SiyataDisplay(Context c) {
			this.ctx = c;
			this.actionPrefix = c.getPackageName();
			Log.d(TAG, "##HW## actionPrefix = " + actionPrefix);
			// ctx must be assigned before this point, because LedDisplay's constructor reads the
			// enclosing ctx field.
			mEventReceiver = new EventReceiver(actionPrefix);
			mOled = new LedDisplay(actionPrefix);
		}

		/**
		 * Builds a fixed two-item menu. Its "name" ITEM1_ID equals the id of the first top-menu
		 * item, and EventReceiver installs this menu when that item is selected.
		 */
		private JSONObject getSubMenuParams() throws JSONException {
			// sub menu
			Log.d(TAG, "##HW## getSubMenuParams()");
			JSONObject subMenu = new JSONObject();
			JSONArray subMenuAy = new JSONArray();

			JSONObject subMenuItemJson1 = new JSONObject();
			subMenuItemJson1.put("name", "item30");
			subMenuItemJson1.put("id", "SUB_ID1");
			subMenuItemJson1.put("type", 1);
			subMenuItemJson1.put("priority", false);
			JSONObject subMenuItemJson2 = new JSONObject();
			subMenuItemJson2.put("name", "item31");
			subMenuItemJson2.put("id", "SUB_ID2");
			subMenuItemJson2.put("type", 1);
			subMenuItemJson2.put("priority", false);

			subMenuAy.put(subMenuItemJson1);
			subMenuAy.put(subMenuItemJson2);
			subMenu.put("name", "ITEM1_ID");
			subMenu.put("type", 1);
			subMenu.put("showoptions", true);
			subMenu.put("values", subMenuAy);
			return subMenu;
		}

		/**
		 * Builds the top-level options menu with two items. Only ITEM1_ID has priority set and
		 * leads to a submenu.
		 */
		private JSONObject getTopMenuParams() throws JSONException {
			// main menu
			Log.d(TAG, "##HW## getMenus()");
			JSONObject topMenu = new JSONObject();
			JSONArray topMenuAy = new JSONArray();

			JSONObject subMenuItemJson1 = new JSONObject();
			subMenuItemJson1.put("name", "item1");
			subMenuItemJson1.put("id", "ITEM1_ID");
			subMenuItemJson1.put("type", 1);
			subMenuItemJson1.put("priority", true);
			JSONObject subMenuItemJson2 = new JSONObject();
			subMenuItemJson2.put("name", "item2");
			subMenuItemJson2.put("id", "ITEM2_ID");
			subMenuItemJson2.put("type", 1);
			subMenuItemJson2.put("priority", false);
			topMenuAy.put(subMenuItemJson1);
			topMenuAy.put(subMenuItemJson2);

			topMenu.put("name", "PTT App Options");
			topMenu.put("type", 1);
			topMenu.put("showoptions", true);
			topMenu.put("values", topMenuAy);
			return topMenu;
		}

		// oled display method
		public int addSubMenu() {
			// mOled is assigned in the constructor, so this check does not fail. The method
			// returns 0 even when the JSON build or the reflective call fails, because those
			// errors are only printed.
			if (mOled == null) {
				return -1;
			}

			try {
				mOled.setSettingsMenu(getSubMenuParams());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return 0;
		}

		public int addTopMenu() {
			if (mOled == null) {
				return -1;
			}

			try {
				mOled.setSettingsMenu(getTopMenuParams());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return 0;
		}

		/**
		 * Returns -1 or 0 like addSubMenu. The -1 from drawMsgText when reflection failed is
		 * ignored, so callers cannot tell whether anything was drawn.
		 */
		public int displayMsg(String id, String line1, String line2) {
			if (mOled == null) {
				return -1;
			}

			try {
				Log.d(TAG, "##HW## displayMsg: id = " + id + ", line1 = " + line1 + ", line2 = " + line2);
				mOled.drawMsgText(getDrawMsgTextParams(id, line1, line2));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return 0;
		}

		/**
		 * Passes flags unchanged to the display's exit method.
		 */
		public int exit(int flags) {
			if (mOled == null) {
				return -1;
			}

			mOled.exit(flags);
			return 0;
		}

		/**
		 * For example, ("STATUS", "ICE Tactical", "Alpha") gives {"id":"STATUS","line1":"ICE
		 * Tactical","line2":"Alpha"}. With org.json, putting a null value removes the key instead
		 * of storing null.
		 */
		public JSONObject getDrawMsgTextParams(String id, String line1, String line2) throws JSONException {
			Log.d(TAG, "##HW## getdrawMsgText()");
			JSONObject msgText = new JSONObject();
			msgText.put("id", id);
			msgText.put("line1", line1);
			msgText.put("line2", line2);
			return msgText;
		}

		/**
		 * Requests text input under the fixed id INPUT_ID1. The result comes back through
		 * EventReceiver as a keyboard-input broadcast.
		 */
		public JSONObject getInputParams() throws JSONException {
			Log.d(TAG, "##HW## getInputParams()");
			JSONObject inputParams = new JSONObject();

			inputParams.put("id", "INPUT_ID1");
			inputParams.put("keyboardType", 0);
			return inputParams;
		}

		public int input() {
			if (mOled == null) {
				return -1;
			}
			try {
				mOled.displayInput(getInputParams());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return 0;
		}


		/**
		 * Unregisters only the result listener. The reflected display instance is left as it is.
		 */
		void onDestroy() {
			if (mEventReceiver != null) {
				mEventReceiver.onDestroy();
			}
		}

		void onStart() {
			if (mEventReceiver != null) {
				mEventReceiver.register();
			}
		}
		/**
		 * Resolves the display class and its four methods once. Any lookup failure leaves the
		 * Method fields null, and each wrapper then returns -1 without calling anything.
		 */
		class LedDisplay {
			private Method mSetSettingsMenu;
			private Method mSetDrawMsgText;
			private Method mExit;
			private Method mDisplayInput;
			private Object mInstance;

			public LedDisplay(String actionPrefix) {
				try {
					// getInstance is static, so the object passed to invoke is ignored. The call
					// supplies the outer ctx and the package-name prefix.
					Class<?> class_ledDisplay = Class.forName("com.siyata.pttExtensions.LedDisplay");
					Method mGetSingleton = class_ledDisplay.getDeclaredMethod("getInstance", Context.class, String.class);
					mInstance = mGetSingleton.invoke(class_ledDisplay, ctx, actionPrefix);
					if (mInstance != null) {
						// The methods are looked up with getDeclaredMethod on the instance's
						// runtime class, so they must be declared on that class itself, not
						// inherited.
						mSetSettingsMenu = mInstance.getClass().getDeclaredMethod("setSettingsMenu", JSONObject.class);
						mSetDrawMsgText = mInstance.getClass().getDeclaredMethod("drawMsgText", JSONObject.class);
						mDisplayInput = mInstance.getClass().getDeclaredMethod("displayInput", JSONObject.class);
						mExit = mInstance.getClass().getDeclaredMethod("exit", int.class);
					}
				} catch (ClassNotFoundException | NoSuchMethodException | IllegalArgumentException | InvocationTargetException | IllegalAccessException e) {
					e.printStackTrace();
				}
			}

			public int setSettingsMenu(JSONObject mSetting) {
				if (mSetSettingsMenu == null) {
					return -1;
				}

				try {
					// Exceptions thrown inside the display method arrive wrapped in
					// InvocationTargetException and are only printed. The method still returns 0.
					mSetSettingsMenu.invoke(mInstance, mSetting);
				} catch (IllegalArgumentException | InvocationTargetException | IllegalAccessException e) {
					e.printStackTrace();
				}
				return 0;
			}

			public int drawMsgText(JSONObject msgText) {
				if (mSetDrawMsgText == null) {
					return -1;
				}

				try {
					mSetDrawMsgText.invoke(mInstance, msgText);
				} catch (IllegalArgumentException | InvocationTargetException | IllegalAccessException e) {
					e.printStackTrace();
				}
				return 0;
			}

			public int exit(int flag) {
				if (mExit == null) {
					return -1;
				}

				try {
					mExit.invoke(mInstance, flag);
				} catch (IllegalArgumentException | InvocationTargetException | IllegalAccessException e) {
					e.printStackTrace();
				}
				return 0;
			}

			public int displayInput(JSONObject param) {
				if (mDisplayInput == null) {
					return -1;
				}

				try {
					mDisplayInput.invoke(mInstance, param);
				} catch (IllegalArgumentException | InvocationTargetException
						| IllegalAccessException e) {
					e.printStackTrace();
				}
				return 0;
			}
		}

		/**
		 * Listens for three result broadcasts whose action is the package name plus a suffix. For
		 * example, package p yields p + "_MSG_DISMISSED".
		 */
		private class EventReceiver {
			public static final String EXTRA_KEY_SELECT = "SELECT", EXTRA_KEY_BACK = "BACK";
			public static final String RESULT_INTENT_TYPE_MSG_DISMISSED = "_MSG_DISMISSED";
			public static final String RESULT_INTENT_TYPE_SETTINGS_MENU_OPERATION = "_SETTINGS_MENU_OPERATION";
			public static final String RESULT_INTENT_TYPE_KEYBOARD_INPUT = "_KEYBOARD_INPUT";
			private static final String EXTRA_KEY = "msi.intent.extra.key";
			private static final String EXTRA_SETTINGS_MENU_ITEM_ID = "msi.intent.extra.option.id";
			private static final String EXTRA_KEY_INFO = "msi.intent.extra.key.info";
			private static final String EXTRA_MSG_ID = "msi.intent.extra.msg.id";
			private static final String EXTRA_KEYBOARD_INPUT_ID = "msi.intent.extra.input.id";
			public static final String EXTRA_KEYBOARD_INPUT_RESULT = "result";
			/**
			 * Delay in milliseconds after a dismissed message before the status lines are redrawn.
			 */
			private static final int REFRESH_PERIOD = 2000;
			private String actionPrefix = null;
			private boolean registered = false;

		public EventReceiver(String actionPrefix) {
			this.actionPrefix = actionPrefix;
			// Registering from the constructor means the display's result broadcasts are received
			// from construction on, not just after start().
			register();
		}
		public void register() {
			// This flag makes register and onDestroy idempotent, so start() after construction
			// does not register twice, and a second stop() does not unregister twice.
			if (registered) {
				return;
			}
			Log.d(TAG, "##HW## EventReceiver: Registering using actionPrefix = " + this.actionPrefix);
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(actionPrefix + RESULT_INTENT_TYPE_KEYBOARD_INPUT);
			intentFilter.addAction(actionPrefix + RESULT_INTENT_TYPE_SETTINGS_MENU_OPERATION);
			intentFilter.addAction(actionPrefix + RESULT_INTENT_TYPE_MSG_DISMISSED);
			if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				ctx.registerReceiver(mReceiver, intentFilter, Context.RECEIVER_EXPORTED);
			} else {
				ctx.registerReceiver(mReceiver, intentFilter);
			}
			registered = true;
		}
			public void onDestroy() {
				if (!registered) {
					return;
				}
				ctx.unregisterReceiver(mReceiver);
				registered = false;
			}
			/**
			 * Field initializers run before the constructor body, so mReceiver is already set when
			 * the constructor calls register().
			 */
			private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					final String action = intent.getAction();
					String id = "";
					Log.d(TAG, "##HW## EventReceiver: action = " + action);
					if (action.equals(actionPrefix + RESULT_INTENT_TYPE_SETTINGS_MENU_OPERATION)) {
						id = intent.getStringExtra(EXTRA_SETTINGS_MENU_ITEM_ID);
						String key = intent.getStringExtra(EXTRA_KEY);
						String keyInfo = intent.getStringExtra(EXTRA_KEY_INFO);
						Log.d(TAG, "##HW## EventReceiver RESULT_INTENT_TYPE_SETTINGS_MENU_OPERATION: id = " + id + ", key = " + key + ", keyinfo = " + keyInfo);
						// Only a SELECT key on ITEM1_ID opens the submenu. Any other id or key is
						// only logged.
						if ("ITEM1_ID".equals(id) && EXTRA_KEY_SELECT.equals(key)){
							addSubMenu();
						}
					} else if (action.equals(actionPrefix + RESULT_INTENT_TYPE_MSG_DISMISSED)) {
						String msgId = intent.getStringExtra(EXTRA_MSG_ID);
						Log.d(TAG, "##HW## EventReceiver RESULT_INTENT_TYPE_MSG_DISMISSED: msg id = " + msgId);
						// The Handler binds to the receiver's thread. After REFRESH_PERIOD it
						// redraws the outer status lines through refreshDisplay.
						new Handler().postDelayed(() -> SiyataBroadcastReceiver.this.refreshDisplay(), REFRESH_PERIOD);
					} else if (action.equals(actionPrefix + RESULT_INTENT_TYPE_KEYBOARD_INPUT)) {
						id = intent.getStringExtra(EXTRA_KEYBOARD_INPUT_ID);
						String result = intent.getStringExtra(EXTRA_KEYBOARD_INPUT_RESULT);
						// Keyboard results are logged but not passed anywhere else.
						Log.d(TAG, "##HW## EventReceiver RESULT_INTENT_TYPE_KEYBOARD_INPUT: id = " + id + ", result = " + result);
					}
				}
			};
		}
	}
}
