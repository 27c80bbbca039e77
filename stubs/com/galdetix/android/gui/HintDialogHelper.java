// Stand-in of the map host: shows a hint once. The key of a hint that was shown is kept in the
// host's preferences, so the hint does not come again.
package com.galdetix.android.gui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class HintDialogHelper {

    public interface HintActions {
        /** The user closed the hint. */
        void a();

        /** The hint was not shown (already seen). */
        void b();
    }

    public static void showHint(Context context, String title, String message, String prefKey,
                                HintActions actions) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs.getBoolean(prefKey, false)) {
            actions.b();
            return;
        }
        prefs.edit().putBoolean(prefKey, true).apply();
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> actions.a())
                .show();
    }
}
