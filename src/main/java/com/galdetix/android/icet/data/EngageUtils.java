/*
 * Static helpers that drive the Engage engine service for the plugin. They generate and store
 * missions, build engine group objects from the active configuration, and join or leave groups.
 * They also start and end push-to-talk transmission, mute and unmute, set volume, query timelines,
 * and build the policy and identity JSON. Nearly every engine call goes through the service
 * returned by IceTakUtil.getEngineConfig() and is skipped with an error log when that is null.
 * Groups are addressed in the engine by their audio stream id when the id override flag is set and
 * that id is non-empty, otherwise by their own id. The one piece of shared state, pendingTxUnmute,
 * links startTx and endTx: startTx begins transmission muted and posts a delayed unmute, and endTx
 * cancels that unmute if it has not run yet.
 */
package com.galdetix.android.icet.data;

import android.os.RemoteException;

import talvator.icetak.DiagnosticLog;
import talvator.icetak.RemoteService2;

import com.galdetix.android.icet.data.room.IceTakMission;
import com.galdetix.android.icet.data.room.IceTakRepository;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.VolumeLevels;
import com.obbelix.ice.core.data.engine.EngineCertificate;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.data.engine.EngineGroupAudio;
import com.obbelix.ice.core.data.engine.EngineGroupExtended;
import com.obbelix.ice.core.data.engine.EngineGroupTimelineConfig;
import com.obbelix.ice.core.data.engine.EngineGroupTimelineQuery;
import com.obbelix.ice.core.data.engine.EngineMission;
import com.obbelix.ice.core.data.engine.EngineRallypoint;
import com.obbelix.ice.core.exception.JsonDecodeException;
import com.obbelix.ice.core.types.ChannelType;
import com.obbelix.ice.core.types.GroupType;
import com.obbelix.ice.core.types.LoginType;
import com.obbelix.ice.core.util.Utils;
import com.rallytac.engage.engine.Engine;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Every member except saveVolumeLevels is static, so that method is the only one that needs an
 * instance of this class.
 */
public class EngageUtils {
    private static final String TAG = "EngageUtils";
    /**
     * Holds the unmute runnable posted by the latest startTx until it runs or is cancelled, and is
     * null when nothing is pending. startTx replaces it, while endTx and the runnable itself set
     * it back to null.
     */
    private static Runnable pendingTxUnmute = null;

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // Mission generation methods
    ///////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Call engine code to generate a mission based on the specified parameters
     * @param prefix           Mission name
     * @param numChannels      How many channels to create
     * @param channelKeyBase   Passphrase for the mission
     * @return                 the generated mission, or null if it could not be generated
     */
    public static EngineMission generateMission(String prefix,
                                                int numChannels,
                                                String channelKeyBase) {
        // Delegates with an empty rallypoint address and port 7443, so every group of a mission
        // generated through this overload ends up with port 7443 from the loop in the full
        // overload.
        return generateMission(prefix, numChannels, channelKeyBase, "", 7443);
    }

    /**
     * Call engine code to generate a mission based on the specified parameters
     * @param prefix           Mission name
     * @param numChannels      How many channels to create
     * @param channelKeyBase   Passphrase for the mission
     * @param rpAddress        Rallypoint address
     * @param rpPort           Rallypoint port set on all groups of the mission
     * @return EngineMission   the generated mission, or null if it could not be generated
     */
    @SuppressWarnings("rawtypes")
    public static EngineMission generateMission(String prefix,
                                                int numChannels,
                                                String channelKeyBase,
                                                String rpAddress,
                                                int rpPort) {
        // the passphrase is a secret and is masked in the logs
        String maskedKeyBase = Utils.isEmptyString(channelKeyBase) ? channelKeyBase : "********";

        // The passphrase only reaches the diagnostic log and the regular log as maskedKeyBase. An
        // empty value passes through unchanged and any other value is replaced by asterisks.
        DiagnosticLog.d(Constants.LOG_MISSION_GENERATE
                +": name = " + prefix
                + ", channelCount = " + numChannels
                + ", passphrase = " + maskedKeyBase
                + ", rpAddress = " + rpAddress
                + ", rpPort = " + rpPort
        );

        Log.d(TAG, "##ENG>## Generating mission: name = " + prefix
                + ", channelCount = " + numChannels
                + ", passphrase = " + maskedKeyBase
                + ", rpAddress = " + rpAddress
                + ", rpPort = " + rpPort
        );

        // Stays null on a remote failure, a decode failure or a missing engine service; after a
        // failed save it still holds the decoded mission and is returned.
        EngineMission engineMission = null;

        // When no mission is loaded, an empty one is loaded for the duration of this call.
        // activated records whether a mission was already loaded, so each exit path below can
        // clear the temporary one again.
        boolean activated = IceTakUtil.mapComponent.getEngineController().hasMission();
        if(!activated) {
            Log.d(TAG, "generateMission not active");
            IceTakUtil.mapComponent.getEngineController().loadEmptyMission();
        }

        if (IceTakUtil.debugEnabled)
            Log.d(TAG, "##ENG>## begin engageGenerateMission");
        // Without an engine service nothing is generated, and the else branch at the end clears
        // the temporary empty mission before null is returned.
        if (IceTakUtil.getEngineConfig() != null) {

            String missionString = "";

            try {
                // The engine builds the whole mission as JSON from the passphrase, channel count,
                // rallypoint address and name. Note that this call takes its arguments in a
                // different order than this method does.
                missionString = IceTakUtil.getEngineConfig().engageGenerateMission(channelKeyBase, numChannels, rpAddress, prefix);
            } catch (RemoteException remoteException) {
                // The return below leaves before the try/finally further down is entered, so that
                // finally block never runs for a remote failure.
                DiagnosticLog.e(remoteException);
                // Returns here before the try/finally below, so the unload step is done here on
                // this path.
                if(!activated) {
                    IceTakUtil.mapComponent.getEngineController().clearMission();
                }
                return null;
            }

            if (IceTakUtil.debugEnabled)
                Log.d(TAG, "##ENG>## end engageGenerateMission");

            // Set to true only after a successful save, so the finally block keeps the mission
            // loaded on success and clears the temporary mission on every other path.
            boolean doNotUnload = false;

            try {
                // fromJson throws JsonDecodeException on text it cannot decode, which is caught
                // below; engineMission then keeps its null value because the assignment never
                // happens.
                engineMission =
                        (EngineMission) Utils.fromJson(missionString, EngineMission.class);

                // Initialize creation time on the mission meta data
                engineMission.getMeta().initializeCreated();

                // Set the rallypoint port on all groups in the mission and update their ids
                for (EngineGroup eg : engineMission.getGroups(false)) {
                    // Applied to every group, whether or not it uses a rallypoint.
                    eg.setRallypointPort(rpPort);

                    // With the override flag set and a non-empty audio stream id, the group's id
                    // becomes that stream id. Otherwise updateId recomputes the id, and it does so
                    // after the new port has been set on the group.
                    if (eg.isIdOverride() && !Utils.isEmptyString(eg.getAudioStreamId())) {
				        eg.setId(eg.getAudioStreamId());
                    } else {
                        eg.updateId();
                    }
                }

                try {
                    // Serialised only after the ports and ids have been changed, so the stored
                    // JSON carries the updated groups.
                    String generatedMission = Utils.toJson(engineMission);

                    Log.d(TAG, "Importing generated: " + engineMission.getId());

                    // The second argument is true only when this call itself loaded the temporary
                    // empty mission, meaning no mission was loaded before it.
                    IceTakRepository.saveMission(new IceTakMission(
                            engineMission.getId(),
                            engineMission.getName(),
                            generatedMission), !activated);

                    doNotUnload = true; // we don't have to worry about unloading it because it loaded successfully
                } catch (Exception e) {
                    // A failed save shows a toast and leaves doNotUnload false, so the finally
                    // block clears the temporary mission, yet the decoded mission is still
                    // returned to the caller.
                    Log.w(TAG, "engageGenerateMission failed", e);
                    IceTakUtil.showToast("Failed to generate mission");
                }

            } catch (JsonDecodeException e) {
                DiagnosticLog.e(e);
                Log.e(TAG, Utils.getExceptionMessage(e));
                e.printStackTrace();
            } finally {
                // Runs after success, a decode failure and a save failure. It clears the engine
                // mission only when this call loaded it and nothing was saved. For example, with
                // no mission loaded, a failed save clears, while a successful save leaves the
                // mission as it is.
                if(!activated && !doNotUnload) {
                    Log.d(TAG, "generateMission unloading mission");
                    IceTakUtil.mapComponent.getEngineController().clearMission();
                }
            }
        } else if (!activated) {
            IceTakUtil.mapComponent.getEngineController().clearMission();
        }

        return engineMission;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////////
    // TX utilities
    ///////////////////////////////////////////////////////////////////////////////////////////////////
    public static void startTx(final IceTakTalkGroup gd){
        // Wraps the single group in a list and starts TX with the priority from the active
        // configuration and flags 0.
        final List<IceTakTalkGroup> gds = new ArrayList<>();
        gds.add(gd);
        startTx(gds, getTransmitPriority(), 0);
    }

    public static void endTx(IceTakTalkGroup gd){
        List<IceTakTalkGroup> gds = new ArrayList<>();
        gds.add(gd);
        endTx(gds);
    }

    /**
     * Convenience method that will call endTx for all groups that are flagged to participate in a PTT transmission.
     */
    public static void endTx(){
        // Ends TX on the PTT groups. When that list is null or empty, it falls back to a copy of
        // every group in the drop-down talk-group adapter, so a release still ends transmission on
        // all displayed groups.
        List<IceTakTalkGroup> itgs = IceTakUtil.mapComponent.getEngineController().getPttGroups();
        if(FileSystemUtils.isEmpty(itgs)) {
            itgs = IceTakUtil.mapComponent.getDropDownReceiver().getTalkGroups().getAdapter().getGroupsCopy();
        }
        endTx(itgs);

    }

    public static void startTx() {
        // Unlike endTx(), this has no fallback. An empty PTT list reaches the no-groups branch of
        // startTx, which plays the no-groups tone and returns.
        startTx(IceTakUtil.mapComponent.getEngineController().getPttGroups(), getTransmitPriority(), 0);
    }

    /**
     * Starts TX muted and unmutes after a short delay to allow the radio chirp to play.
     */
    public static void startTx(final List<IceTakTalkGroup> itgs,
                  final int transmitPriority,
                  final int txFlags){
        // With no groups, the no-groups tone plays unless muted, and nothing is transmitted.
        if (FileSystemUtils.isEmpty(itgs)) {
            // The tone is suppressed when muted, but the warning is logged and the method returns
            // in either case, so no group is touched and no unmute is posted.
            if (!IceTakUtil.isMuted()) {
                IceTakUtil.tones.playNoGroupsTone(null);
            }

            Log.w(TAG, "startTx no groups");
            return;
        }
        try {
            final List<IceTakTalkGroup> groups = itgs;

            if (IceTakUtil.getEngineConfig() != null) {
                // Cancels the unmute of an earlier press that has not run yet, so it cannot fire
                // in the middle of this new transmission sequence.
                if (pendingTxUnmute != null) {
                    IceTakUtil.mapView.removeCallbacks(pendingTxUnmute);
                    pendingTxUnmute = null;
                }

                // The chirp plays before the groups are touched, which start TX muted; unmute is
                // deferred by the runnable below, so nothing is heard before the chirp ends.
                if (!IceTakUtil.isMuted()) {
                    IceTakUtil.tones.playTxMutedTone(null);
                }

                IceTakUtil.tones.vibrateTxStart();

                for (IceTakTalkGroup itg : groups) {
                    // The pending flag is set before the engine call and stays set even when that
                    // call fails or throws; only endTx clears it again.
                    itg.getGroup().setTxPending(true);
                    try {
                        // The callsign is the default alias and is replaced by the display name of
                        // the active configuration when that name is non-empty.
                        String alias = IceTakUtil.getCallsign();
                        ActiveConfiguration activeConfiguration = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
                        if (activeConfiguration != null && !Utils.isEmptyString(activeConfiguration.getUserDisplayName())) {
                            alias = activeConfiguration.getUserDisplayName();
                        }
                        // Every group gets a request with "muted" set to true. The delayed
                        // runnable later calls engageUnmuteGroupTx on the same engine ids.
                        String txJson = buildAdvancedTxJson(txFlags, transmitPriority, 0, true, alias, true);
                        Log.d(TAG, "##ENG>## engageBeginGroupTxAdvanced (muted): " + txJson);

                        // The engine id follows the override rule: the audio stream id when the
                        // override flag is set and that id is non-empty, otherwise the group id.
                        // The runnable and endTx use the same rule so they address the same engine
                        // group.
                        String txGroupId = itg.getGroup().getId();
                        if (itg.getGroup().isIdOverride() && !Utils.isEmptyString(itg.getGroup().getAudioStreamId())) {
                            txGroupId = itg.getGroup().getAudioStreamId();
                        }

                        // A non-zero result is only logged, and a RemoteException is caught inside
                        // the loop, so one failing group does not stop TX from being started on
                        // the rest.
                        int result = IceTakUtil.getEngineConfig().engageBeginGroupTxAdvanced(txGroupId, txJson);

                        if (result != 0) {
                            Log.w(TAG, "##ENG>## engageBeginGroupTxAdvanced failed: " + itg.getId() +
                                    " with " + Engine.EngageResult.fromInt(result));
                        }

                    } catch (RemoteException ex) {
                        DiagnosticLog.e(ex);
                    }
                }

                // Posted on mapView with a 250 ms delay. The runnable captures the groups list
                // reference and unmutes the same groups in the same order.
                pendingTxUnmute = new Runnable() {
                    @Override
                    public void run() {
                        // Clears the shared field first, so a later endTx finds nothing pending
                        // and does not try to remove a runnable that has already run.
                        setPendingTxUnmute(null);

                        // The service is fetched again when the runnable runs rather than captured
                        // at post time, and nothing is unmuted if it is null by then.
                        if (IceTakUtil.getEngineConfig() != null) {
                            for (IceTakTalkGroup itg : groups) {
                                String clearTxGroupId = itg.getGroup().getId();
                                if (itg.getGroup().isIdOverride() && !Utils.isEmptyString(itg.getGroup().getAudioStreamId())) {
                                    clearTxGroupId = itg.getGroup().getAudioStreamId();
                                }
                                try {
                                    Log.d(TAG, "##ENG>## engageUnmuteGroupTx: " + clearTxGroupId);
                                    if (IceTakUtil.getEngineConfig().engageUnmuteGroupTx(clearTxGroupId) != 0) {
                                        Log.w(TAG, "##ENG>## engageUnmuteGroupTx failed: " + clearTxGroupId);
                                    }
                                } catch (RemoteException ex) {
                                    DiagnosticLog.e(ex);
                                }
                            }
                        }
                    }
                };

                // delay the unmute so the chirp can finish first
                IceTakUtil.mapView.postDelayed(pendingTxUnmute, 250L);
            } else {
                Log.e(TAG, "startTx: Ice Service is null which should not happen");
            }
        }catch (Exception e){
            // A RemoteException is caught per group, but any other exception ends the loop here.
            // The unmute is then never posted, and groups already started stay muted until endTx.
            Log.w(TAG, "startTx", e);
        }
    }

    /**
     * Calls engageEndGroupTx for each group.
     * @param itgs                             Groups to end xmit to.
     */
    private static void endTx(List<IceTakTalkGroup> itgs) {
        // A release within 250 ms of startTx drops the unmute, so that transmission ends without
        // ever being unmuted.
        if (pendingTxUnmute != null) {
            Log.d(TAG, "##PTT## Cancelling pending TX unmute - button released before chirp finished");
            IceTakUtil.mapView.removeCallbacks(pendingTxUnmute);
            pendingTxUnmute = null;
        }

        // The pending unmute is cancelled before this empty check, so even an empty or null list
        // drops it.
        if (FileSystemUtils.isEmpty(itgs)) {
            Log.w(TAG, "endTx no groups");
            return;
        }

        try {
            for (IceTakTalkGroup itg : itgs) {
                // The service is checked for each group, so a null service logs one error per
                // group and leaves every pending flag set.
                if (IceTakUtil.getEngineConfig() != null) {
                    if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## begin engageEndGroupTx");

                    String endTxGroupId = itg.getGroup().getId();
                    if (itg.getGroup().isIdOverride() && !Utils.isEmptyString(itg.getGroup().getAudioStreamId())) {
                        endTxGroupId = itg.getGroup().getAudioStreamId();
                    }

                    if (IceTakUtil.getEngineConfig().engageEndGroupTx(endTxGroupId) != 0) {
                        Log.w(TAG, "engageEndGroupTx failed");
                    }

                    if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## end engageEndGroupTx");

                    // Cleared after the engine call whatever its result, but only when the service
                    // exists.
                    itg.getGroup().setTxPending(false);
                } else {
                    Log.e(TAG, "endTx: Ice Service is null which should not happen");
                }
            }
        }catch (Exception e){
            Log.w(TAG, "endTx", e);
        }

    }

    /**
     * Package-private so the anonymous runnable in startTx can clear the shared field.
     */
    static void setPendingTxUnmute(Runnable runnable) {
        pendingTxUnmute = runnable;
    }

    /**
     * Builds the engine TX request. autoTag is written under includeNodeId, the alias is left out
     * when it is empty, and muteImmediate becomes muted. For example, (0, 5, 0, true, "Bravo",
     * true) yields flags 0, priority 5, subchannelTag 0, includeNodeId true, alias "Bravo" and
     * muted true. Any exception is logged and null is returned.
     */
    public static String buildAdvancedTxJson(int flags, int priority, int subchannelTag, boolean autoTag, String alias, boolean muteImmediate) {
        String txJson = null;
        try {
            JSONObject txRequest = new JSONObject();
            txRequest.put("flags", flags);
            txRequest.put("priority", priority);
            txRequest.put("subchannelTag", subchannelTag);
            txRequest.put("includeNodeId", autoTag);
            if (!FileSystemUtils.isEmpty(alias)) {
                txRequest.put("alias", alias);
            }
            txRequest.put("muted", muteImmediate);
            txJson = txRequest.toString();
        } catch (Exception e) {
            Log.w(TAG, "buildAdvancedTxJson", e);
        }
        return txJson;
    }

    /**
     * Computes a deterministic UUID v5 from group properties + rallypoints.
     *
     * Properties included (in order):
     *   name, type, cryptoPassword (if set), rxHost, rxPort, txHost, txPort,
     *   then for each rallypoint: rpHost, rpPort
     */
    private static String computeTacticalGroupId(EngineGroup g, List<EngineRallypoint> rallypoints) {
        // Appends the fields with no separators, in a fixed order. For example, name "Ops", type
        // 1, no password, rx address a with port 5000 and tx address b with port 5001 give
        // "Ops1a5000b5001", followed by each rallypoint's host address and port. The password is
        // only appended when it is non-empty.
        StringBuffer sb = new StringBuffer();
        sb.append(g.getName());
        sb.append(g.getType());
        if (!Utils.isEmptyString(g.getCryptoPassword())) {
            sb.append(g.getCryptoPassword());
        }
        sb.append(g.getRx().getAddress());
        sb.append(g.getRx().getPort());
        sb.append(g.getTx().getAddress());
        sb.append(g.getTx().getPort());

        // A null list adds nothing, so the id then depends only on the group's own fields.
        if (rallypoints != null) {
            for (EngineRallypoint rp : rallypoints) {
                sb.append(rp.getHost().getAddress());
                sb.append(rp.getHost().getPort());
            }
        }

        // A name-based UUID v5 under the fixed Constants.NAMESPACE. The same input string always
        // gives the same id, so identical group settings and rallypoints produce the same group id
        // on every device.
        return Utils.getUUIDV5(Constants.NAMESPACE, sb.toString()).toString();
    }

    public static void createAllGroupObjects(ActiveConfiguration ac){
        // A null configuration is only logged, and no group is created.
        if(ac == null){
            Log.w(TAG, "createAllGroupObjects invalid");
            return;
        }

        try {
            // Each group goes to createGroup in list order. An exception escaping from one group
            // ends the loop, so the groups after it are not created.
            List<EngineGroup> groups = ac.getAllGroups();

            Log.d(TAG, "createAllGroupObjects: " + ac.getMissionId() + ", cnt=" + groups.size());

            for (EngineGroup g : groups) {
                createGroup(ac, g);
            }

        }catch (Exception e){
            Log.e(TAG, Utils.getExceptionMessage(e));
            Log.e(TAG, "createAllGroupObjects", e);
        }
    }

    public static void createGroup(ActiveConfiguration ac, EngineGroup groupToCreate){
        if ((ac == null) || (groupToCreate == null)) {
            Log.w(TAG, "createGroup not ready");
            return;
        }

        // Only groups for which isPreviouslySavedActiveGroup returns true, checked by id and audio
        // stream id, continue; all others return silently with nothing sent to the engine.
        if (!Utils.isPreviouslySavedActiveGroup(ac, groupToCreate.getId(), groupToCreate.getAudioStreamId())) {
            return;
        }

        DiagnosticLog.d(Constants.LOG_CREATE_GROUP);

        String sruid;

        // configure timeline
        boolean enableTimeline = ac.isTimelineRecordingEnabled();
        // The configuration gives seconds, and the timeline config below receives milliseconds
        // through timelineSize * 1000; 300 seconds, for example, becomes 300000.
        int timelineSize = ac.getTimelineRecordingMaxSecs();
        boolean timelineQueryAllowed = true;

        // Telephony channels are not recorded unless in single channel mode
        if (groupToCreate.getChannelType() == ChannelType.TELEPHONY) {
            // A telephony group outside single-channel mode gets recording off, a size of 0 and
            // queries disallowed. In single-channel mode it keeps the configuration's values like
            // any other group.
            if (!ac.isSingleChannelMode()) {
                enableTimeline = false;
                timelineSize = 0;
                timelineQueryAllowed = false;
            }
        }

        EngineGroupTimelineConfig timelineConfig =
                new EngineGroupTimelineConfig(timelineQueryAllowed,
                        timelineSize * 1000,
                        enableTimeline);

        // The engine user id is the alias, falling back to the user id when the alias is empty.
        sruid = ac.getUserAlias();

        if (Utils.isEmptyString(sruid)) {
            sruid = ac.getUserId();
        }

        // Use the default mic and speaker
        groupToCreate.setAudio(new EngineGroupAudio(
                ac.getDefaultMic().getDeviceId(),
                0,
                ac.getDefaultSpeaker().getDeviceId(),
                0
        ));

        // groupToCreate itself is changed in place: the audio devices just above, this failover
        // flag, the override flag below and, for tactical logins, its id.
        groupToCreate.setEnableMulticastFailover(ac.isEnableMulticastFailover());

        // The flag is captured before being forced to true. For example, a group with audio stream
        // id "s1" and override false becomes override true here. Under a tactical login it then
        // gets a computed id and override false again; under any other login it keeps override
        // true, and the engine id becomes "s1".
        boolean isIdOverride = groupToCreate.isIdOverride();
        if (!Utils.isEmptyString(groupToCreate.getAudioStreamId())) {
            groupToCreate.setIdOverride(true);
        }

        String certstore;
        EngineGroup eg;

        // Only a group that both uses a rallypoint and has at least one gets the rallypoint and
        // certificate handling; all others take the final else branch.
        if (groupToCreate.isUseRallypoint() && groupToCreate.hasRallypoint()) {
            // If the first rallypoint is a wss:// one, all rallypoints are kept;
            // otherwise the wss:// rallypoints are dropped.

            List<EngineRallypoint> allRallypoints = groupToCreate.getRallypoints();
            List<EngineRallypoint> filteredRallypoints;

            if (allRallypoints.isEmpty()
                    || allRallypoints.get(0).getHost() == null
                    || allRallypoints.get(0).getHost().getAddress() == null
                    || !allRallypoints.get(0).getHost().getAddress().contains("wss://")) {
                filteredRallypoints = new ArrayList<>();
                for (EngineRallypoint rp : allRallypoints) {
                    String addr = rp.getHost() != null ? rp.getHost().getAddress() : null;
                    if (addr != null && addr.contains("wss://")) {
                        Log.i(TAG, "##ENG## dropping wss:// rallypoint (not primary) for '" + groupToCreate.getName() + "': " + addr);
                    } else {
                        Log.d(TAG, "##ENG## source rallypoint for '" + groupToCreate.getName() + "': " + addr + ":" + (rp.getHost() != null ? rp.getHost().getPort() : -1) + " protocol=" + rp.getProtocol() + " path=" + rp.getPath());
                        filteredRallypoints.add(rp);
                    }
                }
            } else {
                // The original list object is reused here, not copied.
                filteredRallypoints = allRallypoints;
                for (EngineRallypoint rp : filteredRallypoints) {
                    Log.d(TAG, "##ENG## source rallypoint for '" + groupToCreate.getName() + "': " + rp.getHost().getAddress() + ":" + rp.getHost().getPort() + " protocol=" + rp.getProtocol() + " path=" + rp.getPath());
                }
            }

            // Tactical groups without an id override get their id computed
            // from the group properties and the remaining rallypoints.
            if (IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.TACTICAL
                    && !isIdOverride) {
                String newId = computeTacticalGroupId(groupToCreate, filteredRallypoints);
                Log.i(TAG, "##ENG## tactical idOverride=false '" + groupToCreate.getName()
                        + "': recomputed id=" + newId + " (was id=" + groupToCreate.getId()
                        + " audioStreamId=" + groupToCreate.getAudioStreamId() + ")");
                groupToCreate.setId(newId);
                // Reset after the forced true above, so the engine addresses this group by the
                // computed id rather than the audio stream id.
                groupToCreate.setIdOverride(false);
            }

            // Log the final group config that will be sent to the engine
            String engineId = groupToCreate.isIdOverride() && !Utils.isEmptyString(groupToCreate.getAudioStreamId())
                    ? groupToCreate.getAudioStreamId() : groupToCreate.getId();
            // engineId applies the same override rule the engine calls use, so this log shows the
            // id later join, TX and mute calls will send.
            Log.i(TAG, "##ENG## createGroup '" + groupToCreate.getName()
                    + "' idOverride=" + groupToCreate.isIdOverride()
                    + " id=" + groupToCreate.getId()
                    + " audioStreamId=" + groupToCreate.getAudioStreamId()
                    + " \u2192 engineId=" + engineId
                    + " rps=" + filteredRallypoints.size());

            // An unset preference reads as "", which this branch treats the same as an empty
            // certstore.
            certstore = Globals.getSharedPreferences().getString(PreferenceKeys.ENTERPRISE_CERTSTORE, "");

            // Used only for enterprise logins with a non-empty certstore preference. Both the
            // certificate name and the key name come from the same string resource.
            if (IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.ENTERPRISE && !certstore.isEmpty()) {
                Log.i(TAG, "Using enterprise certstore for group security");
                String certName = IceTakUtil.context.getString(R.string.certstore_icedefaultclientcert);
                String keyName = IceTakUtil.context.getString(R.string.certstore_icedefaultclientcert);
                eg = new EngineGroupExtended(
                        sruid,
                        groupToCreate.isIdOverride(),
                        timelineConfig,
                        groupToCreate.getId(),
                        groupToCreate.getAudioStreamId(),
                        groupToCreate.getName(),
                        groupToCreate.getDescription(),
                        groupToCreate.getType(),
                        groupToCreate.isUseRallypoint(),
                        groupToCreate.isEnableMulticastFailover(),
                        groupToCreate.getCryptoPassword(),
                        groupToCreate.getRx(),
                        groupToCreate.getTx(),
                        filteredRallypoints,
                        groupToCreate.getPresence(),
                        groupToCreate.getTxOptions(),
                        groupToCreate.getTxAudio(),
                        groupToCreate.getAudio(),
                        groupToCreate.getInboundRtpPayloadTypeTranslations(),
                        certName, keyName);
            } else {
                // Every other case with rallypoints goes here. When the map component is ready,
                // the engine certificate and key are used if present, else the resource names;
                // when it is not ready, the resource names are used directly.
                if (IceTakUtil.mapComponent.isReady()) {
                    Log.i(TAG, "##P12## Configuring Group security with P12-based certificates");
                    EngineCertificate cert = IceTakUtil.mapComponent.getEngineCertificate();
                    if (cert != null) {
                        eg = new EngineGroupExtended(
                                sruid,
                                groupToCreate.isIdOverride(),
                                timelineConfig,
                                groupToCreate.getId(),
                                groupToCreate.getAudioStreamId(),
                                groupToCreate.getName(),
                                groupToCreate.getDescription(),
                                groupToCreate.getType(),
                                groupToCreate.isUseRallypoint(),
                                groupToCreate.isEnableMulticastFailover(),
                                groupToCreate.getCryptoPassword(),
                                groupToCreate.getRx(),
                                groupToCreate.getTx(),
                                filteredRallypoints,
                                groupToCreate.getPresence(),
                                groupToCreate.getTxOptions(),
                                groupToCreate.getTxAudio(),
                                groupToCreate.getAudio(),
                                groupToCreate.getInboundRtpPayloadTypeTranslations(),
                                cert.getCertificate(), cert.getKey());
                    } else {
                        // this should NOT happen
                        Log.e(TAG, "##P12## P12 flag is true but certificate is null - this should not happen falling back to certstore");
                        String certName = IceTakUtil.context.getString(R.string.certstore_icedefaultclientcert);
                        String keyName = IceTakUtil.context.getString(R.string.certstore_icedefaultclientcert);
                        eg = new EngineGroupExtended(
                                sruid,
                                groupToCreate.isIdOverride(),
                                timelineConfig,
                                groupToCreate.getId(),
                                groupToCreate.getAudioStreamId(),
                                groupToCreate.getName(),
                                groupToCreate.getDescription(),
                                groupToCreate.getType(),
                                groupToCreate.isUseRallypoint(),
                                groupToCreate.isEnableMulticastFailover(),
                                groupToCreate.getCryptoPassword(),
                                groupToCreate.getRx(),
                                groupToCreate.getTx(),
                                filteredRallypoints,
                                groupToCreate.getPresence(),
                                groupToCreate.getTxOptions(),
                                groupToCreate.getTxAudio(),
                                groupToCreate.getAudio(),
                                groupToCreate.getInboundRtpPayloadTypeTranslations(),
                                certName, keyName);
                    }
                } else {
                    String certName = IceTakUtil.context.getString(R.string.certstore_icedefaultclientcert);
                    String keyName = IceTakUtil.context.getString(R.string.certstore_icedefaultclientcert);
                    eg = new EngineGroupExtended(
                            sruid,
                            groupToCreate.isIdOverride(),
                            timelineConfig,
                            groupToCreate.getId(),
                            groupToCreate.getAudioStreamId(),
                            groupToCreate.getName(),
                            groupToCreate.getDescription(),
                            groupToCreate.getType(),
                            groupToCreate.isUseRallypoint(),
                            groupToCreate.isEnableMulticastFailover(),
                            groupToCreate.getCryptoPassword(),
                            groupToCreate.getRx(),
                            groupToCreate.getTx(),
                            filteredRallypoints,
                            groupToCreate.getPresence(),
                            groupToCreate.getTxOptions(),
                            groupToCreate.getTxAudio(),
                            groupToCreate.getAudio(),
                            groupToCreate.getInboundRtpPayloadTypeTranslations(),
                            certName, keyName);
                }
            }
        } else {
            // no rallypoint - no cert details
            eg = new EngineGroupExtended(sruid,
                    groupToCreate.isIdOverride(),
                    timelineConfig,
                    groupToCreate.getId(),
                    groupToCreate.getAudioStreamId(),
                    groupToCreate.getName(),
                    groupToCreate.getDescription(),
                    groupToCreate.getType(),
                    false,
                    groupToCreate.isEnableMulticastFailover(),
                    groupToCreate.getCryptoPassword(),
                    groupToCreate.getRx(),
                    groupToCreate.getTx(),
                    null,
                    groupToCreate.getPresence(),
                    groupToCreate.getTxOptions(),
                    groupToCreate.getTxAudio(),
                    groupToCreate.getAudio(),
                    groupToCreate.getInboundRtpPayloadTypeTranslations(),
                    null,
                    null);
        }

        // Set presence group affinities for audio groups from presence groups in the configuration
        List<String> presenceGroupAffinities = new ArrayList<>();
        // Every presence group among the mission's groups adds its plain id, not its audio stream
        // id. The list is only applied when at least one presence group exists.
        List<EngineGroup> allGroups = ac.getMission().getGroups(false);
        if (allGroups != null) {
            for (EngineGroup mg : allGroups) {
                if (mg != null && mg.isTypePresence()) {
                    // Use the presence group's ID as affinity
                    presenceGroupAffinities.add(mg.getId());
                    if (IceTakUtil.debugEnabled) {
                        Log.d(TAG, "##ENG>## Adding presence group affinity: " + mg.getId() + " (" + mg.getName() + ") to group: " + groupToCreate.getName());
                    }
                }
            }
        }
        
        // Apply presence group affinities to the audio group
        if (!presenceGroupAffinities.isEmpty()) {
            eg.setPresenceGroupAffinities(presenceGroupAffinities);
            Log.d(TAG, "##ENG>## Set " + presenceGroupAffinities.size() + " presence group affinities for audio group: " + groupToCreate.getName());
        }

        // The restart, engine-running and null-service checks come after eg is built. On those
        // early returns the in-place changes to groupToCreate have already been made, but nothing
        // reaches the engine.
        RemoteService2 engageSvc = IceTakUtil.mapComponent.getEngineController().getEngineService();

        // don't create groups while a restart is pending
        if(IceTakUtil.mapComponent.getEngineController().isWaitingToRestart()){
            Log.d(TAG, "waiting to restart, so not creating group");
            return;
        }

        // Before we attempt to create the group, we need to make sure the engine is actually running
        if (!IceTakUtil.mapComponent.getEngineController().isEngineRunning()) {
            Log.w(TAG, "##ENG>## engageCreateGroup SKIPPED - engine not running: " + groupToCreate.getName());
            return;
        }

        // Additional safety check - ensure service is available
        if (engageSvc == null) {
            Log.e(TAG, "##ENG>## engageCreateGroup SKIPPED - service is null: " + groupToCreate.getName());
            return;
        }

        // The full JSON goes to the engine, and only the log copies pass through
        // maskSensitiveJson.
        String result = Utils.toJson(eg);
        Log.d(TAG, "##ENG>## engageCreateGroup: " + maskSensitiveJson(result));

        if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## begin engageCreateGroup");
        try {
            // A non-zero result is logged along with the masked JSON, and the group is not
            // retried.
            int r = engageSvc.engageCreateGroup(result);
            if (r != 0) {
                Log.w(TAG, "##ENG>## engageCreateGroup failed with result: " + r + " for group: " + groupToCreate.getName());
                Log.w(TAG, "##ENG>## Failed group JSON: " + maskSensitiveJson(result));
            } else {
                Log.d(TAG, "##ENG>## engageCreateGroup succeeded for: " + groupToCreate.getName());
            }
        } catch (RemoteException e) {
            Log.e(TAG, "##ENG>## engageCreateGroup threw exception for: " + groupToCreate.getName(), e);
            Log.e(TAG, "##ENG>## Exception group JSON: " + maskSensitiveJson(result));
            DiagnosticLog.e(e);
        }

        if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## end engageCreateGroup");
    }

    /**
     * Returns 0 when there is no active configuration.
     */
    public static int getTransmitPriority(){
        ActiveConfiguration ac = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        return ac != null ? ac.getTransmitPriority() : 0;
    }

    /**
     * Leaves all groups of the configuration, then joins its presence groups and its active audio groups.
     * @param ac
     */
    public static void joinSelectedGroups(ActiveConfiguration ac){
        // A null configuration is only logged, and no group is left or joined.
        if((ac == null)){
            Log.w(TAG, "joinSelectedGroups invalid");
            return;
        }

        try {
            List<EngineGroup> groups = ac.getAllGroups();

            Log.d(TAG, "joinSelectedGroups: " + ac.getMissionId() + ", cnt=" + groups.size());

            // Every group of the configuration is left first, including the ones rejoined below.
            // Afterwards the joined set is exactly the presence groups plus the active audio
            // groups.
            leaveAllGroups(groups);

            for (EngineGroup g : groups) {
                // The service is checked for each group, so a null service logs once per group and
                // joins nothing.
                if(IceTakUtil.getEngineConfig() != null) {

                    // we must join presence groups in all cases
                    if (g.isTypePresence()) {

                        // Presence groups are joined whether or not they are marked active, using
                        // the same override rule for the engine id.
                        String joinGroupId = g.getId();
                        if (g.isIdOverride() && !Utils.isEmptyString(g.getAudioStreamId())) {
                            joinGroupId = g.getAudioStreamId();
                        }

                        Log.d(TAG, "joinSelectedGroups presence: " + g.getId());

                        if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## begin engageJoinGroup");
                        if (IceTakUtil.getEngineConfig().engageJoinGroup(joinGroupId) != 0) {
                            Log.w(TAG, "##ENG>##  engageJoinGroup failed: " + g.getId());
                        }
                        if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## end engageJoinGroup");
                    } else {
                        // the rest are determined by a user setting
                        if (g.isTypeAudio() && g.isActive()) {
                            // Only audio groups marked active are joined; any other type, or an
                            // inactive audio group, falls through to the skip log.
                            Log.d(TAG, "joinSelectedGroups audio: " + g.getId());
                            if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## begin engageJoinGroup");

                            String joinGroupId = g.getId();
                            if (g.isIdOverride() && !Utils.isEmptyString(g.getAudioStreamId())) {
                                joinGroupId = g.getAudioStreamId();
                            }

                            if (IceTakUtil.getEngineConfig().engageJoinGroup(joinGroupId) != 0) {
                                Log.w(TAG, "##ENG>## engageJoinGroup failed: " + g.getId());
                            }
                            if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## end engageJoinGroup");

                            // Called after every active audio join, even when the join returned
                            // non-zero, so it runs once per active audio group.
                            IceTakUtil.intercomWidget.startIntercom();
                        } else {
                            Log.d(TAG, "joinSelectedGroups skipping: " + g.getId() + " (" + g.getAudioStreamId() + ") " + g.getName());
                        }
                    }
                }else{
                    Log.e(TAG, "joinSelectedGroups: Ice Service is null which should not happen");
                }
            }
        }catch (Exception e){
            // An exception, such as a RemoteException from a join, ends the loop, and the groups
            // after it are not joined.
            Log.w(TAG, "joinSelectedGroups", e);
        }
    }

    private static void leaveAllGroups(List<EngineGroup> groups) {
        Log.d(TAG, "leaveAllGroups");
        try {
            for (EngineGroup g : groups) {
                if (IceTakUtil.getEngineConfig() != null) {
                    // Null entries are skipped, while a null service logs an error for that entry.
                    if (g != null) {
                        Log.d(TAG, "leaving group: " + g.getId());

                        if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## begin engageLeaveGroup");

                        String leaveGroupId = g.getId();
                        if (g.isIdOverride() && !Utils.isEmptyString(g.getAudioStreamId())) {
                            leaveGroupId = g.getAudioStreamId();
                        }

                        // A failed leave is only logged, so joinSelectedGroups still goes on to
                        // join its groups.
                        if (IceTakUtil.getEngineConfig().engageLeaveGroup(leaveGroupId) != 0) {
                            Log.w(TAG, "##ENG>## engageLeaveGroup failed: " + g.getId());
                        }

                        if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## end engageLeaveGroup");
                    }
                } else {
                    Log.e(TAG, "leaveAllGroups: Ice Service is null which should not happen");
                }
            }
        }catch (Exception e){
            Log.w(TAG, "leaveAllGroups", e);
        }
    }

    public static VolumeLevels loadVolumeLevels(String groupId){
        VolumeLevels ret = new VolumeLevels();

        // The key is the base name with the group id appended, the same keys saveVolumeLevels
        // writes, and a missing key reads as 100. setGroupRxVolume passes the engine id, so the
        // levels must be saved under that id to be found.
        ret.left = IceTakUtil.preferences.getInt(PreferenceKeys.VOLUME_LEFT_FOR_GROUP_BASE_NAME + groupId,
            100);

        // negative values are clamped to 0
        if (ret.left < 0) {
            ret.left = 0;
        }

        ret.right = IceTakUtil.preferences.getInt(PreferenceKeys.VOLUME_RIGHT_FOR_GROUP_BASE_NAME + groupId,
            100);

        // negative values are clamped to 0
        if (ret.right < 0) {
            ret.right = 0;
        }

        // Only the lower bound is enforced; for example, a stored -5 comes back as 0, while a
        // stored 150 comes back unchanged.
        return ret;
    }

    public static JSONObject makeEnginePolicyObject(String enginePolicy){
        JSONObject root = null;
        try {
            // A null or empty policy starts from an empty object. Text that is not valid JSON
            // throws, which the catch below turns into a null result.
            root = !FileSystemUtils.isEmpty(enginePolicy)
                    ? new JSONObject(enginePolicy) : new JSONObject();

            // Always overwrites any dataDirectory given in the input policy.
            root.put("dataDirectory", ActiveConfiguration.getDefaultDataDir());

            JSONObject security = root.optJSONObject("security");
            if(security == null) security = new JSONObject();

            // Makes sure security.certificate exists as an object and keeps whatever an existing
            // one contains.
            JSONObject certificate = security.optJSONObject("certificate");
            if(certificate == null) certificate = new JSONObject();

            security.put("certificate", certificate);
            root.put("security", security);

            JSONObject licensing = root.optJSONObject("licensing");
            if(licensing == null) licensing = new JSONObject();
            // These three values always come from preferences and replace any in the input, with
            // "" for each one that is unset.
            licensing.put("entitlement", Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, ""));
            licensing.put("key", Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_KEY, ""));
            licensing.put("activationCode", Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, ""));
            root.put("licensing", licensing);

            JSONObject networking = root.optJSONObject("networking");
            if(networking == null) networking = new JSONObject();
            // The default NIC also comes from preferences and overrides the input; when the
            // preference is unset it is "wlan0".
            networking.put("defaultNic", IceTakUtil.preferences.getString(PreferenceKeys.NETWORK_BINDING_NIC_NAME, "wlan0"));
            root.put("networking", networking);
        }catch (Exception e){
            Log.w(TAG, "makeEnginePolicyObject", e);
            // Any exception yields null rather than a partly built policy, so callers have to
            // handle null.
            root = null;
        }
        return root;
    }

    public static JSONObject makeIdentityObject() {
        JSONObject root = new JSONObject();
        try {
            // nodeId and userId both take the device uid, displayName takes the callsign and
            // avatar is always empty. On an exception the object is returned with whatever keys
            // were already put.
            root.put("nodeId", IceTakUtil.getDeviceUid());
            // userId is the same as nodeId
            root.put("userId", IceTakUtil.getDeviceUid());
            root.put("displayName", IceTakUtil.getCallsign());
            root.put("avatar", "");
        } catch (Exception e) {
            Log.w(TAG, "makeIdentityObject", e);
        }
        return root;
    }
    
    /**
     * Masks sensitive information in JSON strings for safe logging
     * Specifically replaces cryptoPassword values with ******** to prevent exposure
     */
    private static String maskSensitiveJson(String json) {
        // Null and empty input come back unchanged. Otherwise both a quoted value and a null value
        // become "********"; for example "cryptoPassword" : "abc" becomes
        // "cryptoPassword":"********", with the spacing removed.
        if (json == null || json.isEmpty()) {
            return json;
        }
        
        // Replace cryptoPassword values with masked version
        // Pattern matches "cryptoPassword":"actual_password" and replaces with "cryptoPassword":"********"
        return json.replaceAll("\"cryptoPassword\"\\s*:\\s*\"[^\"]*\"", "\"cryptoPassword\":\"********\"")
                  .replaceAll("\"cryptoPassword\"\\s*:\\s*null", "\"cryptoPassword\":\"********\"");
    }

    public static void muteGroupRx(EngineGroup igd){
        // igd is dereferenced here, before the try, so it must be non-null.
        Log.d(TAG, "muteGroupRx " + igd.getId());
        if(IceTakUtil.getEngineConfig() != null) {
            try {
                Log.d(TAG, "##ENG>## engageMuteGroupRx: " + igd.getId() + " (" + igd.getName() + ")");

                if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## begin engageMuteGroupRx");

                // Same override rule as in the TX calls, so a mute reaches the same engine group
                // that was joined.
                String muteGroupId = igd.getId();
                if (igd.isIdOverride() && !Utils.isEmptyString(igd.getAudioStreamId())) {
                    muteGroupId = igd.getAudioStreamId();
                }

                // A non-zero result is only logged; any exception is logged and swallowed.
                if (IceTakUtil.getEngineConfig().engageMuteGroupRx(muteGroupId) != 0) {
                    Log.w(TAG, "engageMuteGroupRx failed");
                }

                if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## end engageMuteGroupRx");
            } catch (Exception e) {
                Log.e(TAG, Utils.getExceptionMessage(e));
                e.printStackTrace();
            }
        }else{
            Log.e(TAG, "muteGroupRx: Ice Service is null which should not happen");
        }
    }

    public static void muteGroupTx(EngineGroup igd, boolean privatelyOnly){
        // igd must be non-null: its id is read before the try. privatelyOnly does not take part in
        // the engine call below.
        DiagnosticLog.d(Constants.LOG_MUTE_TX_GROUP);

        Log.d(TAG, "muteGroupTx " + igd.getId());
        if(IceTakUtil.getEngineConfig() != null) {
            try {
                Log.i(TAG, "##ENG>## engageMuteGroupTx: " + igd.getId() + " (" + igd.getName() + ")");

                if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## begin engageMuteGroupTx");

                String muteGroupId = igd.getId();
                if (igd.isIdOverride() && !Utils.isEmptyString(igd.getAudioStreamId())) {
                    muteGroupId = igd.getAudioStreamId();
                }

                // The engine id follows the override rule. A non-zero result is logged, and
                // exceptions also go to the diagnostic log.
                if (IceTakUtil.getEngineConfig().engageMuteGroupTx(muteGroupId) != 0) {
                    Log.w(TAG, "engageMuteGroupTx failed");
                }

                if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## end engageMuteGroupTx");
            } catch (Exception e) {
                DiagnosticLog.e(e);
                Log.e(TAG, Utils.getExceptionMessage(e));
                e.printStackTrace();
            }
        }else{
            Log.e(TAG, "muteGroupTx: Ice Service is null which should not happen");
        }
    }

    public static void requestGroupTimeline(String groupId){
        // Nothing is queried without an active configuration.
        ActiveConfiguration ac = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        if(ac == null){
            Log.e(TAG, "requestGroupTimeline mission not found");
            return;
        }

        // An empty or null group id does nothing. The id is passed to the engine exactly as given,
        // with no override lookup.
        if(!Utils.isEmptyString(groupId)){
            boolean enableTimeline = ac.isTimelineRecordingEnabled();
            int maxEvents = ac.getTimelineMaxEvents();
            int hours = ac.getTimelineMaxEventAgeHours();
            long now = System.currentTimeMillis();
            // The window reaches back the configured number of hours. The multiplication is done
            // in long, so 24 hours gives 86400000 ms before now without int overflow.
            long since = now - hours * 3600000L;

            // When recording is disabled, the method returns silently after computing the window.
            if(!enableTimeline)
                return;

            if(IceTakUtil.getEngineConfig() == null){
                Log.e(TAG, "requestGroupTimeline: Ice Service is null which should not happen");
                return;
            }
            try {
                // The query covers since to now, with maxEvents from the configuration; the other
                // positional arguments are fixed values.
                EngineGroupTimelineQuery query =
                        new EngineGroupTimelineQuery(maxEvents,
                                true,
                                since,
                                now,
                                0,
                                0,
                                true,
                                "",
                                "");
                Log.d(TAG, "##ENG>## engageQueryGroupTimeline: group = " + groupId);

                if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## begin engageQueryGroupTimeline");
                // A non-zero result is logged, and a RemoteException goes to the diagnostic log.
                if (IceTakUtil.getEngineConfig().engageQueryGroupTimeline(groupId, Utils.toJson(query)) != 0) {
                    Log.w(TAG, "engageQueryGroupTimeline failed");
                }
                if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## end engageQueryGroupTimeline");
            }catch (RemoteException e) {
                DiagnosticLog.e(e);
            }
        }
    }

    public static void setGroupRxVolume(EngineGroup igd){
       // Null groups, groups whose type does not equal the gtAudio ordinal, and a missing service
       // each return early with a log.
       if (igd == null) {
           Log.w(TAG, "setGroupRxVolume: group is null");
           return;
       }
       
       if (igd.getType() != GroupType.gtAudio.ordinal()) {
           Log.d(TAG, "setGroupRxVolume: skipping non-audio group: " + igd.getName());
           return;
       }
       
       RemoteService2 cfg = IceTakUtil.getEngineConfig();
       if (cfg == null) {
           Log.w(TAG, "setGroupRxVolume: service is null for group: " + igd.getName());
           return;
       }

        // The volume is loaded and set under the engine id, so volumes saved under the plain id
        // are not found for an override group.
        String rxGroupId = igd.getId();
        if (igd.isIdOverride() && !Utils.isEmptyString(igd.getAudioStreamId())) {
            rxGroupId = igd.getAudioStreamId();
        }

        VolumeLevels vl = loadVolumeLevels(rxGroupId);
        Log.d(TAG, "##ENG>## setGroupRxVolume: group = " + igd.getId() + " (" + igd.getName() + "), left=" + vl.left + ", right=" + vl.right);

        if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## begin engageSetGroupRxVolume");
        try {
            // A non-zero result and a RemoteException are both only logged.
            if (cfg.engageSetGroupRxVolume(rxGroupId, vl.left, vl.right) != 0) {
                Log.w(TAG, "##ENG>## engageSetGroupRxVolume failed for group: " + igd.getName());
            } else {
                Log.d(TAG, "##ENG>## engageSetGroupRxVolume succeeded for group: " + igd.getName());
            }
        } catch (RemoteException e) {
            Log.e(TAG, "##ENG>## engageSetGroupRxVolume threw exception for group: " + igd.getName(), e);
            DiagnosticLog.e(e);
        }
        if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## end engageSetGroupRxVolume");
    }

    public static void unmuteGroupRx(EngineGroup igd){
         // igd must be non-null, as it is dereferenced before the try.
         Log.d(TAG, "unmuteGroupRx " + igd.getId());
         if(IceTakUtil.getEngineConfig() != null) {
             try {
                 Log.d(TAG, "##ENG>## engageUnmuteGroupRx: " + igd.getId() + " (" + igd.getName() + ")");

                 if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## begin engageUnmuteGroupRx");

                 // Uses the same override rule as muteGroupRx, so unmute targets the same engine
                 // group as mute.
                 String unmuteGroupId = igd.getId();
                 if (igd.isIdOverride() && !Utils.isEmptyString(igd.getAudioStreamId())) {
                     unmuteGroupId = igd.getAudioStreamId();
                 }

                 if (IceTakUtil.getEngineConfig().engageUnmuteGroupRx(unmuteGroupId) != 0) {
                     Log.w(TAG, "engageUnmuteGroupRx failed");
                 }

                 if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## end engageUnmuteGroupRx");
             } catch (Exception e) {
                 Log.e(TAG, Utils.getExceptionMessage(e));
                 e.printStackTrace();
             }
         }else{
             Log.e(TAG, "unmuteGroupRx: Ice Service is null which should not happen");
         }
    }

    public static void unmuteGroupTx(EngineGroup igd, boolean privatelyOnly){
        // igd must be non-null, and privatelyOnly does not take part in the engine call.
        DiagnosticLog.d(Constants.LOG_UNMUTE_TX_GROUP);

        Log.d(TAG, "unmuteGroupTx " + igd.getId());
        if(IceTakUtil.getEngineConfig() != null) {
            try {
                Log.i(TAG, "##ENG>## engageUnmuteGroupTx: " + igd.getId() + " (" + igd.getName() + ")");

                if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## begin engageUnmuteGroupTx");

                // Uses the same override rule as muteGroupTx. The delayed runnable in startTx
                // makes the same engine call for its groups.
                String unmuteGroupId = igd.getId();
                if (igd.isIdOverride() && !Utils.isEmptyString(igd.getAudioStreamId())) {
                    unmuteGroupId = igd.getAudioStreamId();
                }

                if (IceTakUtil.getEngineConfig().engageUnmuteGroupTx(unmuteGroupId) != 0) {
                    Log.w(TAG, "engageUnmuteGroupTx failed");
                }

                if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## end engageUnmuteGroupTx");
            } catch (Exception e) {
                DiagnosticLog.e(e);
                Log.e(TAG, Utils.getExceptionMessage(e));
                e.printStackTrace();
            }
        }else{
            Log.e(TAG, "unmuteGroupTx: Ice Service is null which should not happen");
        }
    }

    /**
     * An instance method, unlike the rest of the class. It writes to the same per-group keys
     * loadVolumeLevels reads, and apply() stores the values in memory at once while writing them
     * to disk in the background.
     */
    public void saveVolumeLevels(String groupId, VolumeLevels vl){
        IceTakUtil.preferences.edit()
                .putInt(PreferenceKeys.VOLUME_LEFT_FOR_GROUP_BASE_NAME + groupId, vl.left)
                .putInt(PreferenceKeys.VOLUME_RIGHT_FOR_GROUP_BASE_NAME + groupId, vl.right)
                .apply();
    }
}
