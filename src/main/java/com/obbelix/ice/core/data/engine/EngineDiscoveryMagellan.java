/*
 * Holds the Magellan discovery settings: an enabled flag, an EngineCertificate and an EngineTLS
 * block. The no-argument constructor starts disabled and creates both nested objects, so its
 * getters return non-null values until a setter or the full constructor supplies null.
 */
package com.obbelix.ice.core.data.engine;

public class EngineDiscoveryMagellan {

    private boolean enabled;
    private EngineCertificate security;
    private EngineTLS tls;

    public EngineDiscoveryMagellan() {
        this.enabled = false;
        this.security = new EngineCertificate();
        this.tls = new EngineTLS();
    }

    public EngineDiscoveryMagellan(boolean enabled, EngineCertificate security, EngineTLS tls) {
        this.enabled = enabled;
        this.security = security;
        this.tls = tls;
    }

    public EngineCertificate getSecurity() {
        return security;
    }

    public EngineTLS getTls() {
        return tls;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSecurity(EngineCertificate security) {
        this.security = security;
    }

    public void setTls(EngineTLS tls) {
        this.tls = tls;
    }
}
