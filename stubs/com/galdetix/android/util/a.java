// Stand-in of the map host: the host's version.
package com.galdetix.android.util;

public class a {

    /** The host's version name. */
    public static String f() {
        return "1.0 ";
    }

    /** The host's build number. */
    public static String g() {
        return "1";
    }
}
