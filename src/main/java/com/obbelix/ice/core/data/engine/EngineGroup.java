/*
 * Describes one communication group: its stored configuration (id, name, type, rx/tx addresses,
 * rallypoints, crypto password, presence and audio settings) together with runtime status flags.
 * Most lifecycle setters (setCreated, setJoined, setConnected, setDisconnected, setLeft,
 * setDeleted and the three error setters) overwrite the whole set of state flags in one call and
 * then clear the tx/rx flags through resetTransientValues, so the flags describe one named state.
 * setConnecting and setTempConnectionLoss change a single flag instead. Rallypoint accessors read
 * only the first list entry, guarded by hasRallypoint. updateId replaces the id with a name-based
 * UUID v5 built from the configuration fields.
 */
package com.obbelix.ice.core.data.engine;

import android.util.Log;

import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.types.ChannelType;
import com.obbelix.ice.core.types.GroupType;
import com.obbelix.ice.core.util.Utils;
import com.valrotra.client.model.ChannelModel;

import java.util.ArrayList;
import java.util.List;

public class EngineGroup {

    private static transient String TAG = "EngineGroup";

    private transient ChannelModel channelModel;
    /**
     * May be null until setTalkers is called; getTalkers and getTalkersString handle that case.
     */
    private transient List<EngineTalker> talkers;

    // Transient/local data
    private transient boolean dynamic = false;
    /**
     * The transient modifier marks the runtime state below; only the fields without it describe
     * the group's configuration.
     */
    private transient boolean active = true;
    private transient boolean selected = false;
    private transient boolean rxMuted = false;
    private transient boolean txMuted = false;

    // group states
    private transient boolean created = false;
    private transient boolean createError = false;

    private transient boolean joined = false;
    private transient boolean joinError = false;
    /**
     * Set only by setTempConnectionLoss and cleared again by the next full lifecycle setter.
     */
    private transient boolean tempConnectionLoss = false;

    private transient boolean connecting = false;
    private transient boolean connected = false;
    private transient boolean connectError = false;

    // flags
    private transient boolean txing = false;
    private transient boolean txPending = false;
    private transient boolean txError = false;
    private transient boolean txUsurped = false;
    private transient boolean rxing = false;
    private transient boolean multicastFailover = false;

    /**
     * Any non-empty value makes isPatched return true.
     */
    private transient String patchId = null;

    private transient boolean linguisticEnabled = false;

    private transient ChannelType channelType = ChannelType.ASSIGNED;
    /**
     * A generated id from the no-argument constructor; updateId or setId replace it.
     */
    private String id;
    private boolean idOverride;
    private String name;
    private String description;
    /**
     * Stores a GroupType ordinal, so isTypeAudio and isTypePresence compare against ordinals and
     * any reordering of the GroupType constants changes the meaning of stored values.
     */
    private int type;
    private boolean useRallypoint;
    private boolean enableMulticastFailover;
    /**
     * Kept as null rather than an empty string by the full constructor and by setCryptoPassword;
     * isEncrypted and updateId test it for emptiness.
     */
    private String cryptoPassword;
    private EngineAddress rx;
    private EngineAddress tx;
    private List<EngineRallypoint> rallypoints;
    private EngineGroupTxOptions txOptions;
    private List<String> presenceGroupAffinities;
    private String audioStreamId;
    private EngineGroupPresence presence;
    private EngineGroupTxAudio txAudio;
    private EngineGroupAudio audio;
    private List<EngineGroupInboundRtpPayloadTypeTranslation> inboundRtpPayloadTypeTranslations;

    /**
     * Leaves presence, txAudio, audio, audioStreamId and inboundRtpPayloadTypeTranslations null.
     * useRallypoint starts true, but isUseRallypoint still reports false while the rallypoint list
     * is empty.
     */
    public EngineGroup() {
        this.id = Utils.generateGroupId();
        this.idOverride = true;
        this.name = "";
        this.description = "";
        this.type = GroupType.gtAudio.ordinal();
        this.useRallypoint = true;
        this.enableMulticastFailover = true;
        this.cryptoPassword = null;
        this.rx = new EngineAddress();
        this.tx = new EngineAddress();
        this.rallypoints = new ArrayList<>();
        this.txOptions = new EngineGroupTxOptions();
        this.presenceGroupAffinities = new ArrayList<>();
    }

    public EngineGroup(String id, String audioStreamId, boolean idOverride, String name, String description, int type, boolean useRallypoint, boolean enableMulticastFailover, String cryptoPassword, EngineAddress rx, EngineAddress tx, List<EngineRallypoint> rallypoints, EngineGroupPresence presence, EngineGroupTxOptions txOptions, EngineGroupTxAudio txAudio, EngineGroupAudio audio, List<EngineGroupInboundRtpPayloadTypeTranslation> inboundRtpPayloadTypeTranslations, List<String> presenceGroupAffinities) {
        this.id = id;
        this.audioStreamId = audioStreamId;
        this.idOverride = idOverride;
        this.name = name;
        this.description = description;
        this.type = type;
        this.useRallypoint = useRallypoint;
        this.enableMulticastFailover = enableMulticastFailover;
        // An empty password is stored as null, matching setCryptoPassword.
        if (Utils.isEmptyString(cryptoPassword)) {
            this.cryptoPassword = null;
        } else {
            this.cryptoPassword = cryptoPassword;
        }
        this.rx = rx;
        this.tx = tx;
        this.rallypoints = rallypoints;
        // Runs after the rallypoints are assigned, because hasRallypoint inspects that list; a
        // first rallypoint without a host, without an address or with port 0 forces useRallypoint
        // to false.
        if (!hasRallypoint()) {
            this.useRallypoint = false;
        }
        this.presence = presence;
        this.txOptions = txOptions;
        this.txAudio = txAudio;
        this.audio = audio;
        this.inboundRtpPayloadTypeTranslations = inboundRtpPayloadTypeTranslations;
        this.presenceGroupAffinities = presenceGroupAffinities;
    }

    /**
     * Clears txMuted, the tx flags and rxing. rxMuted, selected, active, dynamic and patchId keep
     * their values across lifecycle changes.
     */
    private void resetTransientValues() {
        txMuted = false;
        txing = false;
        txPending = false;
        txError = false;
        txUsurped = false;
        rxing = false;
    }

    public EngineGroupAudio getAudio() {
        return audio;
    }

    public String getAudioStreamId() {
        return audioStreamId;
    }

    public ChannelModel getChannelModel() {
        return channelModel;
    }

    public ChannelType getChannelType() {
        return channelType;
    }

    public String getCryptoPassword() {
        return cryptoPassword;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public List<EngineGroupInboundRtpPayloadTypeTranslation> getInboundRtpPayloadTypeTranslations() {
        return inboundRtpPayloadTypeTranslations;
    }

    public String getName() {
        return name;
    }

    public String getPatchId() {
        return patchId;
    }

    public EngineGroupPresence getPresence() {
        return presence;
    }

    public List<String> getPresenceGroupAffinities() {
        return presenceGroupAffinities;
    }

    /**
     * Synchronizes on this instance together with setRallypoints and returns the stored list
     * itself, so callers see later changes made to that list.
     */
    public synchronized List<EngineRallypoint> getRallypoints() {
        return rallypoints;
    }

    /**
     * Reads only the first rallypoint and returns an empty string when hasRallypoint fails; the
     * certificate getters below follow the same rule.
     */
    public String getRpAddress() {
        if (hasRallypoint()) {
            return getRallypoints().get(0).getHost().getAddress();
        }

        return "";
    }

    public String getRpCertificate() {
        if (hasRallypoint()) {
            return getRallypoints().get(0).getCertificate();
        }

        return "";
    }

    public String getRpCertificateKey() {
        if (hasRallypoint()) {
            return getRallypoints().get(0).getCertificateKey();
        }

        return "";
    }

    /**
     * Returns 0 when there is no usable first rallypoint, which matches the port > 0 test in
     * hasRallypoint.
     */
    public int getRpPort() {
        if (hasRallypoint()) {
            return getRallypoints().get(0).getHost().getPort();
        }

        return 0;
    }

    public EngineAddress getRx() {
        return rx;
    }

    /**
     * When no talker list has been set, returns a new empty list, so anything added to it is not
     * kept.
     */
    public List<EngineTalker> getTalkers() {
        if (talkers == null) {
            return new ArrayList<>();
        }
        return talkers;
    }

    /**
     * Joins the aliases with ", " and uses the counter to skip the separator after the last one:
     * talkers A, B and C give "A, B, C", and an empty list gives "".
     */
    public String getTalkersString() {
        if (talkers == null) {
            return "";
        }

        StringBuffer stringBuffer = new StringBuffer();
        int i = 0;
        int size = talkers.size();
        for (EngineTalker talker : talkers) {
            stringBuffer.append(talker.getAlias());
            i++;
            if (i < size) {
                stringBuffer.append(", ");
            }
        }

        return stringBuffer.toString();
    }

    public EngineAddress getTx() {
        return tx;
    }

    public EngineGroupTxAudio getTxAudio() {
        return txAudio;
    }

    public EngineGroupTxOptions getTxOptions() {
        return txOptions;
    }

    public int getType() {
        return type;
    }

    /**
     * Checks only the first entry: the list must be non-empty and that entry needs a host with a
     * non-null, non-empty address and a port above 0. For example, a valid address with port 0
     * gives false.
     */
    public boolean hasRallypoint() {
        return (rallypoints != null && !rallypoints.isEmpty() && rallypoints.get(0).getHost() != null && rallypoints.get(0).getHost().getAddress() != null && !rallypoints.get(0).getHost().getAddress().isEmpty() && rallypoints.get(0).getHost().getPort() > 0);
    }

    public boolean isActive() {
        return active;
    }

    public boolean isConnectError() {
        return connectError;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public boolean isCreateError() {
        return createError;
    }

    public boolean isCreated() {
        return created;
    }

    public boolean isDynamic() {
        return dynamic;
    }

    public boolean isEnableMulticastFailover() {
        return enableMulticastFailover;
    }

    public boolean isEncrypted() {
        return (!Utils.isEmptyString(cryptoPassword));
    }

    public boolean isIdOverride() {
        return idOverride;
    }

    public boolean isJoinError() {
        return joinError;
    }

    public boolean isJoined() {
        return joined;
    }

    public boolean isLinguisticEnabled() {
        return linguisticEnabled;
    }

    public boolean isMulticastFailover() {
        return multicastFailover;
    }

    public boolean isPatched() {
        return (!Utils.isEmptyString(patchId));
    }

    public boolean isRxMuted() {
        return rxMuted;
    }

    public boolean isRxing() {
        return rxing;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isTempConnectionLoss() {
        return tempConnectionLoss;
    }

    public boolean isTxError() {
        return txError;
    }

    public boolean isTxMuted() {
        return txMuted;
    }

    public boolean isTxPending() {
        return txPending;
    }

    public boolean isTxUsurped() {
        return txUsurped;
    }

    public boolean isTxing() {
        return txing;
    }

    public boolean isTypeAudio() {
        return (type == GroupType.gtAudio.ordinal());
    }

    public boolean isTypePresence() {
        return (type == GroupType.gtPresence.ordinal());
    }

    /**
     * The stored flag counts only when hasRallypoint passes; otherwise the result is false
     * whatever was set.
     */
    public boolean isUseRallypoint() {
        if (!hasRallypoint()) {
            return false;
        }
        return useRallypoint;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAudio(EngineGroupAudio audio) {
        this.audio = audio;
    }

    public void setAudioStreamId(String audioStreamId) {
        this.audioStreamId = audioStreamId;
    }

    public void setChannelModel(ChannelModel channelModel) {
        this.channelModel = channelModel;
    }

    public void setChannelType(ChannelType channelType) {
        this.channelType = channelType;
    }

    /**
     * Leaves created and joined true and sets connectError, so the group reads as joined but
     * neither connecting nor connected.
     */
    public void setConnectError() {
        Log.v(TAG, "Setting group " + name + " to connect error");
        created = true;
        createError = false;
        joined = true;
        joinError = false;
        tempConnectionLoss = false;
        connecting = false;
        connected = false;
        connectError = true;
        resetTransientValues();
    }

    /**
     * Marks created, joined and connected, and clears every error, connecting and
     * tempConnectionLoss.
     */
    public void setConnected() {
        Log.v(TAG, "Setting group " + name + " to connected");
        created = true;
        createError = false;
        joined = true;
        joinError = false;
        tempConnectionLoss = false;
        connecting = false;
        connected = true;
        connectError = false;
        resetTransientValues();
    }

    /**
     * Changes only the connecting flag and does not call resetTransientValues, unlike the full
     * lifecycle setters.
     */
    public void setConnecting(boolean connecting) {
        Log.v(TAG, "Setting group " + name + " to connecting = " + connecting);
        this.connecting = connecting;
    }

    /**
     * Clears every flag except createError, so created and joined both read false.
     */
    public void setCreateError() {
        Log.v(TAG, "Setting group " + name + " to create error");
        created = false;
        createError = true;
        joined = false;
        joinError = false;
        tempConnectionLoss = false;
        connecting = false;
        connected = false;
        connectError = false;
        resetTransientValues();
    }

    public void setCreated() {
        Log.v(TAG, "Setting group " + name + " to created");
        created = true;
        createError = false;
        joined = false;
        joinError = false;
        tempConnectionLoss = false;
        connecting = false;
        connected = false;
        connectError = false;
        resetTransientValues();
    }

    public void setCryptoPassword(String cryptoPassword) {
        if (Utils.isEmptyString(cryptoPassword)) {
            this.cryptoPassword = null;
        } else {
            this.cryptoPassword = cryptoPassword;
        }
    }

    /**
     * Sets every lifecycle flag to false, including all error flags, which returns the group to
     * its initial state.
     */
    public void setDeleted() {
        Log.v(TAG, "Setting group " + name + " to deleted");
        created = false;
        createError = false;
        joined = false;
        joinError = false;
        tempConnectionLoss = false;
        connecting = false;
        connected = false;
        connectError = false;
        resetTransientValues();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Same flags as setConnectError except that connectError is false: created and joined stay
     * true while connected is false.
     */
    public void setDisconnected() {
        Log.v(TAG, "Setting group " + name + " to disconnected");
        created = true;
        createError = false;
        joined = true;
        joinError = false;
        tempConnectionLoss = false;
        connecting = false;
        connected = false;
        connectError = false;
        resetTransientValues();
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public void setEnableMulticastFailover(boolean enableMulticastFailover) {
        this.enableMulticastFailover = enableMulticastFailover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdOverride(boolean idOverride) {
        this.idOverride = idOverride;
    }

    public void setInboundRtpPayloadTypeTranslations(List<EngineGroupInboundRtpPayloadTypeTranslation> inboundRtpPayloadTypeTranslations) {
        this.inboundRtpPayloadTypeTranslations = inboundRtpPayloadTypeTranslations;
    }

    /**
     * Keeps created true but marks joined false and joinError true.
     */
    public void setJoinError() {
        Log.v(TAG, "Setting group " + name + " to join error");
        created = true;
        createError = false;
        joined = false;
        joinError = true;
        tempConnectionLoss = false;
        connecting = false;
        connected = false;
        connectError = false;
        resetTransientValues();
    }

    /**
     * Sets connecting to true but does not touch connected, so a group that was already connected
     * still reads as connected until another setter runs.
     */
    public void setJoined() {
        Log.v(TAG, "Setting group " + name + " to joined");
        created = true;
        createError = false;
        joined = true;
        joinError = false;
        tempConnectionLoss = false;
        connecting = true;
        connectError = false;
        resetTransientValues();
    }

    /**
     * Keeps created true and clears joined and every other state flag, unlike setDeleted, which
     * also clears created.
     */
    public void setLeft() {
        Log.v(TAG, "Setting group " + name + " to left");
        created = true;
        createError = false;
        joined = false;
        joinError = false;
        tempConnectionLoss = false;
        connecting = false;
        connected = false;
        connectError = false;
        resetTransientValues();
    }

    public void setLinguisticEnabled(boolean linguisticEnabled) {
        this.linguisticEnabled = linguisticEnabled;
    }

    public void setMulticastFailover(boolean multicastFailover) {
        this.multicastFailover = multicastFailover;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPatchId(String patchId) {
        this.patchId = patchId;
    }

    public void setPresence(EngineGroupPresence presence) {
        this.presence = presence;
    }

    public void setPresenceGroupAffinities(List<String> presenceGroupAffinities) {
        this.presenceGroupAffinities = presenceGroupAffinities;
    }

    /**
     * Fills in the certificate and key only on rallypoints whose certificate is null or empty.
     * With two rallypoints, one already holding a certificate, only the other one is changed.
     */
    public void setRallypointCert(String certificate, String certificateKey) {
        if (rallypoints != null && !rallypoints.isEmpty()) {
            for (EngineRallypoint rp : rallypoints) {
                if (rp.getCertificate() == null || rp.getCertificate().isEmpty()) {
                    rp.setCertificate(certificate);
                    rp.setCertificateKey(certificateKey);
                }
            }
        }
    }

    /**
     * Overwrites the port on every rallypoint; passing 0 makes hasRallypoint, and therefore
     * isUseRallypoint and the getRp getters, report no rallypoint.
     */
    public void setRallypointPort(int port) {
        if (rallypoints != null && !rallypoints.isEmpty()) {
            for (EngineRallypoint rp : rallypoints) {
                rp.getHost().setPort(port);
            }
        }
    }

    public synchronized void setRallypoints(List<EngineRallypoint> rallypoints) {
        this.rallypoints = rallypoints;
    }

    public void setRx(EngineAddress rx) {
        this.rx = rx;
    }

    public void setRxMuted(boolean rxMuted) {
        this.rxMuted = rxMuted;
    }

    public void setRxing(boolean rxing) {
        this.rxing = rxing;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        Log.v(TAG, "##### Setting group " + name + " to selected " + this.selected);
    }

    public void setTalkers(List<EngineTalker> talkers) {
        this.talkers = talkers;
    }

    /**
     * Sets only this flag; every other state is left as it was.
     */
    public void setTempConnectionLoss() {
        Log.v(TAG, "Setting group " + name + " to tempConnectionLoss");
        tempConnectionLoss = true;
    }

    public void setTx(EngineAddress tx) {
        this.tx = tx;
    }

    public void setTxAudio(EngineGroupTxAudio txAudio) {
        this.txAudio = txAudio;
    }

    public void setTxError(boolean txError) {
        this.txError = txError;
    }

    public void setTxMuted(boolean txMuted) {
        this.txMuted = txMuted;
    }

    public void setTxOptions(EngineGroupTxOptions txOptions) {
        this.txOptions = txOptions;
    }

    public void setTxPending(boolean txPending) {
        this.txPending = txPending;
    }

    public void setTxUsurped(boolean txUsuroed) {
        this.txUsurped = txUsuroed;
    }

    public void setTxing(boolean txing) {
        this.txing = txing;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseRallypoint(boolean useRallypoint) {
        this.useRallypoint = useRallypoint;
    }

    @Override
    public String toString() {
        return "EngineGroup{" + "id='" + id + '\'' + ", name='" + name + '\'' + ", type=" + type + '}';
    }

    /**
     * Concatenates name, type, the crypto password when it is non-empty, rx address and port, tx
     * address and port, then each rallypoint's host address and port. The order is fixed, so the
     * same configuration always produces the same id, and changing any of these fields produces a
     * new one. The description, presence and audio settings are not included. rx and tx must be
     * non-null.
     */
    public void updateId() {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append(name);
        stringBuffer.append(type);
        if (!Utils.isEmptyString(cryptoPassword)) {
            stringBuffer.append(cryptoPassword);
        }
        stringBuffer.append(rx.getAddress());
        stringBuffer.append(rx.getPort());
        stringBuffer.append(tx.getAddress());
        stringBuffer.append(tx.getPort());
        // Rallypoints are appended only when the first one passes hasRallypoint; in that case
        // every entry in the list is added.
        if (hasRallypoint()) {
            for (EngineRallypoint rp : getRallypoints()) {
                stringBuffer.append(rp.getHost().getAddress());
                stringBuffer.append(rp.getHost().getPort());
            }
        }
        // UUID v5 is name-based, so hashing the string under Constants.NAMESPACE gives a
        // repeatable id rather than a random one.
        id = Utils.getUUIDV5(Constants.NAMESPACE, stringBuffer.toString()).toString();

        Log.i(TAG, "##UUIDV5## group='" + name + "' type=" + type + " rps=" + (hasRallypoint() ? getRallypoints().size() : 0) + " → id=" + id);
    }
}
