// Stand-in of the map host: file and string helpers. Files are found under the host's root
// folder: the folder that the host preference "atakRoot" names, else the app's files dir.
package com.galdetix.coremap.filesystem;

import android.content.Context;
import android.preference.PreferenceManager;

import com.galdetix.android.maps.MapView;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collection;
import java.util.Objects;

public class FileSystemUtils {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isEmpty(byte[] b) {
        return b == null || b.length == 0;
    }

    public static boolean isEquals(String a, String b) {
        return Objects.equals(a, b);
    }

    public static boolean isFile(File f) {
        return f != null && f.isFile();
    }

    public static String copyStreamToString(File f) throws IOException {
        return new String(read(f), StandardCharsets.UTF_8);
    }

    public static byte[] read(File f) throws IOException {
        return Files.readAllBytes(f.toPath());
    }

    public static void write(OutputStream out, String s) throws IOException {
        try (OutputStream o = out) {
            o.write(s.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The name with the characters that a file name cannot hold replaced by '_'. */
    public static String sanitizeFilename(String name) {
        return name == null ? null : name.replaceAll("[\\\\/:*?\"<>|\\p{Cntrl}]", "_");
    }

    /** The file at the path under the host's root folder. */
    public static File getItem(String path) {
        Context context = MapView.getMapView().getContext();
        String root = PreferenceManager.getDefaultSharedPreferences(context).getString("atakRoot", null);
        return new File(isEmpty(root) ? context.getFilesDir() : new File(root), path);
    }
}
