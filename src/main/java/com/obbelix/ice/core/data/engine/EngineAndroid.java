/*
 * Holds seven integer audio settings for the Android side, each starting at a fixed default:
 * engineMode 1, api 0, contentType 1, inputPreset 7, performanceMode 12, sharingMode 0, usage 2.
 * The class attaches no meaning to these numbers. Its only constructor keeps the defaults, and the
 * setters overwrite values one by one without validation.
 */
package com.obbelix.ice.core.data.engine;

public class EngineAndroid {
    private int engineMode = 1;
    private int api = 0;
    private int contentType = 1;
    private int inputPreset = 7;
    private int performanceMode = 12;
    private int sharingMode = 0;
    private int usage = 2;

    public EngineAndroid() {}

    public int getApi() {
        return api;
    }

    public int getContentType() {
        return contentType;
    }

    public int getEngineMode() {
        return engineMode;
    }

    public int getInputPreset() {
        return inputPreset;
    }

    public int getPerformanceMode() {
        return performanceMode;
    }

    public int getSharingMode() {
        return sharingMode;
    }

    public int getUsage() {
        return usage;
    }

    public void setApi(int api) {
        this.api = api;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setEngineMode(int engineMode) {
        this.engineMode = engineMode;
    }

    public void setInputPreset(int inputPreset) {
        this.inputPreset = inputPreset;
    }

    public void setPerformanceMode(int performanceMode) {
        this.performanceMode = performanceMode;
    }

    public void setSharingMode(int sharingMode) {
        this.sharingMode = sharingMode;
    }

    public void setUsage(int usage) {
        this.usage = usage;
    }
}
