/*
 * Connects to a BLE button device over GATT, subscribes to one button characteristic, and turns
 * each notification into channel-selection or push-to-talk calls on the hardware button listener.
 * It also reports connection state to that same listener. start() registers a bond-state receiver,
 * releases any old GATT, and then either asks the device to bond or opens a connection; the
 * receiver connects or rediscovers services once bonding succeeds. Connection, service discovery
 * and the notification-enable descriptor write then chain through onConnectionStateChange,
 * onServicesDiscovered, enableNotifications and onDescriptorWrite. Delayed steps run on a
 * main-looper handler, and stop() closes the GATT, unregisters the receiver and clears the flag
 * that lets discovery subscribe.
 */
package com.obbelix.ice.core.hwintegration.bluetooth.bthandler;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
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
import java.util.Locale;
import java.util.UUID;

/**
 * Listens for Invisio BLE button events and forwards them to the hardware button listener.
 */
public class InvisioBleButtonListener extends BluetoothGattCallback implements IHWHandler {

    private final static String TAG = InvisioBleButtonListener.class.getSimpleName();

    public static final String PLATFORM_NAME = "EBLE";

    /**
     * Context used for permission checks, receiver registration and opening the GATT connection;
     * it is held for the object's lifetime.
     */
    private Context _ctx;

    /**
     * Receives every outcome of this class: connection-state reports, channel selection and, on
     * the short-packet fallback path, PTT on and off.
     */
    private IHardwareButtonListener _hardwareButtonListener;

    /**
     * Open GATT connection, or null before start(), after stop() or after a cancelled pairing; the
     * code that uses it checks for null directly or goes through checkService() first.
     */
    private BluetoothGatt bleGatt;

    /**
     * Target device; its address filters bond broadcasts and is reported with each state change,
     * and it is replaced with the GATT's own device object after each connectGatt call.
     */
    private BluetoothDevice bleDevice;

    /**
     * Handler to run any delayed action
     */
    private Handler handler;

    /**
     * Set true by start() and false by stop(); onServicesDiscovered only subscribes while it is
     * true, so a discovery result arriving after stop() enables nothing.
     */
    private boolean noScanNeeded = false;
    /**
     * While true, start() opens no connection and starts no bonding; only stop() sets it, around
     * its synchronous disconnect and close.
     */
    private boolean waitingForDisconnect;

    /**
     * Tracks whether the bond broadcast receiver has been registered.
     * Guards against double-registration which causes IllegalArgumentException on unregister.
     */
    private boolean bondReceiverRegistered = false;

    /**
     * Tracks whether we are currently in a bonding operation.
     */
    private boolean isBonding = false;

    /**
     * Whether to use autoConnect for GATT connection.
     */
    private boolean useAutoConnect = false;

    /**
     * BLE button event mode
     */
    private static final int EVENT_MODE_SHORT_RELEASE = 0x00;
    private static final int EVENT_MODE_LONG_HOLD = 0x01;
    private static final int EVENT_MODE_LONG_RELEASE = 0x02;
    private static final int EVENT_MODE_LONG_LONG_HOLD = 0x03;

    /**
     * BLE button event ptt1
     */
    private static final int EVENT_PTT1_PRESSED = 0x05;
    /**
     * onCharacteristicChanged acts on only two of these five codes: short release selects the
     * previous channel and long hold selects index 0; the other three are only logged.
     */
    private static final int EVENT_PTT1_SHORT_RELEASE = 0x06;
    private static final int EVENT_PTT1_LONG_HOLD = 0x07;
    private static final int EVENT_PTT1_STUCK = 0x08;
    private static final int EVENT_PTT1_LONG_RELEASE = 0x09;

    /**
     * BLE button event ptt2
     */
    private static final int EVENT_PTT2_PRESSED = 0x0A;
    /**
     * As with the first button, only short release (next channel) and long hold (index -1) reach
     * the listener; the rest are logged.
     */
    private static final int EVENT_PTT2_SHORT_RELEASE = 0x0B;
    private static final int EVENT_PTT2_LONG_HOLD = 0x0C;
    private static final int EVENT_PTT2_STUCK = 0x0D;
    private static final int EVENT_PTT2_LONG_RELEASE = 0x0E;

    /**
     * Service and characteristic that carry button events; checkService(), enableNotifications()
     * and the descriptor-write retry look them up by these UUIDs after discovery.
     */
    public static final UUID UUID_SERVICE = UUID.fromString("e30d1000-8c32-4106-8713-cb5a5f3ad8f3");
    public static final UUID UUID_CHARATERISTIC = UUID.fromString("e30d1001-8c32-4106-8713-cb5a5f3ad8f3");
    /**
     * Standard Bluetooth Client Characteristic Configuration descriptor; writing the
     * enable-notification value to it makes the peripheral start sending notifications.
     */
    private static final UUID UUID_CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * BroadcastReceiver that listens for bonding state changes of the Invisio device.
     *
     * Broadcast intent extras:
     *   EXTRA_BOND_STATE          = new state
     *   EXTRA_PREVIOUS_BOND_STATE = previous state
     *
     * Key transitions:
     *   BOND_BONDING (11) -> BOND_NONE (10)   = pairing cancelled or failed
     *   BOND_BONDING (11) -> BOND_BONDED (12)  = pairing success
     *   BOND_BONDED  (12) -> BOND_NONE (10)    = unbonding initiated
     */
    private final BroadcastReceiver BondReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // Only bond-state broadcasts are handled, matching the single action in the filter
            // that start() registers.
            if (!BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) return;

            final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // Bond changes for any other device are dropped by comparing addresses with bleDevice.
            if (device == null || !device.getAddress().equals(bleDevice.getAddress())) return;

            // A missing extra reads as BluetoothDevice.ERROR, which matches none of the branches
            // below, so such a broadcast is only logged.
            final int newState = intent.getIntExtra(
                    BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
            final int previousState = intent.getIntExtra(
                    BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);

            Log.d(TAG, "##HW## Invisio BLE Bond state changed: "
                    + previousState + " -> " + newState);

            if (newState == BluetoothDevice.BOND_BONDING) {
                Log.d(TAG, "##HW## Invisio BLE Device is bonding...");
                isBonding = true;
            } else if (newState == BluetoothDevice.BOND_BONDED
                    && previousState == BluetoothDevice.BOND_BONDING) {
                // Bonding succeeded: after a short delay, rediscover services on the existing
                // GATT connection or open a new one.
                Log.d(TAG, "##HW## Invisio BLE Device successfully bonded");
                isBonding = false;

                // Without BLUETOOTH_CONNECT nothing is scheduled, so the device stays bonded but
                // unconnected until start() runs again.
                if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                    return;
                }

                // Runs after 1000 ms on the main looper. If start() saw BOND_BONDING it already
                // opened a GATT, so services are rediscovered on that connection. If start() saw
                // BOND_NONE it only called createBond, so bleGatt is null and a connection is
                // opened here instead.
                handler.postDelayed(() -> {
                    if (bleGatt != null) {
                        Log.d(TAG, "##HW## Invisio BLE Rediscovering services after bonding");
                        bleGatt.discoverServices();
                    } else {
                        Log.d(TAG, "##HW## Invisio BLE Connecting to GATT after bonding");
                        // This reconnection always passes autoConnect false, whatever
                        // setAutoConnect chose.
                        bleGatt = bleDevice.connectGatt(_ctx, false, InvisioBleButtonListener.this);
                        // Keeps bleDevice pointing at the object the GATT reports, as start() does
                        // after its own connectGatt.
                        bleDevice = bleGatt.getDevice();
                    }
                }, 1000);
            } else if (newState == BluetoothDevice.BOND_NONE) {
                // If we were bonding, this is a cancellation or failure (BONDING -> NONE)
                // If bondState was BONDED and is now NONE, it was a normal unbond/disconnection.
                if (previousState == BluetoothDevice.BOND_BONDING) {
                    Log.w(TAG, "##HW## Invisio BLE Pairing cancelled or failed "
                            + "(BOND_BONDING -> BOND_NONE)");
                    isBonding = false;
                    // On a cancelled or failed pairing, any open GATT is disconnected, closed and
                    // dropped, so the next start() opens a fresh connection; without the
                    // permission the GATT is kept as it is.
                    if (bleGatt != null) {
                        if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)
                                != PackageManager.PERMISSION_GRANTED) {
                            Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                        } else {
                            Log.d(TAG, "##HW## Invisio BLE Disconnecting GATT after pairing cancellation");
                            bleGatt.disconnect();
                            bleGatt.close();
                            bleGatt = null;
                        }
                    }
                    // Disconnected is reported whether or not the GATT was released, using the
                    // name from the broadcast's device.
                    String deviceName = getUserFriendlyDeviceName(device.getName());
                    _hardwareButtonListener.bleDeviceConnectionState(
                            BleDeviceConnectionState.Disconnected, deviceName, device.getAddress());
                } else {
                    // Any other source state, such as BONDED going to NONE, ends here: only the
                    // flag is cleared, and the GATT and listener are left alone.
                    Log.d(TAG, "##HW## Invisio BLE Bond removed "
                            + "(normal unbonding)");
                    isBonding = false;
                }
            }
        }
    };

    /**
     * Constructor
     * @param ctx - Context
     * @param requestHandler
     * @param device
     */
    public InvisioBleButtonListener(Context ctx, IHardwareButtonListener requestHandler, BluetoothDevice device) {

        // Only stores references; no receiver is registered and no connection exists until
        // start().
        this._ctx = ctx;
        this._hardwareButtonListener = requestHandler;
        this.bleDevice = device;

        // Bound to the main looper, so the delayed post-bond step and the descriptor-write retry
        // run on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
    }
    /**
     * True only when a GATT exists and its discovered services include the button service;
     * getService returns null until discovery has found it.
     */
    private boolean checkService() {

        if (bleGatt != null && bleGatt.getService(UUID_SERVICE) != null)
            return true;

        return false;
    }

    /**
     * Subscribes in two steps. setCharacteristicNotification enables local delivery of
     * notifications to onCharacteristicChanged, and writing ENABLE_NOTIFICATION_VALUE to the CCCD
     * tells the device to send them. The write's outcome arrives later in onDescriptorWrite.
     * Called from onServicesDiscovered and onCharacteristicRead.
     */
    private void enableNotifications() {

        if (!checkService()) {
            // Repeats the two conditions that checkService combines, so the log shows which one
            // failed.
            Log.e(TAG, "##HW## Invisio cannot set up notifications: bleGatt="
                    + (bleGatt != null) + ", service found="
                    + (bleGatt != null && bleGatt.getService(UUID_SERVICE) != null));
            return;
        }

        if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)
                != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
            return;
        }

        BluetoothGattService service = bleGatt.getService(UUID_SERVICE);
        BluetoothGattCharacteristic characteristic = service
                .getCharacteristic(UUID_CHARATERISTIC);

        if (characteristic == null) {
            Log.e(TAG, "##HW## Invisio button characteristic NOT FOUND in service");
            return;
        }

        boolean notifResult = bleGatt.setCharacteristicNotification(characteristic, true);
        Log.d(TAG, "##HW## Invisio setCharacteristicNotification result: " + notifResult);

        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID_CCCD);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            // writeDescriptor only queues the request; false means it was not started at all.
            boolean writeResult = bleGatt.writeDescriptor(descriptor);
            Log.d(TAG, "##HW## Invisio CCCD descriptor write initiated: " + writeResult
                    + " (waiting for onDescriptorWrite callback to confirm)");
            if (!writeResult) {
                Log.e(TAG, "##HW## Invisio CCCD descriptor write FAILED to initiate - notifications will NOT work");
            }
        } else {
            Log.e(TAG, "##HW## Invisio CCCD descriptor (0x2902) NOT FOUND on button characteristic"
                    + " - notifications will NOT work");
        }
    }

    /**
     * Get human-readable name for event code
     */
    private String getEventName(int eventCode) {
        // Used only for log text. For example, code 0x04, which falls between the mode and
        // first-button ranges, yields "Unknown (0x04)" through the default branch.
        switch (eventCode) {
            case EVENT_MODE_SHORT_RELEASE: return "Mode Short Release";
            case EVENT_MODE_LONG_HOLD: return "Mode Long Hold";
            case EVENT_MODE_LONG_RELEASE: return "Mode Long Release";
            case EVENT_MODE_LONG_LONG_HOLD: return "Mode Long Long Hold";
            case EVENT_PTT1_PRESSED: return "PTT1 Pressed";
            case EVENT_PTT1_SHORT_RELEASE: return "PTT1 Short Release";
            case EVENT_PTT1_LONG_HOLD: return "PTT1 Long Hold";
            case EVENT_PTT1_STUCK: return "PTT1 Stuck";
            case EVENT_PTT1_LONG_RELEASE: return "PTT1 Long Release";
            case EVENT_PTT2_PRESSED: return "PTT2 Pressed";
            case EVENT_PTT2_SHORT_RELEASE: return "PTT2 Short Release";
            case EVENT_PTT2_LONG_HOLD: return "PTT2 Long Hold";
            case EVENT_PTT2_STUCK: return "PTT2 Stuck";
            case EVENT_PTT2_LONG_RELEASE: return "PTT2 Long Release";
            default: return "Unknown (0x" + String.format("%02X", eventCode) + ")";
        }
    }

    /**
     * Maps any name beginning with "eble" in any letter case to a fixed model label, and
     * everything else, including null, to "Ble device". For example, "EBLE-1234" lowercases to
     * "eble-1234" and matches. Locale.US keeps the lowercasing independent of the device language.
     */
    private String getUserFriendlyDeviceName(String deviceName) {
        String friendlyname = "Ble device";

        if (deviceName != null && deviceName.toLowerCase(Locale.US).startsWith("eble")) {
            friendlyname = "Invisio R30";
        }

        return friendlyname;
    }

    /**
     * Parses each notification. Full packets are at least 5 bytes, of which only byte 0 (event
     * code) and byte 1 (active-button mask) are decoded; bytes 2 to 4 appear only in the log.
     * Shorter packets take a fallback path.
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

        // The actual button state is stored in the value of characteristic
        final byte[] value = characteristic.getValue();

        Log.d(TAG, "##HW## Invisio onCharacteristicChanged: device = " + gatt.getDevice() + ", raw data = " + Arrays.toString(value));

        try {
            // Button event packet is 5 bytes: [event_code][active_buttons]...
            if (value == null || value.length < 5) {
                Log.w(TAG, "##HW## Invisio unexpected data length: " +
                        (value == null ? "null" : value.length) + " (expected 5 bytes). " +
                        "Raw: " + (value != null ? Arrays.toString(value) : "null"));

                // Fallback: interpret the first byte as a simple PTT on/off value
                if (value != null && value.length >= 1) {
                    // For packets under 5 bytes only byte 0 counts: 1 requests PTT on, 0 requests
                    // PTT off, and any other value does nothing. For example, [1] has length 1,
                    // skips the full parser and calls requestPttOn(), while [2] is ignored.
                    int fallbackByte = value[0] & 0xFF;

                    if (fallbackByte == 0x01) {
                        Log.i(TAG, "##HW## Invisio fallback: PTT ON (byte[0]=1)");
                        _hardwareButtonListener.requestPttOn();
                    } else if (fallbackByte == 0x00) {
                        Log.i(TAG, "##HW## Invisio fallback: PTT OFF (byte[0]=0)");
                        _hardwareButtonListener.requestPttOff();
                    }
                }
                // Returning here keeps the five-byte reads below from indexing past the end of a
                // short array.
                return;
            }

            // Extract event code (byte 0)
            int eventCode = value[0] & 0xFF;

            // Extract active buttons mask (byte 1)
            int activeButtons = value[1] & 0xFF;

            // Masking with 0xFF turns a signed byte into 0 to 255, so byte -1 becomes 255 and
            // prints as FF. For example, [0x0B, 0x02, 0, 0, 0] gives eventCode 0x0B, matches
            // EVENT_PTT2_SHORT_RELEASE, and calls channelSelectNext(). The active-button mask is
            // logged but does not affect the switch.
            Log.d(TAG, "##HW## Invisio Event: 0x" + String.format("%02X", eventCode) +
                    " (" + getEventName(eventCode) + "), " +
                    "Active Buttons: 0x" + String.format("%02X", activeButtons) +
                    ", raw: " + String.format("%02X%02X%02X%02X%02X",
                    value[0] & 0xFF, value[1] & 0xFF, value[2] & 0xFF,
                    value[3] & 0xFF, value[4] & 0xFF));

            // Process based on event code
            switch (eventCode) {
                // ===== Mode button events (0x00 - 0x03) =====
                case EVENT_MODE_SHORT_RELEASE:
                    // Mode-button events are only logged; none of them reaches the listener.
                    Log.d(TAG, "##HW## Invisio Mode Short Release (<500ms)");
                    break;

                case EVENT_MODE_LONG_HOLD:
                    Log.d(TAG, "##HW## Invisio Mode Long Hold (>1000ms)");
                    break;

                case EVENT_MODE_LONG_RELEASE:
                    Log.d(TAG, "##HW## Invisio Mode Long Release (750-1500ms)");
                    break;

                case EVENT_MODE_LONG_LONG_HOLD:
                    Log.d(TAG, "##HW## Invisio Mode Long Long Hold (>3000ms)");
                    break;

                // ===== PTT1 button events (0x05 - 0x09) - Channel PREVIOUS button =====
                case EVENT_PTT1_PRESSED:
                    Log.d(TAG, "##HW## Invisio PTT1 Pressed - ignored (channel button, not PTT)");
                    break;

                case EVENT_PTT1_SHORT_RELEASE:
                    Log.i(TAG, "##HW## Invisio PTT1 Short Release - channel previous");
                    _hardwareButtonListener.channelSelectPrevious();
                    break;

                case EVENT_PTT1_LONG_HOLD:
                    Log.i(TAG, "##HW## Invisio PTT1 Long Hold - first channel");
                    // Index 0 is passed as the first channel.
                    _hardwareButtonListener.channelSelectIndex(0);
                    break;

                case EVENT_PTT1_STUCK:
                    Log.w(TAG, "##HW## Invisio PTT1 STUCK (120s timeout) - ignored");
                    break;

                case EVENT_PTT1_LONG_RELEASE:
                    Log.d(TAG, "##HW## Invisio PTT1 Long Release - ignored (channel button, not PTT)");
                    break;

                // ===== PTT2 button events (0x0A - 0x0E) - Channel NEXT button =====
                case EVENT_PTT2_PRESSED:
                    Log.d(TAG, "##HW## Invisio PTT2 Pressed - ignored (channel button, not PTT)");
                    break;

                case EVENT_PTT2_SHORT_RELEASE:
                    Log.i(TAG, "##HW## Invisio PTT2 Short Release - channel next");
                    _hardwareButtonListener.channelSelectNext();
                    break;

                case EVENT_PTT2_LONG_HOLD:
                    Log.i(TAG, "##HW## Invisio PTT2 Long Hold - last channel");
                    // -1 is passed unchanged; the log message labels it as the last channel.
                    _hardwareButtonListener.channelSelectIndex(-1);
                    break;

                case EVENT_PTT2_STUCK:
                    Log.w(TAG, "##HW## Invisio PTT2 STUCK (120s timeout) - ignored");
                    break;

                case EVENT_PTT2_LONG_RELEASE:
                    Log.d(TAG, "##HW## Invisio PTT2 Long Release - ignored (channel button, not PTT)");
                    break;

                default:
                    Log.d(TAG, "##HW## Invisio unhandled event: 0x" + String.format("%02X", eventCode));
                    break;
            }

        } catch (Exception ex) {
            // Any exception from parsing or from the listener calls is logged and swallowed, so it
            // does not propagate out of the Bluetooth callback.
            Log.e(TAG, "##HW## Invisio error processing button event", ex);
        }
    }

    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        // A successful read of any characteristic enables notifications, just as a successful
        // discovery does; a failed read is only logged.
        Log.d(TAG, "##HW## Invisio onCharacteristicRead: uuid=" + characteristic.getUuid() + ", status: " + status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            final byte[] data = characteristic.getValue();
            Log.d(TAG, "##HW## Invisio characteristic read success, value=" +
                    (data != null ? Arrays.toString(data) : "null"));
            enableNotifications();
        } else {
            Log.e(TAG, "##HW## Invisio read characteristic failed with status: " + status);
        }
    }

    /**
     * Callback when connection state changes.
     *
     * Services are only discovered right away when the device is already bonded.
     *
     * @param gatt
     * @param status
     * @param newState
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

        // Every branch below needs BLUETOOTH_CONNECT for getName and getBondState; without it the
        // change is dropped before anything is reported.
        Log.d(TAG, "##HW## Invisio onConnectionStateChange: device = " + gatt.getDevice() + ", status = " + status +", state: = " + newState);

        if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
            return;
        }

        BluetoothDevice device = gatt.getDevice();
        if (device == null) {
            Log.w(TAG, "##HW## Invisio no ble device attached to gatt");
            return;
        }
        // The name comes from the GATT's device, while the bond state and the reported address
        // come from bleDevice.
        String deviceName = getUserFriendlyDeviceName(device.getName());
        if (newState == BluetoothGatt.STATE_CONNECTED) {
            int bondState = bleDevice.getBondState();
            Log.d(TAG, "##HW## Invisio Connected to GATT server. Bond state: " + bondState);

            // When bonded, discovery starts at once, and Connected is reported only if
            // discoverServices returned true; if it returned false, nothing is reported.
            if (bondState == BluetoothDevice.BOND_BONDED) {
                Log.d(TAG, "##HW## Invisio device bonded, discovering services");
                boolean result = gatt.discoverServices();
                Log.d(TAG, "##HW## Invisio service discovery started: " + result);
                if (result) {
                    _hardwareButtonListener.bleDeviceConnectionState(
                            BleDeviceConnectionState.Connected, deviceName, bleDevice.getAddress());
                }
            } else {
                // Not yet bonded: Connected is still reported, but discovery waits for the bond
                // receiver, which calls discoverServices on this GATT after BOND_BONDED.
                Log.d(TAG, "##HW## Invisio device not fully bonded (state: " + bondState + "), waiting...");
                _hardwareButtonListener.bleDeviceConnectionState(
                        BleDeviceConnectionState.Connected, deviceName, bleDevice.getAddress());
            }

        } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
            Log.d(TAG, "##HW## Invisio Disconnected from GATT server");
            // The GATT is not closed here, so bleGatt keeps its value after a disconnect.
            _hardwareButtonListener.bleDeviceConnectionState(
                    BleDeviceConnectionState.Disconnected, deviceName, bleDevice.getAddress());

        } else if (newState == BluetoothGatt.STATE_CONNECTING) {
            Log.d(TAG, "##HW## Invisio Connecting to GATT server");
            _hardwareButtonListener.bleDeviceConnectionState(
                    BleDeviceConnectionState.Connecting, deviceName, bleDevice.getAddress());
        }

        // This check runs after the state branches and only logs.
        if (status == 0x13) {
            Log.d(TAG, "##HW## Invisio BLE Status 0x13: Insufficient authentication - bonding will be triggered automatically");
        }
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Guards against a descriptor with no characteristic, so the log can always name one.
        String charUuid = descriptor.getCharacteristic() != null
                ? descriptor.getCharacteristic().getUuid().toString() : "unknown";
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.i(TAG, "##HW## Invisio CCCD descriptor write SUCCESS for characteristic "
                    + charUuid + " - button notifications are now ACTIVE");
        } else {
            Log.e(TAG, "##HW## Invisio CCCD descriptor write FAILED with status "
                    + status + " for characteristic " + charUuid
                    + " - button notifications will NOT work.");
            // status 0x05 = Insufficient Authentication
            // status 0x0F = Insufficient Encryption
            // Retry the CCCD write once after a short delay.
            if (status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION || status == BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION) {
                // Only authentication and encryption failures are retried, after 1000 ms; the
                // service and the permission are checked again first, and other failures are only
                // logged. The retry's own result comes back to this method, so another failure of
                // the same kind schedules another attempt.
                Log.w(TAG, "##HW## Invisio descriptor write auth failure, retrying in 1s after bond settles");
                handler.postDelayed(() -> {
                    if (!checkService()) {
                        return;
                    }
                    if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)
                            != PackageManager.PERMISSION_GRANTED) {
                        Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                        return;
                    }
                    // Characteristic and descriptor are looked up again from the current bleGatt
                    // rather than reusing the descriptor that failed.
                    BluetoothGattCharacteristic characteristic = bleGatt.getService(UUID_SERVICE)
                            .getCharacteristic(UUID_CHARATERISTIC);
                    if (characteristic != null) {
                        BluetoothGattDescriptor cccd = characteristic.getDescriptor(UUID_CCCD);
                        if (cccd != null) {
                            cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                            boolean writeResult = bleGatt.writeDescriptor(cccd);
                            Log.d(TAG, "##HW## Invisio CCCD descriptor write retry initiated: " + writeResult);
                        }
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        Log.d(TAG, "##HW## Invisio onServicesDiscovered, status=" + status);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.d(TAG, "##HW## Invisio GATT server services discovered: Success");
            // Subscribing requires noScanNeeded and a bond state other than BONDING. While
            // bonding, the bond receiver later calls discoverServices, which brings the flow back
            // here.
            if (noScanNeeded) {
                if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                    return;
                }
                if (bleDevice.getBondState() == BluetoothDevice.BOND_BONDING) {
                    Log.d(TAG, "##HW## Invisio bonding in progress, waiting for bonding to complete before subscribing");
                    return;
                }
                enableNotifications();
            }
        } else {
            // A failed discovery is only logged; nothing retries it.
            Log.e(TAG, "##HW## Invisio GATT server services discovered: Failed with status " + status);
        }

    }

    private void setNoScanNeeded(boolean value) {
        this.noScanNeeded = value;
    }

    /**
     * Configure whether to use autoConnect for GATT connection.
     * Must be called before start().
     *
     * @param value true for autoConnect, false for direct connection
     */
    public void setAutoConnect(boolean value) {
        // Read only in start(), so a change made later takes effect at the next start(); the
        // reconnection after bonding does not use it.
        this.useAutoConnect = value;
        Log.d(TAG, "##HW## Invisio BLE autoConnect set to: " + value);
    }

    @Override
    public void start() {
        Log.d(TAG, "##HW## Invisio BLE start");
        // Set before the permission check, so it is true even when start() returns early.
        setNoScanNeeded(true);

        if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
            return;
        }

        // Register receiver only if not already registered (prevents double-registration crash)
        if (!bondReceiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            // Android 13 (TIRAMISU) and later take an explicit export flag; earlier versions use
            // the two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                _ctx.registerReceiver(BondReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                _ctx.registerReceiver(BondReceiver, filter);
            }
            bondReceiverRegistered = true;
            Log.d(TAG, "##HW## Invisio BLE Bond receiver registered");
        }

        // Check current bond state
        int bondState = bleDevice.getBondState();
        Log.d(TAG, "##HW## Invisio BLE Current bond state: " + bondState);

        // Clean up existing GATT if any
        if (bleGatt != null) {
            // Any previous GATT is disconnected and closed first, so a repeated start() does not
            // leave the old connection open.
            BluetoothDevice previousDevice = bleGatt.getDevice();
            if (previousDevice == null) {
                Log.d(TAG, "##HW## Invisio bleGatt is closing and disconnecting without any device");
            } else {
                Log.d(TAG, "##HW## Invisio bleGatt is closing and disconnecting from " + previousDevice.getName());
            }
            bleGatt.disconnect();
            bleGatt.close();
            bleGatt = null;
        }

        // waitingForDisconnect is set by stop() while it closes the GATT and cleared again once the
        // close completes or throws. While it is set, start() still registers the receiver and
        // releases any old GATT, but opens no connection and starts no bonding.
        if (!waitingForDisconnect) {
            Log.d(TAG, "##HW## Invisio not waiting on any other devices disconnecting, connecting to device...");

            // If the device is not paired, only initiate pairing here; the bond receiver
            // connects once bonding completes.
            if (bondState == BluetoothDevice.BOND_NONE) {
                // BOND_NONE: only createBond is called here. The receiver connects after BONDING
                // goes to BONDED, or reports Disconnected if pairing ends in NONE.
                Log.d(TAG, "##HW## Invisio device not bonded yet, initiating bonding before GATT connection");
                boolean pairingStarted = bleDevice.createBond();
                Log.d(TAG, "##HW## Invisio bonding initiated: " + pairingStarted);
            } else {
                // Device already bonded or in process - connect to GATT.
                Log.d(TAG, "##HW## Invisio device already bonded or bonding, connecting to GATT with autoConnect=" + useAutoConnect);
                // BONDING or BONDED: connect now. With BONDING, onConnectionStateChange reports
                // Connected without discovery, and the receiver later rediscovers services on this
                // GATT.
                bleGatt = bleDevice.connectGatt(_ctx, useAutoConnect, this);
                // Later bond-state reads and address comparisons use the device object that the
                // GATT reports.
                bleDevice = bleGatt.getDevice();
            }
        }
    }

    @Override
    public void stop() {
        Log.d(TAG, "##HW## Invisio BLE stop");

        // Without the permission, stop() returns before anything is released: the GATT stays open
        // and the receiver stays registered.
        if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
            return;
        }
        if (bleDevice != null) {
            Log.d(TAG, "##HW## Invisio stopping bleDevice " + bleDevice.getName());
        }

        if (bleGatt != null) {
            try {
                // The flag is true only while disconnect and close run inside this try; both the
                // success path and the catch clear it.
                waitingForDisconnect = true;
                bleGatt.disconnect();
                bleGatt.close();
                bleGatt = null;
                waitingForDisconnect = false;

                // The receiver is unregistered here as well as after the try; the flag keeps the
                // second check from unregistering it twice.
                if (bondReceiverRegistered) {
                    _ctx.unregisterReceiver(BondReceiver);
                    bondReceiverRegistered = false;
                }

                if (bleDevice == null) {
                    Log.w(TAG, "##HW## Invisio no ble device to update connection state");
                    return;                }
                String deviceName = getUserFriendlyDeviceName(bleDevice.getName());
                // Disconnected is reported directly after close, using the stored device's name
                // and address.
                _hardwareButtonListener.bleDeviceConnectionState(
                        BleDeviceConnectionState.Disconnected,
                        deviceName,
                        bleDevice.getAddress()
                );
            } catch (Exception ex) {
                // If disconnect or close throws, bleGatt may still be set; the receiver is then
                // released by the check below.
                Log.e(TAG, "##HW## Invisio BLE Exception in disconnection. - " + ex.getMessage());
                waitingForDisconnect = false;
            }
        }

        // Covers the paths where no GATT existed or the try threw, so the receiver is released in
        // those cases too.
        if (bondReceiverRegistered) {
            _ctx.unregisterReceiver(BondReceiver);
            bondReceiverRegistered = false;
        }
        // Clearing it stops a late onServicesDiscovered from subscribing.
        setNoScanNeeded(false);
    }
}
