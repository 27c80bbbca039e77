// Stand-in of the map host: the base of a plug-in's preference screen, built from the plug-in's
// preference XML. A screen pushes a sub-screen in its place with a(PreferenceFragment).
package com.galdetix.android.preference;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceFragment;

public class PluginPreferenceFragment extends PreferenceFragment {

    private final int resId;

    public PluginPreferenceFragment(Context pluginContext, int resId) {
        this.resId = resId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(resId);
    }

    /** The summary of the screen, its parent's title and its own. */
    public String a() {
        return "";
    }

    protected String a(String parent, String title) {
        return parent + " > " + title;
    }

    /** Shows a sub-screen in place of this one. */
    public void a(PreferenceFragment fragment) {
        getFragmentManager().beginTransaction().replace(getId(), fragment).addToBackStack(null).commit();
    }
}
