package com.obbelix.ice.core.data.engine;

/**
 * Turns the engine's Trellisware discovery on or off. Off by default.
 */
public class EngineDiscoveryTrellisware {

    private boolean enabled;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
