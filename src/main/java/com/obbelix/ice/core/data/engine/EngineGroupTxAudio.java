/*
 * Transmit audio settings for a group, plus the RTP payload type numbers each translation profile
 * uses. getTxPayloadType and getRxIntPayloadType map the encoder number and the profile to a fixed
 * payload type. They return null when the profile is Default or null, or has no entry for that
 * encoder. getRxExtPayloadType returns the transmit value, and the full constructor stores it once
 * as customRtpPayloadType, so later setEncoder or setFdx calls do not update it.
 */
package com.obbelix.ice.core.data.engine;

import com.obbelix.ice.core.types.IceChannelEncoderType;

public class EngineGroupTxAudio {
    /**
     * Defaults are encoder 25, 60 ms framing, fdx off, a 30-second transmit cap and the Default
     * profile; the no-argument constructor leaves customRtpPayloadType null.
     */
    private int encoder = 25;
    private int framingMs = 60;
    private boolean noHdrExt = false;
    private boolean fdx = false;
    private int maxTxSecs = 30;
    private Integer customRtpPayloadType = null;
    private IceTranslationProfile translationProfile = IceTranslationProfile.Default;

    public EngineGroupTxAudio(int encoder, int framingMs, boolean noHdrExt, boolean fdx, int maxTxSecs, IceTranslationProfile translationProfile) {
        this.encoder = encoder;
        this.framingMs = framingMs;
        this.noHdrExt = noHdrExt;
        this.fdx = fdx;
        this.maxTxSecs = maxTxSecs;
        this.translationProfile = translationProfile;
        // Must run after encoder, fdx and translationProfile are assigned, because the lookup
        // reads them; for example, PersistentSystem with an Opus encoder yields 111 when fdx is
        // true and 112 otherwise.
        this.customRtpPayloadType = getRxExtPayloadType();
    }

    public EngineGroupTxAudio() {
    }

    public Integer getCustomRtpPayloadType() {
        return customRtpPayloadType;
    }

    public int getEncoder() {
        return encoder;
    }

    public int getFramingMs() {
        return framingMs;
    }

    public int getMaxTxSecs() {
        return maxTxSecs;
    }

    public Integer getRxExtPayloadType() {
        return getTxPayloadType();
    }

    public Integer getRxIntPayloadType() {

        // The null check is needed because switching on a null enum throws NullPointerException.
        if (translationProfile == null) return null;

        switch (translationProfile) {
            case Trellisware:
                // Encoders 50, 51 and 52 map to 79, 78 and 77; any other encoder gives null.
                switch (encoder) {
                    case 50:
                        return 79;
                    case 51:
                        return 78;
                    case 52:
                        return 77;
                }
                return null;
            case PersistentSystem:
                if (IceChannelEncoderType.getOpus().contains(encoder)) return 118;
                return null;
            case Cistech:
                if (IceChannelEncoderType.getArmNarrowband().contains(encoder)) return 122;
                // opus18k is matched by its enum ordinal, so reordering the IceChannelEncoderType
                // constants changes which encoder number matches.
                if (encoder == IceChannelEncoderType.opus18k.ordinal()) return 118;
                return null;
            case Vocality:
                if (encoder == IceChannelEncoderType.opus18k.ordinal()) return 118;
                return null;
        }

        return null;
    }

    public IceTranslationProfile getTranslationProfile() {
        return translationProfile;
    }

    public Integer getTxPayloadType() {
        if (translationProfile == null) return null;

        switch (translationProfile) {
            case Trellisware:
                // Trellisware sends 117 for any encoder in the MELPe set. Cistech checks the
                // narrowband set first (126) before opus18k (125), so the narrowband value wins if
                // an encoder is in both.
                return IceChannelEncoderType.getMelpe().contains(encoder) ? 117 : null;
            case PersistentSystem:
                return IceChannelEncoderType.getOpus().contains(encoder) ? (fdx ? 111 : 112) : null;
            case Cistech:
                if (IceChannelEncoderType.getArmNarrowband().contains(encoder)) return 126;
                if (encoder == IceChannelEncoderType.opus18k.ordinal()) return 125;
                return null;
            case Vocality:
                if (encoder == IceChannelEncoderType.opus18k.ordinal()) return 120;
                return null;
        }

        return null;
    }

    public boolean isFdx() {
        return fdx;
    }

    public boolean isNoHdrExt() {
        return noHdrExt;
    }

    /**
     * Replaces the value computed by the constructor; nothing recomputes it afterwards.
     */
    public void setCustomRtpPayloadType(Integer customRtpPayloadType) {
        this.customRtpPayloadType = customRtpPayloadType;
    }

    public void setEncoder(int encoder) {
        this.encoder = encoder;
    }

    public void setFdx(boolean fdx) {
        this.fdx = fdx;
    }

    public void setFramingMs(int framingMs) {
        this.framingMs = framingMs;
    }

    public void setMaxTxSecs(int maxTxSecs) {
        this.maxTxSecs = maxTxSecs;
    }

    public void setNoHdrExt(boolean noHdrExt) {
        this.noHdrExt = noHdrExt;
    }

    /**
     * toString returns text identical to each constant's name.
     */
    public enum IceTranslationProfile {
        Default("Default"),
        Trellisware("Trellisware"),
        PersistentSystem("PersistentSystem"),
        Cistech("Cistech"),
        Vocality("Vocality");

        private final String name;

        IceTranslationProfile(final String s) {
            this.name = s;
        }

        @Override
        public String toString() {
            return this.name;
        }
    }
}
