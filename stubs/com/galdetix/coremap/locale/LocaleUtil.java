// Stand-in of the map host: the locale the host runs in.
package com.galdetix.coremap.locale;

import java.util.Locale;

public class LocaleUtil {

    public static Locale getCurrent() {
        return Locale.getDefault();
    }
}
