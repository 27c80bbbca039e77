// Stand-in of the map host: a file picker. It lists the files of a folder (by default the host's
// root folder) that end in one of the extensions; the callback gets the file picked, or a() on
// cancel.
package com.galdetix.android.gui;

import android.app.AlertDialog;
import android.content.Context;

import com.galdetix.coremap.filesystem.FileSystemUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class f {

    public interface a {
        /** A file was picked. */
        void a(File file);

        /** The picker was cancelled. */
        void a();
    }

    public static void a(String title, String[] extensions, a callback, Context context) {
        a(title, FileSystemUtils.getItem("").getAbsolutePath(), extensions, callback, context);
    }

    public static void a(String title, String dir, String[] extensions, a callback, Context context) {
        List<File> files = new ArrayList<>();
        File[] all = new File(dir).listFiles();
        if (all != null)
            for (File file : all)
                for (String ext : extensions)
                    if (file.isFile() && file.getName().toLowerCase(Locale.ROOT).endsWith(ext.toLowerCase(Locale.ROOT)))
                        files.add(file);
        String[] names = new String[files.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = files.get(i).getName();
        new AlertDialog.Builder(context).setTitle(title)
                .setItems(names, (d, which) -> callback.a(files.get(which)))
                .setNegativeButton(android.R.string.cancel, (d, w) -> callback.a())
                .setOnCancelListener(d -> callback.a())
                .show();
    }
}
