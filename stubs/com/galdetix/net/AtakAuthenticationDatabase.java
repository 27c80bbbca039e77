// Stand-in of the map host: the host's credentials, kept in memory by type. The store starts
// empty; the host's password entry (PanPasswordPreference) saves into it.
package com.galdetix.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AtakAuthenticationDatabase {

    private static final Map<String, AtakAuthenticationCredentials> credentials = new ConcurrentHashMap<>();

    /** The credentials of the type, or null. */
    public static AtakAuthenticationCredentials getCredentials(String type) {
        return credentials.get(type);
    }

    /** Keeps the password as the credentials of the type. */
    public static void saveCredentials(String type, String password) {
        AtakAuthenticationCredentials c = new AtakAuthenticationCredentials();
        c.password = password;
        credentials.put(type, c);
    }

    public static void delete(String type) {
        credentials.remove(type);
    }
}
