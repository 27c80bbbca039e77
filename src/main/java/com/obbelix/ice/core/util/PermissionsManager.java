/*
 * Checks, for each request in EPermissionRequest, whether the app currently holds the Android
 * permission tied to that request.
 */
package com.obbelix.ice.core.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Tells whether the runtime permission behind a request has been granted.
 */
public final class PermissionsManager {
    public enum EPermissionRequest {
        LOCATION(Manifest.permission.ACCESS_FINE_LOCATION);

        private final String permission;

        EPermissionRequest(String permission) {
            this.permission = permission;
        }
    }

    private PermissionsManager() {
    }

    /**
     * Returns true only when the context's own permission check says granted; a denied or
     * never-requested permission gives false.
     */
    public static boolean hasPermission(EPermissionRequest request, Context context) {
        return context.checkSelfPermission(request.permission) == PackageManager.PERMISSION_GRANTED;
    }
}
