package com.galdetix.android.icet;

import android.Manifest;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the location and Bluetooth permissions that a BLE scan needs, then broadcasts
 * com.galdetix.android.icet.LocationPermissionActivity.GRANTED or .ERROR and closes.
 */
public class LocationPermissionActivity extends PluginPermissionsActivity {
    @Override
    protected List<String> permissions() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.ACCESS_FINE_LOCATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            list.add(Manifest.permission.BLUETOOTH_SCAN);
            list.add(Manifest.permission.BLUETOOTH_CONNECT);
        }
        return list;
    }
}
