/*
 * Configures GattButtonReceiver for one BLE button by passing its three callbacks through
 * unchanged, along with the fixed service, characteristic and descriptor UUIDs declared below.
 */
package com.obbelix.ice.core.hwintegration.bluetooth.bthandler;

import android.content.Context;

import talvator.icetak.GattButtonReceiver;

import java.util.UUID;

public class IasusBleButtonListener extends GattButtonReceiver {
    private static String TAG = IasusBleButtonListener.class.getSimpleName();
    public static final String PLATFORM_NAME = "IASUS";

    /**
     * Service and characteristic use full 128-bit custom UUIDs, while the descriptor is the
     * standard 0x2902 Client Characteristic Configuration descriptor on the Bluetooth base UUID.
     */
    public static final UUID UUID_SERVICE = UUID.fromString("be26bb70-06fb-4b1a-a4e6-2c3d3d27ea84");
    public static final UUID UUID_CHARATERISTIC = UUID.fromString("aae1eb4b-b346-4d81-9758-f8ec777188eb");
    public static final UUID UUID_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");



    public IasusBleButtonListener(Context ctx, GattConnectionCallback connectionStateListener, ButtonEventCallback buttonEventListener, BluetoothStateCallback bluetoothStateListener) {
        super(ctx, connectionStateListener, buttonEventListener, bluetoothStateListener, UUID_SERVICE, UUID_CHARATERISTIC, UUID_DESCRIPTOR);
    }
}
