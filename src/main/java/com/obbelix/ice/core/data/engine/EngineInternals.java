/*
 * Holds the engine's internal tuning values as a mutable bean, with every default set in the
 * no-arg constructor. A nested WatchdogSettings bean carries its own defaults and hangs off the
 * outer object. The getters return the stored fields and the setters store whatever they are
 * given, with no range or null checks, so any limits on these values have to be enforced by the
 * code that reads them.
 */
package com.obbelix.ice.core.data.engine;

/**
 * Engine internal settings.
 */
public class EngineInternals {
    /**
     * Created in the constructor so a new instance never starts with null here, but
     * setWatchdogSettings can replace it with any object, including null.
     */
    private WatchdogSettings watchdogSettings;
    /**
     * Defaults to 1000 in the constructor.
     */
    private int housekeeperIntervalMs;

    /**
     * Maximum transmit time (sec).
     */
    private int maxTxSecs;
    /**
     * Like maxTxSecs, this defaults to 0.
     */
    private int maxRxSecs;
    private int logTaskQueueStatsIntervalMs;
    private boolean enableLazySpeakerClosure;
    private int uriStreamingIntervalMs;
    /**
     * A plain int whose meaning is not decoded here; it defaults to 0 and the setter stores any
     * value.
     */
    private int rpClusterStrategy;
    private int rpClusterRolloverSecs;
    private int rtpExpirationCheckIntervalMs;
    private int rpConnectionTimeoutSecs;
    private int stickyTidHangSecs;
    private int delayedMicrophoneClosureSecs;


    /**
     * Sets every default in one place, so a field added to this class needs its default here.
     * Examples: housekeeperIntervalMs 1000, uriStreamingIntervalMs 60,
     * rtpExpirationCheckIntervalMs 250, rpConnectionTimeoutSecs 5, and 10 for both
     * rpClusterRolloverSecs and stickyTidHangSecs.
     */
    public EngineInternals() {
        watchdogSettings = new WatchdogSettings();
        housekeeperIntervalMs = 1000;
        maxTxSecs = 0;
        maxRxSecs = 0;
        logTaskQueueStatsIntervalMs = 0;
        enableLazySpeakerClosure = false;
        uriStreamingIntervalMs = 60;
        rpClusterStrategy = 0;
        rpClusterRolloverSecs = 10;
        rtpExpirationCheckIntervalMs = 250;
        rpConnectionTimeoutSecs = 5;
        stickyTidHangSecs = 10;
        delayedMicrophoneClosureSecs = 0;
    }

    public int getDelayedMicrophoneClosureSecs() {
        return delayedMicrophoneClosureSecs;
    }

    public int getHousekeeperIntervalMs() {
        return housekeeperIntervalMs;
    }

    public int getLogTaskQueueStatsIntervalMs() {
        return logTaskQueueStatsIntervalMs;
    }

    public int getMaxRxSecs() {
        return maxRxSecs;
    }

    public int getMaxTxSecs() {
        return maxTxSecs;
    }

    public int getRpClusterRolloverSecs() {
        return rpClusterRolloverSecs;
    }

    public int getRpClusterStrategy() {
        return rpClusterStrategy;
    }

    public int getRpConnectionTimeoutSecs() {
        return rpConnectionTimeoutSecs;
    }

    public int getRtpExpirationCheckIntervalMs() {
        return rtpExpirationCheckIntervalMs;
    }

    public int getStickyTidHangSecs() {
        return stickyTidHangSecs;
    }

    public int getUriStreamingIntervalMs() {
        return uriStreamingIntervalMs;
    }

    /**
     * Returns the stored instance rather than a copy, so changes made through it alter this
     * object's settings.
     */
    public WatchdogSettings getWatchdogSettings() {
        return watchdogSettings;
    }

    public boolean isEnableLazySpeakerClosure() {
        return enableLazySpeakerClosure;
    }

    public void setDelayedMicrophoneClosureSecs(int delayedMicrophoneClosureSecs) {
        this.delayedMicrophoneClosureSecs = delayedMicrophoneClosureSecs;
    }

    public void setEnableLazySpeakerClosure(boolean enableLazySpeakerClosure) {
        this.enableLazySpeakerClosure = enableLazySpeakerClosure;
    }

    public void setHousekeeperIntervalMs(int housekeeperIntervalMs) {
        this.housekeeperIntervalMs = housekeeperIntervalMs;
    }

    public void setLogTaskQueueStatsIntervalMs(int logTaskQueueStatsIntervalMs) {
        this.logTaskQueueStatsIntervalMs = logTaskQueueStatsIntervalMs;
    }

    public void setMaxRxSecs(int maxRxSecs) {
        this.maxRxSecs = maxRxSecs;
    }

    public void setMaxTxSecs(int maxTxSecs) {
        this.maxTxSecs = maxTxSecs;
    }

    public void setRpClusterRolloverSecs(int rpClusterRolloverSecs) {
        this.rpClusterRolloverSecs = rpClusterRolloverSecs;
    }

    public void setRpClusterStrategy(int rpClusterStrategy) {
        this.rpClusterStrategy = rpClusterStrategy;
    }

    public void setRpConnectionTimeoutSecs(int rpConnectionTimeoutSecs) {
        this.rpConnectionTimeoutSecs = rpConnectionTimeoutSecs;
    }

    public void setRtpExpirationCheckIntervalMs(int rtpExpirationCheckIntervalMs) {
        this.rtpExpirationCheckIntervalMs = rtpExpirationCheckIntervalMs;
    }

    public void setStickyTidHangSecs(int stickyTidHangSecs) {
        this.stickyTidHangSecs = stickyTidHangSecs;
    }

    public void setUriStreamingIntervalMs(int uriStreamingIntervalMs) {
        this.uriStreamingIntervalMs = uriStreamingIntervalMs;
    }

    /**
     * Replaces the whole nested object. After setWatchdogSettings(null), getWatchdogSettings
     * returns null.
     */
    public void setWatchdogSettings(WatchdogSettings watchdogSettings) {
        this.watchdogSettings = watchdogSettings;
    }

    /**
     * Watchdog values kept as their own bean so they can be built with either constructor or
     * replaced as a unit through the outer setter.
     */
    public static class WatchdogSettings {
        private boolean enabled;
        private int intervalMs;
        private int hangDetectionMs;
        private boolean abortOnHang;
        private int slowExecutionThresholdMs;

        /**
         * Defaults: enabled, intervalMs 40000, hangDetectionMs 30000, abortOnHang on,
         * slowExecutionThresholdMs 100.
         */
        public WatchdogSettings() {
            enabled = true;
            intervalMs = 40000;
            hangDetectionMs = 30000;
            abortOnHang = true;
            slowExecutionThresholdMs = 100;
        }

        /**
         * Stores all five values exactly as passed, with no ordering or range check between
         * intervalMs and hangDetectionMs.
         */
        public WatchdogSettings(boolean enabled, int intervalMs, int hangDetectionMs, boolean abortOnHang, int slowExecutionThresholdMs) {
            this.enabled = enabled;
            this.intervalMs = intervalMs;
            this.hangDetectionMs = hangDetectionMs;
            this.abortOnHang = abortOnHang;
            this.slowExecutionThresholdMs = slowExecutionThresholdMs;
        }

        public int getHangDetectionMs() {
            return hangDetectionMs;
        }

        public int getIntervalMs() {
            return intervalMs;
        }

        public int getSlowExecutionThresholdMs() {
            return slowExecutionThresholdMs;
        }

        public boolean isAbortOnHang() {
            return abortOnHang;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setAbortOnHang(boolean abortOnHang) {
            this.abortOnHang = abortOnHang;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setHangDetectionMs(int hangDetectionMs) {
            this.hangDetectionMs = hangDetectionMs;
        }

        public void setIntervalMs(int intervalMs) {
            this.intervalMs = intervalMs;
        }

        public void setSlowExecutionThresholdMs(int slowExecutionThresholdMs) {
            this.slowExecutionThresholdMs = slowExecutionThresholdMs;
        }
    }
}
