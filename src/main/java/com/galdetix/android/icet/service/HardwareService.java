/*
 * Bound Android service that connects a client, reached through the IceHardwareService stub, with
 * the device's hardware: hardware and Bluetooth buttons, BLE scanning for accessories, audio
 * routing and opening mission files. Calls flow both ways. The client drives the binder (init,
 * start, scans, PTT state, config mode), while the HardwareButtonManager built in init calls back
 * into the binder's channel methods, which forward each event to the API objects the client
 * supplied. The expected order is the four-argument init, then start, then the boolean init, and
 * stop and dispose undo it. onDestroy also runs dispose. Other code can reach the service and its
 * IceAudioManager statically through instance to switch communication audio mode without binding.
 */
package com.galdetix.android.icet.service;

import android.Manifest;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import talvator.icetak.AudioDeviceApi;
import talvator.icetak.AudioDeviceChannel;
import talvator.icetak.IBleScanCallback;
import talvator.icetak.HardwareButtonChannel;
import talvator.icetak.HardwareButtonListener;
import talvator.icetak.IceHardwareService;
import talvator.icetak.MediaButtonApi;
import talvator.icetak.MediaButtonCallback;
import talvator.icetak.MissionFileCallback;
import talvator.icetak.OpenFileApi;

import com.galdetix.android.icet.data.PttState;
import com.galdetix.android.icet.data.hardware.BleDeviceConnectionState;
import com.galdetix.android.icet.data.hardware.IceTakAudioDeviceInfo;
import com.galdetix.android.icet.data.hardware.IceTakAudioDeviceSpeakerType;
import com.obbelix.ice.core.hwintegration.HardwareButtonManager;
import com.obbelix.ice.core.hwintegration.HwUtils;
import com.obbelix.ice.core.hwintegration.bluetooth.BleScanCallback;
import com.obbelix.ice.core.hwintegration.bluetooth.BleScanManager;
import com.obbelix.ice.core.hwintegration.bluetooth.bthandler.IasusBleButtonListener;
import com.obbelix.ice.core.managers.IceAudioManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class HardwareService extends Service {

    private static final String TAG = HardwareService.class.getSimpleName();

    /**
     * Set in onCreate and cleared as the last step of onDestroy. The static helpers below reach
     * the running service through it and do nothing while it is null.
     */
    private static HardwareService instance;
    /**
     * Created once in onCreate and returned from every onBind. onDestroy disposes and nulls it, so
     * a bind after destruction receives null.
     */
    private HardwareServiceBinder binder;
    /**
     * Created lazily by the binder's start() and kept across stop(). Only the binder's dispose()
     * or onDestroy dispose and null it. The static helpers and the boolean init use it only when
     * it is non-null.
     */
    private IceAudioManager audioManager;

    /**
     * Turns communication audio mode back on for the live service's manager, passing true for both
     * flags. It does nothing when the service is not created or start() has not yet built the
     * manager.
     */
    public static void restoreAudioMode() {
        if (instance != null) {
            if (instance.audioManager != null) {
                Log.d(TAG, "##HW## restoreAudioModeAfterVideoCapture");
                instance.audioManager.setAudioModeInCommunication(true, true);
            }
        }
    }

    /**
     * Counterpart of restoreAudioMode that switches communication mode off with both flags false.
     * It also does nothing unless both the instance and its manager exist, so a call made before
     * start() is lost rather than queued.
     */
    public static void suspendAudioMode() {
        if (instance != null) {
            if (instance.audioManager != null) {
                Log.d(TAG, "##HW## suspendAudioModeForVideoCapture");
                instance.audioManager.setAudioModeInCommunication(false, false);
            }
        }
    }

    /**
     * The system creates services through this no-argument constructor, so all setup happens in
     * onCreate.
     */
    public HardwareService() {
    }

    /**
     * Every client gets the same binder object, so all bound clients share state such as
     * initialized, started and the BLE listener.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        Log.d(TAG, "##HW## onCreate");
        super.onCreate();
        // The instance is published before the binder exists, so the static helpers can run in
        // this window. They find audioManager null at this point and return.
        instance = this;
        binder = new HardwareServiceBinder();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "##HW## onDestroy");
        
        // Binder disposal comes first because it stops scanning, unregisters hardware, disposes
        // the audio manager and calls stopSelf. A failure is logged so the rest of teardown still
        // runs.
        if (binder != null) {
            try {
                Log.d(TAG, "##HW## Disposing binder");
                binder.dispose();
            } catch (Exception e) {
                Log.e(TAG, "##HW## Exception disposing binder: " + e.getMessage(), e);
            } finally {
                // Nulling in finally means onBind can't hand out a disposed binder, even if
                // dispose threw.
                binder = null;
            }
        } else {
            Log.d(TAG, "##HW## Binder is null, nothing to dispose");
        }
        
        // The binder's dispose normally disposes and nulls this manager already. This branch only
        // does work when the binder was null or its own disposal of the manager threw before the
        // field was nulled.
        if (audioManager != null) {
            try {
                Log.d(TAG, "##HW## Disposing IceAudioManager");
                audioManager.dispose();
            } catch (Exception e) {
                Log.e(TAG, "##HW## Exception disposing IceAudioManager: " + e.getMessage(), e);
            } finally {
                audioManager = null;
            }
        }
        
        // Clear static reference last
        instance = null;
        
        Log.d(TAG, "##HW## onDestroy complete");
        super.onDestroy();
    }

    /**
     * onUnbind runs once after the last client unbinds, not once per client. stopSelf then lets
     * the system destroy the service, so a later bind starts again from onCreate.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        Log.i(TAG, "##HW## All clients unbound");
        
        // Stop the service once all clients have unbound
        try {
            Log.d(TAG, "##HW## Stopping service after all clients unbound");
            stopSelf();
        } catch (Exception e) {
            Log.e(TAG, "##HW## Exception stopping service in onUnbind: " + e.getMessage(), e);
        }
        
        // Service's default returns false, so onRebind is not requested, and a later bind goes
        // through onBind.
        return super.onUnbind(intent);
    }

    /**
     * Binder handed to clients and also the callback target of HardwareButtonManager. As a stub it
     * receives client calls, and through the four channel and callback interfaces it receives
     * hardware events, which it forwards to the APIs the client supplied. Each forwarding method
     * catches and logs every exception, so a failing API never throws back into the hardware side.
     */
    private class HardwareServiceBinder extends IceHardwareService.IceHardwareServiceStub implements
            HardwareButtonChannel, AudioDeviceChannel, MissionFileCallback, MediaButtonCallback {

        /**
         * Set by the four-argument init and cleared by dispose. It keeps a second init call from
         * building another HardwareButtonManager or replacing the stored APIs.
         */
        private boolean initialized = false;
        /**
         * Set by start and cleared by stop or dispose, which makes repeated start or stop calls
         * no-ops.
         */
        private boolean started = false;
        /**
         * Keeps registerForCustomHardware and unregisterForCustomHardware paired: the register and
         * unregister methods below each call the manager only when the flag shows the opposite
         * state.
         */
        private boolean customHardwareRegistered = false;  // Track if custom hardware registered

        // Once initialized, these APIs are available
        private AudioDeviceApi audioDeviceApi;
        /**
         * Receives button, channel, PTT, call and login requests. Every forwarding method that
         * uses it logs and drops the event while it is null.
         */
        private HardwareButtonListener hardwareButtonApi;
        /**
         * Target of onMediaButtonPressed, set only by the four-argument init.
         */
        private MediaButtonApi mediaButtonApi;
        /**
         * Target of openAppAndImportMissionFromFile, set only by the four-argument init.
         */
        private OpenFileApi openFileApi;


        /**
         * Built by the four-argument init with this binder as its callbacks and nulled by dispose.
         * Most hardware operations check it for null and quietly do nothing before init or after
         * dispose.
         */
        private HardwareButtonManager hardwareButtonManager;

        // Once BLE setup, the ble functions below are available
        private BleScanManager bleScanManager;
        /**
         * Addresses already reported during the current scan. It is cleared at each startBleScan
         * so a new scan reports devices again, and within one scan it lets each address be
         * reported only once.
         */
        private Map<String, BluetoothDevice> bleDevicesByAddress;

        // Receives the BLE scan results
        IBleScanCallback bleListener;

        /**
         * Setup waits for the four-argument init, because the client APIs are not known yet when
         * the binder is built.
         */
        public HardwareServiceBinder() {

        }


        /**
         * Applies the caller's audio preferences. It needs init (for the button manager) and start
         * (for the IceAudioManager) to have run, otherwise the matching part is skipped without a
         * log. On API 31 and above, the manager first refreshes its audio device when
         * communication mode is requested.
         */
        @Override
        public void init(boolean inCommunication, boolean playAudioToPreventAudioFocusLoss) {
            if(inCommunication && hardwareButtonManager != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    hardwareButtonManager.updateAudioDevice();
                }
            }
            if(audioManager != null) {
                // On an XCover 7 running Android 15 communication mode is always left off
                if(HwUtils.isXcover7RunningOS15()) {
                    audioManager.setAudioModeInCommunication(false, false);
                } else {
                    audioManager.setAudioModeInCommunication(inCommunication, playAudioToPreventAudioFocusLoss);
                }
            }
        }

        /**
         * The started flag makes this idempotent: after the first call, later calls return at
         * once.
         */
        @Override
        public void start() {
            Log.d(TAG, "##HW## start");

            if (started) {
                return;
            }

            // Registration needs the manager from the four-argument init. If start runs first,
            // nothing is registered, and because started then becomes true a second start won't
            // retry; registerCustomHardware can still be called directly.
            registerCustomHardware();

            if (audioManager == null) {
                // HardwareService.this is used because this here is the binder, not a Context.
                audioManager = new IceAudioManager(HardwareService.this);
            }

            started = true;
        }

        /**
         * Reverses start in three independent steps, each in its own try so that one failure
         * doesn't skip the rest. The audio manager and the button manager are kept, so start can
         * run again without a new init.
         */
        @Override
        public void stop() {
            Log.d(TAG, "##HW## stop");
            
            if (!started) {
                Log.d(TAG, "##HW## Service not started, nothing to stop");
                return;
            }
            
            // Unregister hardware controls
            try {
                unregisterCustomHardware();
            } catch (Exception e) {
                Log.e(TAG, "##HW## Exception unregistering custom hardware: " + e.getMessage(), e);
            }
            
            // Reset audio mode
            try {
                if (audioManager != null) {
                    Log.d(TAG, "##HW## Resetting audio mode");
                    // Communication mode is switched off here with the second flag true, whereas
                    // suspendAudioMode passes false for it.
                    audioManager.setAudioModeInCommunication(false, true);
                }
            } catch (Exception e) {
                Log.e(TAG, "##HW## Exception resetting audio mode: " + e.getMessage(), e);
            }
            
            // Stop any active BLE scanning
            try {
                // Only a running scan is stopped. The scan manager and the found-devices map are
                // kept for the next startBleScan.
                if (bleScanManager != null && bleScanManager.isScanning()) {
                    Log.d(TAG, "##HW## Stopping active BLE scan");
                    bleScanManager.stopScan();
                }
            } catch (Exception e) {
                Log.e(TAG, "##HW## Exception stopping BLE scan in stop(): " + e.getMessage(), e);
            }
            
            started = false;
            Log.d(TAG, "##HW## Stop complete");
        }

        /**
         * Full teardown, reachable both remotely through the stub and from the service's
         * onDestroy. Afterwards initialized is false, so a later four-argument init builds a new
         * manager and map and the same binder can be used again.
         */
        @Override
        public void dispose() throws RemoteException {
            Log.d(TAG, "##HW## dispose");
            
            // Stop service first
            if (initialized && started) {
                try {
                    Log.d(TAG, "##HW## Stopping service");
                    stop();
                } catch (Exception e) {
                    Log.e(TAG, "##HW## Exception stopping service: " + e.getMessage(), e);
                }
            }
            
            // Stop BLE scanning
            try {
                if (bleScanManager != null && bleScanManager.isScanning()) {
                    Log.d(TAG, "##HW## Stopping BLE scan");
                    bleScanManager.stopScan();
                }
            } catch (Exception e) {
                Log.e(TAG, "##HW## Exception stopping BLE scan: " + e.getMessage(), e);
            }
            
            // Unregister hardware buttons
            try {
                if (hardwareButtonManager != null) {
                    Log.d(TAG, "##HW## Unregistering hardware button manager");
                    // Unlike unregisterCustomHardware, this call ignores customHardwareRegistered.
                    // The manager reference is then dropped, so the next init builds a fresh one.
                    hardwareButtonManager.unregisterForCustomHardware();
                    hardwareButtonManager = null;
                }
            } catch (Exception e) {
                Log.e(TAG, "##HW## Exception unregistering hardware: " + e.getMessage(), e);
            }
            
            // Clear BLE resources
            try {
                if (bleScanManager != null) {
                    Log.d(TAG, "##HW## Clearing BLE scan manager");
                    // With the scan manager dropped, the next startBleScan creates a new
                    // BleScanManager together with a new scan callback.
                    bleScanManager = null;
                }
            } catch (Exception e) {
                Log.e(TAG, "##HW## Exception clearing BLE scan manager: " + e.getMessage(), e);
            }
            
            try {
                if (bleDevicesByAddress != null) {
                    Log.d(TAG, "##HW## Clearing BLE devices map");
                    bleDevicesByAddress.clear();
                    bleDevicesByAddress = null;
                }
            } catch (Exception e) {
                Log.e(TAG, "##HW## Exception clearing BLE devices: " + e.getMessage(), e);
            }
            
            // Dispose audio manager
            if (audioManager != null) {
                // audioManager is the outer service's field, so after this the static restore and
                // suspend helpers find it null. It is nulled only after a successful dispose,
                // which leaves a failed one for onDestroy to retry.
                try {
                    Log.d(TAG, "##HW## Disposing IceAudioManager in binder");
                    audioManager.dispose();
                    audioManager = null;
                } catch (Exception e) {
                    Log.e(TAG, "##HW## Exception disposing audio manager: " + e.getMessage(), e);
                }
            }
            
            // Reset state flags
            initialized = false;
            started = false;
            customHardwareRegistered = false;
            
            // Stop the service itself
            try {
                Log.d(TAG, "##HW## Stopping self");
                // stopSelf asks the system to end the service, but clients that are still bound
                // keep it alive until they unbind.
                stopSelf();
            } catch (Exception e) {
                Log.e(TAG, "##HW## Exception stopping self: " + e.getMessage(), e);
            }
            
            Log.d(TAG, "##HW## Dispose complete");
        }



        /**
         * One-time setup that stores the client's four APIs and builds the HardwareButtonManager.
         * Later calls are ignored until dispose clears initialized, even if they pass different
         * APIs.
         */
        @Override
        public void init(AudioDeviceApi audioDeviceApi, HardwareButtonListener hardwareButtonApi,
                MediaButtonApi mediaButtonApi, OpenFileApi openFileApi) {
            if (initialized) {
                return;
            }
            Log.d(TAG, "##HW## init hardware service");

            this.audioDeviceApi = audioDeviceApi;
            this.hardwareButtonApi = hardwareButtonApi;
            this.mediaButtonApi = mediaButtonApi;
            this.openFileApi = openFileApi;

            // The binder is passed in all four callback positions. Because it implements the
            // channel and callback interfaces, the manager's events come back into the methods
            // below, which forward them to the APIs just stored.
            hardwareButtonManager = new HardwareButtonManager(HardwareService.this, this, this,this, this);


            initialized = true;

            // The map is created here, and startBleScan creates it again if dispose has nulled it.
            bleDevicesByAddress = new HashMap<>();

        }

        /**
         * Channel stepping from the volume buttons, routed through the manager. Like the
         * forwarding methods after it, this logs and drops the event when hardwareButtonApi is
         * null, catches and logs every exception so nothing propagates back, and leaves the
         * callback argument untouched.
         */
        @Override
        public void channelSelectDirection(int index, @NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## channelSelectDirection called with index/direction = " + index + " (" 
                    + (index == -1 ? "PREVIOUS/UP" : (index == 1 ? "NEXT/DOWN" : "UNKNOWN: " + index)) + ")");
                Log.d(TAG, "##HW## Source: Volume buttons routed through IceTak/HardwareService (app in background)");
                
                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    // Invert the direction to correct for bridge plugin swapping UP/DOWN
                    // When UP is pressed, bridge sends 1 but app should receive -1
                    // When DOWN is pressed, bridge sends -1 but app should receive 1
                    int correctedIndex = -index;
                    
                    // Negation maps 1 to -1 and -1 to 1. Other values keep their magnitude, so 0
                    // stays 0 and 2 becomes -2. The first log line describes the raw value, not
                    // the corrected one.
                    Log.d(TAG, "##HW## Correcting inverted volume button direction: " + index + " -> " + correctedIndex + " (Bridge sends opposite of physical button pressed)");
                    Log.d(TAG, "##HW## Forwarding to hardwareButtonApi.channelSelectDirection(" + correctedIndex + ")");
                    
                    hardwareButtonApi.channelSelectDirection(correctedIndex);
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Reports a BLE accessory's connection change to the client as the enum's ordinal. The
         * order of the BleDeviceConnectionState constants is therefore part of what the client
         * receives, and reordering them changes the numbers sent. A null state throws inside the
         * try and is only logged.
         */
        @Override
        public void onBleDeviceConnectionState(BleDeviceConnectionState bleDeviceConnectionState,
                String bleDeviceName, String bleDeviceAddress,
                @NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## bleDeviceConnectionState: " + bleDeviceConnectionState);

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "##HW## hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.bleDeviceConnectionState(
                    bleDeviceConnectionState.ordinal(),
                    bleDeviceName,
                    bleDeviceAddress);
                }

            } catch (Exception e) {
                Log.e(TAG, "##HW## exception happened : " + e.getMessage());
            }
        }

        /**
         * Asks the manager to connect to an accessory by address, so the four-argument init must
         * have run. On API 31+ without BLUETOOTH_CONNECT it shows a short toast and returns
         * instead. The toast is posted to the main looper because binder calls may arrive on
         * binder threads, which have no Looper for Toast. A null or empty address turns the call
         * into a disconnect and ignores autoConnect.
         */
        @Override
        public void connectToBleDevice(String address, boolean autoConnect) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                    // This runs in the plug-in's own process, where the map's IceTakUtil is not
                    // set up, so the toast uses the service's context.
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(HardwareService.this,
                            "Access to Bluetooth is required to connect Bluetooth accessories.", Toast.LENGTH_SHORT).show());
                    return;
                }
            }
            if (address == null || address.isEmpty()) {
                Log.d(TAG, "##HW## disconnecting ble device");
                // Passing null with false is the disconnect signal, the same call that
                // disconnectBleDevice makes.
                hardwareButtonManager.connectToBleDevice(null, false);
                return;
            }
            Log.d(TAG, "##HW## sending " + address +
                    " to button manager to connect to ble device with autoConnect=" + autoConnect);
            hardwareButtonManager.connectToBleDevice(address, autoConnect);
        }

        /**
         * Builds a BluetoothDevice handle for an address without scanning or checking pairing. It
         * returns null for a null or empty address, or when the device has no Bluetooth adapter.
         */
        @Override
        public BluetoothDevice getBluetoothDevice(String address) {
            if (address == null || address.isEmpty()) {
                Log.d(TAG, "##HW## unable to get ble device ");
                return null;
            }

            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null) {
                Log.d(TAG, "##HW## unable to get bluetoothAdapter");
                return null;
            }

            // getRemoteDevice throws IllegalArgumentException when the address is not a valid
            // upper-case colon-separated hardware address, and that exception reaches the caller,
            // getDeviceName included.
            return bluetoothAdapter
                    .getRemoteDevice(address);
        }

        /**
         * Media key events go to mediaButtonApi with the key code and up/down flag unchanged.
         * Before init the API is null, so the call fails inside the try and is only logged.
         */
        @Override
        public void onMediaButtonPressed(long keyCode, boolean isKeyUp, @NonNull MediaButtonCallback.MediaButtonResultCallback<Boolean> callback) {
            try {
                mediaButtonApi.onMediaButtonPressed(keyCode, isKeyUp);
            } catch (Exception e) {
                Log.e(TAG, "##HW## exception happened : " + e.getMessage());
            }
        }

        /**
         * Passes the file data unchanged to the client's open-file API. Failures, including a
         * missing API before init, are only logged.
         */
        @Override
        public void openAppAndImportMissionFromFile(String data,
                @NonNull MissionFileCallback.MissionFileResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## openAppAndImportMissionFromFile");
                openFileApi.openAppAndImportMissionFromFile(data);
            } catch (Exception e) {
                Log.e(TAG, "##HW## exception happened : " + e.getMessage());
            }
        }

        /**
         * Forwards a press of the secondary button. The matching release and long press come
         * through secondaryButtonRelease and secondaryButtonLongPress.
         */
        @Override
        public void secondaryButtonPress(@NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## secondaryButtonPress");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.secondaryButtonPress();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Forwards a logout request without arguments. It reaches the client only once init has
         * supplied the listener.
         */
        @Override
        public void logout(@NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## logout");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.logout();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Returns the accessory's name, or null when the address is empty, there is no adapter, or
         * BLUETOOTH_CONNECT is missing on API 31+. Building the handle needs no permission; only
         * getName does, and that is what the check guards. getName itself can also return null.
         */
        @Override
        public String getDeviceName(String address) throws RemoteException {
            BluetoothDevice device = getBluetoothDevice(address);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                    return null;
                }
            }
            if (device == null) {
                return null;
            } else
                return device.getName();
        }

        /**
         * The flag makes this idempotent: unregistering twice calls the manager once, and nothing
         * happens before init.
         */
        @Override
        public void unregisterCustomHardware() {
            Log.d(TAG, "unRegisterForCustomHardware");
            if (hardwareButtonManager != null && customHardwareRegistered) {
                hardwareButtonManager.unregisterForCustomHardware();
                customHardwareRegistered = false;
            }
        }

        /**
         * Mirror of unregisterCustomHardware: a second register without an unregister in between
         * is ignored. start calls this, and clients can also call it directly.
         */
        @Override
        public void registerCustomHardware() {
            Log.d(TAG, "##HW## registerForCustomHardware");
            if (hardwareButtonManager != null && !customHardwareRegistered) {
                hardwareButtonManager.registerForCustomHardware();
                customHardwareRegistered = true;
            }
        }

        /**
         * Asks the manager to refresh its current audio device. Unlike the boolean init, this does
         * so on every API level.
         */
        @Override
        public void updateAudioDevices() throws RemoteException {
            Log.d(TAG, "##HW## updating audio devices");
            if (hardwareButtonManager != null) {
                hardwareButtonManager.updateAudioDevice();
            } else {
                Log.w(TAG, "##HW## unable to update audio devices due to manager not initialized");
            }

        }

        /**
         * The argument is passed as connectToBleDevice's address with autoConnect false, so the
         * same rules apply: the permission check runs, and null or empty disconnects.
         */
        @Override
        public void connectBleDevice(String bleDeviceName) {
            connectToBleDevice(bleDeviceName, false);
        }

        /**
         * Turns the Parcelable array from BluetoothDevice.getUuids into UUIDs. Null gives an empty
         * array, and entries that are not ParcelUuid are dropped, so three entries with one of
         * another type yield two UUIDs in their original order.
         */
        private static UUID[] parseUuids(Parcelable[] parcelUuids) {
            if (parcelUuids == null) {
                return new UUID[0];
            }
            List<UUID> uuids = new ArrayList<>();
            for (Parcelable uuid : parcelUuids) {
                if (uuid instanceof ParcelUuid) {
                    uuids.add(((ParcelUuid) uuid).getUuid());
                }
            }
            return uuids.toArray(new UUID[0]);

        }

        /**
         * Must be called before startBleScan, which refuses to start without a listener. Replacing
         * the listener during a scan takes effect at once, because the scan callback reads this
         * field for each result.
         */
        @Override
        public void setListener(IBleScanCallback bleListener) throws RemoteException {
            this.bleListener = bleListener;
        }

        /**
         * Starts a BLE scan that reports devices whose names match the prefixes below to
         * bleListener, one address at a time, and then calls onFinished. Nothing starts, and
         * onFinished never comes, when there is no listener or no Bluetooth adapter.
         */
        @Override
        public void startBleScan() throws RemoteException {
            if(bleListener == null) {
                Log.w(TAG, "##HW## scanner was not properly prepared");
                return;
            }
            // Forgetting earlier results means every scan reports each matching device again, even
            // one reported by the previous scan.
            if (bleDevicesByAddress != null) {
                bleDevicesByAddress.clear();
            } else {
                bleDevicesByAddress = new HashMap<>();
            }
            Log.d(TAG, "##HW## bleDevice count: " + bleDevicesByAddress.size());

            // The three actions are wrapped in one BleScanCallback. Only the single-result action
            // does any work; batch results and failures are only logged.
            BleScanCallback bleScanResultCallback = new BleScanCallback(new BleScanCallback.OnScanResultAction() {
                // Runs for each advertisement received. The same device can arrive many times in
                // one scan, which is why the address map below filters repeats.
                @Override
                public void onScanResult(ScanResult result) {
                    BluetoothDevice bluetoothDevice = result.getDevice();
                    if (bluetoothDevice == null) {
                        Log.d(TAG, "##HW## ble scan result is null");
                        return;
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        // getName needs BLUETOOTH_CONNECT on API 31+, so results are dropped
                        // without it. The check runs per result, so if the permission is granted
                        // during a scan, later results are reported.
                        if (checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                            Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                            return;
                        }
                    }

                    String deviceName = bluetoothDevice.getName();
                    UUID[] uuids = parseUuids(bluetoothDevice.getUuids());

                    Log.d(TAG, "##HW## " + (deviceName != null ? deviceName : "Ble Device") + " uids: " + Arrays.toString(uuids));

                    // Unnamed devices are logged above but can't match a prefix, so they are
                    // dropped here.
                    if (deviceName == null) {
                        return;
                    }

                    // Matching is case-insensitive: the name is lowercased and each prefix is
                    // lowercased too. For example, "Aptt-42" becomes "aptt-42" and matches "APTT".
                    // The later prefixes are already written in lower case. They are the names
                    // BluetoothManager connects.
                    deviceName = deviceName.toLowerCase();
                    // Every branch below stores the same device, so the order of the prefix checks
                    // doesn't change the outcome; only whether any prefix matches matters.
                    BluetoothDevice supportedBleDevice = null;

                    if (deviceName.startsWith("CHILOKI-PTT".toLowerCase())) {
                        supportedBleDevice = bluetoothDevice;

                    } else if (deviceName.startsWith("APTT".toLowerCase())) {
                        supportedBleDevice = bluetoothDevice;

                    } else if (deviceName.startsWith("ASB".toLowerCase())) {
                        supportedBleDevice = bluetoothDevice;

                    } else if (deviceName.startsWith("BLU-PTT".toLowerCase())) {
                        supportedBleDevice = bluetoothDevice;

                    } else if (deviceName.startsWith("PTT-Z".toLowerCase())) {
                        supportedBleDevice = bluetoothDevice;

                    } else if (deviceName.startsWith("BLUSKYE".toLowerCase())) {
                        supportedBleDevice = bluetoothDevice;

                   } else if (deviceName.startsWith("TRUBLU".toLowerCase())) {
                      supportedBleDevice = bluetoothDevice;
                   }else if (deviceName.startsWith(IasusBleButtonListener.PLATFORM_NAME.toLowerCase())) {
                      supportedBleDevice = bluetoothDevice;
                   }else if (deviceName.startsWith("ct-wirelessptt")) {
                      supportedBleDevice = bluetoothDevice;
                   }else if (deviceName.startsWith("eble")) {
                      supportedBleDevice = bluetoothDevice;
                   }

                    // Unmatched devices are only logged. getAlias needs API 30, so below that
                    // level nothing is logged for them.
                    if (supportedBleDevice == null) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            Log.d(TAG, "##HW## did not find any supported bluetooth devices for "
                                    + deviceName + ", alias" + bluetoothDevice.getAlias() + ", address"
                                    + bluetoothDevice.getAddress() + ", UUIDS = "
                                    + Arrays.toString(bluetoothDevice.getUuids()));

                        }
                        return;
                    }

                    // A null name or address becomes an empty string, so the listener never
                    // receives null.
                    String supportedBluetoothDeviceName = supportedBleDevice.getName() != null ?
                            supportedBleDevice.getName() :
                            "";
                    String supportedBluetoothDeviceAddress = supportedBleDevice.getAddress() != null ?
                            supportedBleDevice.getAddress() :
                            "";

                    // Repeats of an address already reported in this scan stop here. Since a null
                    // address became "", only the first device without an address could be
                    // reported per scan.
                    if (bleDevicesByAddress.containsKey(supportedBluetoothDeviceAddress)) {
                        return;
                    }

                    Log.i(TAG, "##HW## found ble device " + supportedBleDevice.getName());
                    // The address is recorded before onResult, so even when onResult throws, that
                    // device is not reported again in this scan.
                    if (bleListener != null && bleDevicesByAddress.get(supportedBluetoothDeviceAddress) == null) {
                        // send back to ICE
                        bleDevicesByAddress.put(supportedBluetoothDeviceAddress, bluetoothDevice);

                        try {
                            Log.d(TAG, "##HW## ble device name = " +
                                    supportedBluetoothDeviceName + ", address = " + supportedBluetoothDeviceAddress);
                            bleListener.onResult(supportedBluetoothDeviceName,
                                    supportedBluetoothDeviceAddress);
                        } catch (Exception e) {
                            Log.w(TAG, "##HW## onResult ran into an exception " + e.getMessage());
                            e.printStackTrace();
                        }
                    }

                }
            }, new BleScanCallback.OnBatchScanResultAction() {
                @Override
                public void onBatchScanResults(List<ScanResult> results) {

                    Log.d(TAG, "##HW## BLE Scanner onBatchScanResults");
                }
            }, new BleScanCallback.OnScanFailedAction() {
                @Override
                public void onScanFailed(int errorCode) {
                    Log.d(TAG, "##HW## BLE Scanner onScanFailed with " + errorCode);
                }
            });

            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                // The manager is created only on the first scan after init or dispose, and later
                // scans reuse it. It keeps the callback built on that first call, which still sees
                // the current listener and map because it reads the binder's fields rather than
                // this call's locals.
                if (bleScanManager == null) {
                    bleScanManager = new BleScanManager(bluetoothAdapter
                            .getBluetoothLeScanner(), 5000L, bleScanResultCallback);
                }
                // Clearing first leaves exactly one finish action on the manager, so repeated
                // startBleScan calls don't stack duplicate onFinished notifications.
                bleScanManager.afterScanActions.clear();
                bleScanManager.afterScanActions.add(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Log.d(TAG, "##HW## Finished scanning for ble devices");
                            // The listener field is read when this action runs, so the listener
                            // set at that time is notified. Any exception, including one from a
                            // listener set back to null, is logged.
                            bleListener.onFinished();
                        } catch (Exception e) {
                            Log.e(TAG, "##HW## EXCEPTION, unable to provide onResults to ble listener because " + e.getMessage());
                        }
                    }
                });

                // Start the scan on the main looper
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d(TAG, "##HW## scanBleDevices");
                        // The manager is read again at run time because dispose may null it
                        // between the post and this run, and in that case the scan is skipped.
                        BleScanManager manager = bleScanManager;
                        if (manager != null) {
                            manager.scanBleDevices();
                        }
                    }
                });
            }
        }

        /**
         * Stops a running scan early. With no manager or no running scan it only logs. The manager
         * and the found-devices map are kept either way.
         */
        @Override
        public void stopBleScan() {
            Log.d(TAG, "##HW## stopScanningForBleDevices");
            try {
                if(bleScanManager != null) {
                    if(bleScanManager.isScanning()) {
                        Log.d(TAG, "##HW## Stopping BLE scan before timeout");
                        bleScanManager.stopScan();
                    } else {
                        Log.d(TAG, "##HW## BLE scan manager exists but not currently scanning");
                    }
                } else {
                    Log.d(TAG, "##HW## BLE scan manager is null");
                }
            } catch (Exception e) {
                Log.e(TAG, "##HW## Exception stopping BLE scan: " + e.getMessage(), e);
            }
        }

        /**
         * Forwards activation or deactivation of the listed audio streams. The list and flag pass
         * through unchanged to the listener's requestChannelsActivation.
         */
        @Override
        public void activateChannels(List<String> audioStreamIds, boolean activate, @NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## requestChannelsActivation");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.requestChannelsActivation(audioStreamIds, activate);
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Steps to the next channel without an index. channelSelectDirection and
         * channelSelectIndex are the other ways to change channel.
         */
        @Override
        public void channelSelectNext(@NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## channelSelectNext");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.channelSelectNext();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Steps to the previous channel. No direction correction applies here, unlike in
         * channelSelectDirection.
         */
        @Override
        public void channelSelectPrevious(@NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## channelSelectPrevious");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.channelSelectPrevious();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Selects a channel by index, passed through unchanged as a long.
         */
        @Override
        public void channelSelectIndex(long index, @NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## channelSelectIndex");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.channelSelectIndex(index);
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Disconnects through the same null-address call that connectToBleDevice uses, but without
         * the permission check, and it does nothing when the manager is missing.
         */
        @Override
        public void disconnectBleDevice() {
            Log.d(TAG, "##HW## disconnectBleDevice");
            try {
                if (hardwareButtonManager != null) {
                    hardwareButtonManager.connectToBleDevice(null, false);
                }
            } catch (Exception e) {
                Log.e(TAG, "##HW## Exception disconnecting BLE device: " + e.getMessage(), e);
            }
        }

        /**
         * Forwards the release that ends a secondaryButtonPress.
         */
        @Override
        public void secondaryButtonRelease(@NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## secondaryButtonRelease");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.secondaryButtonRelease();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Requests transmit on every channel; requestPttOffAllChannels is its counterpart.
         */
        @Override
        public void requestPttOnAllChannels(@NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## requestPttOnAllChannels");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.requestPttOnAllChannels();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Requests transmit on one channel by id, which is passed through unchanged even when
         * null. The overload without an id targets the selected channels instead.
         */
        @Override
        public void requestPttOn(String channelId, @NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## requestPttOn with channelId: " + channelId);

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.requestPttOn(channelId);
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Ends transmit on one channel by id. The overload without an id maps to
         * requestPttOffSelectedChannels.
         */
        @Override
        public void requestPttOff(String channelId, @NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## requestPttOff with channelId: " + channelId);

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.requestPttOff(channelId);
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Forwards a call-reject request, which carries no call identifier.
         */
        @Override
        public void requestRejectCall(@NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## requestRejectCall");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.requestRejectCall();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * One request covers both answering and hanging up. It carries no state, so which of the
         * two happens is left to the listener.
         */
        @Override
        public void requestAnswerHangupCall(@NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## requestAnswerHangupCall");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.requestAnswerHangupCall();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Asks the client for its channel list. Nothing is returned here, and the callback
         * argument does not carry a result.
         */
        @Override
        public void requestChannelsList(@NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## requestChannelsList");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.requestChannelsList();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Forwards a tone-off request; requestToneOn is its counterpart.
         */
        @Override
        public void requestToneOff(@NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## requestToneOff");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.requestToneOff();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Forwards a tone-on request with no parameters.
         */
        @Override
        public void requestToneOn(@NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## requestToneOn");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.requestToneOn();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Ends transmit on all channels, the counterpart of requestPttOnAllChannels.
         */
        @Override
        public void requestPttOffAllChannels(@NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## requestPttOffAllChannels");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.requestPttOffAllChannels();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Forwards a toggle request. The binder keeps no PTT state of its own, so the listener
         * decides the new state.
         */
        @Override
        public void requestPttToggle(@NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## requestPttToggle");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.requestPttToggle();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Overload without an id, mapped to a listener method with a different name,
         * requestPttOnSelectedChannels.
         */
        @Override
        public void requestPttOn(@NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## requestPttOnSelectedChannels");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.requestPttOnSelectedChannels();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Overload without an id, mapped to requestPttOffSelectedChannels.
         */
        @Override
        public void requestPttOff(@NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## requestPttOff");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.requestPttOffSelectedChannels();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Selects or deselects the listed audio streams, depending on the flag.
         */
        @Override
        public void requestChannelsSelection(List<String> audioStreamIds, boolean select, @NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## requestChannelsSelection");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.requestChannelsSelection(audioStreamIds, select);
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Mutes or unmutes the listed audio streams, depending on the flag.
         */
        @Override
        public void requestChannelsMuted(List<String> audioStreamIds, boolean muted, @NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## requestChannelsMuted");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.requestChannelsMuted(audioStreamIds, muted);
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Forwards a long press of the secondary button, separate from the press and release
         * events.
         */
        @Override
        public void secondaryButtonLongPress(@NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## secondaryButtonLongPress");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.secondaryButtonLongPress();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Requests the server status. Nothing comes back through this method.
         */
        @Override
        public void requestServerStatus(@NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## requestServerStatus");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.requestServerStatus();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Passes the server and credentials straight to the listener. Only the word login is
         * logged, so the credentials are not written to the log.
         */
        @Override
        public void login(String server, String username, String password, @NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## login");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.login(server, username, password);
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Requests transmit on the listed channel ids, passed through unchanged.
         */
        @Override
        public void requestPttOnChannels(List<String> channelIds, @NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## requestPttOnChannels");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.requestPttOnChannels(channelIds);
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Forwards an emergency-alert request. As with the other requests, it is logged and
         * dropped when the listener is missing.
         */
        @Override
        public void requestSendEmergencyAlert(@NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## requestSendEmergencyAlert");

                if (hardwareButtonApi == null) {
                    Log.d(TAG, "hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.requestSendEmergencyAlert();
                }
            } catch (Exception e) {
                Log.e(TAG, "exception happened : " + e.getMessage());
            }
        }

        /**
         * Lists audio outputs for the client. Wired headsets, USB headsets and the earpiece come
         * from the audio system, all typed INTERNAL; every bonded Bluetooth device follows, typed
         * BLUETOOTH. Other audio types, such as the built-in speaker, are left out. The API 28
         * requirement matches AudioDeviceInfo.getAddress.
         */
        @RequiresApi(api = Build.VERSION_CODES.P)
        @Override
        public IceTakAudioDeviceInfo[] getAudioDevices() {
            List<IceTakAudioDeviceInfo> iceTakAudioDeviceInfoList = new ArrayList<>();
            // This local AudioManager is the platform service, and inside this method it hides the
            // outer IceAudioManager field of the same name.
            AudioManager audioManager = (AudioManager)
                    HardwareService.this.getSystemService(AUDIO_SERVICE);
            List<AudioDeviceInfo> audioDevices;
            // API 31+ lists only the devices usable for communication. Older levels get every
            // input and output device, so the type filter below does the narrowing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                audioDevices = audioManager.getAvailableCommunicationDevices();
            } else {
                audioDevices = Arrays.asList(audioManager.getDevices(AudioManager.GET_DEVICES_ALL));
            }
            if (!audioDevices.isEmpty()) {
                Log.d(TAG,
                        "found " + audioDevices.size() + " availableCommunicationDevices");
                for (AudioDeviceInfo audioDeviceInfo : audioDevices) {

                    if (audioDeviceInfo.getType() == (AudioDeviceInfo.TYPE_WIRED_HEADSET)) {
                        // The id is the system's integer device id as a string, and a null product
                        // name becomes the text "null" through String.valueOf.
                        iceTakAudioDeviceInfoList.add(new IceTakAudioDeviceInfo(
                                String.valueOf(audioDeviceInfo.getId()),
                                "Wired Headset", audioDeviceInfo.getAddress(),
                                String.valueOf(audioDeviceInfo.getProductName()),
                                IceTakAudioDeviceSpeakerType.INTERNAL
                        ));
                    } else if (audioDeviceInfo.getType() == (AudioDeviceInfo.TYPE_USB_HEADSET)) {
                        iceTakAudioDeviceInfoList.add(new IceTakAudioDeviceInfo(
                                String.valueOf(audioDeviceInfo.getId()),
                                "USB Headset", audioDeviceInfo.getAddress(),
                                String.valueOf(audioDeviceInfo.getProductName()),
                                IceTakAudioDeviceSpeakerType.INTERNAL
                        ));
                    } else if (audioDeviceInfo.getType() == (AudioDeviceInfo.TYPE_BUILTIN_EARPIECE)) {
                        iceTakAudioDeviceInfoList.add(new IceTakAudioDeviceInfo(
                                String.valueOf(audioDeviceInfo.getId()),
                                "Earpiece", audioDeviceInfo.getAddress(),
                                String.valueOf(audioDeviceInfo.getProductName()),
                                IceTakAudioDeviceSpeakerType.INTERNAL
                        ));
                    }
                }
            } else {
                Log.w(TAG, "did not find any available communication devices");
            }

            // Bluetooth entries come from pairing, not from current connections, so a bonded
            // device that is switched off or out of range is still listed.
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    // getBondedDevices can't be used without BLUETOOTH_CONNECT on API 31+, so only
                    // the wired and built-in entries are returned in that case.
                    if (checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                        return iceTakAudioDeviceInfoList.toArray(new IceTakAudioDeviceInfo[0]);
                    }
                }
                Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
                if (pairedDevices == null || pairedDevices.isEmpty()) {
                    Log.w(TAG, "##HW## no paired devices found");
                    return iceTakAudioDeviceInfoList.toArray(new IceTakAudioDeviceInfo[0]);
                } else {
                    for (BluetoothDevice pairedDevice : pairedDevices) {
                        // On API 30+ the alias, which the user can rename, becomes the display
                        // name, while getName still fills the second field.
                        String bluetoothDeviceName = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                                ? pairedDevice.getAlias()
                                : pairedDevice.getName();

                        // The id is the printed UUID list, such as [uuid1, uuid2], or "null" when
                        // the device reports none, so two devices with the same UUIDs share an id.
                        iceTakAudioDeviceInfoList.add(new IceTakAudioDeviceInfo(
                                Arrays.toString(pairedDevice.getUuids()), pairedDevice.getName(),
                                pairedDevice.getAddress(), bluetoothDeviceName,
                                IceTakAudioDeviceSpeakerType.BLUETOOTH
                        ));
                    }
                }
            }

            return iceTakAudioDeviceInfoList.toArray(new IceTakAudioDeviceInfo[0]);
        }

        /**
         * Tells the client the route is now the speakerphone. This and the four route methods
         * after it are the AudioDeviceChannel notifications: each is forwarded to audioDeviceApi
         * and only logged when that API is null.
         */
        @Override
        public void audioDeviceIsSpeakerphone() {
            try {
                Log.d(TAG, "##HW## audioDeviceIsSpeakerphone");

                if (audioDeviceApi == null) {
                    Log.e(TAG, "##HW## audioDeviceApi is null");
                } else {
                    audioDeviceApi.audioDeviceIsSpeakerphone();
                }
            } catch (Exception e) {
                Log.e(TAG, "##HW## exception happened : " + e.getMessage());
            }
        }

        /**
         * Headset route notification, passed on without device details.
         */
        @Override
        public void audioDeviceIsHeadset() {
            try {
                Log.d(TAG, "##HW## audioDeviceIsHeadset");

                if (audioDeviceApi == null) {
                    Log.e(TAG, "##HW## audioDeviceApi is null");
                } else {
                    audioDeviceApi.audioDeviceIsHeadset();
                }
            } catch (Exception e) {
                Log.e(TAG, "##HW## exception happened : " + e.getMessage());
            }
        }

        /**
         * Earpiece route notification, forwarded to its own API method.
         */
        @Override
        public void audioDeviceIsEarpiece() {
            try {
                Log.d(TAG, "##HW## audioDeviceIsEarpiece");

                if (audioDeviceApi == null) {
                    Log.e(TAG, "##HW## audioDeviceApi is null");
                } else {
                    audioDeviceApi.audioDeviceIsEarpiece();
                }
            } catch (Exception e) {
                Log.e(TAG, "##HW## exception happened : " + e.getMessage());
            }
        }

        /**
         * Built-in receiver notification, kept separate from audioDeviceIsEarpiece and forwarded
         * to its own API method.
         */
        @Override
        public void audioDeviceIsBuiltInReceiver() {
            try {
                Log.d(TAG, "##HW## audioDeviceIsBuiltInReceiver");

                if (audioDeviceApi == null) {
                    Log.e(TAG, "##HW## audioDeviceApi is null");
                } else {
                    audioDeviceApi.audioDeviceIsBuiltInReceiver();
                }
            } catch (Exception e) {
                Log.e(TAG, "##HW## exception happened : " + e.getMessage());
            }
        }

        /**
         * The only route notification with details: the Bluetooth device name and address pass
         * through unchanged.
         */
        @Override
        public void audioDeviceIsBluetooth(String deviceName, String deviceAddress) {
            try {
                Log.d(TAG, "##HW## audioDeviceIsBluetooth");

                if (audioDeviceApi == null) {
                    Log.e(TAG, "##HW## audioDeviceApi is null");
                } else {
                    audioDeviceApi.audioDeviceIsBluetooth(deviceName, deviceAddress);
                }
            } catch (Exception e) {
                Log.e(TAG, "##HW## exception happened : " + e.getMessage());
            }
        }

        /**
         * Reports a media key seen in config mode, with its numeric code and its name, both
         * forwarded unchanged to the listener.
         */
        @Override
        public void onMediaButtonPressedInConfigMode(int keyCode, String keyName, @NonNull ServiceResultCallback<Boolean> callback) {
            try {
                Log.d(TAG, "##HW## onMediaButtonPressedInConfigMode: " + keyName + " (" + keyCode + ")");
                if (hardwareButtonApi == null) {
                    Log.d(TAG, "##HW## hardwareButtonApi = null");
                } else {
                    hardwareButtonApi.onMediaButtonPressedInConfigMode(keyCode, keyName);
                }
            } catch (Exception e) {
                Log.e(TAG, "##HW## exception happened : " + e.getMessage());
            }
        }

        /**
         * Switches config mode on the manager itself rather than on a client API. It is skipped
         * before init or after dispose.
         */
        @Override
        public void setConfigModeActive(boolean isActive) throws RemoteException {
            try {
                Log.d(TAG, "##HW## setConfigModeActive: " + isActive);
                if (hardwareButtonManager == null) {
                    Log.d(TAG, "##HW## hardwareButtonApi = null");
                } else {
                    hardwareButtonManager.setConfigModeActive(isActive);
                }
            } catch (Exception e) {
                Log.e(TAG, "##HW## exception happened : " + e.getMessage());
            }
        }

        /**
         * Shows transmit and receive on the device's display or LEDs and on a Bluetooth
         * accessory.
         */
        @Override
        public void setPttState(int pttState) {
            // The int from the client is converted through PttState.fromInteger. The call is
            // skipped before init or after dispose, and any exception from the conversion or the
            // manager reaches the caller.
            if (hardwareButtonManager != null) {
                hardwareButtonManager.setPttState(PttState.fromInteger(pttState));
            }
        }

        /**
         * Turns the manager's volume-rocker override on or off. With no manager it returns after a
         * debug log, and errors are logged rather than thrown.
         */
        @Override
        public void setVolumeRockerOverride(boolean override) throws RemoteException {
            try {
                if (hardwareButtonManager == null) {
                    Log.d(TAG, "##HW## hardwareButtonManager is null, cannot set volume rocker override");
                    return;
                }
                hardwareButtonManager.setVolumeRockerOverride(override);
            } catch (Exception e) {
                Log.e(TAG, "##HW## exception setting volume rocker override: " + e.getMessage());
            }
        }

    }
}
