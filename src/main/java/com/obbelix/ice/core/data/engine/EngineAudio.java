/*
 * Gathers audio-processing configuration: the internal sample rate and channel count, flags for
 * transmit behaviour and denoising, and nested input AGC, output AGC, echo-cancellation and
 * Android settings. The no-argument constructor builds a default instance of each nested object,
 * so all four getters return non-null values. The ten-argument constructor and the setters store
 * whatever they receive, so nested objects can be shared with the caller or left null.
 */
package com.obbelix.ice.core.data.engine;

public class EngineAudio {
    /**
     * Both AGC fields start as null and are replaced only by the no-argument constructor. The full
     * constructor assigns its own arguments, so the nulls here are never what a reader sees.
     */
    private EngineAudioInputAGC inputAgc = null;
    private EngineAudioOutputAGC outputAgc = null;
    /**
     * Defaults are 8000 for the internal rate and 1 internal channel. The setters accept any int,
     * including zero or negative values.
     */
    private int internalRate = 8000;
    private int internalChannels = 1;
    private boolean allowOutputOnTransmit = false;
    private boolean muteTxOnTx = false;
    private boolean denoiseInput = true;
    private boolean denoiseOutput = true;
    private EngineAudioAEC aec;
    private EngineAndroid android;

    /**
     * Fills every nested settings object, so a default EngineAudio can be read deeply without null
     * checks.
     */
    public EngineAudio() {
        inputAgc = new EngineAudioInputAGC();
        outputAgc = new EngineAudioOutputAGC();
        aec = new EngineAudioAEC();
        android = new EngineAndroid();
    }

    /**
     * The parameter order differs from the field order. muteTxOnTx comes before
     * allowOutputOnTransmit, and the four object arguments follow all the booleans. Because the
     * four booleans are adjacent, swapping two of them still compiles silently.
     */
    public EngineAudio(int internalRate,
                       int internalChannels,
                       boolean muteTxOnTx,
                       boolean allowOutputOnTransmit,
                       boolean denoiseInput,
                       boolean denoiseOutput,
                       EngineAudioInputAGC inputAgc,
                       EngineAudioOutputAGC outputAgc,
                       EngineAudioAEC aec,
                       EngineAndroid android) {
        this.internalRate = internalRate;
        this.internalChannels = internalChannels;
        this.muteTxOnTx = muteTxOnTx;
        this.allowOutputOnTransmit = allowOutputOnTransmit;
        this.denoiseInput = denoiseInput;
        this.denoiseOutput = denoiseOutput;
        this.inputAgc = inputAgc;
        this.outputAgc = outputAgc;
        this.aec = aec;
        this.android = android;
    }

    public EngineAudioAEC getAec() {
        return aec;
    }

    public EngineAndroid getAndroid() {
        return android;
    }

    public EngineAudioInputAGC getInputAgc() {
        return inputAgc;
    }

    public int getInternalChannels() {
        return internalChannels;
    }

    public int getInternalRate() {
        return internalRate;
    }

    public EngineAudioOutputAGC getOutputAgc() {
        return outputAgc;
    }

    public boolean isAllowOutputOnTransmit() {
        return allowOutputOnTransmit;
    }

    public boolean isDenoiseInput() {
        return denoiseInput;
    }

    public boolean isDenoiseOutput() {
        return denoiseOutput;
    }

    public boolean isMuteTxOnTx() {
        return muteTxOnTx;
    }

    public void setAec(EngineAudioAEC aec) {
        this.aec = aec;
    }

    public void setAllowOutputOnTransmit(boolean allowOutputOnTransmit) {
        this.allowOutputOnTransmit = allowOutputOnTransmit;
    }

    public void setAndroid(EngineAndroid android) {
        this.android = android;
    }

    public void setDenoiseInput(boolean denoiseInput) {
        this.denoiseInput = denoiseInput;
    }

    public void setDenoiseOutput(boolean denoiseOutput) {
        this.denoiseOutput = denoiseOutput;
    }

    public void setInputAgc(EngineAudioInputAGC inputAgc) {
        this.inputAgc = inputAgc;
    }

    public void setInternalChannels(int internalChannels) {
        this.internalChannels = internalChannels;
    }

    public void setInternalRate(int internalRate) {
        this.internalRate = internalRate;
    }

    public void setMuteTxOnTx(boolean muteTxOnTx) {
        this.muteTxOnTx = muteTxOnTx;
    }

    public void setOutputAgc(EngineAudioOutputAGC outputAgc) {
        this.outputAgc = outputAgc;
    }
}
