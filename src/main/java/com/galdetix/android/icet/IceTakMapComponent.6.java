package com.galdetix.android.icet;
import android.content.Intent;
import android.os.FileObserver;
import android.os.Handler;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;
import talvator.icetak.ActivationManager;
import talvator.icetak.ConnectivityListener;
import talvator.icetak.ContactManager;
import talvator.icetak.EngageEngineClient;
import talvator.icetak.HardwareRepository;
import talvator.icetak.RemoteService2;
import com.galdetix.android.dropdown.DropDownMapComponent;
import com.galdetix.android.icet.data.EngageUtils;
import com.galdetix.android.icet.data.IceTakJsonImporter;
import com.galdetix.android.icet.data.IceTakPreferenceKeys;
import com.galdetix.android.icet.data.IceTakRallyPointCertStoreImporter;
import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.galdetix.android.icet.data.license.EngineFeatureSet;
import com.galdetix.android.icet.data.license.EngineLicensingData;
import com.galdetix.android.icet.data.license.tactical.TacticalEngineLicensing;
import com.galdetix.android.icet.data.license.tactical.TacticalLicenseActivationRequest;
import com.galdetix.android.icet.data.room.IceTakMission;
import com.galdetix.android.icet.data.room.IceTakRepository;
import com.galdetix.android.icet.view.IceTakQRUtils;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineBlobPayload;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.data.engine.EngineLicenseDescriptor;
import com.obbelix.ice.core.hwintegration.AudioDevice;
import com.obbelix.ice.core.hwintegration.interfaces.IAudioDeviceListener;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;
import com.obbelix.ice.core.listener.IAssetChangeListener;
import com.obbelix.ice.core.listener.IDeviceListener;
import com.obbelix.ice.core.listener.INotificationListener;
import com.obbelix.ice.core.task.LicenseActivationTask;
import com.obbelix.ice.core.types.GroupType;
import com.obbelix.ice.core.util.SelectionFinder;
import com.obbelix.ice.core.util.Utils;
import com.rallytac.engage.engine.Engine;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class IceTakMapComponent extends DropDownMapComponent
    implements IDeviceListener, IHardwareButtonListener, IAssetChangeListener,
    INotificationListener, TextToSpeech.OnInitListener,
    ConnectivityListener.ActivationCallback,
    LicenseActivationTask.ITaskCompletionNotification {

    public static ExecutorService backgroundExecutor;
    public static final String LOG_TAG = "IceTakMapComponent";
    private static final long ALERT_DELAY_MS = 200;
    public static final String PREFERENCES_NAME = "icetPreference";

    private ContactManager preferences;
    private HardwareRepository bleDeviceViewModel = null;
    private ActivationManager deviceManager;
    private TextToSpeech textToSpeech;
    private EngageEngineClient controller;
    private IceTakRallyPointCertStoreImporter rallyPointCertStoreImporter;
    private IceTakDropDownReceiver dropDownReceiver;
    private Handler backgroundHandler;

    private FileObserver fileObserver;
    private boolean bluetoothEnabled = false;
    private boolean destroyed = false;
    private boolean audioEnabled = false;
    private AudioDevice audioDevice = AudioDevice.SPEAKERPHONE;

    // Track license activation state and pending license
    private boolean activationPending = false;
    private boolean licenseReplacementInProgress = false;

    private EngineFeatureSet currentFeatureSet = null;
    private String currentLicenseString = null;


    private void checkMissionFilesOnStartup() {
        Log.d(LOG_TAG, "##MISSION_FILE## Checking for pre-existing .ice mission files on startup");

        File dir = new File(IceTakUtil.dataDir);
        if (!dir.exists() || !dir.isDirectory()) {
            Log.d(LOG_TAG, "##MISSION_FILE## icet directory not found");
            return;
        }

        // listFiles returns null on an I/O error. That is treated like an empty directory, which
        // also removes the stored imported-mission ID.
        File[] iceFiles = dir.listFiles((directory, name) -> IceTakMapComponent.isIceFile(directory, name));
        if (iceFiles == null || iceFiles.length == 0) {
            Log.d(LOG_TAG, "##MISSION_FILE## No .ice mission files found on startup");
            // Clean up any leftover imported mission file ID since no files exist
            try {
                String missionId = IceTakUtil.preferences.getString(IceTakPreferenceKeys.PREF_IMPORTED_MISSION_FILE_ID, null);
                    if (!Utils.isEmptyString(missionId)) {
                        Log.d(LOG_TAG, "##MISSION_FILE## Removing imported mission id since mission file no longer exist in directory");
                        IceTakUtil.preferences.edit().remove(IceTakPreferenceKeys.PREF_IMPORTED_MISSION_FILE_ID).apply();
                    }

            } catch (Exception ex){
                Log.d(LOG_TAG, "##MISSION_FILE## Unable to clean up Imported mission file Id: " + ex.getMessage());
            }

            return;
        }

        // Only the first match is used. listFiles guarantees no order, so with several .ice files
        // it is not defined which one is imported.
        Log.d(LOG_TAG, "##MISSION_FILE## Found " + iceFiles.length + " .ice file(s) on startup, using: " + iceFiles[0].getName());
        // Use only the first file found
        onMissionFileAdded(iceFiles[0].getName());
    }

    /**
     * Posting to the map view defers the license-file check until the view's queue runs it.
     */
    private static void postStartupTask() {
        ((View) IceTakUtil.mapView).post(() -> {
            // Check whether the license file was deleted
            IceTakMapComponent.handleLicenseFileDeleted();

        });
    }

    /**
     * The ID is stored only on success. A failed import keeps whatever ID was stored before.
     */
    private static void importMissionFile(File file, String path) {
        final String missionId = IceTakJsonImporter.importMissionFileNonInteractive(file);
        if (missionId != null) {
            Log.d(LOG_TAG, "##MISSION_FILE## Successfully imported mission: " + missionId);
            // Store the imported mission file ID
            IceTakUtil.preferences.edit()
                .putString(IceTakPreferenceKeys.PREF_IMPORTED_MISSION_FILE_ID, missionId)
                .apply();
        } else {
            Log.w(LOG_TAG, "##MISSION_FILE## Failed to import mission file: " + path);
        }
    }

    private  void clearLicense() {
        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Clearing license from file-based deactivation");

        // Remember whether a feature set was stored before clearing
        boolean needsConnectionRefresh = !Utils.isEmptyString(Globals.getSharedPreferences().getString(PreferenceKeys.USER_FEATURESET, ""));

        Globals.getSharedPreferencesEditor()
                .remove(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH)
                .putString(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID, "")
                .putString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, "{ENTITLEMENT-KEY-PLACEHOLDER}")
                .putString(PreferenceKeys.USER_LICENSING_KEY, "")
                .putString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, "")
                .putString(PreferenceKeys.USER_FEATURESET, "")
                .remove(PreferenceKeys.USER_LICENSING_ACTIVATION_TACTICAL_REQUEST)
                .remove(PreferenceKeys.USER_LICENSING_ACTIVATION_SERVER)
                .remove(PreferenceKeys.USER_LICENSING_ACTIVATION_FEATURE_BLOCK_ID)
                .remove(PreferenceKeys.USER_LICENSING_SOURCE)
                .remove(PreferenceKeys.USER_LICENSING_EXPIRY_DATE)
                .apply();

        try {
            // The engine gets the same entitlement value just written to preferences, with empty
            // other fields. Errors are only logged, so the dialog at the end is still shown.
            if (IceTakUtil.getEngineConfig() != null) {
                IceTakUtil.getEngineConfig().submitReport("{ENTITLEMENT-KEY-PLACEHOLDER}", "", "", "");
            }
        } catch (Exception ex) {
            Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## Error clearing license from engine: " + ex.getMessage());
        }

        // Update the configuration and restart the engine if a feature set was stored before clearing
        if (needsConnectionRefresh) {

            ActiveConfiguration cfg = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
            if (cfg != null) {
                cfg.updateConfiguration();
                IceTakUtil.mapComponent.getEngineController().restartEngine();
            }
        }

        IceTakUtil.showMessageDialog("License Cleared", "License has been deactivated and cleared.");
    }

    private static void handleMissionFile(String fileName) {
        try {
            File file = new File(IceTakUtil.dataDir, fileName);
            if (!file.exists()) {
                Log.w(LOG_TAG, "##MISSION_FILE## File does not exist: " + file.getAbsolutePath());
                return;
            }

            final String contents = FileSystemUtils.copyStreamToString(file);
            if (contents == null || contents.trim().isEmpty()) {
                Log.w(LOG_TAG, "##MISSION_FILE## File is empty: " + fileName);
                return;
            }

            // Parse mission ID and JSON so we can compare against what was already imported
            String missionId = null;
            String missionJson = null;

            // Plain JSON is parsed directly. Anything else goes through the encoded-mission path
            // with an empty second argument, and a failure there only logs and leaves missionId
            // null.
            if (Utils.validateJsonContents(contents)) {
                try {
                    ActiveConfiguration config = new ActiveConfiguration(contents);
                    missionId = config.getMissionId();
                    missionJson = Utils.toJson(config.getMission());
                } catch (Exception ex) {
                    Log.w(LOG_TAG, "##MISSION_FILE## Failed to parse plain JSON for dedup", ex);
                }
            } else {
                try {
                    ActiveConfiguration config = IceTakQRUtils.processImportedMission(contents, "");
                    if (config != null) {
                        missionId = config.getMissionId();
                        missionJson = Utils.toJson(config.getMission());
                    }
                } catch (Exception ex) {
                    Log.w(LOG_TAG, "##MISSION_FILE## Encoded file requires password or is invalid", ex);
                }
            }

            // Both values are needed for the comparison below. A file that yields either as null
            // is skipped and the stored ID is left as it was.
            if (missionId == null) {
                Log.w(LOG_TAG, "##MISSION_FILE## Could not extract mission ID from file: " + fileName);
                return;
            }

            if (missionJson == null) {
                Log.w(LOG_TAG, "##MISSION_FILE## Could not extract mission json from file: " + fileName);
                return;
            }

            // If this mission was previously imported, only re-import if the mission
            // changed or the DB entry was deleted
            final String storedId = IceTakUtil.preferences.getString(
                IceTakPreferenceKeys.PREF_IMPORTED_MISSION_FILE_ID, null);
            boolean performUpdate = false;

            // Dedup against the last imported ID. If the mission JSON matches the stored DB row,
            // the method returns early. If it differs, performUpdate is set so the DB check below
            // cannot skip it. If the row is gone, performUpdate stays false, the DB check below
            // finds nothing, and the file is imported again.
            if (missionId.equals(storedId)) {
                IceTakMission dbMission = new IceTakRepository().getMission(missionId);
                if (dbMission != null) {
                    // Compare to see if contents have changed
                    if (missionJson.equals(dbMission.getJson())) {
                        Log.d(LOG_TAG, "##MISSION_FILE## Mission already imported and exists in DB, skipping: " + missionId);
                        return;
                    }
                    Log.d(LOG_TAG, "##MISSION_FILE## Mission has changed, will perform update");
                    performUpdate = true;

                }
                Log.d(LOG_TAG, "##MISSION_FILE## Mission was previously imported but deleted from DB, re-importing: " + missionId);
            } 

            // Mission already in DB and no update needed - only store the ID
            if (new IceTakRepository().getMission(missionId) != null && performUpdate == false) {
                Log.d(LOG_TAG, "##MISSION_FILE## Mission already exists in DB, storing pref and skipping: " + missionId);
                IceTakUtil.preferences.edit()
                    .putString(IceTakPreferenceKeys.PREF_IMPORTED_MISSION_FILE_ID, missionId)
                    .apply();
                return;
            }

            ((View) IceTakUtil.mapView).post(() -> importMissionFile(file, fileName));

        } catch (Exception ex) {
            Log.w(LOG_TAG, "##MISSION_FILE## Error handling mission file: " + fileName, ex);
        }
    }


    private SelectionFinder selectionFinder;
    
    // Constant for channel selection changes
    public static final String ACTION_CHANNEL_SELECTION_CHANGED = "com.galdetix.android.icet.CHANNEL_SELECTION_CHANGED";

    /**
     * Cycle to the next or previous channel from the adapter's full list,
     * skipping disconnected channels.
     * @param direction -1 for previous channel, any other value for next channel
     * @return true if channel selection happened, false otherwise
     */
    private boolean cycleChannelFromAdapter(int direction) {
        if (dropDownReceiver == null || dropDownReceiver.getTalkGroups() == null || 
            dropDownReceiver.getTalkGroups().getAdapter() == null) {
            Log.w(LOG_TAG, "##HW## cycleChannelFromAdapter: Cannot cycle channels - UI components not ready");
            return false;
        }

        // Only consider connected channels to avoid accidentally selecting disconnected ones
        List<IceTakTalkGroup> channels = dropDownReceiver.getTalkGroups().getAdapter().getTalkGroupList(true).stream()
                .filter(new Predicate<IceTakTalkGroup>() {
                    
                    @Override
                    public boolean test(IceTakTalkGroup t) {
                        return t.isConnected();
                    }
                })
                .collect(Collectors.toList());
        int arraySize = channels.size();
        // With no connected channel, the engine's selection is cleared to null and the press is
        // reported as not handled.
        if (arraySize == 0) {
            Log.w(LOG_TAG, "##HW## cycleChannelFromAdapter: No connected channels available");
            IceTakUtil.engine.setSelectedChannel(null);
            return false;
        }

        // A new finder on every call, so selected indices are recomputed from the current filtered
        // list rather than carried over from the last press.
        selectionFinder = new SelectionFinder();

        // Figure out which items are selected
        selectionFinder.findSelectedIndices(channels);

        // direction -1 moves to the previous channel, any other value to the next. A null result
        // clears the engine's selection.
        IceTakTalkGroup next = findAdjacentChannel(direction, arraySize, channels);

        if (next == null) {
            IceTakUtil.engine.setSelectedChannel(null);
            return false;
        }

        if (!next.isConnected()) {
            Log.w(LOG_TAG, "##HW## cycleChannelFromAdapter: Selected channel is not connected");
            return false;
        }

        Log.d(LOG_TAG, "##HW## cycleChannelFromAdapter: selecting channel " + next.getName() + " (direction: " + (direction == -1 ? "PREV" : "NEXT") + ")");

        // Stop any ongoing TX before switching channels
        List<IceTakTalkGroup> activeChannels = getEngineController().getActiveTalkGroups();
        // Only the first transmitting group is handled. TX is ended both through EngageUtils and
        // the remote service, then the loop stops.
        if (!FileSystemUtils.isEmpty(activeChannels)) {
            for (IceTakTalkGroup activeChannel : activeChannels) {
                if (activeChannel.getGroup().isTxing()) {
                    Log.d(LOG_TAG, "##HW## cycleChannelFromAdapter: stopping active TX before channel change");
                    EngageUtils.endTx();
                    getEngineController().getRemoteService().endTransmit();
                    break;
                }
            }
        }

        // Other channels are unselected before the new one is selected, so a hardware cycle leaves
        // a single selected channel.
        unselectOtherChannels(next.getId());
        selectChannel(next);

        // Notify listeners of the channel selection change
        Intent intent = new Intent(ACTION_CHANNEL_SELECTION_CHANGED);
        
        // Broadcast only after the selection has changed, so listeners see the new channel.
        AtakBroadcast.a().a(intent);
        
        return true;
    }

    private static void dispatchAlert(INotificationListener listener, EngineBlobPayload payload) {
        listener.onAlertReceived(payload);
    }

    /**
     * Handle the result of tactical license activation (from URL)
     */
    private void onLicenseActivationResult(int httpCode, String resultString,
                                           TacticalLicenseActivationRequest request,
                                           TacticalEngineLicensing license) {
        // Any status other than 200 counts as failure. Both flags are reset on every exit path, so
        // neither stays set once a result has arrived.
        if (httpCode != 200) {
            Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## License activation failed: HTTP " + httpCode + ", message: " + resultString);
            activationPending = false;
            licenseReplacementInProgress = false;
            IceTakUtil.showMessageDialog(IceTakUtil.getString(com.galdetix.android.icet.plugin.R.string.license_import_failed), "License activation failed: " + resultString);
            return;
        }

        if (request == null || license == null) {
            Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## License activation failed: null request or license");
            activationPending = false;
            licenseReplacementInProgress = false;
            IceTakUtil.showMessageDialog(IceTakUtil.getString(com.galdetix.android.icet.plugin.R.string.license_import_failed), "License activation failed: Invalid response");
            return;
        }

		// A successful deactivation comes through the same callback and ends in clearLicense
		// without storing any license details.
		if (request.isDeactivate()) {
			Log.i(LOG_TAG, "##LICENSE_FLOW_FILE## License DEACTIVATION completed successfully");
			activationPending = false;
			licenseReplacementInProgress = false;
			clearLicense();
			return;
		}

        Log.i(LOG_TAG, "##LICENSE_FLOW_FILE## License ACTIVATION completed successfully from URL");
        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Processing tactical license activation result");

        // Extract featureSet from the tactical license as an EngineFeatureSet
        EngineFeatureSet pendingFeatureSet = null;
        // The feature set is written or removed before the license details. A license without one
        // therefore removes any value left from a previous license.
        if (license.hasFeatureSet() && license.getFeatureSet() != null) {
            pendingFeatureSet = license.getFeatureSet().getEngineFeatureSet();
            String featureSetStr = Utils.toJson(pendingFeatureSet);
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Extracted featureSet from activated license: " + pendingFeatureSet.toString());
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Saving featureSet to preferences: " + featureSetStr);
            Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_FEATURESET, featureSetStr).apply();
        } else {
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## No featureSet in activated license");
            Globals.getSharedPreferencesEditor().remove(PreferenceKeys.USER_FEATURESET).apply();
        }

        // Save activated license to preferences
        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Saving activated license details to preferences with source=FILE");
        // Source is recorded as "FILE". The activation server is stored as scheme, then "://",
        // then the request's authority.
        Globals.getSharedPreferencesEditor()
                .putString(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID, "{MANUFACTURER-ID-PLACEHOLDER}")
                .putString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, license.getEntitlementKey())
                .putString(PreferenceKeys.USER_LICENSING_KEY, license.getLicenseKey())
                .putString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, license.getActivationCode())
                .putString(PreferenceKeys.USER_LICENSING_ACTIVATION_TACTICAL_REQUEST, Utils.toJson(request))
                .putString(PreferenceKeys.USER_LICENSING_ACTIVATION_SERVER, request.getScheme() + "://" + request.getServerAuthority())
                .putString(PreferenceKeys.USER_LICENSING_ACTIVATION_FEATURE_BLOCK_ID, request.getLicenseFeatureBlockId())
                .putString(PreferenceKeys.USER_LICENSING_SOURCE, "FILE")
                .apply();

		Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Activating license from server response");
		// Final effective featureSet value to use for activation
		final EngineFeatureSet finalFeatureSet = pendingFeatureSet;

		// Activate the license using the license and featureSet
		activateLicenseFromFile(license, finalFeatureSet);

		// Broadcast license updated intent for other listeners
		Log.d(LOG_TAG, "##LICENSE_FALLBACK## Sending LICENSE_UPDATED broadcast");
		// Sent after all preference edits in this method, so receivers reading preferences see the
		// new license values.
		Intent licenseUpdatedIntent = new Intent("com.galdetix.android.icet.LICENSE_UPDATED");
		AtakBroadcast.a().a(licenseUpdatedIntent);
    }

    /**
     * Check if license requires activation
     */
    private boolean requiresActivation(EngineLicensingData licensingData, String licenseKey,
                                       String entitlementKey) {
        // The license key is logged as "***", or as "" when empty, so the key itself never reaches
        // the log.
        String entitlementKeyString = "[entitlementKey = " + entitlementKey
                + ", licenseKey = " + (Utils.isEmptyString(licenseKey) ? "" : "***")
                + ", manufacturerId = ]";
        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Checking if license requires activation: " + entitlementKeyString);

         RemoteService2 service = null;
        try {
           service = Globals.getIceApplication().getService();
        } catch (Exception ex) {
            Log.w(LOG_TAG, "##LICENSE_FLOW_FILE## Service not available: " + ex.getMessage());
        }
        
        // Only a descriptor with status ok returns false. A missing service, an exception from the
        // call or from parsing, or any other status all mean activation is required.
        if (service != null) {
            EngineLicenseDescriptor op;
            try {
                String response = service.getLicenseDescriptor(entitlementKey, licenseKey
                        , "", "");
                op = Utils.fromJson(response, EngineLicenseDescriptor.class);
                // A descriptor without a device ID is filled in from the drop-down receiver.
                if (FileSystemUtils.isEmpty(op.getDeviceId())) {
                    op.setDeviceId(dropDownReceiver.getDeviceId());
                }

            } catch (Exception ex)
            {
                Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## Exception checking license: " + Utils.getExceptionMessage(ex));
                return true;
            }

            if (op.getStatus() == Engine.LicensingStatusCode.ok)
            {
                Log.i(LOG_TAG, "##LICENSE_FLOW_FILE## License does not require activation");
                return false;
            }
            else
            {
                Log.i(LOG_TAG, "##LICENSE_FLOW_FILE## License requires activation (status: " + op.getStatus() + ")");
                return true;
            }
        }

        Log.w(LOG_TAG, "##LICENSE_FLOW_FILE## Service is null - assuming activation required");
        return true;
    }



    static HardwareRepository getLicenseEngineFor(IceTakMapComponent instance) {
        return instance.bleDeviceViewModel;
    }

    static AudioDevice getAudioDeviceFor(IceTakMapComponent instance) {
        return instance.audioDevice;
    }

    static boolean isReadyFor(IceTakMapComponent instance) {
        return instance.destroyed;
    }

    static IceTakRallyPointCertStoreImporter getRallyPointCertStoreImporter(IceTakMapComponent instance) {
        return instance.rallyPointCertStoreImporter;
    }


    /**
     * Handles click events on the channel list.
     */
    private void onChannelClicked(IceTakTalkGroup channel) {

        // A null or disconnected channel stops here with a toast, and its selection state is not
        // changed.
        if (null == channel) {
            Log.w(LOG_TAG, "onItemClick channel empty");
            Toast.makeText(((View) IceTakUtil.mapView).getContext(), "Failed to find channel..", Toast.LENGTH_SHORT).show();
            return;
        }
        
        if (!channel.isConnected()) {
            Log.w(LOG_TAG, "onItemClick channel disconnected");
            Toast.makeText(((View) IceTakUtil.mapView).getContext(), "Channel disconnected..", Toast.LENGTH_SHORT).show();
            return;
        }

        Log.d(LOG_TAG, "touch: onItemClick: " + channel.getGroup().getName());

        // Toggle selection
        channel.setSelected(!channel.isSelected());

        IceTakUtil.mapComponent.getDropDownReceiver().getChannelListener().channelSelect(channel.getGroup());

    }
    

    
    /**
     * Shows messages received from the remote service as toasts after a short delay
     */
    private ChannelStatusListener channelStatusListener = new ChannelStatusListener.ChannelStatusAdapter() {
        @Override
        public void onShowToast(String msg, int toastType) throws RemoteException {
            ((View) MapView.getMapView()).postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            IceTakUtil.showToastWithDuration(msg, toastType);
                        }
                    }, 1000);
        }
    };

    static ContactManager getTalkGroupBridge(IceTakMapComponent instance) {
        return instance.preferences;
    }
    static IceTakDropDownReceiver getDropDownReceiver(IceTakMapComponent instance) {
        return instance.dropDownReceiver;
    }
    static EngageEngineClient getController(IceTakMapComponent instance) {
        return instance.controller;
    }
    static Handler getHandler(IceTakMapComponent instance) {
        return instance.backgroundHandler;
    }
    private EngineGroup findPresenceGroup(ActiveConfiguration configuration) {
        if (configuration != null) {
            for (EngineGroup group : configuration.getMissionGroups()) {
                // Group types are compared by ordinal. The first presence group wins, and null is
                // returned for a null configuration or when none exists.
                if (group.getType() == GroupType.gtPresence.ordinal()) {
                    return group;
                }
            }
        }
        return null;
    }
    public HardwareRepository getLicenseEngine() {
        return bleDeviceViewModel;
    }

    private IAudioDeviceListener audioDeviceListener = new IAudioDeviceListener() {
        @Override
        public void onAudioDeviceSelected(AudioDevice audioDevice) {
            // Keeps the latest choice for getAudioDeviceFor. Until the first callback it stays
            // SPEAKERPHONE.
            IceTakMapComponent.this.audioDevice = audioDevice;
        }

    };

}
