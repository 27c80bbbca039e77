package talvator.icetak;

import android.os.Handler;
import android.os.RemoteException;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.EngageUtils;
import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineBlobInfo;
import com.obbelix.ice.core.data.engine.EngineBlobPayload;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.data.engine.EngineGroupConnectionDetail;
import com.obbelix.ice.core.data.engine.EngineTalkerList;
import com.obbelix.ice.core.exception.JsonDecodeException;
import com.obbelix.ice.core.types.ChannelType;
import com.obbelix.ice.core.types.GroupType;
import com.obbelix.ice.core.types.LoginType;
import com.obbelix.ice.core.util.Utils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import talvator.icetak.GroupListener.GroupListenerStub;

/**
 * Callback handlers for GroupListenerStub methods
 */
class EngineGroupListener extends GroupListenerStub {

    /**
     * Uses the same tag as EngineListener, so output from both classes appears under one tag.
     */
    private static final String LOG_TAG = "EngineListener";

    /**
     * Shared state (the disconnected set, recreating flags, pending deletes and tx flags) lives on
     * engineListener; this class holds none of its own.
     */
    final EngineListener engineListener;

    EngineGroupListener(final EngineListener engineListener) {
        this.engineListener = engineListener;
    }

    /**
     * Schedule a delayed task for unmuting audio output during active transmission
     *
     * @param group the group whose delayed task will be called
     */
    private void scheduleUnmuteTask(EngineGroup group) {
        // new Handler() binds to the calling thread's looper. Its only caller runs from a map view
        // post, so the task runs on the main thread.
        new Handler().postDelayed(new UnmuteTxTask(this, group), 250L);
    }

    /**
     * This callback indicates that a new asset has been discovered on a group.
     *
     * @param json     the json
     */
    @Override
    public void onGroupAssetDiscovered(String id, String nodeJson, String json) {
        Log.d(LOG_TAG, "##ENG<## onGroupAssetDiscovered: " + id + ", nodeJson = " + nodeJson);
        engineListener.notifyAssetDiscovered(id, nodeJson);
        // The added tone plays only when a new dynamic group was actually created.
        if (engineListener.createDynamicGroup(id, nodeJson))
            IceTakUtil.tones.playGroupAddedTone(null);
    }

    /**
     * This callback indicates that an asset has been rediscovered on a group.
     *
     * @param json     the json
     */
    @Override
    public void onGroupAssetRediscovered(String id, String nodeJson, String json) {
        if (IceTakUtil.debugEnabled)
            Log.d(LOG_TAG, "##ENG<## onGroupAssetRediscovered: " + id + ", nodeJson = " + nodeJson);
        engineListener.notifyAssetRediscovered(id, nodeJson);
        // A discovery that arrived before a mission was active created nothing. Rediscovery can
        // then create the group, but it plays no tone.
        engineListener.createDynamicGroup(id, nodeJson);
    }

    /**
     * This callback indicates that an asset has been undiscovered on a group.
     *
     * @param json     the json
     */
    @Override
    public void onGroupAssetUndiscovered(String id, String nodeJson, String json) {
        Log.d(LOG_TAG, "##ENG<## onGroupAssetUndiscovered: " + id + ", nodeJson = " + nodeJson);
        engineListener.notifyAssetUndiscovered(id, nodeJson);
        try {
            // The removed tone plays only when the ID was a dynamic group. A RemoteException is
            // logged and no tone plays.
            if (engineListener.deleteDynamicGroup(id))
                IceTakUtil.tones.playGroupRemovedTone(null);
        } catch (RemoteException e) {
            DiagnosticLog.e(e);
        }
    }

    /**
     * This callback indicates that a new blob has been received on a group.
     *
     * @param blobInfoJson     the json
     * @param extra  the extra
     */
    @Override
    public void onGroupBlobReceived(String id, String blobInfoJson, byte[] bytes, long cbLength, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        Log.d(LOG_TAG, "##ENG<## onGroupBlobReceived (id = " + id + ") blobInfoJson: " + blobInfoJson);
        DiagnosticLog.d(Constants.LOG_BLOB_RECEIVED);
        try {
            // If blobInfoJson fails to parse, the catch logs it and the payload is neither logged
            // nor handed on. new String(bytes) decodes with the platform default charset, as the
            // sender encodes the alert.
            EngineBlobInfo info = Utils.fromJson(blobInfoJson, EngineBlobInfo.class);
            Log.d(LOG_TAG, "##ENG<## onGroupBlobReceived (id = " + id + ") blob: " + new String(bytes));
            IceTakUtil.mapComponent.notifyListeners(Utils.fromJson(new String(bytes), EngineBlobPayload.class));
        } catch (Exception e) {
            DiagnosticLog.e(e);
            Log.e(LOG_TAG, Utils.getExceptionMessage(e));
            e.printStackTrace();
        }
    }

    /**
     * This callback indicates that the blob send failed on a group.
     *
     * @param extra  the extra
     */
    @Override
    public void onGroupBlobSendFailed(String id, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        Log.d(LOG_TAG, "onGroupBlobSendFailed: " + id);
    }

    /**
     * This callback indicates that the blob was sent on a group.
     *
     * @param extra  the extra
     */
    @Override
    public void onGroupBlobSent(String id, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        Log.d(LOG_TAG, "onGroupBlobSent: " + id);
    }

    /**
     * This callback indicates that a group failed to connect.
     *
     * @param json the json
     */
    @Override
    public void onGroupConnectFailed(String id, String json) {
        Log.d(LOG_TAG, "onGroupConnectFailed: " + id);
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "onGroupConnectFailed not ready: " + id);
            return;
        }

        Log.d(LOG_TAG, "onGroupConnectFailed: " + id);
        EngineGroup group = engineListener.findGroupById(id);
        if (group == null) {
            Log.e(LOG_TAG, "##ENG<## onGroupConnectFailed (not found): " + id);
            return;
        }
        Log.d(LOG_TAG, "##ENG<## onGroupConnectFailed: " + group.getId() + " (" + group.getName() + ")");
        Log.d(LOG_TAG, "##ENG<## onGroupConnectFailed: json = " + json);
        // The error state is set before listeners are notified, so they read it from the group.
        group.setConnectError();
        engineListener.notifyGroupConnected(group);
    }

    /**
     * This callback indicates that a group has been connected.
     *
     * @param json the json
     */
    @Override
    public void onGroupConnected(String id, String json) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }

        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "onGroupConnected not ready: " + id);
            return;
        }
        EngineGroup group = engineListener.findGroupById(id);
        if (group == null) {
            Log.e(LOG_TAG, "onGroupConnected: cannot find group id='" + id + "'");
            return;
        }
        Log.d(LOG_TAG, "##ENG<## onGroupConnected: " + group.getId() + " (" + group.getName() + ")");
        Log.d(LOG_TAG, "##ENG<## onGroupConnected: json = " + json);

        try {
            // A missing groupConnectionDetail key throws JSONException. It is logged and the
            // multicast flag keeps its earlier value, but the group is still marked connected
            // below.
            JSONObject reader = new JSONObject(json);
            EngineGroupConnectionDetail groupConnectionDetail = Utils.fromJson(((JSONObject) reader.get("groupConnectionDetail")).toString(), EngineGroupConnectionDetail.class);
            // This flag controls later handling: rallypoint disconnects skip groups with it set,
            // and setGroupsConnecting ignores them.
            if (groupConnectionDetail.isMulticast()) {
                Log.d(LOG_TAG, "Multicast connect detected. Treating as connected via multicast");
                group.setMulticastFailover(true);
            } else {
                Log.d(LOG_TAG, "Rallypoint connect detected. Treating as connected via rallypoint");
                group.setMulticastFailover(false);
            }
        } catch (JSONException | JsonDecodeException e) {
            DiagnosticLog.e(e);
            Log.e(LOG_TAG, Utils.getExceptionMessage(e));
            e.printStackTrace();
        }
        group.setConnected();

        // Remove non-presence groups from the disconnected set
        if (group.getType() != GroupType.gtPresence.ordinal()) {
            // Once the set is empty, periodicToneTask stops on its next fire.
            engineListener.disconnectedGroupIds.remove(group.getId());
            Log.d(LOG_TAG, "onGroupConnected: removed " + group.getId() + " from disconnected set, remaining: "
                    + engineListener.disconnectedGroupIds.size());
        }

        if (group.getType() == GroupType.gtPresence.ordinal()) {
            IceTakUtil.mapComponent.getEngineController().updatePresence();
        }

        // Re-apply mute state for new connections
        if (group.isRxMuted()) {
            EngageUtils.muteGroupRx(group);
        }

        engineListener.notifyGroupConnected(group);

        // =======================================================================
        // TELEPHONY: Auto-start FDX transmit when a telephony group connects
        // =======================================================================
        if (group.getChannelType() == ChannelType.TELEPHONY) {
            // Telephony groups begin full-duplex transmit as soon as they connect, with no PTT
            // press.
            Log.d(LOG_TAG, "##P2P## onGroupConnected: starting FDX TX for telephony group " + group.getId());
            try {
                // Without an engine config, telephony transmit is not started and nothing is
                // logged.
                if (IceTakUtil.getEngineConfig() != null) {
                    ActiveConfiguration activeConfig = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
                    String ourUserId = IceTakUtil.getCallsign();
                    // The talker name is the configured display name when one is set; otherwise it
                    // is the callsign.
                    if (activeConfig != null && !Utils.isEmptyString(activeConfig.getUserDisplayName())) {
                        ourUserId = activeConfig.getUserDisplayName();
                    }
                    String groupId = group.getId();
                    // idOverride groups transmit on their audioStreamId rather than the engine ID.
                    if (group.isIdOverride() && !Utils.isEmptyString(group.getAudioStreamId())) {
                        groupId = group.getAudioStreamId();
                    }
                    String txJson = EngageUtils.buildAdvancedTxJson(0, 0, 0, true, ourUserId, false);
                    // The beginGroupTxAdvanced result is only logged, and a failure leaves the
                    // group state unchanged.
                    Log.d(LOG_TAG, "##P2P## engageBeginGroupTxAdvanced telephony: result=" + IceTakUtil.getEngineConfig().engageBeginGroupTxAdvanced(groupId, txJson) + ", groupId=" + groupId);
                }
            } catch (RemoteException e) {
                Log.e(LOG_TAG, "##P2P## Failed to start TX for telephony group: " + e.getMessage());
            }
        }
    }

    /**
     * This callback indicates that creating a group failed.
     *
     * @param s the group id
     * @param s1  the extra
     */
    @Override
    public void onGroupCreateFailed(String s, String s1) {
        Log.e(LOG_TAG, "##ENG<## onGroupCreateFailed CALLBACK received for: " + s + ", extra: " + s1);
        
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "##ENG<## onGroupCreateFailed SKIPPED - system is shutdown: " + s);
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "##ENG<## onGroupCreateFailed SKIPPED - no active mission: " + s);
            return;
        }

        EngineGroup group = engineListener.findGroupById(s);
        if (group == null) {
            Log.e(LOG_TAG, "##ENG<## onGroupCreateFailed (not found): " + s);
            return;
        }
        // The -3 test is a plain substring match on the raw extra, so the text must read exactly
        // "status":-3 with no spaces. The recreating flag allows only one recreate: a second -3
        // during recreation falls through to a create error.
        Log.d(LOG_TAG, "##ENG<## onGroupCreateFailed: " + group.getId() + " (" + group.getName() + ")");

        // Engine already has the group — delete then recreate
        if (s1 != null && s1.contains("\"status\":-3") &&
                !Boolean.TRUE.equals(engineListener.recreatingGroups.get(group.getId()))) {
            Log.w(LOG_TAG, "##ENG<## onGroupCreateFailed: stale group already exists — deleting and recreating: " + s);
            // No create error is set on this path.
            IceTakUtil.mapComponent.getEngineController().recreateGroup(group);
            return;
        }

        // Clear recreating flag so future onGroupDeleted fires normally
        if (Boolean.TRUE.equals(engineListener.recreatingGroups.get(group.getId()))) {
            engineListener.setRecreatingGroup(group, false);
        }

        // Failures are reported through the same onGroupCreated notification, with the create
        // error set first.
        group.setCreateError();
        engineListener.notifyGroupCreated(group);
    }

    /**
     * This callback indicates that a group has been created.
     *
     * @param s the group id
     * @param s1  the extra
     */
    @Override
    public void onGroupCreated(String s, String s1) {
        Log.d(LOG_TAG, "##ENG<## onGroupCreated CALLBACK received for: " + s);
        
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "##ENG<## onGroupCreated SKIPPED - system is shutdown: " + s);
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        
        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "##ENG<## onGroupCreated SKIPPED - no active mission: " + s);
            return;
        }

        EngineGroup group = engineListener.findGroupById(s);
        if (group == null) {
            Log.e(LOG_TAG, "##ENG<## onGroupCreated SKIPPED - group not found in mission: " + s);
            return;
        }
        Log.d(LOG_TAG, "##ENG<## onGroupCreated SUCCESS: " + group.getId() + " (" + group.getName() + ")");
        // Clear the recreating flag since the group has been successfully recreated
        if (Boolean.TRUE.equals(engineListener.recreatingGroups.get(group.getId()))) {
            engineListener.setRecreatingGroup(group, false);
        }
        // Created state is set before the group is registered and listeners are notified.
        group.setCreated();

        // The engine ID is registered, and the audioStreamId as well when it is present.
        IceTakUtil.mapComponent.getEngineController().registerGroup(group.getId());
        if (!Utils.isEmptyString(group.getAudioStreamId())) {
            IceTakUtil.mapComponent.getEngineController().registerGroup(group.getAudioStreamId());
        }
        engineListener.notifyGroupCreated(group);
        EngageUtils.setGroupRxVolume(group);
        if (group.isTypeAudio()) {
            EngageUtils.requestGroupTimeline(s);
            // Apply silent mode logic when new channels are created
            if (IceTakUtil.preferences.getBoolean(PreferenceKeys.SILENT_MODE, false)) {
                if (IceTakUtil.isSilentMode()) {
                    // Silent mode without headset - ensure new channels are muted
                    Log.d(LOG_TAG, "##MUTE## Silent mode active without headset - muting newly created channel: " + group.getName());
                    group.setRxMuted(true);
                    EngageUtils.muteGroupRx(group);
                } else {
                    // Silent mode with headset - restore the saved mute preference
                    Log.d(LOG_TAG, "##MUTE## Silent mode active with headset - restoring mute state for newly created channel: " + group.getName());
                    Set<String> mutedGroups = Globals.getSharedPreferences()
                            .getStringSet(PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_MUTED_GROUPS, new HashSet<>());
                    // A mute saved under either the engine ID or the audioStreamId applies. A
                    // group absent from the saved set is explicitly unmuted, which overrides any
                    // rx mute already on the group object.
                    if (mutedGroups != null && (mutedGroups.contains(group.getId()) ||
                            (group.getAudioStreamId() != null && mutedGroups.contains(group.getAudioStreamId())))) {
                        Log.d(LOG_TAG, "##MUTE## Muting newly created channel from preference: " + group.getName());
                        group.setRxMuted(true);
                        EngageUtils.muteGroupRx(group);
                    } else {
                        Log.d(LOG_TAG, "##MUTE## Leaving newly created channel unmuted (default): " + group.getName());
                        group.setRxMuted(false);
                    }
                }
            } else {
                // Normal mode - restore saved mute state for newly created channels (respects user mute status)
                Log.d(LOG_TAG, "##MUTE## Normal mode - restoring saved mute state for newly created channel: " + group.getName());
                Set<String> mutedGroups = Globals.getSharedPreferences()
                        .getStringSet(PreferenceKeys.ACTIVE_MISSION_CONFIGURATION_MUTED_GROUPS, new HashSet<>());
                // This uses the same lookup as the headset branch: a match on either ID mutes the
                // group, and no match sets it unmuted.
                if (mutedGroups != null && (mutedGroups.contains(group.getId()) ||
                        (group.getAudioStreamId() != null && mutedGroups.contains(group.getAudioStreamId())))) {
                    Log.d(LOG_TAG, "##MUTE## Muting newly created channel from preference: " + group.getName());
                    group.setRxMuted(true);
                    EngageUtils.muteGroupRx(group);
                } else {
                    Log.d(LOG_TAG, "##MUTE## Leaving newly created channel unmuted (default): " + group.getName());
                    group.setRxMuted(false);
                }
            }
        }
        // onGroupReady runs last, after volume, timeline and mute state are applied.
        IceTakUtil.mapComponent.getEngineController().joinGroupIfNeeded(group);
    }

    /**
     * This callback indicates that a group has been deleted.
     *
     * @param s the group id
     * @param s1  the extra
     */
    @Override
    public void onGroupDeleted(String s, String s1) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            if (IceTakUtil.debugEnabled) {
                Log.i(LOG_TAG, "onGroupDeleted SKIPPED - system is shutdown: " + s);
                Thread.dumpStack();
            }
            return;
        }

        Log.d(LOG_TAG, "onGroupDeleted: " + s);

        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "onGroupDeleted not ready (no active mission): " + s);
            return;
        }
        EngineGroup group = engineListener.findGroupById(s);
        if (group == null) {
            Log.e(LOG_TAG, "##ENG<## onGroupDeleted (not found): " + s);
            return;
        }
        
        // Skip if this group is being recreated (expected deletion during recreation cycle)
        boolean isRecreating = Boolean.TRUE.equals(engineListener.recreatingGroups.get(group.getId()));
        Log.d(LOG_TAG, "##ENG<## onGroupDeleted: checking recreating flag for " + group.getId() + " = " + isRecreating);
        // During recreation the delete is dropped entirely: the group keeps its state and
        // listeners hear nothing. The flag is cleared later by onGroupCreated or
        // onGroupCreateFailed.
        if (isRecreating) {
            Log.w(LOG_TAG, "##ENG<## onGroupDeleted SKIPPED - group is being recreated: " + s + 
                    " (" + group.getName() + ")");
            return;
        }
        
        // Queue the deletion until onGroupLeft while the group is still joined and the engine is not stopping
        boolean isStopping = IceTakUtil.mapComponent.getEngineController().isEngineStopping();
        // A joined group's delete waits for onGroupLeft, so listeners see the leave before the
        // delete. While the engine is stopping, the delete is processed at once instead of
        // waiting.
        if (group.isJoined() && !isStopping) {
            synchronized (engineListener.pendingDeletes) {
                Log.w(LOG_TAG, "##ENG<## onGroupDeleted received before onGroupLeft, queuing delete: " + s + " (" + group.getName() + ")");
                // Repeated deletes for the same ID collapse into one entry. The entry is looked up
                // later by the ID that onGroupLeft receives.
                engineListener.pendingDeletes.add(s);
            }
            return;
        }

        // Process deletion immediately
        Log.d(LOG_TAG, "##ENG<## onGroupDeleted: " + s + " (" + group.getName() + ")" + (isStopping ? " (stopping)" : ""));
        group.setDeleted();
        engineListener.notifyGroupDeleted(group);
    }

    /**
     * This callback indicates that a group has been disconnected.
     *
     * @param json the json
     */
    @Override
    public void onGroupDisconnected(String s, String json) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            if (IceTakUtil.debugEnabled) {
                Log.i(LOG_TAG, "onGroupDisconnected SKIPPED - system is shutdown: " + s);
            }
            return;
        }
        
        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "onGroupDisconnected not ready: " + s);
            return;
        }
        EngineGroup group = engineListener.findGroupById(s);
        if (group == null) {
            Log.w(LOG_TAG, "##ENG<## onGroupDisconnected (not found): " + s);
            return;
        }
        
        Log.d(LOG_TAG, "onGroupDisconnected: " + s + ", name: " + group.getName());
        
        // Skip if this group is being recreated (expected disconnection during recreation cycle)
        boolean isRecreating = Boolean.TRUE.equals(engineListener.recreatingGroups.get(group.getId()));
        Log.d(LOG_TAG, "##ENG<## onGroupDisconnected: checking recreating flag for " + group.getId() + " = " + isRecreating);
        if (isRecreating) {
            Log.w(LOG_TAG, "##ENG<## onGroupDisconnected SKIPPED - group is being recreated: " + s + 
                    " (" + group.getName() + ")");
            return;
        }
        
        DiagnosticLog.d(Constants.LOG_GROUP_DISCONNECTED);
        Log.d(LOG_TAG, "##ENG<## onGroupDisconnected: " + group.getId() + " (" + group.getName() + ")");
        // With empty json nothing happens at all: no status change, no tone and no notification.
        if (!Utils.isEmptyString(json)) {
            Log.d(LOG_TAG, "##ENG<## onGroupDisconnected: json = " + json);
            try {
                JSONObject reader = new JSONObject(json);
                // A missing groupConnectionDetail key is logged and handled like no change to the
                // group.
                EngineGroupConnectionDetail groupConnectionDetail = Utils.fromJson(((JSONObject) reader.get("groupConnectionDetail")).toString(), EngineGroupConnectionDetail.class);
                // Only a loss on the path the group relies on counts: multicast for groups without
                // a rallypoint, rallypoint for groups with one. A multicast drop on a rallypoint
                // group, or the reverse, leaves the group as it is.
                if (groupConnectionDetail.isMulticast() && !group.hasRallypoint()) {
                    Log.d(LOG_TAG, "Multicast disconnect detected and there is no RP. Treating as disconnected");
                    // isConnected is read before setTempConnectionLoss changes the state. This
                    // lets handleGroupDisconnected detect a real transition out of connected.
                    boolean isConnected = group.isConnected();
                    group.setTempConnectionLoss();
                    engineListener.handleGroupDisconnected(group, isConnected);
                } else if (!groupConnectionDetail.isMulticast() && group.hasRallypoint()) {
                    Log.d(LOG_TAG, "RP disconnect detected and there is an RP. Treating as disconnected");
                    boolean isConnected = group.isConnected();
                    group.setTempConnectionLoss();
                    engineListener.handleGroupDisconnected(group, isConnected);
                } else {
                    Log.d(LOG_TAG, "isMulticast = " + groupConnectionDetail.isMulticast() + ", hasRallypoint = " + group.hasRallypoint() + ". Treating as connected");
                }
            } catch (JSONException | JsonDecodeException e) {
                DiagnosticLog.e(e);
                Log.e(LOG_TAG, Utils.getExceptionMessage(e));
                e.printStackTrace();
            }
        }

    }

    /**
     * This callback indicates that a group has reported health metadata.
     *
     * @param jsonGroupHealth the json for the group health
     * @param extra   the extra
     */
    @Override
    public void onGroupHealthReport(String s, String jsonGroupHealth, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
    }

    /**
     * This callback indicates that the health report failed.
     *
     * @param extra the extra
     */
    @Override
    public void onGroupHealthReportFailed(String s, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
    }

    /**
     * This callback indicates that joining a group failed.
     *
     * @param s the s
     * @param s1  the extra
     */
    @Override
    public void onGroupJoinFailed(String s, String s1) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "onGroupJoinFailed not ready: " + s);
            return;
        }

        Log.d(LOG_TAG, "onGroupJoinFailed: " + s);
        EngineGroup group = engineListener.findGroupById(s);
        if (group == null) {
            Log.e(LOG_TAG, "onGroupJoinFailed: cannot find group id='" + s + "'");
            return;
        }
        Log.d(LOG_TAG, "onGroupJoinFailed: " + s);
        group.setJoinError();
        // A join failure reaches listeners as a leave, with the join error set first.
        engineListener.notifyGroupLeft(group);
    }

    /**
     * This callback indicates that a group has been joined.
     *
     * @param s the s
     * @param s1  the extra
     */
    @Override
    public void onGroupJoined(String s, String s1) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }

        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "onGroupJoined not ready: " + s);
            return;
        }
        Log.d(LOG_TAG, "onGroupJoined: " + s);
        EngineGroup group = engineListener.findGroupById(s);
        if (group == null) {
            Log.e(LOG_TAG, "onGroupJoined: cannot find group id='" + s + "'");
            return;
        }
        Log.d(LOG_TAG, "onGroupJoined: id='" + s + "', n='" + group.getName() + "'");
        group.setJoined();
        engineListener.notifyGroupJoined(group);

        // Add ARCUS channel if applicable
        LoginType loginType = IceTakUtil.mapComponent.getChatManager().getLoginType();
        // Enterprise logins also register the channel, except for DEFAULT_FOR_VTG channels and
        // groups with no channel model.
        if (loginType == LoginType.ENTERPRISE && group.getChannelModel() != null && group.getChannelType() != ChannelType.DEFAULT_FOR_VTG) {
            IceTakUtil.mapComponent.getChatManager().addChannel(group.getChannelModel());
        }
    }

    /**
     * This callback indicates that a group has been left.
     *
     * @param s the s
     * @param s1  the extra
     */
    @Override
    public void onGroupLeft(String s, String s1) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }

        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "onGroupLeft not ready: " + s);
            return;
        }
        Log.d(LOG_TAG, "onGroupLeft: " + s);
        // This check is needed as well as hasActiveMission, because findGroupById reads the active
        // configuration without its own null check.
        if(IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2() == null) {
            return;
        }
        EngineGroup group = engineListener.findGroupById(s);
        if (group == null) {
            Log.e(LOG_TAG, "onGroupLeft: cannot find group id='" + s + "'");
            return;
        }
        
        // Skip if this group is being recreated (expected leave during recreation cycle)
        boolean isRecreating = Boolean.TRUE.equals(engineListener.recreatingGroups.get(group.getId()));
        Log.d(LOG_TAG, "##ENG<## onGroupLeft: checking recreating flag for " + group.getId() + " = " + isRecreating);
        // While the group is being recreated, the leave is dropped and any delete queued for this
        // ID stays in pendingDeletes.
        if (isRecreating) {
            Log.w(LOG_TAG, "##ENG<## onGroupLeft SKIPPED - group is being recreated: " + s + 
                    " (" + group.getName() + ")");
            return;
        }
        
        Log.w(LOG_TAG, "onGroupLeft: id='" + s + "', n='" + group.getName() + "'");
        group.setLeft();
        // Left is notified before the queued delete, so listeners never see a joined group being
        // deleted.
        engineListener.notifyGroupLeft(group);

        // onGroupDeleted may have already queued this group for deletion
        boolean wasQueued;
        // Check and removal happen under one lock. A delete queued on another thread is either
        // handled here or stays queued, never both.
        synchronized (engineListener.pendingDeletes) {
            wasQueued = engineListener.pendingDeletes.contains(s);
            if (wasQueued) {
                engineListener.pendingDeletes.remove(s);
            }
        }
        if (wasQueued) {
            Log.d(LOG_TAG, "##ENG<## Processing queued delete after onGroupLeft: " + s + " (" + group.getName() + ")");
            group.setDeleted();
            engineListener.notifyGroupDeleted(group);
        }
    }

    /**
     * This callback indicates that you have exceeded the max tx time on a group.
     *
     * @param s the s
     * @param s1  the extra
     */
    @Override
    public void onGroupMaxTxTimeExceeded(String s, String s1) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        Log.d(LOG_TAG, "onGroupMaxTxTimeExceeded: " + s);
        // Transmit is stopped and the toast posted before the mission check. Both happen even with
        // no active mission or no matching group.
        IceTakUtil.intercomWidget.stopIntercom();
        IceTakUtil.mapView.post(new MaxTxTimeToast(this));
        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "onGroupMaxTxTimeExceeded not ready: " + s);
            return;
        }

        Log.d(LOG_TAG, "onGroupMaxTxTimeExceeded: " + s);
        EngineGroup group = engineListener.findGroupById(s);
        if (group == null) {
            Log.e(LOG_TAG, "##ENG<## onGroupMaxTxTimeExceeded (not found): " + s);
            return;
        }
        Log.d(LOG_TAG, "##ENG<## onGroupMaxTxTimeExceeded: " + group.getId() + " (" + group.getName() + ")");
        group.setTxing(false);
        group.setTxPending(false);
        group.setTxError(false);
        // The group is marked usurped, not errored, the same flags a priority usurp sets.
        group.setTxUsurped(true);
        engineListener.lastActivityTime = Utils.nowMs();  // Update last activity time
        IceTakUtil.tones.playMaxTxTimeTone(null);
        engineListener.notifyGroupStatusUpdated(group);
        // Listeners are reached through the engine manager's EngineListener rather than the
        // engineListener field.
        IceTakUtil.mapComponent.getEngineController().getGroupManager().notifyMaxTxTimeExceeded(group);
    }

    /**
     * This callback indicates that the member count has changed on a group.
     *
     * @param s      the s
     * @param uCount the u count
     * @param json   the json
     */
    @Override
    public void onGroupMemberCountChanged(String s, long uCount, String json) {
        Log.d(LOG_TAG, "onGroupMemberCountChanged: " + s);
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }

        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "onGroupMemberCountChanged not ready: " + s);
            return;
        }

        EngineGroup group = engineListener.findGroupById(s);
        if (group == null) {
            DiagnosticLog.d("##ENG<## onGroupMemberCountChanged (not found): " + s);
            Log.e(LOG_TAG, "##ENG<## onGroupMemberCountChanged (not found): " + s);
            return;
        }
        Log.d(LOG_TAG, "##ENG<## onGroupMemberCountChanged: " + group.getId() + " (" + group.getName() + "), newCount = " + uCount);
        // uCount is only logged; it is not stored on the group here.
        engineListener.notifyGroupStatusUpdated(group);
    }

    /**
     * This callback indicates that a group node was discovered.
     *
     * @param s  the s
     * @param s1   the s 1
     * @param val  the val
     */
    @Override
    public void onGroupNodeDiscovered(String s, String s1, String val) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        Log.d(LOG_TAG, "onGroupNodeDiscovered: " + s);
        IceTakUtil.mapComponent.getChatStore().onGroupNodeDiscovered(s, s1);
    }

    /**
     * This callback indicates that a group node was rediscovered.
     *
     * @param s  the s
     * @param s1   the s 1
     * @param val  the val
     */
    @Override
    public void onGroupNodeRediscovered(String s, String s1, String val) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        if (IceTakUtil.debugEnabled)
            Log.d(LOG_TAG, "onGroupNodeRediscovered: " + s);
        IceTakUtil.mapComponent.getChatStore().onGroupNodeRediscovered(s, s1);
    }

    /**
     * This callback indicates that a group node was undiscovered.
     *
     * @param s  the s
     * @param s1   the s 1
     * @param val  the val
     */
    @Override
    public void onGroupNodeUndiscovered(String s, String s1, String val) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        Log.d(LOG_TAG, "onGroupNodeUndiscovered: " + s);
        IceTakUtil.mapComponent.getChatStore().onGroupNodeUndiscovered(s, s1);
    }

    /**
     * This callback indicates that raw data was received on a group.
     *
     * @param s     the s
     * @param bytes the bytes
     * @param x     the x
     * @param extra the extra
     */
    @Override
    public void onGroupRawReceived(String s, byte[] bytes, long x, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        Log.d(LOG_TAG, "onGroupRawReceived: " + s);
    }

    /**
     * This callback indicates that the raw send failed on a group.
     *
     * @param s     the s
     * @param extra the extra
     */
    @Override
    public void onGroupRawSendFailed(String s, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        Log.d(LOG_TAG, "onGroupRawSendFailed: " + s);
    }

    /**
     * This callback indicates that raw data was sent on a group.
     *
     * @param s     the s
     * @param extra the extra
     */
    @Override
    public void onGroupRawSent(String s, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        Log.d(LOG_TAG, "onGroupRawSent: " + s);
    }

    /**
     * This callback indicates that group reconfiguration failed.
     *
     * @param s the s
     * @param s1  the s 1
     */
    @Override
    public void onGroupReconfigurationFailed(String s, String s1) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
    }

    /**
     * This callback indicates that a group was reconfigured.
     *
     * @param s   the s
     * @param s1    the s 1
     */
    @Override
    public void onGroupReconfigured(String s, String s1) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
    }

    /**
     * This callback indicates that a group received RTP data.
     *
     * @param s      the s
     * @param rtpJson the json for the rtp data
     * @param bytes  the bytes
     * @param x      the x
     * @param s1       the s 1
     */
    @Override
    public void onGroupRtpReceived(String s, String rtpJson, byte[] bytes, long x, String s1) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        Log.d(LOG_TAG, "onGroupRtpReceived: " + s);
    }

    /**
     * This callback indicates that the RTP send failed on a group.
     *
     * @param s     the s
     * @param extra the extra
     */
    @Override
    public void onGroupRtpSendFailed(String s, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        Log.d(LOG_TAG, "onGroupRtpSendFailed: " + s);
    }

    /**
     * This callback indicates that RTP data was sent from a group.
     *
     * @param s     the s
     * @param extra the extra
     */
    @Override
    public void onGroupRtpSent(String s, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        Log.d(LOG_TAG, "onGroupRtpSent: " + s);
    }

    /**
     * This callback indicates that we received DTMF on a group.
     *
     * @param s    the s
     * @param tone the tone
     * @param extra  the extra
     */
    @Override
    public void onGroupRxDtmf(String s, String tone, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
    }

    /**
     * This callback indicates that a receive ended on a group.
     *
     * @param s the s
     * @param s1  the s 1
     */
    @Override
    public void onGroupRxEnded(String s, String s1) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "onGroupRxEnded not ready: " + s);
            return;
        }

        Log.d(LOG_TAG, "onGroupRxEnded: " + s);
        EngineGroup group = engineListener.findGroupById(s);
        if (group == null) {
            Log.e(LOG_TAG, "onGroupRxEnded: cannot find group id='" + s + "'");
            return;
        }
        Log.d(LOG_TAG, "onGroupRxEnded: id='" + s + "', n='" + group.getName() + "'");
        group.setRxing(false);
        // Rx start and end, speaker changes and tx events all refresh lastActivityTime.
        engineListener.lastActivityTime = Utils.nowMs();
        engineListener.notifyRxStopped(group);
    }

    /**
     * This callback indicates that recieve has been muted on a group.
     *
     * @param s the s
     * @param s1  the s 1
     */
    @Override
    public void onGroupRxMuted(String s, String s1) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "onGroupRxMuted not ready: " + s);
            return;
        }

        Log.d(LOG_TAG, "onGroupRxMuted: " + s);
        ActiveConfiguration activeConfig = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        if (activeConfig == null) {
            Log.d(LOG_TAG, "onGroupRxMuted no active mission");
            return;
        }
        EngineGroup group = engineListener.findGroupById(s);
        if (group == null) {
            Log.e(LOG_TAG, "##ENG<## onGroupRxMuted (not found): " + s);
            return;
        }
        Log.d(LOG_TAG, "##ENG<## onGroupRxMuted: " + group.getId() + " (" + group.getName() + ")");
        // The mute state is saved from the whole active configuration after the group is updated,
        // so the saved set includes this change.
        group.setRxMuted(true);
        engineListener.notifyGroupStatusUpdated(group);
        // Save muted state to preferences
        Utils.saveMutedGroups(activeConfig);
    }

    /**
     * This callback indicates that the rx speakers have changed on a group.
     *
     * @param s  the s
     * @param s1   the s 1
     * @param s2 the s 2
     */
    @Override
    public void onGroupRxSpeakersChanged(String s, String s1, String s2) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "onGroupRxSpeakersChanged not ready: " + s);
            return;
        }
        Log.d(LOG_TAG, "onGroupRxSpeakersChanged: " + s);
        EngineGroup group = engineListener.findGroupById(s);
        if (group == null) {
            Log.e(LOG_TAG, "##ENG<## onGroupRxSpeakersChanged (not found): " + s);
            return;
        }
        Log.d(LOG_TAG, "##ENG<## onGroupRxSpeakersChanged: " + group.getId() + " (" + group.getName() + "), talkers = " + s1);
        try {
            // Empty talker JSON gives an empty list, which clears the talkers. On a parse failure
            // the talkers, activity time and listeners all stay unchanged.
            EngineTalkerList groupTalkers = FileSystemUtils.isEmpty(s1) ? new EngineTalkerList() : Utils.fromJson(s1, EngineTalkerList.class);
            group.setTalkers(groupTalkers.getList());
            engineListener.lastActivityTime = Utils.nowMs();  // Update last activity time
            engineListener.notifyRxSpeakersChanged(group);
        } catch (Exception e) {
            Log.e(LOG_TAG, Utils.getExceptionMessage(e));
        }
    }

    /**
     * This callback indicates that a receive started on a group.
     *
     * @param s the s
     * @param s1  the s 1
     */
    @Override
    public void onGroupRxStarted(String s, String s1) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "onGroupRxStarted not ready: " + s);
            return;
        }

        Log.d(LOG_TAG, "onGroupRxStarted: " + s);
        EngineGroup group = engineListener.findGroupById(s);
        if (group == null) {
            Log.e(LOG_TAG, "onGroupRxStarted: cannot find group id='" + s + "'");
            return;
        }
        Log.d(LOG_TAG, "onGroupRxStarted: id='" + s + "', n='" + group.getName() + "'");
        group.setRxing(true);

        // The tone call receives the group's rx mute state and runs before listeners are notified.
        IceTakUtil.tones.playRxStartTone(null, group.isRxMuted());

        engineListener.notifyRxStarted(group);

    }

    /**
     * This callback indicates that recieve has been unmuted on a group.
     *
     * @param s the s
     * @param s1  the s 1
     */
    @Override
    public void onGroupRxUnmuted(String s, String s1) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }

        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "onGroupRxUnmuted not ready: " + s);
            return;
        }
        ActiveConfiguration activeConfig = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        if (activeConfig == null) {
            Log.d(LOG_TAG, "onGroupRxUnmuted no active mission");
            return;
        }
        Log.d(LOG_TAG, "onGroupRxUnmuted: " + s);
        EngineGroup group = engineListener.findGroupById(s);
        if (group == null) {
            Log.e(LOG_TAG, "##ENG<## onGroupRxUnmuted (not found): " + s);
            return;
        }
        Log.d(LOG_TAG, "##ENG<## onGroupRxUnmuted: " + group.getId() + " (" + group.getName() + ")");
        group.setRxMuted(false);
        engineListener.notifyGroupStatusUpdated(group);
        // Save muted state to preferences
        Utils.saveMutedGroups(activeConfig);
    }

    /**
     * This callback indicates that the rx volume has changed on a group.
     *
     * @param s  the s
     * @param i    the i
     * @param i1     the i 1
     * @param extra  the extra
     */
    @Override
    public void onGroupRxVolumeChanged(String s, int i, int i1, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
    }

    /**
     * This callback indicates that the group reported stats metadata.
     *
     * @param s     the s
     * @param json  the json
     * @param extra the extra
     */
    @Override
    public void onGroupStatsReport(String s, String json, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
    }

    /**
     * This callback indicates that stats report failed on a group.
     *
     * @param s     the s
     * @param extra the extra
     */
    @Override
    public void onGroupStatsReportFailed(String s, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
    }

    /**
     * This callback indicates that a timeline event ended on a group.
     *
     * @param s   the s
     * @param json  the json
     * @param extra the extra
     */
    @Override
    public void onGroupTimelineEventEnded(String s, String json, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        Log.d(LOG_TAG, "onGroupTimelineEventEnded: " + s);
        IceTakUtil.mapComponent.getLocationTracker().onEventEnded(s, json);
    }

    /**
     * This callback indicates that a timeline event started on a group.
     *
     * @param s   the s
     * @param json  the json
     * @param extra the extra
     */
    @Override
    public void onGroupTimelineEventStarted(String s, String json, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        Log.d(LOG_TAG, "onGroupTimelineEventStarted: " + s);
        IceTakUtil.mapComponent.getLocationTracker().onEventStarted(s, json, extra);
    }

    /**
     * This callback indicates that a timeline event updated on a group.
     *
     * @param s   the subscriber ID
     * @param jsonTimeline  the json
     * @param extra the extra
     */
    @Override
    public void onGroupTimelineEventUpdated(String s, String jsonTimeline, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        Log.d(LOG_TAG, "onGroupTimelineEventUpdated: " + s);
        IceTakUtil.mapComponent.getLocationTracker().onEventUpdated(s, jsonTimeline);
    }

    /**
     * This callback indicates that a group's timeline has been groomed.
     *
     * @param s   the s
     * @param x   the x
     * @param extra the extra
     */
    @Override
    public void onGroupTimelineGroomed(String s, String x, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
    }

    /**
     * This callback indicates that a timeline report called on a group.
     *
     * @param s   the s
     * @param json  the json
     * @param extra the extra
     */
    @Override
    public void onGroupTimelineReport(String s, String json, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        IceTakUtil.mapComponent.getLocationTracker().onReport(s, json);
    }

    /**
     * This callback indicates that a timeline report failed on a group.
     *
     * @param s     the s
     * @param extra the extra
     */
    @Override
    public void onGroupTimelineReportFailed(String s, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        IceTakUtil.mapComponent.getLocationTracker().onReportFailed(s);
    }

    /**
     * This callback indicates that transmit ended on a group.
     *
     * @param s the s
     * @param extra  the extra
     */
    @Override
    public void onGroupTxEnded(String s, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "onGroupTxEnded not ready: " + s);
            return;
        }

        Log.d(LOG_TAG, "onGroupTxEnded: " + s);
        EngineGroup group = engineListener.findGroupById(s);
        if (group == null) {
            Log.e(LOG_TAG, "##ENG<## onGroupTxEnded (not found): " + s);
            return;
        }
        Log.d(LOG_TAG, "##ENG<## onGroupTxEnded: " + group.getId() + " (" + group.getName() + ")");
        group.setTxing(false);
        group.setTxPending(false);
        group.setTxError(false);
        group.setTxUsurped(false);
        engineListener.lastActivityTime = Utils.nowMs();  // Update last activity time

        engineListener.notifyTxStopped(group);

        // The end tone is for non-telephony groups, or any group in single-channel mode. It plays
        // once per idle transition, because idleAfterTx stays true until the next
        // onGroupTxStarted.
        if ((group.getChannelType() != ChannelType.TELEPHONY || IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2().isSingleChannelMode()) && !engineListener.idleAfterTx) {  // We don't need to do that for telephony
            boolean anyTxInProgress = false;
            // Only the talk groups listed by the UI adapter are scanned. A group missing from that
            // list does not hold back the end tone.
            for (IceTakTalkGroup g : IceTakUtil.mapComponent.getDropDownReceiver().getTalkGroups().getAdapter().getActiveGroups(true)) {
                if (g.getGroup().isTxing()) {
                    anyTxInProgress = true;
                    break;
                }
            }
            if (!anyTxInProgress) {
                boolean globalMute = IceTakUtil.isMuted();
                if (!globalMute) {
                    IceTakUtil.tones.playTxEndTone();
                }
                // This is set even when muted, so unmuting later does not replay an end tone that
                // was skipped.
                engineListener.idleAfterTx = true;
            }
        }

        DiagnosticLog.d(Constants.LOG_TX_STOP);
    }

    /**
     * This callback indicates that transmit failed on a group.
     *
     * @param s the s
     * @param extra  the extra
     */
    @Override
    public void onGroupTxFailed(String s, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "onGroupTxFailed not ready: " + s);
            return;
        }

        Log.d(LOG_TAG, "onGroupTxFailed: " + s + ", extra: " + extra);
        EngineGroup group = engineListener.findGroupById(s);
        if (group == null) {
            Log.e(LOG_TAG, "##ENG<## onGroupTxFailed (not found): " + s);
            return;
        }
        Log.d(LOG_TAG, "##ENG<## onGroupTxFailed: " + group.getId() + " (" + group.getName() + ")");
        group.setTxing(false);
        group.setTxPending(false);
        group.setTxError(true);
        group.setTxUsurped(false);
        IceTakUtil.mapView.post(new TxFailedToast(this, group));
        engineListener.lastActivityTime = Utils.nowMs();  // Update last activity time

        IceTakUtil.tones.playTxFailedTone(null);

        if ((group.getChannelType() != ChannelType.TELEPHONY || IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2().isSingleChannelMode()) && !engineListener.txFailurePending) {  // We don't need to do that for telephony
            IceTakUtil.tones.playTxFailedTone(null);
            engineListener.txFailurePending = true;
        }

        engineListener.notifyGroupStatusUpdated(group);
        DiagnosticLog.d(Constants.LOG_TX_FAILED);
    }

    /**
     * This callback indicates that transmit has been muted on a group.
     *
     * @param s      the s
     * @param json the json
     */
    @Override
    public void onGroupTxMuted(String s, String json) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "onGroupTxMuted not ready: " + s);
            return;
        }

        EngineGroup group = engineListener.findGroupById(s);
        if (group == null) {
            Log.e(LOG_TAG, "##ENG<## onGroupTxMuted (not found): " + s);
            return;
        }
        Log.d(LOG_TAG, "##ENG<## onGroupTxMuted: " + group.getId() + " (" + group.getName() + ")");
        engineListener.notifyTxMuted(group);
    }

    /**
     * This callback indicates that transmit started on a group.
     *
     * @param s the s
     * @param extra  the extra
     */
    @Override
    public void onGroupTxStarted(String s, String extra) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "onGroupTxStarted not ready: " + s);
            return;
        }
        ActiveConfiguration activeConfig = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        EngineGroup group = engineListener.findGroupById(s);
        if (group == null) {
            Log.e(LOG_TAG, "##ENG<## onGroupTxStarted (not found): " + s);
            return;
        }
        Log.d(LOG_TAG, "##ENG<## onGroupTxStarted: " + group.getId() + " (" + group.getName() + ")");
        // Clearing idleAfterTx re-arms the end tone for the next time every transmit has stopped.
        engineListener.idleAfterTx = false;

        // Unmute is delayed twice: 500 ms on the map view, then 250 ms in scheduleUnmuteTask, so
        // about 750 ms in total. Telephony groups outside single-channel mode skip it.
        if (group.getChannelType() != ChannelType.TELEPHONY || activeConfig.isSingleChannelMode()) {  // We don't need to do that for telephony
            Runnable unmuteRunnable = () -> this.scheduleUnmuteTask(group);
            IceTakUtil.mapView.postDelayed(unmuteRunnable, 500L);
        }
        group.setTxing(true);
        group.setTxPending(false);
        group.setTxError(false);
        group.setTxUsurped(false);
        engineListener.lastActivityTime = Utils.nowMs();  // Update last activity time
        engineListener.notifyTxStarted(group);
    }

    /**
     * This callback indicates that voice has been unmuted on a group.
     *
     * @param s      the s
     * @param json the json
     */
    @Override
    public void onGroupTxUnmuted(String s, String json) {
        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "onGroupTxUnmuted not ready: " + s);
            return;
        }

        EngineGroup group = engineListener.findGroupById(s);
        if (group == null) {
            Log.e(LOG_TAG, "##ENG<## onGroupTxUnmuted (not found): " + s);
            return;
        }
        Log.d(LOG_TAG, "##ENG<## onGroupTxUnmuted: " + group.getId() + " (" + group.getName() + ")");
        engineListener.notifyTxUnmuted(group);

    }

    /**
     * This callback indicates that transmit usurped by priority on a group.
     *
     * @param s the s
     * @param s1  the s 1
     */
    @Override
    public void onGroupTxUsurpedByPriority(String s, String s1) {
        Log.d(LOG_TAG, "onGroupTxUsurpedByPriority: " + s);

        // Skip callbacks when IceTak app is shutdown
        if (IceTakUtil.isActive()) {
            Log.i(LOG_TAG, "isShutdown");
            if(IceTakUtil.debugEnabled)
                Thread.dumpStack();
            return;
        }
        // Guard against calls before mission is active
        if(!IceTakUtil.mapComponent.getEngineController().hasMission()) {
            Log.w(LOG_TAG, "onGroupTxUsurpedByPriority not ready: " + s);
            return;
        }

        Log.d(LOG_TAG, "onGroupTxUsurpedByPriority: " + s);
        EngineGroup group = engineListener.findGroupById(s);
        if (group == null) {
            Log.e(LOG_TAG, "##ENG<## onGroupTxUsurpedByPriority (not found): " + s);
            return;
        }
        Log.d(LOG_TAG, "##ENG<## onGroupTxUsurpedByPriority: " + group.getId() + " (" + group.getName() + ")");
        group.setTxing(false);
        group.setTxPending(false);
        group.setTxError(false);
        group.setTxUsurped(true);
        engineListener.lastActivityTime = Utils.nowMs();  // Update last activity time
        // Only a status update is sent: no tone and no TxStopped notification.
        engineListener.notifyGroupStatusUpdated(group);
    }
}
