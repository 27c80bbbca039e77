/*
 * Per-group timeline settings: enabled by default, a 30000 ms audio cap and no recording.
 * EngineGroupExtended's no-argument constructor uses the default form.
 */
package com.obbelix.ice.core.data.engine;

public class EngineGroupTimelineConfig {
    private boolean enabled = true;
    private int maxAudioTimeMs = 30000;
    private boolean recordAudio = false;

    /**
     * Values are stored as given, with no check on maxAudioTimeMs.
     */
    public EngineGroupTimelineConfig(boolean enabled, int maxAudioTimeMs, boolean recordAudio) {
        this.enabled = enabled;
        this.maxAudioTimeMs = maxAudioTimeMs;
        this.recordAudio = recordAudio;
    }

    public EngineGroupTimelineConfig() {
    }

    public int getMaxAudioTimeMs() {
        return maxAudioTimeMs;
    }

    public boolean isEnabled() {
        return enabled;
    }
    public boolean isRecordAudio() {
        return recordAudio;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMaxAudioTimeMs(int maxAudioTimeMs) {
        this.maxAudioTimeMs = maxAudioTimeMs;
    }

    public void setRecordAudio(boolean recordAudio) {
        this.recordAudio = recordAudio;
    }
}
