// Stand-in of the map host: the host's resources that the plug-in names.
package com.galdetix.app;

public final class R {

    public static final class string {
        public static final int cancel = android.R.string.cancel;
    }
}
