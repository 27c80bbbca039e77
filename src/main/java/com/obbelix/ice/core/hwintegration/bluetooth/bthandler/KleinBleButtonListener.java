/*
 * Configures BleButtonListener for one BLE button, handing it the context, the
 * IHardwareButtonListener that receives button requests and the target device, plus the fixed
 * UUIDs below.
 */
package com.obbelix.ice.core.hwintegration.bluetooth.bthandler;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

import java.util.UUID;

public class KleinBleButtonListener extends BleButtonListener {
    private static String TAG = KleinBleButtonListener.class.getSimpleName();
    public static final String PLATFORM_NAME = "BLU-PTT";

    /**
     * Custom 128-bit service and characteristic UUIDs; the descriptor is the standard 0x2902
     * Client Characteristic Configuration descriptor on the Bluetooth base UUID.
     */
    public static final UUID UUID_SERVICE = UUID.fromString("89a8591d-bb19-485b-9f59-58492bc33e24");
    public static final UUID UUID_CHARATERISTIC = UUID.fromString("894c8042-e841-461c-a5c9-5a73d25db08e");
    public static final UUID UUID_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");


    public KleinBleButtonListener(Context ctx, IHardwareButtonListener requestHandler, BluetoothDevice device) {
        super(ctx, requestHandler, device, UUID_SERVICE, UUID_CHARATERISTIC, UUID_DESCRIPTOR);
    }
}
