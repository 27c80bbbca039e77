// Stand-in of the map host: reads a certificate of the host's store with its password.
package com.galdetix.comms.app;

import com.galdetix.net.AtakAuthenticationCredentials;
import com.galdetix.net.AtakAuthenticationDatabase;

public class d {

    /** The certificate of the type with the password of the password type, or null. */
    public static e a(String certType, String passwordType) {
        byte[] cert = com.galdetix.net.f.b(certType);
        if (cert == null)
            return null;
        AtakAuthenticationCredentials c = AtakAuthenticationDatabase.getCredentials(passwordType);
        return new e(cert, c == null ? null : c.password);
    }
}
