/*
 * Holds CA certificate strings. The no-argument constructor gives an empty array rather than null,
 * while the other constructor stores the array it is given.
 */
package com.obbelix.ice.core.data.engine;

public class EngineTLS {
    private String[] caCertificates;

    public EngineTLS() {
        caCertificates = new String[0];
    }

    public EngineTLS(String[] caCertificates) {
        this.caCertificates = caCertificates;
    }

    public String[] getCaCertificates() {
        return caCertificates;
    }
    public void setCaCertificates(String[] caCertificates) {
        this.caCertificates = caCertificates;
    }
}
