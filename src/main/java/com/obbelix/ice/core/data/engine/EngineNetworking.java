/*
 * Holds the engine's network settings as a mutable bean: a default interface name, a multicast
 * rejoin period, a rallypoint round-trip test interval, two boolean switches, an address
 * resolution policy number, and a nested RtpProfile of jitter-buffer and timeout tuning values.
 * Every field gets a value at its declaration or in a constructor, so a fresh instance is usable
 * with no further calls. The nested profile is created eagerly and handed out by reference, so
 * edits made through getRtpProfile change this object's own profile. No getter, setter or
 * constructor here checks ranges or nulls; any limits are left to the code that reads these
 * values.
 */
package com.obbelix.ice.core.data.engine;

public class EngineNetworking {

    /**
     * Static nested, so a profile can be built and passed around without an EngineNetworking
     * instance. All sixteen values are plain ints with no cross-checks, so for example jitterMinMs
     * can be set above jitterMaxMs and nothing here will object.
     */
    public static class RtpProfile {
        private int mode;
        private int jitterMaxMs;
        private int jitterMinMs;
        private int jitterMaxFactor;
        private int latePacketSequenceRange;
        private int latePacketTimestampRangeMs;
        private int jitterTrimPercentage;
        private int jitterUnderrunReductionThresholdMs;
        private int jitterUnderrunReductionAger;
        private int jitterForceTrimAtMs;
        private int jitterMaxTrimMs;
        private int jitterMaxExceededClipPerc;
        private int jitterMaxExceededClipHangMs;
        private int inboundProcessorInactivityMs;
        private int rtcpPresenceTimeoutMs;
        private int zombieLifetimeMs;

        /**
         * Default profile: mode 0, jitter window 100 to 10000 with a max factor of 8, trimming at
         * 10 percent capped at 250, forced trim 0, late-packet window of 5 sequence numbers or 500
         * ms, and timeouts of 1500, 45000 and 15000 ms. When a field is added, it needs a default
         * here and a parameter in the full constructor.
         */
        public RtpProfile() {
            mode = 0;
            jitterMaxMs = 10000;
            jitterMinMs = 100;
            jitterMaxFactor = 8;
            latePacketSequenceRange = 5;
            latePacketTimestampRangeMs = 500;
            jitterTrimPercentage = 10;
            jitterUnderrunReductionThresholdMs = 1500;
            jitterUnderrunReductionAger = 100;
            jitterForceTrimAtMs = 0;
            jitterMaxTrimMs = 250;
            jitterMaxExceededClipPerc = 10;
            jitterMaxExceededClipHangMs = 1500;
            inboundProcessorInactivityMs = 1500;
            rtcpPresenceTimeoutMs = 45000;
            zombieLifetimeMs = 15000;
        }

        /**
         * Takes all sixteen values positionally, in field order. Because every argument is an int,
         * swapping two of them, such as jitterMaxMs and jitterMinMs, still compiles, so callers
         * must match this order exactly.
         */
        public RtpProfile(int mode, int jitterMaxMs, int jitterMinMs, int jitterMaxFactor, int latePacketSequenceRange, int latePacketTimestampRangeMs, int jitterTrimPercentage, int jitterUnderrunReductionThresholdMs, int jitterUnderrunReductionAger, int jitterForceTrimAtMs, int jitterMaxTrimMs, int jitterMaxExceededClipPerc, int jitterMaxExceededClipHangMs, int inboundProcessorInactivityMs, int rtcpPresenceTimeoutMs, int zombieLifetimeMs) {
            this.mode = mode;
            this.jitterMaxMs = jitterMaxMs;
            this.jitterMinMs = jitterMinMs;
            this.jitterMaxFactor = jitterMaxFactor;
            this.latePacketSequenceRange = latePacketSequenceRange;
            this.latePacketTimestampRangeMs = latePacketTimestampRangeMs;
            this.jitterTrimPercentage = jitterTrimPercentage;
            this.jitterUnderrunReductionThresholdMs = jitterUnderrunReductionThresholdMs;
            this.jitterUnderrunReductionAger = jitterUnderrunReductionAger;
            this.jitterForceTrimAtMs = jitterForceTrimAtMs;
            this.jitterMaxTrimMs = jitterMaxTrimMs;
            this.jitterMaxExceededClipPerc = jitterMaxExceededClipPerc;
            this.jitterMaxExceededClipHangMs = jitterMaxExceededClipHangMs;
            this.inboundProcessorInactivityMs = inboundProcessorInactivityMs;
            this.rtcpPresenceTimeoutMs = rtcpPresenceTimeoutMs;
            this.zombieLifetimeMs = zombieLifetimeMs;
        }

        public int getInboundProcessorInactivityMs() {
            return inboundProcessorInactivityMs;
        }

        public int getJitterForceTrimAtMs() {
            return jitterForceTrimAtMs;
        }
        public int getJitterMaxExceededClipHangMs() {
            return jitterMaxExceededClipHangMs;
        }
        public int getJitterMaxExceededClipPerc() {
            return jitterMaxExceededClipPerc;
        }
        public int getJitterMaxFactor() {
            return jitterMaxFactor;
        }
        public int getJitterMaxMs() {
            return jitterMaxMs;
        }
        public int getJitterMaxTrimMs() {
            return jitterMaxTrimMs;
        }
        public int getJitterMinMs() {
            return jitterMinMs;
        }
        public int getJitterTrimPercentage() {
            return jitterTrimPercentage;
        }
        public int getJitterUnderrunReductionAger() {
            return jitterUnderrunReductionAger;
        }
        public int getJitterUnderrunReductionThresholdMs() {
            return jitterUnderrunReductionThresholdMs;
        }
        public int getLatePacketSequenceRange() {
            return latePacketSequenceRange;
        }
        public int getLatePacketTimestampRangeMs() {
            return latePacketTimestampRangeMs;
        }
        public int getMode() {
            return mode;
        }

        public int getRtcpPresenceTimeoutMs() {
            return rtcpPresenceTimeoutMs;
        }

        public int getZombieLifetimeMs() {
            return zombieLifetimeMs;
        }

        public void setInboundProcessorInactivityMs(int inboundProcessorInactivityMs) {
            this.inboundProcessorInactivityMs = inboundProcessorInactivityMs;
        }

        public void setJitterForceTrimAtMs(int jitterForceTrimAtMs) {
            this.jitterForceTrimAtMs = jitterForceTrimAtMs;
        }
        public void setJitterMaxExceededClipHangMs(int jitterMaxExceededClipHangMs) {
            this.jitterMaxExceededClipHangMs = jitterMaxExceededClipHangMs;
        }
        public void setJitterMaxExceededClipPerc(int jitterMaxExceededClipPerc) {
            this.jitterMaxExceededClipPerc = jitterMaxExceededClipPerc;
        }
        public void setJitterMaxFactor(int jitterMaxFactor) {
            this.jitterMaxFactor = jitterMaxFactor;
        }
        public void setJitterMaxMs(int jitterMaxMs) {
            this.jitterMaxMs = jitterMaxMs;
        }
        public void setJitterMaxTrimMs(int jitterMaxTrimMs) {
            this.jitterMaxTrimMs = jitterMaxTrimMs;
        }
        public void setJitterMinMs(int jitterMinMs) {
            this.jitterMinMs = jitterMinMs;
        }
        public void setJitterTrimPercentage(int jitterTrimPercentage) {
            this.jitterTrimPercentage = jitterTrimPercentage;
        }
        public void setJitterUnderrunReductionAger(int jitterUnderrunReductionAger) {
            this.jitterUnderrunReductionAger = jitterUnderrunReductionAger;
        }
        public void setJitterUnderrunReductionThresholdMs(int jitterUnderrunReductionThresholdMs) {
            this.jitterUnderrunReductionThresholdMs = jitterUnderrunReductionThresholdMs;
        }
        public void setLatePacketSequenceRange(int latePacketSequenceRange) {
            this.latePacketSequenceRange = latePacketSequenceRange;
        }
        public void setLatePacketTimestampRangeMs(int latePacketTimestampRangeMs) {
            this.latePacketTimestampRangeMs = latePacketTimestampRangeMs;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public void setRtcpPresenceTimeoutMs(int rtcpPresenceTimeoutMs) {
            this.rtcpPresenceTimeoutMs = rtcpPresenceTimeoutMs;
        }

        public void setZombieLifetimeMs(int zombieLifetimeMs) {
            this.zombieLifetimeMs = zombieLifetimeMs;
        }
    }

    /**
     * Default interface name; setDefaultNic stores any string, including null, without checking
     * it.
     */
    private String defaultNic = "wlan0";
    private int multicastRejoinSecs = 8;
    private int rallypointRtTestIntervalMs = 60000;
    private boolean logRtpJitterBufferStats = false;
    private boolean preventMulticastFailover = false;
    /**
     * Created at construction so getRtpProfile returns a profile on a fresh instance;
     * setRtpProfile can still replace it with null.
     */
    private RtpProfile rtpProfile = new RtpProfile();
    /**
     * Defaults to 4; what each number means is decided by whoever reads it, not here.
     */
    private int addressResolutionPolicy = 4;
    public int getAddressResolutionPolicy() {
        return addressResolutionPolicy;
    }
    public String getDefaultNic() {
        return defaultNic;
    }
    public int getMulticastRejoinSecs() {
        return multicastRejoinSecs;
    }
    public int getRallypointRtTestIntervalMs() {
        return rallypointRtTestIntervalMs;
    }
    /**
     * Returns the stored profile itself, not a copy, so setters called on the result change this
     * configuration directly.
     */
    public RtpProfile getRtpProfile() {
        return rtpProfile;
    }
    public boolean isLogRtpJitterBufferStats() {
        return logRtpJitterBufferStats;
    }
    public boolean isPreventMulticastFailover() {
        return preventMulticastFailover;
    }
    public void setAddressResolutionPolicy(int addressResolutionPolicy) {
        this.addressResolutionPolicy = addressResolutionPolicy;
    }
    public void setDefaultNic(String defaultNic) {
        this.defaultNic = defaultNic;
    }

    public void setLogRtpJitterBufferStats(boolean logRtpJitterBufferStats) {
        this.logRtpJitterBufferStats = logRtpJitterBufferStats;
    }

    public void setMulticastRejoinSecs(int multicastRejoinSecs) {
        this.multicastRejoinSecs = multicastRejoinSecs;
    }

    public void setPreventMulticastFailover(boolean preventMulticastFailover) {
        this.preventMulticastFailover = preventMulticastFailover;
    }

    public void setRallypointRtTestIntervalMs(int rallypointRtTestIntervalMs) {
        this.rallypointRtTestIntervalMs = rallypointRtTestIntervalMs;
    }

    /**
     * Keeps the reference as given, so later edits to the passed profile also show through this
     * object.
     */
    public void setRtpProfile(RtpProfile rtpProfile) {
        this.rtpProfile = rtpProfile;
    }

}
