// Stand-in of the map host: the plug-in registry. The stand-in host runs one plug-in in its own
// process, so unloading it is only logged.
package com.atak.plugins.impl;

import android.util.Log;

public class TalvaTorRegistry {

    private static final TalvaTorRegistry instance = new TalvaTorRegistry();

    public static TalvaTorRegistry get() {
        return instance;
    }

    public void unloadPlugin(String pkg) {
        Log.i("TalvaTorRegistry", "unloading plug-in " + pkg);
    }
}
