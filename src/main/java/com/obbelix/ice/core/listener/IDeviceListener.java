/*
 * Device state callbacks. They report connectivity with its type, signal and quality strengths,
 * and the power source with its state and battery percentage.
 */
package com.obbelix.ice.core.listener;

import com.obbelix.ice.core.types.DeviceConnectivityType;
import com.obbelix.ice.core.types.PowerSourceStateType;
import com.obbelix.ice.core.types.PowerSourceType;

public interface IDeviceListener {
    void onConnectivityChange(boolean isConnected, DeviceConnectivityType type, int signalStrength, int qualityStrength);
    void onPowerChange(PowerSourceType powerType, PowerSourceStateType powerStateType, int batteryPercentage);
}
