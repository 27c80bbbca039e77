// Stand-in of the map host: versions of installed packages.
package com.galdetix.android.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class b {

    private static PackageInfo info(Context context, String pkg) {
        try {
            return context.getPackageManager().getPackageInfo(pkg, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The version name of the package, or "" when it is not installed. */
    public static String f(Context context, String pkg) {
        PackageInfo p = info(context, pkg);
        return p == null || p.versionName == null ? "" : p.versionName;
    }

    /** The version code of the package, or "" when it is not installed. */
    public static String d(Context context, String pkg) {
        PackageInfo p = info(context, pkg);
        return p == null ? "" : String.valueOf(p.getLongVersionCode());
    }
}
