package com.obbelix.ice.core.data;

import android.content.SharedPreferences;

import com.galdetix.android.icet.IceTakUtil;

import talvator.icetak.RemoteService2;

/**
 * Shared access to the plug-in's settings store and to its engine service, from the map host's
 * process.
 */
public class Globals {

    private static final IceApplication ICE_APPLICATION = new IceApplication();

    private static SharedPreferences editorPreferences;
    private static SharedPreferences.Editor editor;

    /**
     * The engine service and the plug-in's strings, for code that has no context of its own.
     */
    public static class IceApplication {

        /**
         * The bound engine service, or null while it is not connected.
         */
        public RemoteService2 getService() {
            return IceTakUtil.getEngineConfig();
        }

        public String getString(int resId) {
            return IceTakUtil.context.getString(resId);
        }
    }

    public static IceApplication getIceApplication() {
        return ICE_APPLICATION;
    }

    public static SharedPreferences getSharedPreferences() {
        return IceTakUtil.preferences;
    }

    /**
     * One editor is kept for the store, so that values put through one call are written by the
     * apply() of a later call.
     */
    public static synchronized SharedPreferences.Editor getSharedPreferencesEditor() {
        SharedPreferences preferences = getSharedPreferences();
        if (editor == null || editorPreferences != preferences) {
            editorPreferences = preferences;
            editor = preferences.edit();
        }
        return editor;
    }
}
