/*
 * Builds the engine's callback listeners and fans engine events out to registered UI and asset
 * listeners. Rallypoint callbacks flow through setGroupsConnecting and handleRallypointConnection,
 * and group callbacks go to an EngineGroupListener that reads and writes this object's
 * package-visible state: recreatingGroups, pendingDeletes, disconnectedGroupIds, idleAfterTx,
 * txFailurePending and lastActivityTime. Disconnects add non-presence groups to
 * disconnectedGroupIds and start a self-repeating disconnect tone on the main looper. The tone
 * stops once the set is empty or is explicitly cleared. A rallypoint reconnect only clears group
 * status after it has stayed connected for RALLYPOINT_STABLE_MS, and a disconnect only acts on a
 * rallypoint that reached that stable state.
 */
package talvator.icetak;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.widget.Toast;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.listener.IAssetChangeListener;
import com.obbelix.ice.core.listener.IUiUpdateListener;
import com.obbelix.ice.core.types.GroupType;
import com.obbelix.ice.core.types.LoginType;
import com.obbelix.ice.core.util.Utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import talvator.icetak.RallypointListener.RallypointListenerStub;
import talvator.icetak.ErrorListener.ErrorListenerStub;

/**
 * The create* overrides further down implement EngineListenerFactory; everything else here is
 * called from the listeners those overrides return or from the rest of the plugin.
 */
public class EngineListener extends EngineListenerFactory {

    private static final String LOG_TAG = "EngineListener";

    /**
     * A disconnect tone plays only when more than this many ms have passed since lastToneTime;
     * e.g. lastToneTime = 100000 and now = 125000 gives 25000, which is not above 30000, so the
     * tone is skipped.
     */
    private static final long TONE_DEBOUNCE_MS = 30_000; // play tone at most once per 30s
    /**
     * Used as both the delay before the first periodic tone and the gap between repeats, so the
     * first repeat comes 10 s after the most recent call to startPeriodicDisconnectTone.
     */
    private static final long TONE_INTERVAL_MS = 10_000; // repeat tone every 10s while groups disconnected
    /**
     * A rallypoint connect schedules its stable task this far ahead; any connect or disconnect for
     * the same id within the window cancels that task, so a connect at 0 s and a disconnect at 2 s
     * never mark the rallypoint stable.
     */
    private static final long RALLYPOINT_STABLE_MS = 3_000; // RP must stay connected this long before un-disconnecting UI

    /**
     * Read with Boolean.TRUE.equals, so a missing key counts as not recreating;
     * setRecreatingGroup(group, false) stores false rather than removing the key. While true,
     * EngineGroupListener skips the deleted, disconnected and left callbacks for the group.
     */
    Map<String, Boolean> recreatingGroups = new HashMap<>();

    // Time of the last group activity
    long lastActivityTime = 0;
    private long lastStatusTime = 0;

    /** Timestamp (epoch millis) of the last disconnect tone played. Used for debounce. */
    long lastToneTime = 0;

    /** Set of group IDs currently in disconnected state. Non-empty means periodic tone should run. */
    final Set<String> disconnectedGroupIds = Collections.synchronizedSet(new HashSet<>());

    /**
     * Both periodicToneTask and the rallypoint stable tasks are posted here, so they run one at a
     * time on the main thread; removeCallbacks only cancels runnables posted through this same
     * handler.
     */
    private final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());

    // --- Debounced rallypoint reconnect ---
    private final Map<String, Boolean> rallypointConnected = new HashMap<>();
    /**
     * Holds at most one pending stable task per rallypoint id, and rallypointConnected becomes
     * true only when that task runs. The disconnect path reads rallypointConnected to decide
     * whether the rallypoint was stably up.
     */
    private final Map<String, Runnable> pendingRallypointTasks = new HashMap<>();

    /** Periodically plays disconnect tone every TONE_INTERVAL_MS while groups remain disconnected. */
    private final Runnable periodicToneTask = new Runnable() {
        @Override
        public void run() {
            // The task re-posts itself only while all three conditions hold; once any one fails it
            // simply does not re-post, so the loop ends and only startPeriodicDisconnectTone can
            // start it again.
            if (!IceTakUtil.isActive() && !IceTakUtil.isMuted() && !disconnectedGroupIds.isEmpty()) {
                Log.d(LOG_TAG, "Periodic disconnect tone: playing for groups " + disconnectedGroupIds);
                IceTakUtil.tones.playDisconnectTone(null);
                // Posting this (the anonymous Runnable) keeps a single instance in the queue,
                // which lets removeCallbacks(periodicToneTask) cancel the loop.
                mainHandler.postDelayed(this, TONE_INTERVAL_MS);
            } else {
                Log.d(LOG_TAG, "Periodic disconnect tone: stopping loop");
            }
        }
    };

    private boolean toneSuppressed = false;
    /**
     * Set false by onGroupTxStarted and true by onGroupTxEnded once no active group is still
     * transmitting; while true, later TxEnded callbacks skip the end tone, so it plays once per
     * transmit burst.
     */
    boolean idleAfterTx = false;

    /** Set once the transmit-failed tone has been repeated after a transmit failure. */
    boolean txFailurePending = false;

    /** Group IDs whose onGroupDeleted arrived before onGroupLeft; the delete is processed once the group is left. */
    final Set<String> pendingDeletes = new HashSet<>();

    /**
     * Every iteration, add and remove below synchronizes on the set itself. Most notifiers call
     * listeners on the caller's thread while holding that lock.
     */
    private Set<IUiUpdateListener> uiListeners = new HashSet<>();
    /**
     * Guarded the same way as uiListeners, but the notifyAsset* methods have no isActive() early
     * return.
     */
    private HashSet<IAssetChangeListener> assetListeners = new HashSet<>();

    /**
     * Notifies UI listeners that transmit stopped on a group.
     *
     * @param group the group
     */
    void notifyTxStopped(EngineGroup group) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        // Listeners run synchronously on the calling thread, in HashSet order, which is
        // unspecified.
        synchronized (uiListeners) {
            for (IUiUpdateListener iul : uiListeners) {
                iul.onTxStopped(group);
            }
        }
    }

    /**
     * Immediate disconnect processing — plays tone (debounced) and sets disconnected status.
     * @param group the disconnected group
     * @param wasConnected whether the group was previously in the connected state
     */
    void handleGroupDisconnected(EngineGroup group, boolean wasConnected) {
        // The caller must read group.isConnected() before changing the group's state and pass it
        // as wasConnected, because this method needs the state from before the disconnect.
        Log.d(LOG_TAG, "processGroupDisconnected: " + group.getId() + " (" + group.getName()
                + "), wasConnected: " + wasConnected);

        // A tone needs the group to have been connected and the app not globally muted, and it is
        // then still subject to the 30 s debounce shared with the rallypoint disconnect path.
        if (wasConnected && !IceTakUtil.isMuted()) {
            long now = System.currentTimeMillis();
            if (now - lastToneTime > TONE_DEBOUNCE_MS) {
                lastToneTime = now;
                IceTakUtil.tones.playDisconnectTone(null);
            } else {
                Log.d(LOG_TAG, "processGroupDisconnected: skipping tone, already played within debounce window for group " + group.getId());
            }
        }

        // Presence groups never enter disconnectedGroupIds, so they cannot keep the periodic tone
        // running. onGroupConnected likewise removes only non-presence ids.
        if (wasConnected && group.getType() != GroupType.gtPresence.ordinal()) {
            disconnectedGroupIds.add(group.getId());
            // Calling this again reschedules the loop, so each new disconnect pushes the next
            // periodic tone 10 s further out instead of starting a second loop.
            startPeriodicDisconnectTone();
        }

        // Status changes before listeners are notified, so every UI listener already sees the
        // disconnected state.
        group.setDisconnected();

        Log.d(LOG_TAG, "notifyGroupDisconnected: " + group.getId() + " (" + group.getName() + ")");
        notifyGroupDisconnected(group);
    }

    /**
     * Handles rallypoint connection/disconnection with a 3-second stability debounce for reconnects.
     * On disconnect: marks channels errored, adds them to disconnectedGroupIds and starts the periodic tone.
     * On reconnect: waits RALLYPOINT_STABLE_MS before clearing UI status, un-disconnecting channels, and stopping the tone.
     * A disconnect for a rallypoint that was never stably connected is a no-op to prevent recovery floods.
     */
    private void handleRallypointConnection(String id, boolean isConnected) {
        // Nothing at all is done for a rallypoint event when there is no active configuration.
        if (IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2() != null) {
            ActiveConfiguration config = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
            if (config == null) {
                Log.e(LOG_TAG, "getActiveConfiguration() null found.");
                return;
            }
            Log.d(LOG_TAG, "##ENG## setGroupsConnected with id: " + id + ", state: " + isConnected);

            // --- Disconnect path: immediate status ---
            if (!isConnected && !IceTakUtil.mapComponent.isAudioActive()) {
                // Reached only for a disconnect while isAudioActive() is false; a disconnect
                // during active audio skips this whole block. Cancelling the pending stable task
                // first means a quick connect-then-disconnect can never later mark the rallypoint
                // stable.
                Runnable prev = pendingRallypointTasks.remove(id);
                if (prev != null) mainHandler.removeCallbacks(prev);

                // The old flag is read before it is overwritten with false, so a second disconnect
                // in a row finds false and falls through to the no-op branch. Groups are therefore
                // not errored twice, and the tone does not replay.
                boolean wasStable = Boolean.TRUE.equals(rallypointConnected.get(id));
                rallypointConnected.put(id, false);

                if (wasStable) {
                    if (!IceTakUtil.isMuted()) {
                        long now = System.currentTimeMillis();
                        if (now - lastToneTime > TONE_DEBOUNCE_MS) {
                            lastToneTime = now;
                            IceTakUtil.tones.playDisconnectTone(null);
                        }
                    }

                    // Matches groups whose rpAddress contains the rallypoint id as a substring.
                    // Groups in multicast failover are left alone because onGroupConnected set
                    // that flag when the engine reported a multicast connection.
                    for (EngineGroup group : config.getMissionGroups()) {
                        if (group.isActive() && group.isUseRallypoint() && group.getRpAddress() != null
                                && group.getRpAddress().contains(id) && !group.isMulticastFailover()) {

                            // Presence groups are still set to connect-error and shown as such;
                            // they are only kept out of the tone tracking.
                            if (group.getType() != GroupType.gtPresence.ordinal()) {
                                disconnectedGroupIds.add(group.getId());
                            }

                            Log.d(LOG_TAG, "##ENG## Setting channel " + group.getName() + " to disconnected with error");
                            group.setConnectError();
                            notifyGroupStatusUpdated(group);
                        }
                    }
                    // Runs even if every matched group was a presence group; with an empty set the
                    // first fire finds nothing and ends the loop.
                    startPeriodicDisconnectTone();
                } else {
                    Log.d(LOG_TAG, "##ENG## setGroupsConnected: no-op for RP " + id
                            + " — not stably connected (flood protection)");
                }
            }

            // --- Reconnect path: debounced stability check ---
            if (isConnected) {
                // A new connect replaces any stable task still waiting for this id, so the 3 s
                // window restarts from the latest connect.
                Runnable prev = pendingRallypointTasks.remove(id);
                if (prev != null) mainHandler.removeCallbacks(prev);

                final String rpId = id;
                Runnable stableTask = new Runnable() {
                    @Override
                    public void run() {
                        // The task removes its own entry so pendingRallypointTasks never keeps
                        // finished runnables.
                        pendingRallypointTasks.remove(rpId);
                        rallypointConnected.put(rpId, true);

                        // Reset the tone debounce timer
                        lastToneTime = 0;

                        // NOW safe to update UI status
                        ActiveConfiguration cfg = IceTakUtil.mapComponent.getEngineController() != null
                                ? IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2() : null;
                        if (cfg != null) {
                            for (EngineGroup group : cfg.getMissionGroups()) {
                                // Unlike the disconnect path, this does not check
                                // isMulticastFailover, so every active rallypoint group on this id
                                // is set connected and removed from the tone set.
                                if (group.isActive() && group.isUseRallypoint() && group.getRpAddress() != null
                                        && group.getRpAddress().contains(rpId)) {
                                    disconnectedGroupIds.remove(group.getId());
                                    group.setConnected();
                                    notifyGroupStatusUpdated(group);
                                }
                            }
                        }

                        // Stop the periodic tone
                        // Only this rallypoint's groups were removed above. The task is cancelled
                        // only when no group of any rallypoint remains disconnected.
                        if (disconnectedGroupIds.isEmpty()) {
                            mainHandler.removeCallbacks(periodicToneTask);
                        }

                        Log.d(LOG_TAG, "##ENG## RP " + rpId + " stably connected — UI and disconnected tracking updated");
                    }
                };
                // The task is stored before it is posted, so a disconnect arriving at any point
                // inside the window can find and cancel it.
                pendingRallypointTasks.put(id, stableTask);
                mainHandler.postDelayed(stableTask, RALLYPOINT_STABLE_MS);
            }
        } else {
            Log.e(LOG_TAG, "getActiveConfiguration() null found.");
        }
    }

    /**
     * Immediate UI update for group connecting state (no debounce needed for "connecting" status).
     */
    private void setGroupsConnecting(String id, boolean isConnecting) {
        // This is an exact equals match on rpAddress, whereas handleRallypointConnection uses a
        // substring match, so the two can select different groups for the same id.
        ActiveConfiguration config = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        if (config == null) {
            Log.e(LOG_TAG, "getActiveConfiguration() null found.");
            return;
        }
        for (EngineGroup group : IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2().getMissionGroups()) {
            if (group.isActive() && id.equals(group.getRpAddress()) && !group.isMulticastFailover()) {
                group.setConnecting(isConnecting);
                // The mission's stored copy is updated as well as the group object before
                // listeners are told.
                config.getMission().updateGroup(group);
                notifyGroupStatusUpdated(group);
            }
        }
    }

    /**
     * Start (or restart) the periodic disconnect tone loop.
     * The runnable checks disconnectedGroupIds + suppression flags on each fire and self-terminates.
     */
    private void startPeriodicDisconnectTone() {
        // Removing first keeps at most one pending instance of the loop.
        mainHandler.removeCallbacks(periodicToneTask);
        mainHandler.postDelayed(periodicToneTask, TONE_INTERVAL_MS);
        Log.d(LOG_TAG, "startPeriodicDisconnectTone: scheduled in " + TONE_INTERVAL_MS + "ms for groups " + disconnectedGroupIds);
    }

    void notifyAssetDiscovered(String json, String nodeJson) {
        // The first argument is whatever EngineGroupListener passes, which is the asset id.
        synchronized (assetListeners) {
            for (IAssetChangeListener ial : assetListeners) {
                ial.onAssetDiscovered(json, nodeJson);
            }
        }
    }

    void notifyAssetRediscovered(String json, String nodeJson) {
        synchronized (assetListeners) {
            for (IAssetChangeListener ial : assetListeners) {
                ial.onAssetRediscovered(json, nodeJson);
            }
        }
    }

    void notifyAssetUndiscovered(String json, String nodeJson) {
        synchronized (assetListeners) {
            for (IAssetChangeListener ial : assetListeners) {
                ial.onAssetUndiscovered(json, nodeJson);
            }
        }
    }

    /**
     * Creates a new group dynamically while the system is active.
     * This method is typically invoked upon the discovery of a new asset.
     */
    boolean createDynamicGroup(String id, String nodeJson) {
        Log.d(LOG_TAG, "##DYN## createDynamicGroup: id = " + id);

        // Returns false before a mission exists, so EngineGroupListener plays no group-added tone.
        if (!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "createDynamicGroup not ready: " + id);
            return false;
        }

        // A group already in the dynamic list returns false, so a rediscovery or repeated
        // discovery neither adds the group again nor plays the tone.
        ActiveConfiguration config = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        // Only create a dynamic group if we aren't already in the dynamic group list
        if (config != null && config.getMission() != null && !config.getMission().isInDynamicGroups(id)) {
            DiagnosticLog.d(Constants.LOG_CREATE_DYNAMIC_GROUP);
            try {
                // A nodeJson that fails to parse is caught below, logged, and ends in a false
                // return with nothing added.
                EngineGroup group = Utils.fromJson(nodeJson, EngineGroup.class);
                group.setDynamic(true);
                // Keep the selection state for a dynamic group if it was previously selected
                if (Utils.isPreviouslySavedSelectedGroup(config, id)) {
                    // Selection is restored from the saved selected-group preference keyed by the
                    // asset id.
                    group.setSelected(true);
                }
                Log.d(LOG_TAG, "##DYN## Adding dynamic group: id = " + id);
                config.getMission().addDynamicGroup(group);
                // The group is marked connected as soon as it is added, before any engine connect
                // callback for it.
                group.setConnected();
                notifyGroupCreated(group);
                IceTakUtil.mapComponent.getEngineController().joinGroupIfNeeded(group);
                return true;
            } catch (Exception e) {
                DiagnosticLog.e(e);
                Log.e(LOG_TAG, Utils.getExceptionMessage(e));
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Deletes a dynamic group that is no longer active.
     * This method is typically invoked when an asset is undiscovered.
     */
    boolean deleteDynamicGroup(String id) throws RemoteException {
        Log.d(LOG_TAG, "##DYN## deleteDynamicGroup: id = " + id);

        if (!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "deleteDynamicGroup not ready: " + id);
            return false;
        }

        ActiveConfiguration config = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        if (config != null && config.getMission() != null) {
            // Returns null when the id is not a dynamic group, which makes this method return
            // false and suppresses the removed tone.
            EngineGroup group = config.getMission().removeDynamicGroup(id);
            if (group != null) {
                DiagnosticLog.d(Constants.LOG_DELETE_DYNAMIC_GROUP);
                Log.d(LOG_TAG, "##ENG>## engageDeleteGroup (dynamic): " + group.getId() + " (" + group.getName() + ")");
                if (IceTakUtil.debugEnabled)
                    Log.d(LOG_TAG, "##ENG>## begin engageDeleteGroup");
                // A non-zero engine result is only logged; the group is still reported deleted and
                // true is returned. A RemoteException instead propagates to the caller after the
                // group has already been removed from the mission.
                if (IceTakUtil.mapComponent.getEngineController().getEngineService().engageDeleteGroup(group.getId()) != 0) {
                    Log.w(LOG_TAG, "##ENG>## error engageDeleteGroup");
                }
                if (IceTakUtil.debugEnabled)
                    Log.d(LOG_TAG, "##ENG>## end engageDeleteGroup");
                this.notifyGroupDeleted(group);
                return true;
            }
        }
        return false;
    }

    /**
     * Finds a group by ID, checking both the engine ID and audioStreamId (for idOverride groups).
     * 
     * @param id The group ID to search for
     * @return The EngineGroup if found, null otherwise
     */
    EngineGroup findGroupById(String id) {
        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission())
            return null;
        
        // First try direct lookup by engine ID
        EngineGroup group = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2().getGroup(id);
        
        // Engine callbacks for idOverride groups may carry the audioStreamId rather than the group
        // id, so a miss on the direct lookup falls back to a linear scan.
        if (group == null) {
            // If not found, search by audioStreamId (for idOverride groups)
            for (EngineGroup g : IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2().getAllGroups()) {
                // Only idOverride groups are matched this way, and the first match in getAllGroups
                // order wins.
                if (g.isIdOverride() && id.equals(g.getAudioStreamId())) {
                    Log.d(LOG_TAG, "##ENG<## findGroupById: found group by audioStreamId: " + id + " -> " + g.getName());
                    return g;
                }
            }
        }
        
        return group;
    }

    //==============================================================================================
    // Callback Listeners (notifyXyz()))
    //==============================================================================================
    void notifyGroupConnected(EngineGroup group) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        
        IceTakUtil.mapComponent.getChatManager().getLoginType();
        LoginType enterpriseLogin = LoginType.ENTERPRISE;
        // Listeners are called on the caller's thread; connect notifications send no enterprise
        // channel status, unlike disconnected, joined and left.
        synchronized (uiListeners) {
            for (IUiUpdateListener iul : uiListeners) {
                iul.onGroupConnected(group);
            }
        }
    }

    private void notifyGroupDisconnected(EngineGroup group) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }

        // For enterprise logins the channel status goes to the chat manager before any UI listener
        // runs.
        LoginType loginType = IceTakUtil.mapComponent.getChatManager().getLoginType();
        if (loginType == LoginType.ENTERPRISE) {
            Log.d(LOG_TAG, "##ARCUS## sending channel disconnected status for " + group.getName());
            IceTakUtil.mapComponent.getChatManager().sendChannelStatus(group);
        }

        synchronized (uiListeners) {
            for (IUiUpdateListener iul : uiListeners) {
                iul.onGroupDisconnected(group);
            }
        }
    }

    void notifyGroupJoined(EngineGroup group) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }

        // Same enterprise status step as notifyGroupDisconnected.
        LoginType loginType = IceTakUtil.mapComponent.getChatManager().getLoginType();
        if (loginType == LoginType.ENTERPRISE) {
            IceTakUtil.mapComponent.getChatManager().sendChannelStatus(group);
        }

        synchronized (uiListeners) {
            for (IUiUpdateListener iul : uiListeners) {
                iul.onGroupJoined(group);
            }
        }
    }

    void notifyGroupLeft(EngineGroup group) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }

        // Also reached from onGroupJoinFailed, so a join failure sends the same enterprise status
        // and onGroupLeft to listeners.
        LoginType loginType = IceTakUtil.mapComponent.getChatManager().getLoginType();
        if (loginType == LoginType.ENTERPRISE) {
            IceTakUtil.mapComponent.getChatManager().sendChannelStatus(group);
        }

        synchronized (uiListeners) {
            for (IUiUpdateListener iul : uiListeners) {
                iul.onGroupLeft(group);
            }
        }
    }

    void notifyTxMuted(EngineGroup group) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }

        synchronized (uiListeners) {
            for (IUiUpdateListener iul : uiListeners) {
                // Each listener gets its own post to the main looper, so the calls run after this
                // method returns and outside the lock; a listener removed in between still
                // receives the call it was given.
                new Handler(Looper.getMainLooper()).post(() -> iul.onTxMuted(group));
            }
        }
    }

    void notifyTxUnmuted(EngineGroup group) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }

        synchronized (uiListeners) {
            for (IUiUpdateListener iul : uiListeners) {
                new Handler(Looper.getMainLooper()).post(() -> iul.onTxUnmuted(group));
            }
        }
    }

    void notifyRxSpeakersChanged(EngineGroup group) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }

        synchronized (uiListeners) {
            for (IUiUpdateListener iul : uiListeners) {
                iul.onRxSpeakersChanged(group);
            }
        }
    }

    void notifyRxStarted(EngineGroup group) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }

        synchronized (uiListeners) {
            for (IUiUpdateListener iul : uiListeners) {
                iul.onRxStarted(group);
            }
        }
    }

    void notifyRxStopped(EngineGroup group) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }

        synchronized (uiListeners) {
            for (IUiUpdateListener iul : uiListeners) {
                iul.onRxStopped(group);
            }
        }
    }

    void notifyTxStarted(EngineGroup group) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }

        synchronized (uiListeners) {
            for (IUiUpdateListener iul : uiListeners) {
                iul.onTxStarted(group);
            }
        }
    }

    /**
     * Unlike the other notifiers, this one has no isActive() early return.
     */
    void notifyMaxTxTimeExceeded(EngineGroup group) {
        synchronized (uiListeners) {
            for (IUiUpdateListener iul : uiListeners) {
                iul.onGroupMaxTxTimeExceeded(group);
            }
        }
    }

    //----------------------------------------------------------------------------------------------
    // Add/Remove Listeners
    //----------------------------------------------------------------------------------------------
    public void addAssetListener(IAssetChangeListener listener) {
        synchronized (assetListeners) {
            assetListeners.add(listener);
        }
    }

    public void removeAssetListener(IAssetChangeListener listener) {
        synchronized (assetListeners) {
            assetListeners.remove(listener);
        }
    }

    /**
     * A null group is logged and ignored.
     */
    public void setRecreatingGroup(EngineGroup group, boolean isRecreating) {
        if (group == null) {
            Log.w(LOG_TAG, "setRecreatingGroup: group is null");
            return;
        }
        // Track by both engine ID and audioStreamId (for idOverride groups)
        recreatingGroups.put(group.getId(), isRecreating);
        Log.d(LOG_TAG, "setRecreatingGroup: " + group.getId() + " = " + isRecreating);

        // The audioStreamId key is written too, so callbacks that arrive under either id find the
        // same flag; it is skipped when that id is empty.
        if (group.isIdOverride()) {
            if (!Utils.isEmptyString(group.getAudioStreamId())) {
                // For idOverride groups, also track by audioStreamId since engine callbacks use it
                recreatingGroups.put(group.getAudioStreamId(), isRecreating);
                Log.d(LOG_TAG, "setRecreatingGroup: " + group.getAudioStreamId() + " (audioStreamId) = " + isRecreating);
            }
        }
    }

    public void notifyEmergencyMode(boolean isEmergency) {
        // With no active configuration, no listener is called and only a toast is shown.
        ActiveConfiguration config = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        if (config == null) {
            Log.w(LOG_TAG, "notifyEmergencyListeners: " + isEmergency);
            IceTakUtil.toastResourceWithDuration(R.string.alert_failed_no_mission, Toast.LENGTH_SHORT);
            return;
        }
        synchronized (uiListeners) {
            for (IUiUpdateListener iul : uiListeners) {
                // Listeners receive config.isInEmergency() as read when each posted runnable runs
                // on the main thread; the isEmergency argument is used only in the log line above.
                new Handler(Looper.getMainLooper()).post(() -> iul.onEmergencyMode(config.isInEmergency()));
            }
        }
    }

    /**
     * Intentionally empty.
     */
    public void doNothing() {
    }

    /**
     * Clearing the set first means a periodic run already in flight stops itself on its next
     * check.
     */
    public void stopPeriodicDisconnectTone() {
        disconnectedGroupIds.clear();
        mainHandler.removeCallbacks(periodicToneTask);

        // Cancel any pending debounced rallypoint tasks
        for (Runnable r : pendingRallypointTasks.values()) {
            mainHandler.removeCallbacks(r);
        }
        pendingRallypointTasks.clear();
        // Every rallypoint now counts as never stable, so its next disconnect is a no-op until a
        // connect survives the 3 s window again.
        rallypointConnected.clear();

        Log.d(LOG_TAG, "stopPeriodicDisconnectTone: cleared");
    }

    /**
     * Clears any pending delete operations.
     */
    public void clearPendingDeletes() {
        // Queued deletes are dropped without calling notifyGroupDeleted for them.
        synchronized (pendingDeletes) {
            int count = pendingDeletes.size();
            if (count > 0) {
                Log.d(LOG_TAG, "Clearing " + count + " pending delete operations");
                pendingDeletes.clear();
            }
        }
    }

    //==============================================================================================
    // Interface Implementation - EngineListenerFactory
    //==============================================================================================

    @Override
    public RallypointListener createRallypointListener() throws RemoteException {
        // Each call returns a new stub that shares this object's rallypoint maps and handler.
        return new RallypointListenerStub() {
            @Override
            public void onRallypointConnected(final String id, String json) {
                Log.d(LOG_TAG, "##ENG<## onRallypointConnected: " + id);
                Log.d(LOG_TAG, "##ENG<## onRallypointConnected: Json = " + json);
                // The connecting flag is cleared immediately, while connected status waits for the
                // debounced stable task.
                setGroupsConnecting(id, false);
                handleRallypointConnection(id, true);
            }

            @Override
            public void onRallypointConnecting(final String id, String json) {
                Log.d(LOG_TAG, "##ENG<## onRallypointConnecting: " + id);
                Log.d(LOG_TAG, "##ENG<## onRallypointConnecting: Json = " + json);
                setGroupsConnecting(id, true);
            }

            @Override
            public void onRallypointDisconnected(final String id, String json) {
                Log.d(LOG_TAG, "##ENG<## onRallypointDisconnected: " + id);
                Log.d(LOG_TAG, "##ENG<## onRallypointDisconnected: Json = " + json);
                // The connecting flag is cleared before the disconnect path decides whether to
                // error groups.
                setGroupsConnecting(id, false);
                handleRallypointConnection(id, false);
            }

            @Override
            public void onRallypointPausingConnectionAttempt(final String id, String json) {
                Log.d(LOG_TAG, "##ENG<## onRallypointPausingConnectionAttempt");
                Log.d(LOG_TAG, "##ENG<## onRallypointPausingConnectionAttempt: Json = " + json);
                // Pausing only clears the connecting flag and leaves connected and error status
                // unchanged.
                setGroupsConnecting(id, false);
            }

            @Override
            public void onRallypointRoundtripReport(String id, long pingRoundTripTimeMs, long avgRoundTripTimeMs, String json) {
                // Roundtrip reports are only logged, and only when debugging is enabled.
                if (IceTakUtil.debugEnabled)
                    Log.d(LOG_TAG, "##ENG<## onRallypointRoundtripReport: " + id + ", rtMs = " + pingRoundTripTimeMs + ", rtQualityRating = " + avgRoundTripTimeMs);
            }
        };
    }

    @Override
    public ErrorListener createLicenseListener() throws RemoteException {
        // Each license callback is forwarded only when the map component, the drop-down receiver
        // and its license listener are all non-null; otherwise it is dropped.
        return new ErrorListenerStub() {
            @Override
            public void onLicenseChanged(String s) {
                // Skip callbacks when IceTak app is shutdown
                if (IceTakUtil.isActive()) {
                    Log.i(LOG_TAG, "isShutdown");
                    if(IceTakUtil.debugEnabled)
                        Thread.dumpStack();
                    return;
                }

                Log.d(LOG_TAG, "onLicenseChanged");
                if (IceTakUtil.mapComponent != null && 
                    IceTakUtil.mapComponent.getDropDownReceiver() != null && 
                    IceTakUtil.mapComponent.getDropDownReceiver().getLicenseListener() != null) {
                    IceTakUtil.mapComponent.getDropDownReceiver().getLicenseListener().onLicenseChanged(s);
                }
            }

            @Override
            public void onLicenseExpiring(double v, String s) {
                // Skip callbacks when IceTak app is shutdown
                if (IceTakUtil.isActive()) {
                    Log.i(LOG_TAG, "isShutdown");
                    if(IceTakUtil.debugEnabled)
                        Thread.dumpStack();
                    return;
                }

                if (IceTakUtil.mapComponent != null && 
                    IceTakUtil.mapComponent.getDropDownReceiver() != null && 
                    IceTakUtil.mapComponent.getDropDownReceiver().getLicenseListener() != null) {
                    IceTakUtil.mapComponent.getDropDownReceiver().getLicenseListener().onLicenseExpiring(v, s);
                }
            }

            @Override
            public void onLicenseExpired(String s) {
                // Skip callbacks when IceTak app is shutdown
                if (IceTakUtil.isActive()) {
                    Log.i(LOG_TAG, "isShutdown");
                    if(IceTakUtil.debugEnabled)
                        Thread.dumpStack();
                    return;
                }

                Log.d(LOG_TAG, "onLicenseExpired");
                if (IceTakUtil.mapComponent != null && 
                    IceTakUtil.mapComponent.getDropDownReceiver() != null && 
                    IceTakUtil.mapComponent.getDropDownReceiver().getLicenseListener() != null) {
                    IceTakUtil.mapComponent.getDropDownReceiver().getLicenseListener().onLicenseExpired(s);
                }
            }
        };
    }

    @Override
    public EngineStateListener createNoOpListener() throws RemoteException {
        return null;
    }

    @Override
    public GroupListener createGroupListener() throws RemoteException {
        // Each call creates a new EngineGroupListener bound to this instance, so every such
        // listener shares this object's state.
        return new EngineGroupListener(this);
    }

    //----------------------------------------------------------------------------------------------
    // UI Listener Notifier Methods
    //----------------------------------------------------------------------------------------------
    public void notifyGroupCreated(EngineGroup group) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }

        synchronized (uiListeners) {
            for (IUiUpdateListener iul : uiListeners) {
                iul.onGroupCreated(group);
            }
        }
    }

    public void notifyGroupDeleted(EngineGroup group) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }

        // Check if this group is being recreated
        boolean isRecreating = Boolean.TRUE.equals(recreatingGroups.get(group.getId()));

        // Listeners are told whatever the recreating flag says; the recreating checks happen
        // earlier, in EngineGroupListener.onGroupDeleted.
        synchronized (uiListeners) {
            for (IUiUpdateListener iul : uiListeners) {
                iul.onGroupDeleted(group);
            }
        }
    }

    public void notifyGroupStatusUpdated(EngineGroup group) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }

        synchronized (uiListeners) {
            for (IUiUpdateListener iul : uiListeners) {
                iul.onGroupStatusUpdated(group);
            }
        }
    }

    public void notifyPttPress() {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }

        synchronized (uiListeners) {
            for (IUiUpdateListener iul : uiListeners) {
                iul.onPttPress();
            }
        }
    }

    public void notifyPttRelease() {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }

        synchronized (uiListeners) {
            for (IUiUpdateListener iul : uiListeners) {
                iul.onPttRelease();
            }
        }
    }

    //==============================================================================================
    // Add/Remove Listeners
    //==============================================================================================
    public void addUiListener(IUiUpdateListener listener) {
        // A HashSet holds each listener once, so adding the same listener twice still yields one
        // callback per event.
        synchronized (uiListeners) {
            uiListeners.add(listener);
        }
    }

    public void removeUiListener(IUiUpdateListener listener) {
        synchronized (uiListeners) {
            uiListeners.remove(listener);
        }
    }
}
