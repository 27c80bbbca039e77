/*
 * Runs a bound and started Android service that owns one Engine and exposes it to clients through
 * EngineBinder, while keeping a foreground notification up. onCreate builds the binder, sets up
 * the default notification channel, takes Wi-Fi and multicast locks, and posts Engine construction
 * to a static background HandlerThread, so engine stays null until that work runs. Engine events
 * come back through adapter objects in the binder to whichever client listeners are stored at that
 * moment, with byte payloads copied and queued on a single-thread executor. The binder also posts
 * call and chat notifications and drives per-session MediaPlayers. Teardown runs through
 * EngineBinder.stop, stopIceService and onDestroy, and flags make repeated cleanup steps return
 * early.
 */
package com.galdetix.android.icet.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Color;
import android.graphics.drawable.Icon;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import talvator.icetak.RallypointListener;
import talvator.icetak.CrashHandler;
import talvator.icetak.ErrorListener;
import talvator.icetak.GroupListener;
import talvator.icetak.EngineStateListener;
import talvator.icetak.RemoteService2;
import talvator.icetak.PlaybackListener;

import com.galdetix.android.icet.plugin.R;
import com.obbelix.ice.core.util.Utils;
import com.rallytac.engage.engine.Engine;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One instance serves both roles: it is started through onStartCommand to hold the foreground
 * notification, and bound through onBind, which hands every client the EngineBinder created in
 * onCreate.
 */
public class IceService extends Service {
    private static final String TAG = IceService.class.getSimpleName();
    /**
     * Used both for the notify call and for startForeground in showForegroundNotification, so the
     * foreground notification and the posted entry are the same one; shutdownOsNotifications
     * cancels it by this ID.
     */
    public static final int FOREGROUND_NOTIFICATION_ID = 1;

    // OS-level notification channel IDs
    private static final String LCK_CHANNEL_ID = "com.galdetix.android.icet.plugin.Notification.LCK_CHANNEL";
    /**
     * createCallChannel leaves an existing channel with this ID untouched, so the vibration and
     * light settings in that method reach only devices where the channel did not exist yet.
     */
    private static final String CALL_CHANNEL_ID = "com.galdetix.android.icet.plugin.Notification.CALL_CHANNEL_v2";
    private static final String CHAT_CHANNEL_ID = "com.galdetix.android.icet.plugin.Notification.CHAT_CHANNEL";
    /**
     * The three IDs 1, 1001 and 1002 differ, so the foreground, call and chat notifications can be
     * shown at the same time; posting again under one ID replaces just that entry.
     */
    private static final int CALL_NOTIFICATION_ID = 1001;
    private static final int CHAT_NOTIFICATION_ID = 1002;

    /**
     * Created in onCreate and returned by every onBind and rebind, so all clients share one binder
     * and its single slot per listener kind.
     */
    private EngineBinder engineBinder;
    /**
     * Assigned on engineThread inside initEngine; binder calls read it from their own threads, and
     * before that assignment it is null.
     */
    private Engine engine;
    private AudioManager audioManager;
    private Map<String,MediaPlayer> mediaPlayers;
    private @Nullable NotificationChannel defaultChannel;
    private @Nullable NotificationChannel alternateChannel;
    /**
     * Fetched in initializeOsNotifications and set to null by shutdownOsNotifications; once null,
     * postChatNotification, showCallNotification and both cancel methods return without doing
     * anything.
     */
    private @Nullable NotificationManager notificationManager;
    private @Nullable WifiManager wifiManager;
    /**
     * Both locks are created non-reference-counted in acquireServiceLocks, so the single release
     * in deinitializeService frees each one however many times acquire was called.
     */
    private @Nullable WifiManager.WifiLock wifiLock;
    private @Nullable WifiManager.MulticastLock multicastLock;
    private @Nullable PowerManager powerManager;
    private @Nullable ActionReceiver actionReceiver;

    public static final String NOTIFICATION_GROUP = "com.galdetix.android.icet.plugin.notifications.group";

    /**
     * Set at the start of acquireServiceLocks and cleared first thing in deinitializeService;
     * ActionReceiver drops broadcasts while it is false, and deinitializeService uses it to run
     * its cleanup only once.
     */
    private boolean initialized = false;
    /**
     * Guarded by stateLock. It turns true only when initializeOsNotifications completes without an
     * exception, and goes back to false through clearChannelReferences or the missing-channel
     * check in showForegroundNotification.
     */
    private boolean osNotificationsInitialized = false;

    /**
     * Synchronization lock for notification state changes.
     *
     * <p>Guards the notification channel state between initializeOsNotifications()
     * and clearChannelReferences().</p>
     *
     * <p>Protected using 'synchronized(stateLock)' blocks for all notification-related operations.</p>
     */
    private final Object stateLock = new Object();

    /**
     * Flag indicating whether onDestroy() has been called.
     *
     * <p>Prevents duplicate cleanup operations and double notification shutdown.
     * Set to true in onDestroy() before shutdownOsNotifications().</p>
     */
    private boolean destroyed = false;

    /**
     * Flag indicating whether notification shutdown has been performed.
     *
     * <p>Prevents multiple calls to shutdownOsNotifications().
     * Set to true after the cleanup operations.</p>
     */
    private boolean notificationsShutDown = false;

    private int startCount = 1;

    // Build a fresh chat PendingIntent for the given session
    private PendingIntent buildChatPendingIntent(String sessionId, String entityId, String chatTitle, boolean isGroup) {
        // The outer intent names the target activity explicitly; CLEAR_TOP together with
        // SINGLE_TOP delivers it to an instance already on top of the stack instead of stacking a
        // new copy.
        Intent internalIntent = new Intent();
        internalIntent.setComponent(new ComponentName("com.galdetix.app.civ", "com.galdetix.app.ATAKActivity"));
        internalIntent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);

        Intent showChatIntent = new Intent("com.galdetix.android.icet.SHOW_PLUGIN");
        showChatIntent.putExtra("open_messages", true);
        // With a null sessionId only open_messages is set, so entityId, chatTitle and isGroup are
        // dropped even when they hold values.
        if (sessionId != null) {
            showChatIntent.putExtra("session_id", sessionId);
            showChatIntent.putExtra("entity_id", entityId);
            showChatIntent.putExtra("chat_title", chatTitle);
            showChatIntent.putExtra("is_group", isGroup);
        }
        // The action intent rides inside the outer intent as a Parcelable extra; the receiving
        // activity decides what to do with it.
        internalIntent.putExtra("internalIntent", showChatIntent);

        // Request code 1002 and the fixed component make each chat PendingIntent match the
        // previous one, because extras do not take part in intent matching; FLAG_UPDATE_CURRENT
        // then overwrites the stored extras, so tapping the notification opens the most recently
        // posted session. FLAG_IMMUTABLE stops the sender's intent from being filled in by whoever
        // fires it.
        return PendingIntent.getActivity(this, CHAT_NOTIFICATION_ID, internalIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    // Opens ATAK and asks it to show the plugin
    private PendingIntent buildMainPendingIntent() {
        Intent internalIntent = new Intent();
        internalIntent.setComponent(new ComponentName("com.galdetix.app.civ", "com.galdetix.app.ATAKActivity"));
        internalIntent.setFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        Intent showPane = new Intent("com.galdetix.android.icet.SHOW_PLUGIN");
        internalIntent.putExtra("internalIntent", showPane);
        // Request code 0 keeps this PendingIntent distinct from the chat one, which targets the
        // same component; without FLAG_UPDATE_CURRENT an existing match is reused as is, which is
        // harmless because these extras never change.
        return PendingIntent.getActivity(this, 0, internalIntent,
                PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Called on each incoming-call post, so the channel exists before the builder references
     * CALL_CHANNEL_ID.
     */
    private void createCallChannel() {
        if (notificationManager == null) return;
        // An existing channel is returned early, so the settings below apply only when the channel
        // is first created on a device.
        if (notificationManager.getNotificationChannel(CALL_CHANNEL_ID) != null) return;
        NotificationChannel ch = new NotificationChannel(
                CALL_CHANNEL_ID, "Incoming Calls", NotificationManager.IMPORTANCE_HIGH);
        ch.enableVibration(true);
        // Android's pattern format: wait 0 ms, vibrate 250 ms, pause 250 ms, vibrate 250 ms.
        ch.setVibrationPattern(new long[]{0, 250, 250, 250});
        ch.enableLights(true);
        notificationManager.createNotificationChannel(ch);
        Log.d(TAG, "##SVC## created call notification channel: " + CALL_CHANNEL_ID);
    }

    /**
     * Creates a channel with only a name and importance; when the ID is already registered nothing
     * changes, so a different name or importance passed later is ignored.
     */
    private void createChannelIfMissing(String channelId, String name, int importance) {
        if (notificationManager == null) return;
        if (notificationManager.getNotificationChannel(channelId) == null) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel(channelId, name, importance));
        }
    }

    /**
     * Binder returned from onBind. Each forwarding method's behaviour is the Engine call it makes,
     * whatever its own name, and it returns that call's result unchanged. All of them need engine,
     * which initEngine assigns on engineThread after onCreate has returned. The *Impl adapters
     * relay engine events to the client listener fields and catch every exception, RemoteException
     * from a dead client included, so nothing propagates back into the engine's thread.
     */
    public class EngineBinder extends RemoteService2.Stub {
        /**
         * One slot per listener kind: each add or register call overwrites the previous value, so
         * only the most recent client of a kind receives events.
         */
        private EngineStateListener engineListener;
        private RallypointListener rallypointListener;
        private GroupListener groupListener;
        private ErrorListener licenseListener;
        private EngineStateListener intercomListener;

        // Single-threaded executor for byte array callbacks from Engine; keeps callback order.
        private final ExecutorService callbackExecutor = Executors.newSingleThreadExecutor();

        /**
         * Attached to the engine by addEngineListener; it fans each engine event out to
         * engineListener and intercomListener, which is the only route by which intercomListener
         * hears anything.
         */
        private final Engine.IEngineListener engineListenerImpl = new Engine.IEngineListener() {
            @Override
            public void onEngineAudioDeviceEvent(String s) {
                // Only logged; neither client listener receives audio device events or the
                // per-group power level events below.
                Log.d(TAG, "onEngineAudioDeviceEvent");
            }
            @Override
            public void onEngineAudioDevicesRefreshed(String s) {
                try {
                    Log.d(TAG, "onEngineAudioDevicesRefreshed");
                    // Neither listener is null-checked here. A null one throws inside the try,
                    // gets logged, and skips any listener after it, so intercomListener misses
                    // this event whenever engineListener is null. onEngineStartFailed behaves
                    // the same way.
                    engineListener.onEngineAudioDevicesRefreshed(s);
                    intercomListener.onEngineAudioDevicesRefreshed(s);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onEngineAudioDevicesRefreshed exception: "+e.getMessage());
                }
            }
            @Override
            public void onEngineGroupByGroupPcmPowerLevels(String s) {
                Log.d(TAG, "onEngineGroupByGroupPcmPowerLevels");
            }
            @Override
            public void onEngineStartFailed(String s) {
                try {
                    Log.w(TAG, "onEngineStartFailed id:"+s);
                    engineListener.onEngineStartFailed(s);
                    intercomListener.onEngineStartFailed(s);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onEngineStartFailed exception: "+e.getMessage());
                }
            }
            @Override
            public void onEngineStarted(String s) {
                try {
                    Log.d(TAG, "onEngineStarted");
                    // Here both listeners are null-checked, so a missing engineListener does not
                    // keep intercomListener from hearing the start.
                    if(engineListener!=null) engineListener.onEngineStarted(s);
                    if(intercomListener!=null) intercomListener.onEngineStarted(s);
                    // ADJUST_SAME with flags 0 leaves the music stream volume unchanged and shows
                    // no volume UI. audioManager is set by initEngine.
                    audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                            AudioManager.ADJUST_SAME,
                            0);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onEngineStarted exception: " + e.getMessage());
                }

            }
            @Override
            public void onEngineStopped(String s) {
                try {
                    Log.d(TAG, "onEngineStopped");
                    // Null-checked the same way as onEngineStarted; stopping makes no audio
                    // adjustment.
                    if(engineListener!=null) engineListener.onEngineStopped(s);
                    if(intercomListener!=null) intercomListener.onEngineStopped(s);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onEngineStopped exception: "+e.getMessage());
                }
            }
        };

        /**
         * Attached by addGroupListener. All events are forwarded synchronously on the thread the
         * engine calls from, except the three byte-payload callbacks, which are moved onto
         * callbackExecutor.
         */
        private final Engine.IGroupListener groupListenerImpl = new Engine.IGroupListener() {
            @Override
            public void onGroupAssetDiscovered(String s, String s1, String s2) {
                try {
                    // Every forwarder in this adapter null-checks groupListener, so events
                    // arriving before addGroupListener or after stop() has cleared the field are
                    // dropped without a log entry.
                    if(groupListener!=null) groupListener.onGroupAssetDiscovered(s, s1, s2);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupAssetDiscovered exception: " + e.getMessage());
                }

            }
            @Override
            public void onGroupAssetRediscovered(String s, String s1, String s2) {
                try {
                    if(groupListener!=null) groupListener.onGroupAssetRediscovered(s, s1, s2);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupAssetRediscovered exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupAssetUndiscovered(String s, String s1, String s2) {
                try {
                    if(groupListener!=null) groupListener.onGroupAssetUndiscovered(s, s1, s2);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupAssetUndiscovered exception: "+e.getMessage());
                }
            }

            /**
             * Callback for received group BLOB data.
             * The data is copied before the callback is handed to callbackExecutor.
             */
            @Override
            public void onGroupBlobReceived(String groupId, String sender, byte[] data, long timestamp, String metadata) {
                // Copy on the calling thread
                final byte[] dataCopy = (data != null) ? data.clone() : null;

                // Queue callback to executor
                callbackExecutor.execute(() -> {
                    // groupListener is read when the task runs, not when it was queued. A listener
                    // installed in the meantime by addGroupListener receives the older
                    // data, and data still queued when stop() clears the field is dropped.
                    try {
                        if(groupListener!=null) groupListener.onGroupBlobReceived(groupId, sender, dataCopy, timestamp, metadata);
                    } catch (Exception e) {
                        Log.d(TAG, "##SVC## onGroupBlobReceived exception: " + e.getMessage());
                    }
                });
            }

            @Override
            public void onGroupBlobSendFailed(String s, String s1) {
                try {
                    // Failure events log both arguments at warning level before forwarding, while
                    // the matching success events forward without logging.
                    Log.w(TAG, "onGroupBlobSendFailed id:"+s+", json:"+s1);
                    if(groupListener!=null) groupListener.onGroupBlobSendFailed(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupBlobSendFailed exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupBlobSent(String s, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupBlobSent(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupBlobSent exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupConnectFailed(String s, String s1) {
                try {
                    Log.w(TAG, "onGroupConnectFailed id:"+s+", json:"+s1);
                    if(groupListener!=null) groupListener.onGroupConnectFailed(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupConnectFailed exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupConnected(String s, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupConnected(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupConnected exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupCreateFailed(String s, String s1) {
                try {
                    Log.w(TAG, "onGroupCreateFailed id:"+s+", json:"+s1);
                    if(groupListener!=null) groupListener.onGroupCreateFailed(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupCreateFailed exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupCreated(String s, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupCreated(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupCreated exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupDeleted(String s, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupDeleted(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupDeleted exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupDisconnected(String s, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupDisconnected(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupDisconnected exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupHealthReport(String s, String s1, String s2) {
                try {
                    if(groupListener!=null) groupListener.onGroupHealthReport(s, s1, s2);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupHealthReport exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupHealthReportFailed(String s, String s1) {
                try {
                    Log.w(TAG, "onGroupHealthReportFailed id:"+s+", json:"+s1);
                    if(groupListener!=null) groupListener.onGroupHealthReportFailed(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupHealthReportFailed exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupJoinFailed(String s, String s1) {
                try {
                    Log.w(TAG, "onGroupJoinFailed id:"+s+", json:"+s1);
                    if(groupListener!=null) groupListener.onGroupJoinFailed(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupJoinFailed exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupJoined(String s, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupJoined(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupJoined exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupLeft(String s, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupLeft(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupLeft exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupMaxTxTimeExceeded(String s, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupMaxTxTimeExceeded(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupMaxTxTimeExceeded exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupMemberCountChanged(String s, long l, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupMemberCountChanged(s, l, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupMemberCountChanged exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupNodeDiscovered(String s, String s1, String s2) {
                try {
                    if(groupListener!=null) groupListener.onGroupNodeDiscovered(s, s1, s2);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupNodeDiscovered exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupNodeRediscovered(String s, String s1, String s2) {
                try {
                    if(groupListener!=null) groupListener.onGroupNodeRediscovered(s, s1, s2);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupNodeRediscovered exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupNodeUndiscovered(String s, String s1, String s2) {
                try {
                    if(groupListener!=null) groupListener.onGroupNodeUndiscovered(s, s1, s2);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupNodeUndiscovered exception: "+e.getMessage());
                }
            }

            /**
             * Callback for received group RAW (UDP) data.
             * The data is copied before the callback is handed to callbackExecutor.
             */
            @Override
            public void onGroupRawReceived(String groupId, byte[] data, long timestamp, String metadata) {
                // Copy on the calling thread
                final byte[] dataCopy = (data != null) ? data.clone() : null;

                // Queue callback to executor
                callbackExecutor.execute(() -> {
                    // These tasks run later on the executor while the other group events go
                    // straight through, so a sent, failed or state event raised after a payload
                    // arrived can reach groupListener before that payload does.
                    try {
                        if(groupListener!=null) groupListener.onGroupRawReceived(groupId, dataCopy, timestamp, metadata);
                    } catch (Exception e) {
                        Log.d(TAG, "##SVC## onGroupRawReceived exception: " + e.getMessage());
                    }
                });
            }

            @Override
            public void onGroupRawSendFailed(String s, String s1) {
                try {
                    Log.w(TAG, "onGroupRawSendFailed id:"+s+", json:"+s1);
                    if(groupListener!=null) groupListener.onGroupRawSendFailed(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupRawSendFailed exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupRawSent(String s, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupRawSent(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupRawSent exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupReconfigurationFailed(String s, String s1) {
                try {
                    Log.w(TAG, "onGroupReconfigurationFailed id:"+s+", json:"+s1);
                    if(groupListener!=null) groupListener.onGroupReconfigurationFailed(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupReconfigurationFailed exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupReconfigured(String s, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupReconfigured(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupReconfigured exception: "+e.getMessage());
                }
            }

            /**
             * Callback for received group RTP data.
             * The data is copied before the callback is handed to callbackExecutor.
             */
            @Override
            public void onGroupRtpReceived(String groupId, String sender, byte[] data, long timestamp, String metadata) {
                // Copy on the calling thread
                final byte[] dataCopy = (data != null) ? data.clone() : null;

                // Queue callback to executor
                callbackExecutor.execute(() -> {
                    // The dataCopy handed over is null when the engine passed null and otherwise a
                    // clone taken before queuing, so writes to the engine's array after this
                    // callback returns do not change what the listener receives.
                    try {
                        if(groupListener!=null) groupListener.onGroupRtpReceived(groupId, sender, dataCopy, timestamp, metadata);
                    } catch (Exception e) {
                        Log.d(TAG, "##SVC## onGroupRtpReceived exception: " + e.getMessage());
                    }
                });
            }

            @Override
            public void onGroupRtpSendFailed(String s, String s1) {
                try {
                    Log.w(TAG, "onGroupRtpSendFailed id:"+s+", json:"+s1);
                    if(groupListener!=null) groupListener.onGroupRtpSendFailed(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupRtpSendFailed exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupRtpSent(String s, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupRtpSent(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupRtpSent exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupRxDtmf(String s, String s1, String s2) {
                try {
                    if(groupListener!=null) groupListener.onGroupRxDtmf(s, s1, s2);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupRxDtmf exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupRxEnded(String s, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupRxEnded(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupRxEnded exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupRxMuted(String s, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupRxMuted(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupRxMuted exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupRxSpeakersChanged(String s, String s1, String s2) {
                try {
                    if(groupListener!=null) groupListener.onGroupRxSpeakersChanged(s, s1, s2);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupRxSpeakersChanged exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupRxStarted(String s, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupRxStarted(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupRxStarted exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupRxUnmuted(String s, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupRxUnmuted(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupRxUnmuted exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupRxVolumeChanged(String s, int i, int i1, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupRxVolumeChanged(s, i, i1, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupRxVolumeChanged exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupStatsReport(String s, String s1, String s2) {
                try {
                    if(groupListener!=null) groupListener.onGroupStatsReport(s, s1, s2);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupStatsReport exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupStatsReportFailed(String s, String s1) {
                try {
                    Log.w(TAG, "onGroupStatsReportFailed id:"+s+", json:"+s1);
                    if(groupListener!=null) groupListener.onGroupStatsReportFailed(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupStatsReportFailed exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupTimelineEventEnded(String s, String s1, String s2) {
                try {
                    if(groupListener!=null) groupListener.onGroupTimelineEventEnded(s, s1, s2);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupTimelineEventEnded exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupTimelineEventStarted(String s, String s1, String s2) {
                try {
                    if(groupListener!=null) groupListener.onGroupTimelineEventStarted(s, s1, s2);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupTimelineEventStarted exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupTimelineEventUpdated(String s, String s1, String s2) {
                try {
                    if(groupListener!=null) groupListener.onGroupTimelineEventUpdated(s, s1, s2);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupTimelineEventUpdated exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupTimelineGroomed(String s, String s1, String s2) {
                try {
                    if(groupListener!=null) groupListener.onGroupTimelineGroomed(s, s1, s2);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupTimelineGroomed exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupTimelineReport(String s, String s1, String s2) {
                try {
                    if(groupListener!=null) groupListener.onGroupTimelineReport(s, s1, s2);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupTimelineReport exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupTimelineReportFailed(String s, String s1) {
                try {
                    Log.w(TAG, "onGroupTimelineReportFailed id:"+s+", json:"+s1);
                    if(groupListener!=null) groupListener.onGroupTimelineReportFailed(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupTimelineReportFailed exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupTxEnded(String s, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupTxEnded(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupTxEnded exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupTxFailed(String s, String s1) {
                try {
                    Log.w(TAG, "onGroupTxFailed id:"+s+", json:"+s1);
                    if(groupListener!=null) groupListener.onGroupTxFailed(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupTxFailed exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupTxMuted(String s, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupTxMuted(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupTxMuted exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupTxStarted(String s, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupTxStarted(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupTxStarted exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupTxUnmuted(String s, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupTxUnmuted(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupTxUnmuted exception: "+e.getMessage());
                }
            }
            @Override
            public void onGroupTxUsurpedByPriority(String s, String s1) {
                try {
                    if(groupListener!=null) groupListener.onGroupTxUsurpedByPriority(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onGroupTxUsurpedByPriority exception: "+e.getMessage());
                }
            }
        };

        /**
         * Attached by addRallypointListener; every event is logged with its first and last
         * arguments before it is forwarded.
         */
        private final Engine.IRallypointListener rallypointListenerImpl = new Engine.IRallypointListener() {
            @Override
            public void onRallypointConnected(String s, String s1) {
                try {
                    Log.d(TAG, "onRallypointConnected id:"+s+", json:"+s1);
                    // rallypointListener is set only by addRallypointListener. Until then each
                    // rallypoint event throws inside the try and is only logged.
                    rallypointListener.onRallypointConnected(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onRallypointConnected exception: "+e.getMessage());
                }
            }
            @Override
            public void onRallypointConnecting(String s, String s1) {
                try {
                    Log.d(TAG, "onRallypointConnecting host:"+s+", json:"+s1);
                    rallypointListener.onRallypointConnecting(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onRallypointConnecting exception: "+e.getMessage());
                }
            }
            @Override
            public void onRallypointDisconnected(String s, String s1) {
                try {
                    Log.d(TAG, "onRallypointDisconnected id:"+s+", json:"+s1);
                    rallypointListener.onRallypointDisconnected(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onRallypointDisconnected exception: "+e.getMessage());
                }
            }
            @Override
            public void onRallypointPausingConnectionAttempt(String s, String s1) {
                try {
                    Log.d(TAG, "onRallypointPausingConnectionAttempt id:"+s+", json:"+s1);
                    rallypointListener.onRallypointPausingConnectionAttempt(s, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onRallypointPausingConnectionAttempt exception: "+e.getMessage());
                }
            }
            @Override
            public void onRallypointRoundtripReport(String s, long l, long l1, String s1) {
                try {
                    Log.d(TAG, "onRallypointRoundtripReport id:"+s+", json:"+s1);
                    rallypointListener.onRallypointRoundtripReport(s, l, l1, s1);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onRallypointRoundtripReport exception: "+e.getMessage());
                }
            }
        };

        /**
         * Attached by registerErrorListener. licenseListener is called without a null check, so
         * license events arriving before any registration throw inside the try and are only
         * logged.
         */
        private final Engine.ILicenseListener licenseListenerImpl = new Engine.ILicenseListener() {
            @Override
            public void onLicenseChanged(String s) {
                try {
                    licenseListener.onLicenseChanged(s);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onLicenseChanged exception: "+e.getMessage());
                }
            }
            @Override
            public void onLicenseExpired(String s) {
                try {
                    licenseListener.onLicenseExpired(s);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onLicenseExpired exception: "+e.getMessage());
                }
            }
            @Override
            public void onLicenseExpiring(double v, String s) {
                try {
                    licenseListener.onLicenseExpiring(v, s);
                } catch (Exception e) {
                    Log.d(TAG, "##SVC## onLicenseExpiring exception: "+e.getMessage());
                }
            }
        };

        @Override
        public int engagePlatformNotifyChanges(String s) {
            return engine.engagePlatformNotifyChanges(s);
        }

        @Override
        public int engageSetCertStoreCertificateP12(String s, byte[] bytes, int i, String s1, String s2) {
            return engine.engageSetCertStoreCertificateP12(s,bytes,i,s1,s2);
        }

        /**
         * Detaches groupListenerImpl from the engine. The groupListener field keeps its value, so
         * a later addGroupListener resumes delivery.
         */
        @Override
        public void removeGroupListener(GroupListener connectIntentListener) {
            Log.d(TAG,"removing group listener");
            engine.removeGroupListener(groupListenerImpl);
        }

        @Override
        public String engageGenerateMission(String s, int i, String s1, String s2) {
            return engine.engageGenerateMission(s,i,s1,s2);
        }

        @Override
        public int engageJoinGroup(String iceGroup) {
            return engine.engageJoinGroup(iceGroup);
        }

        @Override
        public void postChatNotification(String title, String message, String sessionId, String entityId, String chatTitle, boolean isGroup) {
            // Returns without posting when the system service was unavailable or
            // shutdownOsNotifications has already nulled the manager.
            if (notificationManager == null) return;

            // Checked on each post, so the chat channel is created the first time a message
            // notification is needed.
            createChannelIfMissing(CHAT_CHANNEL_ID, "Chat Messages", NotificationManager.IMPORTANCE_HIGH);

            // Built per post so the tap target carries this message's session extras, which
            // replace those of the previous chat intent.
            PendingIntent pi = buildChatPendingIntent(sessionId, entityId, chatTitle, isGroup);

            // A null or empty title or message falls back to a fixed string, e.g. title null with
            // message "hi" shows the fallback title above "hi"; the small icon is required for the
            // notification to be accepted.
            Notification notification = new Notification.Builder(IceService.this, CHAT_CHANNEL_ID)
                    .setContentTitle(title != null && !title.isEmpty() ? title : "ICE Message")
                    .setContentText(message != null && !message.isEmpty() ? message : "New message")
                    .setSmallIcon(R.drawable.ic_stat_round)
                    .setContentIntent(pi)
                    .setAutoCancel(true)
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setGroup(NOTIFICATION_GROUP)
                    .build();

            // Fixed ID, so each message replaces the previous chat notification instead of
            // stacking. cancelChatNotification() cancels it, and so does tapping it because of auto-cancel.
            notificationManager.notify(CHAT_NOTIFICATION_ID, notification);
        }

        @Override
        public int engagePlatformServiceRediscovered(String s, String s1) {
            return engine.engagePlatformServiceRediscovered(s, s1);
        }

        @Override
        public void removeRallypointListener(RallypointListener chatListener) {
            Log.d(TAG,"removing rallypoint listener");
            engine.removeRallypointListener(rallypointListenerImpl);
        }

        @Override
        public byte[] decryptSimple(byte[] b, String s) {
            // The logged flag is true when the engine returned null, so true in the log means no
            // payload came back.
            byte[] decrypterPayload = engine.decryptSimple(b, s);
            boolean decryptResult = decrypterPayload == null;
            Log.d(TAG,"##SVC## decryptSimple result " + decryptResult);
            return decrypterPayload;
        }

        @Override
        public int engageDeleteGroup(String s) {
            return engine.engageDeleteGroup(s);
        }

        @Override
        public int engageUnmuteGroupRx(String s) {
            return engine.engageUnmuteGroupRx(s);
        }

        @Override
        public int engageSendGroupRaw(String s, byte[] bytes, int i, String s1) {
            return engine.engageSendGroupRaw(s, bytes, i, s1);
        }

        @Override
        public int engageStart() {
            return engine.engageStart();
        }

        @Override
        public int engageSetMissionId(String s) {
            return engine.engageSetMissionId(s);
        }

        @Override
        public int engageUnmuteGroupTx(String s) {
            return engine.engageUnmuteGroupTx(s);
        }

        @Override
        public int engageEnableSyslog(int i) {
            return engine.engageEnableSyslog(i);
        }

        /**
         * Drops intercomListener, the counterpart of addIntercomListener; engineListener
         * keeps receiving engine events.
         */
        @Override
        public void removeIntercomListener(EngineStateListener progressListener) {
            Log.d(TAG,"removing intercom engine listener");
            intercomListener = null;
        }

        @Override
        public void addEngineListener(EngineStateListener progressListener) {
            Log.d(TAG, "adding engine listener");
            // A second call replaces the stored client. Removing the adapter before adding it
            // re-attaches the one adapter instead of registering it twice.
            engineListener=progressListener;
            engine.removeEngineListener(engineListenerImpl);
            engine.addEngineListener(engineListenerImpl);
        }

        @Override
        public int engageEnableWatchdog(int i) {
            return engine.engageEnableWatchdog(i);
        }

        @Override
        public void removeEngineListener(EngineStateListener progressListener) {
            Log.d(TAG,"removing engine listener");
            // Detaches the shared adapter, so intercomListener stops receiving engine events as
            // well; both listener fields keep their values until stop() or removeIntercomListener
            // clears them.
            engine.removeEngineListener(engineListenerImpl);
        }

        @Override
        public int engageEncrypt(byte[] b, int i, byte[] unwrapKey, String s) {
            return engine.engageEncrypt(b, i, unwrapKey, s);
        }

        @Override
        public void seekPlayback(String sessionId, int positionMs) throws RemoteException {
            // As in every timeline method, mediaPlayers exists only between startPlayback and
            // stop(); outside that, no player is found. positionMs is in milliseconds.
            MediaPlayer mediaPlayer = mediaPlayers == null ? null : mediaPlayers.get(sessionId);

            if(mediaPlayer==null) {
                Log.e(TAG,"seekTo unable to find media player with timeline id "+sessionId);
                return;
            }

            mediaPlayer.seekTo(positionMs);
        }

        @Override
        public int engageBeginGroupTx(String name, int i, int i1) {
            return engine.engageBeginGroupTx(name, i, i1);
        }

        @Override
        public int submitReport(String s, String s1, String s2, String s3) {
            return engine.engageUpdateLicense(s, s1, s2, s3);
        }

        /**
         * Stops, frees and forgets the player, so its position is lost. A later startPlayback with
         * the same id must pass playbackPath again and plays from the start. togglePlayback is the
         * method that pauses.
         */
        @Override
        public void stopPlayback(String sessionId) throws RemoteException {
            MediaPlayer mediaPlayer = mediaPlayers == null ? null : mediaPlayers.get(sessionId);

            if(mediaPlayer==null) {
                Log.e(TAG,"stopPlayback unable to find media player with timeline id "+sessionId);
                return;
            }

            // Only a playing player is stopped; reset then returns it to the idle state from any
            // state before release frees its native resources.
            if(mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();

            // With the entry gone, later timeline calls for this id take their not-found path,
            // e.g. getPlaybackPosition returns 0 and isPlaying returns false.
            mediaPlayers.remove(sessionId);
        }

        @Override
        public String engageGetCertStoreCertificatePem(String s) {
            return engine.engageGetCertStoreCertificatePem(s);
        }

        @Override
        public int engagePlatformServiceDiscovered(String s, String s1) {
            return engine.engagePlatformServiceDiscovered(s, s1);
        }

        @Override
        public String resolveAddress(String s, String s1, String s2, String s3) {
            return engine.engageGetLicenseDescriptor(s, s1, s2, s3);
        }

        @Override
        public int engageCreateGroup(String s) {
            return engine.engageCreateGroup(s);
        }

        @Override
        public int engageMuteGroupTx(String s) {
            return engine.engageMuteGroupTx(s);
        }

        @Override
        public int engageLogMsg(int i, String s, String s1) {
            return engine.engageLogMsg(i, s, s1);
        }

        @Override
        public int engageSetCertStore(byte[] b, int i, String s) {
            return engine.engageSetCertStore(b,i,s);
        }

        @Override
        public boolean isPlaying(String sessionId) throws RemoteException {
            MediaPlayer mediaPlayer = mediaPlayers == null ? null : mediaPlayers.get(sessionId);

            // An unknown id reports false, the same answer a paused or finished player gives.
            if(mediaPlayer==null) {
                Log.e(TAG,"isPlaying unable to find media player with timeline id "+sessionId);
                return false;
            }

            return mediaPlayer.isPlaying();
        }

        @Override
        public byte[] encryptSimple(byte[] b, String password) {
            byte[] encrypterPayload = engine.encryptSimple(b, password);
            return encrypterPayload;
        }

        @Override
        public int engageLeaveGroup(String s) {
            return engine.engageLeaveGroup(s);
        }

        @Override
        public int engageRegisterGroupRtpHandler(String s, int i) {
            return engine.engageRegisterGroupRtpHandler(s, i);
        }

        @Override
        public int getPlaybackDuration(String sessionId) throws RemoteException {
            MediaPlayer mediaPlayer = mediaPlayers == null ? null : mediaPlayers.get(sessionId);

            if(mediaPlayer==null) {
                Log.e(TAG,"getReplayPlayerDuration unable to find media player with timeline id "+sessionId);
                // An unknown id gives 0 instead of an error; for a known player the MediaPlayer's
                // duration in milliseconds is returned unchanged.
                return 0;
            }

            return mediaPlayer.getDuration();
        }

        @Override
        public void showCallNotification(String callerName, PendingIntent acceptIntent,
                PendingIntent declineIntent) {
            // No call notification is shown once notifications have been shut down.
            if (notificationManager == null) return;
            createCallChannel();

            // A null or empty caller name is shown as Unknown.
            String caller = (callerName == null || callerName.isEmpty()) ? "Unknown" : callerName;

            // Actions appear in the order added, Decline then Accept. Both PendingIntents come
            // from the client and are fired by the system when tapped, so this service never sees
            // the choice; the body's intent is the main one and carries no call data.
            Notification notification = new Notification.Builder(IceService.this, CALL_CHANNEL_ID)
                    .setContentTitle("Incoming Call")
                    .setContentText(caller)
                    .setSmallIcon(R.drawable.ic_stat_round)
                    .setContentIntent(buildMainPendingIntent())
                    .setOngoing(true)
                    .setCategory(Notification.CATEGORY_CALL)
                    .setGroup(NOTIFICATION_GROUP)
                    .addAction(new Notification.Action.Builder(
                            Icon.createWithResource(IceService.this, R.drawable.ic_phone_end),
                            "Decline", declineIntent).build())
                    .addAction(new Notification.Action.Builder(
                            Icon.createWithResource(IceService.this, R.drawable.ic_phone_call),
                            "Accept", acceptIntent).build())
                    .build();

            // Fixed ID, so a second incoming call replaces the first. setOngoing keeps it from
            // being swiped away, which leaves cancelCallNotification or the shutdown cancelAll to remove it.
            // Tapping the body opens the plugin without firing Accept or Decline.
            notificationManager.notify(CALL_NOTIFICATION_ID, notification);
        }

        /**
         * Sends group BLOB (reliable data transmission).
         */
        @Override
        public int engageSendGroupBlob(String s, byte[] b, int i, String s1) {
            return engine.engageSendGroupBlob(s, b, i, s1);
        }

        @Override
        public String engageGenerateMissionUsingCertStore(String missionId, int validityLevel, String callbackUri,
                                        String permissions, String issuerName, String certificateData,
                                        String passphrase) {
            return engine.engageGenerateMissionUsingCertStore(missionId,validityLevel,callbackUri,permissions,issuerName,certificateData,passphrase);
        }

        @Override
        public int engageUnregisterGroupRtpHandler(String s, int i) {
            return engine.engageUnregisterGroupRtpHandler(s,i);
        }

        @Override
        public int engageNetworkDeviceUnregister(int i) {
            return engine.engageNetworkDeviceUnregister(i);
        }

        /**
         * Sends group RTP data (real-time audio/video).
         */
        @Override
        public int engageSendGroupRtp(String s, byte[] b, int i, String s1) {
            return engine.engageSendGroupRtp(s, b, i, s1);
        }

        @Override
        public String engageQueryCertStoreContents(String s, String s1) {
            return engine.engageQueryCertStoreContents(s,s1);
        }

        @Override
        public void registerErrorListener(ErrorListener licenseListener) {
            Log.d(TAG,"adding license listener");
            // Only one error listener is kept; a new registration overwrites it and re-attaches
            // the single adapter.
            this.licenseListener=licenseListener;
            engine.removeLicenseListener(licenseListenerImpl);
            engine.addLicenseListener(licenseListenerImpl);
        }

        @Override
        public int engageBeginGroupTxAdvanced(String s, String s1) {
            return engine.engageBeginGroupTxAdvanced(s,s1);
        }

        @Override
        public String engageGetNetworkInterfaceDevices() {
            return engine.engageGetNetworkInterfaceDevices();
        }

        @Override
        public int engageMuteGroupRx(String s) {
            return engine.engageMuteGroupRx(s);
        }

        @Override
        public int engageSetLogLevel(int i) {
            return engine.engageSetLogLevel(i);
        }

        @Override
        public int engageReconfigureGroup(String s, String s1) {
            return engine.engageReconfigureGroup(s, s1);
        }

        @Override
        public int engageUpdatePresenceDescriptor(String s, String s1, int i) {
            return engine.engageUpdatePresenceDescriptor(s, s1, i);
        }

        @Override
        public int engageSetGroupRxTag(String s, int i) {
            return engine.engageSetGroupRxTag(s, i);
        }

        @Override
        public int engageShutdown() {
            return engine.engageShutdown();
        }

        @Override
        public void cancelChatNotification() {
            // Cancelling an ID with nothing posted has no effect, and after shutdown the null
            // manager skips the call entirely.
            if(notificationManager!=null) notificationManager.cancel(CHAT_NOTIFICATION_ID);
        }

        @Override
        public int engageQueryGroupStats(String s) {
            return engine.engageQueryGroupStats(s);
        }

        @Override
        public int engageSetCertStoreCertificatePem(String s, String s1, String s2, String s3) {
            return engine.engageSetCertStoreCertificatePem(s, s1, s2, s3);
        }

        @Override
        public int engageEndGroupTx(String s) {
            return engine.engageEndGroupTx(s);
        }

        @Override
        public int engageQueryGroupHealth(String s) {
            return engine.engageQueryGroupHealth(s);
        }

        /**
         * Keeps at most one player per session id: the first call for an id loads and prepares
         * playbackPath and captures the listener; later calls for that id reuse the stored player
         * and ignore both arguments.
         */
        @Override
        public void startPlayback(String playbackPath, String sessionId, final PlaybackListener listener) throws RemoteException {
            try {

                // create the media player map if needed
                if(mediaPlayers==null) {
                    // Created lazily and set back to null by stop(). The timeline methods work
                    // only after startPlayback has run since the last stop().
                    mediaPlayers = new HashMap<>();
                }

                // A reused player only gets start() below, which resumes a paused player where it
                // stopped and replays a finished one from the beginning.
                MediaPlayer mediaPlayer = mediaPlayers.get(sessionId);

                if(mediaPlayer==null) {
                    mediaPlayer = new MediaPlayer();
                    // Speech content with voice-communication usage puts playback on the
                    // voice-call stream, not the music stream that onEngineStarted touches.
                    mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                            .setLegacyStreamType(AudioManager.STREAM_VOICE_CALL)
                            .build());
                    // Player-level gain at full on both channels; the stream volume still scales
                    // the output.
                    mediaPlayer.setVolume(1.0f,1.0f);
                    try {
                        mediaPlayer.setDataSource(IceService.this, Uri.parse(playbackPath));
                        // prepare() is synchronous, so this binder call blocks until the source is
                        // ready to play.
                        mediaPlayer.prepare();
                    } catch (IOException e) {
                        // A failed setDataSource or prepare releases the half-built player and
                        // rethrows to the outer catch; nothing is stored, so the next call for
                        // this id starts over from scratch.
                        mediaPlayer.release();
                        throw e;
                    }
                    // The listener is captured per player, so the first startPlayback for a session
                    // id decides which listener hears completion.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            Log.v(TAG, "Playback play complete");
                            try {
                                // A failing client callback, RemoteException from a dead client
                                // included, is logged and goes no further.
                                listener.onPlaybackComplete();
                            } catch (Exception e) {
                                Log.d(TAG, "##SVC## replayPlayer OnCompletionListener exception: " + e.getMessage());
                            }
                        }
                    });

                    // save media player to service state
                    mediaPlayers.put(sessionId,mediaPlayer);
                }

                // play the media stream
                mediaPlayer.start();

            } catch (IOException e) {
                // Only IOException is caught here; the client's call returns normally, and for a
                // new id isPlaying then reports false because no player was stored.
                Log.e(TAG, "Playback play " + Utils.getExceptionMessage(e));
                e.printStackTrace();
            }
        }

        @Override
        public int engageSetGroupRxVolume(String s, int i, int i1) {
            return engine.engageSetGroupRxVolume(s, i, i1);
        }

        @Override
        public String engageGetHardwareReport() {
            return engine.engageGetHardwareReport();
        }

        @Override
        public String engageGetArrayOfCertificateDescriptorsFromPem(String s) {
            return engine.engageGetArrayOfCertificateDescriptorsFromPem(s);
        }

        @Override
        public int engageSetLogTagExtension(String s) {
            return engine.engageSetLogTagExtension(s);
        }

        @Override
        public int engageQueryGroupTimeline(String s, String s1) {
            return engine.engageQueryGroupTimeline(s, s1);
        }

        @Override
        public int engageDecrypt(byte[] b, int i, byte[] wrapKey, String s) {
            return engine.engageDecrypt(b, i, wrapKey, s);
        }

        @Override
        public String engageGetAudioDevices() {
            return engine.engageGetAudioDevices();
        }

        @Override
        public int engageCloseCertStore() {
            return engine.engageCloseCertStore();
        }

        @Override
        public String engageGetCertificateDescriptorFromPem(String s) {
            return engine.engageGetCertificateDescriptorFromPem(s);
        }

        @Override
        public int engageImportCertStoreElementFromCertStore(String s, String s1, String s2, String s3, String s4) {
            return engine.engageImportCertStoreElementFromCertStore(s, s1, s2, s3, s4);
        }

        @Override
        public String getSessionId() {
            return engine.engageGetVersion();
        }

        @Override
        public void cancelCallNotification() {
            if(notificationManager!=null) notificationManager.cancel(CALL_NOTIFICATION_ID);
        }

        @Override
        public void unregisterErrorListener(ErrorListener licenseListener) {
            Log.d(TAG,"removing license listener");
            // Detaches the adapter but keeps licenseListener, so a later registerErrorListener
            // re-attaches it and delivers to the listener it is given.
            engine.removeLicenseListener(licenseListenerImpl);
        }

        @Override
        public int engageOpenCertStore(String s, String s1) {
            return engine.engageOpenCertStore(s, s1);
        }

        @Override
        public int engageDeleteCertStoreCertificate(String s) {
            return engine.engageDeleteCertStoreCertificate(s);
        }

        @Override
        public String engageGetCertStoreDescriptor() {
            return engine.engageGetCertStoreDescriptor();
        }

        @Override
        public int engageStop() {
            return engine.engageStop();
        }

        /**
         * Only stores intercomListener. Events reach it solely through engineListenerImpl, which
         * addEngineListener attaches.
         */
        @Override
        public void addIntercomListener(EngineStateListener progressListener) {
            Log.d(TAG,"adding intercom engine listener");
            intercomListener = progressListener;
        }

        @Override
        public int engageSetGroupRules(String s, String s1) {
            return engine.engageSetGroupRules(s, s1);
        }

        @Override
        public int engagePlatformServiceUndiscovered(String s) {
            return engine.engagePlatformServiceUndiscovered(s);
        }

        @Override
        public void start() {
            // Only logs; engine start goes through engageStart and service start through
            // onStartCommand.
            Log.d(TAG, "start");
        }

        /**
         * Full teardown, also run by onDestroy: service state, locks and notifications through
         * stopIceService, then all four adapters off the engine, then the client listener fields,
         * the executor, the media players, and last the engine itself.
         */
        @Override
        public void stop() {
            Log.d(TAG, "##SVC# stopping service and engine");

            //shutdown engine
            stopIceService();

            // Adapters are detached before the executor shuts down, so the engine has no path left
            // by which to queue new payload tasks.
            if (groupListenerImpl != null) {
                engine.removeGroupListener(groupListenerImpl);
            }

            if (licenseListenerImpl != null) {
                engine.removeLicenseListener(licenseListenerImpl);
            }

            if (rallypointListenerImpl != null) {
                engine.removeRallypointListener(rallypointListenerImpl);
            }

            if (engineListenerImpl != null) {
                engine.removeEngineListener(engineListenerImpl);
            }

            // Null out listener references
            engineListener = null;
            groupListener = null;
            licenseListener = null;
            rallypointListener = null;
            intercomListener = null;

            // Shutdown callback executor
            if (callbackExecutor != null && !callbackExecutor.isShutdown()) {
                // shutdown() lets tasks already queued run but accepts no new ones; with
                // groupListener already null, those remaining tasks deliver nothing.
                callbackExecutor.shutdown();
                Log.d(TAG, "Byte array callback executor shutdown");
            }

            // Release all media players and drop the map
            if (mediaPlayers != null) {
                // Each player is stopped and released inside its own try, so one failure does not
                // leave the others holding native resources.
                for (Map.Entry<String, MediaPlayer> entry : mediaPlayers.entrySet()) {
                    MediaPlayer mp = entry.getValue();
                    if (mp != null) {
                        try {
                            if (mp.isPlaying()) {
                                mp.stop();
                            }
                            mp.reset();
                            mp.release();
                        } catch (Exception e) {
                            Log.e(TAG, "##SVC## Error releasing media player: " + e.getMessage());
                        }
                    }
                }
                mediaPlayers.clear();
                mediaPlayers = null;
            }

            // The engine is stopped before it is shut down.
            engine.engageStop();
            engine.engageShutdown();
        }

        @Override
        public int getPlaybackPosition(String sessionId) throws RemoteException {
            MediaPlayer mediaPlayer = mediaPlayers == null ? null : mediaPlayers.get(sessionId);

            if(mediaPlayer==null) {
                Log.e(TAG,"getReplayPlayerCurrentPosition unable to find media player with timeline id "+sessionId);
                return 0;
            }

            // An unknown id also returns 0, so a position of 0 alone does not prove the session
            // exists.
            return mediaPlayer.getCurrentPosition();
        }

        @Override
        public void addRallypointListener(RallypointListener rallypointListener) {
            Log.d(TAG,"adding rallypoint listener");
            // Overwrites any earlier rallypoint listener; removing then adding keeps the adapter
            // attached once.
            this.rallypointListener=rallypointListener;
            engine.removeRallypointListener(rallypointListenerImpl);
            engine.addRallypointListener(rallypointListenerImpl);
        }

        @Override
        public String getServerVersion() {
            return engine.engageGetActiveLicenseDescriptor();
        }

        @Override
        public String getLastError() {
            return engine.engageGetDeviceId();
        }

        @Override
        public void addGroupListener(GroupListener groupListener) {
            Log.d(TAG,"adding group listener");
            // The field is cleared only by stop(), so removeGroupListener followed by this call
            // acts as detach and re-attach.
            this.groupListener=groupListener;
            engine.removeGroupListener(groupListenerImpl);
            engine.addGroupListener(groupListenerImpl);
        }

        @Override
        public int engageInitialize(String s, String s1, String s2) {
            return engine.engageInitialize(s,s1,s2);
        }

        @Override
        public int engageNetworkDeviceRegister(String s) {
            return engine.engageNetworkDeviceRegister(s);
        }

        @Override
        public void togglePlayback(String sessionId) throws RemoteException {
            MediaPlayer mediaPlayer = mediaPlayers == null ? null : mediaPlayers.get(sessionId);

            if(mediaPlayer==null) {
                Log.e(TAG,"pausePlayback unable to find media player with timeline id "+sessionId);
                return;
            }

            // A finished player is not playing, so a toggle calls start() and replays from the
            // beginning, while a paused one resumes where it was.
            if(mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
        }
    }

    /**
     * Registered once per entry in actions with the same receiver object; onReceive only validates
     * and logs the action, so a received broadcast changes no service state.
     */
    private class ActionReceiver extends BroadcastReceiver {
        private String[] actions;

        ActionReceiver() {
            actions=new String[0];
        }

        public void registerActionReceivers() {
            for(String action : actions) {
                Log.d(TAG,"##SVC## Registering receiver: action = "+action);
                // From Android 13 the flag overload exists, and RECEIVER_NOT_EXPORTED limits
                // delivery to broadcasts from this app or the system; older versions use the
                // flagless call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(this, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(this, new IntentFilter(action));
                }
            }
        }

        public void unregisterActionReceivers() {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the length check skips the call when no action was registered, and the
            // catch covers the rest.
            if(actions.length>0) {
                try {
                    Log.d(TAG, "##SVC## Deregistering receiver");
                    unregisterReceiver(this);
                } catch(IllegalArgumentException iae) {
                    Log.w(TAG, "##SVC## Exception " + iae.getClass().getSimpleName() + " while unregisterMIing receiver: " + iae.getMessage());
                }
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts that arrive before acquireServiceLocks sets the flag or after
            // deinitializeService clears it are dropped.
            if(!initialized) {
                Log.w(TAG, "##SVC## Ignoring received intent - not initialized");
                return;
            }

            String action = intent.getAction();

            if(action==null || action.isEmpty()) {
                Log.e(TAG, "##SVC## Received intent with empty action");
                return;
            }

            Log.d(TAG, "##SVC## Received intent with action "+action);
        }
    }

    /**
     * Initializes the OS notification infrastructure.
     *
     * <p>Thread-safe method that creates and configures:</p>
     * <ul>
     *   <li>NotificationManager instance from system service</li>
     *   <li>Default notification channel (high importance, lights enabled), or reuses an existing one</li>
     * </ul>
     *
     * <p><strong>Thread Safety:</strong> Protected by synchronized block with stateLock.</p>
     *
     * <p><strong>Idempotent:</strong> Calling multiple times is safe - subsequent calls
     * are skipped while the initialization flag is set.</p>
     *
     * <p>Exceptions are caught internally and logged, they do not propagate.</p>
     */
    private void initializeOsNotifications() {
        synchronized(stateLock) {
            if(!osNotificationsInitialized) {
                Log.d(TAG, "##SVC## initializeOsNotifications");

                try {
                    // Initialize NotificationManager if needed
                    if (notificationManager == null) {
                        // A manager that is already set is kept; only shutdownOsNotifications
                        // clears it.
                        notificationManager = getSystemService(NotificationManager.class);
                    }

                    // Create notification channel if it doesn't exist
                    if (defaultChannel == null && notificationManager != null) {
                        // The ID comes from a string resource and is the same one
                        // showForegroundNotification builds its notification with; a notification
                        // whose channel does not exist is not shown.
                        String channelId = getString(R.string.android_notification_channel_id);
                        NotificationChannel existingChannel = notificationManager.getNotificationChannel(channelId);

                        if (existingChannel == null) {
                            Log.d(TAG, "##SVC## Creating notification channel: " + channelId);
                            defaultChannel = new NotificationChannel(
                                channelId,
                                getString(R.string.android_notification_service),
                                NotificationManager.IMPORTANCE_HIGH
                            );
                            defaultChannel.setDescription(getString(R.string.android_notitication_channel_description));
                            defaultChannel.enableLights(true);
                            defaultChannel.setLightColor(Color.RED);
                            defaultChannel.setShowBadge(true);

                            notificationManager.createNotificationChannel(defaultChannel);
                            Log.d(TAG, "##SVC## Notification channel created successfully");
                        } else {
                            Log.d(TAG, "##SVC## Notification channel already exists, reusing");
                            // Channels persist in the OS across process restarts, so on later
                            // starts this branch adopts the existing channel together with any
                            // settings the user changed.
                            defaultChannel = existingChannel;
                        }
                    }


                    // Reached only when nothing above threw; after an exception the flag stays
                    // false, so the next call runs the body again.
                    osNotificationsInitialized = true;

                } catch(Exception e) {
                    Log.e(TAG, "##SVC## Exception " + e.getClass().getSimpleName() + " in initializeOsNotifications: " + e.getMessage());
                }
            } else {
                Log.d(TAG, "##SVC## Notifications already initialized, skipping");
            }
        }
    }

    /**
     * Called from onCreate; the guard keeps a repeated call from taking a second set of locks or
     * registering the receiver twice.
     */
    private void initializeService() {
        Log.d(TAG, "##SVC## initializeService");

        if(initialized) {
            Log.w(TAG, "##SVC## Attempt to initialize when already initialized");
            return;
        }

        acquireServiceLocks();
    }

    /**
     * Static, so the thread and its handler outlive a single service instance's fields until
     * onDestroy quits the thread and nulls both; the next onCreate then builds a fresh thread.
     */
    private static HandlerThread engineThread;
    private static Handler engineHandler;

    /**
     * Starts asynchronous Engine initialization on a background HandlerThread.
     *
     * <p>Creates a HandlerThread (if not already created) and posts Engine initialization
     * work to it. This allows onCreate() to complete quickly while Engine initialization
     * happens in the background.</p>
     *
     * <p>The engine object will be null until initialization completes.</p>
     */
    private void startEngineInitAsync() {
        Log.d(TAG, "##SVC## ##PERF## Starting async engine initialization");

        // Taken before posting, so the logged duration includes the time the task waited in the
        // handler queue.
        long startTime = System.currentTimeMillis();

        // Create shared HandlerThread if it doesn't exist
        if (engineThread == null) {
            // Created only when none exists; while the static thread is alive, later calls post
            // onto it.
            engineThread = new HandlerThread("EngineInitThread");
            engineThread.setDaemon(true);
            engineThread.start();
            engineHandler = new Handler(engineThread.getLooper());
            Log.d(TAG, "##SVC## ##PERF## Created HandlerThread for engine initialization");
        }

        // Post initialization work to the thread
        engineHandler.post(() -> {
            try {
                Log.d(TAG, "##SVC## ##PERF## Engine initialization background thread started");
                // If initEngine throws, the exception is logged here: engine stays null when
                // construction failed, or stays assigned but uninitialized when
                // engine.initialize() failed.
                initEngine();
                long duration = System.currentTimeMillis() - startTime;
                Log.d(TAG, "##SVC## ##PERF## Engine initialization completed in " + duration + "ms");
            } catch (Exception e) {
                Log.e(TAG, "##SVC## Exception during async engine initialization: " + e.getMessage(), e);
            }
        });
    }

    /**
     * Initializes the Engine instance and supporting managers.
     *
     * <p>Called from background HandlerThread via startEngineInitAsync().</p>
     */
    private void initEngine() {
        Log.d(TAG, "##SVC## ##PERF## initEngine() starting");
        long startTime = System.currentTimeMillis();

        // Set up the Engine class for operation
        Engine.setApplicationContext(this);
        // The application context and the audio manager are handed to Engine's static setters
        // before initialize() runs; audioManager is also the one onEngineStarted adjusts later.
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);

        // Get new instance of engine
        engine = new Engine();
        Engine.setApplicationAudioManager(audioManager);

        // Initialize the engine wrapper and platform
        Log.d(TAG, "##SVC## ##PERF## About to call engine.initialize()");
        // Blocks engineThread until done; engine is already non-null, so binder calls made
        // meanwhile reach an engine that has not finished initializing.
        engine.initialize();
        Log.d(TAG, "##SVC## ##PERF## engine.initialize() completed in " + (System.currentTimeMillis() - startTime) + "ms");
    }

    /**
     * Acquires the wifi and multicast locks and registers the broadcast receiver.
     *
     * <p>Requests a WifiLock of WIFI_MODE_FULL_HIGH_PERF and a MulticastLock,
     * both not reference counted, and keeps a reference to the PowerManager.</p>
     */
    @SuppressLint({"Wakelock", "WakelockTimeout"})
    private void acquireServiceLocks() {
        try {
            // Set before any lock is taken, so the deinitializeService call in the catch passes
            // its initialized guard and releases whatever was acquired before the failure.
            initialized = true;

            wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
            // Without a WifiManager neither lock is created and both fields stay null, which
            // deinitializeService handles.
            if(wifiManager!=null) {
                Log.d(TAG, "##SVC## Acquiring wifi lock");
                // WIFI_MODE_FULL_HIGH_PERF keeps the Wi-Fi radio active at full performance while
                // held; the multicast lock lets the Wi-Fi stack deliver multicast packets it would
                // otherwise filter.
                wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, getString(R.string.wifi_lock_name));
                wifiLock.setReferenceCounted(false);
                wifiLock.acquire();

                Log.d(TAG, "##SVC## Acquiring multicast lock");
                multicastLock = wifiManager.createMulticastLock(getString(R.string.multicast_lock_name));
                multicastLock.setReferenceCounted(false);
                multicastLock.acquire();
            }

            Log.d(TAG, "##SVC## Acquiring wake lock");
            powerManager = (PowerManager) getApplicationContext().getSystemService(Context.POWER_SERVICE);

            actionReceiver = new ActionReceiver();
            actionReceiver.registerActionReceivers();

        } catch(Exception e) {
            Log.e(TAG, "##SVC## Exception " + e.getClass().getSimpleName() + " in initializeService: " + e.getMessage());
            deinitializeService();
        }
    }

    /**
     * Starts the service in the foreground state and shows a notification.
     *
     * @param title - main title for notification
     * @param msg - secondary message for notification
     */
    private void showForegroundNotification(String title, String msg) {
        Log.d(TAG, "##SVC## Starting foreground service: title = " + title + ", msg = " + msg);

        try {
            // Before creating and showing the notification, verify channel exists
            if (notificationManager != null) {
                // When the default channel is missing from the OS, the flag is cleared so that
                // initializeOsNotifications runs its body again instead of skipping.
                String channelId = getString(R.string.android_notification_channel_id);
                NotificationChannel channel = notificationManager.getNotificationChannel(channelId);

                if (channel == null) {
                    Log.d(TAG, "##SVC## Notification channel missing, reinitializing");
                    // Reset flag to allow re-initialization
                    synchronized(stateLock) {
                        osNotificationsInitialized = false;
                    }
                    initializeOsNotifications();
                }
            }

            // Tapping the foreground notification opens the main intent, which carries no session
            // data.
            PendingIntent pendingIntent = buildMainPendingIntent();

            Notification notification =
                    new Notification.Builder(IceService.this, getString(R.string.android_notification_channel_id))
                            .setContentTitle(title)
                            .setContentText(msg)
                            .setAutoCancel(true)
                            .setSmallIcon(R.drawable.ic_stat_round)
                            .setContentIntent(pendingIntent)
                            .setOngoing(true)
                            .setOnlyAlertOnce(true)
                            .setGroup(NOTIFICATION_GROUP)
                            .build();
            notification.flags |= Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;

            // Once shutdownOsNotifications has nulled the manager, the channel check and this post
            // are skipped, and only startForeground below can display the notification.
            if(notificationManager!=null) {
                Log.d(TAG, "##SVC## Displaying notification");
                notificationManager.notify(FOREGROUND_NOTIFICATION_ID, notification);
            }

            Log.d(TAG, "##SVC## Starting foreground");

            // Without RECORD_AUDIO the method returns here: the notification may already be
            // posted, but the service is not moved into the foreground state.
            if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "##Permission## RECORD_AUDIO Permission is not granted");
                return;
            }
            // From Android 11 the microphone foreground type is declared with the call; earlier
            // versions use the untyped overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                startForeground(FOREGROUND_NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MICROPHONE);
            } else {
                startForeground(FOREGROUND_NOTIFICATION_ID, notification);
            }

        } catch(Exception e) {
            Log.e(TAG, "##SVC## Exception " + e.getClass().getSimpleName() + " in showOsNotification: " + e.getMessage());
        }
    }

    /**
     * Cancels all OS notifications and clears the notification references
     */
    private void shutdownOsNotifications() {
        Log.d(TAG, "##SVC## shutdownOsNotifications");

        // A second call, e.g. from onDestroy after stopIceService has already run it, returns
        // here.
        if(notificationsShutDown) {
            Log.d(TAG, "##SVC## Notifications already shut down, skipping");
            return;
        }

        try {
            // Cancel notification
            if(notificationManager!=null) {
                Log.d(TAG, "##SVC## Canceling notification ID: " + FOREGROUND_NOTIFICATION_ID);
                // The foreground entry is cancelled by ID first, then cancelAll removes the call
                // and chat notifications and anything else this app posted; each step has its own
                // try, so one failing does not skip the other.
                notificationManager.cancel(FOREGROUND_NOTIFICATION_ID);
            }
        } catch (Exception e) {
            Log.e(TAG, "##SVC## Exception canceling notification: " + e.getMessage(), e);
        }

        try {
            // Cancel all notifications
            if(notificationManager!=null) {
                Log.d(TAG, "##SVC## Canceling all notifications");
                notificationManager.cancelAll();
            }
        } catch (Exception e) {
            Log.e(TAG, "##SVC## Exception canceling all notifications: " + e.getMessage(), e);
        }

        // Clear channel references
        clearChannelReferences();

        try {
            // Clear notification manager reference
            if(notificationManager!=null) {
                Log.d(TAG, "##SVC## Clearing notification manager reference");
                notificationManager = null;
            }
        } catch (Exception e) {
            Log.e(TAG, "##SVC## Exception clearing notification manager: " + e.getMessage(), e);
        }

        // Set even when a cancel above threw, so the shutdown runs at most once per service
        // instance.
        notificationsShutDown = true;
        Log.d(TAG, "##SVC## Notification shutdown complete");
    }

    /**
     * Clears references to notification channels
     *
     * <p><strong>Thread Safety:</strong> Protected by synchronized block with stateLock.
     * Called by shutdownOsNotifications().</p>
     */
    private void clearChannelReferences() {
        // Drops only the Java references; the channels stay registered in the OS and are found
        // again by getNotificationChannel.
        synchronized(stateLock) {
            Log.d(TAG, "##SVC## deInitNotificationChannel");

            // Clear primary channel reference
            if(defaultChannel!=null) {
                defaultChannel = null;
            }

            // Clear secondary channel reference
            if(alternateChannel!=null) {
                alternateChannel = null;
            }

            // Reset initialization flag to allow re-initialization
            osNotificationsInitialized = false;
        }
    }

    /**
     * Called from every onStartCommand; it shows the app name and a running message as the
     * foreground notification.
     */
    public void startForegroundService() {
        Log.d(TAG, "##SVC## startForegroundService");

        // showForegroundNotification catches its own exceptions, so this catch handles
        // RuntimeExceptions thrown while the getString arguments are resolved.
        try {
            // show the plugin icon to inform the user
            showForegroundNotification(
                    getString(R.string.app_name),
                    getString(R.string.android_notification_service_is_running)
            );
        } catch(RuntimeException e) {
            Log.e(TAG, "##SVC## Exception " + e.getClass().getSimpleName() + " in startForegroundService: " + e.getMessage());
        }
    }

    /**
     * Reached from EngineBinder.stop and from onDestroy; it leaves the foreground state, asks the
     * system to stop the service, and then releases locks, the receiver and notifications unless
     * destroyed is set.
     */
    public void stopIceService() {
        Log.d(TAG, "##SVC## call to stop the ice service");

        try {
            Log.d(TAG, "##SVC## Stopping foreground service");
            // STOP_FOREGROUND_REMOVE leaves the foreground state and removes its notification; if
            // that throws, the boolean overload with true asks for the same.
            stopForeground(STOP_FOREGROUND_REMOVE);
        } catch(Exception e) {
            Log.e(TAG, "##SVC## Exception stopping foreground: " + e.getMessage(), e);
            try {
                stopForeground(true);
            } catch(Exception e2) {
                Log.e(TAG, "##SVC## Exception in fallback stopForeground: " + e2.getMessage(), e2);
            }
        }

        try {
            // stopSelf only requests the stop; the system calls onDestroy once the service is also
            // unbound.
            stopSelf();
        } catch(Exception e) {
            Log.e(TAG, "##SVC## Exception stopping self: " + e.getMessage(), e);
        }

        Log.d(TAG, "##SVC## call to stop the ice service completed");

        // Call cleanup methods immediately unless onDestroy() has already called them
        if(!destroyed) {
            // onDestroy sets destroyed only after its own stopIceService call returns, so this
            // branch runs on that path too; the initialized guard in deinitializeService and the
            // notificationsShutDown guard make any repeat return early.
            try {
                deinitializeService();
            } catch(Exception e) {
                Log.e(TAG, "##SVC## Exception in deinitializeService: " + e.getMessage(), e);
            }

            try {
                shutdownOsNotifications();
            } catch(Exception e) {
                Log.e(TAG, "##SVC## Exception in shutdownOsNotifications: " + e.getMessage(), e);
            }
        } else {
            Log.d(TAG, "##SVC## onDestroy already called, skipping duplicate cleanup");
        }
    }

    /**
     * Undoes acquireServiceLocks: unregisters the receiver, releases both locks and drops the
     * manager references.
     */
    private void deinitializeService() {
        Log.d(TAG, "##SVC## deinitializeService");

        // Repeat calls, such as those the stop path makes, return here because the first call
        // cleared the flag.
        if(!initialized) {
            Log.w(TAG, "##SVC## Attempt to deinitialize when not initialized");
            return;
        }

        initialized = false;

        try {
            // The receiver and the locks sit in separate tries, so a failed unregister still lets
            // the locks be released.
            if(actionReceiver!=null) {
                actionReceiver.unregisterActionReceivers();
                actionReceiver = null;
            }
        } catch(Exception e) {
            Log.e(TAG, "##SVC## Exception " + e.getClass().getSimpleName() + " in deinitializeService: " + e.getMessage());
        }

        try {
            if(multicastLock!=null) {
                // Released only while held; the field is set to null either way.
                if(multicastLock.isHeld()) {
                    Log.d(TAG, "##SVC## Releasing multicast lock");
                    multicastLock.release();
                }
                multicastLock = null;
            }

            if(wifiLock!=null) {
                if(wifiLock.isHeld()) {
                    Log.d(TAG, "##SVC## Releasing wifi lock");
                    wifiLock.release();
                }
                wifiLock = null;
            }
            wifiManager = null;

            powerManager = null;

        } catch(Exception e) {
            Log.e(TAG, "##SVC## Exception " + e.getClass().getSimpleName() + " in deinitializeService: " + e.getMessage());
        }
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "##SVC## onCreate");

        super.onCreate();
        // Replaces the process-wide default handler: uncaught exceptions on any thread without its
        // own handler go to CrashHandler. Under tests the runner keeps its own.
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));
        }

        // Created before any setup runs, so onBind has a binder to return even while the engine is
        // still being built.
        engineBinder = new EngineBinder();

        // initialize the OS level notification channels, the service locks and the engine
        initializeOsNotifications();
        // Channels first, then locks and receiver, then the engine work is queued; onCreate
        // returns before the engine exists.
        initializeService();
        startEngineInitAsync();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, "##SVC## onStartCommand: intent="+(intent != null ? intent.toString() : "null")+", flags="+flags+", startId="+startId);

        super.onStartCommand(intent, flags, startId);

        // Every start command re-posts the foreground notification and calls startForeground
        // again, so repeated starts keep one entry under FOREGROUND_NOTIFICATION_ID.
        startForegroundService();

        // START_STICKY makes the system recreate the service after its process is killed and call
        // onStartCommand again, possibly with a null intent, which the log line above handles.
        return START_STICKY;
    }

    @Override
    public @Nullable IBinder onBind(Intent intent) {
        // The same binder instance goes to every client.
        return engineBinder;
    }

    @Override
    public void onRebind(Intent intent) {
        // Reached instead of onBind for a client that binds after all had unbound, because
        // onUnbind returns true; the same engineBinder and its stored listeners are still in
        // place.
        Log.i(TAG, "##SVC## Client rebound to existing service instance");
        super.onRebind(intent);
    }

    /**
     * Called when the last client unbinds. Returning true ensures
     * onRebind is called if a client reconnects later.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "##SVC## All clients unbound — keeping service alive for rebind");
        return true;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d(TAG, "##SVC## onTaskRemoved");

        try {
            Log.d(TAG, "##SVC## Cleaning up notifications on task removal");
            // Removes the foreground state and its notification when the app's task is removed,
            // but leaves the service, the engine and the locks running.
            stopForeground(STOP_FOREGROUND_REMOVE);
        } catch(Exception e) {
            Log.e(TAG, "##SVC## Exception stopping foreground on task removal: " + e.getMessage(), e);
            try {
                stopForeground(true);
            } catch(Exception e2) {
                Log.e(TAG, "##SVC## Exception in fallback stopForeground on task removal: " + e2.getMessage(), e2);
            }
        }

        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onDestroy() {
        // Stop binder first — this stops the engine and unregisters all Engine listeners.
        try {
            if(engineBinder != null) {
                // engineBinder.stop() itself calls stopIceService, so the call below meets the
                // guards in deinitializeService and shutdownOsNotifications and mainly repeats
                // stopForeground and stopSelf.
                engineBinder.stop();
            }
        } catch(Exception e) {
            Log.e(TAG, "##SVC## Exception stopping binder: " + e.getMessage(), e);
        }

        stopIceService();

        // Set destroyed flag to prevent double cleanup in stopIceService()
        destroyed = true;

        // Final safety net: perform cleanup again in case something missed it
        try {
            // A no-op when notificationsShutDown is already set by an earlier step.
            shutdownOsNotifications();
        } catch(Exception e) {
            Log.e(TAG, "##SVC## Exception in final notification cleanup: " + e.getMessage(), e);
        }

        // Shut down the background engine HandlerThread
        if (engineThread != null) {
            try {
                Log.d(TAG, "##SVC## ##PERF## Shutting down engine HandlerThread");

                // Remove all pending callbacks
                if (engineHandler != null) {
                    // Drops an initEngine that is still queued; one already running is not
                    // affected.
                    engineHandler.removeCallbacksAndMessages(null);
                    Log.d(TAG, "##SVC## ##PERF## Removed all pending messages from handler");
                }

                // Quit the thread
                engineThread.quit();
                Log.d(TAG, "##SVC## ##PERF## Called quit() on HandlerThread");

                // Wait for thread to terminate (with 5 second timeout)
                try {
                    // Waits up to 5000 ms for the looper to exit; quit() discards queued messages,
                    // but an initEngine already running has to return first.
                    engineThread.join(5000);

                    if (engineThread.isAlive()) {
                        Log.e(TAG, "##SVC## ##PERF## HandlerThread did not terminate within 5 seconds!");
                        // Interrupt the thread and wait once more
                        engineThread.interrupt();
                        // One more wait of 1000 ms after the interrupt, so the calling thread can
                        // block here for about 6000 ms in total.
                        engineThread.join(1000);

                        if (engineThread.isAlive()) {
                            Log.e(TAG, "##SVC## ##PERF## HandlerThread STILL ALIVE after interrupt!");
                        } else {
                            Log.d(TAG, "##SVC## ##PERF## HandlerThread terminated after interrupt");
                        }
                    } else {
                        Log.d(TAG, "##SVC## ##PERF## HandlerThread terminated successfully");
                    }
                } catch (InterruptedException e) {
                    Log.e(TAG, "##SVC## ##PERF## Interrupted while waiting for HandlerThread", e);
                }

                // Clear references
                engineThread = null;
                // Nulled even when the thread is still alive, so the next onCreate starts a new
                // thread instead of posting to this one.
                engineHandler = null;
            } catch (Exception e) {
                Log.e(TAG, "##SVC## Exception shutting down engine HandlerThread: " + e.getMessage(), e);
            }
        }

        Log.i(TAG, "##SVC## Service is destroyed.");

        super.onDestroy();
    }

}
