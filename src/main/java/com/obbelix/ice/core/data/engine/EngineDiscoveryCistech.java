/*
 * Holds the settings for the Cistech discovery mechanism: an enabled flag, an age timeout in
 * milliseconds and an EngineAddress. The no-argument constructor gives a disabled instance with a
 * 10000 ms timeout and a fresh address, while the full constructor stores whatever it is given,
 * including null.
 */
package com.obbelix.ice.core.data.engine;

public class EngineDiscoveryCistech {

    private boolean enabled;
    private int ageTimeoutMs;
    private EngineAddress address;

    public EngineDiscoveryCistech() {
        this.enabled = false;
        // Default age timeout of 10000 ms, which is 10 seconds; the SSDP settings use 30000 ms
        // instead.
        this.ageTimeoutMs = 10000;
        this.address = new EngineAddress();
    }

    public EngineDiscoveryCistech(boolean enabled, int ageTimeoutMs, EngineAddress address) {
        this.enabled = enabled;
        this.ageTimeoutMs = ageTimeoutMs;
        this.address = address;
    }

    public EngineAddress getAddress() {
        return address;
    }

    public int getAgeTimeoutMs() {
        return ageTimeoutMs;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setAddress(EngineAddress address) {
        this.address = address;
    }

    public void setAgeTimeoutMs(int ageTimeoutMs) {
        this.ageTimeoutMs = ageTimeoutMs;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
