/*
 * Subclasses override permissions() to change what is asked. onCreate requests only the
 * permissions not yet granted, so the user sees no prompt when all are held, and both paths end in
 * finishWith.
 */
package com.galdetix.android.icet;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.galdetix.android.ipc.AtakBroadcast;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the runtime permissions the plug-in needs, then broadcasts
 * com.galdetix.android.icet.PluginPermissionsActivity.GRANTED or .ERROR and closes.
 */
public class PluginPermissionsActivity extends Activity {

    /** The permissions to ask for. */
    protected List<String> permissions() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.RECORD_AUDIO);
        list.add(Manifest.permission.READ_PHONE_STATE);
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (Tiramisu) on, so older
        // systems never ask for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            list.add(Manifest.permission.POST_NOTIFICATIONS);
        }
        return list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> missing = new ArrayList<>();
        for (String permission : permissions()) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            finishWith(true);
        } else {
            requestPermissions(missing.toArray(new String[0]), 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] requested, int[] results) {
        // Starting from false on an empty results array (an interrupted request) reports .ERROR;
        // otherwise every single result must be granted.
        boolean granted = results.length > 0;
        for (int result : results) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        finishWith(granted);
    }

    private void finishWith(boolean granted) {
        // getClass().getName() follows the runtime class, so a subclass such as
        // LocationPermissionActivity broadcasts under its own name, not this one.
        AtakBroadcast.getInstance().sendBroadcast(
                new Intent(getClass().getName() + (granted ? ".GRANTED" : ".ERROR")));
        finish();
    }
}
