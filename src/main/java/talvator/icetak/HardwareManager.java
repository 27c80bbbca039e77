/*
 * Connects the map plugin to a hardware service in another component over a bound binder
 * interface, and publishes the hardware state as LiveData: audio route and name, PTT state, mute,
 * BLE scan results, scanning flag and the connected BLE accessory. The constructor binds the
 * service. onServiceConnected runs a one-time init, then startHardware, which registers the PTT
 * listener, starts the service, loads audio devices, sets the audio mode by device model and
 * auto-connects the saved PTT accessory. hardwareService is null until connection and again after
 * a disconnect or a dead binding, so most calls check it first, and serviceInitialized limits init
 * to once per connection. dispose unbinds and stops the service.
 */
package talvator.icetak;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.os.RemoteException;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.preference.PreferenceManager;

import com.galdetix.android.icet.data.IceDeviceInfo;
import com.galdetix.android.icet.data.PttState;
import com.galdetix.android.icet.data.hardware.BleDeviceConnectionState;
import com.galdetix.android.icet.data.hardware.IceAudioDevice;
import com.galdetix.android.icet.data.hardware.IceHardwareButton;
import com.galdetix.android.icet.data.hardware.IceMediaButton;
import com.galdetix.android.icet.data.hardware.IceOpenFile;
import com.galdetix.android.icet.data.hardware.IceTakAudioDeviceInfo;
import com.galdetix.android.icet.data.hardware.IceTakAudioDeviceSpeakerType;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.hwintegration.interfaces.IAudioDeviceListener;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;
import com.obbelix.ice.core.util.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class HardwareManager implements HardwareRepository {
    private static final String TAG = "XO";
    /**
     * These four objects are built once in the constructor and handed to the service's init on
     * every fresh connection, so a rebind gives the service the same instances again.
     */
    private final IceAudioDevice audioDevice;
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener;
    /**
     * Names the service component. rebindService replaces it, and dispose uses it to stop the
     * service.
     */
    private Intent serviceIntent;
    private final Context mapContext;
    /**
     * The LiveData fields are updated with postValue so any thread can write them, and getValue
     * shows a posted value only after the main thread has dispatched it.
     */
    private final MutableLiveData<List<IceTakAudioDeviceInfo>> audioDevices = new MutableLiveData<>();
    private final MutableLiveData<String> callSign = new MutableLiveData<>();
    private final MutableLiveData<IceTakAudioDeviceSpeakerType> audioType = new MutableLiveData<>();
    private final MutableLiveData<String> audioName = new MutableLiveData<>();
    private final MutableLiveData<PttState> pttState = new MutableLiveData<>();
    private final MutableLiveData<IceTakAudioDeviceSpeakerType> pttAudioType = new MutableLiveData<>();
    private final MutableLiveData<Boolean> silentMode = new MutableLiveData<>();
    /**
     * Set true only after init succeeds on the current binding. Disconnect, binding death and
     * dispose reset it, so the next connection runs init again.
     */
    private boolean serviceInitialized = false;
    /**
     * Written only by setAudioDevice and read by isSilentRequired when audioMuted is recomputed.
     */
    private boolean bluetoothAudioActive = false;
    private final IceDeviceInfo deviceInfo;
    /**
     * silentMode must be declared above this field because the initializer reads it. The map runs
     * only when silentMode emits while audioMuted has an active observer, so a change to
     * audioType, audioName or bluetoothAudioActive on its own does not refresh the muted value.
     */
    private final LiveData<Boolean> audioMuted = Transformations.map(this.silentMode,
            silentRequired -> shouldSuppressAudio(silentRequired));

    private final IceMediaButton mapButton;
    private final IceHardwareButton hardwareButton;
    /**
     * Posted true when scanForBleDevices starts. Every path that ends or refuses a scan posts
     * false: callback error or finish, connect, stopScanning, or a failed start.
     */
    private final MutableLiveData<Boolean> scanning = new MutableLiveData<>();
    /**
     * Holds entries keyed by device address plus one under the fixed key "none_ice". The maps are
     * ConcurrentHashMaps, which reject null keys, so the None entry, whose address is null, needs
     * its own key.
     */
    private final MutableLiveData<Map<String, BleDevice>> foundBleDevices = new MutableLiveData<>();
    /**
     * autoConnectPttDevice sets this, and the connect methods clear it when no address is given.
     * buildDeviceMap and autoConnectPttDevice read it to keep or skip the current accessory.
     */
    private final MutableLiveData<BleDevice> connectedBleDevice = new MutableLiveData<>();
    private final IceOpenFile openFile;
    /**
     * One instance is reused and handed to the service through setListener before each scan
     * starts.
     */
    private final IBleScanCallback scanCallback = new BleScanResultCallback();
    /**
     * The same instance is used for bind, rebind and unbind, because unbindService only recognises
     * the object that was passed to bindService.
     */
    private final ServiceConnection serviceConnection = new HardwareServiceConnection();
    /**
     * Turns transmit and receive on the channels into the PTT state, which the service shows on
     * devices and accessories with a display or LEDs. Registered once the engine client exists.
     */
    private final GroupEventListener pttStateListener = new GroupEventListener() {
        @Override
        protected void refresh() {
        }

        @Override
        public void onTxStarted(EngineGroup grp) {
            setPttState(PttState.TX);
        }

        // Both stop callbacks set IDLE no matter what the other direction is doing, so the state
        // always follows the most recent event.
        @Override
        public void onTxStopped(EngineGroup grp) {
            setPttState(PttState.IDLE);
        }

        @Override
        public void onRxStarted(EngineGroup grp) {
            setPttState(PttState.RX);
        }

        @Override
        public void onRxStopped(EngineGroup grp) {
            setPttState(PttState.IDLE);
        }
    };
    /**
     * Assigned in onServiceConnected and cleared on disconnect and binding death. Read it into a
     * local or null-check it before each remote call.
     */
    @Nullable
    private IceHardwareService hardwareService = null;

    /**
     * Receives scan events from the service and feeds them into foundBleDevices and scanning. The
     * scan ends either through onError or through onFinished.
     */
    class BleScanResultCallback extends IBleScanCallback.BleScanCallbackStub {

        @Override
        public void onError(int errorCode) {
            Log.d(HardwareManager.TAG, "##HW## stopping scan for ble devices");
            HardwareManager.this.scanning.postValue(false);
        }

        @Override
        public void onFinished() {
            Map<String, BleDevice> bleDeviceModels = HardwareManager.this.foundBleDevices.getValue();
            // A map that has not been delivered yet counts as zero here; the count is only logged.
            int size = bleDeviceModels == null ? 0 : bleDeviceModels.size();
            Log.d(HardwareManager.TAG, "##HW## onFinished bleDeviceModelsCount: " + size);
            Log.d(HardwareManager.TAG, "##HW## stopping scan for ble devices");
            HardwareManager.this.scanning.postValue(false);
        }

        @Override
        public void onResult(String name, String address) throws RemoteException {
            Log.d(HardwareManager.TAG, "##HW## repository received result from service " + name + ", " + address);
            if (address == null || address.isEmpty()) {
                Log.d(HardwareManager.TAG, "##HW## onResult did not return bluetooth device");
                return;
            }
            Map<String, BleDevice> bleDeviceModels = HardwareManager.this.foundBleDevices.getValue();
            if (bleDeviceModels == null) {
                return;
            }
            Log.d(HardwareManager.TAG, "##HW## adding found device");
            if (name == null || name.isEmpty()) {
                name = "Unknown";
            }
            bleDeviceModels.put(address, new BleDevice(name, address, null));
            Log.d(HardwareManager.TAG, "##HW## found ble devices: " + Utils.toJson(bleDeviceModels));
            // The same map instance is mutated and posted again, so observers get the update as a
            // fresh emission.
            HardwareManager.this.foundBleDevices.postValue(bleDeviceModels);
        }
    }

    class HardwareServiceConnection implements ServiceConnection {

        /**
         * Repeats the constructor's binding with a fresh intent and the same connection object. A
         * failure is only logged, and hardwareService stays null.
         */
        private void rebindService() {
            Log.d(HardwareManager.TAG, "##HW## Rebinding HardwareService after binding died");
            try {
                HardwareManager.this.serviceIntent = new Intent();
                HardwareManager.this.serviceIntent.setComponent(new ComponentName("com.galdetix.android.icet.plugin", "com.galdetix.android.icet.service.HardwareService"));
                IceTakUtil.mapView.getContext().bindService(HardwareManager.this.serviceIntent, HardwareManager.this.serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
            } catch (Exception e) {
                Log.e(HardwareManager.TAG, "##HW## Exception rebinding HardwareService: " + e.getMessage());
            }
        }

        @Override
        public void onBindingDied(ComponentName componentName) {
            Log.w(HardwareManager.TAG, "##HW## onBindingDied: name = " + componentName + " \u2014 service process died, scheduling rebind");
            HardwareManager.this.hardwareService = null;
            HardwareManager.this.serviceInitialized = false;
            Log.d(HardwareManager.TAG, "##HW## Service initialization flag reset on binding died");
            try {
                IceTakUtil.mapView.getContext().unbindService(HardwareManager.this.serviceConnection);
            } catch (Exception e) {
                Log.w(HardwareManager.TAG, "##HW## Exception unbinding dead HardwareService: " + e.getMessage());
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    rebindService();
                }
            }, 3000L);
        }

        @Override
        public void onNullBinding(ComponentName componentName) {
            Log.d(HardwareManager.TAG, "onNullBinding: name = " + componentName);
            ServiceConnection.super.onNullBinding(componentName);
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(HardwareManager.TAG, "onServiceConnected: name = " + name + ", service = " + service);
            HardwareManager.this.hardwareService = IceHardwareService.IceHardwareServiceStub.asInterface(service);
            if (!HardwareManager.this.serviceInitialized) {
                try {
                    Log.d(HardwareManager.TAG, "##HW## Calling init() after service connected");
                    HardwareManager.this.hardwareService.init(HardwareManager.this.audioDevice, HardwareManager.this.hardwareButton, HardwareManager.this.mapButton, HardwareManager.this.openFile);
                    HardwareManager.this.serviceInitialized = true;
                    Log.d(HardwareManager.TAG, "##HW## Service initialization complete in onServiceConnected");
                    HardwareManager.this.startHardware();
                    // The stored volume rocker setting is pushed again on every fresh init, so a
                    // restarted service gets the saved value. setVolumeRockerOverride itself only
                    // forwards and stores nothing.
                    boolean volumeRockerOverride = IceTakUtil.preferences.getBoolean("volume_rocker_override", false);
                    HardwareManager.this.hardwareService.setVolumeRockerOverride(volumeRockerOverride);
                    Log.d(HardwareManager.TAG, "##HW## Loading button mappings in onServiceConnected");
                    HardwareManager.this.mapButton.reloadMappings();
                } catch (Exception e) {
                    Log.e(HardwareManager.TAG, "##HW## Failed to init service after connection: " + e.getMessage(), e);
                }
            } else {
                Log.d(HardwareManager.TAG, "##HW## Service already initialized, skipping init in onServiceConnected");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(HardwareManager.TAG, "onServiceDisconnected " + name.getClassName());
            HardwareManager.this.hardwareService = null;
            HardwareManager.this.serviceInitialized = false;
            Log.d(HardwareManager.TAG, "##HW## Service initialization flag reset on disconnect");
        }
    }

    /**
     * Must run on the main thread, because silentMode is seeded with setValue. The binding uses
     * IceTakUtil.mapView's context rather than the context passed in. A binding failure is only
     * logged, which leaves hardwareService null for later calls.
     */
    public HardwareManager(Context mapViewContext, Context pluginContext, IceDeviceInfo deviceInfo, IAudioDeviceListener audioListener, IHardwareButtonListener mapButtonListener) {
        this.mapContext = mapViewContext;
        this.deviceInfo = deviceInfo;
        this.audioDevice = new IceAudioDevice(this, audioListener);
        this.mapButton = new IceMediaButton(mapButtonListener, mapViewContext);
        this.hardwareButton = new IceHardwareButton(this, mapButtonListener);
        this.openFile = new IceOpenFile(this);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mapViewContext);
        // Seeds silentMode from the stored preference, false by default. Because setValue is
        // synchronous, audioMuted has a source value right away.
        this.silentMode.setValue(Boolean.valueOf(prefs.getBoolean(PreferenceKeys.SILENT_MODE, false)));
        try {
            this.serviceIntent = new Intent();
            this.serviceIntent.setComponent(new ComponentName("com.galdetix.android.icet.plugin", "com.galdetix.android.icet.service.HardwareService"));
            IceTakUtil.mapView.getContext().bindService(this.serviceIntent, this.serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
        } catch (Exception e) {
            Log.d(TAG, "exception occurred while trying to bind service " + e.getMessage());
        }
        this.preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, @Nullable String key) {
                Log.d(HardwareManager.TAG, "onSharedPreferenceChanged");
                if (PreferenceKeys.USER_AUDIO_DEVICE_PTT.equals(key)) {
                    HardwareManager.this.pttAudioType.postValue(IceTakAudioDeviceSpeakerType.valueOf(sharedPreferences.getString(PreferenceKeys.USER_AUDIO_DEVICE_PTT, "")));
                }
            }
        };
        // The starting list holds only a selected None entry. It is posted rather than set, so
        // getValue stays null until the main thread dispatches it, and onResult and
        // autoConnectPttDevice check for that null.
        BleDevice noneDevice = new BleDevice("None", null, null);
        noneDevice.setSelected(true);
        Map<String, BleDevice> bleDeviceModels = new ConcurrentHashMap<>();
        bleDeviceModels.put("none_ice", noneDevice);
        this.foundBleDevices.postValue(bleDeviceModels);
    }

    @Override
    public LiveData<Boolean> getAudioMuted() {
        return this.audioMuted;
    }

    private boolean isAudioSuppressed() {
        return false;
    }

    /**
     * The local is true only when the audio name is not "Earpiece" and the type is not EXTERNAL.
     * With pttMode true, the result is true when that local is false and Bluetooth audio is not
     * active. Example: name "Earpiece", Bluetooth off gives true (muted). Type BLUETOOTH gives
     * false, because setAudioDevice set the flag. With pttMode false, the result is always false.
     */
    private boolean isSilentRequired(boolean pttMode) {
        IceTakAudioDeviceSpeakerType type = this.audioType.getValue();
        String deviceName = this.audioName.getValue();
        boolean inEarpiece = !"Earpiece".equals(deviceName) && type != IceTakAudioDeviceSpeakerType.EXTERNAL;
        return pttMode ? !inEarpiece && !this.bluetoothAudioActive : false;
    }

    /**
     * silentRequired is silentMode's value, which the constructor always seeds. The result is true
     * when either check holds.
     */
    private Boolean shouldSuppressAudio(Boolean silentRequired) {
        return Boolean.valueOf(isAudioSuppressed() || isSilentRequired(silentRequired.booleanValue()));
    }

    /**
     * Tells the service to start. When the service is not connected, or the remote call fails,
     * this is only logged and no retry happens.
     */
    private void startService() {
        try {
            IceHardwareService iceHardwareService = this.hardwareService;
            if (iceHardwareService != null) {
                iceHardwareService.start();
            } else {
                Log.e(TAG, "##HW## service is not connected, unable to start and registerForCustomHardware");
            }
        } catch (RemoteException e) {
            Log.e(TAG, "##HW## exception happened when starting and registering for custom hardware : " + e.getMessage());
        }
    }

    @Override
    public void startHardware() {
        try {
            Log.d(TAG, "startHardware");
            // The listener is added on each call, including the call from onServiceConnected.
            // dispose removes it.
            if (IceTakUtil.mapComponent != null && IceTakUtil.mapComponent.getEngineController() != null) {
                IceTakUtil.mapComponent.getEngineController().getGroupManager().addUiListener(this.pttStateListener);
            }
            try {
                if (this.hardwareService != null) {
                    // Covers a caller that reaches this method after connection but before
                    // onServiceConnected's own init has run or succeeded. The flag keeps init and
                    // the mapping reload to once per connection.
                    if (!this.serviceInitialized) {
                        this.hardwareService.init(this.audioDevice, this.hardwareButton, this.mapButton, this.openFile);
                        this.serviceInitialized = true;
                        Log.d(TAG, "##HW## Loading initial button mappings into IceMediaButton");
                        this.mapButton.reloadMappings();
                    } else {
                        Log.d(TAG, "service already initialized skipping");
                    }
                } else {
                    Log.e(TAG, "initService() service is not connected");
                }
            } catch (Exception e) {
                Log.e(TAG, "ERROR onServiceConnected exception: " + e.getMessage());
            }
            startService();
            loadAudioDevices();
            // Audio mode is managed only when deviceInfo passes the vendor check and fails the
            // excluded-model check. Models that require the mode keep it on permanently. Other
            // matching models start with it set, and onForegroundChanged later switches it with
            // the foreground state.
            if (this.deviceInfo.isSamsung() && !this.deviceInfo.isSamsungXCover()) {
                if (this.deviceInfo.isSamsungModelRequiringModeInCommunication()) {
                    Log.d(TAG, "##HW## Samsung model requiring MODE_IN_COMMUNICATION - setting always on");
                    IceHardwareService iceHardwareService = this.hardwareService;
                    if (iceHardwareService != null) {
                        // The first argument is true for models that need the mode always on. The
                        // regular branch passes false, and onForegroundChanged passes the
                        // foreground flag in its place.
                        iceHardwareService.init(true, true);
                    }
                } else {
                    Log.d(TAG, "##HW## Regular Samsung - setting MODE_IN_COMMUNICATION (will toggle on pause/resume)");
                    IceHardwareService iceHardwareService2 = this.hardwareService;
                    if (iceHardwareService2 != null) {
                        iceHardwareService2.init(false, true);
                    }
                }
            } else {
                Log.d(TAG, "##HW## Non-Samsung or XCover device - skipping audio mode management");
            }
            // API 31 is where BLUETOOTH_CONNECT became a runtime permission. Without it only the
            // auto-connect step is skipped, because everything above has already run.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && IceTakUtil.context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                return;
            }
            autoConnectPttDevice();
            Log.d(TAG, "##HW## Hardware initialization complete");
        } catch (Exception e2) {
            Log.e(TAG, "exception while started hardware: " + e2.getMessage());
        }
    }

    @Override
    public void updateDeviceStatus(String address, String status) {
        if (Utils.isEmptyString(address)) {
            Log.w(TAG, "##HW## Cannot update device status - address is empty");
            return;
        }
        Map<String, BleDevice> devices = this.foundBleDevices.getValue();
        if (devices != null && devices.containsKey(address)) {
            BleDevice device = devices.get(address);
            if (device != null) {
                Log.d(TAG, "##HW## Updating device status in foundBleDevices: " + device.getName() + " -> " + status);
                device.setStatus(status);
                // The BleDevice is changed in place, and posting the same map is what notifies
                // observers.
                this.foundBleDevices.postValue(devices);
                return;
            }
            return;
        }
        Log.d(TAG, "##HW## Device not in foundBleDevices map, will be added on next scan");
    }

    @Override
    public void onForegroundChanged(boolean isForeground) {
        if (this.hardwareService != null) {
            try {
                if (this.deviceInfo.isSamsung() && !this.deviceInfo.isSamsungXCover() && !this.deviceInfo.isSamsungModelRequiringModeInCommunication()) {
                    Log.d(TAG, "##HW## Foreground state changed: " + (isForeground ? "FOREGROUND" : "BACKGROUND"));
                    this.hardwareService.init(isForeground, true);
                } else {
                    Log.d(TAG, "##HW## Foreground state changed but device doesn't require toggle (Samsung special model, XCover, or non-Samsung)");
                }
                this.hardwareService.updateAudioDevices();
            } catch (Exception e) {
                Log.e(TAG, "##HW## Exception while handling foreground state change: " + e.getMessage(), e);
            }
        } else {
            Log.w(TAG, "##HW## Service not available, cannot change audio mode");
        }
    }

    @Override
    public void loadAudioDevices() {
        try {
            List<IceTakAudioDeviceInfo> newList = new ArrayList<>();
            IceTakAudioDeviceInfo speakerPhoneDeviceInfo = new IceTakAudioDeviceInfo("", "Speakerphone", "", "", IceTakAudioDeviceSpeakerType.EXTERNAL);
            newList.add(speakerPhoneDeviceInfo);
            IceTakAudioDeviceInfo[] connectedDevices = null;
            IceHardwareService iceHardwareService = this.hardwareService;
            if (iceHardwareService != null) {
                connectedDevices = iceHardwareService.getAudioDevices();
            } else {
                Log.e(TAG, "##HW## service is not connected, unable to get connected devices");
            }
            if (connectedDevices != null && connectedDevices.length != 0) {
                newList.addAll(Arrays.asList(connectedDevices));
            } else {
                Log.w(TAG, "##HW## no devices connected");
                // postValue calls made before the main thread dispatches collapse into the last
                // one, so observers usually get only the one-entry list posted below.
                this.audioDevices.postValue(new ArrayList<>());
            }
            Log.d(TAG, "##HW## found " + newList.size() + " audioDevices");
            for (IceTakAudioDeviceInfo info : newList) {
                Log.d(TAG, "##HW device productName: " + info.getProductName() + ", type: " + info.getType() + ", address: " + info.getAddress());
            }
            this.audioDevices.postValue(newList);
        } catch (Exception e) {
            Log.e(TAG, "##HW## exception happened while loading in devices " + e.getMessage());
        }
    }

    @Override
    public void setConfigMode(boolean configModeActive) {
        Log.d(TAG, "##HW## Setting config mode active: " + configModeActive);
        if (this.hardwareService != null) {
            try {
                this.hardwareService.setConfigModeActive(configModeActive);
                return;
            } catch (RemoteException exception) {
                Log.e(TAG, "##HW## exception occurred while setting config mode: " + exception.getMessage());
                return;
            }
        }
        Log.d(TAG, "##HW## service has not started yet, not able to set config mode");
    }

    @Override
    public void scanForBleDevices() {
        Log.d(TAG, "##HW## starting scan for ble devices");
        this.scanning.postValue(true);
        if (this.hardwareService == null) {
            Log.w(TAG, "##HW## not able to scan for bleDevices, service is unavailable");
            this.scanning.postValue(false);
            return;
        }
        // Each scan starts from a fresh map holding None, the current accessory and the saved
        // bonded accessory, so entries from earlier scans are dropped until the callback reports
        // them again.
        Map<String, BleDevice> map = buildDeviceMap();
        if (map == null) {
            return;
        }
        Log.d(TAG, "##HW## preparing to find ble devices, total count: " + map.size());
        this.foundBleDevices.postValue(map);
        try {
            this.hardwareService.setListener(this.scanCallback);
        } catch (Exception e) {
            Log.e(TAG, "##HW## preparing for scan failed with " + e.getMessage());
            this.scanning.postValue(false);
        }
        // The runnable reads hardwareService when it runs, not when it is posted. If the service
        // disconnected in between, the call throws, the catch runs, and scanning is posted false.
        IceTakUtil.mapView.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Log.d(HardwareManager.TAG, "##HW## service scanForBleDevices");
                    HardwareManager.this.hardwareService.startBleScan();
                } catch (Exception ex) {
                    Log.e(HardwareManager.TAG, "##HW## scanForBleDevices exception " + ex.getMessage());
                    Log.d(HardwareManager.TAG, "##HW## stopping scan for ble devices");
                    HardwareManager.this.scanning.postValue(false);
                }
            }
        });
    }

    /**
     * Returns a new map with None selected. If a connected accessory with an address exists, it is
     * added and None is deselected. The saved accessory from preferences is added only if it is
     * bonded, has a name, an address and service UUIDs, matches a listed name prefix, and is not
     * already in the map.
     */
    private Map<String, BleDevice> buildDeviceMap() {
        Map<String, BleDevice> map = new ConcurrentHashMap<>();
        BleDevice noneDevice = new BleDevice("None", null, null);
        noneDevice.setSelected(true);
        map.put("none_ice", noneDevice);
        BleDevice connected = this.connectedBleDevice.getValue();
        if (connected != null && !Utils.isEmptyString(connected.getAddress())) {
            Log.d(TAG, "##HW## Adding connected ble device " + connected.getName() + " with status: " + connected.getStatus());
            map.put(connected.getAddress(), connected);
            noneDevice.setSelected(false);
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.mapContext);
        String savedPttDeviceAddress = prefs.getString(PreferenceKeys.USER_BT_ACCESSORY_ADDRESS, "");
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null && !Utils.isEmptyString(savedPttDeviceAddress)) {
            // From API 31, reading bonded devices needs BLUETOOTH_CONNECT. Without it the bonded
            // step is skipped and the map holds only None and any connected accessory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && IceTakUtil.context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    Log.w(TAG, "##HW## BLUETOOTH_CONNECT permission not granted, cannot get bonded devices");
                } else {
                    Log.w(TAG, "##HW## Cannot get bonded devices (no saved PTT device address or Bluetooth not available)");
                }
            } else {
                try {
                    Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
                    if (pairedDevices != null) {
                        Log.d(TAG, "##HW## listing all bonded devices");
                        for (BluetoothDevice device : pairedDevices) {
                            String deviceName = device.getName();
                            String deviceAddress = device.getAddress();
                            if (deviceName == null || deviceAddress == null) {
                                continue;
                            }
                            // Bonded devices that report no service UUIDs are skipped before the
                            // address comparison.
                            if (device.getUuids() == null) {
                                Log.d(TAG, "##HW## bonded ble device name: " + device.getName() + " does not have any service UUIDs");
                                continue;
                            }
                            Log.d(TAG, "##HW## bonded ble device name: " + device.getName() + ", UUIDS: " + Arrays.toString(device.getUuids()));
                            if (!deviceAddress.equals(savedPttDeviceAddress)) {
                                continue;
                            }
                            String nameLower = deviceName.toLowerCase();
                            // The prefix test is case-insensitive because the name is lowercased
                            // first. Example: a bonded device named "Blu-PTT 2" becomes "blu-ptt
                            // 2", matches the "blu-ptt" prefix and is added with a null status. A
                            // name with no matching prefix is left out even when its address is
                            // the saved one.
                            if (nameLower.startsWith("aptt") || nameLower.startsWith("asb") || nameLower.startsWith("chiloki") || nameLower.startsWith("blu-ptt") || nameLower.startsWith("ptt-z") || nameLower.startsWith("bluskye") || nameLower.startsWith("trublu") || nameLower.startsWith("iasus") || nameLower.startsWith("ct-wirelessptt") || nameLower.startsWith("eble")) {
                                // The connected accessory was added earlier under the same
                                // address, so it keeps its entry and its status.
                                if (!map.containsKey(deviceAddress)) {
                                    String status = null;
                                    if (connected != null && deviceAddress.equals(connected.getAddress())) {
                                        status = connected.getStatus();
                                    }
                                    Log.d(TAG, "##HW## Adding bonded BLE device (previously connected to app): " + deviceName + " (" + deviceAddress + ") with status: " + status);
                                    map.put(deviceAddress, new BleDevice(deviceName, deviceAddress, status));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "##HW## Error getting bonded devices: " + e.getMessage());
                }
            }
        }
        return map;
    }

    /**
     * Called by autoConnectPttDevice with autoConnect true. A non-empty address stops any scan and
     * asks the service to connect with that flag. A null or empty address clears
     * connectedBleDevice and tells the service to connect to null. Either way scanning is posted
     * false. Nothing happens when the service is not connected.
     */
    private void updateBleConnection(String address, boolean autoConnect) {
        if (this.hardwareService != null) {
            try {
                if (address != null && !address.isEmpty()) {
                    this.hardwareService.stopBleScan();
                    Log.d(TAG, "##HW## connecting to ble device with address " + address + " with autoConnect=" + autoConnect);
                    this.hardwareService.connectToBleDevice(address, autoConnect);
                    Log.d(TAG, "##HW## stopping scan for ble devices");
                    this.scanning.postValue(false);
                } else {
                    Log.d(TAG, "##HW## Disconnecting ble devices since none was selected");
                    BleDevice device = this.connectedBleDevice.getValue();
                    if (device != null) {
                        this.connectedBleDevice.postValue(null);
                    }
                    this.hardwareService.connectBleDevice(null);
                    Log.d(TAG, "##HW## stopping scan for ble devices");
                    this.scanning.postValue(false);
                }
            } catch (Exception exception) {
                // A failure with a null address is swallowed without a log.
                if (address != null) {
                    Log.e(TAG, "##HW## exception while trying to connect to ble device " + address + ", exception " + exception.getMessage());
                }
            }
        }
    }

    @Override
    public void setVolumeRockerOverride(boolean enabled) {
        if (this.hardwareService != null) {
            try {
                this.hardwareService.setVolumeRockerOverride(enabled);
                return;
            } catch (RemoteException e) {
                Log.e(TAG, "##HW## exception occurred while setting volume rocker override: " + e.getMessage());
                return;
            }
        }
        Log.d(TAG, "##HW## service has not started yet, not able to set volume rocker override");
    }

    @Override
    public void dispose() {
        Log.d(TAG, "dispose");
        if (IceTakUtil.mapComponent != null && IceTakUtil.mapComponent.getEngineController() != null) {
            IceTakUtil.mapComponent.getEngineController().getGroupManager().removeUiListener(this.pttStateListener);
        }
        if (this.preferenceListener != null) {
            this.preferenceListener = null;
        }
        try {
            Log.d(TAG, "trying to unbind service");
            IceTakUtil.mapView.getContext().unbindService(this.serviceConnection);
            if (this.serviceIntent != null) {
                IceTakUtil.mapView.getContext().stopService(this.serviceIntent);
            }
            Intent stopIntent = new Intent();
            stopIntent.setComponent(new ComponentName("com.galdetix.android.icet.plugin", "com.galdetix.android.icet.service.HardwareService"));
            IceTakUtil.mapView.getContext().stopService(stopIntent);
            Log.d(TAG, "##HW## HardwareService stopped");
            this.serviceInitialized = false;
            Log.d(TAG, "##HW## Hardware state reset on dispose");
        } catch (Exception exception) {
            try {
                Log.d(TAG, "exception occurred while trying to stop service " + exception.getMessage());
            } catch (Exception e) {
                Log.w(TAG, "unable to unbindService : " + e.getMessage());
            }
        }
    }

    @Override
    public void connectBleDevice(String address) {
        if (this.hardwareService != null) {
            try {
                if (address != null && !address.isEmpty()) {
                    this.hardwareService.stopBleScan();
                    BluetoothDevice btDevice = this.hardwareService.getBluetoothDevice(address);
                    if (btDevice == null) {
                        // The address cannot be resolved, so the attempt ends with scanning posted
                        // false. The caller has to scan again.
                        Log.d(TAG, "##HW## no device found for that address, need to rescan");
                        Log.d(TAG, "##HW## stopping scan for ble devices");
                        this.scanning.postValue(false);
                        return;
                    } else {
                        Log.d(TAG, "##HW## connecting to ble device with address " + address);
                        this.hardwareService.connectBleDevice(address);
                        Log.d(TAG, "##HW## stopping scan for ble devices");
                        this.scanning.postValue(false);
                    }
                } else {
                    Log.d(TAG, "##HW## Disconnecting ble devices since none was selected");
                    BleDevice device = this.connectedBleDevice.getValue();
                    if (device != null) {
                        this.connectedBleDevice.postValue(null);
                    }
                    this.hardwareService.connectBleDevice(null);
                    Log.d(TAG, "##HW## stopping scan for ble devices");
                    this.scanning.postValue(false);
                }
            } catch (Exception exception) {
                if (address != null) {
                    Log.e(TAG, "##HW## exception while trying to connect to ble device " + address + ", exception " + exception.getMessage());
                }
            }
        }
    }

    @Override
    public void stopScanning() {
        if (this.hardwareService == null) {
            return;
        }
        try {
            Log.d(TAG, "##HW## stopping scan for ble devices");
            this.scanning.postValue(false);
            this.hardwareService.stopBleScan();
        } catch (RemoteException e) {
            Log.e(TAG, "##HW## exception white stopScanning");
        }
    }

    @Override
    public LiveData<Map<String, BleDevice>> getFoundBleDevices() {
        return this.foundBleDevices;
    }

    @Override
    public void setAudioDevice(IceTakAudioDeviceSpeakerType audioType, String name) {
        Log.d(TAG, "##HW## setting current audio type to " + audioType);
        if (audioType == IceTakAudioDeviceSpeakerType.BLUETOOTH) {
            // The flag follows the current route, so it is true only while the route is
            // BLUETOOTH and keeps isSilentRequired false for that time.
            this.bluetoothAudioActive = true;
        } else {
            this.bluetoothAudioActive = false;
        }
        this.audioType.postValue(audioType);
        Intent broadcast = new Intent("com.galdetix.android.icet.UPDATE_DEVICE_IN_USE_IMAGE");
        broadcast.putExtra(Constants.DEVICE_IN_USE_IMAGE_BUNDLE_KEY, audioType.name());
        broadcast.putExtra(Constants.DEVICE_IN_USE_NAME_BUNDLE_KEY, name);
        AtakBroadcast.a().a(broadcast);
    }

    @Override
    public void setPttState(PttState state) {
        Log.d(TAG, "##HW## setting current ptt state to " + state.name());
        this.pttState.postValue(state);
        if (this.hardwareService != null) {
            try {
                this.hardwareService.setPttState(state.ordinal());
            } catch (RemoteException e) {
                Log.e(TAG, "##HW## exception while passing the ptt state: " + e.getMessage());
            }
        }
    }

    @Override
    public void autoConnectPttDevice() {
        if (this.hardwareService != null) {
            String savedPttDeviceAddress = PreferenceManager.getDefaultSharedPreferences(this.mapContext).getString(PreferenceKeys.USER_BT_ACCESSORY_ADDRESS, "");
            if (Utils.isEmptyString(savedPttDeviceAddress)) {
                Log.d(TAG, "##HW## no saved PTT device address, skipping auto-connect");
                return;
            }
            BleDevice connected = this.connectedBleDevice.getValue();
            if (connected != null && !Utils.isEmptyString(connected.getAddress()) && connected.getAddress().equals(savedPttDeviceAddress)) {
                String currentStatus = connected.getStatus();
                if ("Connected".equals(currentStatus) || "Connecting".equals(currentStatus)) {
                    Log.d(TAG, "##HW## Device already in state: " + currentStatus + ", skipping duplicate connection");
                    return;
                } else if ("Disconnected".equals(currentStatus)) {
                    Log.d(TAG, "##HW## Device is disconnected, attempting reconnection");
                }
            }
            Map<String, BleDevice> bleDeviceModels = this.foundBleDevices.getValue();
            Log.d(TAG, "##HW## startBleDevice foundBleDevices size: " + (bleDeviceModels == null ? 0 : bleDeviceModels.size()));
            if (bleDeviceModels != null) {
                try {
                    BluetoothDevice bluetoothDevice = this.hardwareService.getBluetoothDevice(savedPttDeviceAddress);
                    if (bluetoothDevice == null) {
                        Log.d(TAG, "##HW## no bluetooth device found by address: " + savedPttDeviceAddress);
                        return;
                    }
                    Log.d(TAG, "##HW## found ble device by " + savedPttDeviceAddress);
                    // From API 31, BluetoothDevice.getName needs BLUETOOTH_CONNECT, so the
                    // permission is checked here before the BleDevice is built. Without it the
                    // user sees a toast and nothing connects.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && IceTakUtil.context.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        Log.e(TAG, "##Permission## BLUETOOTH_CONNECT Permission is not granted");
                        IceTakUtil.showToast("BLUETOOTH_CONNECT Permission required to connect to ble device");
                        return;
                    }
                    // The entry is recorded as Connecting and selected, and it replaces any
                    // earlier entry for that address. A repeated call while the status stays
                    // Connecting is then stopped by the check above.
                    BleDevice bleDevice = new BleDevice(bluetoothDevice.getName(), bluetoothDevice.getAddress(), BleDeviceConnectionState.Connecting.name());
                    bleDevice.setSelected(true);
                    bleDeviceModels.put(bleDevice.getAddress(), bleDevice);
                    updateBleConnection(bleDevice.getAddress(), true);
                    this.connectedBleDevice.postValue(bleDevice);
                    Intent intent = new Intent("com.galdetix.android.icet.UPDATE_PTT_DEVICE_IMAGE");
                    intent.putExtra(Constants.PTT_DEVICE_DEVICE_NAME_BUNDLE_KEY, bleDevice.getName());
                    intent.putExtra(Constants.PTT_DEVICE_DEVICE_ADDRESS_BUNDLE_KEY, bleDevice.getAddress());
                    // The cast picks putExtra's Parcelable overload for the enum constant.
                    intent.putExtra(Constants.PTT_DEVICE_CONNECTION_BUNDLE_KEY, (Parcelable) BleDeviceConnectionState.Connecting);
                    AtakBroadcast.a().a(intent);
                    this.foundBleDevices.postValue(bleDeviceModels);
                    return;
                } catch (RemoteException e) {
                    Log.e(TAG, "##HW## exception occurred while trying to start ble device: " + e.getMessage());
                    return;
                }
            }
            return;
        }
        Log.d(TAG, "##HW## service has not started yet, not able to connect to ble device");
    }

    @Override
    public LiveData<String> getAudioName() {
        return this.audioName;
    }

    @Override
    public MutableLiveData<BleDevice> getConnectedBleDevice() {
        return this.connectedBleDevice;
    }

    @Override
    public LiveData<PttState> getPttState() {
        return this.pttState;
    }

    @Override
    public LiveData<List<IceTakAudioDeviceInfo>> getAudioDevices() {
        return this.audioDevices;
    }

    @Override
    public LiveData<IceTakAudioDeviceSpeakerType> getAudioType() {
        return this.audioType;
    }

    @Override
    public void savePttAudioType(IceTakAudioDeviceSpeakerType audioType) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.mapContext);
        prefs.edit().putString(PreferenceKeys.USER_AUDIO_DEVICE_PTT, audioType.name()).apply();
    }

    @Override
    public void saveBtAccessoryAddress(String address) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.mapContext);
        prefs.edit().putString(PreferenceKeys.USER_BT_ACCESSORY_ADDRESS, address).apply();
    }

    @Override
    public IceTakAudioDeviceSpeakerType loadPttAudioType() {
        String audioDeviceTypeName = IceTakAudioDeviceSpeakerType.EXTERNAL.name();
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.mapContext);
            audioDeviceTypeName = prefs.getString(PreferenceKeys.USER_AUDIO_DEVICE_PTT, audioDeviceTypeName);
        } catch (Exception e) {
            Log.e(TAG, "unable to determine preferred audio device from shared preferences | " + e.getMessage());
        }
        return IceTakAudioDeviceSpeakerType.valueOf(audioDeviceTypeName);
    }

    @Override
    public void reloadMediaButtonMappings() {
        Log.d(TAG, "##HW## Reloading media button mappings in IceMediaButton");
        this.mapButton.reloadMappings();
    }

    @Override
    public void setCallSign(String callSign) {
        Log.d(TAG, "##HW## setting current device call sign to " + callSign);
        this.callSign.postValue(callSign);
    }

    @Override
    public LiveData<Boolean> getScanningState() {
        return this.scanning;
    }

    @Override
    public String loadBtDeviceAddress() {
        String btAddress = "";
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.mapContext);
            btAddress = prefs.getString(PreferenceKeys.USER_BT_DEVICE_ADDRESS, "");
        } catch (Exception e) {
            Log.e(TAG, "unable to determine preferred audio device from shared preferences | " + e.getMessage());
        }
        return btAddress;
    }

    @Override
    public void setAudioName(String name) {
        Log.d(TAG, "##HW## setting current audio name to " + name);
        this.audioName.postValue(name);
    }

    @Override
    public void stopHardware() {
        try {
            Log.d(TAG, "##HW## stopHardware called (currently no-op)");
            if (this.hardwareService != null) {
                this.hardwareService.stop();
            } else {
                Log.e(TAG, "service is not binded, unable to unregisterForCustomHardware");
            }
        } catch (Exception e) {
            Log.e(TAG, "exception while trying to unregister hardware, " + e.getMessage());
        }
    }

    @Override
    public void saveBtDeviceAddress(String address) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.mapContext);
        prefs.edit().putString(PreferenceKeys.USER_BT_DEVICE_ADDRESS, address).apply();
    }

    @Override
    public LiveData<String> getCallSign() {
        return this.callSign;
    }
}
