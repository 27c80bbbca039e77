/*
 * Builds an engine group configuration from source values. Address, presence, transmit and audio
 * sub-objects are copied into new instances, and each rallypoint is rebuilt for the current login
 * type. The constructor chooses the group id, applies the scalar settings through the inherited
 * setters, rebuilds every input rallypoint with the given certificate, and wraps the results in a
 * RallypointCluster. The login type comes from the shared IceTakUtil.mapComponent settings, so
 * those settings must be reachable when the constructor runs. A private helper builds a single
 * rallypoint under similar rules, and it also switches to WebSocket for enterprise logins that
 * have WebSocket enabled.
 */
package com.obbelix.ice.core.data.engine;

import android.util.Log;

import androidx.annotation.NonNull;


import com.galdetix.android.icet.IceTakUtil;
import com.obbelix.ice.core.types.LoginType;
import com.obbelix.ice.core.util.Utils;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class EngineGroupExtended extends EngineGroup {

    private String alias;
    private EngineGroupTimelineConfig timeline;
    /**
     * Built only by the full constructor from the rebuilt rallypoints; the no-argument constructor
     * leaves it null.
     */
    private RallypointCluster rallypointCluster;

    public EngineGroupExtended(String alias, boolean idOverride, EngineGroupTimelineConfig timeline, String id, String audioStreamId, String name, String description, int type, boolean useRallypoint, boolean enableMulticastFailover, String cryptoPassword, EngineAddress rx, EngineAddress tx, List<EngineRallypoint> rallypoints, EngineGroupPresence presence, EngineGroupTxOptions txOptions, EngineGroupTxAudio txAudio, EngineGroupAudio audio, List<EngineGroupInboundRtpPayloadTypeTranslation> inboundRtpPayloadTypeTranslations,

                              String certificate, String certificatePassword) {

        // The audio stream id becomes the group id only when idOverride is true and that stream id
        // is non-empty; for example, idOverride true with an empty stream id still uses id.
        if (idOverride && !Utils.isEmptyString(audioStreamId)) {
            setId(audioStreamId);
        } else {
            setId(id);
        }
        setAudioStreamId(audioStreamId);
        setIdOverride(idOverride);
        setName(name);
        setDescription(description);
        setType(type);
        setUseRallypoint(useRallypoint);

        setEnableMulticastFailover(enableMulticastFailover);

        setCryptoPassword(cryptoPassword);
        // rx and tx are copied into new addresses, so both must be non-null, and later changes to
        // the caller's objects do not reach this group.
        setRx(new EngineAddress(rx.getAddress(), rx.getPort()));
        setTx(new EngineAddress(tx.getAddress(), tx.getPort()));
        List<EngineRallypoint> engineRallypoints = new ArrayList<>();
        // A null or empty list yields an empty cluster.
        if (rallypoints != null && !rallypoints.isEmpty()) {
            for (EngineRallypoint rp : rallypoints) {
                // Every rallypoint takes the constructor's certificate and password, while its
                // timeouts, protocol and path come from the source entry.
                EngineRallypoint newEngineRP = new EngineRallypoint(
                        new EngineAddress(rp.getHost().getAddress(), rp.getHost().getPort()),
                        certificate, certificatePassword,
                        rp.getTransactionTimeoutMs(), rp.getConnectionTimeoutSecs(),
                        rp.getProtocol(), rp.getPath());

                // With no certificate, the rallypoint is allowed to accept self-signed
                // certificates.
                if (certificate == null || certificate.isEmpty()) {
                    newEngineRP.setAllowSelfSignedCertificates(true);
                }
                // A URI parse failure is only logged, and the rallypoint is still added with the
                // host, protocol and path it was built with.
                try {
                    // On tactical logins a wss:// address is split into host, port and path for a WebSocket rallypoint
                    if (IceTakUtil.mapComponent.getSettings().getLoginType() == LoginType.TACTICAL &&
                            rp.getHost().getAddress().contains("wss://")) {
                        URI uri = new URI(rp.getHost().getAddress());
                        String rpHost = uri.getHost() == null ? rp.getHost().getAddress() : uri.getHost();
                        int rpPort = uri.getPort() == -1 ? (rp.getHost().getPort() == -1 ? 443 : rp.getHost().getPort()) : uri.getPort();
                        String rpPath = uri.getPath() == null ? rp.getPath() : uri.getPath();
                        newEngineRP.setHost(new EngineAddress(rpHost, rpPort));
                        newEngineRP.setSni(rpHost);
                        newEngineRP.setPath(rpPath);
                        newEngineRP.setProtocol(EngineRallypointProtocol.WS.getValue());
                    }
                } catch (Exception e) {
                    Log.e("EngineGroupExtended", "##ENG## failed to create rallypoint from wss://");
                }

                engineRallypoints.add(newEngineRP);
            }
        }
        rallypointCluster = new RallypointCluster(engineRallypoints);

        // Each optional sub-object is copied field by field when present; a null argument skips
        // its setter, so the group keeps whatever EngineGroup already holds.
        if (presence != null) {
            setPresence(new EngineGroupPresence(presence.getFormat(), presence.getIntervalSecs(), presence.isListenOnly(), presence.isForceOnAudioTransmit(), presence.isReduceImmediacy()));
        }
        if (txOptions != null) {
            setTxOptions(new EngineGroupTxOptions(txOptions.getPriority(), txOptions.getTtl()));
        }
        if (txAudio != null) {
            setTxAudio(new EngineGroupTxAudio(txAudio.getEncoder(), txAudio.getFramingMs(), txAudio.isNoHdrExt(), txAudio.isFdx(), txAudio.getMaxTxSecs(), txAudio.getTranslationProfile()));
        }
        if (audio != null) {
            setAudio(new EngineGroupAudio(audio.getInputId(), audio.getInputGain(), audio.getOutputId(), audio.getOutputGain()));
        }
        // Without explicit translations, a group for which isTypeAudio() is true gets a single
        // 0-to-0 entry; any other group gets none set.
        if (inboundRtpPayloadTypeTranslations != null) {
            setInboundRtpPayloadTypeTranslations(inboundRtpPayloadTypeTranslations);
        } else if (isTypeAudio()) {
            setInboundRtpPayloadTypeTranslations(List.of(new EngineGroupInboundRtpPayloadTypeTranslation(0, 0)));
        }

        // alias and timeline are stored as passed, without copying, and either may be null.
        this.alias = alias;
        this.timeline = timeline;
    }

    /**
     * Sets only alias and timeline; every inherited field keeps whatever EngineGroup initializes,
     * and rallypointCluster stays null.
     */
    public EngineGroupExtended() {
        this.alias = "BLANK";
        this.timeline = new EngineGroupTimelineConfig();
    }

    @NonNull
    private static EngineRallypoint getEngineRallypoint(String certificate, String certificatePassword, EngineRallypoint rp) throws URISyntaxException {
        Log.d("EngineGroupExtended", "##ENG## getEngineRallypoint: " + com.obbelix.ice.core.util.Utils.toJson(rp));
        URI protoUri = new URI(rp.getHost().getAddress());
        String rpProtoScheme = protoUri.getHost() == null ? rp.getHost().getAddress() : protoUri.getHost();
        int rpProtoPort = rp.getHost().getPort();
        int rpProtocol = rp.getProtocol();
        // The path stays null unless WebSocket is chosen.
        String path = null;

        boolean useWSS = ((IceTakUtil.mapComponent.getSettings().getLoginType() == LoginType.TACTICAL && rp.getHost().getAddress().contains("wss://")) || (IceTakUtil.mapComponent.getSettings().getLoginType() == LoginType.ENTERPRISE && IceTakUtil.mapComponent.getSettings().isWebSocketEnabled()));

        if (useWSS) {
            rpProtocol = EngineRallypointProtocol.WS.getValue();
            rpProtoPort = rpProtoPort == 8443 ? 7443 : 443;
            path = rp.getPath();
        }
        EngineRallypoint newEngineRP = new EngineRallypoint
                (new EngineAddress(rpProtoScheme, rpProtoPort),
                        certificate, certificatePassword,
                        rp.getTransactionTimeoutMs(),
                        rp.getConnectionTimeoutSecs(),
                        rpProtocol, path);
        if (useWSS) {
            newEngineRP.setSni(rpProtoScheme);
        }
        if (certificate == null || certificate.isEmpty()) {
            newEngineRP.setAllowSelfSignedCertificates(true);
        }
        return newEngineRP;
    }
}
