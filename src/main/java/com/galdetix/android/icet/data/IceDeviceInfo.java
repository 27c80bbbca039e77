/*
 * Snapshot of the device's build properties, Android id, system features and display metrics,
 * taken once at construction. Methods test the manufacturer, model and device strings to pick out
 * particular hardware. A second constructor sets only manufacturer and model and leaves the rest
 * empty or null.
 */
package com.galdetix.android.icet.data;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.google.common.collect.ImmutableList;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class IceDeviceInfo {
    final int __randomMaxValue = 10000;

    final String _sonimAnyModel = "Sonim";
    final String _sonimXP8Model = "XP8800";
    final String _sonimXP10Model = "XP9900";
    final String _samsungDevice = "Samsung";
    final String _samsungXCoverProDevice = "xcoverpro";
    /**
     * Each entry is matched as a case-insensitive substring of the model name, not as an exact
     * model.
     */
    final List<String> _samsungModelRequiringModeInCommunication = ImmutableList.<String>builder()
            .add("SM-G98")
            .add("SM-G78")
            .add("SM-N98")
            .add("SM-G99")
            .add("SM-S90")
            .add("SM-S91")
            .add("SM-S71")
            .add("SM-S92")
            .add("SM-S72")
            .add("SM-S93")
            .add("SM-G73")
            .build();

    final String board;
    final String bootloader;
    final String brand;
    final String device;
    final String display;
    final String fingerprint;
    final String hardware;
    final String host;
    final String id;
    final String manufacturer;
    final String model;
    final String product;
    final List<String> supported32BitAbis;
    final List<String> supported64BitAbis;
    final List<String> supportedAbis;
    final String tags;
    final String type;
    /**
     * The device's Android id, which stands for its serial number where apps may not read that.
     */
    final String serialNumber;

    final boolean isPhysicalDevice;

    final FeatureInfo[] systemFeatures;
    final DisplayMetrics displayMetrics;

    /**
     * Copies the static Build fields and wraps the ABI arrays as fixed-size lists. It reads the
     * Android id through the context's content resolver and queries the package manager and
     * resources. All values are fixed for the object's lifetime.
     */
    public IceDeviceInfo(Context applicationContext) {
        board = Build.BOARD;
        bootloader = Build.BOOTLOADER;
        brand = Build.BRAND;
        device = Build.DEVICE;
        display = Build.DISPLAY;
        fingerprint = Build.FINGERPRINT;
        hardware = Build.HARDWARE;
        host = Build.HOST;
        id = Build.ID;
        manufacturer = Build.MANUFACTURER;
        model = Build.MODEL;
        product = Build.PRODUCT;
        supported32BitAbis = Arrays.asList(Build.SUPPORTED_32_BIT_ABIS);
        supported64BitAbis = Arrays.asList(Build.SUPPORTED_64_BIT_ABIS);
        supportedAbis = Arrays.asList(Build.SUPPORTED_ABIS);
        tags = Build.TAGS;
        type = Build.TYPE;
        serialNumber = Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);

        // emulator builds have a fingerprint starting with "generic"
        isPhysicalDevice = !fingerprint.startsWith("generic");

        systemFeatures = applicationContext.getPackageManager().getSystemAvailableFeatures();

        displayMetrics = applicationContext.getResources().getDisplayMetrics();
    }

    /**
     * Gives empty strings and lists for every other field, false for isPhysicalDevice, and null
     * for systemFeatures and displayMetrics. Code built with this constructor must not read those
     * two fields.
     */
    IceDeviceInfo(String manufacturer, String model) {
        board = "";
        bootloader = "";
        brand = "";
        device = "";
        display = "";
        fingerprint = "";
        hardware = "";
        host = "";
        id = "";
        this.manufacturer = manufacturer;
        this.model = model;
        product = "";
        supported32BitAbis = Collections.emptyList();
        supported64BitAbis = Collections.emptyList();
        supportedAbis = Collections.emptyList();
        tags = "";
        type = "";
        serialNumber = "";
        isPhysicalDevice = false;
        systemFeatures = null;
        displayMetrics = null;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * Case-insensitive substring test, so any manufacturer string that contains the constant in
     * any case matches.
     */
    public boolean isSamsung() {
        return manufacturer.toLowerCase().contains(_samsungDevice.toLowerCase());
    }

    /**
     * Returns true only when the manufacturer check passes and the lower-cased model contains one
     * of the listed entries anywhere. A non-matching manufacturer returns false without reading
     * the list.
     */
    public boolean isSamsungModelRequiringModeInCommunication() {
        if (isSamsung()) {
            for (String xModel : _samsungModelRequiringModeInCommunication) {
                if (model.toLowerCase().contains(xModel.toLowerCase())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike the model check, this uses an exact, case-sensitive comparison of the device string.
     */
    public boolean isSamsungXCover() {
        return isSamsung() && device.equals(_samsungXCoverProDevice);
    }
}
