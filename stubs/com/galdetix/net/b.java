// Stand-in of the map host: access to its credentials (AtakAuthenticationDatabase).
package com.galdetix.net;

public class b {

    /** The credentials of the type, or null. */
    public static AtakAuthenticationCredentials b(String type) {
        return AtakAuthenticationDatabase.getCredentials(type);
    }

    /** Deletes the credentials of the type for the host. */
    public static void b(String type, String host) {
        AtakAuthenticationDatabase.delete(type);
    }
}
