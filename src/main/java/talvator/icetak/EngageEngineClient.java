/*
 * Connects the plugin to an audio engine that runs in a separately bound service, and drives that
 * engine's life cycle from mission loading to shutdown. Binding hands back a RemoteService2
 * interface; listeners are registered on it, and setMission then starts the engine with the
 * mission's policy and cert store, or restarts it if it is already running. Engine callbacks then
 * create and join groups, start hardware and send login and licence broadcasts. Flags shared
 * across these paths (engineRunning, engineStopping, waitingToRestart, disposed, serviceBound)
 * decide which steps run. The same object also keeps the presence descriptor up to date, sends
 * self location to the server on a repeating Handler schedule, and removes a mission when its
 * expiry time passes.
 */
package talvator.icetak;

import android.Manifest;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;

import com.galdetix.android.icet.IceTakDropDownReceiver;
import com.galdetix.android.icet.IceTakMapComponent;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.EngageUtils;
import com.galdetix.android.icet.data.IceTakPreferenceKeys;
import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.galdetix.android.icet.data.room.IceTakRepository;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.service.IceService;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.Marker;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.galdetix.coremap.maps.coords.GeoPoint;
import com.galdetix.net.AtakAuthenticationCredentials;
import com.galdetix.net.AtakAuthenticationDatabase;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineAudioDeviceList;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.data.engine.EngineGroupAlias;
import com.obbelix.ice.core.data.engine.EngineLicenseDescriptor;
import com.obbelix.ice.core.data.engine.EngineLocation;
import com.obbelix.ice.core.data.engine.EnginePolicy;
import com.obbelix.ice.core.data.engine.EnginePresenceDescriptor;
import com.obbelix.ice.core.exception.JsonDecodeException;
import com.obbelix.ice.core.exception.SimpleMessageException;
import com.obbelix.ice.core.listener.IVolumeChangeListener;
import com.obbelix.ice.core.types.ChannelType;
import com.obbelix.ice.core.types.GroupType;
import com.obbelix.ice.core.types.LoginResultType;
import com.obbelix.ice.core.types.LoginType;
import com.obbelix.ice.core.types.UserStatusType;
import com.obbelix.ice.core.util.PermissionsManager;
import com.obbelix.ice.core.util.Utils;
import com.obbelix.ice.core.util.VolumeChangeReceiver;
import com.valrotra.client.bean.GpsLocation;
import com.valrotra.client.bean.PresenceLocationDescriptor;
import com.valrotra.client.capability.Person;
import com.valrotra.client.connection.ConnectionState;
import com.valrotra.client.event.ClientFuture;
import com.valrotra.client.event.Listener;
import com.valrotra.client.session.SessionInfo;
import com.valrotra.client.util.Result;

import java.lang.ref.WeakReference;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Owns the engine binding, the current mission configuration and the two group id sets. Most
 * methods are meant to run on the main thread, because the Handlers created here use the
 * constructing thread's looper and all retries are posted to the main looper.
 */
public class EngageEngineClient implements ServiceConnection {

    private static final String TAG = "DC";

    /**
     * Remote engine interface. It is null until a connection callback converts the binder, and it
     * is set back to null on disconnect or binding death, so callers either check it or rely on
     * their catch blocks.
     */
    private RemoteService2 engineService;
    private boolean serviceConnected = false;
    private boolean engineInitialized = false;
    private boolean engineRunning = false;
    private boolean engineStopping = false;
    /**
     * Guards only waitingToRestart; the other state flags are plain fields read and written
     * without this lock.
     */
    private Object stateLock = new Object(); // Lock to prevent race conditions

    /**
     * Set by restartEngine before it stops the engine. onEngineStopped and stopEngine read it to
     * choose between restartInternal and a full teardown, and restartInternal clears it before
     * starting again.
     */
    private boolean waitingToRestart = false;
    /**
     * Volatile because delayed runnables and service callbacks read it to bail out after dispose.
     * Once set, it is never cleared, which ends rebinding and location rescheduling for good.
     */
    private volatile boolean disposed = false;
    /**
     * Set true once bindService returns without throwing, and cleared by onBindingDied and
     * dispose. onServiceDisconnected treats false as meaning another path already handled the loss
     * and skips its own rebind.
     */
    private boolean serviceBound = false;
    /**
     * Active mission; null means no mission is loaded. hasMission, restartInternal,
     * onEngineStarted and deleteAllGroups all key off this null check.
     */
    private ActiveConfiguration config = null;
    private EngineListener groupManager = new EngineListener();
    private Context context;
    private VolumeChangeReceiver volumeReceiver = null;
    /**
     * Holds both the group id and the audio stream id of groups removed from the engine by
     * softDeleteGroup but kept in the mission. clearMission empties it, and clearSoftDeletedGroup
     * removes single entries.
     */
    private final Set<String> softDeletedGroupIds = Collections.synchronizedSet(new HashSet<>());
    /**
     * Engine ids (and audioStreamIds) of the groups the engine reported created; emptied when
     * groups are deleted.
     */
    private final Set<String> registeredGroupIds = Collections.synchronizedSet(new HashSet<>());
    /**
     * Filled in startEngine2 from the JSON returned by getServerVersion, and passed to the
     * drop-down receiver; it stays null if that JSON fails to decode.
     */
    EngineLicenseDescriptor licenseDescriptor = null;
    /**
     * Explicit-component intent built on every bindIceService call. startIceService and dispose
     * reuse it, so it is null only before the first bind attempt.
     */
    Intent serviceIntent;

    // Location update handler and state tracking
    private Handler locationHandler = new Handler();
    /**
     * Set just before a presence location report is sent and reset in that report's completion
     * listener. While it is true, further LocationUpdateTask runs return at once, so at most one
     * report is in flight.
     */
    private volatile boolean locationUpdateInProgress = false;

    // Mission expiry timer and service binding timing
    private final Handler expiryHandler = new Handler();
    private Runnable expiryRunnable;
    /**
     * Zero means no bind has been attempted, and getBindingDuration then reports -1.
     */
    private long bindStartTime = 0;
    private boolean launchPending = false;

    /**
     * Callbacks from the engine. Start success runs the group and hardware start-up sequence;
     * start failure and stop feed back into the stop/restart state machine.
     */
    private final EngineStateListener engineListener = new EngineStateListener.Stub() {

        @Override
        public void onEngineAudioDevicesRefreshed(String audioDevicesJson) {
            Log.d(TAG, "onEngineAudioDevicesRefreshed");
        }

        @Override
        public void onEngineStartFailed(final String msg) {
            Log.e(TAG, "onEngineStartFailed");
            setEngineRunning(false);
            stopEngine();
        }

        @Override
        public void onEngineStarted(final String msg) {
            Log.d(TAG, "##ARCUS## onEngineStarted - begin engine startup sequence");

            if (config == null) {
                Log.w(TAG, "onEngineStarted mission has been cleared");
                return;
            }

            setEngineRunning(true);
            Log.d(TAG, "##ARCUS## Engine marked as running");

            fetchAudioDevices();

            Log.d(TAG, "##LICENSE## Creating groups");
            EngageUtils.createAllGroupObjects(config);
            afterEngineStarted();
        }

        // The order matters here. Pending Enterprise channels are turned into groups first, then
        // receivers are registered, then hardware starts, then the saved audio mode is applied,
        // and only after that is the volume receiver started. The login broadcast and the
        // LICENSE_UPDATED broadcast go out last, once groups and hardware exist.
        private void afterEngineStarted() {
            // Pending channels only need processing for Enterprise login; Tactical channels are created manually
            LoginType currentLoginType = IceTakUtil.mapComponent.getChatManager().getLoginType();
            if (currentLoginType == LoginType.ENTERPRISE) {
                Log.d(TAG, "##ARCUS## Calling processPendingChannels() to create groups for channels that arrived before engine started (Enterprise login)");
                IceTakUtil.mapComponent.getChatManager().processPendingChannels();
                Log.d(TAG, "##ARCUS## Finished processPendingChannels()");
            } else {
                Log.d(TAG, "##ARCUS## Skipping processPendingChannels() for Tactical login - channels managed manually");
            }

            IceTakUtil.mapComponent.registerReceivers();

            IceTakUtil.mapComponent.startHardware();

            // Apply audio mode from preferences after hardware starts
            IceTakUtil.mapComponent.applyAudioModeFromPrefs();

            // Created only on the first start and reused afterwards; teardownEngine stops it but
            // keeps the instance, so each engine start calls start on the same receiver.
            if (volumeReceiver == null) {
                volumeReceiver = new VolumeChangeReceiver(((View) IceTakUtil.mapView).getContext(), volumeListener);
            }
            volumeReceiver.start();

            // Enterprise login sends the pending login broadcast once the engine has started;
            // Tactical login already sent it earlier
            if (IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.ENTERPRISE) {
                if (IceTakUtil.mapComponent.getChatManager().isLoginBroadcastPending()) {
                    Log.d(TAG, "##ARCUS## Sending LOGIN_SUCCESSFUL broadcast after engine started (Enterprise login)");
                    Intent loginResultIntent = new Intent("LOGIN");
                    loginResultIntent.putExtra("status", LoginResultType.SUCCESS.name());
                    AtakBroadcast.getInstance().sendBroadcast(loginResultIntent);
                    IceTakUtil.mapComponent.getChatManager().setLoginBroadcastPending(false);
                }
            } else {
                // Tactical login - clear the pending flag since we don't need it
                Log.d(TAG, "##ARCUS## Skipping delayed LOGIN_SUCCESSFUL broadcast for Tactical login - broadcast sent earlier");
                IceTakUtil.mapComponent.getChatManager().setLoginBroadcastPending(false);
            }

            AtakBroadcast.getInstance().sendBroadcast(new Intent("com.galdetix.android.icet.LICENSE_UPDATED"));
        }

        @Override
        public void onEngineStopped(final String remarks) {
            Log.d(TAG, "##ENG<## onEngineStopped: json = " + remarks);

            // Only process the callback while a stop is in progress; stale or unexpected callbacks are ignored
            if (!isEngineStopping()) {
                Log.w(TAG, "##ENG<## onEngineStopped: _isStopping=false \u2014 ignoring stale/unexpected callback");
                return;
            }

            DiagnosticLog.d(Constants.LOG_ENGINE_STOPPED);

            // stopEngine() already called engageStop(); just mark the engine as stopped
            setEngineRunning(false);
            setEngineStopping(false);

            // Clear pending group deletions
            IceTakUtil.mapComponent.getEngineController().getGroupManager().clearPendingDeletes();

            // Stop periodic disconnect tone
            IceTakUtil.mapComponent.getEngineController().getGroupManager().stopPeriodicDisconnectTone();

            // Clear chat state
            IceTakUtil.mapComponent.getChatManager().resetChatState();

            try {
                // shutdownEngine also clears engineInitialized, so the startEngine2 reached
                // through restartInternal goes through a full engageInitialize instead of
                // returning early.
                shutdownEngine();
                IceTakUtil.mapComponent.stopHardware();

                // teardownEngine(true) also stops location updates; the restart branch leaves the
                // location schedule and receivers in place.
                if (!isWaitingToRestart()) {
                    teardownEngine(true);
                    DiagnosticLog.d(Constants.LOG_ENGINE_SHUTDOWN_COMPLETE);
                } else {
                    restartInternal();
                }
            } catch (RemoteException e) {
                Log.d(TAG, Utils.getExceptionMessage(e));
            }
        }

    };

    /**
     * A single shared instance, so removeCallbacks in stopLocationUpdates, refreshLocationUpdates
     * and dispose can cancel any queued copy of it. The task holds the client only through a
     * WeakReference.
     */
    private final Runnable locationUpdateRunnable =
            new LocationUpdateTask(this);


    /**
     * Forwards each speaker volume change reported by VolumeChangeReceiver to the chat manager.
     */
    private IVolumeChangeListener volumeListener = new IVolumeChangeListener() {

        @Override
        public void volumeChanged(int volumeLevel) {
            Log.d(TAG, "Speaker volume = " + volumeLevel);
            IceTakUtil.mapComponent.getChatManager().setSpeakerVolume(volumeLevel);
        }
    };

    /**
     * Tracks the binding to IceService and rebinds when the binding is lost
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onBindingDied(final ComponentName name) {
            Log.w(TAG, "##SVC## onBindingDied: name = " + name + " \u2014 service process died, scheduling rebind");

            engineService = null;
            serviceBound = false;
            setServiceConnected(false);

            if (disposed) {
                Log.d(TAG, "##SVC## onBindingDied: client already disposed, skipping rebind");
                return;
            }

            // Mark engine as not running without calling stopEngine(); the service is dead
            setEngineRunning(false);
            setEngineInitialized(false);

            IceTakMapComponent component = IceTakUtil.mapComponent;
            if (component != null && component.getLocationTracker() != null) {
                Log.d(TAG, "##SVC## Clearing TimelineManager on binding death");
                IceTakUtil.mapComponent.getLocationTracker().clear();
            }

            // Unbind after cleanup
            try {
                // Any exception from unbinding a dead connection is only logged, so the scheduled
                // rebind still goes ahead.
                IceTakUtil.mapView.getContext().unbindService(serviceConnection);
            } catch (Exception e) {
                Log.w(TAG, "##SVC## Exception unbinding dead IceService: " + e.getMessage());
            }

            // Rebind after a delay
            new Handler(Looper.getMainLooper()).postDelayed(() -> rebindAfterDeath(), 3000);
        }

        @Override
        public void onNullBinding(final ComponentName name) {
            Log.d(TAG, "onNullBinding: name = " + name);

            ServiceConnection.super.onNullBinding(name);
        }

        // disposed is checked again because dispose may run during the 3000 ms delay.
        private void rebindAfterDeath() {
            if (disposed) {
                Log.d(TAG, "##SVC## Skipping IceService rebind \u2014 client disposed after binding died");
                return;
            }
            Log.d(TAG, "##SVC## Rebinding IceService after binding died");
            bindIceService();
        }

        // Same guard as rebindAfterDeath, for the disconnect path.
        private void rebindAfterDisconnect() {
            if (!disposed) {
                Log.d(TAG, "##SVC## Rebinding IceService after service disconnected");
                bindIceService();
            }
        }

        @Override
        public void onServiceConnected(final ComponentName name, final IBinder service) {
            final long bindingDuration = getBindingDuration();
            Log.d(TAG, "##SVC## serviceConnection.onServiceConnected: " +
                    "name=" + name + ", service=" + service +
                    ", binding took " + bindingDuration + "ms");

            if (disposed) {
                Log.w(TAG, "##SVC## serviceConnection.onServiceConnected called on disposed client \u2014 unbinding and ignoring");
                // The service connected after we already called unbindService — must unbind again
                try {
                    // A bind can still complete after dispose has unbound, so it is unbound once
                    // more here to release the service.
                    IceTakUtil.mapView.getContext().unbindService(serviceConnection);
                } catch (Exception e) {
                    Log.w(TAG, "##SVC## Exception unbinding disposed client: " + e.getMessage());
                }
                return;
            }

            engineService = RemoteService2.Stub.asInterface(service);

            if (!engineRunning) {
                Log.d(TAG, "##SVC## Initializing engine via serviceConnection, engine not running");
                // Initialize engine listeners - deferred until service is available
                if (!initEngineListeners()) {
                    // Retries stop early if engineService becomes null in the meantime; see
                    // retryEngineInitAttempt.
                    retryEngineInit(1); // retry every 500ms, max 10 times
                } else {
                    onEngineReady();
                }
                Log.d(TAG, "##SVC## Service connected, total time: " + bindingDuration + "ms");
            } else {
                Log.w(TAG, "##SVC## serviceConnection.onServiceConnected called but engine already running, skipping init");
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName name) {
            Log.w(TAG, "##SVC## onServiceDisconnected: name = " + name +
                    " \u2014 _serviceBound=" + serviceBound);

            engineService = null;
            setServiceConnected(false);
            setEngineRunning(false);
            setEngineInitialized(false);

            if (disposed) return;

            // Only rebind if onBindingDied didn't already do it
            if (!serviceBound) {
                Log.d(TAG, "##SVC## onServiceDisconnected: onBindingDied already handled rebind, skipping");
                return;
            }

            new Handler(Looper.getMainLooper()).postDelayed(() -> rebindAfterDisconnect(), 3000);
        }

    };

    /**
     * Reads the interval from the mission's location configuration. For example, an intervalMs of
     * 30000 queues the shared runnable 30 seconds later. It is queued only if the client is not
     * disposed, location permission and the location setting allow it, and the login is Enterprise
     * with a user logged in; otherwise the repeating chain ends here.
     */
    private void postNextLocationUpdate(ActiveConfiguration c17) {
        int myInt = c17.getLocationConfiguration().getIntervalMs();
        Log.d(TAG, "##LOC## Posting next location in " + myInt + " ms");

        // Only post location updates to server if location is enabled and
        // the app is logged in in Enterprise mode
        if (!disposed && canSendLocation() && shouldSendLocationToServer()) {
            locationHandler.postDelayed(locationUpdateRunnable, myInt);
        }
    }

    /**
     * Binding starts at once. engineService therefore stays null until onServiceConnected, and
     * setMission defers starting the engine until then.
     */
    public EngageEngineClient(Context context) {
        this.context = context;
        bindIceService();

    }

    /**
     * bindStartTime feeds getBindingDuration in the connection callbacks. BIND_AUTO_CREATE creates
     * the service if it is not running, and BIND_IMPORTANT raises the importance of the bound
     * service process. Exceptions are logged and leave serviceBound unchanged.
     */
    public void bindIceService() {
        try {
            bindStartTime = System.currentTimeMillis();
            Log.d(TAG, "##SVC## bindService() called at time=" + bindStartTime);

            serviceIntent = new Intent();
            serviceIntent.setComponent(
                    new ComponentName("com.galdetix.android.icet.plugin", "com.galdetix.android.icet.service.IceService")
            );


            IceTakUtil.mapView.getContext().bindService(serviceIntent,
                    serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
            serviceBound = true;
        } catch (Exception e) {
            Log.e(TAG, "##SVC## exception occurred while trying to bind service: " + e.getMessage(), e);
        }
    }

    /**
     * Pushes presence to the engine first, then either runs the shared location task now
     * (Enterprise, logged in) or cancels every queued run of it.
     */
    public void refreshLocationUpdates()
    {
        updatePresence();

        // Only send location updates to server in Enterprise mode
        if (shouldSendLocationToServer()) {
            locationHandler.post(locationUpdateRunnable);
        } else {
            Log.d(TAG, "##LOC## ##BATTERY## Tactical mode detected - disabling server location updates to save battery");
            // Cancel any pending location updates
            locationHandler.removeCallbacks(locationUpdateRunnable);
        }
    }

    public EngineListener getGroupManager() {
        return groupManager;
    }

    /**
     * Start the ice service
     */
    public void startIceService() {

        // Without microphone permission the service is not started and the user is told why.
        if (context.checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "##Permission## RECORD_AUDIO Permission is not granted");
            IceTakUtil.showToast("Access to your microphone is not granted. You will not be able to talk to others.");
            return;
        }

        // The foreground check stops an already-foreground service from being started a second
        // time.
        if (!isServiceRunningInForeground(IceTakUtil.mapView.getContext(), IceService.class)) {
            // start it in foreground because permission was granted
            Log.d(TAG, "##SVC## starting ice service in the foreground");
            IceTakUtil.mapView.getContext().startForegroundService(serviceIntent);
        } else {
            Log.d(TAG, "##SVC## IceService is already running in foreground");
        }
    }

    /**
     * Scans the running-service list and returns the foreground flag of the first entry whose
     * class name matches; it returns false when no entry matches.
     */
    public static boolean isServiceRunningInForeground(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return service.foreground;
            }
        }
        return false;
    }

    /**
     * Both getTalkGroups and getPttGroups read from the drop-down receiver's talk-group adapter,
     * not from the mission configuration.
     */
    public List<IceTakTalkGroup> getTalkGroups() {
        return IceTakUtil.mapComponent.getDropDownReceiver().getTalkGroups().getAdapter().getGroupsCopy();
    }

    /**
     * The selected active groups, which a PTT press transmits on.
     */
    public List<IceTakTalkGroup> getPttGroups() {
        return IceTakUtil.mapComponent.getDropDownReceiver().getTalkGroups().getAdapter().getSelectedActiveGroups();
    }

    public List<IceTakTalkGroup> getActiveTalkGroups() {
        return IceTakUtil.mapComponent.getDropDownReceiver().getTalkGroups().getAdapter().getActiveGroups(true);
    }

    /**
     * Fed with engine ids or audio stream ids; isGroupMissing is true for any id not added since
     * the set was last cleared or the id removed.
     */
    public void registerGroup(String id) {
        registeredGroupIds.add(id);
    }

    /**
     * True for a group the engine has not reported created since it was last deleted.
     */
    public boolean isGroupMissing(String id) {
        return !registeredGroupIds.contains(id);
    }

    /**
     * A mission is loaded and its engine runs.
     */
    public boolean isReady() {
        return hasMission() && isEngineRunning();
    }

    public void updateIndicators() {
        AtakBroadcast.getInstance().sendBroadcast(new Intent("com.galdetix.android.icet.REFRESH_UI"));
    }

    /**
     * When the engine is not running no onEngineStopped will arrive, so a pending restart is run
     * directly here. Otherwise engineStopping is set before engageStop so the stop callback is
     * accepted. Groups are left and deleted and location updates stopped before the engine is told
     * to stop.
     */
    public void stopEngine() {
        if (!isEngineRunning()) {
            Log.d(TAG, "already stopped");
            if (isWaitingToRestart()) {
                restartInternal();
            }
            return;
        }

        Log.d(TAG, "stop");

        setEngineStopping( true);

        try {

            deleteAllGroups();

            stopLocationUpdates();

            DiagnosticLog.d(Constants.LOG_ENGINE_STOP);

            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "##ENG>## begin engageStop");
            }
            // A nonzero return from engageStop is only logged; the stopping flag stays set and the
            // wait for onEngineStopped continues.
            if (engineService.engageStop() != 0) {
                Log.w(TAG, "##ENG>## error engageStop");
            }
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "##ENG>## end engageStop");
            }

            // Clear TimelineManager data on logout
            if (IceTakUtil.mapComponent.getLocationTracker() != null) {
                Log.d(TAG, "doLogout: Clearing TimelineManager");
                IceTakUtil.mapComponent.getLocationTracker().clear();
            }

        } catch (Exception e) {
            Log.w(TAG, "dispose", e);
        }
    }

    /**
     * registeredGroupIds is emptied up front. Each mission group is then left (if joined) and
     * deleted by its stream id: for a group with id A, override on and audioStreamId S, both calls
     * use S. Listeners are notified even when there is no service. An exception aborts the rest of
     * the loop.
     */
    public void deleteAllGroups() {
        DiagnosticLog.d(Constants.LOG_DELETE_GROUP);
        registeredGroupIds.clear();
        Log.d(TAG, "deleteAllGroups - following lifecycle: leave \u2192 delete");
        try {
            // Leave each joined group before deleting it
            if (config != null) {
                for (EngineGroup group : config.getAllGroups()) {
                    String streamId = group.getId();
                    if (group.isIdOverride() && !Utils.isEmptyString(group.getAudioStreamId())) {
                        // Override mode: group ID is arbitrary, use audioStreamId
                        streamId = group.getAudioStreamId();
                    }

                    // Handle null service gracefully
                    if (engineService == null) {
                        Log.w(TAG, "##ENG>## deleteAllGroups: service is null, skipping AIDL calls for: " + group.getId());
                        groupManager.notifyGroupDeleted(group);
                        continue;
                    }

                    // Step 1: Leave group first (if joined)
                    if (group.isJoined()) {
                        Log.d(TAG, "##ENG>## engageLeaveGroup (all): " + group.getId() +
                                " (" + group.getName() + "), streamId: " + streamId);
                        engineService.engageLeaveGroup(streamId);
                        group.setLeft();
                    } else {
                        Log.d(TAG, "##ENG>## Group not joined, skipping leave: " + group.getId() +
                                " (" + group.getName() + ")");
                    }

                    // Step 2: Then delete group
                    Log.d(TAG, "##ENG>## engageDeleteGroup (all): " + group.getId() +
                            " (" + group.getName() + "), streamId: " + streamId);
                    engineService.engageDeleteGroup(streamId);

                    // Notify listeners that the group was deleted
                    groupManager.notifyGroupDeleted(group);
                }
            } else {
                Log.e(TAG, "getActiveConfiguration() null found.");
            }
        } catch (Exception e) {
            DiagnosticLog.e(e);
            Log.e(TAG, Utils.getExceptionMessage(e));
            e.printStackTrace();
        }
    }

    public RemoteService2 getEngineService() {
        return this.engineService;
    }


    /**
     * Static nested class holding a WeakReference, so a run still queued on the Handler does not
     * keep a released client reachable.
     */
    private static class LocationUpdateTask implements Runnable {
        private final WeakReference<EngageEngineClient> clientRef;

        LocationUpdateTask(EngageEngineClient client) {
            this.clientRef = new WeakReference<>(client);
        }

        @Override
        public void run() {
            EngageEngineClient client = clientRef.get();

            if (client == null) {
                Log.w(TAG, "##LOC## EngageEngineClient has been garbage collected, skipping location update");
                return;
            }

            // Prevent overlapping location requests
            if (client.locationUpdateInProgress) {
                Log.d(TAG, "##LOC## Location update already in progress, skipping duplicate request");
                return;
            }

            try {
                ActiveConfiguration activeConfig = client.getActiveConfiguration2();
                LoginType loginType = IceTakUtil.mapComponent.getChatManager().getLoginType();
                boolean isLoggedIn = IceTakUtil.mapComponent.getChatManager().isLoggedIn();

                // Only post location updates if conditions are met:
                // - activeConfig is not null
                // - app is in Enterprise mode (not Tactical)
                // - user is logged in
                if (activeConfig != null && loginType == LoginType.ENTERPRISE && isLoggedIn) {

                    // Drops any other queued copy of the shared runnable, so this pass ends up
                    // with a single follow-up scheduled.
                    client.locationHandler.removeCallbacks(client.locationUpdateRunnable);
                    Person userPerson = activeConfig.getPerson();

                    MapView mapView = IceTakUtil.mapView;

                    // Use the self marker's location only when it is valid and not (0, 0)
                    if (mapView != null) {
                        Marker selfMarker = mapView.getSelfMarker();
                        if (selfMarker != null && selfMarker.getPoint() != null &&
                                selfMarker.getPoint().isValid()) {
                            GeoPoint pos = selfMarker.getPoint();
                            // Only update if we have a meaningful location (not 0,0)
                            if (pos.getLatitude() != 0 || pos.getLongitude() != 0) {
                                if (activeConfig.getLocation() == null) {
                                    activeConfig.setLocation(new EngineLocation(
                                            pos.getLatitude(), pos.getLongitude(),
                                            pos.getAltitude()));
                                } else {
                                    EngineLocation location = activeConfig.getLocation();
                                    location.setLatitude(pos.getLatitude());
                                    location.setLongitude(pos.getLongitude());
                                    location.setAltitude(pos.getAltitude());
                                }
                            }
                        }
                    }

                    // Get the (possibly just updated) location
                    EngineLocation engineLocation = activeConfig.getLocation();

                    if (userPerson != null && engineLocation != null) {
                        // Don't send location updates if we don't have a real location yet (0, 0)
                        if (engineLocation.getLatitude() == 0.0 && engineLocation.getLongitude() == 0.0) {
                            Log.d(TAG, "##LOC## Skipping location update - GPS location not available yet (0, 0)");
                            client.postNextLocationUpdate(activeConfig);
                            return;
                        }

                        DiagnosticLog.d(Constants.LOG_ENTERPRISE_LOCATION_UPDATE);

                        SessionInfo sessionInfo = IceTakUtil.mapComponent.getChatManager().getSessionInfo();
                        if (sessionInfo == null) {
                            Log.w(TAG, "##LOC## Cannot send location to server because session info hasn't loaded yet");
                            client.postNextLocationUpdate(activeConfig);
                            return;
                        }
                        String presenceId = sessionInfo.getPresenceId();
                        GpsLocation gpsLocation = new GpsLocation();
                        gpsLocation.setLatitude(engineLocation.getLatitude());
                        gpsLocation.setLongitude(engineLocation.getLongitude());
                        gpsLocation.setElevation(engineLocation.getAltitude());

                        PresenceLocationDescriptor descriptor = new PresenceLocationDescriptor();
                        descriptor.setPresenceId(presenceId);

                        descriptor.setLocation(gpsLocation.toMap());

                        // ClientHolder's client must be CONNECTED. In any other state, this pass
                        // reschedules without sending.
                        ConnectionState connectionState = ClientHolder.getInstance().getClient().getConnectionState();

                        if (connectionState == ConnectionState.CONNECTED) {
                            // Mark that we're about to send a location update
                            client.locationUpdateInProgress = true;

                            // Three listeners are attached. onSuccess only posts an empty task.
                            // onFailure logs, treating timeouts and cancellations as warnings.
                            // onCompletion clears the in-progress flag and is the only place that
                            // schedules the next run after a send.
                            ClientFuture<Person.ReportPresenceLocationResponse> f = userPerson.reportPresenceLocation(descriptor.toMap());
                            f.onSuccess(new Listener<Person.ReportPresenceLocationResponse>() {
                                @Override
                                public void onEvent(Person.ReportPresenceLocationResponse reportPresenceLocationResponse) {
                                    // Callback fired - post to main thread
                                    EngageEngineClient cl = clientRef.get();
                                    if (cl != null) {
                                        cl.locationHandler.post(() -> {
                                        });
                                    }
                                }
                            });
                            f.onFailure(new Listener<Throwable>() {
                                @Override
                                public void onEvent(Throwable e1) {
                                    // Callback fired - post to main thread
                                    EngageEngineClient cl = clientRef.get();
                                    if (cl != null) {
                                        cl.locationHandler.post(() -> {
                                            String errorMsg = Utils.getExceptionMessage(new Exception(e1));
                                            // Matching is done on the message text built from the
                                            // wrapped Throwable, so only messages containing
                                            // "timed out" or "CancellationException" are logged as
                                            // warnings.
                                            if (errorMsg.contains("timed out") || errorMsg.contains("CancellationException")) {
                                                Log.w(TAG, "##LOC## ReportPresenceLocationResponse timed out (will retry on next update)");
                                            } else {
                                                DiagnosticLog.e(e1);
                                                Log.e(TAG, "##LOC## ReportPresenceLocationResponse.onFailure");
                                                Log.e(TAG, "##LOC## " + errorMsg, e1);
                                            }
                                        });
                                    }
                                }
                            });
                            f.onCompletion(new Listener<Result<Person.ReportPresenceLocationResponse>>() {
                                @Override
                                public void onEvent(Result<Person.ReportPresenceLocationResponse> reportPresenceLocationResponseResult) {
                                    // Callback fired - post to main thread
                                    EngageEngineClient cl = clientRef.get();
                                    if (cl != null) {
                                        cl.locationHandler.post(() -> {
                                            // Mark that location update is no longer in progress
                                            cl.locationUpdateInProgress = false;

                                            // Re-schedule the next location update only if we're still connected
                                            ActiveConfiguration config = cl.getActiveConfiguration2();
                                            if (config != null
                                                    && ClientHolder.getInstance().getClient().getConnectionState() == ConnectionState.CONNECTED) {
                                                cl.postNextLocationUpdate(config);
                                            } else {
                                                Log.w(TAG, "##LOC## Not rescheduling location update - mission or connection unavailable");
                                            }
                                        });
                                    }
                                }
                            });
                        } else {
                            Log.w(TAG, "##ARCUS## Client connection is not connected connectionState: " + connectionState.name());
                            client.postNextLocationUpdate(activeConfig);
                        }


                    } else {
                        if (engineLocation == null) {
                            Log.w(TAG, "##LOC## Cannot send location to server because it isn't available yet");
                        } else {
                            Log.w(TAG, "##LOC## Cannot send location to server because person info hasn't loaded yet");
                        }
                        client.postNextLocationUpdate(activeConfig);
                    }
                } else {
                    // None of these branches reschedules, so the chain stops until
                    // refreshLocationUpdates, onLocationUpdated or stopLocationUpdates posts the
                    // runnable again.
                    if (activeConfig == null) {
                        Log.w(TAG, "##LOC## updateServerForLocation: Active configuration is null");
                    } else if (loginType != LoginType.ENTERPRISE) {
                        Log.d(TAG, "##LOC## updateServerForLocation: Not in Enterprise mode (mode=" + loginType + "), location not sent to server");
                    } else if (!isLoggedIn) {
                        Log.d(TAG, "##LOC## updateServerForLocation: Not logged in, location not sent to server");
                    }
                }
            } catch (Exception e) {
                Log.d(TAG, "updateServerForLocation error", e);
                // Even on exception, re-schedule next update if we still have valid state
                EngageEngineClient cl = clientRef.get();
                if (cl != null) {
                    ActiveConfiguration config = cl.getActiveConfiguration2();
                    if (config != null) {
                        cl.postNextLocationUpdate(config);
                    }
                }
            }
        }
    }


    /**
     * The order is cancel, push presence (only while running), clear the mission location, then
     * post one more run of the shared task when Enterprise and logged in. That last run sees the
     * cleared location.
     */
    public void stopLocationUpdates() {
        Log.d(TAG, "##LOC## ##BATTERY## Stopping location updates - canceling all scheduled updates");
        locationHandler.removeCallbacks(locationUpdateRunnable);
        if (isEngineRunning()) {
            updatePresence();
        }
        ActiveConfiguration configuration = getActiveConfiguration2();
        if (configuration != null) {
            configuration.clearLocation();
        }
        // Send a final update after the location was cleared
        if (shouldSendLocationToServer()) {
            locationHandler.post(locationUpdateRunnable);
        }
    }

    /**
     * disposed is set first so that late service and timer callbacks bail out. The runnable is
     * cancelled again after stopEngine because stopEngine reaches stopLocationUpdates, which can
     * post it once more. After that the engine is shut down, teardown skips location, the service
     * is told to stop, unbound and stopped.
     */
    public void dispose() {
        Log.d(TAG, "dispose");

        disposed = true;

        // Cancel any scheduled mission expiry
        cancelMissionExpiry();

        // Cancel any pending location updates to free resources immediately
        locationHandler.removeCallbacks(locationUpdateRunnable);

        stopEngine();

        locationHandler.removeCallbacks(locationUpdateRunnable);

        shutdown();

        teardownEngine(false);

        if (engineService != null) {
            try {
                engineService.stop();
            } catch (RemoteException e) {
                Log.d(TAG, "##SVC## exception calling service.stop(): " + e.getMessage());
            }
        }

        if (serviceBound) {
            try {
                Log.d(TAG, "##SVC## unbinding service");
                ((View) IceTakUtil.mapView).getContext().unbindService(serviceConnection);
                serviceBound = false;
            } catch (Exception e) {
                Log.d(TAG, "##SVC## exception unbinding service: " + e.getMessage());
            }
        }

        if (serviceIntent != null) {
            try {
                ((View) IceTakUtil.mapView).getContext().stopService(serviceIntent);
            } catch (Exception e) {
                Log.d(TAG, "exception occurred while trying to stop service " + e.getMessage());
            }
        }
    }

    /**
     * The flag selects whether location updates are stopped too; dispose passes false because it
     * has already cancelled them.
     */
    private void teardownEngine(boolean bLocationUpdate) {
        IceTakUtil.mapComponent.stopHardware();
        IceTakUtil.mapComponent.unregisterReceivers();

        if (bLocationUpdate) {
            stopLocationUpdates();
        }

        if (volumeReceiver != null) {
            volumeReceiver.stop();
        }
    }


    /**
     * Clears engineInitialized first, then detaches the four listeners from initEngineListeners
     * and shuts the native engine down. All failures, including calls with no service, land in the
     * single catch and are only logged.
     */
    public void shutdown() {
        Log.d(TAG, "shutdown");

        try {
            setEngineInitialized(false);
            if (engineService != null) {
                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "##ENG>## begin remove listeners");
                }
                engineService.removeEngineListener(engineListener);
                engineService.removeRallypointListener(groupManager.createRallypointListener());
                engineService.unregisterErrorListener(groupManager.createLicenseListener());
                engineService.removeGroupListener(groupManager.createGroupListener());
            } else {
                Log.d(TAG, "##ENG>## service is null, no listeners to remove");
            }
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "##ENG>## end remove listeners");
            }

            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "##ENG>## begin engageShutdown");
            }
            if (engineService.engageShutdown() != 0) {
                Log.w(TAG, "##ENG>## error engageShutdown");
            }
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "##ENG>## end engageShutdown");
            }
        } catch (Exception e) {
            Log.w(TAG, "shutdown", e);
        }
    }

    /**
     * A group is joined if it is active, or if it is an intercom, telephony or presence channel.
     * For example, an inactive intercom group is made active and joined, and it is marked selected
     * only if saved preferences list it as selected. Groups flagged createError are made inactive
     * and skipped. isWasPreviouslySelected is only logged here.
     */
    public void joinGroupIfNeeded(EngineGroup group) {
        if (group == null) {
            Log.w(TAG, "##ARCUS## joinGroupIfNeeded: group is null");
            return;
        }

        // Skip groups with configuration errors (createError=true); they failed to create
        if (group.isCreateError()) {
            Log.w(TAG, "##ARCUS## joinGroupIfNeeded: SKIPPING group " + group.getName() + " - has configuration error (createError=true)");
            group.setActive(false);
            return;
        }

        boolean isWasPreviouslySelected = Utils.isPreviouslySavedActiveGroup(config, group.getId(), group.getAudioStreamId());
        boolean isIntercom = group.getChannelType() == ChannelType.INTERCOM;
        boolean isTelephony = group.getChannelType() == ChannelType.TELEPHONY;
        boolean isPresence = group.isTypePresence();
        boolean isActive = group.isActive();
        boolean isCreated = group.isCreated();
        boolean isJoined = group.isJoined();
        Log.i(TAG, "##ENG>## joinGroupIfNeeded: " + group.getName() +
                " (created: " + isCreated +
                ", joined: " + isJoined +
                ", active: " + isActive +
                ", previously saved: " + isWasPreviouslySelected +
                ", intercom: " + isIntercom +
                ", telephony: " + isTelephony +
                ", presence: " + isPresence +
                ", channel type: " + group.getChannelType() +
                ")");

        // Join group if it's active, intercom, telephony, or presence channel
        if (isActive || isIntercom || isTelephony || isPresence) {
            Log.i(TAG, "##ENG>## joinGroupIfNeeded: JOINING group " + group.getName());
            group.setActive(true);
            // Only set selected for previously saved selected groups
            if (Utils.isPreviouslySavedSelectedGroup(config, group.getId())) {
                group.setSelected(true);
            }
            joinGroup(group);
        } else {
            Log.w(TAG, "##ARCUS## joinGroupIfNeeded: SKIPPING group " + group.getName() + " - does not meet join criteria");
        }
    }

    /**
     * Does nothing while a restart is pending or the group is inactive. In single-channel mode
     * every other active group is made inactive and deselected first: telephony groups are deleted
     * and the rest are left. The engine join uses the audio stream id for override groups.
     */
    public void joinGroup(EngineGroup group) {
        DiagnosticLog.d(Constants.LOG_JOIN_GROUP);

        if (IceTakUtil.mapComponent.getEngineController().isWaitingToRestart()) {
            Log.d(TAG, "waiting to restart, so not creating group");
            return;
        }

        Log.d(TAG, "joinGroup id: " + group.getId() + ", audioStreamId: " + group.getAudioStreamId());
        try {
            // Skip inactive groups
            if (!group.isActive()) {
                Log.d(TAG, "joinGroup skipping inactive group: " + group.getName());
                return;
            }

            // Skip groups with configuration errors
            if (group.isCreateError()) {
                Log.w(TAG, "joinGroup SKIPPING group with configuration error: " + group.getName());
                group.setActive(false);
                return;
            }

            // If single channel mode, deselect and leave other channels
            if (config != null && config.isSingleChannelMode()) {
                for (EngineGroup otherGroup : config.getAllGroups()) {
                    // Skip the group we're joining
                    if (otherGroup.isActive() && !otherGroup.getId().equals(group.getId())) {
                        otherGroup.setActive(false);
                        otherGroup.setSelected(false);

                        // Telephony channels are deleted, other channels are left
                        if (otherGroup.getChannelType() == ChannelType.TELEPHONY) {
                            Log.d(TAG, "Ending private call because joining another channel in single channel mode: " + otherGroup.getId() + " (" + otherGroup.getName() + ")");
                            // deleteGroup can throw RemoteException; here it falls into the catch
                            // below and ends this join.
                            deleteGroup(otherGroup.getId());
                        } else {
                            Log.d(TAG, "Leaving channel because joining another channel in single channel mode: " + otherGroup.getId() + " (" + otherGroup.getName() + ")");
                            leaveGroup(otherGroup);
                        }
                    }
                }
            }

            // Defensive: skip join if engine is not running
            if (IceTakUtil.mapComponent.getEngineController().isEngineRunning() && engineService != null) {
                // Use audioStreamId for override groups, otherwise use group ID
                String audioId = group.getId();
                if (group.isIdOverride() && !Utils.isEmptyString(group.getAudioStreamId())) {
                    audioId = group.getAudioStreamId();
                }

                Log.d(TAG, "##ENG>## engageJoinGroup: " + group.getId() + " (" + group.getName() + "), audioId: " + audioId);
                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "##ENG>## begin engageJoinGroup");
                }
                int result = engineService.engageJoinGroup(audioId);
                if (result != 0) {
                    Log.w(TAG, "##ENG>## error engageJoinGroup");
                }
                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "##ENG>## end engageJoinGroup");
                }
            } else {
                Log.w(TAG, "##ENG>## joinGroup SKIPPED for " + group.getName() +
                        " - engine running: " + IceTakUtil.mapComponent.getEngineController().isEngineRunning() +
                        ", service available: " + (engineService != null));
            }
        } catch (Exception e) {
            DiagnosticLog.e(e);
            Log.e(TAG, Utils.getExceptionMessage(e));
            e.printStackTrace();
        }
    }

    /**
     * Chooses the engine id the same way as joinGroup; exceptions, including those with no
     * service, are logged and swallowed.
     */
    public void leaveGroup(EngineGroup group) {
        DiagnosticLog.d(Constants.LOG_LEAVE_GROUP);

        Log.d(TAG, "leaveGroup " + group.getId());
        try {
            Log.d(TAG, "##ENG>## engageLeaveGroup: " + group.getId() + " (" + group.getName() + ")");
            String id = group.getId();
            if (group.isIdOverride() && !Utils.isEmptyString(group.getAudioStreamId())) {
                // Override mode: group ID is arbitrary, use audioStreamId
                id = group.getAudioStreamId();
            }
            engineService.engageLeaveGroup(id);
        } catch (Exception e) {
            DiagnosticLog.e(e);
            Log.e(TAG, Utils.getExceptionMessage(e));
            e.printStackTrace();
        }
    }

    /**
     * Has no effect when no mission is loaded or the id is not in the mission. Otherwise the group
     * is left if joined, removed from the mission, and its group id and stream id are dropped from
     * registeredGroupIds before engageDeleteGroup. Remote failures are thrown to the caller rather
     * than caught.
     */
    public void deleteGroup(String id) throws RemoteException {
        Log.d(TAG, "deleteGroup: id = " + id);
        DiagnosticLog.d(Constants.LOG_DELETE_GROUP);

        if (config != null) {
            // Find the group object to determine if override mode is active
            EngineGroup group = config.getMission().getGroup(id);
            if (group != null) {
                String streamId = group.getId();
                if (group.isIdOverride() && !Utils.isEmptyString(group.getAudioStreamId())) {
                    // Override mode: group ID is arbitrary, use audioStreamId
                    streamId = group.getAudioStreamId();
                }

                if (group.isJoined()) {
                    Log.d(TAG, "##ENG>## engageLeaveGroup: " + group.getId() + " (" + group.getName() + ")");
                    engineService.engageLeaveGroup(streamId);
                } else {
                    Log.d(TAG, "##ENG>## Group not joined, skipping leave: " + group.getId() + " (" + group.getName() + ")");
                }

                config.getMission().removeGroup(id);
                registeredGroupIds.remove(group.getId());
                registeredGroupIds.remove(group.getAudioStreamId());
                Log.d(TAG, "##ENG>## engageDeleteGroup: " + group.getId() + " (" + group.getName() + ")");
                engineService.engageDeleteGroup(streamId);

                // After ending a private call in single channel mode, rejoin previously active groups
                if (group.getChannelType() == ChannelType.TELEPHONY && config.isSingleChannelMode()) {
                    for (EngineGroup otherGroup : config.getAllGroups()) {
                        if (Utils.isPreviouslySavedActiveGroup(config, otherGroup.getId())) {
                            joinGroupIfNeeded(otherGroup);
                        }
                    }
                }
            }
        }
    }

    /**
     * Deletes the group from the engine but, unlike deleteGroup, leaves it in the mission. Both of
     * its ids are recorded in softDeletedGroupIds and removed from registeredGroupIds before the
     * engine call, so isSoftDeleted and isGroupMissing are already true even if the call fails.
     */
    public void softDeleteGroup(EngineGroup group) {
        DiagnosticLog.d(Constants.LOG_LEAVE_GROUP);
        try {
            String streamId = group.getId();
            if (group.isIdOverride() && !Utils.isEmptyString(group.getAudioStreamId())) {
                // Override mode: group ID is arbitrary, use audioStreamId
                streamId = group.getAudioStreamId();
            }
            softDeletedGroupIds.add(group.getId());
            if (!Utils.isEmptyString(group.getAudioStreamId())) {
                softDeletedGroupIds.add(group.getAudioStreamId());
            }
            registeredGroupIds.remove(group.getId());
            registeredGroupIds.remove(group.getAudioStreamId());
            Log.d(TAG, "##ENG>## softDeleteGroup: " + group.getId() + " (" + group.getName() + ")");
            int rc = engineService.engageDeleteGroup(streamId);
            if (rc != 0) {
                Log.w(TAG, "softDeleteGroup: engageDeleteGroup failed for " + group.getName());
            }
        } catch (Exception e) {
            DiagnosticLog.e(e);
            Log.e(TAG, Utils.getExceptionMessage(e));
        }
    }

    /**
     * Returns true only if the id was present; only that single id is removed, not the group's
     * other id.
     */
    public boolean clearSoftDeletedGroup(String groupId) {
        return softDeletedGroupIds.remove(groupId);
    }

    /**
     * Accepted only with a non-null mission; otherwise the current config is kept. It stores the
     * config, re-arms the expiry timer, persists the mission id under the key for the current
     * login type, then starts the engine or, if it is running, restarts it. refreshConfiguration
     * runs in both cases.
     */
    public void setMission(ActiveConfiguration config) {
        if (config != null && config.getMission() != null) {
            Log.d(TAG, "setMission: " + config.getMissionId() + ", "
                    + config.getMissionName() + ", " + config.getMission().getGroupCount());

            this.config = config;

            // Schedule mission expiry if mission has expiry time
            scheduleMissionExpiry();

            // Store mission ID per login type
            String missionIdKey = IceTakPreferenceKeys.getActiveMissionIdKey(
                    IceTakUtil.mapComponent.getChatManager().getLoginType()
            );
            IceTakUtil.preferences.edit().putString(missionIdKey, config.getMissionId()).apply();

            // Check if engine is already running before reloading
            if (!isEngineRunning()) {
                // Three outcomes. Started; deferred because no service is bound yet, in which case
                // onEngineReady calls reloadMission later; or failed, shown as a toast posted to
                // the map view.
                if (startEngine2()) {
                    Log.d(TAG, "Initialized Engage engine...");
                } else if (engineService == null) {
                    // Service not connected yet - engine will start when service connects
                    Log.d(TAG, "Engine start deferred \u2014 service not connected, will retry on service connect");
                } else {
                    Log.d(TAG, "Failed to start Engage engine...");
                    ((View) IceTakUtil.mapView).post(() -> EngageEngineClient.showStartFailedToast());
                }
            } else {
                restartEngine();
            }
            IceTakUtil.mapComponent.refreshConfiguration();
        } else {
            Log.w(TAG, "setMission invalid");
        }
    }

    private static void showStartFailedToast() {
        IceTakUtil.showToast("Failed to start ICE-TAK audio engine");
    }

    private static void showRestartFailedToast() {
        IceTakUtil.showToast("Failed to restart ICE-TAK audio engine");
    }

    /**
     * stopEngine runs while config is still set, because deleteAllGroups walks config to leave and
     * delete each group; with config already null that loop would be skipped.
     */
    public void clearMission() {
        Log.d(TAG, "clear");

        cancelMissionExpiry();

        IceTakUtil.mapComponent.getChatStore().clear2();

        stopEngine();
        config = null;
        softDeletedGroupIds.clear();

        AtakBroadcast.getInstance().sendBroadcast(new Intent("com.galdetix.android.icet.REFRESH_UI"));
    }

    public boolean hasMission() {
        return (config != null);
    }

    /**
     * Compares with FileSystemUtils.isEquals against the loaded mission's id; false when no
     * mission is loaded.
     */
    public boolean isMissionUid(String uid) {
        return hasMission()
                && FileSystemUtils.isEquals(uid, config.getMissionId());
    }

    public void setEngineInitialized(boolean engineInitialized) {
        this.engineInitialized = engineInitialized;
        Log.v(TAG, "Setting engine initialized to " + this.engineInitialized);
    }

    public boolean isEngineInitialized() {
        return engineInitialized;
    }

    private void setEngineRunning(boolean engineRunning) {
        this.engineRunning = engineRunning;
        Log.v(TAG, "Setting engine running to " + this.engineRunning);
    }

    public boolean isEngineRunning() {
        return engineRunning;
    }

    private void setServiceConnected(boolean serviceConnected) {
        this.serviceConnected = serviceConnected;
        Log.v(TAG, "Setting service connected to " + this.serviceConnected);
    }

    private void setEngineStopping(boolean engineStopping) {
        this.engineStopping = engineStopping;
        Log.v(TAG, "Setting engine stopping to " + this.engineStopping);
    }

    /**
     * The write is synchronized but the log line reads the field outside the lock.
     */
    private void setWaitingToRestart(boolean waitingToRestart) {
        synchronized (stateLock) {
            this.waitingToRestart = waitingToRestart;
        }
        Log.v(TAG, "Setting engine waiting to restart to " + this.waitingToRestart);
    }

    public boolean isServiceConnected() {
        return serviceConnected;
    }

    public boolean isSoftDeleted(String groupId) {
        return softDeletedGroupIds.contains(groupId);
    }

    public boolean isEngineStopping() {
        return engineStopping;
    }

    public boolean isWaitingToRestart() {
        synchronized (stateLock) {
            return waitingToRestart;
        }
    }

    /**
     * These ServiceConnection methods belong to the outer class; bindIceService and dispose pass
     * serviceConnection instead.
     */
    @Override
    public void onBindingDied(ComponentName name) {
        Log.d(TAG, "onBindingDied: name = " + name);
        ServiceConnection.super.onBindingDied(name);
    }

    @Override
    public void onNullBinding(ComponentName name) {
        Log.d(TAG, "onNullBinding: name = " + name);
        ServiceConnection.super.onNullBinding(name);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        final long bindingDuration = getBindingDuration();
        Log.d(TAG, "##SVC## onServiceConnected: " +
                "name=" + name + ", service=" + service +
                ", binding took " + bindingDuration + "ms");

        if (disposed) {
            Log.w(TAG, "##SVC## onServiceConnected called on disposed client \u2014 ignoring");
            return;
        }

        engineService = RemoteService2.Stub.asInterface(service);

        if (!engineRunning) {
            Log.d(TAG, "##SVC## Initializing engine, engine not running");
            // Initialize engine listeners - deferred until service is available
            if (!initEngineListeners()) {
                retryEngineInit(1); // retry every 500ms, max 10 times
            } else {
                onEngineReady();
            }

            Log.d(TAG, "##SVC## Service connected, total time: " + bindingDuration + "ms");
        } else {
            Log.w(TAG, "##SVC## onServiceConnected called but engine already running, skipping init");
        }

    }

    /**
     * Attempts are numbered from 1. Each one waits 500 ms on the main looper, and a call with
     * attempt 11 gives up. So a first failure followed by ten failed retries ends after about 5
     * seconds.
     */
    private void retryEngineInit(int attempt) {
        if (attempt > 10) {
            Log.e(TAG, "##SVC## Engine init failed after " + attempt + " retries, giving up");
            return;
        }
        Log.d(TAG, "##SVC## Engine not ready, retrying init in 500ms (attempt " + attempt + ")");
        new Handler(Looper.getMainLooper()).postDelayed(() -> retryEngineInitAttempt(attempt), 500);
    }

    /**
     * A lost service ends the retry chain; a new connection starts its own chain from
     * onServiceConnected.
     */
    private void retryEngineInitAttempt(int attempt) {
        // Guard: engineService must still be non-null
        if (engineService == null) {
            Log.w(TAG, "##SVC## Service lost during engine init retry, aborting");
            return;
        }
        if (!initEngineListeners()) {
            retryEngineInit(attempt + 1);
        } else {
            onEngineReady();
        }
    }

    /**
     * The engine, rally point, group and error listeners are added in this order, and the device
     * id is taken from the service. Any exception returns false without removing listeners added
     * before it. Both connection callbacks and startEngine2 call this.
     */
    private boolean initEngineListeners() {
        try {
            initGroupManager();
            engineService.addEngineListener(engineListener);
            IceTakUtil.intercomWidget.registerEngineListener();
            engineService.addRallypointListener(groupManager.createRallypointListener());
            engineService.addGroupListener(groupManager.createGroupListener());
            engineService.registerErrorListener(groupManager.createLicenseListener());
            // The drop-down receiver's device id is set to the string returned by the service's
            // getLastError.
            IceTakUtil.mapComponent.getDropDownReceiver().setDeviceId(engineService.getLastError());
            Log.d(TAG, "##ENG## Engine listeners and device ID initialized successfully");
            return true;
        } catch (Exception e) {
            Log.e(TAG, "##ENG## engine failed to init: " + Utils.getExceptionMessage(e));
            return false;
        }
    }

    /**
     * Returns false only when groupManager.doNothing throws.
     */
    private boolean initGroupManager() {
        Log.d(TAG, "init");
        boolean success = true;
        try {
            groupManager.doNothing();
        } catch (Exception e) {
            Log.w(TAG, "init", e);
            success = false;
        }
        return success;
    }

    /**
     * Runs once listeners are in place. It starts hardware, applies the saved audio mode, marks
     * the service connected, and reloads any mission loaded before the service arrived, which is
     * what finally starts the engine for it.
     */
    private void onEngineReady() {
        IceTakUtil.mapComponent.startHardware();
        IceTakUtil.mapComponent.applyAudioModeFromPrefs();
        setServiceConnected(true);
        Log.d(TAG, "##SVC## Service fully connected and engine initialized");

        if (config != null) {
            Log.d(TAG, "##SVC## Active mission found, reloading engine after service reconnect");
            reloadMission();
        }

    }

    /**
     * Mission id and name are captured before clearMission sets config to null. It then removes
     * the mission from the repository and clears the imported-file preference if that preference
     * points at this mission. It also clears the active mission and its persisted id for the
     * current login type, along with the saved group lists, and refreshes the missions view.
     */
    private void onMissionExpired() {
        Log.w(TAG, "Mission expired \u2014 auto-removing");
        if (config == null) {
            Log.w(TAG, "onMissionExpired: _config already null, nothing to clean up");
            return;
        }
        final String expiredMissionId = config.getMissionId();
        final String expiredMissionName = config.getMissionName();

        // Show toast on UI thread
        ((View) IceTakUtil.mapView).post(() -> showMissionExpiredToast(expiredMissionName));

        // Delete mission file from Room DB
        IceTakRepository repository = new IceTakRepository();
        repository.deleteMission(expiredMissionId);

        // Clear the imported mission file preference if it refers to the expired mission
        String importedFileId = IceTakUtil.preferences.getString(IceTakPreferenceKeys.PREF_IMPORTED_MISSION_FILE_ID, null);
        // A missing preference reads as null, and equals on null returns false, so nothing is
        // removed in that case.
        if (expiredMissionId.equals(importedFileId)) {
            IceTakUtil.preferences.edit().remove(IceTakPreferenceKeys.PREF_IMPORTED_MISSION_FILE_ID).apply();
        }

        // Clear active mission state
        clearMission();

        // Clear persisted mission configuration
        LoginType expiredLoginType = IceTakUtil.mapComponent.getChatManager().getLoginType();
        IceTakUtil.preferences.edit().remove(IceTakPreferenceKeys.getActiveMissionIdKey(expiredLoginType)).apply();
        Globals.getSharedPreferencesEditor()
                .remove(PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_INACTIVE_GROUPS)
                .remove(PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_SELECTED_GROUPS)
                .remove(PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_MUTED_GROUPS)
                .remove(PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_MUTED_GROUPS_STASHED)
                .apply();

        // Refresh the missions view
        AtakBroadcast.getInstance().sendBroadcast(new Intent("com.galdetix.android.icet.MissionsView.REFRESH_VIEW"));
    }

    private static void showMissionExpiredToast(String expiredMissionName) {
        IceTakUtil.showToast(
                IceTakUtil.getFormattedString(R.string.mission_expired_removed, expiredMissionName)
        );
    }

    /**
     * When disconnected from a service you have lost your ability to use the engine
     *
     * @param name the name
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Unlike the handler in serviceConnection, this one neither resets the engine flags nor
        // schedules a rebind.
        Log.d(TAG, "onServiceDisconnected: name = " + name);
        engineService = null;
        setServiceConnected(false);
    }

    public ActiveConfiguration getActiveConfiguration2() {
        return config;
    }

    /**
     * Builds a mission JSON with a random UUID wrapped in braces as its id and an empty group
     * list, then loads it through setMission, which starts or restarts the engine. Returns null if
     * the JSON is rejected, in which case the previous mission is left as it was.
     */
    public ActiveConfiguration loadEmptyMission() {
        ActiveConfiguration emptyMission = null;

        String mission = "{" +
                "\"meta\":{\"version\":1,\"created\":\"2023-01-01T12:00:00.000Z\"}, " +
                "\"id\":\"{" + UUID.randomUUID().toString() + "}\", " +
                "\"name\":\"Empty Mission\", " +
                "\"description\":\"This is an empty mission\", " +
                "\"groups\":[]" +
                "}";

        Log.d(TAG, "loadEmptyMission Mission json = " + mission);

        try {
            emptyMission = new ActiveConfiguration(mission);
            setMission(emptyMission);
        } catch (SimpleMessageException e) {
            Log.e(TAG, "loadEmptyMission", e);
        }

        return emptyMission;
    }

    public void reinitGroupManager() {
        if (groupManager != null) {
            groupManager.doNothing();
        }
    }

    /**
     * Restarting is asynchronous. The flag set here is consumed by onEngineStopped, or directly by
     * stopEngine when the engine is not running.
     */
    public void restartEngine() {
        Log.d(TAG, "restartEngine");
        setWaitingToRestart(true);
        // Stopping the engine clears its prior state; the engine is then restarted
        // from the onEngineStopped listener
        stopEngine();
    }

    /**
     * The flag is cleared before startEngine2 runs. If the start throws, startEngine2 calls
     * stopEngine, which finds the engine stopped and the flag false, so it does not call back into
     * restartInternal.
     */
    private void restartInternal() {
        Log.d(TAG, "restartInternal...");
        if (config == null) {
            Log.w(TAG, "restartInternal: No active mission loaded (_config is null) - cannot restart");
            setWaitingToRestart(false);
            return;
        }
        setWaitingToRestart(false);
        if (startEngine2()) {
            Log.d(TAG, "Re-initialized Engage engine...");
        } else {
            Log.e(TAG, "Failed to restart Engage engine...");
            Log.e(TAG, "Check logs above for specific failure reason (service connection, cert store, initialize, or start failure)");
            IceTakUtil.mapView.post(() -> EngageEngineClient.showRestartFailedToast());
        }
    }

    /**
     * All three checks must pass: location permission, device location enabled, and location
     * enabled in the mission's location configuration. A missing mission returns false without a
     * log line.
     */
    private boolean canSendLocation() {
        if (PermissionsManager.hasPermission(PermissionsManager.EPermissionRequest.LOCATION, IceTakUtil.mapView.getContext())) {
            if (Utils.isLocationEnabled(IceTakUtil.mapView.getContext())) {
                ActiveConfiguration configuration = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
                if (configuration != null) {
                    if (configuration.getLocationConfiguration().isEnabled()) {
                        return true;
                    } else {
                        Log.d(TAG, "##LOC## Location updates disabled");
                    }
                }
            } else {
                Log.w(TAG, "##LOC## Location service disabled");
            }
        } else {
            Log.w(TAG, "##LOC## Location service permission denied");
        }
        return false;
    }

    /**
     * Check if location should be sent to server based on current mode and login status.
     * Location is sent only in Enterprise mode while logged in.
     *
     * @return true if we should post location updates to the server, false otherwise
     */
    private boolean shouldSendLocationToServer() {
        // Any exception, such as a chat manager not yet available, counts as "do not send".
        try {
            LoginType loginType = IceTakUtil.mapComponent.getChatManager().getLoginType();
            boolean isLoggedIn = IceTakUtil.mapComponent.getChatManager().isLoggedIn();

            boolean shouldSendToServer = (loginType == LoginType.ENTERPRISE && isLoggedIn);

            if (!shouldSendToServer) {
                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "##LOC## Skipping server location update - loginType=" + loginType +
                          ", isLoggedIn=" + isLoggedIn);
                }
            }

            return shouldSendToServer;
        } catch (Exception e) {
            Log.w(TAG, "##LOC## Error checking shouldSendLocationToServer: " + e.getMessage());
            return false;
        }
    }

    /**
     * Returns true as soon as one non-null talk group is selected; an empty or null list gives
     * false.
     */
    public boolean hasSelectedTalkGroup() {
        boolean selected = false;
        List<IceTakTalkGroup> talkGroups = getTalkGroups();
        if (!FileSystemUtils.isEmpty(talkGroups)) {
            for (IceTakTalkGroup talkGroup : talkGroups) {
                if (talkGroup != null && talkGroup.isSelected()) {
                    selected = true;
                    break;
                }
            }
        }
        return selected;
    }

    /**
     * Milliseconds since the last bindIceService call. For example, a bind at 1000 ms and a check
     * at 1250 ms gives 250; before any bind it returns -1.
     */
    public long getBindingDuration() {
        if (bindStartTime == 0) {
            return -1;
        }
        long duration = System.currentTimeMillis() - bindStartTime;
        return duration;
    }

    /**
     * Posts a fresh task instance rather than the shared runnable, so
     * removeCallbacks(locationUpdateRunnable) does not cancel this post. The in-progress flag
     * still blocks it while a report is in flight.
     */
    public void postLocationUpdate() {
        locationHandler.post(new LocationUpdateTask(this));
    }

    /**
     * Ignored with no mission. Otherwise it copies the point (UNKNOWN_POINT when invalid) into the
     * mission location and replaces NaN values. It then updates presence and runs the shared
     * location task when sending is allowed.
     */
    public void onLocationUpdated(GeoPoint location) {
        if (this.config == null) {
            return;
        }

        // Always work with a location; an invalid one is replaced by UNKNOWN_POINT
        if (location != null && location.isValid()) {
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "##LOC## onLocationUpdated: lat=" + location.getLatitude()
                        + ", lon=" + location.getLongitude()
                        + ", alt=" + location.getAltitude());
            }
        } else {
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "##LOC## onLocationUpdated received invalid location, using UNKNOWN_POINT");
            }
            location = GeoPoint.UNKNOWN_POINT;
        }

        // Ensures we always have a valid location
        if (config.getLocation() == null) {
            config.setLocation(new EngineLocation(
                    location.getLatitude(), location.getLongitude(), location.getAltitude()));
        } else {
            EngineLocation engineLocation = config.getLocation();
            engineLocation.setLatitude(location.getLatitude());
            engineLocation.setLongitude(location.getLongitude());
            engineLocation.setAltitude(location.getAltitude());
        }

        // Replace NaN coordinates with 0
        if (config.getLocation() != null) {
            EngineLocation location2 = config.getLocation();
            // A NaN latitude or longitude zeroes all three values. A NaN altitude alone zeroes
            // only the altitude, so (10, 20, NaN) becomes (10, 20, 0).
            if (Double.isNaN(location2.getLatitude()) ||
                    Double.isNaN(location2.getLongitude())) {
                location2.setLatitude(0.0);
                location2.setLongitude(0.0);
                location2.setAltitude(0.0);
            } else {
                if (Double.isNaN(location2.getAltitude())) {
                    location2.setAltitude(0.0);
                }
            }
        }

        updatePresence();

        // Posting here runs the shared task now, outside its interval. Its check of
        // locationUpdateInProgress keeps this from overlapping a report in flight.
        if (canSendLocation() && shouldSendLocationToServer()) {
            locationHandler.post(locationUpdateRunnable);
        }
    }

    /**
     * Does nothing unless the engine is running. The descriptor JSON is sent to every presence
     * group, using the stream id for override groups. The JSON is captured before setSelf and
     * setUserStatus run, so those two only affect the descriptor passed to the chat store.
     */
    public void updatePresence() {
        if (!isEngineRunning()) {
            return;
        }

        try {
            DiagnosticLog.d(Constants.LOG_PRESENCE_DESCRIPTOR_UPDATE);

            EnginePresenceDescriptor descriptor = buildPresenceDescriptor();

            if (this.config != null && descriptor != null) {
                String json = Utils.toJson(descriptor);
                List<EngineGroup> groups = this.config.getAllGroups();
                if (groups != null) {
                    for (EngineGroup group : groups) {
                        // The group type is stored as an int and compared against the enum's
                        // ordinal.
                        if (group.getType() == GroupType.gtPresence.ordinal()) {
                            if (descriptor.getIdentity() != null) {
                                Log.d(TAG, "##ENG>## engageUpdatePresenceDescriptor: " + descriptor.getIdentity().getNodeId());
                            }
                            if (engineService != null) {
                                // Use audioStreamId for override groups, otherwise use group ID
                                String streamId = group.getId();
                                if (group.isIdOverride() && !Utils.isEmptyString(group.getAudioStreamId())) {
                                    streamId = group.getAudioStreamId();
                                }
                                Log.d(TAG, "Updating presence with: " + json);
                                // The final argument 1 is passed to the engine unchanged for every
                                // presence group.
                                engineService.engageUpdatePresenceDescriptor(streamId, json, 1);
                            } else {
                                Log.w(TAG, "engageUpdatePresenceDescriptor " + group.getId() + " was called before service was initialized");
                            }
                        }
                    }
                } else {
                    Log.w(TAG, "updatePresenceDescriptor OK: No mission groups");
                }

                descriptor.setSelf(true);

                // Use 'offline' only in offline mode with Enterprise login, 'online' otherwise
                if (IceTakUtil.mapComponent.getChatManager().isOfflineMode() &&
                    IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.ENTERPRISE) {
                    Log.w(TAG, "Setting user status to offline");
                    descriptor.setUserStatus(UserStatusType.offline);
                } else {
                    if (IceTakUtil.debugEnabled) {
                        Log.d(TAG, "Setting user status to online");
                    }
                    descriptor.setUserStatus(UserStatusType.online);
                }

                IceTakUtil.mapComponent.getChatStore().notifyPresenceChanged(descriptor, false);
            } else {
                Log.e(TAG, "updatePresenceDescriptor FAILED: No active configuration");
            }
        } catch (Exception e) {
            Log.e(TAG, Utils.getExceptionMessage(e), e);
        }

    }

    /**
     * When location is allowed, the self marker's point is used, with NaN handling matching
     * onLocationUpdated; without a marker the mission location is used. Otherwise an empty
     * EngineLocation is used. Emergency is encoded as 1 or 0, and aliases come only from active
     * audio groups. Any exception returns null, which updatePresence reports as no configuration.
     */
    private EnginePresenceDescriptor buildPresenceDescriptor() {
        EnginePresenceDescriptor descriptor = null;
        try {
            if (this.config == null) {
                return null;
            }

            EngineLocation location = null;
            String locationName = "";

            if (canSendLocation()) {
                // Take the location from the self marker if available; NaN latitude or
                // longitude is reported as 0,0,0
                GeoPoint engineLocation = null;
                try {
                    Marker selfMarker = IceTakUtil.mapView.getSelfMarker();
                    if (selfMarker != null && selfMarker.getPoint() != null) {
                        engineLocation = selfMarker.getPoint();
                        location = new EngineLocation(engineLocation.getLatitude(), engineLocation.getLongitude(), engineLocation.getAltitude());

                        if ((Double.isNaN(location.getLatitude())) || (Double.isNaN(location.getLongitude()))) {
                            location.setLatitude(0.0);
                            location.setLongitude(0.0);
                            location.setAltitude(0.0);
                        } else {
                            if (Double.isNaN(location.getAltitude())) {
                                location.setAltitude(0.0);
                            }
                        }
                    } else {
                        // fall back to the configuration's location
                        location = config.getLocation();
                    }
                } catch (Exception ex) {
                    Log.e(TAG, "##LOC## unable to get location: " + ex.getMessage());
                }

                // Don't report a null location
                if (location == null)
                    location = new EngineLocation();

            } else {
                location = new EngineLocation();
            }

            descriptor = new EnginePresenceDescriptor(this.config.getIdentity(), location, locationName,
                    this.config.getConnectivity(), this.config.getPower(), this.config.isInEmergency() ? 1 : 0);

            descriptor.setSelf(true);
            descriptor.setTs(0);
            descriptor.setNextUpdate(0);
            descriptor.isAnnounceOnReceive(false);

            List<EngineGroup> activeGroups = this.config.getMission().getActiveGroups();
            List<EngineGroupAlias> aliases = new ArrayList<>();

            for (EngineGroup g : activeGroups) {
                if (g.getType() == GroupType.gtAudio.ordinal()) {
                    EngineGroupAlias a = new EngineGroupAlias(g.getName(), g.getId());
                    aliases.add(a);
                }
            }

            descriptor.setGroupAliases(aliases.toArray(new EngineGroupAlias[0]));

        } catch (Exception e) {
            Log.e(TAG, Utils.getExceptionMessage(e));
            e.printStackTrace();
            return null;
        }

        return descriptor;

    }

    /**
     * Stores the engine's audio device list in the mission when the JSON is non-empty and a
     * mission exists. Decode and remote errors are logged. updateAudioDeviceForPtt runs whenever a
     * mission exists, whether or not the fetch succeeded.
     */
    private void fetchAudioDevices() {
        Log.i(TAG, "getAudioDevices");

        DiagnosticLog.d(Constants.LOG_ENGINE_GET_AUDIO_DEVICES);

        Log.d(TAG, "##ENG>## engageGetAudioDevices");
        try {
            String json = engineService.engageGetAudioDevices();
            if ((config == null) || (json.isEmpty())) {
                Log.w(TAG, "##ENG>## engageGetAudioDevices empty");
            } else {
                EngineAudioDeviceList list = Utils.fromJson(json, EngineAudioDeviceList.class);
                config.setAudioDevices(list);
            }
        } catch (JsonDecodeException e) {
            DiagnosticLog.e(e);
            Log.e(TAG, Utils.getExceptionMessage(e));
            e.printStackTrace();
        } catch (RemoteException e) {
            DiagnosticLog.e(e);
        }
        if (config != null) {
            Log.d(TAG, "##ENG<## updatingAudioDeviceForPtt");
            config.updateAudioDeviceForPtt();
        }
    }

    /**
     * Rebuilds the mission from a copy of itself and passes it to setMission. The engine starts if
     * it is stopped or restarts if it is running, and the expiry timer is re-armed.
     */
    public void reloadMission() {
        ActiveConfiguration k = getActiveConfiguration2();
        if (k != null) {
            Log.d(TAG, "reloadMission: " + k.getMissionId());

            try {
                // Create a new ActiveConfiguration from the previous one; it has the same groups in new instances
                setMission(new ActiveConfiguration(k));
            } catch (SimpleMessageException e) {
                Log.e(TAG, "reloadMission failed to reload", e);
            }
        } else {
            Log.w(TAG, "No active mission, not restarting");
        }
    }

    /**
     * Recreates every group of the current mission in turn; with no mission it only logs.
     */
    public void recreateAllGroups() {
        ActiveConfiguration k = this.config;
        if (k == null) {
            Log.w(TAG, "recreateAllGroups mission not set");
            return;
        }
        for (EngineGroup group : k.getAllGroups()) {
            recreateGroup(group);
        }
    }

    /**
     * The group is marked as recreating before the engine delete so that the group manager knows
     * the deletion is part of a recreate; EngageUtils.createGroup then creates it again. A nonzero
     * delete result is logged but creation still proceeds.
     */
    public void recreateGroup(EngineGroup group) {
        DiagnosticLog.d(Constants.LOG_RECREATE_GROUP);
        try {
            groupManager.setRecreatingGroup(group, true);
            Log.d(TAG, "##ENG>## engageDeleteGroup (recreate): " + group.getId() + " (" + group.getName() + ")");
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "##ENG>## begin engageDeleteGroup");
            }
            String id = group.getId();
            if (group.isIdOverride() && !Utils.isEmptyString(group.getAudioStreamId())) {
                // Override mode: group ID is arbitrary, use audioStreamId
                id = group.getAudioStreamId();
            }
            if (engineService.engageDeleteGroup(id) != 0) {
                Log.w(TAG, "##ENG>## error engageDeleteGroup");
            }
            if (IceTakUtil.debugEnabled) {
                Log.d(TAG, "##ENG>## end engageDeleteGroup");
            }
            EngageUtils.createGroup(config, group);
        } catch (Exception e) {
            DiagnosticLog.e(e);
            Log.e(TAG, Utils.getExceptionMessage(e));
            e.printStackTrace();
        }
    }

    /**
     * The order matters. Pending runs from the old settings are cancelled, the configuration is
     * updated and its location cleared, and only then is the schedule started again under the new
     * settings.
     */
    public void onLocationMonitoringChanged() {
        Log.d(TAG, "##LOC## Location monitoring settings have changed");

        // First, cancel any pending location updates from the old configuration
        stopLocationUpdates();

        // Now, update the configuration with the new settings
        ActiveConfiguration config = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        if (config != null) {
            config.updateConfigurationForLocation();

            // Forget the old location
            config.clearLocation();
        }

        // Finally, restart the location update schedule based on the new configuration
        refreshLocationUpdates();
    }

    public EngineLicenseDescriptor getLicenseDescriptor() {
        return licenseDescriptor;
    }

    /**
     * The length passed to the engine is the full array length; on a nonzero result only the
     * warning is logged.
     */
    public void sendGroupBlob(String nodeId, byte[] bytes, String label) throws RemoteException {
        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "##ENG>## begin engageSendGroupBlob");
        }
        int rc = engineService.engageSendGroupBlob(nodeId, bytes, bytes.length, label);
        if (rc != 0) {
            Log.w(TAG, "engageSendGroupBlob failed");
            return;
        }
        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "##ENG>## end engageSendGroupBlob");
        }
    }

    /**
     * Skips the engine call with no service, but clears engineInitialized either way so the next
     * startEngine2 goes through full initialization.
     */
    private void shutdownEngine() throws RemoteException {
        Log.d(TAG, "shutdownEngine");

        DiagnosticLog.d(Constants.LOG_ENGINE_SHUTDOWN);

        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "##ENG>## begin engageShutdown");
        }
        if (engineService != null && engineService.engageShutdown() != 0) {
            Log.w(TAG, "##ENG>## error engageShutdown");
        }
        if (IceTakUtil.debugEnabled) {
            Log.d(TAG, "##ENG>## end engageShutdown");
        }
        setEngineInitialized(false);
    }

    /**
     * Schedules a timer to delete the mission when it expires.
     * Cancels any existing timer first. No-op if mission has no expiry time.
     */
    private void scheduleMissionExpiry() {
        cancelMissionExpiry();

        if (config == null || config.getMission() == null
                || config.getMission().getMeta() == null
                || config.getMission().getMeta().getExpiry() == null
                || config.getMission().getMeta().getExpiry().isEmpty()) {
            Log.d(TAG, "No mission expiry set, skipping expiration timer");
            return;
        }

        String expiry = config.getMission().getMeta().getExpiry();
        try {
            long delayMs = Instant.parse(expiry).toEpochMilli() - System.currentTimeMillis();
            if (delayMs <= 0) {
                Log.w(TAG, "Mission already expired (expiry=" + expiry + "), firing immediately");
                delayMs = 0;
            }
            Log.i(TAG, "Scheduled mission expiration in " + delayMs + "ms (expiry=" + expiry + ")");
            expiryRunnable = () -> onMissionExpired();
            expiryHandler.postDelayed(expiryRunnable, delayMs);
        } catch (Exception e) {
            Log.e(TAG, "Failed to parse mission expiry: " + expiry, e);
        }
    }

    /**
     * Cancels the pending mission expiry timer.
     */
    private void cancelMissionExpiry() {
        if (expiryRunnable != null) {
            expiryHandler.removeCallbacks(expiryRunnable);
            expiryRunnable = null;
            Log.d(TAG, "Cancelled mission expiration timer");
        }
    }

    /**
     * Returns false when already running, when there is no service, or on any failure during
     * setup. It returns true early when engineInitialized is already set. When config or its
     * policy is null nothing is sent to the engine and true is returned. Otherwise it sets the
     * cert store, initializes, reads the licence, starts the engine and may request an activation
     * code.
     */
    private boolean startEngine2() {
        if (isEngineRunning()) {
            Log.w(TAG, "startEngine - already started");
            return false;
        } else if (engineService == null) {
            Log.w(TAG, "startEngine - service is not connected");
            return false;
        } else if (isEngineInitialized()) {
            // Engine is already being initialized by another path (e.g., onServiceConnected called twice)
            Log.w(TAG, "startEngine - engine already initialized/starting, skipping duplicate initialization");
            return true;
        }

        Log.d(TAG, "start");
        try {
            if ((config != null) && (config.getPolicy() != null)) {
                int rc;

                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "##ENG>## begin engageSetLogLevel");
                    // The level is raised only when debug logging is on; otherwise the engine
                    // keeps its current level.
                    rc = engineService.engageSetLogLevel(4);
                    if (rc != 0) {
                        Log.w(TAG, "##ENG>## error engageSetLogLevel");
                    }
                    Log.d(TAG, "##ENG>## end engageSetLogLevel");
                }

                String nodeId = Utils.toJson(config.getIdentity());

                EnginePolicy policy = config.getPolicy();
                String policyJson = Utils.toJson(policy);
                String licenseJson = Utils.toJson(policy.getLicensing());
                String featureSetJson = Utils.toJson(policy.getFeatureset());
                int engineMode = (policy.getAudio() != null) &&
                        (policy.getAudio().getAndroid() != null) ?
                        policy.getAudio().getAndroid().getEngineMode() : -1;

                Log.d(TAG, "##ENG>## engageInitialize(startEngine()): nodeId = " + config.getIdentity().getNodeId());
                Log.d(TAG, "##ENG>## engageInitialize(startEngine()): PolicyJson = " + policyJson);
                Log.d(TAG, "##ENG>## engageInitialize(startEngine()): PolicyJson Discovery = " + Utils.toJson(config.getPolicy().getDiscovery()));
                Log.d(TAG, "##ENG>## engageInitialize(startEngine()): licenseJson = " + licenseJson);
                Log.d(TAG, "##ENG>## engageInitialize(startEngine()): featureSetJson = " + featureSetJson);
                Log.d(TAG, "##ENG>## engageInitialize(startEngine()): engineMode = " + engineMode);
                Log.d(TAG, "##ENG>## engageInitialize(startEngine()): Timeline = " + Utils.toJson(config.getPolicy().getTimelines()));
                if (policy.getNetworking() != null) {
                    Log.d(TAG, "##ENG>## engageInitialize(startEngine()): nic: " + policy.getNetworking().getDefaultNic());
                }
                Log.d(TAG, "engageInitialize logging: " + policy.getLogging().getMaxLevel());

                // Clears any earlier registrations before initEngineListeners adds the same kinds
                // of listener again; failures here are expected on a first start and are ignored.
                try {
                    Log.d(TAG, "removing listeners for engine, rallypoint, license, group");
                    engineService.removeEngineListener(engineListener);
                    engineService.removeRallypointListener(groupManager.createRallypointListener());
                    engineService.unregisterErrorListener(groupManager.createLicenseListener());
                    engineService.removeGroupListener(groupManager.createGroupListener());
                } catch (Exception e) {
                    Log.d(TAG, "not able to remove listeners, probably because they arent set yet");
                }
                initEngineListeners();

                // Enterprise certstore from server
                String enterpriseCertStore = Globals.getSharedPreferences().getString(PreferenceKeys.ENTERPRISE_CERTSTORE, "");

                // One of three cert sources is used. Enterprise login with a server-provided store
                // decodes it from Base64. When the map component reports ready, no store is set.
                // Otherwise the bundled store is used with an optional saved passphrase. A
                // rejected store returns false before engageInitialize.
                if (IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.ENTERPRISE &&
                    !enterpriseCertStore.isEmpty()) {
                    // Use enterprise certstore from server - login type is ENTERPRISE and server provided cert store
                    Log.d(TAG, "using enterprise certstore (enterprise login with server-provided certstore)");
                    byte[] data = Base64.getDecoder().decode(enterpriseCertStore);
                    rc = engineService.engageSetCertStore(data, data.length, "");
                    Log.d(TAG, "engageSetCertStoreResult: " + rc);
                    if (rc != 0) {
                        return false;
                    }
                } else if (IceTakUtil.mapComponent.isReady()) {
                    // Use P12-based certificates when P12 files exist
                    Log.i(TAG, "##P12## Using P12-based certificates, not setting certstore");
                } else {
                    // No enterprise certstore - use fallback cert logic

                    byte[] certStore = IceTakUtil.loadCertStoreBytes();
                    Log.d(TAG, "engageSetCertStore size: " + certStore.length);

                    if (IceTakUtil.debugEnabled) {
                        Log.d(TAG, "##ENG>## begin engageSetCertStore");
                    }

                    // Attempt to load the passphrase for the cert store
                    AtakAuthenticationCredentials cred = AtakAuthenticationDatabase.getCredentials(IceTakUtil.getString(R.string.rpCertPassword));

                    String passwd = null;
                    // if there is a cred and a passphrase set for it
                    if (!(cred != null && !FileSystemUtils.isEmpty(cred.password))) {
                        Log.d(TAG, "##ENG>## skipping rpCertPassword");
                    } else {
                        Log.d(TAG, "##ENG>## loading rpCertPassword");
                        passwd = cred.password;
                    }
                    rc = engineService.engageSetCertStore(certStore, certStore.length, passwd);
                    if (rc != 0) {
                        Log.w(TAG, "engageSetCertStore failed");
                        // Failure asks the user for the cert store passphrase; the engine is not
                        // initialized on this attempt.
                        IceTakUtil.promptCertStorePassword();
                        return false;
                    }

                    if (IceTakUtil.debugEnabled) {
                        Log.d(TAG, "##ENG>## end engageSetCertStore");
                    }
                }

                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "##ENG>## begin engageInitialize");
                }
                rc = engineService.engageInitialize(policyJson, nodeId, config.getDir());
                Log.d(TAG, "##ENG>## engageInitialize result: " + rc);
                // A nonzero result is treated as a leftover engine. It is shut down and
                // initialization is tried exactly once more, and a second failure returns false.
                if (rc != 0) {
                    // Shut down a stale engine and retry the initialization once
                    Log.w(TAG, "engageInitialize failed with result " + rc + " \u2014 shutting down stale engine and retrying");
                    try {
                        engineService.engageShutdown();
                    } catch (Exception e) {
                        Log.w(TAG, "engageShutdown during stale-engine reset failed: " + e.getMessage());
                    }
                    setEngineInitialized(false);
                    rc = engineService.engageInitialize(policyJson, nodeId, config.getDir());
                    Log.d(TAG, "##ENG>## engageInitialize retry result: " + rc);
                    if (rc != 0) {
                        Log.w(TAG, "engageInitialize failed after stale-engine reset");
                        return false;
                    }
                }
                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "##ENG>## end engageInitialize");
                }

                // The native engine is initialized and can be shut down properly from now on
                setEngineInitialized(true);

                try {
                    if (IceTakUtil.debugEnabled) {
                        Log.d(TAG, "##ENG>## begin engageGetActiveLicenseDescriptor");
                    }
                    // The string returned by getServerVersion is decoded as an
                    // EngineLicenseDescriptor; a decode failure keeps the previous descriptor and
                    // start-up continues.
                    String json = engineService.getServerVersion();
                    if (IceTakUtil.debugEnabled) {
                        Log.d(TAG, "##ENG>## end engageGetActiveLicenseDescriptor");
                    }
                    licenseDescriptor = Utils.fromJson(json, EngineLicenseDescriptor.class);

                    IceTakDropDownReceiver drop = IceTakUtil.mapComponent.getDropDownReceiver();
                    if (drop != null) {
                        drop.setLicense(licenseDescriptor);
                    }
                } catch (JsonDecodeException e) {
                    Log.e(TAG, Utils.getExceptionMessage(e), e);
                }

                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "##ENG>## begin engageStart");
                }
                // A zero result only means the start request was accepted. Running state is set
                // later in onEngineStarted, or cleared in onEngineStartFailed.
                rc = engineService.engageStart();
                if (rc != 0) {
                    Log.w(TAG, "engageStart failed");
                    return false;
                }
                if (IceTakUtil.debugEnabled) {
                    Log.d(TAG, "##ENG>## end engageStart");
                }

                String userFeatureSet = Globals.getSharedPreferences().getString(PreferenceKeys.USER_FEATURESET, "");
                String currentLicenseSource = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_SOURCE, "");
                // File-based licence mode means a saved user feature set together with a licensing
                // source of "FILE".
                boolean isInFileBasedLicenseMode = !Utils.isEmptyString(userFeatureSet) && "FILE".equals(currentLicenseSource);

                // only obtain an activation code if there is a key, no manual activation code
                // and no file-based featureset license
                if (Utils.isEmptyString(config.getLicenseKey()) || !Utils.isEmptyString(config.getLicenseActivationCode()) || isInFileBasedLicenseMode) {
                    Log.d(TAG, "skipping obtainActivationCode (activation code present or file-based featureset license)");
                } else {
                    Log.d(TAG, "calling obtainActivationCode");
                    IceTakUtil.mapComponent.getDropDownReceiver().obtainActivationCode();
                }
            }
            return true;
        } catch (Exception e) {
            Log.w(TAG, "start exception", e);
            stopEngine();
            return false;
        }
    }

}
