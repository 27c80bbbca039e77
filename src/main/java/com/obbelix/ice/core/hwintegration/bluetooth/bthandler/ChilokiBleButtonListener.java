/*
 * Configures GattButtonReceiver for one BLE button by passing its three callbacks through
 * unchanged, along with the fixed service, characteristic and descriptor UUIDs declared below.
 */
package com.obbelix.ice.core.hwintegration.bluetooth.bthandler;

import android.content.Context;

import talvator.icetak.GattButtonReceiver;

import java.util.UUID;

public class ChilokiBleButtonListener extends GattButtonReceiver {
    private static String TAG = ChilokiBleButtonListener.class.getSimpleName();
    public static final String PLATFORM_NAME = "CHILOKI-PTT";

    /**
     * ffd0 and ffd1 are 16-bit UUIDs written out on the Bluetooth base UUID; 0x2902 is the
     * standard Client Characteristic Configuration descriptor.
     */
    public static final UUID UUID_SERVICE = UUID.fromString("0000ffd0-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CHARATERISTIC = UUID.fromString("0000ffd1-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");


    public ChilokiBleButtonListener(Context ctx, GattConnectionCallback connectionStateListener, ButtonEventCallback buttonEventListener, BluetoothStateCallback bluetoothStateListener) {
        super(ctx, connectionStateListener, buttonEventListener, bluetoothStateListener, UUID_SERVICE, UUID_CHARATERISTIC, UUID_DESCRIPTOR);
    }
}
