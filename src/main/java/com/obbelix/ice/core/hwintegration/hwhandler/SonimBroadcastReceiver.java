/*
 * Turns Sonim button broadcasts into calls on an IHardwareButtonListener and, on XP8 and XP10
 * devices, also follows the channel knob through the CSM manager. start registers this receiver
 * for six key down and up actions, then sets up the CSM listener and the SPCC Sentrify service;
 * stop cancels pending long-press timers and unregisters. onReceive runs the SOS and yellow keys
 * through a shared Handler whose delayed runnables decide between short and long press, while PTT
 * events pass straight through. Knob positions above zero are passed on to the listener minus one.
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

import talvator.icetak.CSMClient;
import talvator.icetak.CSMEventListener;
import talvator.icetak.CSMManager;
import talvator.icetak.SentrifyManager;
import talvator.icetak.ServiceConnectionListener;
import talvator.icetak.SpccServiceProvider;

import com.obbelix.ice.core.hwintegration.HwUtils;
import com.obbelix.ice.core.hwintegration.IHWHandler;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;
import com.sonimtech.spccservice.aidl.RSMInfo;

public class SonimBroadcastReceiver extends BroadcastReceiver implements IHWHandler {
    private final String TAG = SonimBroadcastReceiver.class.getSimpleName();

    private static final String ACTION_SOS_PRESSED = "com.sonim.intent.action.SOS_KEY_DOWN";
    private static final String ACTION_SOS_RELEASED = "com.sonim.intent.action.SOS_KEY_UP";
    private static final String ACTION_PTT_PRESSED = "com.sonim.intent.action.PTT_KEY_DOWN";
    private static final String ACTION_PTT_RELEASED = "com.sonim.intent.action.PTT_KEY_UP";
    private static final String ACTION_YELLOW_PRESSED = "com.sonim.intent.action.YELLOW_KEY_DOWN";
    private static final String ACTION_YELLOW_RELEASED = "com.sonim.intent.action.YELLOW_KEY_UP";
    /**
     * Created lazily on the first SOS or yellow press, so it binds to the looper of the thread
     * that delivers onReceive; both long-press timers are posted to it and stop uses it to cancel
     * them.
     */
    private Handler handler = null;

    private final Context ctx;
    private final IHardwareButtonListener hardwareButtonListener;

    /**
     * Hold time in milliseconds that separates a long press from a short one for the SOS and
     * yellow keys.
     */
    private static final int BUTTON_LONG_PRESS_TIME = 1000;
    /**
     * False only while an SOS press is in progress and its timer has not fired; it starts true so
     * a release with no preceding press shows no toast.
     */
    private boolean sosButtonLongPressHandled = true;
    /**
     * Fires BUTTON_LONG_PRESS_TIME after an SOS press unless the release cancels it first; setting
     * the flag back to true tells the later release that the press was already acted on.
     */
    private final Runnable sosButtonTimer = new Runnable() {
        @Override
        public void run() {
            sosButtonLongPressHandled = true;
            Log.d(TAG, "##HW## Sonim SOS long press received");
            hardwareButtonListener.requestSendEmergencyAlert();
        }
    };
    /**
     * Same rule as the SOS flag: false between a yellow press and either its long-press timer or
     * its release.
     */
    private boolean yellowButtonLongPressHandled = true;
    /**
     * Long-press path of the yellow key: once it fires, the release that follows skips
     * secondaryButtonRelease, so the listener sees press then long press instead of press then
     * release.
     */
    private final Runnable yellowButtonTimer = new Runnable() {
        @Override
        public void run() {
            yellowButtonLongPressHandled = true;
            Log.d(TAG, "##HW## Sonim yellow button long press received");
            hardwareButtonListener.secondaryButtonLongPress();
        }
    };

    private CSMClient csm = null;
    private CSMManager csmManager = null;
    /**
     * Last knob position read from the CSM manager or reported by CSMEvents; -1 until start reads
     * it.
     */
    private long channelPosition = -1;
    /**
     * Current CSM listener; its channel callbacks compare themselves with this field and do
     * nothing once stop has cleared it or a later start has replaced it.
     */
    private CSMEvents csmEvents = null;

    public SonimBroadcastReceiver(Context ctx, IHardwareButtonListener hardwareButtonListener) {
        Log.i(TAG, "##HW## SonimBroadcastReceiver init");
        this.ctx = ctx;
        this.hardwareButtonListener = hardwareButtonListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action == null) { return; }
        switch (action) {
            case ACTION_SOS_PRESSED:
                Log.d(TAG, "##HW## Sonim SOS press received");
                // Trace: a press at 0 ms posts the timer for 1000 ms; a release at 400 ms cancels
                // it and finds the flag still false, so only the toast appears, while a release at
                // 1200 ms finds the flag already set by the timer and shows nothing.
                sosButtonLongPressHandled = false;
                if (handler == null) {
                    handler = new Handler();
                }
                // Cancelling before posting keeps a repeated key-down from leaving two timers
                // queued, which would send the emergency request twice.
                handler.removeCallbacks(sosButtonTimer);
                handler.postDelayed(sosButtonTimer, BUTTON_LONG_PRESS_TIME);
                break;
            case ACTION_SOS_RELEASED:
                Log.d(TAG, "##HW## Sonim SOS release received");
                if (handler != null) {
                    handler.removeCallbacks(sosButtonTimer);
                }
                // Still false here means the timer never ran, so the key was let go before the
                // hold time.
                if (!sosButtonLongPressHandled) {
                    Toast.makeText(context, "Long press for emergency", Toast.LENGTH_SHORT).show();
                }
                sosButtonLongPressHandled = true;
                break;
            case ACTION_PTT_PRESSED:
                Log.d(TAG, "##HW## Sonim PTT press received");
                hardwareButtonListener.requestPttOn();
                break;
            case ACTION_PTT_RELEASED:
                Log.d(TAG, "##HW## Sonim PTT release received");
                hardwareButtonListener.requestPttOff();
                break;
            case ACTION_YELLOW_PRESSED:
                Log.d(TAG, "##HW## Sonim yellow press received");
                // The press is reported at once, before it is known whether it will turn into a
                // long press.
                hardwareButtonListener.secondaryButtonPress();
                yellowButtonLongPressHandled = false;
                if (handler == null) {
                    handler = new Handler();
                }
                handler.removeCallbacks(yellowButtonTimer);
                handler.postDelayed(yellowButtonTimer, BUTTON_LONG_PRESS_TIME);
                break;
            case ACTION_YELLOW_RELEASED:
                Log.d(TAG, "##HW## Sonim yellow release received");
                if (handler != null) {
                    handler.removeCallbacks(yellowButtonTimer);
                }
                // Release is reported only for short presses; after a long press the timer has
                // already set the flag and sent secondaryButtonLongPress.
                if (!yellowButtonLongPressHandled) {
                    hardwareButtonListener.secondaryButtonRelease();
                }
                yellowButtonLongPressHandled = true;
                break;
            default:
                Log.e(TAG, "##HW## Sonim unhandled event: (" + intent.getAction() + "): " + intent);
        }
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Override
    public void start() {
        Log.i(TAG, "##HW## Registering for Sonim button events");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_PTT_PRESSED);
        intentFilter.addAction(ACTION_PTT_RELEASED);
        intentFilter.addAction(ACTION_SOS_PRESSED);
        intentFilter.addAction(ACTION_SOS_RELEASED);
        intentFilter.addAction(ACTION_YELLOW_PRESSED);
        intentFilter.addAction(ACTION_YELLOW_RELEASED);
        // Android 13 added an export flag to registerReceiver; RECEIVER_EXPORTED lets broadcasts
        // sent by other packages reach this receiver, and older releases use the two-argument
        // call.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            ctx.registerReceiver(this, intentFilter, Context.RECEIVER_EXPORTED);
        }else {
            ctx.registerReceiver(this, intentFilter);
        }
        // Knob and SPCC setup runs only when HwUtils reports an XP8 or XP10; on other devices just
        // the key broadcasts are handled.
        if (HwUtils.isDeviceSonimXP8() || HwUtils.isDeviceSonimXP10()) {
            // The connection callback only logs its result; the manager calls below run straight
            // away without waiting for it.
            csm = CSMClient.getInstance(ctx, new ServiceConnectionListener() {
                @Override
                public void onServiceConnectionResult(boolean isConnected) {
                    Log.i(TAG, "##HW## Sonim CSM service connection: " + isConnected);
                }
            });
            csmManager = csm.getCsmManager(ctx);
            if (csmManager != null) {
                csmEvents = new CSMEvents();
                // The listener is stored in csmEvents before it is registered, so its identity
                // check accepts the very first callbacks.
                boolean isRegistered = csmManager.registerEventListener(csmEvents);
                Log.i(TAG, "##HW## Sonim CSM isRegistered: " + isRegistered);
                // Apart from channelPosition, these state reads only feed the log.
                boolean isCSMConnected = csmManager.isConnected();
                Log.i(TAG, "##HW## Sonim CSM isConnected: " + isCSMConnected);
                channelPosition = csmManager.getCurrentChannel();
                Log.i(TAG, "##HW## Sonim CSM currentChannel: " + channelPosition);
                boolean isCSMSwitchedOn = csmManager.isCSMSwitchedOn();
                Log.i(TAG, "##HW## Sonim CSM isCSMSwitchedOn: " + isCSMSwitchedOn);
                boolean isAudioEnabled = csmManager.isAudioEnabled();
                Log.i(TAG, "##HW## Sonim CSM isAudioEnabled: " + isAudioEnabled);
                boolean isUIEnable = csmManager.isUIEnabled();
                Log.i(TAG, "##HW## Sonim CSM isUIEnabled: " + isUIEnable);

                // Initial channel sync happens only when registration succeeded and the knob
                // reports a position above zero; position 3 selects index 2, while 0 or -1 leaves
                // the listener's channel untouched and the CSM UI setting unchanged.
                if (isRegistered) {
                    if (channelPosition > 0) {
                        csmManager.setUIEnabled(false);
                        Log.i(TAG, "##HW## Sonim CSM channel init: " + channelPosition);
                        hardwareButtonListener.channelSelectIndex(channelPosition - 1);
                    }
                }

            } else {
                Log.e(TAG, "##HW## Sonim CSM failure: csmManager is null");
            }
            Log.i(TAG, "##HW## Sonim SPCC package: " + ctx.getPackageName());
            SpccServiceProvider spccServiceProvider = SpccServiceProvider.getInstance(ctx);
            if (spccServiceProvider != null) {
                if (spccServiceProvider.isServiceConnected()) {
                    Log.i(TAG, "##HW## SPCC service is connected");
                    // The service is fetched by numeric id and cast; a null result, a disconnected
                    // service or a null provider only produces a log entry, so start still returns
                    // normally.
                    SentrifyManager sentrifyMgr = (SentrifyManager) spccServiceProvider.getService(8);
                    if (sentrifyMgr != null) {
                        try {
                            sentrifyMgr.enableService(true);
                            sentrifyMgr.setAppPrivileges(ctx.getPackageName(),false, true, true);
                            Log.i(TAG, "##HW## SPCC Sentrify isEnabled: " + sentrifyMgr.isEnabled());
                            Log.i(TAG, "##HW## SPCC Sentrify isPrivilegedApplication: " + sentrifyMgr.isPrivilegedApplication(ctx.getPackageName()));
                            Log.i(TAG, "##HW## SPCC Sentrify getAppPrivileges: " + sentrifyMgr.getAppPrivileges(ctx.getPackageName()));
                        } catch (SecurityException ex) {
                            Log.e(TAG, "##HW## Exception " + ex.getClass().getSimpleName() + " during sentrifyMgr.enableService: "
                                    + ex.getMessage());
                            ex.printStackTrace();
                        }
                    } else { Log.w(TAG, "##HW## SPCC Sentrify service is null"); }
                } else { Log.w(TAG, "##HW## SPCC service is not connected"); }
            } else { Log.e(TAG, "##HW## SPCC service provider is null"); }
        }
    }

    @Override
    public void stop() {
        // Clearing the field first makes any CSM channel or connect callbacks that still arrive
        // return early through their identity check.
        csmEvents = null;
        // A null handler means no SOS or yellow press ever arrived, so no timer can be pending.
        if (handler != null) {
            handler.removeCallbacks(sosButtonTimer);
            handler.removeCallbacks(yellowButtonTimer);
        }
        // unregisterReceiver throws IllegalArgumentException when this receiver is not registered,
        // for example stop without start or a second stop; the catch turns that into a log entry.
        try {
            Log.i(TAG, "##HW## Deregistering for Sonim button events");
            ctx.unregisterReceiver(this);
        } catch (Exception e) {
            Log.e(TAG, "##HW## Exception " + e.getClass().getSimpleName() + " unregistering SonimBroadcastReceiver: " + e.getMessage());
        }
    }

    /**
     * Receives knob and accessory events from the CSM manager; channel-change and connect
     * callbacks first check that they belong to the current csmEvents, while the on, off and
     * disconnect callbacks only log.
     */
    class CSMEvents extends CSMEventListener {
        @Override
        public void onCSMChannelChanged(int pos) {
            super.onCSMChannelChanged(pos);
            if (this != csmEvents) { return; }
            channelPosition = pos;
            Log.i(TAG, "##HW## Sonim CSM channel change: " + channelPosition);
            // Position 0 also takes the ignore branch; position 1 maps to index 0.
            if (channelPosition > 0) {
                hardwareButtonListener.channelSelectIndex(channelPosition - 1);
            } else {
                Log.i(TAG, "##HW## Sonim CSM channel change: Ignoring channel position because < 0");
            }
        }

        @Override
        public void onCSMChannelOff() {
            Log.i(TAG, "##HW## Sonim CSM channel off");
            super.onCSMChannelOff();
        }

        @Override
        public void onCSMChannelOn() {
            Log.i(TAG, "##HW## Sonim CSM channel on");
            super.onCSMChannelOn();
        }

        @Override
        public void onCSMConnected(RSMInfo rsmInfo) {
            super.onCSMConnected(rsmInfo);
            if (this != csmEvents) { return; }
            if (rsmInfo != null) {
                Log.i(TAG, "##HW## Sonim CSM connected: knobID = " + rsmInfo.a +
                        ", knobType = " + rsmInfo.d + ", isPosIndicatorAvailable = " + rsmInfo.c);
                // The position is read fresh from the manager on every connect rather than taken
                // from channelPosition, so the listener's channel is set again after each
                // reconnect.
                if (csmManager != null) {
                    channelPosition = csmManager.getCurrentChannel();
                    Log.i(TAG, "##HW## Sonim CSM channel init: " + channelPosition);
                    if (channelPosition > 0) {
                        hardwareButtonListener.channelSelectIndex(channelPosition - 1);
                    } else {
                        Log.i(TAG, "##HW## Sonim CSM channel init: Ignoring channel position because < 0");
                    }
                } else {
                    Log.e(TAG, "##HW## Sonim CSM csmManager is NULL");
                }
            } else {
                Log.i(TAG, "##HW## Sonim CSM connected");
            }
        }

        @Override
        public void onCSMDisconnected() {
            Log.i(TAG, "##HW## Sonim CSM disconnected");
            super.onCSMDisconnected();
        }
    }
}
