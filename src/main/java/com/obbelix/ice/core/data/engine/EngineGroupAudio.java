/*
 * Holds four integer audio settings for a group: an input device id and gain, and an output device
 * id and gain. Both constructors only store values and do no range checks. The no-argument
 * constructor sets all four to 0, and the setters change one value each.
 */
package com.obbelix.ice.core.data.engine;

public class EngineGroupAudio {

    private int inputId;
    private int inputGain;
    private int outputId;
    private int outputGain;

    public EngineGroupAudio() {
        this.inputId = 0;
        this.inputGain = 0;
        this.outputId = 0;
        this.outputGain = 0;
    }

    public EngineGroupAudio(int inputId, int inputGain, int outputId, int outputGain) {
        this.inputId = inputId;
        this.inputGain = inputGain;
        this.outputId = outputId;
        this.outputGain = outputGain;
    }

    public int getInputGain() {
        return inputGain;
    }

    public int getInputId() {
        return inputId;
    }

    public int getOutputGain() {
        return outputGain;
    }

    public int getOutputId() {
        return outputId;
    }

    public void setInputGain(int inputGain) {
        this.inputGain = inputGain;
    }

    public void setInputId(int inputId) {
        this.inputId = inputId;
    }

    public void setOutputGain(int outputGain) {
        this.outputGain = outputGain;
    }

    public void setOutputId(int outputId) {
        this.outputId = outputId;
    }
}
