/*
 * Keeps a push-to-talk accessory link over Bluetooth for two separately selected devices: a
 * classic headset-type device served by a serial listener, and a BLE button. start(device)
 * remembers the classic device, registers a call-state listener, requests the HEADSET profile
 * proxy, polls every 2000 ms on the main looper until the device reports connected and then starts
 * a BluetoothClassicListener, and registers an ACL broadcast receiver. startBle(address) picks,
 * from the lower-cased device name, either a dedicated listener object or a shared
 * GattButtonReceiver set up with that listener class's UUIDs, and connects 2000 ms later. Classic
 * connection changes go to HardwareButtonManager, while BLE state and PTT on/off requests go to
 * IHardwareButtonListener. stop() undoes both halves and stopClassicBtOnly() only the classic one;
 * a phone call that ends triggers a full stop() then start().
 */
package com.obbelix.ice.core.hwintegration.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import talvator.icetak.GattButtonReceiver;

import com.galdetix.android.icet.data.hardware.BleDeviceConnectionState;
import com.obbelix.ice.core.hwintegration.HardwareButtonManager;
import com.obbelix.ice.core.hwintegration.bluetooth.bthandler.AinaBleButtonListener;
import com.obbelix.ice.core.hwintegration.bluetooth.bthandler.BluetoothClassicListener;
import com.obbelix.ice.core.hwintegration.bluetooth.bthandler.CeoTronicsBleButtonListener;
import com.obbelix.ice.core.hwintegration.bluetooth.bthandler.ChilokiBleButtonListener;
import com.obbelix.ice.core.hwintegration.bluetooth.bthandler.IasusBleButtonListener;
import com.obbelix.ice.core.hwintegration.bluetooth.bthandler.InvisioBleButtonListener;
import com.obbelix.ice.core.hwintegration.bluetooth.bthandler.KleinBleButtonListener;
import com.obbelix.ice.core.hwintegration.bluetooth.bthandler.PrymeBleButtonListener;
import com.obbelix.ice.core.hwintegration.bluetooth.bthandler.StoneMountainBlueSkyeListener;
import com.obbelix.ice.core.hwintegration.bluetooth.bthandler.StoneMountainTruBluListener;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

/**
 * The lint suppression covers every Bluetooth call in the class. Permissions that are not granted
 * show up at runtime as SecurityException, which is caught around the device names in start and
 * startBle, around the phone-state registration, and wherever a broader catch of Exception
 * encloses the call.
 */
@SuppressLint("MissingPermission")
public class BluetoothManager {
    private static final String TAG = "BluetoothManager";

    /**
     * Application context used for system services, broadcast registration, GATT connections and
     * the listener constructors.
     */
    private final Context ctx;
    /**
     * Receives classic-device connect and disconnect notices through onDeviceConnected and
     * onDeviceDisconnected.
     */
    private final HardwareButtonManager hwManager;
    /**
     * Sink for BLE connection-state reports and for PTT on/off requests from GATT button events;
     * it is also handed to every listener object created here.
     */
    private final IHardwareButtonListener hardwareButtonListener;
    /**
     * Selected classic device. Set by start() and by onDeviceConnected(), and never cleared by
     * stop(), so a call-end restart can reuse it and getBluetoothDevice() keeps returning it.
     */
    private BluetoothDevice _bluetoothDevice;
    /**
     * At most one ACL receiver stays registered: start() unregisters the old one before replacing
     * it, and stop() and stopClassicBtOnly() unregister it and null it.
     */
    private BluetoothDeviceStateBroadcastReceiver _bluetoothConnectionStateReceiver;
    /**
     * Checks the current classic device; false when none has been selected.
     */
    public boolean isBluetoothDeviceConnected() {
        return isBluetoothDeviceConnected(_bluetoothDevice);
    }

    public static final UUID BT_UUID_SECURE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public static final UUID BT_UUID_NON_SECURE = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Starts the BLE side with autoConnect off; see the two-argument overload.
     */
    public void startBle(@Nullable String userBleAddress) {
        startBle(userBleAddress, false);
    }
    /**
     * Returns true only when the adapter exists and is on, the HEADSET profile has a connection,
     * and the device's own isConnected reports true. Every other case, including a null device,
     * returns false.
     */
    public boolean isBluetoothDeviceConnected(BluetoothDevice dev) {
        if (dev == null) {
            Log.v(TAG, "##HW## Bluetooth Device is null. Not connected");
            return false;
        }
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            // isConnected is looked up by name through reflection, so a missing method, an
            // invocation failure or a null result (which fails when unboxed to boolean) all land
            // in the catch and give false.
            try {
                // Sanity check, if there is no headset connection, the device is for sure disconnected
                if (mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED) {
                    // Check if the device is connected
                    boolean connected = (Boolean) dev.getClass().getMethod("isConnected").invoke(dev);
                    Log.v(TAG, "##HW## Bluetooth device " + dev.getAddress() + " (" + dev.getName() + ") connected = " + connected);
                    return connected;
                }
            } catch (Exception e) {
                Log.e(TAG, "##HW## Exception " + e.getClass().getSimpleName() + " while checking device connectivity in BluetoothManager" + "isBluetoothDeviceConnected: " + e.getMessage());
            }
            // Reached when the HEADSET profile has no connection or when the reflective check
            // threw.
            return false;
        } else {
            Log.v(TAG, "##HW## Bluetooth Adapter is null or not enabled");
            return false;
        }
    }

    // We also support BLE buttons.
    private BluetoothDevice _bleDevice;
    /**
     * True from the point start() passes its adapter check until disconnectFromBluetoothDevice(),
     * stop() or stopClassicBtOnly() runs. It does not mean the device is connected yet.
     */
    private boolean _isStarted = false;
    /**
     * HEADSET profile proxy, delivered asynchronously after start(); closed and nulled by stop()
     * and stopClassicBtOnly().
     */
    private BluetoothHeadset _bluetoothHeadset = null;
    /**
     * Created and registered at most once per start/stop cycle. stop() unregisters it with
     * LISTEN_NONE and clears the field, so the next start() registers a fresh one.
     */
    private PhoneCallEndedStateListener phoneCallEndedStateListener;
    /**
     * Selects the BLE button by address and starts its listener. A null address deselects the
     * button and tears down any BLE listener; a new address first tears down the previous one, so
     * only one BLE device is handled at a time.
     */
    public void startBle(@Nullable String userBleAddress, boolean autoConnect) {
        // Stored before any checks, so even the null-address path updates the flag used by later
        // connects.
        bleAutoConnect = autoConnect;
        if (userBleAddress == null) {
            Log.v(TAG, "##HW## Ble Device address is null. Not connected");
            _bleDevice = null;
            disconnectBleDevice();
            return;
        }
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            // getRemoteDevice expects a valid hardware address string and throws
            // IllegalArgumentException for a malformed one; that exception is not caught here and
            // reaches the caller.
            BluetoothDevice dev = mBluetoothAdapter.getRemoteDevice(userBleAddress);
            if (dev == null) {
                Log.v(TAG, "##HW## Ble Device is null.  Not connected");
                return;
            }
            // Tearing down first unregisters the previous GATT receiver and nulls the dedicated
            // listener fields. A start still pending from the previous call then sees a different
            // field value and does nothing.
            if (_bleDevice != null) {
                disconnectBleDevice();
            }
            _bleDevice = dev;

            String deviceName;
            try {
                deviceName = _bleDevice.getName();
            } catch (SecurityException e) {
                Log.w(TAG, "##HW## Failed to get ble device name due to permission: " + e.getMessage());
                // The fallback name is used only in the log line below.
                deviceName = "Bluetooth Device";
            }
            Log.d(TAG, "##HW## Starting bluetooth manager for ble device name: " + deviceName + ", address: " + _bleDevice.getAddress() + ", autoConnect: " + autoConnect);

            connectToBleDeviceIfPossible();
        } else {
            // With the adapter absent or off, the previous BLE device and its listeners are left
            // as they were.
            Log.v(TAG, "##HW## Ble Adapter is null or not enabled");
        }
    }

    /**
     * Only stores collaborators; nothing is registered or connected until start() or startBle() is
     * called.
     */
    public BluetoothManager(Context context, HardwareButtonManager hwManager, IHardwareButtonListener hardwareButtonListener) {
        this.ctx = context;
        this.hwManager = hwManager;
        this.hardwareButtonListener = hardwareButtonListener;
        _bluetoothConnectionStateReceiver = null;
        _isStarted = false;
        _bluetoothHeadset = null;
        bleAutoConnect = false;
    }


    /**
     * Dispatches to the name-based BLE listener setup when a BLE device is selected; otherwise it
     * only logs.
     */
    private void connectToBleDeviceIfPossible() {
        // Connect to BLE device, if selected
        if (_bleDevice != null) {
            startListenerOnBle(_bleDevice);
        } else {
            Log.d(TAG, "##HW## No ble device selected");
        }
    }

    /**
     * Main-looper handler that owns the classic connect retry, so posting the retry and cancelling
     * it in stop() act on the same queue.
     */
    private final Handler connectRetryHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, so removeCallbacks can find and drop a retry posted earlier.
     */
    private final Runnable connectRetryRunnable = this::connectToBluetoothDeviceIfPossible;

    /**
     * Polls for the classic device: if it is connected, the classic listener is started; otherwise
     * the method reposts itself. Example: start() at t=0 with the headset still connecting checks
     * at 0, 2000, 4000 ms and so on, and the first check that sees it connected starts the
     * listener and ends polling.
     */
    private void connectToBluetoothDeviceIfPossible() {
        // Dropping any queued retry first keeps at most one retry pending, even when start() runs
        // again while a retry is waiting.
        connectRetryHandler.removeCallbacks(connectRetryRunnable);
        // Connect to Bluetooth Device, if selected
        if (_bluetoothDevice != null) {
            if (isBluetoothDeviceConnected(_bluetoothDevice)) {
                startListenerOnBluetoothClassic(_bluetoothDevice);
            } else {
                // Polling has no limit. It ends only when the device becomes connected, when
                // _bluetoothDevice is null at a check, or when stop() or stopClassicBtOnly()
                // removes the pending runnable.
                Log.w(TAG, "##HW## Bluetooth device " + _bluetoothDevice.getName() + " not connected. Will try again in " + 2000 + " ms");
                // Not connected yet, try again after a delay.
                connectRetryHandler.postDelayed(connectRetryRunnable, 2000L);
            }
        } else {
            Log.d(TAG, "##HW## No bluetooth device selected");
        }
    }

    /**
     * Restarts the classic side when the telephony state returns to idle after a call, comparing
     * each new state with the one seen before it.
     */
    private class PhoneCallEndedStateListener extends PhoneStateListener {
        private final String TAG = PhoneCallEndedStateListener.class.getSimpleName();

        /**
         * Starts at idle, so an idle report before any other state falls into the idle-after-idle
         * case and does nothing.
         */
        private int previousState = TelephonyManager.CALL_STATE_IDLE;

        /**
         * Call states arrive on the main thread, whichever thread registers the listener.
         */
        PhoneCallEndedStateListener() {
            super(new Handler(Looper.getMainLooper())::post);
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    Log.d(TAG, "##HW## Call State Idle");
                    // Only idle reports act, and the previous state selects the action. Example:
                    // ringing then idle (call not answered) restarts at once. Ringing, off-hook,
                    // then idle (answered call) hits the off-hook case and restarts after 2000 ms.
                    switch (previousState) {
                        case TelephonyManager.CALL_STATE_RINGING:
                            Log.d(TAG, "##HW## Restarting bluetooth manager after phone ringing");
                            this.restartBluetooth();
                            break;
                        case TelephonyManager.CALL_STATE_OFFHOOK:
                            // A call has ended, restart listening after a short delay.
                            Log.d(TAG, "##HW## Restarting bluetooth manager after phone call after small delay");
                            new Handler(Looper.getMainLooper()).postDelayed(() -> restartBluetooth(), 2000L);
                            break;
                        case TelephonyManager.CALL_STATE_IDLE:
                            Log.v(TAG, "##HW## Call state idle after previous idle state. Nothing to do.");
                            break;
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    Log.d(TAG, "##HW## Call StateOffHook");
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    Log.d(TAG, "##HW## Call State Ringing");
                    break;
            }
            // Updated after every report, including values no case handles, so the next idle
            // report compares against the most recent state.
            previousState = state;
        }

        /**
         * Does nothing when no classic device has been selected. stop() unregisters this listener
         * and clears the field, and start() then registers a new one whose previousState is idle
         * again. stop() also tears down the BLE listeners, which start() does not recreate.
         */
        private void restartBluetooth() {
            if ( _bluetoothDevice != null ) {
                Log.d(TAG, "##HW## PhoneCallEndedStateListener restarting Bluetooth");
                BluetoothManager.this.stop();
                BluetoothManager.this.start(_bluetoothDevice);
            }
        }
    }

    /**
     * Follows ACL link events for the one device chosen at construction and forwards them to the
     * outer class's connect and disconnect handling.
     */
    private class BluetoothDeviceStateBroadcastReceiver extends BroadcastReceiver {
        private final String TAG = BluetoothDeviceStateBroadcastReceiver.class.getSimpleName();
        /**
         * Device whose address is compared with each broadcast. It must be non-null, because the
         * constructor reads its name.
         */
        private final BluetoothDevice _desiredDevice;

        BluetoothDeviceStateBroadcastReceiver(BluetoothDevice desiredDevice) {
            _desiredDevice = desiredDevice;
            Log.d(TAG, "##HW## Register listener for bluetooth device: " + desiredDevice.getName());
        }

        @SuppressLint("MissingPermission")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

            if (device != null) {
                Log.d(TAG, "##HW## Bluetooth connection state for " + device.getName() + ": " + action);
                // Matching uses the address string, so a separate BluetoothDevice object for the
                // same device still counts.
                if (device.getAddress().equals(_desiredDevice.getAddress())) {
                    // Only the connected and disconnected actions act here. The
                    // disconnect-requested action, which is also in the filter, reaches this point
                    // and falls through both tests.
                    if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                        Log.d(TAG, "##HW## Bluetooth connected for selected device: " + device.getName());
                        // Records the device and notifies HardwareButtonManager; no
                        // BluetoothClassicListener is created here.
                        onDeviceConnected(device);
                    } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                        Log.d(TAG, "##HW## Bluetooth disconnected for selected device: " + device.getName());
                        // Stops the classic listener, notifies HardwareButtonManager and clears
                        // _isStarted. This receiver stays registered and keeps seeing later ACL
                        // events.
                        disconnectFromBluetoothDevice();
                    }
                } else {
                    // Events for other devices are only logged.
                    Log.w(TAG, "##HW## Bluetooth state changed, but not for the selected device: " + device.getName());
                }
            } else {
                Log.d(TAG, "##HW## Bluetooth state changed, but no device selected");
            }
        }
    }

    /**
     * Classic serial listener, non-null from its creation in startListenerOnBluetoothClassic until
     * disconnectFromBluetoothDevice(). While it is set, a second listener cannot be created, and
     * the transmit and receive methods can write through it.
     */
    private BluetoothClassicListener bluetoothClassicListener;
    /**
     * Dedicated BLE listener objects, at most one of them set for the current BLE device. Each is
     * created by its startListenerOnBle branch and is stopped and nulled by disconnectBleDevice().
     */
    private AinaBleButtonListener ainaBleButtonListener;
    private CeoTronicsBleButtonListener ceoTronicsBleButtonListener;
    private InvisioBleButtonListener invisioBleButtonListener;

    /**
     * autoConnect flag from the last startBle call. It is read when a BLE connection is actually
     * opened, which is 2000 ms after setup.
     */
    private boolean bleAutoConnect = false;

    /**
     * Builds a GattButtonReceiver for one service/characteristic/descriptor UUID triple. It wires
     * adapter, bond, ACL, button and GATT connection events to logging and to
     * hardwareButtonListener, then registers the receiver; the caller opens the GATT connection
     * separately.
     */
    private void initializeBleListener(UUID serviceId, UUID charId, UUID descId) {
        GattButtonReceiver.BluetoothStateCallback bsCallback = new GattButtonReceiver.BluetoothStateCallback() {
            @Override
            public void onBluetoothTurnedOff() {
                Log.i(TAG, "##HW## Bluetooth adapter turned OFF");
            }

            @Override
            public void onBluetoothTurningOff() {
                Log.i(TAG, "##HW## Bluetooth adapter turning OFF");
            }

            @Override
            public void onBluetoothTurnedOn() {
                Log.i(TAG, "##HW## Bluetooth adapter turned ON");
            }

            @Override
            public void onBluetoothTurningOn() {
                Log.i(TAG, "##HW## Bluetooth adapter turning ON");
            }

            @Override
            public void onDeviceBondStateChanged(BluetoothDevice device, int state) {
                Log.i(TAG, "##HW## Device bond state changed: " + device.getAddress() + ", state: " + state);

                String stateName = "";
                // Bond states outside the three known values keep Disconnecting and an empty name.
                // The mapped state is only logged, not forwarded.
                BleDeviceConnectionState bleDeviceConnectionState = BleDeviceConnectionState.Disconnecting;
                switch (state) {
                    case BluetoothDevice.BOND_BONDED:
                        stateName = "##HW## paired";
                        bleDeviceConnectionState = BleDeviceConnectionState.Connected;
                        break;
                    case BluetoothDevice.BOND_BONDING:
                        stateName = "##HW## pairing";
                        bleDeviceConnectionState = BleDeviceConnectionState.Connecting;
                        break;
                    case BluetoothDevice.BOND_NONE:
                        stateName = "##HW## unpaired";
                        bleDeviceConnectionState = BleDeviceConnectionState.Disconnected;
                        break;
                }
                Log.i(TAG, "##HW## Ble Device: " + stateName + ", connectionState: " + bleDeviceConnectionState);
            }

            @Override
            public void onDeviceAclConnected(BluetoothDevice device) {
                Log.i(TAG, "##HW## ACL connected: " + device.getAddress());
            }

            @Override
            public void onDeviceAclDisconnected(BluetoothDevice device) {
                Log.i(TAG, "##HW## ACL disconnected: " + device.getAddress());
                // The ACL disconnect is the only adapter-level event forwarded. It is reported as
                // Disconnected, with the friendly name derived from the device name.
                hardwareButtonListener.bleDeviceConnectionState(BleDeviceConnectionState.Disconnected, getBleUserFriendlyDeviceName(device.getName()), device.getAddress());
            }
        };

        // Press and release map one-to-one onto PTT on and off requests; the gatt and
        // characteristic arguments are not used.
        GattButtonReceiver.ButtonEventCallback buttonCallback = new GattButtonReceiver.ButtonEventCallback() {
            @Override
            public void onButtonPressed(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                Log.i(TAG, "##HW## Button PRESSED event received");
                hardwareButtonListener.requestPttOn();
            }

            @Override
            public void onButtonReleased(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
                Log.i(TAG, "##HW## Button RELEASED event received");
                hardwareButtonListener.requestPttOff();
            }
        };

        GattButtonReceiver.GattConnectionCallback gattCallback = new GattButtonReceiver.GattConnectionCallback() {
            @Override
            public void onDeviceConnecting(BluetoothGatt gatt) {
                // Each GATT callback that stores the BluetoothGatt lets
                // disconnectFromBluetoothGatt() disconnect and close that connection later.
                bluetoothGatt = gatt;
                Log.i(TAG, "##HW## sending ble connecting with " + gatt.getDevice().getName() + ", address: " + gatt.getDevice().getAddress());
                hardwareButtonListener.bleDeviceConnectionState(BleDeviceConnectionState.Connecting, getBleUserFriendlyDeviceName(gatt.getDevice().getName()), gatt.getDevice().getAddress());
            }

            @Override
            public void onDeviceConnected(BluetoothGatt gatt) {
                bluetoothGatt = gatt;
                bluetoothGatt.getDevice().getName();
                Log.i(TAG, "##HW## sending ble connected with " + gatt.getDevice().getName() + ", address: " + gatt.getDevice().getAddress());
                hardwareButtonListener.bleDeviceConnectionState(BleDeviceConnectionState.Connected, getBleUserFriendlyDeviceName(gatt.getDevice().getName()), gatt.getDevice().getAddress());
            }

            @Override
            public void onDeviceDisconnecting(BluetoothGatt gatt) {
                Log.i(TAG, "##HW## sending ble disconnecting with " + gatt.getDevice().getName() + ", address: " + gatt.getDevice().getAddress());
                // This callback reports Disconnecting without storing the gatt object.
                hardwareButtonListener.bleDeviceConnectionState(BleDeviceConnectionState.Disconnecting, getBleUserFriendlyDeviceName(gatt.getDevice().getName()), gatt.getDevice().getAddress());
            }

            @Override
            public void onDeviceDisconnected(BluetoothGatt gatt) {
                // The gatt is stored even on disconnect, so it stays available for the close()
                // done by disconnectFromBluetoothGatt().
                bluetoothGatt = gatt;
                Log.i(TAG, "##HW## sending ble disconnected with " + gatt.getDevice().getName() + ", address: " + gatt.getDevice().getAddress());
                hardwareButtonListener.bleDeviceConnectionState(BleDeviceConnectionState.Disconnected, getBleUserFriendlyDeviceName(gatt.getDevice().getName()), gatt.getDevice().getAddress());
            }
        };

        // Replaces the field without unregistering the previous receiver. startBle reaches this
        // point only after disconnectBleDevice() has unregistered the old receiver, whenever a BLE
        // device was already selected.
        bleButtonListener = new GattButtonReceiver(ctx, gattCallback,
                buttonCallback, bsCallback, serviceId, charId, descId);

        // Register now, unregistered in disconnectBleDevice()
        bleButtonListener.registerReceiver();
    }

    /**
     * Current GATT connection of the generic BLE receiver; set from the GATT callbacks and cleared
     * by disconnectFromBluetoothGatt().
     */
    private BluetoothGatt bluetoothGatt;
    /**
     * Generic GATT receiver created by initializeBleListener for the UUID-driven branches;
     * registered there and unregistered by disconnectBleDevice().
     */
    private GattButtonReceiver bleButtonListener;

    /**
     * Chooses how to connect from the lower-cased device name, and the first match wins. The
     * prefix tests 'asb' and 'aptt', then the substring tests, pick one of two styles: a dedicated
     * listener object started 2000 ms later, or initializeBleListener with that class's UUIDs
     * followed by connectGatt 2000 ms later. Example: 'PTT-Z Mini' becomes 'ptt-z mini', fails
     * both prefix tests and the 'blu-ptt' and 'chiloki-ptt' tests, and takes the 'ptt-z' branch.
     */
    private void startListenerOnBle(@NonNull BluetoothDevice bleDevice) {
        Log.d(TAG, "##HW## Connecting to ble (type " + bleDevice.getType() + ") device " + bleDevice.getName());

        String bleName = bleDevice.getName().toLowerCase(Locale.US);
        if (bleName.startsWith("asb")) {
            // AINA button
            Log.d(TAG, "##HW## AINA Smart button(BLE) " + bleDevice.getName() + " connecting");

            ainaBleButtonListener = new AinaBleButtonListener(ctx, hardwareButtonListener, bleDevice);
            ainaBleButtonListener.setAutoConnect(bleAutoConnect);
            // The listener is captured in a final local, so the delayed task can tell whether it
            // is still the current one.
            final AinaBleButtonListener ainaListener = ainaBleButtonListener;

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Starts only if the field still holds this listener. If disconnectBleDevice()
                    // or another startBle ran during the 2000 ms, the field is null or holds a
                    // newer object, and this stale listener is never started.
                    if (ainaListener == ainaBleButtonListener) {
                        ainaListener.start();
                    }
                }
            }, 2000);

        } else if (bleName.startsWith("aptt")) {
            // AINA button
            Log.d(TAG, "##HW## AINA RSM(BLE) " + bleDevice.getName() + " connecting");

            ainaBleButtonListener = new AinaBleButtonListener(ctx, hardwareButtonListener, bleDevice);
            ainaBleButtonListener.setAutoConnect(bleAutoConnect);
            final AinaBleButtonListener ainaListener = ainaBleButtonListener;

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ainaListener == ainaBleButtonListener) {
                        ainaListener.start();
                    }
                }
            }, 2000);
        } else if (bleName.toLowerCase().contains("blu-ptt")) {
            // Klein button
            Log.d(TAG, "##HW## Klein PTT Smart button (BLE) " + bleDevice.getName() + " connecting with autoConnect=" + bleAutoConnect);
            // UUID-driven style: the generic receiver is registered now and the connection is
            // opened later.
            initializeBleListener(KleinBleButtonListener.UUID_SERVICE, KleinBleButtonListener.UUID_CHARATERISTIC, KleinBleButtonListener.UUID_DESCRIPTOR);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The generic receiver is passed as the GATT callback. The field is read when
                    // the task runs, 2000 ms after registration. The BluetoothGatt returned here
                    // is not kept; the callbacks store it instead.
                    bleDevice.connectGatt(ctx, bleAutoConnect, bleButtonListener);
                }
            }, 2000);
        } else if (bleName.toLowerCase().contains("chiloki-ptt")) {
            // Chiloki button
            Log.d(TAG, "##HW## Chiloki PTT Smart button (BLE) " + bleDevice.getName() + " connecting with autoConnect=" + bleAutoConnect);
            initializeBleListener(ChilokiBleButtonListener.UUID_SERVICE, ChilokiBleButtonListener.UUID_CHARATERISTIC, ChilokiBleButtonListener.UUID_DESCRIPTOR);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    bleDevice.connectGatt(ctx, bleAutoConnect, bleButtonListener);
                }
            }, 2000);
        } else if (bleName.toLowerCase().contains("ptt-z")) {
            // Pryme Button
            Log.d(TAG, "##HW## Pryme PTT button (BLE) " + bleDevice.getName() + " connecting with autoConnect=" + bleAutoConnect);
            initializeBleListener(PrymeBleButtonListener.UUID_SERVICE, PrymeBleButtonListener.UUID_CHARATERISTIC, PrymeBleButtonListener.UUID_DESCRIPTOR);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    bleDevice.connectGatt(ctx, bleAutoConnect, bleButtonListener);
                }
            }, 2000);
        } else if (bleName.contains(StoneMountainBlueSkyeListener.PLATFORM_NAME.toLowerCase(Locale.US))) {
            // Stone Mountain Button
            Log.d(TAG, "##HW## Stone Mountain Blue Skye PTT button (BLE) " + bleDevice.getName() + " connecting");
            initializeBleListener(StoneMountainBlueSkyeListener.UUID_SERVICE, StoneMountainBlueSkyeListener.UUID_CHARACTERISTIC, StoneMountainBlueSkyeListener.UUID_DESCRIPTOR);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    bleDevice.connectGatt(ctx, bleAutoConnect, bleButtonListener);
                }
            }, 2000);
        } else if (bleName.contains(StoneMountainTruBluListener.PLATFORM_NAME.toLowerCase(Locale.US))) {
            // Stone Mountain Button
            Log.d(TAG, "##HW## Stone Mountain True Blu PTT button (BLE) " + bleDevice.getName() + " connecting");
            initializeBleListener(StoneMountainTruBluListener.UUID_SERVICE, StoneMountainTruBluListener.UUID_CHARACTERISTIC, StoneMountainTruBluListener.UUID_DESCRIPTOR);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    bleDevice.connectGatt(ctx, bleAutoConnect, bleButtonListener);
                }
            }, 2000);
        } else if (bleName.toLowerCase().contains("b01_ble")) {
            // Inrico Button
            Log.d(TAG, "##HW## Inrico PTT button (BLE) is not supported yet");
        } else if (bleName.toLowerCase().contains("iasus")) {
            // Iasus Button
            Log.d(TAG, "##HW## Iasus PTT button (BLE) " + bleDevice.getName() + " connecting");
            initializeBleListener(IasusBleButtonListener.UUID_SERVICE, IasusBleButtonListener.UUID_CHARATERISTIC, IasusBleButtonListener.UUID_DESCRIPTOR);
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    bleDevice.connectGatt(ctx, bleAutoConnect, bleButtonListener);
                }
            }, 2000);
        } else if (bleName.toLowerCase().contains("EBLE".toLowerCase())) {
            // Invisio R30 button
            Log.d(TAG, "##HW## Invisio R30 PTT button (BLE) " + bleDevice.getName() + " connecting with autoConnect=" + bleAutoConnect);

            invisioBleButtonListener = new InvisioBleButtonListener(ctx, hardwareButtonListener, bleDevice);
            invisioBleButtonListener.setAutoConnect(bleAutoConnect);
            final InvisioBleButtonListener invisioListener = invisioBleButtonListener;

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Same identity check as in the prefix branches, applied to the listener
                    // created just above.
                    if (invisioListener == invisioBleButtonListener) {
                        invisioListener.start();
                    }
                }
            }, 2000);
        } else if (bleName.toLowerCase().contains("CT-WIRELESSPTT".toLowerCase())) {
            // Ceotronics button
            Log.d(TAG, "##HW## Ceotronics PTT Smart button (BLE) " + bleDevice.getName() + " connecting with autoConnect=" + bleAutoConnect);

            ceoTronicsBleButtonListener = new CeoTronicsBleButtonListener(ctx, hardwareButtonListener, bleDevice);
            ceoTronicsBleButtonListener.setAutoConnect(bleAutoConnect);
            final CeoTronicsBleButtonListener ceoListener = ceoTronicsBleButtonListener;

            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (ceoListener == ceoTronicsBleButtonListener) {
                        ceoListener.start();
                    }
                }
            }, 2000);
        } else {
            // Names that match no test start nothing. This includes 'ptt-1', which
            // getBleUserFriendlyDeviceName does give a label.
            Log.d(TAG, "##HW## This is not a bluetooth classic device. Not connecting to serial profile.");
        }
    }


    /**
     * Starts the serial listener for classic or dual-mode devices when none is running, then
     * reports the device as connected.
     */
    private void startListenerOnBluetoothClassic(@NonNull BluetoothDevice bluetoothDevice) {
        Log.d(TAG, "##HW## Connecting to bluetooth (type " + bluetoothDevice.getType() + ") device " + bluetoothDevice.getName());

        // This device supports the BT serial profile and no listener is running yet
        if ((bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_CLASSIC ||
                bluetoothDevice.getType() == BluetoothDevice.DEVICE_TYPE_DUAL) && bluetoothClassicListener == null) {
            bluetoothClassicListener = new BluetoothClassicListener(hardwareButtonListener, this, bluetoothDevice);
            final BluetoothClassicListener classicListener = bluetoothClassicListener;
            // The start is delayed 2000 ms and skipped if disconnectFromBluetoothDevice() has
            // since cleared the field or the field has been replaced.
            new Handler(Looper.getMainLooper()).postDelayed( () -> {
                if (classicListener == bluetoothClassicListener) {
                    classicListener.start();
                }
            }, 2000);
            // The connect notice goes out immediately, before the delayed listener start.
            onDeviceConnected(bluetoothDevice);
        } else {
            // Reached both for LE-only devices and when a classic listener already exists.
            Log.d(TAG, "##HW## This is not a bluetooth classic device. Not connecting to serial profile.");
        }
    }



    /**
     * Public teardown of the BLE side that logs exceptions instead of throwing them. _bleDevice
     * stays selected, so isBleDeviceConnected() still checks it.
     */
    public void disconnectFromBleDevice() {
        // Disconnect from ble device
        try {
            Log.d(TAG, "##HW## Disconnect from ble device");
            disconnectBleDevice();
        } catch (Exception ex) {
            Log.e(TAG, "##HW## Exception " + ex.getClass().getSimpleName() + " in BluetoothManager.disconnectFromBleDevice: " + ex.getMessage());
        }
    }

    /**
     * Closes the GATT connection first, then unregisters the generic receiver, then stops and
     * nulls each dedicated listener. Nulling the fields also cancels, through the identity check,
     * any start still pending from startListenerOnBle.
     */
    private void disconnectBleDevice() {
        disconnectFromBluetoothGatt();
        if (bleButtonListener != null) {
            bleButtonListener.unregisterReceiver();
        }
        if (ainaBleButtonListener != null) {
            Log.d(TAG, "##HW## Stopping Aina Ble Listener");
            ainaBleButtonListener.stop();
            ainaBleButtonListener = null;
        }
        if (ceoTronicsBleButtonListener != null) {
            Log.d(TAG, "##HW## Stopping Ceotronics Ble Listener");
            ceoTronicsBleButtonListener.stop();
            ceoTronicsBleButtonListener = null;
        }
        if (invisioBleButtonListener != null) {
            Log.d(TAG, "##HW## Stopping Invisio Ble Listener");
            invisioBleButtonListener.stop();
            invisioBleButtonListener = null;
        }
    }

    private void disconnectFromBluetoothGatt() {
        Log.d(TAG, "##HW## checking if ble device is connected");
        if (bluetoothGatt != null) {
            Log.i(TAG, "##HW## Disconnecting from " + ((bluetoothGatt.getDevice() != null) ? bluetoothGatt.getDevice().getName() : "ble device"));
            bluetoothGatt.disconnect();
            // disconnect() ends the link and close() releases the client; nulling the field makes
            // a repeated call a no-op.
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }


    /**
     * Tears down the classic listener and reports a disconnect. It is used by the ACL receiver,
     * stop() and stopClassicBtOnly().
     */
    public void disconnectFromBluetoothDevice() {
        try {
            Log.d(TAG, "##HW## Disconnected from bluetooth device");
            if (bluetoothClassicListener != null) {
                bluetoothClassicListener.stop();
                bluetoothClassicListener= null;
            }
        } catch (Exception ex) {
            Log.e(TAG, "##HW## Exception " + ex.getClass().getSimpleName() + " in BluetoothManager.disconnectFromBluetoothDevice: " + ex.getMessage());
        }
        // Runs on every call, with or without a listener, so HardwareButtonManager receives a
        // disconnect notice on each stop() as well.
        onDeviceDisconnected();
        // Clears the field again for the case where stop() threw before the null assignment inside
        // the try.
        bluetoothClassicListener = null;
        _isStarted = false;
        Log.d(TAG, "##HW## BluetoothManager marked as not started (listener disconnected)");
    }

    /**
     * Returns the last selected classic device, which survives stop().
     */
    public BluetoothDevice getBluetoothDevice() {
        return _bluetoothDevice;
    }

    // Get the list of paired + connected audio devices
    @SuppressLint("MissingPermission")
    public ArrayList<BluetoothDevice> getConnectedAudioDevices() {
        // Returns the bonded devices that report connected, but only while the adapter is on and
        // the HEADSET profile is connected; otherwise the list is empty.
        ArrayList<BluetoothDevice> bluetoothDevices = new ArrayList<>();
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            try {
                if (mBluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED) {
                    Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                    for (BluetoothDevice bt : pairedDevices) {
                        // Each device goes through isBluetoothDeviceConnected, which repeats the
                        // adapter and HEADSET checks for every bonded device.
                        boolean connected = isBluetoothDeviceConnected(bt);
                        if (connected) {
                            bluetoothDevices.add(bt);
                            Log.d(TAG, "##HW## Found connected audio device: " + bt.getName() + " (" + bt.getAddress() + ")");
                        }
                    }
                }
            } catch (Exception ex) {
                // Devices added before an exception stay in the returned list.
                Log.e(TAG, "##HW## Exception in getConnectedAudioDevices: " + ex.getMessage());
            }
        }
        return bluetoothDevices;
    }

    /**
     * Like isBluetoothDeviceConnected, but without the HEADSET profile precondition: the adapter
     * must be on, the address must resolve, and the reflective isConnected on the given device
     * decides.
     */
    public boolean isBleButtonConnected(BluetoothDevice dev) {
        if (dev == null) {
            Log.v(TAG, "##HW## Ble Device is null. Not connected");
            return false;
        }
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            BluetoothDevice remoteDev = mBluetoothAdapter.getRemoteDevice(dev.getAddress());
            if (remoteDev == null) {
                Log.v(TAG, "##HW## Ble Device is null. Unable to find by address " + dev.getAddress());
                return false;
            }
            try {
                // Check if the device is connected
                boolean connected = (Boolean) dev.getClass().getMethod("isConnected").invoke(dev);
                Log.v(TAG, "##HW## Ble device " + dev.getAddress() + " (" + dev.getName() + ") connected = " + connected);
                return connected;
            } catch (Exception e) {
                Log.e(TAG, "##HW## Exception " + e.getClass().getSimpleName() + " while checking device connectivity in BluetoothManager" + "isBluetoothDeviceConnected: " + e.getMessage());
            }
            return false;
        } else {
            Log.v(TAG, "##HW## Ble Adapter is null or not enabled");
            return false;
        }
    }

    /**
     * Checks the selected BLE device; false when none is selected.
     */
    public boolean isBleDeviceConnected() {
        return isBleButtonConnected(_bleDevice);
    }

    /**
     * Reports the flag, not the link: it is already true while the classic connect retry is still
     * polling.
     */
    public boolean isStarted() {
        return _isStarted;
    }

    /**
     * Records the device as the selected classic device and passes its name, which may be null, to
     * HardwareButtonManager. It is called by the classic listener setup, the HEADSET service
     * callback and the ACL receiver.
     */
    public void onDeviceConnected(@NonNull BluetoothDevice bluetoothDevice) {
        Log.d(TAG, "##HW## Connected to bluetooth device " + bluetoothDevice.getName());
        _bluetoothDevice = bluetoothDevice;
        hwManager.onBluetoothConnected(bluetoothDevice.getName());
    }

    /**
     * Only notifies HardwareButtonManager; the selected device and any running listener are left
     * unchanged.
     */
    public void onDeviceDisconnected() {
        Log.d(TAG, "##HW## Disconnected from bluetooth device");
        hwManager.onBluetoothDisconnected();
    }

    /**
     * Brings up the classic side for one device. The steps run in this order: remember the device,
     * return early if there is no adapter, mark started, register the call-state listener, request
     * the HEADSET proxy, begin polling the connection, then replace the ACL receiver.
     */
    public void start(@NonNull BluetoothDevice bluetoothDevice) {
        String deviceName;
        try {
            deviceName = bluetoothDevice.getName();
        } catch (SecurityException e) {
            // Bluetooth permission not granted
            Log.w(TAG, "##HW## Failed to get device name due to permission: " + e.getMessage());
            // Fallback name used only in log lines.
            deviceName = "Bluetooth Device";
        }
        Log.d(TAG, "##HW## Starting bluetooth manager for device name: " + deviceName + ", address: " + bluetoothDevice.getAddress());

        // Set up our initial listeners.
        this._bluetoothDevice = bluetoothDevice;
        // The device is recorded before this check, so with no adapter it is still remembered
        // while _isStarted stays false.
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            Log.w(TAG, "##HW## Bluetooth not supported");
            return;
        }
        
        // Mark as started immediately so that isStarted() returns true while
        // connectToBluetoothDeviceIfPossible() below may still be retrying.
        _isStarted = true;

        // A call takes the headset over; the classic side is restarted when it ends.
        if (phoneCallEndedStateListener == null) {
            // A SecurityException from listen() is logged, and start() continues without call-end
            // restarts.
            try {
                phoneCallEndedStateListener = new PhoneCallEndedStateListener();
                ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE))
                        .listen(phoneCallEndedStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            } catch (SecurityException e) {
                Log.w(TAG, "##HW## No phone state permission, not restarting after calls: " + e.getMessage());
            }
        }

        // The proxy arrives asynchronously. On a HEADSET connection the device is checked again
        // and, if connected, reported as connected.
        BluetoothProfile.ServiceListener bluetoothHeadsetProfile = new BluetoothProfile.ServiceListener() {
            @Override
            public void onServiceConnected(int profile, BluetoothProfile proxy) {
                if (profile == BluetoothProfile.HEADSET) {
                    Log.d(TAG, "##HW## Connected to bluetooth service using profile HEADSET");

                    // Keep the headset proxy
                    _bluetoothHeadset = (BluetoothHeadset) proxy;

                    if (isBluetoothDeviceConnected(_bluetoothDevice)) {
                        onDeviceConnected(_bluetoothDevice);
                    }
                } else {
                    Log.w(TAG, "##HW## Connected to bluetooth service using profile " + profile);
                }
            }

            @Override
            public void onServiceDisconnected(int profile) {
                if (profile == BluetoothProfile.HEADSET) {
                    Log.d(TAG, "##HW## Disconnected from bluetooth service using profile HEADSET");
                    _bluetoothHeadset = null;
                    // Losing the HEADSET service reports a disconnect but leaves the classic
                    // listener and the ACL receiver running.
                    onDeviceDisconnected();
                } else {
                    Log.d(TAG, "##HW## Disconnected from bluetooth service using profile " + profile);
                }
            }
        };

        // Connect to the bluetooth HEADSET profile.
        BluetoothAdapter.getDefaultAdapter().getProfileProxy(ctx, bluetoothHeadsetProfile, BluetoothProfile.HEADSET);

        // Connect to BT device if possible (retries after a delay if the device is not yet connected).
        connectToBluetoothDeviceIfPossible();

        // Unregister any previously set-up broadcast receiver to avoid stacking them up.
        if (_bluetoothConnectionStateReceiver != null) {
            try {
                ctx.unregisterReceiver(_bluetoothConnectionStateReceiver);
                Log.d(TAG, "##HW## Unregistered previous BluetoothDeviceStateBroadcastReceiver before creating new one");
            } catch (IllegalArgumentException e) {
                Log.v(TAG, "##HW## Previous receiver was not registered: " + e.getMessage());
            }
        }

        // Set up a bluetooth connection state listener
        _bluetoothConnectionStateReceiver = new BluetoothDeviceStateBroadcastReceiver(_bluetoothDevice);
        // The filter covers the connect, disconnect-requested and disconnect ACL actions for every
        // device; the receiver then filters by address.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);

        // Context.RECEIVER_EXPORTED exists only from API 33, hence the version split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ctx.registerReceiver(_bluetoothConnectionStateReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            ctx.registerReceiver(_bluetoothConnectionStateReceiver, filter);
        }

        Log.d(TAG, "##HW## BluetoothManager started for device: " + deviceName);
    }

    /**
     * Full teardown, in this order: ACL receiver, pending connect retry, classic listener, HEADSET
     * proxy, BLE side, call-state listener, then the started flag. _bluetoothDevice is kept, which
     * restartBluetooth relies on.
     */
    public void stop() {
        Log.d(TAG, "##HW## Unregister listener for bluetooth device");
        if (_bluetoothConnectionStateReceiver != null) {
            // Unregistering first means ACL broadcasts arriving during teardown no longer reach
            // the receiver. The null assignment makes a second stop() skip this step.
            ctx.unregisterReceiver(_bluetoothConnectionStateReceiver);
            _bluetoothConnectionStateReceiver = null;
        }

        // If the retry were left queued, a pending poll could start a new classic listener after
        // teardown.
        connectRetryHandler.removeCallbacks(connectRetryRunnable);
        Log.i(TAG, "##HW## Disconnecting from bluetooth devices if any");
        disconnectFromBluetoothDevice();

        if (BluetoothAdapter.getDefaultAdapter() != null) {
            if (_bluetoothHeadset != null) {
                BluetoothAdapter.getDefaultAdapter().closeProfileProxy(BluetoothProfile.HEADSET, _bluetoothHeadset);
                _bluetoothHeadset = null;
            }
        }

        // The BLE teardown is what sets this apart from stopClassicBtOnly().
        disconnectBleDevice();

        if (phoneCallEndedStateListener != null) {
            ((TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE))
                    .listen(phoneCallEndedStateListener, PhoneStateListener.LISTEN_NONE);
            phoneCallEndedStateListener = null;
        }

        _isStarted = false;
        Log.d(TAG, "##HW## BluetoothManager stopped");
    }

    /**
     * Stop only the classic Bluetooth components, preserving BLE buttons.
     */
    public void stopClassicBtOnly() {
        // Shares the first three steps of stop(). The call-state listener stays registered, so a
        // call that ends later still runs restartBluetooth(), and its full stop() also tears down
        // the BLE side.
        Log.d(TAG, "##HW## Unregister listener for bluetooth device (classic only, BLE preserved)");
        
        if (_bluetoothConnectionStateReceiver != null) {
            ctx.unregisterReceiver(_bluetoothConnectionStateReceiver);
            _bluetoothConnectionStateReceiver = null;
        }

        // Disconnect from classic bluetooth device (but NOT BLE)
        connectRetryHandler.removeCallbacks(connectRetryRunnable);
        Log.i(TAG, "##HW## Disconnecting from classic bluetooth device if any");
        disconnectFromBluetoothDevice();

        // Close the headset profile proxy
        if (BluetoothAdapter.getDefaultAdapter() != null) {
            if (_bluetoothHeadset != null) {
                BluetoothAdapter.getDefaultAdapter().closeProfileProxy(BluetoothProfile.HEADSET, _bluetoothHeadset);
                _bluetoothHeadset = null;
            }
        }

        // NOTE: BLE buttons are intentionally NOT disconnected here.

        Log.d(TAG, "##HW## BluetoothManager classic BT stopped (BLE preserved)");
    }



    /**
     * Each of the four notify methods writes one fixed marker string through the classic listener,
     * or only logs when no listener exists.
     */
    public void transmitStarted() {
        if (bluetoothClassicListener != null) {
            // The field is set as soon as startListenerOnBluetoothClassic runs, up to 2000 ms
            // before that listener's start(). A write can therefore reach a listener that has not
            // started yet.
            bluetoothClassicListener.writeData("+TX=S");
        } else {
            Log.d(TAG, "##HW## Not writing to Bluetooth socket because it isn't connected");
        }
    }
    public void transmitEnded() {
        if (bluetoothClassicListener != null) {
            bluetoothClassicListener.writeData("+TX=E");
        } else {
            Log.d(TAG, "##HW## Not writing to Bluetooth socket because it isn't connected");
        }
    }

    public void receiveStarted() {
        if (bluetoothClassicListener != null) {
            bluetoothClassicListener.writeData("+RX=S");
        } else {
            Log.d(TAG, "##HW## Not writing to Bluetooth socket because it isn't connected");
        }
    }
    public void receiveEnded() {
        if (bluetoothClassicListener != null) {
            bluetoothClassicListener.writeData("+RX=E");
        } else {
            Log.d(TAG, "##HW## Not writing to Bluetooth socket because it isn't connected");
        }
    }

    /**
     * Maps a raw device name to the display label sent with BLE state reports.
     */
    public static String getBleUserFriendlyDeviceName(String mDeviceName) {
        String friendlyName = "Ble device";
        // Same first-match-wins rule as startListenerOnBle, with Locale.US so the result does not
        // depend on the device locale. A null name, or one matching nothing, returns
        // "Ble device". The last two tests run in the opposite order from
        // startListenerOnBle, so keep both lists in step when adding a prefix.
        String bleName = mDeviceName == null ? "" : mDeviceName.toLowerCase(Locale.US);
        // Example: 'PTT-1 Pro' becomes 'ptt-1 pro'. Provided it contains neither PLATFORM_NAME, it
        // misses every earlier test and gets the 'ptt-1' label here, although startListenerOnBle
        // has no branch for it.
        if (bleName.startsWith("asb")) {
            // AINA button
            friendlyName = "AINA Smart Button";
        } else if (bleName.startsWith("aptt")) {
            // AINA RSM button
            friendlyName = "AINA RSM Button";
        } else if (bleName.toLowerCase().contains("blu-ptt")) {
            // Klein button
            friendlyName = "Klein Blu-PTT Button";
        } else if (bleName.toLowerCase().contains("chiloki-ptt")) {
            // Chiloki button
            friendlyName = "ChiLoki PTT Button";
        } else if (bleName.toLowerCase().contains("ptt-z")) {
            // Pryme button
            friendlyName = "Pryme PTT-Z Button";
        } else if (bleName.contains(StoneMountainBlueSkyeListener.PLATFORM_NAME.toLowerCase(Locale.US))) {
            // Stone Mountain button
            friendlyName = "Stone Mountain BluSkye Button";
        } else if (bleName.contains(StoneMountainTruBluListener.PLATFORM_NAME.toLowerCase(Locale.US))) {
            // Stone Mountain button
            friendlyName = "Stone Mountain TruBLu Button";
        } else if (bleName.toLowerCase().contains("b01_ble")) {
            // Inrico button
            friendlyName = "Inrico RSM Button";
        } else if (bleName.toLowerCase().contains("iasus")) {
            // Iasus button
            friendlyName = "Iasus PTT Button";
        } else if (bleName.toLowerCase().contains("ptt-1")) {
            // BTech button
            friendlyName = "BTech PTT Button";
        } else if (bleName.toLowerCase().contains("ct-wirelessptt")) {
            friendlyName = "CeoTronics Button";
        } else if (bleName.contains("eble")) {
            friendlyName = "Invisio Button";
        }

        return friendlyName;
    }

    /**
     * @return The paired bluetooth devices of the default adapter
     */
    @SuppressLint("MissingPermission")
    public static ArrayList<BluetoothDevice> getDevices() {
        // Lists every bonded device of the default adapter without checking connection state. It
        // returns an empty list when there is no adapter or when the query throws.
        ArrayList<BluetoothDevice> bluetoothDevices = new ArrayList<>();
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter != null) {
            try {
                Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
                if (pairedDevices.size() > 0) {
                    for (BluetoothDevice bt: pairedDevices) {
                        bluetoothDevices.add(bt);
                        Log.d(TAG, "##HW## Found paired bluetooth device: " + bt.getName() + " (" + bt.getAddress() + ")");
                    }
                }
            } catch (Exception ex) {
                Log.e(TAG, "##HW## Exception " + ex.getClass().getSimpleName() + " in BluetoothManager.getDevices: " + ex.getMessage());
            }
        }

        return bluetoothDevices;
    }
}
