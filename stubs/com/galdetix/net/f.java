// Stand-in of the map host: its certificate store, kept in memory by type.
package com.galdetix.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class f {

    private static final Map<String, byte[]> certificates = new ConcurrentHashMap<>();

    /** Saves the certificate of the type. */
    public static void a(String type, byte[] data) {
        certificates.put(type, data);
    }

    /** The certificate of the type, or null. */
    public static byte[] b(String type) {
        return certificates.get(type);
    }

    /** Deletes the certificate of the type. */
    public static void c(String type) {
        certificates.remove(type);
    }
}
