package com.obbelix.ice.core.hwintegration.bluetooth.bthandler;

import android.content.Context;

import talvator.icetak.GattButtonReceiver;

import java.util.UUID;

/**
 * Bluetooth button handler fitted to the Stone Mountain TruBlu device. The
 * connection and button handling is located within {@link GattButtonReceiver};
 * this class only supplies the service, characteristic and descriptor UUIDs.
 */
public class StoneMountainTruBluListener extends GattButtonReceiver {
    private static String TAG = StoneMountainTruBluListener.class.getSimpleName();

    public final static String PLATFORM_NAME = "TRUBLU";
    public static final UUID UUID_SERVICE = UUID.fromString("89a8591d-bb19-485b-9f59-58492bc33e24");
    public static final UUID UUID_CHARACTERISTIC = UUID.fromString("894c8042-e841-461c-a5c9-5a73d25db08e");
    public static final UUID UUID_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public StoneMountainTruBluListener(final Context context,
                                       final GattButtonReceiver.GattConnectionCallback connectionStateListener,
                                       final GattButtonReceiver.ButtonEventCallback buttonEventListener,
                                       final GattButtonReceiver.BluetoothStateCallback bluetoothStateListener) {
        // initialize "single service, single characteristic"
        super(context, connectionStateListener, buttonEventListener, bluetoothStateListener,
                UUID_SERVICE, UUID_CHARACTERISTIC, UUID_DESCRIPTOR);
    }

}
