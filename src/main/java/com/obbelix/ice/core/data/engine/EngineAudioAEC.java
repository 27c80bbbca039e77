/*
 * Holds echo-cancellation settings: an on/off switch, an integer mode, a cng flag, and a speaker
 * tail length in milliseconds. By default cancellation is enabled, mode is 0, cng is off, and the
 * tail is 60 ms. Values are stored unchecked by the constructor and the setters.
 */
package com.obbelix.ice.core.data.engine;

public class EngineAudioAEC {
    private boolean enabled = true;
    private int mode = 0;
    private boolean cng = false;
    private int speakerTailMs = 60;
    public EngineAudioAEC() {}
    /**
     * Arguments map one-to-one onto the fields, in declaration order.
     */
    public EngineAudioAEC(boolean enabled, int mode, boolean cng, int speakerTailMs) {
        this.enabled = enabled;
        this.mode = mode;
        this.cng = cng;
        this.speakerTailMs = speakerTailMs;
    }
    public int getMode() {
        return mode;
    }
    public int getSpeakerTailMs() {
        return speakerTailMs;
    }
    public boolean isCng() {
        return cng;
    }
    public boolean isEnabled() {
        return enabled;
    }
    public void setCng(boolean cng) {
        this.cng = cng;
    }
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }
    public void setSpeakerTailMs(int speakerTailMs) {
        this.speakerTailMs = speakerTailMs;
    }
}
