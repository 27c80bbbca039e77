/*
 * Connects to one given Bluetooth LE button device and bonds with it. It reads the device's
 * software version and battery level, subscribes to button and battery notifications, and turns
 * button bitmasks into PTT on/off and emergency-alert requests on an IHardwareButtonListener.
 * start registers a bond-state receiver and then either begins bonding or opens GATT. After that,
 * the GATT callbacks chain in a fixed order: discover services, read version, read battery, enable
 * button notifications, then enable battery notifications. Connection changes are reported through
 * bleDeviceConnectionState. Button notifications are handed to a main-looper Handler, where one
 * shared Runnable keeps press state across notifications; stop unregisters the receiver and closes
 * GATT.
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
 * Acts both as the GATT callback passed to connectGatt and as the IHWHandler that is started and
 * stopped, so the callbacks below and start/stop share every field here. One instance serves the
 * single device given to the constructor.
 */
public class AinaBleButtonListener extends BluetoothGattCallback implements IHWHandler {
    private static String TAG = "AinaBleButtonListener";

    /**
     * Descriptor on both the button and the battery characteristics that receives
     * ENABLE_NOTIFICATION_VALUE to turn notifications on.
     */
    private static final UUID UUID_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    // Service UUIDs
    public static final UUID UUID_SERVICE = UUID.fromString("127face1-cb21-11e5-93d0-0002a5d5c51b");
    private static final UUID UUID_SERVICE_BATTERY = UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb");

    // Characteristic UUIDs
    private static final UUID UUID_CHARACTERISTIC_BUTTONS = UUID.fromString("127fbeef-cb21-11e5-93d0-0002a5d5c51b");
    public static final UUID UUID_CHARACTERISTIC_SW_VERSION = UUID.fromString("127fc0ff-cb21-11E5-93D0-0002a5d5c51b");
    private static final UUID UUID_CHARACTERISTIC_BATTERY_LEVEL = UUID.fromString("00002a19-0000-1000-8000-00805f9b34fb");

    private static final UUID LEDS = UUID.fromString("127fdead-cb21-11e5-93d0-0002a5d5c51b");

    // Platform Names
    public static final String SMRT_BTN_PLATFORM_NAME = "ASB";
    public static final String RSM_PLATFORM_NAME = "APTT";

    // Maximum button press count for state tracking
    private final int BLE_MAX_PRESS_COUNT = 1;

    /**
     * Gates the characteristic reads in onServicesDiscovered. start sets it true and stop sets it
     * false, so a discovery that completes after stop reads nothing.
     */
    private boolean noScanNeeded = false;
    /**
     * Set just before the version read is issued, and checked in onCharacteristicRead to tell the
     * version result apart from the battery result. updateAINAText clears it and switches
     * requestButtons on.
     */
    private boolean requestSwVersion = false;
    // Request battery level and button status after discovering characteristics
    private boolean requestBattLevel = false;
    /**
     * Button masks are only interpreted by updateAINAText once this is true, which happens on the
     * first run after a version read has been processed.
     */
    private boolean requestButtons = false;
    private boolean isReady = false;
    /**
     * Per-button press state that lives across notifications. A short-press flag is set whenever
     * the button's bit is present. A long-press flag marks that the long action already fired, so
     * a held button triggers it only once until an all-zero mask clears the flags.
     */
    private boolean isBle1LongPressed = false;
    private boolean isBle2LongPressed = false;
    private boolean isBleEmergencyLongPressed = false;
    private boolean isBle1ShortPressed = false;
    private boolean isBle2ShortPressed = false;
    private boolean isBleEmergencyShortPressed = false;

    /**
     * Counts notifications with a pressed bit since the last all-zero mask. It is shared by all
     * three buttons, so two buttons held in one mask each add one to the same counter.
     */
    private int buttonTapCtr = 0;
    private int batteryLevel = 0;
    /**
     * Raw first byte of the last button notification, widened from a signed byte. A value with the
     * top bit set is negative here, but bit tests still work because sign extension keeps the low
     * eight bits.
     */
    private int buttonMask = 0;
    private String swVersion = "";

    /**
     * Filled from the main service when the version read succeeds; updateAINAText logs only its
     * size.
     */
    private List<BluetoothGattCharacteristic> characteristics;

    // HW things
    private BluetoothDevice bleDevice;
    /**
     * Current GATT connection, or null before start, after stop, or after a failed pairing.
     * Callbacks copy it into a local before use because the receiver, start and stop can replace
     * or null it.
     */
    private BluetoothGatt bleGatt;
    private boolean waitingForDisconnect;
    /**
     * Bound to the main looper, so updateAINAText and every delayed retry run on the main thread,
     * one after another, whatever thread the GATT callback arrived on.
     */
    private Handler handler;
    private Context _ctx;
    private IHardwareButtonListener _hardwareButtonListener;

    /**
     * Keeps start from registering BondReceiver twice, and keeps stop from unregistering a
     * receiver that was never registered.
     */
    private boolean bondReceiverRegistered = false;
    /**
     * Written by BondReceiver on bonding transitions; onCharacteristicRead only logs it.
     */
    private boolean isBonding = false;
    private boolean useAutoConnect = false;  // Whether to use autoConnect=true for GATT

    /**
     * Stores the context, listener and target device without connecting anything; no Bluetooth
     * work happens until start is called.
     */
    public AinaBleButtonListener(Context ctx, IHardwareButtonListener requestHandler, BluetoothDevice requestedDevice) {
        _ctx = ctx;
        _hardwareButtonListener = requestHandler;
        bleDevice = requestedDevice;
        handler = new Handler(Looper.getMainLooper()); // Initialize the Handler
    }

    // Broadcast receiver to monitor bonding state
    private final BroadcastReceiver BondReceiver = new BroadcastReceiver() {
        // Handles bond-state broadcasts for any device. It acts only on those whose address
        // matches bleDevice, so other devices pairing at the same time are ignored.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                if (device != null && device.getAddress().equals(bleDevice.getAddress())) {
                    int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
                    int prevBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);

                    // The previous state is logged with the new one because only the transition
                    // tells a finished bonding from a normal bond, and a failed pairing from a
                    // normal unbonding.
                    Log.d(TAG, "##HW## BLE Bond state changed: " + prevBondState + " -> " + bondState);

                    if (bondState == BluetoothDevice.BOND_BONDING) {
                        Log.d(TAG, "##HW## BLE Device is bonding...");
                        isBonding = true;
                    } else if (bondState == BluetoothDevice.BOND_BONDED && prevBondState == BluetoothDevice.BOND_BONDING) {
                        Log.d(TAG, "##HW## BLE Device successfully bonded");
                        isBonding = false;

                        // Now that bonding is complete, retry getting SW version
                        if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            // Without BLUETOOTH_CONNECT the retry below cannot run, so a completed
                            // bond leaves the device connected but with no characteristics read.
                            Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                            return;
                        }

                        // The one-second delay lets the bond settle before GATT is touched. An
                        // open connection rediscovers services, so onServicesDiscovered reads the
                        // version again. With no connection, a new one is opened, which is the
                        // path taken when start called createBond instead of connectGatt.
                        handler.postDelayed(() -> {
                            if (bleGatt != null) {
                                Log.d(TAG, "##HW## BLE Rediscovering services after bonding");
                                bleGatt.discoverServices();
                            } else {
                                // If GATT is null, try connecting to it
                                Log.d(TAG, "##HW## BLE Connecting to GATT after bonding");
                                // This path always passes autoConnect=false, whatever
                                // setAutoConnect stored; only start uses useAutoConnect.
                                bleGatt = bleDevice.connectGatt(_ctx, false, AinaBleButtonListener.this);
                                bleDevice = bleGatt.getDevice();
                            }
                        }, 1000); // 1 second delay
                    } else if (bondState == BluetoothDevice.BOND_NONE) {
                        // Only a BONDING to NONE transition is treated as a failed or cancelled
                        // pairing. That case tears down GATT and reports Disconnected, while a
                        // NONE reached from BONDED only clears the flags.
                        if (prevBondState == BluetoothDevice.BOND_BONDING) {
                            // Bonding failed or was cancelled
                            Log.w(TAG, "##HW## BLE Pairing cancelled or failed (BOND_BONDING -> BOND_NONE)");
                            isBonding = false;
                            isReady = false;

                            // Disconnect GATT if it exists
                            if (bleGatt != null) {
                                // Check if we have permission to disconnect
                                if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT)
                                        != PackageManager.PERMISSION_GRANTED) {
                                    Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                                } else {
                                    Log.d(TAG, "##HW## BLE Disconnecting GATT after pairing cancellation");
                                    // disconnect is followed by close and a null assignment so
                                    // that start, the delayed retries and the read callbacks all
                                    // see no connection.
                                    bleGatt.disconnect();
                                    bleGatt.close();
                                    bleGatt = null;
                                }
                            }

                            // Update connection state
                            String userFriendlyDeviceName = getUserFriendlyDeviceName(device.getName());
                            // The name comes from the broadcast's device, mapped through
                            // getUserFriendlyDeviceName, so the listener gets the same label it
                            // gets on connect.
                            _hardwareButtonListener.bleDeviceConnectionState(
                                    BleDeviceConnectionState.Disconnected,
                                    userFriendlyDeviceName,
                                    device.getAddress());
                        } else {
                            // Normal unbonding
                            Log.d(TAG, "##HW## BLE Bond removed (normal unbonding)");
                            // A bond removed normally leaves any GATT connection open and reports
                            // nothing to the listener.
                            isBonding = false;
                            isReady = false;
                        }
                    }
                }
            }
        }
    };

    /**
     * Maps an advertised name to a display label by case-insensitive prefix, testing the
     * smart-button prefix first. For example, a name starting with "asb" in any case gives the
     * smart-button label. A null or unmatched name gives the generic label.
     */
    private String getUserFriendlyDeviceName(String bleName){
        String lowerCaseName = bleName == null ? "" : bleName.toLowerCase(Locale.US);

        if (lowerCaseName.startsWith(SMRT_BTN_PLATFORM_NAME.toLowerCase(Locale.US)))
            return "AINA Smart Button";

        if (lowerCaseName.startsWith(RSM_PLATFORM_NAME.toLowerCase(Locale.US)))
            return "AINA RSM Button";

        return "Ble device";
    }

    /**
     * Stores the flag as given; start passes true and stop passes false.
     */
    private void setNoScanNeeded(boolean scanRequested) {
        noScanNeeded = scanRequested;
    }

    // Processes the latest button, version and battery state on the main thread
    private final Runnable updateAINAText = new Runnable() {
        // Runs only on the main handler. It switches on button processing after the first version
        // result, then interprets buttonMask against the press flags and logs the battery level
        // once that stage is reached. The version and battery reads post it with buttonMask
        // unchanged, so those runs reprocess the last mask.
        @Override
        public void run() {
            // The first run after a version read enables button handling. On that run buttonMask
            // is usually still 0, so the release branch below runs and requestPttOff is sent once.
            if (requestSwVersion) {
                requestSwVersion = false;
                requestButtons = true;

                if (characteristics != null) {
                    Log.d(TAG, "##HW## BLE total characteristics: " + characteristics.size());
                } else {
                    Log.e(TAG, "##HW## BLE no characteristics found.");
                }
            }

            if (requestButtons) {

                // Masking with 0xFF shows the byte the device sent, so a stored value of -127 logs
                // as 0x81. The branch adds a leading zero so each byte prints as two hex digits,
                // for example 0x05 rather than 0x5.
                if ((buttonMask & 0xFF) < 0x10)
                    Log.d(TAG, "##HW## BLE buttons: 0x0" + (Integer.toHexString(buttonMask & 0xFF)).toUpperCase());
                else
                    Log.d(TAG, "##HW## BLE buttons: 0x" + (Integer.toHexString(buttonMask & 0xFF)).toUpperCase());

                String pressType = "";

                // An all-zero mask means every button is up. Each button that was pressed gets its
                // short-press log only if its long action never fired. All flags are cleared, and
                // PTT off is requested on every such mask, even if PTT1 was never pressed.
                if (buttonMask == 0x00) {
                    pressType+= "(BTN_UP - 0) ";

                    // A tap resets the tap counter since no buttons are currently being held.
                    buttonTapCtr = 0;

                    if (isBle1ShortPressed) {
                        isBle1ShortPressed = false;

                        if (isBle1LongPressed)
                            isBle1LongPressed = false;
                        else
                            Log.d(TAG, "##HW## BLE PTT_1 Short Pressed.");
                    }

                    if (isBle2ShortPressed) {
                        isBle2ShortPressed = false;

                        if (isBle2LongPressed)
                            isBle2LongPressed = false;
                        else
                            Log.d(TAG, "##HW## BLE PTT_2 (Secondary) Short Pressed.");
                    }

                    if (isBleEmergencyShortPressed) {
                        isBleEmergencyShortPressed = false;

                        if (isBleEmergencyLongPressed)
                            isBleEmergencyLongPressed = false;
                        else
                            Log.d(TAG, "##HW## BLE Emergency Short Pressed.");
                    }

                    Log.d(TAG, "##HW## BLE PTT off");

                    // if I get here, then all buttons are released.
                    isBle1LongPressed = false;

                    // Sent on each all-zero mask, so repeated release notifications produce
                    // repeated PTT-off requests.
                    _hardwareButtonListener.requestPttOff();
                }

                // PTT1 bit. From a released state, mask 0x01 raises buttonTapCtr from 0 to 1, and
                // 1 >= 1, so PTT on is requested on the first notification. isBle1LongPressed then
                // blocks repeats until release.
                if ((buttonMask & 0x01) == 0x01) {
                    pressType+= "(PTT1 - 0x01) ";

                    isBle1ShortPressed = true;
                    buttonTapCtr++;

                    if (buttonTapCtr >= BLE_MAX_PRESS_COUNT && !isBle1LongPressed) {
                        isBle1LongPressed = true;
                        Log.d(TAG, "##HW## BLE PTT_1 Long Pressed.");
                        _hardwareButtonListener.requestPttOn();
                    }
                }

                // Emergency bit. Mask 0x02 alone takes the counter to 1, which does not pass > 1,
                // so no alert is sent. A later notification with the bit still set, such as 0x82
                // with the heartbeat bit, takes it to 2 and sends the alert once. Mask 0x03
                // reaches 2 within a single notification, because PTT1 counts first.
                if ((buttonMask & 0x02) == 0x02) {
                    pressType+= "(EMERG - 0x02) ";

                    isBleEmergencyShortPressed = true;
                    buttonTapCtr++;

                    if (buttonTapCtr > BLE_MAX_PRESS_COUNT && !isBleEmergencyLongPressed) {
                        isBleEmergencyLongPressed = true;
                        Log.d(TAG, "##HW## BLE Emergency Long Pressed.");
                        _hardwareButtonListener.requestSendEmergencyAlert();
                    }
                }
                // PTT2 bit follows the same count rule as the emergency bit, but its long press is
                // only logged and no listener request is made.
                if ((buttonMask & 0x04) == 0x04) {
                    pressType+= "(APTT2 - 0x04) ";

                    isBle2ShortPressed = true;
                    buttonTapCtr++;

                    if (buttonTapCtr > BLE_MAX_PRESS_COUNT && !isBle2LongPressed) {
                        isBle2LongPressed = true;
                        Log.d(TAG, "##HW## BLE PTT_2 Long Pressed.");
                    }
                }

                // These bits, including the heartbeat bit, are only named in the log line; they
                // change no state and leave buttonTapCtr as it is.
                if ((buttonMask & 0x08) == 0x08)
                    pressType+= "(DOWN - 0x08) ";

                if ((buttonMask & 0x10) == 0x10)
                    pressType+= "(UP - 0x10) ";

                if ((buttonMask & 0x20) == 0x20)
                    pressType+= "(LEFT - 0x20) ";

                if ((buttonMask & 0x40) == 0x40)
                    pressType+= "(RIGHT - 0x40) ";

                if ((buttonMask & 0x80) == 0x80)
                    pressType+= "(hearbeat - 0x80)";

                Log.d(TAG, "##HW## BLE Button MAP Action_2: " + pressType + " press count " + buttonTapCtr );
            }

            // Stays true once the version read has set it, so every later run logs the current
            // battery level.
            if (requestBattLevel) {
                Log.d(TAG, "##HW## BLE BLE Battery level: " + batteryLevel + "%");
            }
        }
    };

    /**
     * Called by the GATT stack for each notification. The button path copies the byte into a final
     * local and assigns buttonMask inside the posted task, so each queued notification is
     * processed with its own mask, in arrival order, on the main thread.
     */
    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        Log.d(TAG, "##HW## BLE onCharacteristicChanged: device = " + gatt.getDevice() + ", characteristic = " + Arrays.toString(characteristic.getValue()));

        if (characteristic.getUuid().equals(UUID_CHARACTERISTIC_BUTTONS)) {
            // Only the first byte of the value is used as the button bitmask.
            final int mask = characteristic.getValue()[0];
            handler.post(() -> {
                buttonMask = mask;
                updateAINAText.run();
            });
            return;
        }

        if (characteristic.getUuid().equals(UUID_CHARACTERISTIC_BATTERY_LEVEL)) {
            // The battery level is written here on the callback thread rather than on the handler,
            // and is then logged by the posted updateAINAText.
            batteryLevel = characteristic.getValue()[0];
        }

        handler.post(updateAINAText);
    }

    /**
     * Drives the read chain. A successful version read triggers the battery read, and a successful
     * battery read enables notifications. A read refused for authentication or encryption is
     * retried after a short delay if Android already reports the device as bonded.
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        Log.d(TAG, "##HW## BLE onCharacteristicRead: " + characteristic.getUuid()
                + ", status: " + status);

        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Snapshot of the shared connection, so the rest of the callback uses one instance
            // even if another thread replaces bleGatt meanwhile.
            BluetoothGatt currentGatt = bleGatt;

            // The flags and the characteristic UUID decide which read this callback is handling.
            // requestSwVersion is cleared only when updateAINAText runs on the main thread, so a
            // battery result can arrive while it is still set.
            if (requestSwVersion && characteristic.getUuid().equals(UUID_CHARACTERISTIC_SW_VERSION)) {
                isReady = true;

                // The service is looked up on the callback's gatt, but the reads and writes below
                // use the snapshot of bleGatt.
                if (gatt.getService(UUID_SERVICE) != null)
                    characteristics = gatt.getService(UUID_SERVICE).getCharacteristics();

                // Builds the version from bytes 3 to 5 in hex without zero padding, upper-casing
                // only byte 5. For example, bytes 0x01, 0x02, 0x30 give "1", "2" and "30", which
                // become "SMART Version: 1230" and then "SMART Version: 123" after the trailing
                // zero is dropped.
                swVersion = "SMART Version: ";
                swVersion += Integer.toHexString(characteristic.getValue()[3] & 0xFF);
                swVersion += Integer.toHexString(characteristic.getValue()[4] & 0xFF);
                swVersion += (Integer.toHexString(characteristic.getValue()[5] & 0xFF)).toUpperCase();

                // Drop a trailing zero from the version
                if (swVersion.substring(swVersion.length() - 1, swVersion.length()).equals("0")) {
                    swVersion = swVersion.substring(0, swVersion.length() - 1);
                }

                // When the hex text contains this sequence, the whole string is replaced by a
                // fixed beta label.
                if (swVersion.toUpperCase().contains("BE7A"))
                    swVersion = "SMART Version: Beta release";

                handler.post(updateAINAText);

                // Set before the battery read is issued, so the next successful read that does not
                // match the version branch is handled as the battery result.
                requestBattLevel = true;

                // Read battery level after finishing with swVersion
                if (currentGatt != null && currentGatt.getService(UUID_SERVICE_BATTERY) != null) {
                    if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                        return;
                    }
                    // The battery read is the next link in the chain. If the battery service is
                    // missing, no further read or write follows from here.
                    currentGatt.readCharacteristic(currentGatt.getService(UUID_SERVICE_BATTERY).getCharacteristic(UUID_CHARACTERISTIC_BATTERY_LEVEL ));
                }
            } else if (requestBattLevel) {
                // Only the first byte is used as the battery level.
                batteryLevel = characteristic.getValue()[0];

                boolean buttonsWritePending = false;
                if (currentGatt != null && currentGatt.getService(UUID_SERVICE) != null) {
                    // Enable button notifications
                    currentGatt.setCharacteristicNotification(currentGatt.getService(UUID_SERVICE).getCharacteristic(UUID_CHARACTERISTIC_BUTTONS), true);
                    // Write the descriptor that enables notifications for the characteristic
                    BluetoothGattDescriptor dButtons = currentGatt.getService(UUID_SERVICE).getCharacteristic(UUID_CHARACTERISTIC_BUTTONS).getDescriptor(UUID_DESCRIPTOR);
                    dButtons.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    // writeDescriptor's return value records whether a write was queued. Only one
                    // GATT request can be outstanding, so the battery descriptor is written here
                    // only when the button write did not start; otherwise onDescriptorWrite does
                    // it.
                    buttonsWritePending = currentGatt.writeDescriptor(dButtons);
                }

                // If the button descriptor write is pending, onDescriptorWrite enables battery
                // notifications once it finishes.
                if (!buttonsWritePending && currentGatt != null && currentGatt.getService(UUID_SERVICE_BATTERY) != null) {
                    currentGatt.setCharacteristicNotification(currentGatt.getService(UUID_SERVICE_BATTERY).getCharacteristic(UUID_CHARACTERISTIC_BATTERY_LEVEL), true);
                    // Write the descriptor that enables notifications for the characteristic
                    BluetoothGattDescriptor dBatteryLevel = currentGatt.getService(UUID_SERVICE_BATTERY).getCharacteristic(UUID_CHARACTERISTIC_BATTERY_LEVEL).getDescriptor(UUID_DESCRIPTOR);
                    dBatteryLevel.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    currentGatt.writeDescriptor(dBatteryLevel);
                }

                // Posting here makes the battery level appear in the log as soon as it has been
                // read.
                handler.post(updateAINAText);
            }

        } else if (status == BluetoothGatt.GATT_INSUFFICIENT_AUTHENTICATION ||
                   status == BluetoothGatt.GATT_INSUFFICIENT_ENCRYPTION) {

            // These two statuses mean the link is not yet bonded or encrypted, so the read can
            // only succeed once bonding is done.
            Log.d(TAG, "##HW## BLE Read failed with status " + status + " - device requires bonding");

            if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                return;
            }

            // Reads bleDevice's state, not the callback's device; the two are kept the same by the
            // connectGatt paths.
            int currentBondState = bleDevice.getBondState();
            Log.d(TAG, "##HW## BLE Current bond state: " + currentBondState + ", isBonding: " + isBonding);

            // A bonded device is retried after 500 ms with requestSwVersion set again, so the
            // result re-enters the version branch. Otherwise nothing is retried here, and
            // BondReceiver's rediscovery after BOND_BONDED restarts the chain.
            if (currentBondState == BluetoothDevice.BOND_BONDED) {
                // Android bonded, retry characteristic read with a small delay
                Log.d(TAG, "##HW## BLE Device already bonded, retrying characteristic read");
                handler.postDelayed(() -> {
                    if (bleGatt != null && bleGatt.getService(UUID_SERVICE) != null) {
                        requestSwVersion = true;
                        bleGatt.readCharacteristic(bleGatt.getService(UUID_SERVICE).getCharacteristic(UUID_CHARACTERISTIC_SW_VERSION));
                    }
                }, 500);
            } else {
                Log.d(TAG, "##HW## BLE Waiting for Android to complete automatic bonding (bond state: " + currentBondState + ")");
            }

        } else {
            Log.e(TAG, "##HW## BLE Read characteristic failed with status: " + status);
        }
    }

    /**
     * Finishes the notification setup. Once the button descriptor write completes, the battery
     * descriptor is written. The write status is not checked, and writes to other descriptors are
     * ignored.
     */
    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        // Battery notifications are enabled after the button descriptor write has finished,
        // since the GATT client handles one request at a time.
        BluetoothGatt currentGatt = bleGatt;
        // Matching on the button characteristic means the battery write completing here does not
        // trigger another write, so the chain ends after the battery descriptor.
        if (descriptor.getCharacteristic().getUuid().equals(UUID_CHARACTERISTIC_BUTTONS)
                && currentGatt != null && currentGatt.getService(UUID_SERVICE_BATTERY) != null) {
            currentGatt.setCharacteristicNotification(currentGatt.getService(UUID_SERVICE_BATTERY).getCharacteristic(UUID_CHARACTERISTIC_BATTERY_LEVEL), true);
            BluetoothGattDescriptor dBatteryLevel = currentGatt.getService(UUID_SERVICE_BATTERY).getCharacteristic(UUID_CHARACTERISTIC_BATTERY_LEVEL).getDescriptor(UUID_DESCRIPTOR);
            dBatteryLevel.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            currentGatt.writeDescriptor(dBatteryLevel);
        }
    }

    /**
     * Reports Connecting, Connected and Disconnected to the listener. It starts service discovery
     * on connect only when the device is already bonded; an unbonded connection waits for
     * BondReceiver to start discovery after bonding.
     */
    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        Log.d(TAG, "##HW## BLE onConnectionStateChange: device = " + gatt.getDevice()
                + ", status = " + status + ", state: = " + newState);

        if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
            return;
        }

        // The display name comes from the callback's device, while the address and bond state
        // below come from bleDevice.
        BluetoothDevice equivalentBleDevice = gatt.getDevice();

        if (equivalentBleDevice == null) {
            Log.w(TAG, "##HW## no ble device attached to gatt");
            return;
        }

        String userFriendlyDeviceName = getUserFriendlyDeviceName(equivalentBleDevice.getName());

        if (newState == BluetoothProfile.STATE_CONNECTED) {
            if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                return;
            }

            int bondState = bleDevice.getBondState();
            Log.d(TAG, "##HW## Connected to GATT server. Bond state: " + bondState);

            // Discovery runs only on a bonded link, which keeps the version read from hitting an
            // authentication failure.
            if (bondState == BluetoothDevice.BOND_BONDED) {
                // Device is already bonded, proceed with service discovery
                Log.d(TAG, "##HW## Device bonded, discovering services");
                boolean discoveryStarted = gatt.discoverServices();
                Log.d(TAG, "##HW## Service discovery started: " + discoveryStarted);

                // Connected is reported only when discovery actually started; if discoverServices
                // returns false, the listener hears nothing for this connection.
                if (discoveryStarted) {
                    _hardwareButtonListener.bleDeviceConnectionState(
                            BleDeviceConnectionState.Connected,
                            userFriendlyDeviceName, bleDevice.getAddress());
                }
            } else {
                // Device not bonded yet
                Log.d(TAG, "##HW## Device not fully bonded (state: " + bondState + "), waiting...");
                // Connected is reported even though bonding has not finished and no
                // characteristics will be read until BondReceiver rediscovers services.
                _hardwareButtonListener.bleDeviceConnectionState(
                        BleDeviceConnectionState.Connected,
                        userFriendlyDeviceName, bleDevice.getAddress());
            }

        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            Log.d(TAG, "##HW## Disconnected from GATT server");
            Log.d(TAG, "##HW## " + bleDevice.getName() + " lost connection");
            // Reported for any disconnect, including one caused by stop or by a failed pairing, so
            // the listener can receive Disconnected more than once.
            _hardwareButtonListener.bleDeviceConnectionState(
                    BleDeviceConnectionState.Disconnected,
                    userFriendlyDeviceName, bleDevice.getAddress());
        } else if (newState == BluetoothProfile.STATE_CONNECTING) {
            Log.d(TAG, "##HW## Connecting to GATT server");
            _hardwareButtonListener.bleDeviceConnectionState(
                    BleDeviceConnectionState.Connecting,
                    userFriendlyDeviceName, bleDevice.getAddress());
        }

        // This status is only logged; no action is taken here, and the bonding path continues
        // through BondReceiver.
        if (status == 19) {
            Log.d(TAG, "##HW## BLE Status 0x13: Insufficient authentication - bonding will be triggered automatically");
        }
    }

    /**
     * Starts the read chain with the version read, but only between start and stop, and only when
     * bonding is not in progress. Failed discovery is only logged and nothing is retried.
     */
    @Override
    public void onServicesDiscovered(BluetoothGatt gatt, int status) {
        Log.d(TAG, "##HW## onServicesDiscovered");

        if (status == BluetoothGatt.GATT_SUCCESS) {
            Log.d(TAG, "##HW## GATT server services discovered: Success");

            if (noScanNeeded) {

                if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                    return;
                }

                int bondState = bleDevice.getBondState();

                // Only read characteristics if we're not in the middle of bonding
                if (bondState != BluetoothDevice.BOND_BONDING) {
                    // Set before the read is issued so that onCharacteristicRead recognises the
                    // result as the version.
                    requestSwVersion = true;
                    BluetoothGatt currentGatt = bleGatt;

                    // The service lookup guards against devices that lack the main service; in
                    // that case no read is issued and the chain stops.
                    if (currentGatt != null && currentGatt.getService(UUID_SERVICE) != null) {
                        Log.d(TAG, "##HW## Reading Characteristic.. (bond state: " + bondState + ")");
                        currentGatt.readCharacteristic(currentGatt.getService(UUID_SERVICE).getCharacteristic(UUID_CHARACTERISTIC_SW_VERSION));
                    }
                } else {
                    Log.d(TAG, "##HW## Bonding in progress (state: " + bondState + "), waiting for bonding to complete before reading characteristics");
                    // The broadcast receiver will trigger a re-discovery or we'll retry in onCharacteristicRead
                }
            }
        } else if (status == BluetoothGatt.GATT_FAILURE) { // Services discovered error
            Log.e(TAG, "##HW## GATT server services discovered: Failed");
        } else {
            Log.e(TAG, "##HW## GATT server services discovered: " + status);
        }
    }

    /**
     * Set whether to use autoConnect=true when connecting GATT.
     *
     * @param autoConnect true to enable autoConnect, false otherwise
     */
    public void setAutoConnect(boolean autoConnect) {
        // Applies only to the next connection opened by start; an existing connection is not
        // changed.
        this.useAutoConnect = autoConnect;
        Log.d(TAG, "##HW## BLE autoConnect set to: " + autoConnect);
    }

    /**
     * Clears any previous connection and then either starts bonding or opens GATT, depending on
     * the current bond state. Later steps continue in the callbacks and in BondReceiver.
     */
    @Override
    public void start() {
        Log.d(TAG, "##HW## BLE start");
        // Set before the permission check, so characteristic reads stay enabled even if start
        // returns early.
        setNoScanNeeded(true);

        if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
            return;
        }

        // Register bond receiver if not already registered
        if (!bondReceiverRegistered) {
            // The receiver is registered before bonding or connecting begins, so the bond-state
            // changes caused by createBond below are not missed.
            IntentFilter bondFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

            // From API 33 the receiver is registered with an export flag; older versions use the
            // two-argument overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                _ctx.registerReceiver(BondReceiver, bondFilter, Context.RECEIVER_EXPORTED);
            else
                _ctx.registerReceiver(BondReceiver, bondFilter);

            bondReceiverRegistered = true;
            Log.d(TAG, "##HW## BLE Bond receiver registered");
        }

        // Bond state is read before the old connection is closed and is used to pick between
        // bonding and connecting.
        int currentBondState = bleDevice.getBondState();
        Log.d(TAG, "##HW## BLE Current bond state: " + currentBondState);

        // Close any existing GATT
        if (bleGatt != null) {
            // Only the device name for the log is read here. The old connection is then
            // disconnected and closed, so two GATT connections to the device never stay open
            // together.
            BluetoothDevice gattDevice = bleGatt.getDevice();
            if (gattDevice == null) {
                Log.d(TAG, "##HW## bleGatt is closing and disconnecting without any device");
            } else {
                Log.d(TAG, "##HW## bleGatt is closing and disconnecting from " + gattDevice.getName());
            }

            bleGatt.disconnect();
            bleGatt.close();
            bleGatt = null;
        }

        //  if not waiting for a device to formally close its resources:
        if (!waitingForDisconnect) {
            // waitingForDisconnect is true only inside stop's shutdown block, so this connect is
            // skipped only if start runs while stop is closing GATT.
            Log.d(TAG, "##HW## not waiting on any other devices disconnecting, connecting to device...");

            // Bond first if the device is not bonded, otherwise connect to GATT
            if (currentBondState == BluetoothDevice.BOND_NONE) {
                // No GATT connection is opened on this path; BondReceiver opens it one second
                // after the bond completes.
                Log.d(TAG, "##HW## Device not bonded yet, initiating bonding before GATT connection");
                // If createBond returns false, no bond broadcast follows and nothing else happens
                // until start is called again.
                boolean bondingInitiated = bleDevice.createBond();
                Log.d(TAG, "##HW## Bonding initiated: " + bondingInitiated);
                // After bonding completes, the broadcast receiver will trigger GATT connection
            } else {
                // Device already bonded or bonding, connect directly
                Log.d(TAG, "##HW## Device already bonded or bonding, connecting to GATT with autoConnect=" + useAutoConnect);
                // BOND_BONDING also takes this path, so the device can connect while bonding is
                // still running; onConnectionStateChange then waits instead of discovering.
                bleGatt = bleDevice.connectGatt(_ctx, useAutoConnect, AinaBleButtonListener.this);
                // bleDevice is replaced with the connection's device so later bond checks and
                // addresses refer to the same object.
                bleDevice = bleGatt.getDevice();
            }
        }
    }

    /**
     * Unregisters the bond receiver, closes any connection, reports Disconnected and stops further
     * characteristic reads. Without BLUETOOTH_CONNECT it returns before doing any of this.
     */
    @Override
    public void stop() {
        Log.d(TAG, "##HW## BLE stop");

        if (_ctx.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
            return;
        }

        // Only logs the device name; bleDevice is kept, so a later start reconnects to the same
        // device.
        if (bleDevice != null) {
            Log.d(TAG, "stopping bleDevice " + bleDevice.getName());
        }

        // Unregister bond receiver
        if (bondReceiverRegistered) {
            // Done before closing GATT, so a bond change during shutdown cannot schedule a
            // rediscovery or reconnect.
            _ctx.unregisterReceiver(BondReceiver);
            bondReceiverRegistered = false;
        }

        if (bleGatt != null) {
            try {
                    // Set before disconnecting so that a later start() does not reconnect while
                    // this connection shuts down. It is reset once the GATT is closed, or if
                    // shutdown throws.
                    waitingForDisconnect = true;
                    bleGatt.disconnect();
                    bleGatt.close();
                    bleGatt = null;
                    waitingForDisconnect = false;
                    
                    // With no device to name, the method returns here and Disconnected is not
                    // reported.
                    if(bleDevice == null){
                        Log.w(TAG, "##HW## no ble device to update connection state");
                        return;
                    }

                    // Reported here as well as by onConnectionStateChange if the stack delivers a
                    // disconnect callback, so the listener may see Disconnected twice.
                    _hardwareButtonListener.bleDeviceConnectionState(
                            BleDeviceConnectionState.Disconnected,
                            getUserFriendlyDeviceName(bleDevice.getName()),
                            bleDevice.getAddress());
                } catch (Exception ex) {
                Log.e(TAG, "##HW## BLE Exception in disconnection. - " + ex.getMessage());
                waitingForDisconnect = false;
            }
        }

        // Clearing this means a service discovery that completes after stop issues no
        // characteristic reads.
        setNoScanNeeded(false);

    }

}
