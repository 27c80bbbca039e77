/*
 * Holds the timeline settings for the engine as a mutable bean: an on/off switch, a storage
 * location, limits on storage size, event age and event count, and the grooming and autosave
 * periods. The no-argument constructor fills in fixed defaults. The full constructor and every
 * setter store what they are given without checks, so a null storageRoot or a zero or negative
 * limit passes through unchanged.
 */
package com.obbelix.ice.core.data.engine;

public class EngineTimelines {
    private boolean disableSigningAndVerification;
    private boolean enabled;
    private int autosaveIntervalSecs;
    private int groomingIntervalSecs;
    private int maxEventAgeSecs;
    private int maxEvents;
    private int maxStorageQuotaMb;
    private String storageRoot;

    public EngineTimelines() {
        this.enabled = false;
        // Starts as an empty string rather than null, so getStorageRoot returns null only if null
        // is passed to the full constructor or to setStorageRoot.
        this.storageRoot = "";
        this.maxStorageQuotaMb = 128;
        // 86400 seconds is 24 hours, so by default events are kept for one day.
        this.maxEventAgeSecs = 86400;
        this.maxEvents = 1000;
        this.groomingIntervalSecs = 60;
        // With grooming every 60 s and autosave every 5 s, autosave runs twelve times per grooming
        // period by default.
        this.autosaveIntervalSecs = 5;
        // The flag is a disable switch, so false here means signing and verification stay on.
        this.disableSigningAndVerification = false;
    }

    /**
     * The five int parameters follow a different order than the field declarations, and nothing is
     * validated, so swapping two of them compiles silently and stores the values in the wrong
     * fields.
     */
    public EngineTimelines(boolean enabled, String storageRoot, int maxStorageQuotaMb, int maxEventAgeSecs, int maxEvents, int groomingIntervalSecs, int autosaveIntervalSecs, boolean disableSigningAndVerification) {
        this.enabled = enabled;
        this.storageRoot = storageRoot;
        this.maxStorageQuotaMb = maxStorageQuotaMb;
        this.maxEventAgeSecs = maxEventAgeSecs;
        this.maxEvents = maxEvents;
        this.groomingIntervalSecs = groomingIntervalSecs;
        this.autosaveIntervalSecs = autosaveIntervalSecs;
        this.disableSigningAndVerification = disableSigningAndVerification;
    }

    public int getAutosaveIntervalSecs() {
        return autosaveIntervalSecs;
    }

    public int getGroomingIntervalSecs() {
        return groomingIntervalSecs;
    }

    public int getMaxEventAgeSecs() {
        return maxEventAgeSecs;
    }

    public int getMaxEvents() {
        return maxEvents;
    }

    public int getMaxStorageQuotaMb() {
        return maxStorageQuotaMb;
    }

    public String getStorageRoot() {
        return storageRoot;
    }

    public boolean isDisableSigningAndVerification() {
        return disableSigningAndVerification;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAutosaveIntervalSecs(int autosaveIntervalSecs) {
        this.autosaveIntervalSecs = autosaveIntervalSecs;
    }

    public void setDisableSigningAndVerification(boolean disableSigningAndVerification) {
        this.disableSigningAndVerification = disableSigningAndVerification;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setGroomingIntervalSecs(int groomingIntervalSecs) {
        this.groomingIntervalSecs = groomingIntervalSecs;
    }

    public void setMaxEventAgeSecs(int maxEventAgeSecs) {
        this.maxEventAgeSecs = maxEventAgeSecs;
    }

    public void setMaxEvents(int maxEvents) {
        this.maxEvents = maxEvents;
    }

    public void setMaxStorageQuotaMb(int maxStorageQuotaMb) {
        this.maxStorageQuotaMb = maxStorageQuotaMb;
    }

    public void setStorageRoot(String storageRoot) {
        this.storageRoot = storageRoot;
    }
}
