/*
 * Configures GattButtonReceiver for one BLE button by passing its three callbacks through
 * unchanged, along with the fixed service, characteristic and descriptor UUIDs declared below.
 */
package com.obbelix.ice.core.hwintegration.bluetooth.bthandler;

import android.content.Context;

import talvator.icetak.GattButtonReceiver;

import java.util.UUID;

public class StoneMountainBlueSkyeListener extends GattButtonReceiver {
    private static String TAG = StoneMountainBlueSkyeListener.class.getSimpleName();
    public static final String PLATFORM_NAME = "BLUSKYE";

    /**
     * Written in upper case; UUID.fromString accepts hex digits in either case and the result
     * equals the lower-case form. The descriptor is the standard 0x2902 Client Characteristic
     * Configuration descriptor.
     */
    public static final UUID UUID_SERVICE = UUID.fromString("93F572C0-59F8-4184-AA9E-5606686F1623");
    public static final UUID UUID_CHARACTERISTIC = UUID.fromString("A8B04D9D-D612-4C3F-9D7C-AB1DC07EC0E5");
    public static final UUID UUID_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public StoneMountainBlueSkyeListener(Context ctx, GattConnectionCallback connectionStateListener, ButtonEventCallback buttonEventListener, BluetoothStateCallback bluetoothStateListener) {
        super(ctx, connectionStateListener, buttonEventListener, bluetoothStateListener, UUID_SERVICE, UUID_CHARACTERISTIC, UUID_DESCRIPTOR);
    }
}
