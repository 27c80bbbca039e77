package com.galdetix.android.icet;
import android.content.Intent;
import android.os.FileObserver;
import android.speech.tts.TextToSpeech;
import android.view.View;
import talvator.icetak.ActivationManager;
import talvator.icetak.ConnectivityListener;
import talvator.icetak.RemoteService2;
import com.galdetix.android.dropdown.DropDownMapComponent;
import com.galdetix.android.icet.data.IceTakJsonImporter;
import com.galdetix.android.icet.data.license.EngineFeatureSet;
import com.galdetix.android.icet.data.license.EngineLicensingData;
import com.galdetix.android.icet.data.license.tactical.TacticalEngineLicensing;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineLicenseDescriptor;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;
import com.obbelix.ice.core.listener.IAssetChangeListener;
import com.obbelix.ice.core.listener.IDeviceListener;
import com.obbelix.ice.core.listener.INotificationListener;
import com.obbelix.ice.core.task.LicenseActivationTask;
import com.obbelix.ice.core.util.Utils;
import com.rallytac.engage.engine.Engine;

import java.io.File;
import java.util.Base64;
import java.util.HashSet;

/**
 * Map component that watches the plugin data directory for license files and routes each one into
 * activation, direct engine update or clearing. It also handles device, hardware-button, asset,
 * notification, text-to-speech and activation callbacks.
 */
public class IceTakMapComponent extends DropDownMapComponent implements IDeviceListener, IHardwareButtonListener,
        IAssetChangeListener, INotificationListener, TextToSpeech.OnInitListener, ConnectivityListener.ActivationCallback,
        LicenseActivationTask.ITaskCompletionNotification {
    public static final String LOG_TAG = "IceTakMapComponent";

    private IceTakJsonImporter jsonImporter;

    private ActivationManager deviceManager;
    private FileObserver fileObserver;

    private HashSet<INotificationListener> notificationListeners = new HashSet<>();

    private boolean audioEnabled = false;
    private boolean licenseReplacementInProgress = false; // True while a file-based license is being replaced (blocks automatic activation and fallback)
    private boolean activationInProgress = false;
    private EngineFeatureSet pendingFeatureSet = null;

    /**
     * Called when a new license file is added to the data directory
     */
    private void handleLicenseFileAdded(String fileName) {
        // The branches are tried in a fixed order. The first one that matches returns. The order
        // is: empty file, same as stored, active non-file license, activation URL, content
        // containing the licensing key, then the Enterprise JSON format. Any exception that
        // escapes ends in the "license import failed" dialog.
        try {
            // Read the file contents
            File licenseFile = new File(IceTakUtil.dataDir, fileName);
            String newFileContents = FileSystemUtils.copyStreamToString(licenseFile);

            if (newFileContents == null || newFileContents.trim().isEmpty()) {
                Log.w(LOG_TAG, "New license file is empty or unreadable");
                return;
            }

            // Despite the "hash" naming, this value is the Base64 encoding of the untrimmed file
            // text, not a digest. A file of 3 bytes becomes 4 characters. It is what gets stored
            // as TACTICAL_LICENSE_FILE_HASH.
            byte[] newEncodedBytes = Base64.getEncoder().encode(newFileContents.getBytes());
            String newFileHash = new String(newEncodedBytes);

            // Compare with previously stored license file content
            String previousFileHash = getStoredLicenseHash();

            // If previousFileHash is set and equal to the new contents, there is nothing to do.
            if (previousFileHash != null && previousFileHash.equals(newFileContents)) {
                Log.d(LOG_TAG, "License file matches stored hash - no action needed");
                return;
            }

            // Don't overwrite an already-active license (USER_LICENSING_KEY is set AND source is
            // not FILE).
            // File-sourced licenses (USER_LICENSING_SOURCE=FILE) may always be replaced.
            String licensingSource = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_SOURCE, null);
            // An empty string counts the same as a missing key. A license cleared by the delete
            // handler, which writes "", therefore does not block a new file.
            boolean hasActiveLicense = !Utils.isEmptyString(
                    Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_KEY, null));

            // The block applies only when a key exists and a source is recorded as something other
            // than FILE. A key with no recorded source falls through and is replaced.
            if (hasActiveLicense && licensingSource != null && !"FILE".equals(licensingSource)) {
                // Active non-file license - inform the user but do not overwrite.
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Active " + licensingSource + " license detected - " +
                        "skipping file activation to prevent orphaned license");
                ((View) IceTakUtil.mapView).post(() -> showLicenseAlreadyActive(licensingSource));
                return;
            }

            // Hashes are different - this is a new license file
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## New license file detected - proceeding with activation");

            // Check if the file contains an activation URL - if so, trigger activation
            String trimmedContents = newFileContents.trim();
            if (isLicenseActivationUrl(trimmedContents)) {
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## File contains activation URL - triggering server activation");

                // If there's already a previous license, deactivate it first before activating the new one
                if (previousFileHash != null) {
                    Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Deactivating old license before URL-based activation");

                    // Set flag to block automatic activation and fallback activation
                    licenseReplacementInProgress = true;
                    Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Set isFileBasedLicenseReplacementInProgress=true to block automatic activation and fallback");

                    IceTakUtil.mapComponent.getDropDownReceiver().deactivateLicense();

                    final String fileContentsForActivation = newFileContents;
                    final String hashForActivation = newFileHash;

                    // Wait for service to restart after deactivation, then continue with URL activation
                    ((View) IceTakUtil.mapView).postDelayed(() -> proceedWithUrlActivation(fileContentsForActivation, hashForActivation), 2000);
                } else {
                    // No previous license, activate immediately
                    activateLicense(trimmedContents, newFileHash);
                }
                return;
            }

            // Try to parse as RallyPoint format first (contains "licensing" key)
            if (newFileContents.contains(Constants.LICENSING)) {
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Detected RallyPoint format license (contains 'licensing' key)");

                // Parse RallyPoint format
                EngineLicensingData rallyPointLicense = parseRallyPointLicense(newFileContents);
                if (rallyPointLicense == null) {
                    Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## Failed to parse RallyPoint license file");
                    IceTakUtil.showMessageDialog(
                            IceTakUtil.getString(com.galdetix.android.icet.plugin.R.string.license_import_failed),
                            "Failed to parse RallyPoint license file");
                    return;
                }

                // Extract license key and featureSet
                String rallyPointLicenseKey = rallyPointLicense.getLicensing().getKey();
                // Either value may be null. The key is written to preferences even when null, and
                // the feature set null case is handled below.
                EngineFeatureSet rallyPointFeatureSet = rallyPointLicense.getFeatureset();

                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## RallyPoint license key extracted: " + (rallyPointLicenseKey != null ? "present" : "null"));
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## RallyPoint featureSet: " + (rallyPointFeatureSet != null ? "present" : "null"));

                // Save the RallyPoint license details
                Globals.getSharedPreferencesEditor()
                    .putString(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID, "")
                    .putString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, "ENTITLEMENT_KEY_PLACEHOLDER")
                    .putString(PreferenceKeys.USER_LICENSING_KEY, rallyPointLicenseKey)
                    .apply();

                // Save featureSet if present
                if (rallyPointFeatureSet != null) {
                    String featureSetJson = Utils.toJson(rallyPointFeatureSet);
                    Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Saving RallyPoint featureSet: " + featureSetJson);
                    Globals.getSharedPreferencesEditor()
                        .putString(PreferenceKeys.USER_FEATURESET, featureSetJson)
                        .apply();
                } else {
                    // Clear any previous featureSet from file
                    Globals.getSharedPreferencesEditor()
                        .remove(PreferenceKeys.USER_FEATURESET)
                        .apply();
                }

                // Check if activation is required
                boolean requiresActivation = requiresActivation(
                    rallyPointLicense,
                    rallyPointLicenseKey,
                    "ENTITLEMENT_KEY_PLACEHOLDER"
                );

                if (requiresActivation) {
                    Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## RallyPoint license requires activation");

                    // Check if hash has changed (replacing existing license)
                    if (previousFileHash != null) {
                        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Deactivating old license before activating RallyPoint license");

                        // Set flag to indicate license is being replaced
                        licenseReplacementInProgress = true;

                        // Deactivate old license first
                        IceTakUtil.mapComponent.getDropDownReceiver().deactivateLicense();

                        // Wait for service to restart after deactivation, then continue with activation
                        final String rallyPointLicenseKeyFinal = rallyPointLicenseKey;
                        final EngineFeatureSet rallyPointFeatureSetFinal = rallyPointFeatureSet;
                        final String fileHashFinal = newFileHash;

                        ((View) IceTakUtil.mapView).postDelayed(() -> proceedWithRallyPointActivation(rallyPointLicenseKeyFinal, rallyPointFeatureSetFinal, fileHashFinal), 2000);
                    } else {
                        // No previous license, activate immediately
                        activateRallyPointLicenseFromFile(rallyPointLicenseKey, rallyPointFeatureSet, newFileHash);
                    }
                } else {
                    // No activation needed, just update the engine with the new license
                    Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## RallyPoint license does NOT require activation");

                    // Mark as FILE-based license (no activation needed)
                    // Set source and remove any old activation request
                    Globals.getSharedPreferencesEditor()
                        .putString(PreferenceKeys.USER_LICENSING_SOURCE, "FILE")
                        .putString(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH, newFileHash)
                        .remove(PreferenceKeys.USER_LICENSING_ACTIVATION_TACTICAL_REQUEST)
                        .apply();

                    // Directly update the engine with the new license
                    // Wrap in try-catch to handle an unavailable service gracefully
                    RemoteService2 rallyPointService = null;
                    // getEngineConfig may throw while the service is down. The exception is caught
                    // here, so a null service falls to the "applied on engine start" branch
                    // instead of the error dialog.
                    try {
                        rallyPointService = IceTakUtil.getEngineConfig();
                    } catch (Exception e) {
                        Log.w(LOG_TAG, "##LICENSE_FLOW_FILE## Service not available: " + e.getMessage());
                    }

                    try {
                        if (rallyPointService != null) {
                            // Get license descriptor to extract expiry date
                            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Querying engine for license descriptor to get expiry date");
                            // resolveAddress is used only to read the descriptor for the expiry.
                            // The expiry is written only when the status is ok. On any other
                            // status the previously stored expiry is left untouched.
                            String descriptor = rallyPointService.resolveAddress(
                                "ENTITLEMENT_KEY_PLACEHOLDER",
                                rallyPointLicenseKey,
                                "",
                                ""
                            );

                            // Parse the descriptor to get the expiry date
                            EngineLicenseDescriptor licenseDescriptor =
                                Utils.fromJson(descriptor, EngineLicenseDescriptor.class);

                            if (licenseDescriptor != null && licenseDescriptor.getStatus() == Engine.LicensingStatusCode.ok) {
                                long expiryDate = licenseDescriptor.getExpires();
                                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Saving license expiry date to preferences: " + expiryDate);

                                Globals.getSharedPreferencesEditor()
                                    .putLong(PreferenceKeys.USER_LICENSING_EXPIRY_DATE, expiryDate)
                                    .apply();
                            } else {
                                Log.w(LOG_TAG, "##LICENSE_FLOW_FILE## License descriptor not valid or null: " +
                                    (licenseDescriptor != null ? licenseDescriptor.getStatus().name() : "null"));
                            }

                            // Only a result of 0 shows the success dialog. Any other code is just
                            // logged, yet the path still goes on to the broadcast.
                            int result = rallyPointService.submitReport(
                                "ENTITLEMENT_KEY_PLACEHOLDER",
                                rallyPointLicenseKey,
                                "",
                                ""
                            );
                            if (result == 0) {
                                IceTakUtil.showMessageDialog(
                                        "License Activated",
                                        "RallyPoint license file has been activated successfully (no activation required).");
                            } else {
                                Log.w(LOG_TAG, "##LICENSE_FLOW_FILE## engageUpdateLicense returned: " + result);
                            }
                        } else {
                            Log.i(LOG_TAG, "##LICENSE_FLOW_FILE## Engine not ready - license saved and will be applied on engine start");
                        }

                        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Broadcasting LICENSE_UPDATED to refresh UI (no activation required)");
                        // LICENSE_UPDATED is sent on both the normal path and the exception path,
                        // so the UI refreshes even when the engine update failed.
                        AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.LICENSE_UPDATED"));
                    } catch (Exception e) {
                        Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## Exception updating engine: " + e.getMessage(), e);
                        IceTakUtil.showMessageDialog(
                                "License Saved",
                                "License saved but error updating engine: " + e.getMessage() + ". License will be applied on restart.");

                        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Broadcasting LICENSE_UPDATED to refresh UI after error");
                        AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.LICENSE_UPDATED"));
                    }
                }

                return;
            }

            // Not RallyPoint format - try Enterprise format (TacticalEngineLicensing)
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Parsing license file as TacticalEngineLicensing (Enterprise/ICE Server format)");
            TacticalEngineLicensing newLicense;
            try {
                // A parse failure and a null result both end in the import-failed dialog. Nothing
                // has been written for this format yet at that point, although the stored feature
                // set is not touched either.
                newLicense = Utils.fromJson(newFileContents, TacticalEngineLicensing.class);
            } catch (Exception e) {
                Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## Exception parsing license file: " + e.getMessage());
                IceTakUtil.showMessageDialog(
                        IceTakUtil.getString(com.galdetix.android.icet.plugin.R.string.license_import_failed),
                        "Error parsing license file: " + e.getMessage());
                return;
            }

            if (newLicense == null) {
                Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## Failed to parse license file");
                IceTakUtil.showMessageDialog(
                        IceTakUtil.getString(com.galdetix.android.icet.plugin.R.string.license_import_failed),
                        "Failed to parse license file");
                return;
            }

            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## License file parsed successfully");

            // Extract featureSet from the new license file if present
            EngineFeatureSet licenseFileFeatureSet = null;
            // Both the flag and the object are checked. The feature set is saved only when both
            // are present. Otherwise any stored one is removed, as in the RallyPoint branch.
            if (newLicense.hasFeatureSet() && newLicense.getFeatureSet() != null) {
                licenseFileFeatureSet = newLicense.getFeatureSet().getEngineFeatureSet();
                String featureSetJson = Utils.toJson(licenseFileFeatureSet);
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Extracted featureSet from license file: " + licenseFileFeatureSet.toString());
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Saving featureSet to preferences: " + featureSetJson);

                Globals.getSharedPreferencesEditor()
                    .putString(PreferenceKeys.USER_FEATURESET, featureSetJson)
                    .apply();
            } else {
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## No featureSet in license file");
                // Clear any previous featureSet from file
                Globals.getSharedPreferencesEditor()
                    .remove(PreferenceKeys.USER_FEATURESET)
                    .apply();
            }

            // Get the old license's activation request (if we have one)
            String oldLicenseTacticalRequest = Globals.getSharedPreferences().getString(
                    PreferenceKeys.USER_LICENSING_ACTIVATION_TACTICAL_REQUEST, null);

            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Old license tactical request: " +
                  (oldLicenseTacticalRequest != null ? "present" : "null"));

            // Save the new license to preferences (without setting source yet)
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Saving license details to preferences (without source yet)");
            // The source is deliberately left unset here. The no-previous branch sets it to FILE.
            // In the replacement branch it is left to the delayed step.
            Globals.getSharedPreferencesEditor()
                    .putString(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID, "MANUFACTURER_ID_PLACEHOLDER")
                    .putString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, newLicense.getEntitlementKey())
                    .putString(PreferenceKeys.USER_LICENSING_KEY, newLicense.getLicenseKey())
                    .putString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, newLicense.getActivationCode())
                    .putString(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH, newFileHash)
                    .apply();
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Successfully saved new license to preferences");

            // Check if hash has changed (replacing existing license)
            if (previousFileHash != null) {
                // Hash changed - need to deactivate old license first, then activate new one
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Hash changed - deactivating old license before activating new one");

                // Set flag to indicate license is being replaced
                licenseReplacementInProgress = true;
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Set isFileBasedLicenseReplacementInProgress=true to block automatic activation and fallback");

                // Temporarily restore old license request for deactivation
                if (oldLicenseTacticalRequest != null) {
                    Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Temporarily restoring tactical request for deactivation");
                    Globals.getSharedPreferencesEditor()
                            .putString(PreferenceKeys.USER_LICENSING_ACTIVATION_TACTICAL_REQUEST, oldLicenseTacticalRequest)
                            .apply();
                }

                // Deactivate old license
                IceTakUtil.mapComponent.getDropDownReceiver().deactivateLicense();

                // Wait for service to restart after deactivation, then activate the new license
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Waiting for service to restart after deactivation before activating new license");
                // Captured for the delayed lambda. The new license, stored value and feature set
                // are passed explicitly to resaveLicenseAfterDeactivation instead of being reread
                // from preferences.
                final TacticalEngineLicensing newLicensePostDeactivation = newLicense;
                final String fileHashPostDeactivation = newFileHash;
                final EngineFeatureSet featureSetPostDeactivation = licenseFileFeatureSet;

                ((View) IceTakUtil.mapView).postDelayed(() -> resaveLicenseAfterDeactivation(newLicensePostDeactivation, fileHashPostDeactivation, featureSetPostDeactivation), 2000);
            } else {
                // No old license with hash - activate new license immediately
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## No old license to deactivate - activating new license immediately");

                // Mark as FILE-based license and remove old tactical request
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Setting source=FILE and removing tactical request (new license is JSON-based)");
                Globals.getSharedPreferencesEditor()
                    .remove(PreferenceKeys.USER_LICENSING_ACTIVATION_TACTICAL_REQUEST)
                    .putString(PreferenceKeys.USER_LICENSING_SOURCE, "FILE")
                    .apply();

                activateLicenseFromFile(newLicense, licenseFileFeatureSet);
            }

        } catch (Exception e) {
            Log.e(LOG_TAG, "Exception while handling license file added: " + e.getMessage(), e);
            IceTakUtil.showMessageDialog(
                    IceTakUtil.getString(com.galdetix.android.icet.plugin.R.string.license_import_failed),
                    "Error processing license file: " + e.getMessage());
        }
    }

    /**
     * Called when a license file is deleted from the data directory
     */
    private static void handleLicenseFileDeleted() {
        // Static, so it relies only on IceTakUtil and preferences, not on this instance's fields
        // or flags.
        try {
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## License file deleted - clearing license from engine and preferences");

            // Check if there was a featureset before clearing
            boolean hadFeatureSet = !Utils.isEmptyString(Globals.getSharedPreferences().getString(PreferenceKeys.USER_FEATURESET, ""));
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Had featureset: " + hadFeatureSet);

            // Clear the license from preferences and remove activation request and source
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Clearing license preferences including source");
            // Key fields are set to empty strings rather than removed. The entitlement key is
            // reset to the same placeholder the RallyPoint path writes. Source, expiry and request
            // are removed outright.
            Globals.getSharedPreferencesEditor()
                .remove(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH)
                .putString(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID, "")
                .putString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, "ENTITLEMENT_KEY_PLACEHOLDER")
                .putString(PreferenceKeys.USER_LICENSING_KEY, "")
                .putString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, "")
                .putString(PreferenceKeys.USER_FEATURESET, "")
                .remove(PreferenceKeys.USER_LICENSING_ACTIVATION_TACTICAL_REQUEST)
                .remove(PreferenceKeys.USER_LICENSING_SOURCE)
                .remove(PreferenceKeys.USER_LICENSING_EXPIRY_DATE)
                .apply();
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## License preferences cleared");

            // Update the license with empty values
            if (IceTakUtil.getEngineConfig() != null) {
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Calling engageUpdateLicense to clear license from engine");
                // An empty license key asks the engine to drop the current license. Preferences
                // are already cleared at this point, so a failure here leaves the engine out of
                // step until the next startup.
                int result = IceTakUtil.getEngineConfig().submitReport(
                    "ENTITLEMENT_KEY_PLACEHOLDER",
                    "",
                    "",
                    ""
                );
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## engageUpdateLicense (clear) returned: " + result);

                if (result != 0) {
                    Log.w(LOG_TAG, "##LICENSE_FLOW_FILE## engageUpdateLicense (clear) error: " + result);
                    // Codes -2 and -5 produce only the warning. Every other non-zero code also
                    // logs an error. Neither case stops the steps below.
                    if (result != -2 && result != -5) {
                        Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## Failed to clear license from engine");
                    }
                } else {
                    Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## License cleared from engine successfully");
                }
            } else {
                Log.w(LOG_TAG, "##LICENSE_FLOW_FILE## Service not available - license will be cleared on next startup");
            }

            // If engine was running with a featureset, restart it to clear the featureset
            if (hadFeatureSet) {
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Had featureset - restarting engine to apply cleared license");
                ActiveConfiguration ac = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration();
                // With no active configuration there is nothing to restart. The cleared
                // preferences are picked up when a mission is loaded.
                if (ac != null) {
                    Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Calling ac.updateConfiguration()");
                    ac.updateConfiguration();
                    Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Calling restartEngine()");
                    IceTakUtil.mapComponent.getEngineController().restartEngine();
                    Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Engine restart initiated");
                    IceTakUtil.showMessageDialog(
                            "License Cleared",
                            "License file deleted. License has been cleared and engine is restarting.");
                } else {
                    Log.w(LOG_TAG, "##LICENSE_FLOW_FILE## No active mission loaded - cannot restart engine");
                    IceTakUtil.showMessageDialog(
                            "License Cleared",
                            "License file deleted. License will be cleared when a mission is loaded.");
                }
            } else {
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## No featureset - license cleared without engine restart");
                IceTakUtil.showMessageDialog(
                        "License Cleared",
                        "License file deleted. License has been deactivated and cleared.");
            }

        } catch (Exception e) {
            Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## Exception while handling license file deleted: " + e.getMessage(), e);
            IceTakUtil.showMessageDialog("Error", "Error clearing license: " + e.getMessage());
        }
    }

}
