/*
 * Receives broadcasts and reports power or connectivity state to the IDeviceListener given at
 * construction. Connectivity and Wi-Fi signal broadcasts go to reportConnectivity, which reads the
 * active network from the system. Every other action that has a name goes to reportPower, which
 * gets either the battery intent itself or the last sticky battery broadcast. Both report methods
 * use the context passed to the constructor, not the one passed to onReceive.
 */
package com.obbelix.ice.core.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;

import com.obbelix.ice.core.listener.IDeviceListener;
import com.obbelix.ice.core.types.DeviceConnectivityType;
import com.obbelix.ice.core.types.PowerSourceStateType;
import com.obbelix.ice.core.types.PowerSourceType;

/**
 * Turns the battery and connectivity broadcasts into power and connectivity reports.
 */
public class DeviceMonitor extends BroadcastReceiver {
    private final Context context;
    private final IDeviceListener listener;

    public DeviceMonitor(Context context, IDeviceListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        String action = intent.getAction();
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) || WifiManager.RSSI_CHANGED_ACTION.equals(action)) {
            reportConnectivity(intent);
        } else if (action != null) {
            // For actions other than the battery change, registering a null receiver for the
            // sticky battery broadcast returns its latest intent without subscribing; that intent
            // may be null, and reportPower ignores null.
            reportPower(Intent.ACTION_BATTERY_CHANGED.equals(action) ? intent
                    : context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED)));
        }
    }

    private void reportPower(Intent battery) {
        if (battery == null) {
            return;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Scales the level to 0..100, rounding down; for example, level 45 of scale 50 gives 90,
        // and a missing level or a non-positive scale reports 0.
        int percent = level < 0 || scale <= 0 ? 0 : level * 100 / scale;
        // Any non-zero plugged value counts as wired, whatever the kind of charger.
        PowerSourceType source = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
                ? PowerSourceType.wired : PowerSourceType.battery;
        PowerSourceStateType state;
        switch (battery.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN)) {
            case BatteryManager.BATTERY_STATUS_CHARGING: state = PowerSourceStateType.charging; break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING: state = PowerSourceStateType.discharging; break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING: state = PowerSourceStateType.notCharging; break;
            case BatteryManager.BATTERY_STATUS_FULL: state = PowerSourceStateType.full; break;
            default: state = PowerSourceStateType.unknown;
        }
        listener.onPowerChange(source, state, percent);
    }

    private void reportConnectivity(Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        boolean connected = network != null && network.isConnected();
        DeviceConnectivityType type = DeviceConnectivityType.unknown;
        int rssi = 0;
        int quality = 0;
        if (connected) {
            switch (network.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    type = DeviceConnectivityType.wirelessWifi;
                    WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    // An RSSI-changed broadcast carries the new value; connectivity broadcasts
                    // lack this extra, so the current connection's RSSI is used instead. The value
                    // is then bucketed into a level from 0 to 4.
                    rssi = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, wifi.getConnectionInfo().getRssi());
                    quality = WifiManager.calculateSignalLevel(rssi, 5);
                    break;
                // Cellular and Ethernet report no signal values and leave rssi and quality at 0;
                // other network types stay unknown.
                case ConnectivityManager.TYPE_MOBILE:
                    type = DeviceConnectivityType.wirelessCellular;
                    break;
                case ConnectivityManager.TYPE_ETHERNET:
                    type = DeviceConnectivityType.wired;
                    break;
            }
        }
        listener.onConnectivityChange(connected, type, rssi, quality);
    }
}
