/*
 * Holds gain-control settings for incoming audio. By default it is enabled, with levels 0 to 255,
 * 25 dB of compression gain, the limiter off, and a 3 dB target. The constructors and setters keep
 * values as given. Nothing ties minLevel to maxLevel, so a minimum above the maximum is stored
 * without complaint.
 */
package com.obbelix.ice.core.data.engine;

public class EngineAudioInputAGC {
    private boolean enabled = true;
    private int minLevel = 0;
    /**
     * The 0 to 255 span is only the default pair. Either end can be changed on its own through
     * setMinLevel or setMaxLevel.
     */
    private int maxLevel = 255;
    private int compressionGainDb = 25;
    private boolean enableLimiter = false;
    private int targetLevelDb = 3;
    public EngineAudioInputAGC() {}
    /**
     * Parameters follow field declaration order. The four ints and two booleans sit next to each
     * other, so swapping minLevel and maxLevel, or compressionGainDb and targetLevelDb, still
     * compiles.
     */
    public EngineAudioInputAGC(boolean enabled,
                               int minLevel,
                               int maxLevel,
                               int compressionGainDb,
                               boolean enableLimiter,
                               int targetLevelDb) {
        this.enabled = enabled;
        this.minLevel = minLevel;
        this.maxLevel = maxLevel;
        this.compressionGainDb = compressionGainDb;
        this.enableLimiter = enableLimiter;
        this.targetLevelDb = targetLevelDb;
    }
    public int getCompressionGainDb() {
        return compressionGainDb;
    }
    public int getMaxLevel() {
        return maxLevel;
    }
    public int getMinLevel() {
        return minLevel;
    }
    public int getTargetLevelDb() {
        return targetLevelDb;
    }
    public boolean isEnableLimiter() {
        return enableLimiter;
    }
    public boolean isEnabled() {
        return enabled;
    }
    public void setCompressionGainDb(int compressionGainDb) {
        this.compressionGainDb = compressionGainDb;
    }
    public void setEnableLimiter(boolean enableLimiter) {
        this.enableLimiter = enableLimiter;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }
    public void setMinLevel(int minLevel) {
        this.minLevel = minLevel;
    }
    public void setTargetLevelDb(int targetLevelDb) {
        this.targetLevelDb = targetLevelDb;
    }
}
