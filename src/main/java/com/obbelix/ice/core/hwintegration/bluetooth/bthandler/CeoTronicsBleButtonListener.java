/*
 * Bridges a Bluetooth LE push-to-talk button to an IHardwareButtonListener. start() registers a
 * bond-state receiver, then either starts bonding or opens a GATT connection with this object as
 * its callback. The callbacks form a chain: connecting starts service discovery, discovery reads
 * the button characteristic, a successful read writes the CCCD to enable notifications, and each
 * notification is decoded into PTT on/off and channel next/previous calls. BondReceiver resumes
 * that chain once bonding completes, and closes the connection if pairing fails. Connection
 * changes are reported to the listener with a display name and address, and delayed retries run on
 * a main-looper Handler.
 */
package com.obbelix.ice.core.hwintegration.bluetooth.bthandler;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.galdetix.android.icet.data.hardware.BleDeviceConnectionState;
import com.obbelix.ice.core.hwintegration.IHWHandler;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Extends BluetoothGattCallback so that the same instance, passed to connectGatt, receives every
 * GATT callback for the connection it opens. The IHWHandler start/stop pair drives its lifecycle.
 */
public class CeoTronicsBleButtonListener extends BluetoothGattCallback implements IHWHandler {

    /**
     * Service holding the button characteristic. Each read, notification setup and CCCD retry
     * looks the characteristic up through this service on the current bleGatt.
     */
    public static final UUID UUID_SERVICE = UUID.fromString("00040001-0faf-11e7-93ae-7ccbe2100000");
    public static final UUID UUID_CHARATERISTIC = UUID.fromString("00050001-0faf-11e7-93ae-7ccbe2100000");

    /**
     * Name prefix used only by getUserFriendlyDeviceName to choose the display name sent to the
     * listener.
     */
    public static final String PLATFORM_NAME = "CT-WIRELESSPTT";
    /**
     * Set by start() and cleared by stop(). onServicesDiscovered reads the button characteristic
     * only while this is true, so a discovery result arriving after stop() starts no read.
     */
    private boolean noScanNeeded = false;
    private boolean waitingForDisconnect;
    private IHardwareButtonListener _hardwareButtonListener;
    private Context _ctx;
    private BluetoothDevice bleDevice;
    /**
     * Current GATT connection, or null when none is open. start() and the bond receiver replace
     * it, and stop() and a failed pairing null it. Delayed tasks re-read this field when they run
     * instead of keeping the gatt they were posted from.
     */
    private BluetoothGatt bleGatt;
    /**
     * Bound to the main looper, so the delayed read, the descriptor-write retry and the post-bond
     * task all run on the main thread, whatever thread posted them.
     */
    private Handler handler;
    private static String TAG = "CeoTronicsBleButtonListener";
    private List<BluetoothGattCharacteristic> characteristics;
    private boolean bondReceiverRegistered = false;
    private boolean isBonding = false;
    /**
     * Only start() passes this to connectGatt. The connection opened by the bond receiver after
     * bonding always uses false.
     */
    private boolean useAutoConnect = false;
    /**
     * Starts at 0 (all released), so the first notification that has a bit set counts as a press
     * of that button.
     */
    private int previousButtonState = 0; // Track previous button state for edge detection

    /**
     * BLE Gatt Handler
     */
    public CeoTronicsBleButtonListener(Context ctx, IHardwareButtonListener requestHandler,
            BluetoothDevice device) {
        // The device given here may later be replaced by the object returned from the open
        // connection's getDevice().
        _ctx = ctx;
        _hardwareButtonListener = requestHandler;
        bleDevice = device;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Both sides are lowercased with Locale.US, so the prefix test does not depend on the default
     * locale. For example, "ct-wirelessptt 12" maps to "CeoTronics Button", while null or
     * "Headset" map to "Ble device".
     */
    private String getUserFriendlyDeviceName(String deviceName) {
        String deviceNameUse = "Ble device";
        if (deviceName != null && deviceName.toLowerCase(Locale.US)
                .startsWith(PLATFORM_NAME.toLowerCase(Locale.US)))
            deviceNameUse = "CeoTronics Button";
        return deviceNameUse;
    }

    private void setNoScanNeeded(boolean noScanNeeded) {
        this.noScanNeeded = noScanNeeded;
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic) {
        // Reads the characteristic's cached value. Each notification is handled as a full snapshot
        // of all four buttons, compared with the previous snapshot below.
        byte[] data = characteristic.getValue();
        Log.d(TAG, "##HW## CeoTronics onCharacteristicChanged: device = " + gatt.getDevice() +
                ", raw data = " + Arrays.toString(data));

        try {
            // CeoTronics data format
            if (data == null || data.length < 2) {
                // A short or missing payload is only logged and leaves previousButtonState
                // unchanged, so the next valid packet is still compared with the last valid one.
                Log.e(TAG, "##HW## CeoTronics invalid data length: " + (data == null ? "null" : data.length));
                return;
            }

            // Byte 0: Sender ID
            int senderId = data[0] & 0xFF;

            // Byte 1: State of the 4 buttons as bitset
            // Bit 0: 0x01 -> (main button) PTT pressed
            // Bit 1: 0x02 -> (plus button) channel next pressed
            // Bit 2: 0x04 -> (minus button) channel previous pressed
            // Bit 3: 0x08 -> (recessed button) pressed
            int buttonState = data[1] & 0xFF;

            Log.d(TAG, "##HW## CeoTronics Sender ID: " + senderId + ", Button State: 0x"
                    + String.format("%02X", buttonState) +
                    " (main=" + ((buttonState & 0x01) != 0 ? "PRESSED" : "released") +
                    ", plus=" + ((buttonState & 0x02) != 0 ? "PRESSED" : "released") +
                    ", minus=" + ((buttonState & 0x04) != 0 ? "PRESSED" : "released") +
                    ", recessed=" + ((buttonState & 0x08) != 0 ? "PRESSED" : "released") + ")");

            // Detect button state changes (edge detection)
            int buttonStateChanged = buttonState ^ previousButtonState;
            // The new state is stored before dispatch, so if a listener call throws, the catch
            // only logs and the state is still recorded. Example: previous 0x01 (PTT held), new
            // 0x03 gives changed 0x02, so only channelSelectNext fires and PTT is not requested
            // again. A following 0x02 gives changed 0x01 with the PTT bit clear, so requestPttOff
            // fires.
            previousButtonState = buttonState;

            // Check main PTT button (bit 0)
            if ((buttonStateChanged & 0x01) != 0) {
                // PTT reacts to both edges: press calls requestPttOn and release calls
                // requestPttOff. The channel buttons below react only to the press edge.
                if ((buttonState & 0x01) != 0) {
                    // Button pressed
                    Log.i(TAG, "##HW## CeoTronics PTT button PRESSED");
                    _hardwareButtonListener.requestPttOn();
                } else {
                    // Button released
                    Log.i(TAG, "##HW## CeoTronics PTT button RELEASED");
                    _hardwareButtonListener.requestPttOff();
                }
            }

            // Check plus/channel next button (bit 1) - only on press
            if ((buttonStateChanged & 0x02) != 0 && (buttonState & 0x02) != 0) {
                Log.i(TAG, "##HW## CeoTronics PLUS button PRESSED - channel next");
                _hardwareButtonListener.channelSelectNext();
            }

            // Check minus/channel previous button (bit 2) - only on press
            if ((buttonStateChanged & 0x04) != 0 && (buttonState & 0x04) != 0) {
                Log.i(TAG, "##HW## CeoTronics MINUS button PRESSED - channel previous");
                _hardwareButtonListener.channelSelectPrevious();
            }

            // Check recessed button (bit 3)
            if ((buttonStateChanged & 0x08) != 0) {
                // Log state change only, no action is triggered
                Log.d(TAG, "##HW## CeoTronics RECESSED button " + ((buttonState & 0x08) != 0 ? "PRESSED" : "RELEASED"));
            }

        } catch (Exception e) {
            // Any exception from decoding or from the listener is logged here and not passed back
            // into the Bluetooth callback.
            Log.e(TAG, "##HW## CeoTronics error processing button state", e);
            e.printStackTrace();
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt,
            BluetoothGattCharacteristic characteristic, int status) {
        Log.d(TAG, "##HW## CeoTronics onCharacteristicRead: uuid=" + characteristic.getUuid() +
                ", status: " + status);

        // Reached after the read started in onServicesDiscovered or the delayed retry below.
        // Success moves on to enabling notifications. An authentication or encryption failure
        // instead either retries the read or waits for bonding.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // read was successful, now enable notifications on the button characteristic
            byte[] value = characteristic.getValue();
            Log.d(TAG, "##HW## CeoTronics characteristic read success, value=" +
                    (value != null ? Arrays.toString(value) : "null"));

            // The field is copied once, so the null check and the calls below all act on the same
            // connection object.
            BluetoothGatt currentGatt = bleGatt;
            if (currentGatt != null && currentGatt.getService(UUID_SERVICE) != null) {
                if (_ctx.checkSelfPermission(
                        Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                    return;
                }

                BluetoothGattCharacteristic buttonChar = currentGatt.getService(UUID_SERVICE)
                        .getCharacteristic(UUID_CHARATERISTIC);

                if (buttonChar != null) {
                    // enable notifications on this characteristic
                    boolean notifySet = currentGatt.setCharacteristicNotification(buttonChar, true);
                    Log.d(TAG, "##HW## CeoTronics setCharacteristicNotification result: " + notifySet);

                    BluetoothGattDescriptor buttonDescriptor = buttonChar
                            .getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));

                    if (buttonDescriptor != null) {
                        // enable/set the notification flag on the descriptor
                        buttonDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        // write the enable flag, confirmed via callback
                        boolean writeInitiated = currentGatt.writeDescriptor(buttonDescriptor);
                        Log.d(TAG, "##HW## CeoTronics CCCD descriptor write initiated: " + writeInitiated +
                                " (waiting for onDescriptorWrite callback to confirm)");
                        if (!writeInitiated) {
                            Log.e(TAG, "##HW## CeoTronics CCCD descriptor write FAILED to initiate - notifications will NOT work");
                        }
                    } else {
                        Log.e(TAG, "##HW## CeoTronics CCCD descriptor (0x2902) NOT FOUND on button characteristic - notifications will NOT work");
                    }
                } else {
                    Log.e(TAG, "##HW## CeoTronics button characteristic NOT FOUND in service");
                }
            } else {
                Log.e(TAG, "##HW## CeoTronics cannot set up notifications: bleGatt=" + (currentGatt != null) +
                        ", service found=" + (currentGatt != null && currentGatt.getService(UUID_SERVICE) != null));
            }
        } else if (status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION
                || status == BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION) {
            // Authentication/encryption failure - let Android's automatic bonding handle it
            Log.w(TAG, "##HW## CeoTronics read failed with status " + status +
                    " (auth/encryption) - device requires bonding");

            if (_ctx.checkSelfPermission(
                    Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                return;
            }

            // Uses the bleDevice field, not gatt.getDevice(). The two refer to the same object
            // once start() or the bond receiver has replaced bleDevice after connecting.
            int bondState = bleDevice.getBondState();
            Log.d(TAG, "##HW## CeoTronics bond state: " + bondState + ", isBonding: " + isBonding);

            if (bondState == BluetoothDevice.BOND_BONDED) {
                // Bonding already completed - retry the read with a small delay
                Log.d(TAG, "##HW## CeoTronics device already bonded, retrying characteristic read in 500ms");
                // Runs 500 ms later and looks up bleGatt again, so nothing is read if stop() has
                // nulled it meanwhile. Each further authentication failure from a bonded device
                // schedules another 500 ms retry.
                handler.postDelayed(() -> {
                    if (bleGatt != null && bleGatt.getService(UUID_SERVICE) != null) {
                        bleGatt.readCharacteristic(
                                bleGatt.getService(UUID_SERVICE)
                                        .getCharacteristic(UUID_CHARATERISTIC));
                    }
                }, 500);
            } else {
                // Bonding in progress or not started - let Android handle it
                // The BondReceiver will rediscover services after bonding completes
                Log.d(TAG, "##HW## CeoTronics waiting for Android to complete automatic bonding (bond state: " + bondState
                        + ")");
            }
        } else {
            // Handle other unexpected status codes
            Log.e(TAG, "##HW## CeoTronics read characteristic failed with unexpected status: " + status);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        Log.d(TAG, "##HW## BLE onConnectionStateChange: device = " + gatt.getDevice() +
                ", status = " + status + ", state: = " + newState);

        // Without the permission nothing is reported, not even a disconnection.
        if (_ctx.checkSelfPermission(
                Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
            return;
        }

        BluetoothDevice device = gatt.getDevice();
        if (device == null) {
            Log.w(TAG, "##HW## no ble device attached to gatt");
            return;
        }

        String deviceName = device.getName();
        // The name comes from the gatt's device, while the address sent to the listener comes from
        // the bleDevice field.
        String deviceNameUse = getUserFriendlyDeviceName(deviceName);

        if (newState == BluetoothProfile.STATE_CONNECTED) {
            if (_ctx.checkSelfPermission(
                    Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                return;
            }

            int bondState = bleDevice.getBondState();
            Log.d(TAG, "##HW## Connected to GATT server. Bond state: " + bondState);

            // When bonded, Connected is reported only if discovery actually started. If
            // discoverServices returns false, the listener gets no Connected state from this
            // callback.
            if (bondState == BluetoothDevice.BOND_BONDED) {
                // Device already bonded, safe to discover services immediately
                Log.d(TAG, "##HW## Device bonded, discovering services");
                boolean discoveryStarted = gatt.discoverServices();
                Log.d(TAG, "##HW## Service discovery started: " + discoveryStarted);
                if (discoveryStarted) {
                    _hardwareButtonListener.bleDeviceConnectionState(BleDeviceConnectionState.Connected,
                            deviceNameUse,
                            bleDevice.getAddress());
                }
            } else {
                // Device not bonded yet, defer service discovery until bonding completes
                Log.d(TAG, "##HW## Device not fully bonded (state: " + bondState + "), waiting...");
                // When not bonded, Connected is reported at once but discovery is not started. The
                // bond receiver calls discoverServices after BONDING turns into BONDED.
                _hardwareButtonListener.bleDeviceConnectionState(BleDeviceConnectionState.Connected, deviceNameUse,
                        bleDevice.getAddress());
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            Log.d(TAG, "##HW## Disconnected from GATT server");
            Log.d(TAG, "##HW## " + bleDevice.getName() + " lost connection");
            // Only reports the state. The gatt is not closed here; stop() or the next start() does
            // that.
            _hardwareButtonListener.bleDeviceConnectionState(BleDeviceConnectionState.Disconnected, deviceNameUse,
                    bleDevice.getAddress());

        } else if (newState == BluetoothProfile.STATE_CONNECTING) {
            Log.d(TAG, "##HW## Connecting to GATT server");
            _hardwareButtonListener.bleDeviceConnectionState(BleDeviceConnectionState.Connecting, deviceNameUse,
                    bleDevice.getAddress());
        }

        // Log specific error codes for debugging
        if (status == 19) { // 0x13 - Insufficient authentication
            Log.d(TAG, "##HW## BLE Status 0x13: Insufficient authentication - bonding will be triggered automatically");
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt,
            BluetoothGattDescriptor descriptor, int status) {
        // The descriptor's characteristic may be null, so "unknown" is logged in that case.
        String charUuid = descriptor.getCharacteristic() != null ?
                descriptor.getCharacteristic().getUuid().toString() : "unknown";

        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.i(TAG, "##HW## CeoTronics CCCD descriptor write SUCCESS for characteristic " + charUuid +
                    " - button notifications are now ACTIVE, device should send button state changes");
        } else {
            Log.e(TAG, "##HW## CeoTronics CCCD descriptor write FAILED with status " + status + " for characteristic " + charUuid + " - button notifications will NOT work. " +
                    "This may indicate an authentication or encryption issue with the bonded connection.");
            // Only authentication or encryption failures are retried. Other failure statuses just
            // log and leave notifications off.
            if (status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION ||
                    status == BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION) {
                Log.w(TAG, "##HW## CeoTronics descriptor write auth failure, retrying in 1s after bond settles");
                // After 1 s the lookup and write are repeated on the current bleGatt. If that
                // write fails again with an auth status, this callback runs again and schedules
                // another retry.
                handler.postDelayed(() -> {
                    if (bleGatt != null && bleGatt.getService(UUID_SERVICE) != null) {
                        if (_ctx.checkSelfPermission(
                                Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                            return;
                        }
                        BluetoothGattCharacteristic ch = bleGatt.getService(UUID_SERVICE)
                                .getCharacteristic(UUID_CHARATERISTIC);
                        if (ch != null) {
                            BluetoothGattDescriptor desc = ch
                                    .getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                            if (desc != null) {
                                desc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                boolean retry = bleGatt.writeDescriptor(desc);
                                Log.d(TAG, "##HW## CeoTronics CCCD descriptor write retry initiated: " + retry);
                            }
                        }
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        Log.d(TAG, "##HW## onServicesDiscovered");
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.d(TAG, "##HW## GATT server services discovered: Success");
            // Reads only between start() and stop(). Discovery results at other times only log.
            if (noScanNeeded) {
                if (_ctx.checkSelfPermission(
                        Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                    return;
                }

                int bondState = bleDevice.getBondState();

                // Only try to read characteristics if bonding is not in progress
                if (bondState == BluetoothDevice.BOND_BONDING) {
                    Log.d(TAG, "##HW## Bonding in progress (state: " + bondState + "), waiting for bonding to complete before reading characteristics");
                    return;
                }

                BluetoothGatt currentGatt = bleGatt;
                if (currentGatt != null && currentGatt.getService(UUID_SERVICE) != null) {
                    Log.d(TAG, "##HW## Reading Characteristic.. (bond state: " + bondState + ")");
                    // The read result arrives in onCharacteristicRead. Its auth-failure branch is
                    // where an unbonded but connected device waits for bonding.
                    currentGatt.readCharacteristic(
                            currentGatt.getService(UUID_SERVICE)
                                    .getCharacteristic(UUID_CHARATERISTIC));
                }
            }
        } else if (status == BluetoothGatt.GATT_FAILURE) {
            Log.e(TAG, "##HW## GATT server services discovered: Failed");
        } else {
            Log.e(TAG, "##HW## GATT server services discovered: " + status);
        }
    }

    /**
     * Takes effect on the next start(). It does not change an open connection.
     */
    public void setAutoConnect(boolean autoConnect) {
        this.useAutoConnect = autoConnect;
        Log.d(TAG, "##HW## BLE autoConnect set to: " + autoConnect);
    }

    @Override
    public void start() {
        Log.d(TAG, "##HW## BLE start");
        // Set before the permission check, so the flag stays true even when start() returns early.
        setNoScanNeeded(true);

        if (_ctx.checkSelfPermission(
                Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
            return;
        }

        // Register bond state receiver
        if (!bondReceiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            // From API 33 the overload with flags is used, and the receiver is registered as
            // exported.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                _ctx.registerReceiver(BondReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                _ctx.registerReceiver(BondReceiver, filter);
            }
            bondReceiverRegistered = true;
            Log.d(TAG, "##HW## BLE Bond receiver registered");
        }

        // Check bond state before connecting
        int bondState = bleDevice.getBondState();
        Log.d(TAG, "##HW## BLE Current bond state: " + bondState);

        // Close existing GATT connection if present
        if (bleGatt != null) {
            BluetoothDevice device = bleGatt.getDevice();
            if (device == null) {
                Log.d(TAG, "##HW## bleGatt is closing and disconnecting without any device");
            } else {
                Log.d(TAG, "##HW## bleGatt is closing and disconnecting from " + device.getName());
            }
            bleGatt.disconnect();
            bleGatt.close();
            bleGatt = null;
        }

        // start() connects only while this is false. stop() sets it while closing an open
        // connection and clears it again once the close completes or throws.
        if (!waitingForDisconnect) {
            Log.d(TAG, "##HW## not waiting on any other devices disconnecting, connecting to device...");

            // When unbonded, only bonding is started and no connection is opened. The bond
            // receiver connects once BONDING turns into BONDED.
            if (bondState == BluetoothDevice.BOND_NONE) {
                // Device not bonded yet - initiate bonding first
                Log.d(TAG, "##HW## Device not bonded yet, initiating bonding before GATT connection");
                boolean bondInitiated = bleDevice.createBond();
                Log.d(TAG, "##HW## Bonding initiated: " + bondInitiated);
                // Connection will be established after bonding completes via BondReceiver
            } else {
                // Device already bonded or bonding in progress, safe to connect
                Log.d(TAG, "##HW## Device already bonded or bonding, connecting to GATT with autoConnect="
                        + useAutoConnect);
                // This object is the callback for the new connection, and bleDevice is replaced by
                // the device the gatt reports.
                bleGatt = bleDevice.connectGatt(_ctx, useAutoConnect, this);
                bleDevice = bleGatt.getDevice();
            }
        }
    }

    @Override
    public void stop() {
        Log.d(TAG, "##HW## BLE stop");

        if (_ctx.checkSelfPermission(
                Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
            return;
        }

        if (bleDevice != null)
            Log.d(TAG, "stopping bleDevice " + bleDevice.getName());

        // Disconnects and closes only when a connection is open. The receiver cleanup after this
        // block also runs when no gatt exists.
        if (bleGatt != null) {
            try {
                // Set while closing and cleared again once the close has completed or failed.
                waitingForDisconnect = true;
                bleGatt.disconnect();
                bleGatt.close();
                bleGatt = null;
                waitingForDisconnect = false;

                // Unregistered inside the try so a successful close also removes the receiver. The
                // check after the block skips a second unregister because the flag was cleared.
                if (bondReceiverRegistered) {
                    _ctx.unregisterReceiver(BondReceiver);
                    bondReceiverRegistered = false;
                }

                if (bleDevice == null) {
                    Log.w(TAG, "##HW## no ble device to update connection state");
                    return;
                }

                String deviceNameUse = getUserFriendlyDeviceName(bleDevice.getName());
                // Disconnected is reported here directly, using the same display-name rule as the
                // connection callbacks.
                _hardwareButtonListener.bleDeviceConnectionState(BleDeviceConnectionState.Disconnected,
                        deviceNameUse,
                        bleDevice.getAddress());
            } catch (Exception e) {
                Log.e(TAG, "##HW## BLE Exception in disconnection. - " + e.getMessage());
                waitingForDisconnect = false;
            }
        }
        if (bondReceiverRegistered) {
            _ctx.unregisterReceiver(BondReceiver);
            bondReceiverRegistered = false;
        }
        setNoScanNeeded(false);
    }

    /**
     * Package-private static accessors that BondReceiver uses to read and write this instance's
     * fields. Other classes in the package can use them too.
     */
    static BluetoothDevice getBleDevice(CeoTronicsBleButtonListener button) {
        return button.bleDevice;
    }

    static BluetoothGatt getBleGatt(CeoTronicsBleButtonListener button) {
        return button.bleGatt;
    }

    static void setBleDevice(CeoTronicsBleButtonListener button, BluetoothDevice device) {
        button.bleDevice = device;
    }

    static void setBleGatt(CeoTronicsBleButtonListener button, BluetoothGatt gatt) {
        button.bleGatt = gatt;
    }

    static Context getContext(CeoTronicsBleButtonListener button) {
        return button._ctx;
    }

    static Handler getHandler(CeoTronicsBleButtonListener button) {
        return button.handler;
    }

    static IHardwareButtonListener getHardwareButtonListener(CeoTronicsBleButtonListener button) {
        return button._hardwareButtonListener;
    }

    static String friendlyNameOf(CeoTronicsBleButtonListener button, String deviceName) {
        return button.getUserFriendlyDeviceName(deviceName);
    }

    static void setBonding(CeoTronicsBleButtonListener button, boolean bonding) {
        button.isBonding = bonding;
    }

    static String getTag() {
        return TAG;
    }

    // Handles bond state changes of the button device
    private final BroadcastReceiver BondReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Registered only by start() and removed by stop(). It reacts only to bond changes for
            // this button's address.
            final String action = intent.getAction();

            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Compared with the current bleDevice address, so broadcasts for any other device
                // are ignored.
                if (device == null || !device.getAddress().equals(getBleDevice(CeoTronicsBleButtonListener.this).getAddress())) {
                    return;
                }

                // A missing extra yields BluetoothDevice.ERROR, which matches none of the branches
                // below.
                int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE,
                        BluetoothDevice.ERROR);
                int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE,
                        BluetoothDevice.ERROR);

                Log.d(getTag(), "##HW## BLE Bond state changed: " + previousBondState + " -> " + bondState);

                if (bondState == BluetoothDevice.BOND_BONDING) {
                    Log.d(getTag(), "##HW## BLE Device is bonding...");
                    setBonding(CeoTronicsBleButtonListener.this, true);

                } else if (bondState == BluetoothDevice.BOND_BONDED
                        && previousBondState == BluetoothDevice.BOND_BONDING) {
                    Log.d(getTag(), "##HW## BLE Device successfully bonded");
                    setBonding(CeoTronicsBleButtonListener.this, false);

                    if (getContext(CeoTronicsBleButtonListener.this).checkSelfPermission(
                            Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        Log.e(getTag(), "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                        return;
                    }

                    // Rediscover Services when Bonding is completed
                    getHandler(CeoTronicsBleButtonListener.this).postDelayed(() -> {
                        if (getBleGatt(CeoTronicsBleButtonListener.this) != null) {
                            Log.d(getTag(), "##HW## BLE Rediscovering services after bonding");
                            getBleGatt(CeoTronicsBleButtonListener.this).discoverServices();
                        } else {
                            Log.d(getTag(), "##HW## BLE Connecting to GATT after bonding");
                            setBleGatt(CeoTronicsBleButtonListener.this, getBleDevice(CeoTronicsBleButtonListener.this)
                                    .connectGatt(getContext(CeoTronicsBleButtonListener.this), false, CeoTronicsBleButtonListener.this));
                            setBleDevice(CeoTronicsBleButtonListener.this, getBleGatt(CeoTronicsBleButtonListener.this).getDevice());
                        }
                    }, 1000);

                } else if (bondState == BluetoothDevice.BOND_NONE) {
                    // A BONDING to NONE change is treated as failed or cancelled pairing. Any open
                    // gatt is closed and Disconnected is reported with the broadcast device's name
                    // and address.
                    if (previousBondState == BluetoothDevice.BOND_BONDING) {
                        Log.w(getTag(), "##HW## BLE Pairing cancelled or failed (BOND_BONDING -> BOND_NONE)");
                        setBonding(CeoTronicsBleButtonListener.this, false);

                        if (getBleGatt(CeoTronicsBleButtonListener.this) != null) {
                            if (getContext(CeoTronicsBleButtonListener.this).checkSelfPermission(
                                    Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                                Log.e(getTag(), "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                            } else {
                                Log.d(getTag(), "##HW## BLE Disconnecting GATT after pairing cancellation");
                                getBleGatt(CeoTronicsBleButtonListener.this).disconnect();
                                getBleGatt(CeoTronicsBleButtonListener.this).close();
                                setBleGatt(CeoTronicsBleButtonListener.this, null);
                            }
                        }

                        String deviceNameUse = friendlyNameOf(CeoTronicsBleButtonListener.this, device.getName());
                        getHardwareButtonListener(CeoTronicsBleButtonListener.this).bleDeviceConnectionState(BleDeviceConnectionState.Disconnected,
                                deviceNameUse, device.getAddress());

                    } else {
                        // Any other change to NONE only clears the bonding flag, and the
                        // connection and listener are left alone.
                        Log.d(getTag(), "##HW## BLE Bond removed (normal unbonding)");
                        setBonding(CeoTronicsBleButtonListener.this, false);
                    }
                }
            }
        }
    };

}
