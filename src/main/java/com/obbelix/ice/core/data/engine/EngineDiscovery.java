package com.obbelix.ice.core.data.engine;

/**
 * Engine discovery parameter container.
 * Each subsection (SSDP, Cistech, Trellisware, Magellan) holds the settings
 * of one discovery mechanism.
 */
public class EngineDiscovery {
    /**
     * Each reference starts out null and is set by whichever constructor runs.
     */
    private EngineDiscoverySSDP ssdp;
    private EngineDiscoveryCistech cistech;
    private EngineDiscoveryTrellisware trellisware;
    private EngineDiscoveryMagellan magellan;

    /**
     * Builds a default settings object for every subsection, so each getter returns a usable
     * object without null checks.
     */
    public EngineDiscovery() {
        ssdp = new EngineDiscoverySSDP();
        cistech = new EngineDiscoveryCistech();
        trellisware = new EngineDiscoveryTrellisware();
        magellan = new EngineDiscoveryMagellan();
    }

    /**
     * Stores the four objects passed in without copying or null checks. Changes the caller later
     * makes to those objects are therefore visible through this instance, and a null argument
     * leaves that subsection null.
     */
    public EngineDiscovery(EngineDiscoverySSDP ssdp,
                           EngineDiscoveryCistech cistech,
                           EngineDiscoveryTrellisware trellisware,
                           EngineDiscoveryMagellan magellan) {
        this.ssdp = ssdp;
        this.cistech = cistech;
        this.trellisware = trellisware;
        this.magellan = magellan;
    }

    public EngineDiscoveryCistech getCistech() {
        return cistech;
    }

    public EngineDiscoveryMagellan getMagellan() {
        return magellan;
    }

    public EngineDiscoverySSDP getSsdp() {
        return ssdp;
    }

    public EngineDiscoveryTrellisware getTrellisware() {
        return trellisware;
    }

    /**
     * Like the other setters, this replaces the subsection object as a whole instead of merging
     * fields, and accepts null.
     */
    public void setCistech(EngineDiscoveryCistech cistech) {
        this.cistech = cistech;
    }

    public void setMagellan(EngineDiscoveryMagellan magellan) {
        this.magellan = magellan;
    }

    public void setSsdp(EngineDiscoverySSDP ssdp) {
        this.ssdp = ssdp;
    }

    public void setTrellisware(EngineDiscoveryTrellisware trellisware) {
        this.trellisware = trellisware;
    }
}
