// Stand-in of the map host: the list of the plug-ins' entries under the host's tool preferences.
package com.galdetix.app.preferences;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import com.galdetix.android.preference.PluginPreferenceFragment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ToolsPreferenceFragment {

    /** An entry: its title, summary, key, icon and the plug-in's preference screen. */
    public static class a {
        final String title;
        final String summary;
        final String key;
        final Drawable icon;
        final PluginPreferenceFragment fragment;

        public a(String title, String summary, String key, Drawable icon, PluginPreferenceFragment fragment) {
            this.title = title;
            this.summary = summary;
            this.key = key;
            this.icon = icon;
            this.fragment = fragment;
        }
    }

    private static final List<a> entries = new CopyOnWriteArrayList<>();

    /** Adds an entry. */
    public static void b(a entry) {
        entries.add(entry);
    }

    /** Removes the entries with this key. */
    public static void a(String key) {
        entries.removeIf(e -> e.key.equals(key));
    }

    /** The host opening the entry with this key: its preference screen fills the activity; null if there is none. */
    public static PluginPreferenceFragment open(Activity activity, String key) {
        for (a e : entries)
            if (e.key.equals(key)) {
                activity.getFragmentManager().beginTransaction().add(android.R.id.content, e.fragment).commitNow();
                return e.fragment;
            }
        return null;
    }
}
