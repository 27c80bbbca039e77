/*
 * Holds the connection settings for one rallypoint: id, host address, certificate and key strings,
 * two timeouts, protocol, path, peer-verification flags, a modified time, a certstore and an sni
 * value. The two constructors give different defaults, so choosing one changes behaviour: both set
 * verifyPeer to true, but only the full constructor allows self-signed certificates. id, modified,
 * certstore and sni stay null until set, whichever constructor is used.
 */
package com.obbelix.ice.core.data.engine;

public class EngineRallypoint {
    private String id;
    private EngineAddress host;
    private String certificate;
    private String certificateKey;
    private int transactionTimeoutMs;
    private int connectionTimeoutSecs;
    /**
     * Boxed, so it can be null; the no-argument constructor leaves it unset.
     */
    private Integer protocol;
    private String path;
    private boolean verifyPeer;
    private boolean allowSelfSignedCertificates;
    private Long modified;
    private String certstore;
    private String sni;

    /**
     * Timeouts default to 10000 per transaction and 10 per connection, host is a fresh
     * EngineAddress, self-signed certificates are refused, and protocol and path stay null.
     */
    public EngineRallypoint() {
        id = null;
        host = new EngineAddress();
        certificate = null;
        certificateKey = null;
        transactionTimeoutMs = 10000;
        connectionTimeoutSecs = 10;
        verifyPeer = true;
        allowSelfSignedCertificates = false;
    }

    /**
     * Leaves id null and, unlike the no-argument constructor, sets allowSelfSignedCertificates to
     * true; host and the strings are stored exactly as passed.
     */
    public EngineRallypoint(EngineAddress host, String certificate, String certificateKey, int transactionTimeoutMs, int connectionTimeoutSecs, Integer protocol, String path) {
        this.host = host;
        this.certificate = certificate;
        this.certificateKey = certificateKey;
        this.transactionTimeoutMs = transactionTimeoutMs;
        this.connectionTimeoutSecs = connectionTimeoutSecs;
        this.protocol = protocol;
        this.path = path;
        verifyPeer = true;
        allowSelfSignedCertificates = true;

    }

    public String getCertificate() {
        return certificate;
    }

    public String getCertificateKey() {
        return certificateKey;
    }

    public String getCertstore() {
        return certstore;
    }

    public int getConnectionTimeoutSecs() {
        return connectionTimeoutSecs;
    }

    public EngineAddress getHost() {
        return host;
    }

    public String getId() {
        return id;
    }

    /**
     * May return null, since neither constructor sets this value.
     */
    public Long getModified() {
        return modified;
    }

    public String getPath() {
        return path;
    }

    public Integer getProtocol() {
        return protocol;
    }

    public int getTransactionTimeoutMs() {
        return transactionTimeoutMs;
    }

    public boolean isAllowSelfSignedCertificates() {
        return allowSelfSignedCertificates;
    }

    public boolean isVerifyPeer() {
        return verifyPeer;
    }

    public void setAllowSelfSignedCertificates(boolean allowSelfSignedCertificates) {
        this.allowSelfSignedCertificates = allowSelfSignedCertificates;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }

    public void setCertificateKey(String certificateKey) {
        this.certificateKey = certificateKey;
    }

    public void setCertstore(String certstore) {
        this.certstore = certstore;
    }

    public void setConnectionTimeoutSecs(int connectionTimeoutSecs) {
        this.connectionTimeoutSecs = connectionTimeoutSecs;
    }

    public void setHost(EngineAddress host) {
        this.host = host;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModified(Long modified) {
        this.modified = modified;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setProtocol(Integer protocol) {
        this.protocol = protocol;
    }

    public void setSni(String sni) {
        this.sni = sni;
    }

    public void setTransactionTimeoutMs(int transactionTimeoutMs) {
        this.transactionTimeoutMs = transactionTimeoutMs;
    }

    public void setVerifyPeer(boolean verifyPeer) {
        this.verifyPeer = verifyPeer;
    }

}
