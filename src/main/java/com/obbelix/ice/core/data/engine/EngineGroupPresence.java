/*
 * Holds a group's presence settings. The defaults are format 1, a 30-second interval, listen-only
 * and force-on-audio-transmit off, and reduce-immediacy on. EngineGroupExtended copies an instance
 * through the five-argument constructor so all fields carry over.
 */
package com.obbelix.ice.core.data.engine;

public class EngineGroupPresence  {
    private int format = 1;
    private int intervalSecs = 30;
    private boolean  listenOnly = false;
    private boolean forceOnAudioTransmit = false;
    private boolean reduceImmediacy = true;

    public EngineGroupPresence() {
    }

    /**
     * This form always sets reduceImmediacy to true, matching the field default; use the
     * five-argument form or setReduceImmediacy to turn it off.
     */
    public EngineGroupPresence(int format, int intervalSecs, boolean listenOnly, boolean forceOnAudioTransmit) {
        this.format = format;
        this.intervalSecs = intervalSecs;
        this.listenOnly = listenOnly;
        this.forceOnAudioTransmit = forceOnAudioTransmit;
        this.reduceImmediacy = true;
    }
    /**
     * Stores every value as given, without range checks on format or intervalSecs.
     */
    public EngineGroupPresence(int format, int intervalSecs, boolean listenOnly, boolean forceOnAudioTransmit, boolean reduceImmediacy) {
        this.format = format;
        this.intervalSecs = intervalSecs;
        this.listenOnly = listenOnly;
        this.forceOnAudioTransmit = forceOnAudioTransmit;
        this.reduceImmediacy = reduceImmediacy;
    }

    public int getFormat() {
        return format;
    }

    public int getIntervalSecs() {
        return intervalSecs;
    }

    public boolean isForceOnAudioTransmit() {
        return forceOnAudioTransmit;
    }

    public boolean isListenOnly() {
        return listenOnly;
    }

    public boolean isReduceImmediacy() {
        return reduceImmediacy;
    }

    public void setForceOnAudioTransmit(boolean forceOnAudioTransmit) {
        this.forceOnAudioTransmit = forceOnAudioTransmit;
    }

    public void setFormat(int format) {
        this.format = format;
    }

    public void setIntervalSecs(int intervalSecs) {
        this.intervalSecs = intervalSecs;
    }

    public void setListenOnly(boolean listenOnly) {
        this.listenOnly = listenOnly;
    }

    public void setReduceImmediacy(boolean reduceImmediacy) {
        this.reduceImmediacy = reduceImmediacy;
    }
}
