/*
 * Drives one BLE push-to-talk button as the GATT callback for its own connection. start() opens
 * the GATT client. onConnectionStateChange starts service discovery and reports Connected,
 * Connecting or Disconnected to the IHardwareButtonListener. onServicesDiscovered subscribes to
 * the configured characteristic by writing the configured descriptor, and onCharacteristicChanged
 * then turns each notification into requestPttOn or requestPttOff. The fields bleGatt, bleDevice,
 * noScanNeeded, waitingForDisconnect and bondReceiverRegistered are shared between the GATT
 * callbacks, start(), stop() and the bond receiver. The receiver and several callbacks also read a
 * software-version characteristic from the AinaBleButtonListener service.
 */
package com.obbelix.ice.core.hwintegration.bluetooth.bthandler;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galdetix.android.icet.data.hardware.BleDeviceConnectionState;
import com.obbelix.ice.core.hwintegration.HwUtils;
import com.obbelix.ice.core.hwintegration.IHWHandler;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.Locale;
import java.util.UUID;

/**
 * One instance serves one device. It is passed as the callback to every connectGatt call it makes,
 * so all GATT events for its clients arrive in the overrides below.
 */
public class BleButtonListener extends BluetoothGattCallback implements IHWHandler {

    final static private String TAG = "BleButtonListener";
    private Context _ctx;
    private IHardwareButtonListener hardwareButtonListener;
    private BluetoothDevice bleDevice;
    /**
     * Holds the client opened by start() or by the reconnect in onConnectionStateChange. It is
     * null before start() and after a completed stop(), and each new connect replaces it.
     */
    private BluetoothGatt bleGatt;

    /**
     * These are fixed at construction: the service and characteristic UUIDs locate the button
     * characteristic, and the descriptor UUID names the descriptor written to switch notifications
     * on or off.
     */
    private UUID  UUID_SERVICE ;
    private UUID  UUID_CHARATERISTIC;
    private UUID  UUID_DESCRIPTOR ;
    /**
     * The handler is bound to the main looper and is used only for the delayed second connect in
     * start().
     */
    private Handler handler;
    private boolean ready = false;

    /**
     * Only stores its arguments; no connection is opened until start() is called.
     */
    public BleButtonListener(Context context, IHardwareButtonListener requestHandler, BluetoothDevice bluetoothDevice
            , UUID serviceId,UUID charSetId,UUID descriptorId) {
        _ctx = context;
        hardwareButtonListener = requestHandler;
        bleDevice = bluetoothDevice;
        UUID_SERVICE = serviceId;
        UUID_CHARATERISTIC = charSetId;
        UUID_DESCRIPTOR = descriptorId;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The name is lowercased once with Locale.US, and the first matching rule wins. The first two
     * rules are prefix tests and the rest are substring tests, so order decides overlaps:
     * "aptt-ptt-1" starts with "aptt" and gives AINA RSM, not BTech. A null name throws
     * NullPointerException at the first line, which is why onConnectionStateChange checks for null
     * before calling.
     */
    public static String getBleUserFriendlyDeviceName(String deviceName) {
        deviceName = deviceName.toLowerCase(Locale.US);
        if (deviceName.startsWith("asb")) {
            return "AINA Smart Button";
        } else if (deviceName.startsWith("aptt")) {
            return "AINA RSM Button";
        } else if (deviceName.toLowerCase().contains("blu-ptt")) {
            return "Klein Blu-PTT Button";
        } else if (deviceName.toLowerCase().contains("chiloki-ptt")) {
            return "ChiLoki PTT Button";
        } else if (deviceName.toLowerCase().contains("ptt-z")) {
            return "Pryme PTT-Z Button";
        } else if (deviceName.contains(StoneMountainBlueSkyeListener.PLATFORM_NAME.toLowerCase(Locale.US))) {
            return "Stone Mountain BluSkye Button";
        } else if (deviceName.contains(StoneMountainTruBluListener.PLATFORM_NAME.toLowerCase(Locale.US))) {
            return "Stone Mountain TruBLu Button";
        } else if (deviceName.toLowerCase().contains("b01_ble")) {
            return "Inrico RSM Button";
        } else if (deviceName.toLowerCase().contains("iasus")) {
            return "Iasus PTT Button";
        } else if (deviceName.toLowerCase().contains("ptt-1")) {
            return "BTech PTT Button";
        } else if (deviceName.toLowerCase().contains("ct-wirelessptt")) {
            return "CeoTronics Button";
        } else if (deviceName.toLowerCase().contains("eble")) {
            return "Invisio Button";
        } else {
            return "Ble device";
        }
    }

    /**
     * Set true by start() and false at the end of stop(). While true, discovery, descriptor-write
     * and bond events trigger the software-version read.
     */
    private boolean noScanNeeded = false;
    private void setNoScanNeeded(boolean val) {
        noScanNeeded = val;
    }
    /**
     * Passed as the autoConnect argument to each connectGatt call, so a change only applies to the
     * next connect.
     */
    private boolean useAutoConnect = false;
    /**
     * Subscribing takes two steps. setCharacteristicNotification enables local delivery, and the
     * descriptor write asks the remote device to start or stop sending. The method returns true
     * only when the write was queued; its completion arrives later in onDescriptorWrite. Any
     * exception gives false.
     */
    private boolean setNotification(BluetoothGatt gatt,
                                    BluetoothGattCharacteristic characteristic,
                                    boolean enable) {

        // A missing LE feature is only logged; the method carries on.
        if (!_ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Log.d(TAG, "##HW## setNotification: system does not have FEATURE_BLUETOOTH_LE ");
        }

        try {
            // Without BLUETOOTH_CONNECT, false is returned before any GATT call is made.
            if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                return false;
            }
            boolean status = gatt.setCharacteristicNotification(characteristic, enable);
            if (status) {
                // The descriptor is looked up by the configured UUID. If it is absent, the result
                // is false even though local notification was already switched on.
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID_DESCRIPTOR);
                if (descriptor != null) {

                    if (enable) {
                        Log.d(TAG, "##HW## setNotification: descriptor found and write enable notification");
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    } else {
                        descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                    }
                    boolean success = gatt.writeDescriptor(descriptor);
                    if (success) {
                        Log.d(TAG, "##HW## setNotification: write ENABLE_NOTIFICATION_VALUE on descriptor " + descriptor.getUuid().toString());
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    Log.w(TAG, "##HW## setNotification: descriptor not found");
                    return false;
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            Log.e(TAG, "##HW## " + HwUtils.getExceptionMessage(e));
            e.printStackTrace();
            return false;
        }
    }

    /**
     * This does more than test for the service: it also subscribes. It returns true only when the
     * service, the characteristic and the queued descriptor write all succeed.
     * onServicesDiscovered uses the result to decide whether the version read happens there or
     * waits for onDescriptorWrite.
     */
    public boolean hasService(BluetoothGatt gatt) {
        try {
            BluetoothGattService service = gatt.getService(UUID_SERVICE);
            if (service != null) {

                BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID_CHARATERISTIC);
                if (characteristic != null) {
                    if (setNotification(gatt, characteristic, true)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }

            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * Notifications are not filtered by UUID, so every characteristic that notifies on this gatt
     * drives the PTT state.
     */
    @Override
    public void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        Log.d(TAG, "##HW## BLE onCharacteristicChanged: device = " + gatt.getDevice() + ", characteristic = " + (Arrays.toString(characteristic.getValue())));

        try {
            // The read width depends on bit 0x01 of the characteristic properties. With it set
            // and a value of at least two bytes, the first two bytes are read as a little-endian
            // unsigned 16-bit value, otherwise only the first byte as unsigned 8-bit. For example,
            // {0x01,0x00} with the bit set gives 1, and {0x01} with it clear or set also gives 1.
            // An empty value gives a null Integer, whose unboxing throws and is caught below.
            final int format = (characteristic.getProperties() & 0x01) != 0
                    && characteristic.getValue().length >= 2 ?
                    BluetoothGattCharacteristic.FORMAT_UINT16 :
                    BluetoothGattCharacteristic.FORMAT_UINT8;

            int val = characteristic.getIntValue(format, 0);
            // Only a value of exactly 1 means pressed. 0, 2 or any other value releases, so {0x00}
            // and {0x02} both call requestPttOff. An exception, for example from an empty value,
            // is caught before either call, so the PTT state is left unchanged.
            if (val == 1) {
                Log.i(TAG, "##HW## onCharacteristicChanged: PTT pressed");
                hardwareButtonListener.requestPttOn();
            } else {
                Log.i(TAG, "##HW## onCharacteristicChanged: PTT released");
                hardwareButtonListener.requestPttOff();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * This only logs. The bytes are read as a big-endian two's-complement number: {0x01} gives 1,
     * {0xFF} gives -1 (unknown), and {0x01,0x00} gives 256 (unknown). intValue keeps the low 32
     * bits of larger values.
     */
    @Override
    public void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
        Log.d(TAG, "##HW## BLE onCharacteristicRead: device = " + gatt.getDevice() + ", status = " + status + ", characteristic: = " + characteristic);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            BigInteger bi = new BigInteger(characteristic.getValue());
            int val = bi.intValue();
            if (val == 0) {
                Log.i(TAG, "##HW## onCharacteristicRead: PTT pressed");
            } else if (val == 1) {
                Log.i(TAG, "##HW## onCharacteristicRead: PTT released");
            } else {
                Log.i(TAG, "##HW## onCharacteristicRead: PTT unknown: " + val);
            }
        } else {
            Log.e(TAG, "##HW## BLE onCharacteristicRead: GATT_FAILURE = " + status);
        }
    }

    /**
     * This only logs, and only for the configured characteristic. The write status is not checked
     * before the value is decoded.
     */
    @Override
    public void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
        Log.d(TAG, "##HW## BLE onCharacteristicWrite: device = " + gatt.getDevice() + ", status = " + status + ", characteristic: = " + characteristic);
        if (characteristic.getUuid().equals(UUID_CHARATERISTIC)) {
            BigInteger bi = new BigInteger(characteristic.getValue());
            int val = bi.intValue();
            if (val == 0) {
                Log.i(TAG, "##HW## onCharacteristicWrite: PTT pressed");
            } else if (val == 1) {
                Log.i(TAG, "##HW## onCharacteristicWrite: PTT released");
            } else {
                Log.i(TAG, "##HW## onCharacteristicWrite: PTT unknown: " + val);
            }
        }

    }

    @Override
    public void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
        Log.d(TAG, "##HW## BLE onConnectionStateChange: device = " + gatt.getDevice() + ", status = " + status + ", state: = " + newState);

        // When the permission is missing, this returns before any report, so the listener gets no
        // state updates for this event.
        if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
            return;
        }
        BluetoothDevice device = gatt.getDevice();
        if (device == null) {
            Log.w(TAG, "##HW## no ble device attached to gatt");
            return;
        }
        // getName can be null, so the friendly name falls back to "Ble device" without calling the
        // lookup.
        String deviceName = device.getName();
        String name = deviceName != null ? BleButtonListener.getBleUserFriendlyDeviceName(deviceName) : "Ble device";

        if (newState == BluetoothProfile.STATE_CONNECTED) {

            if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                return;
            }
            // Connected is reported only when discovery was queued. The discovery result comes to
            // onServicesDiscovered, which subscribes.
            boolean discoveryInitiated = gatt.discoverServices();
            Log.d(TAG, "##HW## Connected to GATT server. Discovering services = " + discoveryInitiated);
            if(discoveryInitiated) {
                // The reported address is taken from the bleDevice field, not from the callback's
                // gatt.
                hardwareButtonListener.bleDeviceConnectionState(BleDeviceConnectionState.Connected, name, bleDevice.getAddress());
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            Log.d(TAG, "##HW## Disconnected from GATT server");
            Log.d(TAG, "##HW## " + bleDevice.getName() + " lost connection");
            hardwareButtonListener.bleDeviceConnectionState(BleDeviceConnectionState.Disconnected, name, bleDevice.getAddress());
        }else if(newState == BluetoothProfile.STATE_CONNECTING){
            Log.d(TAG, "##HW## Connecting to GATT server");
            hardwareButtonListener.bleDeviceConnectionState(BleDeviceConnectionState.Connecting, name, bleDevice.getAddress());
        }
        // This runs after the state dispatch, for any newState. When bleGatt is set, both the
        // callback's gatt and bleGatt are disconnected and closed. The bond receiver is registered
        // again, and a new client is opened with useAutoConnect and this callback, replacing
        // bleGatt.
        if (status == 0x13) {
            android.util.Log.e(TAG, "##HW## Status is 0x13");
            if (bleGatt != null) {
                android.util.Log.e(TAG, "##HW## bleGatt is null");
                gatt.disconnect();
                gatt.close();
                bleGatt.disconnect();
                bleGatt.close();
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                _ctx.registerReceiver(BondReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                _ctx.registerReceiver(BondReceiver, filter);
            }
            bleGatt = bleDevice.connectGatt(_ctx, useAutoConnect, this);
            bondReceiverRegistered = true;
        }
    }

    /**
     * Only logs; descriptor reads are not used.
     */
    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        Log.d(TAG, "##HW## BLE onDescriptorRead: device = " + gatt.getDevice() + ", status = " + status);
    }

    /**
     * This follows the descriptor write queued by setNotification. The status is not checked.
     * While noScanNeeded holds, the AINA service exists on bleGatt and the permission is granted,
     * it reads the software-version characteristic.
     */
    @Override
    public void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
        Log.d(TAG, "##HW## BLE onDescriptorWrite: device = " + gatt.getDevice() + ", status = " + status);
        BluetoothGatt currentGatt = bleGatt;
        if (noScanNeeded && currentGatt != null && currentGatt.getService(AinaBleButtonListener.UUID_SERVICE) != null
                && _ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
            swVersion = true;
            currentGatt.readCharacteristic(currentGatt.getService(AinaBleButtonListener.UUID_SERVICE)
                    .getCharacteristic(AinaBleButtonListener.UUID_CHARACTERISTIC_SW_VERSION));
        }
    }

    /**
     * Only logs the RSSI and status.
     */
    @Override
    public void onReadRemoteRssi(final BluetoothGatt gatt, final int rssi, final int status) {
        Log.d(TAG, "##HW## BLE onCharacteristicWrite: device = " + gatt.getDevice() + ", status = " + status + ", rssi: = " + rssi);
    }

    /**
     * Only logs; reliable writes are not used.
     */
    @Override
    public void onReliableWriteCompleted(final BluetoothGatt gatt, final int status) {
        Log.d(TAG, "##HW## BLE onReliableWriteCompleted: device = " + gatt.getDevice() + ", status = " + status);
    }

    @Override
    public void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
        Log.d(TAG, "##HW## BLE onServicesDiscovered: device = " + gatt.getDevice() + ", status = " + status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.d(TAG, "##HW## GATT server services discovered: Success");
            // A successful subscription makes later notifications reach onCharacteristicChanged.
            boolean subscribed = hasService(gatt);
            if (subscribed) {
                Log.d(TAG, "##HW## onServicesDiscovered success: Subscribed characteristic");
            } else {
                Log.e(TAG, "##HW## onServicesDiscovered failure: NOT subscribed characteristic");
            }

            // noScanNeeded is true only between start() and stop(). While it holds, each
            // successful discovery also reads the software-version characteristic from the
            // AinaBleButtonListener service, through bleGatt rather than the callback's gatt,
            // here when no descriptor write was started, else in onDescriptorWrite. The
            // result only reaches onCharacteristicRead, which logs it.
            if(noScanNeeded && !subscribed){
                swVersion = true;
                BluetoothGatt currentGatt = bleGatt;
                if(currentGatt != null && currentGatt.getService(AinaBleButtonListener
                        .UUID_SERVICE)!= null) {
                    {
                        Log.d(TAG, "##HW## Reading Characteristic..");
                        // When the permission is missing, this returns without reading, but
                        // swVersion has already been set to true.
                        if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) !=
                                PackageManager.PERMISSION_GRANTED) {
                            Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                            return;
                        }

                        Log.d(TAG, "#BLE# Reading Characteristic..");
                        Log.d(TAG, "##HW## Reading Characteristic..");
                        currentGatt.readCharacteristic(currentGatt.getService(AinaBleButtonListener
                                        .UUID_SERVICE)
                                .getCharacteristic(AinaBleButtonListener
                                        .UUID_CHARACTERISTIC_SW_VERSION));
                    }
                }
            }
        } else if (status == BluetoothGatt.GATT_FAILURE) {
            Log.e(TAG, "##HW## GATT server services discovered: Failed");
        } else {
            Log.e(TAG, "##HW## GATT server services discovered: " + status);
        }
    }



    /**
     * Only stores the flag. An open connection keeps the mode it was opened with until the next
     * connectGatt in start() or in the reconnect.
     */
    public void setAutoConnect(boolean autoConnectState) {
        useAutoConnect = autoConnectState;
        Log.d(TAG, "##HW## BLE autoConnect set to: " + autoConnectState);
    }

    /**
     * The bond receiver is registered before the permission check, so it stays registered until
     * stop() if this returns early.
     */
    @Override
    public void start() {
        Log.d(TAG, "##HW## BLE start");
        // Set before anything else, so discovery callbacks from this session read the software
        // version.
        setNoScanNeeded(true);
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            _ctx.registerReceiver(BondReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            _ctx.registerReceiver(BondReceiver, filter);
        }
        bondReceiverRegistered = true;
        if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
            return;
        }
        // Any earlier client is closed and dropped before a new one is opened, so at most one
        // client is kept per listener.
        if (bleGatt != null) {
            bleGatt.disconnect();
            bleGatt.close();
            bleGatt = null;
        }

        // stop() sets waitingForDisconnect to true, and only its catch clears it. While it holds,
        // no client is opened, bleGatt stays null and the delayed connect below does nothing.
        if (!waitingForDisconnect) {
            Log.d(TAG, "##HW## not waiting on any other devices disconnecting, connecting to device with autoConnect=" + useAutoConnect);
            bleGatt = bleDevice.connectGatt(_ctx, useAutoConnect, this);
            // bleDevice is replaced by the device object the client reports.
            bleDevice = bleGatt.getDevice();
        }
        // Connect a second time after a delay
        handler.postDelayed(() -> {
            // After 8000 ms, connect() is called on whatever bleGatt holds at that time. That may
            // be a client opened later by the reconnect in onConnectionStateChange; if stop() has
            // cleared bleGatt, nothing happens.
            if (bleGatt != null) {
                bleGatt.connect();
            }
        }, 8000L);
    }

    /**
     * The bond receiver is unregistered first. GATT teardown runs only when a client exists:
     * disconnect, close, then report Disconnecting.
     */
    @Override
    public void stop() {

        Log.d(TAG, "##HW## BLE stop");
        // The flag keeps unregisterReceiver from running on a receiver that is not registered,
        // which Android rejects with IllegalArgumentException.
        if (bondReceiverRegistered) {
            _ctx.unregisterReceiver(BondReceiver);
            bondReceiverRegistered = false;
        }
        // Without the permission, this returns before teardown, so the client stays open and
        // noScanNeeded stays true.
        if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
            return;
        }
        if (bleDevice != null) {
            Log.d(TAG, "##HW## stopping bleDevice " + bleDevice.getName());
        }
        if (bleGatt != null) {
            try {
                // The flag is set before disconnecting, so later start() calls skip connectGatt.
                waitingForDisconnect = true;
                bleGatt.disconnect();
                bleGatt.close();
                bleGatt = null;
                // This early return skips both clearing bleDevice and setNoScanNeeded(false).
                if (bleDevice == null) {
                    Log.w(TAG, "##HW## no ble device to update connection state");
                    return;
                } else {
                    // A device with a null name makes the name lookup throw. The catch below then
                    // clears waitingForDisconnect, and bleDevice is kept.
                    hardwareButtonListener.bleDeviceConnectionState(BleDeviceConnectionState.Disconnecting,
                            BleButtonListener.getBleUserFriendlyDeviceName(bleDevice.getName()),
                            bleDevice.getAddress());
                }
                bleDevice = null;
            } catch (Exception e) {
                // The catch covers the whole teardown. bleGatt is nulled only when disconnect()
                // and close() both completed.
                Log.e(TAG, "##HW## BLE Exception in disconnection. - " + e.getMessage());
                waitingForDisconnect = false;
            }
        }
        setNoScanNeeded(false);
    }
    /**
     * Blocks connecting in start(). It is set by stop() and cleared only by stop()'s catch.
     */
    private boolean waitingForDisconnect;
    private boolean swVersion ;
    /**
     * Set by start() and by the reconnect in onConnectionStateChange, and cleared only by stop(),
     * so stop() unregisters at most once per set.
     */
    private boolean bondReceiverRegistered = false;
    /**
     * Reacts only to the BONDING to BONDED transition. The intent's device is not checked; instead
     * the stored bleDevice's bond state decides. If bleDevice is bonded, it reads the
     * software-version characteristic through bleGatt when the AINA service is present; otherwise
     * it sets ready to false.
     */
    private final BroadcastReceiver BondReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "##HW## BLE BondReceiver");
            final String action = intent.getAction();
            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                Log.d(TAG, "##HW## BLE ACTION_BOND_STATE_CHANGED");
                // Missing extras default to BluetoothDevice.ERROR, which fails the transition
                // test, so such intents are ignored.
                final int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                final int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);

                if (bondState == BluetoothDevice.BOND_BONDED && previousBondState == BluetoothDevice.BOND_BONDING) {

                    if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                        return;
                    }
                    if (bleDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                        Log.d(TAG, "##HW## BLE State: BOND_BONDED");
                        swVersion  = true;
                        // No read is made when there is no client or when services have not yet
                        // been discovered on it.
                        if (bleGatt != null) {
                            if(bleGatt.getService(AinaBleButtonListener
                                    .UUID_SERVICE) != null){
                                bleGatt.readCharacteristic(bleGatt.getService(AinaBleButtonListener
                                                .UUID_SERVICE)
                                        .getCharacteristic(AinaBleButtonListener
                                                .UUID_CHARACTERISTIC_SW_VERSION));
                            }
                        }
                    } else {
                        ready = false;
                    }
                }
            } else {
                Log.d(TAG, "##HW## BLE No Action Found: ");
            }
        }
    };
}
