package com.galdetix.android.icet;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.FileObserver;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import talvator.icetak.AudioConfig;
import talvator.icetak.BleDevice;
import talvator.icetak.ActivationManager;
import talvator.icetak.ConnectivityListener;
import talvator.icetak.ContactManager;
import talvator.icetak.HardwareRepository;
import talvator.icetak.IceServerClient;
import talvator.icetak.LocationTracker;
import com.galdetix.android.dropdown.DropDownMapComponent;
import com.galdetix.android.icet.data.IceTakJsonImporter;
import com.galdetix.android.icet.data.IceTakRallyPointCertStoreImporter;
import com.galdetix.android.icet.data.hardware.BleDeviceConnectionState;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineCertificate;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;
import com.obbelix.ice.core.listener.IAssetChangeListener;
import com.obbelix.ice.core.listener.IDeviceListener;
import com.obbelix.ice.core.listener.INotificationListener;
import com.obbelix.ice.core.task.LicenseActivationTask;
import com.obbelix.ice.core.util.Utils;
import com.valrotra.client.event.Listener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class IceTakMapComponent extends DropDownMapComponent implements
        IDeviceListener,
        IHardwareButtonListener,
        IAssetChangeListener,
        INotificationListener,
        TextToSpeech.OnInitListener,
        ConnectivityListener.ActivationCallback,
        LicenseActivationTask.ITaskCompletionNotification {

    public static final String LOG_TAG = "IceTakMapComponent";

    private IceTakDropDownReceiver dropDownReceiver;
    private ActivationManager deviceManager;

    private LocationTracker deviceController;

    private FileObserver fileObserver;
    private boolean destroyed = false;
    private IceServerClient arcusClient;
    private AudioConfig audioManager = null;
    private boolean bluetoothEnabled = false;
    private EngineCertificate engineCertificate;
    private ContactManager preferences;

    /**
     * Static, so every instance shares one executor, and it may be null until it is set up.
     */
    public static ExecutorService backgroundExecutor;

    private HashSet<INotificationListener> notificationListeners = new HashSet<>();
    private HardwareRepository bleDeviceViewModel = null;
    private boolean audioEnabled = false;
    private boolean licenseReplacementInProgress = false;
    private boolean initialized = false;
    private String pendingLicenseUrl = null;
    private String lastHost = null;
    private boolean hardwareButtonsEnabled = false;
    private boolean activationInProgress = false;

    private IceTakJsonImporter jsonImporter;
    private IceTakRallyPointCertStoreImporter rallyPointCertStoreImporter;

    public void pauseReceiver() {
        // Only request new chat if receiver is initialized
        if (dropDownReceiver != null) {
            dropDownReceiver.requestNewChat();
        }
    }

    public void resumeReceiver() {
        // Only request new group chat if receiver is initialized
        if (dropDownReceiver != null) {
            dropDownReceiver.requestNewGroupChat();
        }
    }

    public void stopReceiver() {
        // Only request new person chat if receiver is initialized
        if (dropDownReceiver != null) {
            dropDownReceiver.requestNewPersonChat();
        }
    }

    public boolean isStarted() {
        return this.activationInProgress;
    }

    public void requestSessionId(String channelName, Listener<String> callback) {
        if (arcusClient != null)
            arcusClient.openOrCreateChannelChat(channelName, callback);
    }

    public AudioConfig getAudioManager() {
        return this.audioManager;
    }

    /**
     * Starts a direct message session with a target user
     * 
     * @param targetUserId  The ID of the target user
     * @param targetHandle  The handle/name of the target user for display
     * @param callback      Listener to receive the session ID
     */
    public void startDirectSession(final String targetUserId, final String targetHandle,
            final Listener<String> callback) {
        if (arcusClient != null) {
            arcusClient.openOrCreateDmChat(targetUserId, targetHandle, callback);
        }
    }

    public EngineCertificate getEngineCertificate() {
        return this.engineCertificate;
    }

    public ActivationManager getDeviceManager() {
        return this.deviceManager;
    }

    public void requestPage(String sessionId, int pageNumber, IceServerClient.ChatMessageListener callback) {
        if (arcusClient != null) {
            arcusClient.pageTextMessages(sessionId, pageNumber, callback);
        }
    }

    public IceServerClient getChatManager() {
        return this.arcusClient;
    }

    public LocationTracker getLocationTracker() {
        return this.deviceController;
    }

    public void registerReceivers() {
        // Connectivity changes are platform broadcasts and need the system receiver. PTT_ACTION is
        // sent through the local broadcast channel.
        AtakBroadcast.getInstance().registerSystemReceiver(networkReceiver,
                new AtakBroadcast.DocumentedIntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        AtakBroadcast.getInstance().registerReceiver(pttReceiver,
                new AtakBroadcast.DocumentedIntentFilter("PTT_ACTION"));
    }

    public void removeNotificationListener(INotificationListener l) {
        synchronized (this.notificationListeners) {
            this.notificationListeners.remove(l);
        }
    }

    /**
     * Refreshes the configuration when preferences change
     */
    public void refreshConfiguration() {
        // Stop runs before start so that a refresh never leaves two monitors running.
        stopDeviceMonitoring();
        startDeviceMonitoring();
    }

    /**
     * Restarts periodic location updates with the current interval
     */
    public void restartPeriodicLocation() {
        Log.d(LOG_TAG, "##LOC## Restarting periodic location updates due to preference change");
        // Stopping first means the new interval fully replaces the old schedule rather than adding
        // to it.
        stopPeriodicLocationUpdates();
        startPeriodicLocationUpdates();
    }


    /**
     * Retries activation if there's a pending license activation from before login.
     */
    public void retryDeferredLicense() {
        // Both the URL and the host must be present. They are cleared before the call, so a stored
        // request is retried at most once, and any state that activateLicense records during the
        // call survives.
        if (pendingLicenseUrl != null && lastHost != null) {
            Log.i(LOG_TAG, "##LICENSE_FLOW_FILE## Retrying deferred license file activation after login");
            String url = pendingLicenseUrl;
            String host = lastHost;
            pendingLicenseUrl = null;
            lastHost = null;
            activateLicense(url, host);
        } else {
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## No pending license activation to retry");
        }
    }

    /**
     * The task is dropped with only a warning when the static executor is missing or shut down.
     * Callers get no signal that it did not run.
     */
    public void runInBackground(final Runnable r) {
        try {
            if (backgroundExecutor == null || backgroundExecutor.isShutdown()) {
                Log.w(LOG_TAG, "runInBackground not running, skipping");
                return;
            }
            // The wrapper logs anything the task throws. Otherwise the exception would be held in
            // the discarded Future and never seen.
            backgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        r.run();
                    } catch (Throwable t) {
                        Log.e(LOG_TAG, "Background service", t);
                    }
                }
            });
        } catch (Throwable t) {
            Log.e(LOG_TAG, "Background service failed", t);
        }
    }

    /**
     * Sends the typing state to a session.
     *
     * @param sessionId the session to send typing state to
     * @param isTyping true if user is typing, false otherwise
     */
    public void setTypingState(String sessionId, boolean isTyping) {
        if (arcusClient != null) {
            arcusClient.sendTypingState(sessionId, isTyping);
        }
    }

    /**
     * Applies the audio mode saved in preferences.
     */
    public void applyAudioModeFromPrefs() {
        // The mode is stored as a string. A missing preference store, a non-numeric value or any
        // other exception falls back to mode 3.
        int mode;
        try {
            String audioMode = IceTakUtil.preferences.getString(
                    PreferenceKeys.USER_AUDIO_DEVICE_MODE,
                    Constants.AUDIO_MGR_MODE_DEFAULT_STR);
            mode = Integer.parseInt(audioMode);
        } catch (Exception e) {
            // use the default if any problems
            Log.w(LOG_TAG, "setAudioMode", e);
            mode = 3;
        }
        setAudioMode(mode);
    }

    public boolean hasStoredPath() {
        return !FileSystemUtils.isEmpty(getMissionName());
    }

    public void setAudioMode(int mode) {
        Log.d(LOG_TAG, "setAudioMode: " + mode);
        if (bleDeviceViewModel == null) {
            Log.e(LOG_TAG, "##HW## HardwareButtonManager is not installed");
        }
    }

    /**
     * Check if ICE cert store is enabled
     *
     * @return true if ICE cert store is enabled, false otherwise
     */
    public boolean isIceCertStoreEnabled() {
        // Reports false when the cert store importer has not been created.
        return rallyPointCertStoreImporter != null && rallyPointCertStoreImporter.useIceCertStore();
    }

    public void setShutdown(boolean shutdown) {
        this.destroyed = shutdown;
    }

    public boolean isAudioActive() {
        return licenseReplacementInProgress;
    }

    public boolean isHardwareStarted() {
        return audioEnabled;
    }

    public void startHardware() {
        if (bleDeviceViewModel == null) {
            Log.e(LOG_TAG, "##HW## HardwareButtonManager is not installed");
            return;
        }
        Log.d(LOG_TAG, "##HW## startHardware");
        bleDeviceViewModel.start();
    }

    public boolean isShutdown() {
        return destroyed;
    }

    public boolean isReady() {
        return hardwareButtonsEnabled;
    }

    public void stopHardware() {
        if (bleDeviceViewModel == null) {
            Log.e(LOG_TAG, "##HW## HardwareButtonManager is not installed");
            return;
        }
        Log.d(LOG_TAG, "##HW## Stopping hardware button manager");
    }

    public void unregisterReceivers() {
        // Each receiver is unregistered in its own try block, so a failure on one does not stop
        // the others from being removed.
        try {
            AtakBroadcast.getInstance().unregisterSystemReceiver(networkReceiver);
        } catch (Exception e) {
            Log.w(LOG_TAG, "Unregistering networkConnectionChange - " + Utils.getExceptionMessage(e));
        }
        try {
            AtakBroadcast.getInstance().unregisterReceiver(pttReceiver);
        } catch (Exception e) {
            Log.w(LOG_TAG, "Unregistering pttBroadcastReceiver - " + Utils.getExceptionMessage(e));
        }
        try {
            AtakBroadcast.getInstance().unregisterSystemReceiver(this.bluetoothStateReceiver);
        } catch (Exception e) {
            Log.w(LOG_TAG, "Unregistering bluetoothStateReceiver - " + Utils.getExceptionMessage(e));
        }
    }

    /**
     * Runs on the map view's UI thread, so every check and update below sees one consistent view
     * of the connected device. The order matters: stale callbacks are filtered first, then failed
     * first connections, then the "no device" case, and only then the normal state update.
     */
    @Override
    public void bleDeviceConnectionState(final BleDeviceConnectionState connectionState, final String deviceName,
            final String address) {
        ((View) IceTakUtil.mapView).post(new Runnable() {
            @Override
            public void run() {
                Log.d(LOG_TAG,
                        "##HW## received ble connection state = " + connectionState.name() +
                                ", deviceName = " + deviceName + ", address: " + address);

                // Ignore stale callbacks from devices we're no longer using
                var bleEngine = getLicenseEngineFor(IceTakMapComponent.this);
                // The stale filter applies only when a current device exists and both addresses
                // are non-empty. A callback with an empty address, or a current device with no
                // address yet, falls through and is treated as belonging to the current device.
                BleDevice currentDevice = (BleDevice) bleEngine.getConnectedDevice().getValue();
                if (currentDevice != null && !Utils.isEmptyString(address)
                        && !Utils.isEmptyString(currentDevice.getAddress())) {
                    if (!address.equals(currentDevice.getAddress())) {
                        Log.d(LOG_TAG, "##HW## Ignoring stale BLE callback for " + address +
                                " (current device is " + currentDevice.getAddress() + ")");

                        // A stale callback still records its state against its own address, but it
                        // leaves the connected device and the PTT image untouched.
                        var bleEngine2 = getLicenseEngineFor(IceTakMapComponent.this);
                        bleEngine2.updateDeviceState(address, connectionState.name());

                        return;
                    }
                }


                String deviceNameToUse = deviceName;
                BleDevice connectedDevice = currentDevice;

                // Check if connection failed for an unbonded device
                if (connectedDevice != null && connectionState == BleDeviceConnectionState.Disconnected) {
                    String currentStatus = connectedDevice.getConnectionState();
                    // A disconnect while the device is still "Connecting", or has no status, means
                    // the connection attempt failed rather than that an established link dropped.
                    if ("Connecting".equals(currentStatus) || currentStatus == null) {
                        // If the device is bonded keep it and update status, otherwise clear for retry
                        boolean isBonded = false;
                        try {
                            // From API 31, reading the bond state needs the BLUETOOTH_CONNECT
                            // runtime permission. Without it, isBonded stays false and the device
                            // is handled as unbonded, which clears the saved address.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                // Android 12+ (API 31+): Check permission first
                                if (IceTakUtil.context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT") == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                                    if (adapter != null && !TextUtils.isEmpty(address)) {
                                        BluetoothDevice device = adapter.getRemoteDevice(address);
                                        isBonded = device != null && device.getBondState() == BluetoothDevice.BOND_BONDED;
                                    }
                                }
                            } else {
                                // Android 11 and below: No runtime permission required
                                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                                if (adapter != null && !TextUtils.isEmpty(address)) {
                                    BluetoothDevice device = adapter.getRemoteDevice(address);
                                    isBonded = device != null && device.getBondState() == BluetoothDevice.BOND_BONDED;
                                }
                            }
                        } catch (Exception e) {
                            Log.e(LOG_TAG, "##HW## Error checking bond state: " + e.getMessage());
                        }

                        // A bonded device keeps its object and saved address and is only marked
                        // Disconnected, so it can reconnect later. The image broadcast still
                        // carries its name and address.
                        if (isBonded) {
                            // Device is bonded - keep saved and selected
                            Log.w(LOG_TAG, "##HW## Bonded device disconnected - keeping preference and selection for reconnection");
                            connectedDevice.setConnectionState(BleDeviceConnectionState.Disconnected.name());
                            getLicenseEngineFor(IceTakMapComponent.this).getConnectedDevice().postValue(connectedDevice);
                            getLicenseEngineFor(IceTakMapComponent.this).updateDeviceState(address, BleDeviceConnectionState.Disconnected.name());

                            // Update UI image
                            Intent deviceImageIntent = new Intent("com.galdetix.android.icet.UPDATE_PTT_DEVICE_IMAGE");
                            deviceImageIntent.putExtra(Constants.PTT_DEVICE_DEVICE_NAME_BUNDLE_KEY, deviceName);
                            deviceImageIntent.putExtra(Constants.PTT_DEVICE_DEVICE_ADDRESS_BUNDLE_KEY, address);
                            deviceImageIntent.putExtra(Constants.PTT_DEVICE_CONNECTION_BUNDLE_KEY,
                                    (Parcelable) BleDeviceConnectionState.Disconnected);
                            AtakBroadcast.getInstance().sendBroadcast(deviceImageIntent);
                            return;
                        } else {
                            // Device never bonded - clear for manual retry
                            Log.w(LOG_TAG, "##HW## Unbonded device failed to connect - clearing saved preference");
                            // An unbonded device is dropped completely: the saved address becomes
                            // empty and the connected device becomes null. The broadcast sends
                            // empty name and address to match.
                            getLicenseEngineFor(IceTakMapComponent.this).setSavedDeviceAddress("");
                            getLicenseEngineFor(IceTakMapComponent.this).getConnectedDevice().postValue(null);

                            // Update UI image
                            Intent deviceImageIntent = new Intent("com.galdetix.android.icet.UPDATE_PTT_DEVICE_IMAGE");
                            deviceImageIntent.putExtra(Constants.PTT_DEVICE_DEVICE_NAME_BUNDLE_KEY, "");
                            deviceImageIntent.putExtra(Constants.PTT_DEVICE_DEVICE_ADDRESS_BUNDLE_KEY, "");
                            deviceImageIntent.putExtra(Constants.PTT_DEVICE_CONNECTION_BUNDLE_KEY,
                                    (Parcelable) BleDeviceConnectionState.Disconnected);
                            AtakBroadcast.getInstance().sendBroadcast(deviceImageIntent);
                            return;
                        }
                    }
                }

                // This is reached only when there is no device object. The address from the
                // callback is still sent, but the empty name is what selects the inactive icon.
                if (connectedDevice == null && connectionState == BleDeviceConnectionState.Disconnected) {
                    // no device to disconnect, but we update PTT_DEVICE_DEVICE_NAME_BUNDLE_KEY to empty
                    // so it shows "bluetooth inactive" icon
                    Log.d(LOG_TAG,
                            "##HW## No connected device - user selected None, sending empty device name to show inactive icon");
                    deviceNameToUse = "";
                }

                // This broadcast is sent before the null check below, so the PTT image updates
                // even when there is no device object to change.
                Intent deviceImageIntent = new Intent("com.galdetix.android.icet.UPDATE_PTT_DEVICE_IMAGE");
                deviceImageIntent.putExtra(Constants.PTT_DEVICE_DEVICE_NAME_BUNDLE_KEY, deviceNameToUse);
                deviceImageIntent.putExtra(Constants.PTT_DEVICE_DEVICE_ADDRESS_BUNDLE_KEY, address);
                deviceImageIntent.putExtra(Constants.PTT_DEVICE_CONNECTION_BUNDLE_KEY, (Parcelable) connectionState);
                AtakBroadcast.getInstance().sendBroadcast(deviceImageIntent);

                // get the connected device
                if (connectedDevice == null) {
                    Log.d(LOG_TAG, "##HW## unable to update ble device since there is no connected device");
                    getLicenseEngineFor(IceTakMapComponent.this).getConnectedDevice().postValue(null);
                    return;
                }

                // Name and address are overwritten from the callback. When the stored address was
                // empty, this is where it gets filled in.
                connectedDevice.setConnectionState(connectionState.name());
                connectedDevice.setName(deviceName);
                connectedDevice.setAddress(address);
                Log.d(LOG_TAG, "##HW## updating connected ble device with the latest state");
                getLicenseEngineFor(IceTakMapComponent.this).getConnectedDevice().postValue(connectedDevice);
                getLicenseEngineFor(IceTakMapComponent.this).updateDeviceState(address, connectionState.name());
            }
        });

    }

    @Override
    public boolean channelSelectIndex(long position) {
        Log.i(LOG_TAG, "##HW## IHardwareButtonListener channelSelectIndex: " + position);

        ActiveConfiguration activeConfig = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration();
        if (activeConfig == null) {
            Log.v(LOG_TAG, "No active group for channel at position " + position);
            return false;
        }

        // get the list of groups
        List<EngineGroup> groupList = activeConfig.getMission().getGroups(true);

        // filter out the presence and inactive groups
        List<EngineGroup> filteredGroupList = new ArrayList<>();
        // Presence groups and inactive groups are skipped here. They are never counted, selected,
        // deselected or written back.
        for (EngineGroup group : groupList) {
            if (!group.isTypePresence() && group.isActive()) {
                filteredGroupList.add(group);
            }
        }

        if (filteredGroupList.isEmpty()) {
            Log.v(LOG_TAG, "No non-presence channels available");
            IceTakUtil.engine.notifyFailure(null);
            return false;
        }

        // Handle special case: 0 means first channel
        if (position == 0) {
            Log.d(LOG_TAG, "##HW## channelSelectIndex: resolved index 0 to first channel");
            position = 1;  // Convert 0 (0-based) to 1 (1-based)
        }
        // Handle special case: -1 means last channel
        else if (position == -1) {
            position = filteredGroupList.size();
            Log.d(LOG_TAG,
                    "##HW## channelSelectIndex: resolved index -1 to last channel (" + position + ")");
        }

        if (position < 1 || position > filteredGroupList.size()) {
            Log.v(LOG_TAG, "No channel at position " + position);
            IceTakUtil.engine.notifyFailure(null);
            return false;
        }

        // get the channel at the position provided
        long count = 1;
        String selectedChannel = null;

        // Each counted group is written to the database on every call, the chosen one as selected
        // and all others as unselected. This leaves at most one selected group among them.
        for (EngineGroup group : filteredGroupList) {

            if (count == position) {
                Log.v(LOG_TAG, "Selecting channel " + group.getName() + " at position " + count);
                group.setSelected(true);
                selectedChannel = group.getName();
            } else {
                Log.v(LOG_TAG, "Unselecting channel " + group.getName() + " at position " + count);
                group.setSelected(false);
            }

            count++;
            var dbio = getEngineController().getDatabase();
            dbio.updateGroup(group);
        }

        // On success, the channel name is spoken, success is signalled to the engine, and a
        // broadcast tells the dropdown to refresh its selection.
        if (selectedChannel != null) {
            speakChannelName(selectedChannel);
            IceTakUtil.engine.notifySuccess(null);

            // Trigger UI update to refresh the dropdown selection
            Intent updateIntent = new Intent("com.galdetix.android.icet.CHANNEL_SELECTION_CHANGED");
            AtakBroadcast.getInstance().sendBroadcast(updateIntent);

            return true;
        }

        IceTakUtil.engine.notifyFailure(null);
        return false;
    }

    @Override
    public synchronized boolean channelSelectNext() {
        Log.i(LOG_TAG, "##HW## IHardwareButtonListener channelSelectNext");

        return cycleChannelFromAdapter(1); // Next channel
    }

    @Override
    public synchronized boolean channelSelectPrevious() {
        Log.i(LOG_TAG, "##HW## IHardwareButtonListener channelSelectPrevious");

        return cycleChannelFromAdapter(-1); // Previous channel
    }

    public void addNotificationListener(INotificationListener l) {
        // The listener set is guarded by its own monitor, and the remove path locks the same
        // object. Adding a listener that is already present has no effect.
        synchronized (this.notificationListeners) {
            this.notificationListeners.add(l);
        }
    }

    public void sendMessage(String sessionId,
            String messageText,
            Listener<Boolean> callback) {
        if (arcusClient != null) {
            arcusClient.addTextMessage(sessionId, messageText, callback);
        }
    }

    /**
     * Sends an attachment to the specified session
     *
     * @param sessionId   the session to include the userfile in
     * @param messageText the message to include with the userfile
     * @param uri         the uri of the file to upload as userfile for the
     *                    session
     * @param mimeType    the mime type of the uploaded userfile
     * @param callback    whether the attachment was successfully sent
     */
    public void sendAttachment(String sessionId, String messageText, Uri uri, String mimeType,
            Listener<Boolean> callback) {
        if (arcusClient != null) {
            arcusClient.addTextMessageWithAttachment(sessionId, messageText, uri, mimeType, callback);
        }
    }

    public boolean tryLicenseFileFallback() {
        Log.d(LOG_TAG, "##LICENSE_FALLBACK## Checking if license file fallback is possible");

        // Check if there's a stored file hash
        final String storedFileHash = Globals.getSharedPreferences()
                .getString(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH, null);

        // A stored file hash is the only trigger for the fallback. Without it, the license file is
        // ignored even if it exists.
        if (Utils.isEmptyString(storedFileHash)) {
            Log.d(LOG_TAG, "##LICENSE_FALLBACK## No stored file hash - no fallback possible");
            return false;
        }

        // Check if ice.license file exists
        final File licenseFile = new File(IceTakUtil.dataDir, Constants.ICE_LICENSE_FILE_NAME);
        // The hash is removed when the file is gone, so later checks do not keep attempting the
        // fallback.
        if (!licenseFile.exists()) {
            Log.d(LOG_TAG, "##LICENSE_FALLBACK## ice.license file not found - no fallback possible");
            // Clear the stored hash since file doesn't exist
            Globals.getSharedPreferencesEditor()
                    .remove(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH)
                    .apply();
            return false;
        }

        Log.d(LOG_TAG,
                "##LICENSE_FALLBACK## Found ice.license file with stored hash - attempting to reactivate");

        // Activate the license from file
        ((View) IceTakUtil.mapView).post(() -> {
            activateLicenseFromFileFallback(licenseFile, storedFileHash);
        });

        return true;
    }

    @Override
    public void handleChannelCycleByDirection(int code) {
        Log.i(LOG_TAG, "##HW## handleChannelCycleByDirection called with direction = " + code +
                " (" + (code == -1 ? "PREVIOUS/UP" : (code == 1 ? "NEXT/DOWN" : "UNKNOWN: " + code)) + ")");

        boolean volumeRockerOverride = IceTakUtil.preferences.getBoolean("volume_rocker_override", false);
        Log.d(LOG_TAG, "##HW## handleChannelCycleByDirection: Preference check - volume_rocker_override = " + volumeRockerOverride);

        if (!volumeRockerOverride) {
            Log.w(LOG_TAG, "##HW## handleChannelCycleByDirection: Override disabled - ignoring channel cycle request");
            return;
        }

        Log.d(LOG_TAG, "##HW## handleChannelCycleByDirection: Override enabled - proceeding with channel cycling");
        cycleChannelFromAdapter(code);
    }

    public void checkLicenseFileOnStartup() {
        Log.d(LOG_TAG,
                "##LICENSE_STARTUP## Checking for existing ice.license file on startup");

        final File licenseFile = new File(IceTakUtil.dataDir, Constants.ICE_LICENSE_FILE_NAME);

        // If a file hash is already stored, clear the stale FILE license prefs
        // when the file itself is gone; otherwise nothing to do.
        if (!Utils.isEmptyString(Globals.getSharedPreferences().getString(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH,
                null))) {
            if (!licenseFile.exists()) {
                Log.w(LOG_TAG,
                        "##LICENSE_STARTUP## Hash stored but ice.license file is missing - clearing stale FILE license prefs");
                // Unlike the fallback path, this also clears the source, key, entitlement and
                // expiry, so no FILE-sourced license lingers without its file.
                Globals.getSharedPreferencesEditor()
                        .remove(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH)
                        .remove(PreferenceKeys.USER_LICENSING_SOURCE)
                        .remove(PreferenceKeys.USER_LICENSING_KEY)
                        .remove(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY)
                        .remove(PreferenceKeys.USER_LICENSING_EXPIRY_DATE)
                        .apply();
            } else {
                Log.d(LOG_TAG, "##LICENSE_STARTUP## License file hash already exists - skipping startup check");
            }
            return;
        }

        // Check if ice.license file exists
        if (!licenseFile.exists()) {
            Log.d(LOG_TAG, "##LICENSE_STARTUP## No ice.license file found on startup");
            return;
        }

        // ice.license exists but no file-source hash. An active Enterprise or QR
        // license already in prefs is left alone.
        final String currentSource = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_SOURCE, null);
        final String storedKey = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_KEY, null);
        // Expiry is in epoch seconds, and 0 means it never expires. Example: expiry 1,000,000 with
        // now 999,999 or 1,000,000 counts as active; 1,000,001 does not.
        final long expiryEpoch = Globals.getSharedPreferences().getLong(PreferenceKeys.USER_LICENSING_EXPIRY_DATE, 0);
        final long nowEpoch = System.currentTimeMillis() / 1000;
        // An Enterprise or QR license with a key that has not expired takes priority over the
        // file. A missing key, any other source, or an expired license lets the file activate.
        if (!Utils.isEmptyString(storedKey) &&
                ("ENTERPRISE".equals(currentSource) ||
                        "QR".equals(currentSource)) &&
                (expiryEpoch == 0 || nowEpoch <= expiryEpoch)) {
            Log.d(LOG_TAG,
                    "##LICENSE_STARTUP## Found ice.license file but active " + currentSource +
                            " license already in prefs - skipping file auto-activation");
            return;
        }

        Log.d(LOG_TAG, "##LICENSE_STARTUP## Found ice.license file without stored hash - activating");
        onLicenseFileAdded(Constants.ICE_LICENSE_FILE_NAME);
    }

}
