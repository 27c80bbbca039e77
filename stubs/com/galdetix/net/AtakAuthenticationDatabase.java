// Stand-in of the map host: the host's credentials, kept in memory by type. The stand-in has no
// screen to enter credentials, so the store starts empty.
package com.galdetix.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AtakAuthenticationDatabase {

    private static final Map<String, AtakAuthenticationCredentials> credentials = new ConcurrentHashMap<>();

    /** The credentials of the type, or null. */
    public static AtakAuthenticationCredentials getCredentials(String type) {
        return credentials.get(type);
    }

    public static void delete(String type) {
        credentials.remove(type);
    }
}
