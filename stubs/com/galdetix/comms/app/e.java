// Stand-in of the map host: a certificate of the host's store with its password.
package com.galdetix.comms.app;

public class e {

    private final byte[] certificate;
    private final String password;

    e(byte[] certificate, String password) {
        this.certificate = certificate;
        this.password = password;
    }

    /** The certificate's bytes. */
    public byte[] a() {
        return certificate;
    }

    /** The password. */
    public String b() {
        return password;
    }
}
