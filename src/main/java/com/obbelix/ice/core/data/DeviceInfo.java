/*
 * Copies the device's android.os.Build identity strings into fields when an instance is created;
 * the class declares no methods to read or change them.
 */
package com.obbelix.ice.core.data;

import android.os.Build;

public class DeviceInfo {
    private String manufacturer = Build.MANUFACTURER;
    private String device = Build.DEVICE;
    private String type = Build.TYPE;
    private String board = Build.BOARD;
    private String model = Build.MODEL;
    private String cpuAbi = Build.CPU_ABI;
    private String display = Build.DISPLAY;
    private String hardware = Build.HARDWARE;
    private String host = Build.HOST;
    private String id = Build.ID;
    private String user = Build.USER;
    private String product = Build.PRODUCT;
    private String tags = Build.TAGS;
}
