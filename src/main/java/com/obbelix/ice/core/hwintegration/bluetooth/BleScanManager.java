package com.obbelix.ice.core.hwintegration.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs one BLE scan at a time for a fixed period. When the scan ends, by its timer or by
 * stopScan(), the afterScanActions run.
 */
@SuppressLint("MissingPermission")
public class BleScanManager {
    private static final String TAG = BleScanManager.class.getSimpleName();

    public final List<Runnable> afterScanActions = new ArrayList<>();

    private final BluetoothLeScanner scanner;
    private final long scanPeriodMs;
    private final ScanCallback scanCallback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable stopAction = this::stopScan;
    private boolean scanning = false;

    /**
     * scanner is null while Bluetooth is off; every scan then ends at once.
     */
    public BleScanManager(BluetoothLeScanner scanner, long scanPeriodMs, ScanCallback scanCallback) {
        this.scanner = scanner;
        this.scanPeriodMs = scanPeriodMs;
        this.scanCallback = scanCallback;
    }

    public void scanBleDevices() {
        if (scanning) {
            return;
        }
        if (scanner == null) {
            Log.w(TAG, "##HW## no BLE scanner, Bluetooth is off");
            stopScan();
            return;
        }
        scanning = true;
        scanner.startScan(scanCallback);
        handler.postDelayed(stopAction, scanPeriodMs);
    }

    public void stopScan() {
        handler.removeCallbacks(stopAction);
        if (scanning) {
            scanning = false;
            scanner.stopScan(scanCallback);
        }
        for (Runnable action : new ArrayList<>(afterScanActions)) {
            action.run();
        }
    }

    public boolean isScanning() {
        return scanning;
    }
}
