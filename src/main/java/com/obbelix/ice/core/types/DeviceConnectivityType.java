/*
 * Maps an integer connectivity code to a constant by ordinal.
 */
package com.obbelix.ice.core.types;

public enum DeviceConnectivityType {
    unknown,
    wired,
    wirelessWifi,
    wirelessCellular;

    /**
     * Matches by ordinal, so 2 gives wirelessWifi; any out-of-range number, such as 7, falls back
     * to unknown.
     */
    public static DeviceConnectivityType getValue(int value) {
        for (DeviceConnectivityType e : values()) {
            if (e.ordinal() == value) {
                return e;
            }
        }
        return unknown;
    }
}
