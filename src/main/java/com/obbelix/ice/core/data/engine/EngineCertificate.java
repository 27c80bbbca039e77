package com.obbelix.ice.core.data.engine;

/**
 * A certificate and its private key, each as the engine takes it (PEM text or a cert-store element
 * id). Both start empty.
 */
public class EngineCertificate {

    private String certificate;
    private String key;

    public EngineCertificate() {
        this.certificate = "";
        this.key = "";
    }

    public String getCertificate() {
        return certificate;
    }

    public String getKey() {
        return key;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
