/*
 * Holds the length of a timeline event's audio as a millisecond value and a sample count, both
 * zero by default.
 */
package com.obbelix.ice.core.data.engine;

public class EngineGroupTimelineAudio {
    private double ms = 0;
    private long samples = 0;

    public double getMs() {
        return ms;
    }

    public long getSamples() {
        return samples;
    }

    public void setMs(double ms) {
        this.ms = ms;
    }

    public void setSamples(long samples) {
        this.samples = samples;
    }
}
