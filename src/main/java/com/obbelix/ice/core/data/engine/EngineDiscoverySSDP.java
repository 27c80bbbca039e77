/*
 * Holds the SSDP discovery settings: an enabled flag, an age timeout in milliseconds, an array of
 * search terms and an EngineAddress. The no-argument constructor gives a disabled instance with a
 * 30000 ms (30 second) timeout, an empty array and a fresh address.
 */
package com.obbelix.ice.core.data.engine;

public class EngineDiscoverySSDP {

    private boolean enabled;
    private int ageTimeoutMs;
    private String[] searchTerms;
    private EngineAddress address;

    public EngineDiscoverySSDP() {
        this.enabled = false;
        this.ageTimeoutMs = 30000;
        // An empty array rather than null, so callers can loop over getSearchTerms without a null
        // check; the getter hands back this same array, so changes made to it show up here.
        this.searchTerms = new String[0];
        this.address = new EngineAddress();
    }

    public EngineDiscoverySSDP(boolean enabled, int ageTimeoutMs, String[] searchTerms, EngineAddress address) {
        this.enabled = enabled;
        this.ageTimeoutMs = ageTimeoutMs;
        this.searchTerms = searchTerms;
        this.address = address;
    }

    public EngineAddress getAddress() {
        return address;
    }

    public int getAgeTimeoutMs() {
        return ageTimeoutMs;
    }

    public String[] getSearchTerms() {
        return searchTerms;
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

    public void setSearchTerms(String[] searchTerms) {
        this.searchTerms = searchTerms;
    }
}
