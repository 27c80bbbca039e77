/*
 * Collects the engine's configuration sections into one mutable object: a data directory path plus
 * internals, timelines, database, licensing, feature set, networking, audio, security, discovery
 * and logging. The no-argument constructor builds a fresh default instance of each section, while
 * the full constructor and the setters store whatever references they are given, nulls included.
 * Getters return those same references rather than copies, so changing a section through a getter
 * changes the policy itself, and sharing one section object between two policies shares its state.
 */
package com.obbelix.ice.core.data.engine;

import com.galdetix.android.icet.data.license.EngineFeatureSet;

public class EnginePolicy {

    private String dataDirectory;
    private EngineInternals internals;
    private EngineTimelines timelines;
    private EngineDatabase database;
    private EngineLicensing licensing;
    private EngineFeatureSet featureset;
    private EngineNetworking networking;
    private EngineAudio audio;
    private EngineSecurity security;
    private EngineDiscovery discovery;
    private EngineLogging logging;

    /**
     * Every section except dataDirectory gets a new default object here; dataDirectory stays null
     * on this path until setDataDirectory supplies a value.
     */
    public EnginePolicy() {
        dataDirectory = dataDirectory;
        internals = new EngineInternals();
        timelines = new EngineTimelines();
        database = new EngineDatabase();
        licensing = new EngineLicensing();
        featureset = new EngineFeatureSet();
        networking = new EngineNetworking();
        audio = new EngineAudio();
        security = new EngineSecurity();
        discovery = new EngineDiscovery();
        logging = new EngineLogging();
    }

    /**
     * Takes eleven values in field order and stores each reference as is, with no copying and no
     * null checks, so a section passed as null makes its getter return null.
     */
    public EnginePolicy(String dataDirectory, EngineInternals internals, EngineTimelines timelines, EngineDatabase database, EngineLicensing licensing, EngineFeatureSet featureset, EngineNetworking networking, EngineAudio audio, EngineSecurity security, EngineDiscovery discovery, EngineLogging logging) {
        this.dataDirectory = dataDirectory;
        this.internals = internals;
        this.timelines = timelines;
        this.database = database;
        this.licensing = licensing;
        this.featureset = featureset;
        this.networking = networking;
        this.audio = audio;
        this.security = security;
        this.discovery = discovery;
        this.logging = logging;
    }

    public EngineAudio getAudio() {
        return audio;
    }

    public String getDataDirectory() {
        return dataDirectory;
    }

    public EngineDatabase getDatabase() {
        return database;
    }

    public EngineDiscovery getDiscovery() {
        return discovery;
    }

    public EngineFeatureSet getFeatureset() {
        return featureset;
    }

    public EngineInternals getInternals() {
        return internals;
    }

    public EngineLicensing getLicensing() {
        return licensing;
    }

    public EngineLogging getLogging() {
        return logging;
    }

    public EngineNetworking getNetworking() {
        return networking;
    }

    public EngineSecurity getSecurity() {
        return security;
    }

    public EngineTimelines getTimelines() {
        return timelines;
    }

    public void setAudio(EngineAudio audio) {
        this.audio = audio;
    }

    public void setDataDirectory(String dataDirectory) {
        this.dataDirectory = dataDirectory;
    }

    public void setDatabase(EngineDatabase database) {
        this.database = database;
    }

    public void setDiscovery(EngineDiscovery discovery) {
        this.discovery = discovery;
    }

    public void setFeatureset(EngineFeatureSet featureset) {
        this.featureset = featureset;
    }

    public void setInternals(EngineInternals internals) {
        this.internals = internals;
    }

    public void setLicensing(EngineLicensing licensing) {
        this.licensing = licensing;
    }

    public void setLogging(EngineLogging logging) {
        this.logging = logging;
    }

    public void setNetworking(EngineNetworking networking) {
        this.networking = networking;
    }

    public void setSecurity(EngineSecurity security) {
        this.security = security;
    }

    public void setTimelines(EngineTimelines timelines) {
        this.timelines = timelines;
    }
}
