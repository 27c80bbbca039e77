/*
 * Each engine keeps its groups in a synchronized map by id and changes that state at once, while
 * listener callbacks are queued on the single daemon thread that initialize creates, so initialize
 * has to run before any call that posts an event. Engines find one another through the static
 * NETWORK list, which engageStart adds to and engageStop removes from. peers() keeps the engines
 * of the same application context whose copy of the group is joined with an equal cryptoPassword;
 * two without one count as equal, since both read as empty. Events for a peer go onto that peer's
 * own thread, so its listeners see them in the order they were posted.
 */
package com.rallytac.engage.engine;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * STAND-IN for the native Engage voice engine, which no package registry serves. It plays no
 * sound and opens no network link. It keeps the state that the calls build (initialization,
 * identity, licensing, started, groups with their joined/TX/mute flags, presence and timeline)
 * and answers from it, with events delivered in call order on one background thread per engine:
 * engageStart gives onEngineStarted, engageCreateGroup onGroupCreated, engageJoinGroup
 * onGroupJoined then onGroupConnected, and so on. The started engines of one process (the
 * application of setApplicationContext) are its network: two that have joined a group of the
 * same id and crypto password meet on it. A node that has given the group its presence
 * descriptor is discovered by the others (on their join or its first descriptor; rediscovered on
 * a new one; undiscovered when it leaves); its TX reaches them as RX started, talkers changed
 * (alias and node id) and RX ended; its blob as a blob received with its info JSON. A group whose
 * timeline is enabled records each TX and RX and tells the timeline events;
 * engageQueryGroupTimeline answers from those records as the query filters them. Audio devices,
 * device id and version come from fixed data; a generated mission follows from its key phrase.
 * It cannot verify activation codes, so a licence never reads ok, and it makes none: once started
 * it reports the licence expired. Members that no job of the plug-in reaches answer
 * {@link EngageResult#notSupported}.
 */
public class Engine {
    public interface IEngineListener {
        void onEngineStarted(String json);
        void onEngineStopped(String json);
        void onEngineStartFailed(String json);
        void onEngineAudioDevicesRefreshed(String json);
        void onEngineAudioDeviceEvent(String json);
        void onEngineGroupByGroupPcmPowerLevels(String json);
    }

    public interface IGroupListener {
        void onGroupCreated(String id, String json);
        void onGroupCreateFailed(String id, String json);
        void onGroupDeleted(String id, String json);
        void onGroupConnected(String id, String json);
        void onGroupConnectFailed(String id, String json);
        void onGroupDisconnected(String id, String json);
        void onGroupJoined(String id, String json);
        void onGroupJoinFailed(String id, String json);
        void onGroupLeft(String id, String json);
        void onGroupMemberCountChanged(String id, long memberCount, String json);
        void onGroupRxStarted(String id, String json);
        void onGroupRxEnded(String id, String json);
        void onGroupRxSpeakersChanged(String id, String speakers, String json);
        void onGroupRxMuted(String id, String json);
        void onGroupRxUnmuted(String id, String json);
        void onGroupTxMuted(String id, String json);
        void onGroupTxUnmuted(String id, String json);
        void onGroupTxStarted(String id, String json);
        void onGroupTxEnded(String id, String json);
        void onGroupTxFailed(String id, String json);
        void onGroupTxUsurpedByPriority(String id, String json);
        void onGroupMaxTxTimeExceeded(String id, String json);
        void onGroupNodeDiscovered(String id, String nodeId, String json);
        void onGroupNodeRediscovered(String id, String nodeId, String json);
        void onGroupNodeUndiscovered(String id, String nodeId, String json);
        void onGroupAssetDiscovered(String id, String assetId, String json);
        void onGroupAssetRediscovered(String id, String assetId, String json);
        void onGroupAssetUndiscovered(String id, String assetId, String json);
        void onGroupBlobSent(String id, String json);
        void onGroupBlobSendFailed(String id, String json);
        void onGroupBlobReceived(String id, String blobInfo, byte[] content, long size, String json);
        void onGroupRtpSent(String id, String json);
        void onGroupRtpSendFailed(String id, String json);
        void onGroupRtpReceived(String id, String container, byte[] content, long timestamp, String json);
        void onGroupRawSent(String id, String json);
        void onGroupRawSendFailed(String id, String json);
        void onGroupRawReceived(String id, byte[] content, long timestamp, String json);
        void onGroupTimelineEventStarted(String id, String evt, String json);
        void onGroupTimelineEventUpdated(String id, String evt, String json);
        void onGroupTimelineEventEnded(String id, String evt, String json);
        void onGroupTimelineReport(String id, String rpt, String json);
        void onGroupTimelineReportFailed(String id, String json);
        void onGroupTimelineGroomed(String id, String grm, String json);
        void onGroupHealthReport(String id, String rpt, String json);
        void onGroupHealthReportFailed(String id, String json);
        void onGroupStatsReport(String id, String rpt, String json);
        void onGroupStatsReportFailed(String id, String json);
        void onGroupRxVolumeChanged(String id, int volume, int squelch, String json);
        void onGroupRxDtmf(String id, String dtmf, String json);
        void onGroupReconfigured(String id, String json);
        void onGroupReconfigurationFailed(String id, String json);
    }

    public interface IRallypointListener {
        void onRallypointConnected(String id, String json);
        void onRallypointConnecting(String id, String json);
        void onRallypointDisconnected(String id, String json);
        void onRallypointPausingConnectionAttempt(String id, String json);
        void onRallypointRoundtripReport(String id, long pingRoundTripTimeMs, long avgRoundTripTimeMs, String json);
    }

    public interface ILicenseListener {
        void onLicenseChanged(String json);
        void onLicenseExpired(String json);
        void onLicenseExpiring(double secondsLeft, String json);
    }

    public enum EngageResult {
        ok(0), invalidParameters(-1), notInitialized(-2), alreadyExists(-3), alreadyInitialized(-4),
        notStarted(-5), alreadyStarted(-6), notFound(-7), notSupported(-8), generalFailure(-9);

        private final int value;

        EngageResult(int value) {
            this.value = value;
        }

        public int toInt() {
            return value;
        }

        public static EngageResult fromInt(int value) {
            for (EngageResult r : values()) {
                if (r.value == value) return r;
            }
            return generalFailure;
        }
    }

    public enum LicensingStatusCode {
        ok(0), invalidKey(-1), requiresActivation(-2), invalidActivationCode(-3), expired(-4);

        private final int value;

        LicensingStatusCode(int value) {
            this.value = value;
        }

        public static int toInt(LicensingStatusCode code) {
            return code.value;
        }

        public static LicensingStatusCode fromInt(int value) {
            for (LicensingStatusCode c : values()) {
                if (c.value == value) return c;
            }
            return invalidKey;
        }
    }

    /** Compared by ordinal with the licence descriptor's type. */
    public enum LicenseType {
        unknown, perpetual, expires
    }

    private static final String DEVICE_ID = "ENGAGE-STANDIN-0001";
    private static final String VERSION = "1.0.0-standin";
    private static final String AUDIO_DEVICES =
            "{\"list\":[{\"deviceId\":1,\"direction\":1,\"name\":\"Built-in microphone\",\"type\":\"microphone\",\"isDefault\":true},"
            + "{\"deviceId\":2,\"direction\":2,\"name\":\"Built-in speaker\",\"type\":\"speaker\",\"isDefault\":true}]}";

    private static Context applicationContext;
    private static AudioManager applicationAudioManager;

    /** The started engines, which meet on the groups they share when started in one process (application). */
    private static final List<Engine> NETWORK = new CopyOnWriteArrayList<>();

    /** One group as the calls have built it. */
    private static class Group {
        final JSONObject config;
        boolean joined, txing, rxMuted, txMuted;
        String presence;
        JSONObject txEvent;
        final Map<String, JSONObject> talkers = new LinkedHashMap<>(), rxEvents = new HashMap<>();
        final List<JSONObject> timeline = new ArrayList<>();

        Group(JSONObject config) {
            this.config = config;
        }
    }

    private final List<IEngineListener> engineListeners = new CopyOnWriteArrayList<>();
    private final List<IGroupListener> groupListeners = new CopyOnWriteArrayList<>();
    private final List<IRallypointListener> rallypointListeners = new CopyOnWriteArrayList<>();
    private final List<ILicenseListener> licenseListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Group> groups = Collections.synchronizedMap(new HashMap<>());
    private ExecutorService events;
    private boolean initialized, started;
    private String entitlement = "", key = "", activationCode = "", manufacturerId = "";
    private String missionId;
    private JSONObject identity = new JSONObject();
    private Context process;
    private byte[] certStore;
    /** The head of a store sealed under a password; a store's first 16 characters are "engage certstore". */
    static final String SEALED_CERTSTORE = "engage certstore sealed\n";

    public static void setApplicationContext(Context context) {
        applicationContext = context;
    }

    public static void setApplicationAudioManager(AudioManager audioManager) {
        applicationAudioManager = audioManager;
    }

    /** Readies the event thread; no engage call works before this. */
    public void initialize() {
        events = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "EngageEvents");
            t.setDaemon(true);
            return t;
        });
    }

    //----------------------------------------------------------------------------------------------
    // Listeners: adding one already present, or removing one absent, changes nothing
    //----------------------------------------------------------------------------------------------
    public void addEngineListener(IEngineListener l) { add(engineListeners, l); }
    public void removeEngineListener(IEngineListener l) { engineListeners.remove(l); }
    public void addGroupListener(IGroupListener l) { add(groupListeners, l); }
    public void removeGroupListener(IGroupListener l) { groupListeners.remove(l); }
    public void addRallypointListener(IRallypointListener l) { add(rallypointListeners, l); }
    public void removeRallypointListener(IRallypointListener l) { rallypointListeners.remove(l); }
    public void addLicenseListener(ILicenseListener l) { add(licenseListeners, l); }
    public void removeLicenseListener(ILicenseListener l) { licenseListeners.remove(l); }

    private static <T> void add(List<T> list, T l) {
        if (l != null && !list.contains(l)) list.add(l);
    }

    private <T> void post(List<T> listeners, Consumer<T> event) {
        events.execute(() -> {
            for (T l : listeners) event.accept(l);
        });
    }

    private void onGroup(Consumer<IGroupListener> event) {
        post(groupListeners, event);
    }

    //----------------------------------------------------------------------------------------------
    // Lifecycle
    //----------------------------------------------------------------------------------------------
    /** Takes the identity and the licensing section of the policy; the directory is not used. */
    public int engageInitialize(String policyJson, String identityJson, String tempDir) {
        if (initialized) return EngageResult.alreadyInitialized.toInt();
        try {
            JSONObject licensing = new JSONObject(policyJson).optJSONObject("licensing");
            if (identityJson != null && !identityJson.isEmpty()) identity = new JSONObject(identityJson);
            if (licensing != null) {
                entitlement = licensing.optString("entitlement");
                key = licensing.optString("key");
                activationCode = licensing.optString("activationCode");
                manufacturerId = licensing.optString("manufacturerId");
            }
        } catch (JSONException | NullPointerException e) {
            return EngageResult.invalidParameters.toInt();
        }
        initialized = true;
        return EngageResult.ok.toInt();
    }

    public int engageStart() {
        if (!initialized) return EngageResult.notInitialized.toInt();
        if (started) return EngageResult.alreadyStarted.toInt();
        started = true;
        process = applicationContext == null ? null : applicationContext.getApplicationContext();
        NETWORK.add(this);
        post(engineListeners, l -> l.onEngineStarted(""));
        // No licence it holds reads ok, so it runs unlicensed and says so, as an expired licence.
        String license = engageGetActiveLicenseDescriptor();
        post(licenseListeners, l -> l.onLicenseExpired(license));
        return EngageResult.ok.toInt();
    }

    /** Stopping drops every group. */
    public int engageStop() {
        if (!started) return EngageResult.notStarted.toInt();
        started = false;
        List<Map.Entry<String, Group>> left;
        synchronized (groups) {
            left = new ArrayList<>(groups.entrySet());
        }
        for (Map.Entry<String, Group> e : left) if (e.getValue().joined) depart(e.getKey(), e.getValue());
        NETWORK.remove(this);
        groups.clear();
        post(engineListeners, l -> l.onEngineStopped(""));
        return EngageResult.ok.toInt();
    }

    public int engageShutdown() {
        if (!initialized) return EngageResult.notInitialized.toInt();
        if (started) engageStop();
        initialized = false;
        certStore = null;
        return EngageResult.ok.toInt();
    }

    /**
     * These logging and watchdog calls return ok and change nothing here, whereas the real engine
     * applies them to its own logging.
     */
    public int engageSetLogLevel(int level) { return EngageResult.ok.toInt(); }
    public int engageEnableSyslog(int enable) { return EngageResult.ok.toInt(); }
    public int engageEnableWatchdog(int enable) { return EngageResult.ok.toInt(); }
    public int engageLogMsg(int level, String tag, String msg) { return EngageResult.ok.toInt(); }
    public int engageSetLogTagExtension(String ext) { return EngageResult.ok.toInt(); }

    public int engageSetMissionId(String id) {
        missionId = id;
        return EngageResult.ok.toInt();
    }

    //----------------------------------------------------------------------------------------------
    // Groups
    //----------------------------------------------------------------------------------------------
    public int engageCreateGroup(String groupJson) {
        if (!started) return EngageResult.notStarted.toInt();
        JSONObject config;
        try {
            config = new JSONObject(groupJson);
        } catch (JSONException | NullPointerException e) {
            return EngageResult.invalidParameters.toInt();
        }
        String id = config.optString("id");
        if (id.isEmpty()) return EngageResult.invalidParameters.toInt();
        if (groups.containsKey(id)) {
            onGroup(l -> l.onGroupCreateFailed(id, "{\"status\":" + EngageResult.alreadyExists.toInt() + "}"));
        } else {
            groups.put(id, new Group(config));
            onGroup(l -> l.onGroupCreated(id, ""));
        }
        return EngageResult.ok.toInt();
    }

    public int engageDeleteGroup(String id) {
        Group g = groups.remove(id);
        if (g == null) return EngageResult.notFound.toInt();
        if (g.joined) {
            depart(id, g);
            onGroup(l -> l.onGroupLeft(id, ""));
        }
        onGroup(l -> l.onGroupDeleted(id, ""));
        return EngageResult.ok.toInt();
    }

    /** Joined, then connected through the group's first rallypoint, else by multicast. */
    public int engageJoinGroup(String id) {
        Group g = groups.get(id);
        if (g == null) return EngageResult.notFound.toInt();
        if (g.joined) return EngageResult.ok.toInt();
        g.joined = true;
        String detail = connectionDetail(id, g.config);
        onGroup(l -> l.onGroupJoined(id, ""));
        onGroup(l -> l.onGroupConnected(id, detail));
        String mine = descriptor(g);
        for (Engine peer : peers(id)) {
            String theirs = peer.descriptor(peer.groups.get(id));
            if (theirs != null) onGroup(l -> l.onGroupNodeDiscovered(id, theirs, ""));
            if (mine != null) peer.onGroup(l -> l.onGroupNodeDiscovered(id, mine, ""));
        }
        return EngageResult.ok.toInt();
    }

    /** The other started engines joined on this engine's joined group: same id and crypto password. */
    private List<Engine> peers(String id) {
        List<Engine> peers = new ArrayList<>();
        Group g = groups.get(id);
        for (Engine e : NETWORK) {
            Group o = e == this || e.process != process || g == null || !g.joined ? null : e.groups.get(id);
            if (o != null && o.joined && o.config.optString("cryptoPassword").equals(g.config.optString("cryptoPassword"))) {
                peers.add(e);
            }
        }
        return peers;
    }

    /** This node's presence descriptor on the group as the others hear it (stamped now), or null before it gave one. */
    private String descriptor(Group g) {
        try {
            return g == null || g.presence == null ? null
                    : new JSONObject(g.presence).put("self", false).put("ts", System.currentTimeMillis() / 1000).toString();
        } catch (JSONException e) {
            return null;
        }
    }

    /** Leaving a joined group: its TX ends and the others lose this node. */
    private void depart(String id, Group g) {
        endTx(id, g);
        String mine = descriptor(g);
        for (Engine peer : peers(id)) {
            if (mine != null) peer.onGroup(l -> l.onGroupNodeUndiscovered(id, mine, ""));
        }
        g.joined = false;
    }

    private static String connectionDetail(String id, JSONObject config) {
        try {
            JSONArray rps = config.optJSONArray("rallypoints");
            JSONObject detail = new JSONObject();
            if (rps != null && rps.length() > 0 && config.optBoolean("useRallypoint", true)) {
                JSONObject rp = rps.getJSONObject(0);
                JSONObject host = rp.optJSONObject("host");
                detail.put("connectionType", 0);
                detail.put("id", rp.optString("id", id));
                detail.put("peer", host == null ? "" : host.optString("address") + ":" + host.optInt("port"));
            } else {
                JSONObject rx = config.optJSONObject("rx");
                detail.put("connectionType", 1);
                detail.put("id", id);
                detail.put("peer", rx == null ? "" : rx.optString("address") + ":" + rx.optInt("port"));
            }
            detail.put("asFailover", false);
            return new JSONObject().put("groupConnectionDetail", detail).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    public int engageLeaveGroup(String id) {
        Group g = groups.get(id);
        if (g == null) return EngageResult.notFound.toInt();
        if (g.joined) {
            depart(id, g);
            onGroup(l -> l.onGroupLeft(id, ""));
        }
        return EngageResult.ok.toInt();
    }

    public int engageReconfigureGroup(String id, String groupJson) {
        Group g = groups.get(id);
        if (g == null) return EngageResult.notFound.toInt();
        try {
            JSONObject update = new JSONObject(groupJson);
            for (java.util.Iterator<String> it = update.keys(); it.hasNext(); ) {
                String k = it.next();
                g.config.put(k, update.get(k));
            }
        } catch (JSONException | NullPointerException e) {
            onGroup(l -> l.onGroupReconfigurationFailed(id, ""));
            return EngageResult.invalidParameters.toInt();
        }
        onGroup(l -> l.onGroupReconfigured(id, ""));
        return EngageResult.ok.toInt();
    }

    public int engageSetGroupRules(String id, String rulesJson) { return EngageResult.notSupported.toInt(); }

    //----------------------------------------------------------------------------------------------
    // Transmit, mute, volume
    //----------------------------------------------------------------------------------------------
    public int engageBeginGroupTx(String id, int priority, int flags) {
        return beginTx(id, null);
    }

    public int engageBeginGroupTxAdvanced(String id, String txJson) {
        try {
            return beginTx(id, new JSONObject(txJson).optString("alias", null));
        } catch (JSONException | NullPointerException e) {
            return EngageResult.invalidParameters.toInt();
        }
    }

    /**
     * Transmits only on a joined group; otherwise the attempt fails by event. The talker's alias is
     * the one given, else the group's, else the identity's; the others on the group receive it.
     */
    private int beginTx(String id, String alias) {
        Group g = groups.get(id);
        if (g == null) return EngageResult.notFound.toInt();
        if (!g.joined) {
            onGroup(l -> l.onGroupTxFailed(id, ""));
        } else if (!g.txing) {
            g.txing = true;
            onGroup(l -> l.onGroupTxStarted(id, ""));
            String talker = alias != null ? alias : g.config.optString("alias", identity.optString("alias", identity.optString("displayName")));
            g.txEvent = timelineEvent(id, g, 2, talker, nodeId());
            for (Engine peer : peers(id)) peer.rx(id, nodeId(), talker, true);
        }
        return EngageResult.ok.toInt();
    }

    public int engageEndGroupTx(String id) {
        Group g = groups.get(id);
        if (g == null) return EngageResult.notFound.toInt();
        endTx(id, g);
        return EngageResult.ok.toInt();
    }

    private void endTx(String id, Group g) {
        if (g.txing) {
            g.txing = false;
            onGroup(l -> l.onGroupTxEnded(id, ""));
            timelineEnded(id, g, g.txEvent);
            for (Engine peer : peers(id)) peer.rx(id, nodeId(), null, false);
        }
    }

    private String nodeId() {
        return identity.optString("nodeId");
    }

    /** Another node's TX on one of this engine's groups begins or ends here as RX. */
    private void rx(String id, String talkerNode, String alias, boolean begins) {
        Group g = groups.get(id);
        if (g == null) return;
        synchronized (g) {
            if (begins) {
                if (g.talkers.isEmpty()) onGroup(l -> l.onGroupRxStarted(id, ""));
                g.talkers.put(talkerNode, json("alias", alias, "nodeId", talkerNode));
                g.rxEvents.put(talkerNode, timelineEvent(id, g, 1, alias, talkerNode));
            } else if (g.talkers.remove(talkerNode) == null) {
                return;
            } else {
                timelineEnded(id, g, g.rxEvents.remove(talkerNode));
            }
            String talkers = json("list", new JSONArray(g.talkers.values())).toString();
            onGroup(l -> l.onGroupRxSpeakersChanged(id, talkers, ""));
            if (g.talkers.isEmpty()) onGroup(l -> l.onGroupRxEnded(id, ""));
        }
    }

    /** Records a TX (direction 2) or RX (1) on a group whose timeline is enabled; null elsewhere. */
    private JSONObject timelineEvent(String id, Group g, int direction, String alias, String node) {
        JSONObject timeline = g.config.optJSONObject("timeline");
        if (timeline == null || !timeline.optBoolean("enabled")) return null;
        JSONObject event = json("id", UUID.randomUUID().toString(), "groupId", id, "thisNodeId", nodeId(), "nodeId", node,
                "alias", alias, "type", 1, "direction", direction, "inProgress", true, "started", System.currentTimeMillis(), "ended", 0);
        String started = event.toString();
        synchronized (g.timeline) {
            g.timeline.add(event);
        }
        onGroup(l -> l.onGroupTimelineEventStarted(id, started, ""));
        return event;
    }

    private void timelineEnded(String id, Group g, JSONObject event) {
        if (event == null) return;
        String ended;
        synchronized (g.timeline) {
            try {
                ended = event.put("inProgress", false).put("ended", System.currentTimeMillis()).toString();
            } catch (JSONException e) {
                return;
            }
        }
        onGroup(l -> l.onGroupTimelineEventEnded(id, ended, ""));
    }

    private static JSONObject json(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return new JSONObject(map);
    }

    public int engageMuteGroupRx(String id) { return mute(id, true, true); }
    public int engageUnmuteGroupRx(String id) { return mute(id, true, false); }
    public int engageMuteGroupTx(String id) { return mute(id, false, true); }
    public int engageUnmuteGroupTx(String id) { return mute(id, false, false); }

    private int mute(String id, boolean rx, boolean muted) {
        Group g = groups.get(id);
        if (g == null) return EngageResult.notFound.toInt();
        if (rx) {
            g.rxMuted = muted;
            onGroup(muted ? l -> l.onGroupRxMuted(id, "") : l -> l.onGroupRxUnmuted(id, ""));
        } else {
            g.txMuted = muted;
            onGroup(muted ? l -> l.onGroupTxMuted(id, "") : l -> l.onGroupTxUnmuted(id, ""));
        }
        return EngageResult.ok.toInt();
    }

    public int engageSetGroupRxVolume(String id, int left, int right) {
        if (!groups.containsKey(id)) return EngageResult.notFound.toInt();
        onGroup(l -> l.onGroupRxVolumeChanged(id, left, right, ""));
        return EngageResult.ok.toInt();
    }

    public int engageSetGroupRxTag(String id, int tag) { return EngageResult.notSupported.toInt(); }

    //----------------------------------------------------------------------------------------------
    // Data on groups, presence, queries
    //----------------------------------------------------------------------------------------------
    public int engageSendGroupBlob(String id, byte[] data, int len, String blobInfoJson) {
        Group g = groups.get(id);
        if (g == null) return EngageResult.notFound.toInt();
        if (g.joined && data != null) {
            onGroup(l -> l.onGroupBlobSent(id, ""));
            byte[] blob = java.util.Arrays.copyOf(data, len);
            String info;
            try {
                JSONObject given = blobInfoJson == null || blobInfoJson.isEmpty() ? new JSONObject() : new JSONObject(blobInfoJson);
                info = given.put("size", len).put("source", nodeId()).toString();
            } catch (JSONException e) {
                return EngageResult.invalidParameters.toInt();
            }
            for (Engine peer : peers(id)) peer.onGroup(l -> l.onGroupBlobReceived(id, info, blob.clone(), len, ""));
        } else {
            onGroup(l -> l.onGroupBlobSendFailed(id, ""));
        }
        return EngageResult.ok.toInt();
    }

    public int engageSendGroupRaw(String id, byte[] data, int len, String json) { return EngageResult.notSupported.toInt(); }
    public int engageSendGroupRtp(String id, byte[] data, int len, String json) { return EngageResult.notSupported.toInt(); }
    public int engageRegisterGroupRtpHandler(String id, int payloadId) { return EngageResult.notSupported.toInt(); }
    public int engageUnregisterGroupRtpHandler(String id, int payloadId) { return EngageResult.notSupported.toInt(); }

    /** Kept per group, as the group's latest own presence; the others there discover it, or rediscover it. */
    public int engageUpdatePresenceDescriptor(String id, String pdJson, int forceBeacon) {
        Group g = groups.get(id);
        if (g == null) return EngageResult.notFound.toInt();
        boolean known = g.presence != null;
        g.presence = pdJson;
        String mine = descriptor(g);
        for (Engine peer : peers(id)) {
            if (mine != null) peer.onGroup(known ? l -> l.onGroupNodeRediscovered(id, mine, "") : l -> l.onGroupNodeDiscovered(id, mine, ""));
        }
        return EngageResult.ok.toInt();
    }

    /** The group's recorded events that pass the query's filters (a 0 or empty filter passes all), by start time. */
    public int engageQueryGroupTimeline(String id, String queryJson) {
        Group g = groups.get(id);
        if (g == null) return EngageResult.notFound.toInt();
        JSONObject q;
        try {
            q = new JSONObject(queryJson);
        } catch (JSONException | NullPointerException e) {
            return EngageResult.invalidParameters.toInt();
        }
        String report;
        synchronized (g.timeline) {
            List<JSONObject> events = new ArrayList<>();
            for (JSONObject e : g.timeline) {
                long after = q.optLong("startedOnOrAfter"), before = q.optLong("endedOnOrBefore");
                if ((after > 0 && e.optLong("started") < after)
                        || (before > 0 && (e.optBoolean("inProgress") || e.optLong("ended") > before))
                        || (q.optInt("onlyDirection") != 0 && e.optInt("direction") != q.optInt("onlyDirection"))
                        || (q.optInt("onlyType") != 0 && e.optInt("type") != q.optInt("onlyType"))
                        || (q.optBoolean("onlyCommitted", true) && e.optBoolean("inProgress"))
                        || (!q.optString("onlyAlias").isEmpty() && !q.optString("onlyAlias").equals(e.optString("alias")))
                        || (!q.optString("onlyNodeId").isEmpty() && !q.optString("onlyNodeId").equals(e.optString("nodeId")))) {
                    continue;
                }
                events.add(e);
            }
            Comparator<JSONObject> byStart = Comparator.comparingLong(e -> e.optLong("started"));
            events.sort(q.optBoolean("mostRecentFirst", true) ? byStart.reversed() : byStart);
            int max = q.optInt("maxCount");
            report = json("ended", System.currentTimeMillis(),
                    "events", new JSONArray(max > 0 && events.size() > max ? events.subList(0, max) : events)).toString();
        }
        onGroup(l -> l.onGroupTimelineReport(id, report, ""));
        return EngageResult.ok.toInt();
    }

    public int engageQueryGroupStats(String id) { return EngageResult.notSupported.toInt(); }
    public int engageQueryGroupHealth(String id) { return EngageResult.notSupported.toInt(); }

    //----------------------------------------------------------------------------------------------
    // Information
    //----------------------------------------------------------------------------------------------
    public String engageGetAudioDevices() { return AUDIO_DEVICES; }
    public String engageGetDeviceId() { return DEVICE_ID; }
    public String engageGetVersion() { return VERSION; }

    public String engageGetHardwareReport() {
        try {
            return new JSONObject().put("manufacturer", Build.MANUFACTURER).put("model", Build.MODEL)
                    .put("osVersion", Build.VERSION.RELEASE).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** The machine's own interfaces. */
    public String engageGetNetworkInterfaceDevices() {
        JSONArray list = new JSONArray();
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                list.put(new JSONObject().put("name", ni.getName()).put("friendlyName", ni.getDisplayName())
                        .put("available", ni.isUp()).put("isLoopback", ni.isLoopback())
                        .put("supportsMulticast", ni.supportsMulticast()));
            }
            return new JSONObject().put("list", list).toString();
        } catch (Exception e) {
            return "{\"list\":[]}";
        }
    }

    //----------------------------------------------------------------------------------------------
    // Licensing
    //----------------------------------------------------------------------------------------------
    public String engageGetActiveLicenseDescriptor() {
        return licenseDescriptor(entitlement, key, activationCode, manufacturerId);
    }

    public String engageGetLicenseDescriptor(String entitlement, String key, String activationCode, String manufacturerId) {
        return licenseDescriptor(entitlement, key, activationCode, manufacturerId);
    }

    /** Applies new licensing and tells the licence listeners. */
    public int engageUpdateLicense(String entitlement, String key, String activationCode, String manufacturerId) {
        if (!initialized) return EngageResult.notInitialized.toInt();
        this.entitlement = entitlement == null ? "" : entitlement;
        this.key = key == null ? "" : key;
        this.activationCode = activationCode == null ? "" : activationCode;
        this.manufacturerId = manufacturerId == null ? "" : manufacturerId;
        String json = engageGetActiveLicenseDescriptor();
        post(licenseListeners, l -> l.onLicenseChanged(json));
        return EngageResult.ok.toInt();
    }

    /**
     * No key reads invalidKey, a key without activation code requiresActivation; an activation
     * code is one this stand-in cannot verify, so it reads invalidActivationCode.
     */
    private static String licenseDescriptor(String entitlement, String key, String activationCode, String manufacturerId) {
        LicensingStatusCode status = isEmpty(key) ? LicensingStatusCode.invalidKey
                : isEmpty(activationCode) ? LicensingStatusCode.requiresActivation
                : LicensingStatusCode.invalidActivationCode;
        try {
            return new JSONObject().put("entitlement", nonNull(entitlement)).put("key", nonNull(key))
                    .put("activationCode", nonNull(activationCode)).put("manufacturerId", nonNull(manufacturerId))
                    .put("deviceId", DEVICE_ID).put("status", LicensingStatusCode.toInt(status))
                    .put("type", LicenseType.unknown.ordinal()).put("expires", 0).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    //----------------------------------------------------------------------------------------------
    // Certificate store
    //----------------------------------------------------------------------------------------------
    /**
     * Keeps the given store. A store sealed under a password (SEALED_CERTSTORE, then what
     * encryptSimple makes of its content) opens only with that password; any other is not read.
     */
    public int engageSetCertStore(byte[] data, int len, String password) {
        if (data == null || len <= 0) return EngageResult.invalidParameters.toInt();
        if (new String(data, 0, Math.min(len, SEALED_CERTSTORE.length()), StandardCharsets.ISO_8859_1).equals(SEALED_CERTSTORE)
                && decryptSimple(java.util.Arrays.copyOfRange(data, SEALED_CERTSTORE.length(), len), password) == null)
            return EngageResult.generalFailure.toInt();
        certStore = data.clone();
        return EngageResult.ok.toInt();
    }

    public int engageOpenCertStore(String fileName, String password) { return EngageResult.notSupported.toInt(); }
    public int engageCloseCertStore() { return EngageResult.notSupported.toInt(); }
    public String engageGetCertStoreDescriptor() { return null; }
    public String engageQueryCertStoreContents(String fileName, String password) { return null; }
    public int engageSetCertStoreCertificatePem(String id, String certPem, String keyPem, String tags) { return EngageResult.notSupported.toInt(); }
    public int engageSetCertStoreCertificateP12(String id, byte[] data, int len, String password, String tags) { return EngageResult.notSupported.toInt(); }
    public int engageDeleteCertStoreCertificate(String id) { return EngageResult.notSupported.toInt(); }
    public String engageGetCertStoreCertificatePem(String id) { return null; }
    public String engageGetCertificateDescriptorFromPem(String pem) { return null; }
    public String engageGetArrayOfCertificateDescriptorsFromPem(String pem) { return null; }
    public int engageImportCertStoreElementFromCertStore(String id, String srcId, String srcFileName, String srcPassword, String tags) { return EngageResult.notSupported.toInt(); }

    //----------------------------------------------------------------------------------------------
    // Missions, platform, network devices
    //----------------------------------------------------------------------------------------------
    /**
     * A mission derived from the key phrase alone, so every device given the same phrase makes the
     * same one: a presence group and audioGroupCount audio groups, each with its own multicast
     * address and crypto password, reached through rallypointHost when one is given.
     */
    public String engageGenerateMission(String keyPhrase, int audioGroupCount, String rallypointHost, String missionName) {
        if (isEmpty(keyPhrase) || audioGroupCount < 1) return null;
        try {
            JSONArray groups = new JSONArray();
            for (int i = 0; i <= audioGroupCount; i++) {
                byte[] h = MessageDigest.getInstance("SHA-256").digest((keyPhrase + "/" + i).getBytes(StandardCharsets.UTF_8));
                JSONObject address = new JSONObject()
                        .put("address", "239." + (h[0] & 0xff) + "." + (h[1] & 0xff) + "." + (h[2] & 0xff))
                        .put("port", 20000 + (((h[3] & 0xff) << 8) | (h[4] & 0xff)) % 40000);
                StringBuilder password = new StringBuilder();
                for (byte b : h) password.append(String.format("%02X", b));
                JSONObject g = new JSONObject().put("id", UUID.nameUUIDFromBytes(h).toString())
                        .put("name", i == 0 ? "Presence" : "Channel " + i).put("type", i == 0 ? 2 : 1)
                        .put("cryptoPassword", password.toString()).put("rx", address).put("tx", address);
                if (!isEmpty(rallypointHost)) {
                    g.put("rallypoints", new JSONArray().put(new JSONObject()
                            .put("host", new JSONObject().put("address", rallypointHost).put("port", 7443))));
                }
                groups.put(g);
            }
            return new JSONObject().put("id", UUID.nameUUIDFromBytes(keyPhrase.getBytes(StandardCharsets.UTF_8)).toString())
                    .put("name", missionName).put("meta", new JSONObject()).put("groups", groups).toString();
        } catch (Exception e) {
            return null;
        }
    }

    public String engageGenerateMissionUsingCertStore(String keyPhrase, int audioGroupCount, String rallypointHost, String missionName, String certStoreFn, String certStorePwd, String certElementId) { return null; }
    public int engagePlatformNotifyChanges(String json) { return EngageResult.notSupported.toInt(); }
    public int engagePlatformServiceDiscovered(String id, String json) { return EngageResult.notSupported.toInt(); }
    public int engagePlatformServiceRediscovered(String id, String json) { return EngageResult.notSupported.toInt(); }
    public int engagePlatformServiceUndiscovered(String id) { return EngageResult.notSupported.toInt(); }
    public int engageNetworkDeviceRegister(String json) { return EngageResult.notSupported.toInt(); }
    public int engageNetworkDeviceUnregister(int handle) { return EngageResult.notSupported.toInt(); }

    //----------------------------------------------------------------------------------------------
    // Crypto: AES-GCM under a key derived from the password; decryptSimple gives null on failure
    //----------------------------------------------------------------------------------------------
    public byte[] encryptSimple(byte[] data, String password) {
        try {
            byte[] salt = new byte[16];
            byte[] iv = new byte[12];
            SecureRandom random = new SecureRandom();
            random.nextBytes(salt);
            random.nextBytes(iv);
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.ENCRYPT_MODE, keyFor(password, salt), new GCMParameterSpec(128, iv));
            byte[] sealed = c.doFinal(data);
            return ByteBuffer.allocate(salt.length + iv.length + sealed.length).put(salt).put(iv).put(sealed).array();
        } catch (Exception e) {
            return null;
        }
    }

    public byte[] decryptSimple(byte[] data, String password) {
        try {
            Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
            c.init(Cipher.DECRYPT_MODE, keyFor(password, java.util.Arrays.copyOfRange(data, 0, 16)),
                    new GCMParameterSpec(128, data, 16, 12));
            return c.doFinal(data, 28, data.length - 28);
        } catch (Exception e) {
            return null;
        }
    }

    private static SecretKeySpec keyFor(String password, byte[] salt) throws Exception {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
        return new SecretKeySpec(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded(), "AES");
    }

    public int engageEncrypt(byte[] src, int len, byte[] dst, String passwordHexByteString) { return EngageResult.notSupported.toInt(); }
    public int engageDecrypt(byte[] src, int len, byte[] dst, String passwordHexByteString) { return EngageResult.notSupported.toInt(); }
}
