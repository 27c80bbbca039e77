/*
 * Holds the engine's own certificate and an array of CA certificate strings. The no-argument
 * constructor creates a default certificate, but caCertificates starts null under both
 * constructors, so readers must handle null.
 */
package com.obbelix.ice.core.data.engine;

public class EngineSecurity {
    private EngineCertificate certificate;
    private String[] caCertificates;

    public EngineSecurity() {
        certificate = new EngineCertificate();
    }

    public EngineSecurity(EngineCertificate certificate) {
        this.certificate = certificate;
    }

    public String[] getCaCertificates() {
        return caCertificates;
    }

    public EngineCertificate getCertificate() {
        return certificate;
    }

    public void setCaCertificates(String[] caCertificates) {
        this.caCertificates = caCertificates;
    }

    public void setCertificate(EngineCertificate certificate) {
        this.certificate = certificate;
    }
}
