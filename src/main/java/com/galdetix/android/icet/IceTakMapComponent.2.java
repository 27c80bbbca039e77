package com.galdetix.android.icet;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.FileObserver;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;
import android.view.View;
import talvator.icetak.ConnectivityListener;
import talvator.icetak.ContactManager;
import com.galdetix.android.dropdown.DropDownMapComponent;
import com.galdetix.android.icet.data.EngageUtils;
import com.galdetix.android.icet.data.IceTakJsonImporter;
import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.galdetix.android.icet.data.license.EngineFeatureSet;
import com.galdetix.android.icet.data.license.EngineLicensingData;
import com.galdetix.android.icet.data.license.tactical.TacticalLicenseActivationRequest;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.user.q;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineCertificate;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.hwintegration.AudioDevice;
import com.obbelix.ice.core.hwintegration.interfaces.IAudioDeviceListener;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;
import com.obbelix.ice.core.listener.IAssetChangeListener;
import com.obbelix.ice.core.listener.IDeviceListener;
import com.obbelix.ice.core.listener.INotificationListener;
import com.obbelix.ice.core.task.LicenseActivationTask;
import com.obbelix.ice.core.types.LoginType;
import com.obbelix.ice.core.util.SelectionFinder;
import com.obbelix.ice.core.util.Utils;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Handles interaction with maps ui
 */
public class IceTakMapComponent extends DropDownMapComponent
        implements IDeviceListener,
        IHardwareButtonListener, IAssetChangeListener, INotificationListener,
        TextToSpeech.OnInitListener, ConnectivityListener.ActivationCallback,
        LicenseActivationTask.ITaskCompletionNotification {
    private static final long ALERT_DELAY_MS = 200L;
    private static final String TAG = "IceTakMapComponent";
    private IceTakDropDownReceiver dropDownReceiver;
    private SelectionFinder selectionFinder;

    private ContactManager contactManager;
    private FileObserver fileObserver;

    private Handler handler;
    private Handler backgroundHandler;
    private Runnable locationRunnable;
    private Intent intent;
    private String activeMissionName;
    private EngineCertificate engineCertificate;
    private IceTakJsonImporter jsonImporter;
    /**
     * -1 means no channel index has been set.
     */
    private int currentChannelIndex = -1;
    private String activeChannelId = null;
    private TextToSpeech textToSpeech;
    /**
     * Current output device
     */
    private AudioDevice audioDevice = AudioDevice.SPEAKERPHONE;
    /** executor service used for running tasks in the background */
    public static ExecutorService backgroundExecutor;

    public static final String PREFERENCES_NAME = "icetPreference";

    private VolumeService volumeService = null;
    private boolean volumeServiceBound = false;
    private Runnable afterLoginAction = null;
    private String pendingLicenseUrl = null;
    private String pendingLicenseHash = null;
    private String lastFileHash = null;
    private long lastEventTime = 0;
    private Runnable onLoginRunnable = null;
    private IAudioDeviceListener audioDeviceListener = new AudioDeviceListener();
    private boolean hardwareButtonsEnabled = false;

    public IceTakMapComponent() {
        // The most recently constructed instance replaces any earlier one in
        // IceTakUtil.mapComponent.
        IceTakUtil.mapComponent = this;
    }

    private boolean activationInProgress = false;


    @Override
    public void requestPttOff() {
        EngageUtils.endTx();
        getEngineController().getPttController().onTxEnded();
    }


    @Override
    public void requestPttOn() {
        EngageUtils.startTx();
        getEngineController().getPttController().onTxStarted();
    }

    private EngineFeatureSet pendingFeatureSet = null;
    private String lastChannelId = null;


    @Override
    public void requestPttToggle(String channelId) {
        // Get the active configuration (the active mission)
        ActiveConfiguration activeConfig = getEngineController().getActiveConfiguration();

        if (activeConfig == null) {
            Log.e(TAG, "requestPttToggle: No active mission");
            return;
        }

        EngineGroup targetGroup = activeConfig.getGroup(channelId);

        if (targetGroup == null) {
            Log.e(TAG, "requestPttToggle: Channel not found: " + channelId + ", falling back to toggle");
            // With no matching group, the engine-wide toggle is used instead, but never while
            // muted.
            if (!IceTakUtil.isMuted()) {
                IceTakUtil.engine.togglePtt(null);
            }
            return;
        }

        IceTakTalkGroup targetChannel = new IceTakTalkGroup(targetGroup);

        // Toggle PTT for the target channel
        if (targetGroup.isTxing()) {
            // Currently transmitting - stop transmission
            Log.i(TAG, "##HW## Stopping PTT on channel: " + targetChannel.getName());
            EngageUtils.endTx(targetChannel);
            getEngineController().getPttController().onTxEnded();
        } else {
            // Not transmitting - start transmission
            Log.i(TAG, "##HW## Starting PTT on channel: " + targetChannel.getName());
            // The group is marked as transmitting before the refresh broadcast, so the refreshed
            // UI already shows it transmitting when startTx runs.
            targetGroup.setTxing(true);

            Intent intent = new Intent("com.galdetix.android.icet.REFRESH_UI");
            AtakBroadcast.a().a(intent);
            EngageUtils.startTx(targetChannel);
            getEngineController().getPttController().onTxStarted();
        }
    }


    @Override
    public void requestPttOff(String channelId) {
        // Get the active configuration (the active mission)
        ActiveConfiguration activeConfig = getEngineController().getActiveConfiguration();

        // Unlike the start paths, a release with no mission or no matching group still ends all
        // transmissions.
        if (activeConfig == null) {
            Log.e(TAG, "requestPttOff: No active mission");
            // Fall back to global PTT release
            EngageUtils.endTx();
            getEngineController().getPttController().onTxEnded();
            return;
        }

        EngineGroup targetGroup = activeConfig.getGroup(channelId);

        if (targetGroup == null) {
            Log.e(TAG, "requestPttOff: Channel not found: " + channelId + ", ending all TX");
            // Fall back to stopping all transmissions
            EngageUtils.endTx();
            getEngineController().getPttController().onTxEnded();
            return;
        }

        IceTakTalkGroup targetChannel = new IceTakTalkGroup(targetGroup);

        // Stop PTT on the specified channel
        Log.i(TAG, "##HW## Ending PTT on channel: " + targetChannel.getName());
        EngageUtils.endTx(targetChannel);
        getEngineController().getPttController().onTxEnded();
    }


    @Override
    public void requestPttOn(String channelId) {
        // Get the active configuration (the active mission)
        ActiveConfiguration activeConfig = getEngineController().getActiveConfiguration();

        if (activeConfig == null) {
            Log.e(TAG, "requestPttOn: No active mission");
            return;
        }

        EngineGroup targetGroup = activeConfig.getGroup(channelId);

        if (targetGroup == null) {
            Log.e(TAG, "requestPttOn: Channel not found: " + channelId);
            // Fall back to global toggle if channel not found
            if (!IceTakUtil.isMuted()) {
                IceTakUtil.engine.togglePtt(null);
            }
            return;
        }

        IceTakTalkGroup targetChannel = new IceTakTalkGroup(targetGroup);

        // Start PTT on the specified channel
        Log.i(TAG, "##HW## Starting PTT on channel: " + targetChannel.getName());
        targetGroup.setTxing(true);

        // Refresh UI
        Intent intent = new Intent("com.galdetix.android.icet.REFRESH_UI");
        AtakBroadcast.a().a(intent);

        EngageUtils.startTx(targetChannel);
        getEngineController().getPttController().onTxStarted();
    }


    @Override
    public void requestPttToggle() {
        List<IceTakTalkGroup> activeChannels = IceTakUtil.mapComponent.getEngineController().getSelectedChannels();
        Log.d(TAG, "requestPttToggle for " + activeChannels.size() + " selected channels");
        if (FileSystemUtils.isEmpty(activeChannels)) {
            if (!IceTakUtil.isMuted()) {
                IceTakUtil.engine.togglePtt(null);
            }
        } else if (activeChannels.get(0).isTxing()) {
            EngageUtils.endTx();
            getEngineController().getPttController().onTxEnded();
        } else {
            EngageUtils.startTx();
        }
    }

    /**
     * Read the license data stored from the last loaded license file.
     *
     * @return the stored license data, decoded from base64 where possible, or null if none is stored or an error occurs.
     */
    private String getStoredLicenseHash() {
        // A missing key and a stored empty string both fall back to "", so both return null.
        String hash = Globals.getSharedPreferences().getString(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH, "");
        // check to see if there is a stored hash first from the last time the license was loaded
        if (Utils.isEmptyString(hash)) {
            Log.d(TAG, "no existing license file hash found");
            return null;
        }

        try {
            String licenseData;

            // First, try to parse as JSON directly (plain text)
            if (hash.trim().startsWith("{") || hash.trim().startsWith("[")) {
                Log.d(TAG, "License hash appears to be plain JSON, using directly");
                licenseData = hash;
            } else {
                // Try to decode as base64
                try {
                    Log.d(TAG, "Attempting to decode license hash as base64 (length: " + hash.length() + ")");
                    byte[] decodedBytes = Base64.getDecoder().decode(hash);
                    // The decoded bytes are turned into text with the platform default charset.
                    licenseData = new String(decodedBytes);
                    Log.d(TAG, "Successfully decoded license file hash");
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "Failed to decode base64, invalid character found: " + e.getMessage());
                    Log.e(TAG, "Hash content not logged (length: " + hash.length() + ")");
                    // Try as plain JSON as last resort
                    Log.d(TAG, "Attempting to use hash as plain JSON");
                    // If base64 decoding fails, the raw stored string is returned unchanged rather
                    // than null.
                    licenseData = hash;
                }
            }

            Log.d(TAG, "Parsed license data: " + "present" +
                    " (length=" + licenseData.length() + ")");
            return licenseData;
        } catch (Exception e) {
            Log.e(TAG,
                    "Exception while trying to get license information from stored hash removing due to corrupted: " +
                            e.getMessage(),
                    e);
            // Any other failure clears the stored value, so later reads return null instead of
            // failing again.
            Globals.getSharedPreferences().edit().remove(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH).apply();
        }
        return null;
    }

    /**
     * Find the next or previous channel in the channel list
     *
     * @param direction Direction to search: -1 for previous, +1 for next
     * @param totalCount Number of channels
     * @param activeChannels List of channels active & connected
     */
    private IceTakTalkGroup findAdjacentChannel(int direction, int totalCount, List<IceTakTalkGroup> activeChannels) {
        IceTakTalkGroup selectedChannel = null;
        int firstSelected = selectionFinder.getFirstSelectedIndex();
        int lastSelected = selectionFinder.getLastSelectedIndex();
        // Both indices at -1 means nothing is selected. The first active channel is then chosen,
        // so activeChannels must hold at least one entry.
        if (firstSelected == -1 && lastSelected == -1) {
            Log.d(TAG, "##Channel Select## No channel currently selected - selecting first active connected channel");
            selectedChannel = activeChannels.get(0);
        } else {
            // Previous starts from the top of the selection and next from the bottom. With indices
            // 2 to 4 selected, previous gives 1 and next gives 5.
            int currentIndex = direction == -1 ? firstSelected : lastSelected;
            // At index 0, next picks index 1, the same as the general next case. Previous leaves
            // the result null.
            if (currentIndex == 0) {
                if (direction == -1) {
                    // If we're at the top and trying to go previous, stay at top
                    Log.d(TAG, "##Channel Select## At first channel, cannot go previous - staying");
                } else {
                    // If we're at the top and trying to go down, go for second
                    selectedChannel = activeChannels.get(currentIndex + 1);
                }
            } else if (direction == -1) {
                // If we're moving up (previous), select the one above
                selectedChannel = activeChannels.get(currentIndex - 1);
            } else { // Direction == 1
                // totalCount - 1 is the last index. With 5 channels, next from index 4 leaves the
                // result null.
                if (currentIndex == totalCount - 1) {
                    // If we're at the bottom and trying to go next, stay at bottom
                    Log.d(TAG, "##Channel Select## At last channel, cannot go next - staying");
                } else {
                    // Otherwise, select the one below (next)
                    selectedChannel = activeChannels.get(currentIndex + 1);
                }
            }
        }

        // Null means the selection stays where it is, at either end of the list. Callers must
        // handle null.
        return selectedChannel;
    }

    private final ServiceConnection volumeServiceConnection = new ServiceConnection() {
        @Override
        public void onNullBinding(ComponentName name) {
            Log.d(TAG, "onNullBinding: name = " + name);
            ServiceConnection.super.onNullBinding(name);
        }

        @Override
        public void onBindingDied(final ComponentName name) {
            // After the binding dies, the connection is unbound and then bound again after 3000 ms
            // on handler. handler must already exist by then.
            Log.w(TAG, "##SVC## onBindingDied: name = " + name + " \u2014 service process died, scheduling rebind");
            volumeService = null;
            volumeServiceBound = false;
            try {
                ((View) IceTakUtil.mapView).getContext().unbindService(volumeServiceConnection);
            } catch (Exception e) {
                Log.w(TAG, "##SVC## Exception unbinding dead VolumeService: " + e.getMessage());
            }
            // Schedule a rebind after a delay
            handler.postDelayed(() -> rebindService(), 3000);
        }

        private void rebindService() {
            Log.d(TAG, "##SVC## Rebinding VolumeService after binding died");
            bindVolumeService();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "##SVC## onServiceConnected: name = " + name + ", service = " + service);
            // The listener is registered before the override flag is set. A RemoteException in
            // either step leaves the service bound, with the listener or the flag possibly not
            // applied.
            volumeService = VolumeService.Stub.asInterface(service);
            volumeServiceBound = true;
            try {
                // The override preference defaults to false when it has never been set.
                final boolean overrideEnabled = IceTakUtil.preferences.getBoolean("volume_rocker_override", false);

                Log.d(TAG, "##SVC## Registering volume button listener");
                volumeService.registerListener(hardwareButtonListener);
                Log.d(TAG, "##SVC## Volume button listener registered successfully");

                Log.d(TAG, "##SVC## Calling setOverrideFlag(" + overrideEnabled + ")");
                volumeService.setOverride(overrideEnabled);
                Log.d(TAG, "##SVC## setOverrideFlag() completed");

                if (overrideEnabled) {
                    Log.d(TAG, "##SVC## Override is ENABLED - foreground service should be starting");
                } else {
                    Log.d(TAG, "##SVC## Override is DISABLED - normal volume control");
                }
            } catch (RemoteException e) {
                Log.e(TAG, "##SVC## Failed during service initialization: " + e.getMessage(), e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "onServiceDisconnected: name = " + name);
            try {
                // The service process may already be gone here, so a failed unregister is only
                // logged.
                if (volumeService != null) {
                    volumeService.unregisterListener(hardwareButtonListener);
                }
            } catch (RemoteException e) {
                Log.e(TAG, "unregistering volume button listener failed:  " + e.getMessage());
            }
            volumeService = null;
            volumeServiceBound = false;
        }
    };

    /**
     * When the service is not yet bound, there is exactly one retry after 500 ms on the main
     * looper. If it is still unbound then, only an error is logged.
     */
    private void overrideVolumeRocker() throws RemoteException {
        if (volumeService == null) {
            Log.w(TAG, "##SVC## VolumeService not yet bound, waiting for service connection...");
            // Wait 500ms for service to bind, then try again
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (volumeService != null) {
                        try {
                            Log.d(TAG, "##SVC## VolumeService now available, setting override flag");
                            volumeService.setOverride(true);
                            // override volume button listener
                            initTextToSpeech();
                            q.a(MapView.getMapView()).a(volumeSwitchListener);
                        } catch (RemoteException e) {
                            Log.e(TAG, "##SVC## unable to override volume rocker: " + e.getMessage());
                        }
                    } else {
                        Log.e(TAG, "##SVC## VolumeService still not available after delay - service may have failed to bind");
                    }
                }
            }, 500);
        } else {
            Log.d(TAG, "##SVC## VolumeService already available, setting override flag");
            // Both branches run the same three steps: set the override, start text to speech, then
            // attach volumeSwitchListener.
            volumeService.setOverride(true);
            // override volume button listener
            initTextToSpeech();
            q.a(MapView.getMapView()).a(volumeSwitchListener);
        }
    }

    /**
     * Parse Rally Point format licensing JSON data from license file
     *
     * @param fileContents The JSON string from the Rally Point license file
     * @return EngineLicensingData from the Rally Point license file, or null if parsing fails
     */
    private EngineLicensingData parseRallyPointLicense(String fileContents) {
        try {
            Log.d(TAG, "##LICENSE_FLOW_FILE## Parsing RallyPoint license format");

            EngineLicensingData licenseData = (EngineLicensingData) Utils.fromJson(fileContents,
                    EngineLicensingData.class);

            // A parse that yields no license key counts as a failure, just like an exception. Both
            // return null.
            if (licenseData != null && licenseData.hasKey()) {
                Log.d(TAG, "##LICENSE_FLOW_FILE## RallyPoint license parsed successfully");
                Log.d(TAG, "##LICENSE_FLOW_FILE## Has license key: " + licenseData.hasKey());
                Log.d(TAG, "##LICENSE_FLOW_FILE## Has feature set: " + licenseData.hasFeatureSet());
                return licenseData;
            } else {
                Log.w(TAG, "##LICENSE_FLOW_FILE## Failed to parse RallyPoint license or no license key");
                return null;
            }
        } catch (Exception e) {
            Log.e(TAG, "##LICENSE_FLOW_FILE## Exception parsing RallyPoint license: " + e.getMessage(), e);
            return null;
        }
    }

    /**
     * Handle activation of a tactical license using the activation URL.
     *
     * @param activationUrl The activation URL of the license
     * @param fileHash      The license file hash to store
     */
    private void activateLicense(String activationUrl, String fileHash) {
        try {
            Log.d(TAG, "##LICENSE_FLOW_FILE## Parsing activation URL: " + activationUrl);

            // Get device ID
            String deviceId = IceTakUtil.mapComponent.getDropDownReceiver().getDeviceId();

            // With no device ID, the URL and hash are only held in fields. Nothing is written to
            // preferences and no request is made.
            if (Utils.isEmptyString(deviceId)) {
                Log.w(TAG, "##LICENSE_FLOW_FILE## Device ID is empty - deferring activation until after login");
                // Store the activation info to process later after login with valid device ID
                this.pendingLicenseUrl = activationUrl;
                this.pendingLicenseHash = fileHash;
                Log.d(TAG, "##LICENSE_FLOW_FILE## Stored pending license URL for activation after login");
                return;
            }

            Uri activationUri = Uri.parse(activationUrl);
            // pick out the parts from the url that is needed to create the request
            String scheme = activationUri.getScheme();
            String host = activationUri.getAuthority();
            String path = activationUri.getPath();
            String featureBlockId = activationUri.getQueryParameter("licenseFeatureBlockId");

            // All four parts must be non-empty, or the import fails with a dialog.
            if (Utils.isEmptyString(scheme) || Utils.isEmptyString(host) ||
                    Utils.isEmptyString(path) || Utils.isEmptyString(featureBlockId)) {
                Log.e(TAG, "##LICENSE_FLOW_FILE## URL failed to parse or missing required parameters");
                IceTakUtil.showMessageDialog(
                        IceTakUtil.getString(com.galdetix.android.icet.plugin.R.string.license_import_failed),
                        "Invalid activation URL format");
                return;
            }

            Log.d(TAG, "##LICENSE_FLOW_FILE## Creating activation request for device: " + deviceId);
            TacticalLicenseActivationRequest activationRequest = new TacticalLicenseActivationRequest(
                    scheme, host, featureBlockId, deviceId, false);

            // store the file hash
            Globals.getSharedPreferencesEditor()
                    .putString(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH, fileHash)
                    .apply();

            Log.d(TAG, "##LICENSE_FLOW_FILE## Executing TacticalLicenseActivationTask");
            // start the activation request
            new ConnectivityListener(activationRequest, this).execute();
        } catch (Exception e) {
            Log.e(TAG, "##LICENSE_FLOW_FILE## Exception parsing activation URL: " + e.getMessage(), e);
            IceTakUtil.showMessageDialog(
                    IceTakUtil.getString(com.galdetix.android.icet.plugin.R.string.license_import_failed),
                    "Error parsing activation URL: " + e.getMessage());
        }
    }

    private void unselectOtherChannels(String selectedChannelId) {
        // Get the talk groups from the RecyclerView section
        List<IceTakTalkGroup> talkGroups = dropDownReceiver.getTalkGroups().getAdapter().getItems();

        // Every other channel that is still selected goes through onChannelClicked, the same path
        // as a channel tap. The channel with selectedChannelId is left as it is.
        for (IceTakTalkGroup channel : talkGroups) {
            // Check if this channel is not the one being selected and is currently selected
            if (!channel.getId().equals(selectedChannelId) && channel.isSelected()) {
                Log.d(TAG, "##Channel Select## unselecting channel " + channel.getName());
                onChannelClicked(channel);
            }
        }
    }

    private void attemptAutoLogin() {
        // The stored name must match a LoginType constant. Otherwise valueOf throws
        // IllegalArgumentException.
        LoginType loginType = LoginType.valueOf(
                Globals.getSharedPreferences().getString(PreferenceKeys.USER_LOGIN_TYPE, Constants.DEF_USER_LOGIN_TYPE));
        Log.d(TAG, "Saved login type is " + loginType.name());

        // The volume service is bound whether or not auto login runs.
        bindVolumeService();

        if (!Utils.isAutoLogin()) {
            Log.d(TAG, "autoLogin skipping " + loginType.name());
        } else {
            Log.d(TAG, "autoLogin running... " + loginType.name());
            View iceMapView = (View) IceTakUtil.mapView;
            // The login display is delayed by ALERT_DELAY_MS, which is 200 ms, on the map view.
            iceMapView.postDelayed(() -> broadcastDisplayLogin(), ALERT_DELAY_MS);
        }
    }

    private void onLicenseFileAdded(String url) {
        Log.d(TAG, "handleLicenseFileAdded: " + url);
        View iceMapView = (View) IceTakUtil.mapView;
        // Handling is moved onto the map view's message queue.
        iceMapView.post(() -> handleLicenseFileAdded(url));
    }


    private void onLicenseFileDeleted(String fileUri) {
        Log.d(TAG, "##LICENSE_FLOW_FILE## handleLicenseFileDeleted: " + fileUri);
        String licenseSource = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_SOURCE, null);
        // skip if there was a different source
        if (!Utils.isEmptyString(licenseSource) && licenseSource.equals("FILE")) {
            // deactivate any existing licenses
            IceTakUtil.mapComponent.getDropDownReceiver().deactivateLicenseWithCallback(() -> postStartupTask());
        }
    }

    private void onMissionFileAdded(String url) {
        Log.d(TAG, "##MISSION_FILE## handleMissionFileAdded: " + url);
        LoginType loginType = IceTakUtil.mapComponent.getChatManager().getLoginType();
        // A null login type is treated like tactical, so the import goes ahead.
        if (loginType != null && loginType != LoginType.TACTICAL) {
            Log.d(TAG, "##MISSION_FILE## Skipping mission file import \u2014 login type is " + loginType);
        } else if (backgroundExecutor == null || backgroundExecutor.isShutdown()) {
            Log.w(TAG, "##MISSION_FILE## Background service not available, skipping mission file import");
        } else {
            // Mission files are handled off the calling thread, on the background executor.
            backgroundExecutor.execute(() -> handleMissionFile(url));
        }
    }


    private void selectChannel(IceTakTalkGroup channel) {
        // Speak the channel name
        speakChannelName(channel.getName());
        onChannelClicked(channel);
    }
}
