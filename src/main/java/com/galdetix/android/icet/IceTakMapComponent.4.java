package com.galdetix.android.icet;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import talvator.icetak.ConnectivityListener;
import talvator.icetak.ContactManager;
import talvator.icetak.DisplayFormatter;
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
import com.obbelix.ice.core.data.engine.EngineBlobPayload;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;
import com.obbelix.ice.core.listener.IAssetChangeListener;
import com.obbelix.ice.core.listener.IDeviceListener;
import com.obbelix.ice.core.listener.INotificationListener;
import com.obbelix.ice.core.task.LicenseActivationTask;
import com.obbelix.ice.core.util.Utils;

import java.io.File;
import java.util.Base64;

/**
 * Map component for the plugin that receives device, hardware button, asset, notification,
 * text-to-speech and license activation callbacks, and reapplies file-based licenses.
 */
public class IceTakMapComponent extends DropDownMapComponent implements IDeviceListener, IHardwareButtonListener, IAssetChangeListener, INotificationListener, TextToSpeech.OnInitListener, ConnectivityListener.ActivationCallback, LicenseActivationTask.ITaskCompletionNotification {

	private Handler handler;
	private IceTakDropDownReceiver dropDownReceiver;
	private IceTakJsonImporter jsonImporter;
	private ContactManager preferences;
	private TextToSpeech textToSpeech;
	private Runnable afterLoginAction = null;
	private boolean activationInProgress = false;
	private boolean audioEnabled = false;

	public static final String PREFERENCES_NAME = "icetPreference";

	private boolean activationPending = false;

	/**
	 * retryCount starts at 0. Retries are scheduled while it is below 5, so the service check can
	 * run up to six times about one second apart before the delayed-activation dialog is shown.
	 */
	private void activateLicenseWithRetry(final TacticalEngineLicensing licensing, final EngineFeatureSet featureSet, final int retryCount) {
		Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## activateLicenseFromFileWithRetry attempt " + (retryCount + 1) + " of 5");

		// Check if service is ready before attempting activation
		boolean serviceReady = false;
		try {
			RemoteService2 service = IceTakUtil.getEngineConfig();
			if (service != null) {
				// Try to call the service to ensure it's fully initialized
				service.getLastError();
				serviceReady = true;
				Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## Service is ready and responsive");
			} else {
				Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## Service is null");
			}
		} catch (Exception e) {
			Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## Service check failed: " + e.getClass().getSimpleName() + " - " + e.getMessage());
		}

		if (serviceReady) {
			Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## Service ready - proceeding with activation");
			activateLicenseFromFile(licensing, featureSet);
		} else if (retryCount < 5) {
			Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## Service not ready - will retry in 1000ms");
			((View) IceTakUtil.mapView).postDelayed(() -> {
				retryLicenseActivation(licensing, featureSet, retryCount);
			}, 1000);
		} else {
			Log.e("IceTakMapComponent", "##LICENSE_FLOW_FILE## Service not ready after 5 attempts - giving up");
			IceTakUtil.showMessageDialog("License Activation Delayed", "Service is restarting. License has been saved and will be applied on next startup.");
		}
	}

	/**
	 * Reapplies a license file only if its content still matches fileContentHash. All exceptions
	 * are logged here and not passed on to the caller.
	 */
	private void activateLicenseFromFileFallback(File licenseFile, String fileContentHash) {
		try {
			// Read the license file content
			String fileContents = FileSystemUtils.copyStreamToString(licenseFile);
			if (Utils.isEmptyString(fileContents)) {
				Log.w("IceTakMapComponent", "##LICENSE_FALLBACK## License file is empty");
				return;
			}

			// Encode the file contents to see if it matches the stored hash
			byte[] newHashBytes = Base64.getEncoder().encode(fileContents.getBytes());
			String newHash = new String(newHashBytes);

			if (!newHash.equals(fileContentHash)) {
				Log.w("IceTakMapComponent", "##LICENSE_FALLBACK## File hash changed - not reactivating");
				return;
			}

			Log.d("IceTakMapComponent", "##LICENSE_FALLBACK## Hash matches - reactivating license from file");

			// Check if it's a URL
			String trimmedContents = fileContents.replaceAll("[\\r\\n\\s]+", "").trim();
			if (isLicenseActivationUrl(trimmedContents)) {
				Log.d("IceTakMapComponent", "##LICENSE_FALLBACK## File contains activation URL");
				// The pending flag is set before activateLicense is called, so it is already
				// visible if that call reports back.
				activationPending = true;
				activateLicense(trimmedContents, newHash);
				return;
			}

			// Check if it's a RallyPoint license file (contains "licensing" key)
			if (fileContents.contains(Constants.LICENSING)) {
				Log.d("IceTakMapComponent", "##LICENSE_FALLBACK## File contains RallyPoint format license (contains 'licensing' key)");

				EngineLicensingData engineLicensingData = parseRallyPointLicense(fileContents);
				if (engineLicensingData == null) {
					Log.e("IceTakMapComponent", "##LICENSE_FALLBACK## Failed to parse RallyPoint license file");
					return;
				}

				String rpLicenseKey = engineLicensingData.getLicensing().getKey();
				EngineFeatureSet engineFeatureSet = null;

				// A previously stored featureset is left in place when the file carries none.
				if (engineLicensingData.getFeatureset() != null) {
					engineFeatureSet = engineLicensingData.getFeatureset();

					Globals.getSharedPreferencesEditor()
							.putString(PreferenceKeys.USER_FEATURESET, Utils.toJson(engineFeatureSet)).apply();
				}

				//Now persist license file hash
				Globals.getSharedPreferencesEditor()
						.putString(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH, newHash)
						.putString(PreferenceKeys.USER_LICENSING_SOURCE, "FILE").apply();

				// Reactivate RallyPoint license from file
				activateRallyPointLicenseFromFile(rpLicenseKey, engineFeatureSet, newHash);
				return;
			}

			// Try to parse as JSON
			Log.d("IceTakMapComponent", "##LICENSE_FALLBACK## File contains JSON license");
			TacticalEngineLicensing licensing = (TacticalEngineLicensing) Utils.fromJson(fileContents, TacticalEngineLicensing.class);
			if (licensing == null) {
				Log.e("IceTakMapComponent", "##LICENSE_FALLBACK## Failed to parse license file");
				return;
			}

			EngineFeatureSet engineFeatureSet = null;
			if (licensing.hasFeatureSet() && licensing.getFeatureSet() != null) {
				engineFeatureSet = licensing.getFeatureSet().getEngineFeatureSet();

				String jsonConfig = Utils.toJson(engineFeatureSet);
				Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_FEATURESET, jsonConfig).apply();
			}

			// Reactivate license from file
			Log.d("IceTakMapComponent", "##LICENSE_FALLBACK## Saving license with source=FILE");
			// The manufacturer id is cleared for this format, and all license fields are written
			// in one apply.
			Globals.getSharedPreferencesEditor()
					.putString(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID, "")
					.putString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, licensing.getEntitlementKey())
					.putString(PreferenceKeys.USER_LICENSING_KEY, licensing.getLicenseKey())
					.putString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, licensing.getActivationCode())
					.putString(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH, newHash)
					.putString(PreferenceKeys.USER_LICENSING_SOURCE, "FILE").apply();

			activateLicenseFromFile(licensing, engineFeatureSet);

			// Only the JSON branch broadcasts LICENSE_UPDATED. The URL and RallyPoint branches
			// return before reaching this line.
			Intent incomingIntent = new Intent("com.galdetix.android.icet.LICENSE_UPDATED");
			AtakBroadcast.getInstance().a(incomingIntent);
		} catch (Exception e) {
			Log.e("IceTakMapComponent", "##LICENSE_FALLBACK## Exception during fallback: " + e.getMessage(), e);
		}
	}

	private void activateRallyPointLicenseFromFile(String licenseKey, EngineFeatureSet featureSet, String newFileHash) {
		Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## activateRallyPointLicenseFromFile ENTERED");

		String deviceId = dropDownReceiver.getDeviceId();
		// If there is no active configuration, the user id and display name are sent as empty
		// strings.
		ActiveConfiguration config = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration();

		Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## Activating RallyPoint license for device id " + DisplayFormatter.format(deviceId));

		LicenseActivationTask task = new LicenseActivationTask("{MANUFACTURER_ID_PLACEHOLDER}", licenseKey, "", deviceId, (config == null ? "" : config.getUserId()), (config == null ? "" : config.getUserDisplayName()), this);

		Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_KEY, licenseKey).apply();

		// Store featureSet for use in OnRequestCompleted
		pendingFeatureSet = featureSet;
		lastChannelId = newFileHash;

		Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## Executing LicenseActivationTask");
		task.execute();
	}

	/**
	 * Only the extension string decides the result. The file argument is never examined.
	 */
	private static boolean isIceFile(File file, String ext) {
		return ext.endsWith(".ice");
	}

	private static void broadcastDisplayLogin() {
		Intent displayLoginIntent = new Intent("com.galdetix.android.icet.DISPLAY_LOGIN");
		AtakBroadcast.getInstance().a(displayLoginIntent);
	}

	private static void showLicenseAlreadyActive(String activeLicenseType) {
		IceTakUtil.showMessageDialog(
			"License Already Active",
			"A " + activeLicenseType + " license is currently active. The file-based license will not be activated to prevent conflicts. " +
			"Please deactivate the current license first if you want to use the file-based license."
		);
	}

	private EngineFeatureSet pendingFeatureSet = null;
	private String lastChannelId = null;

	private void proceedWithUrlActivation(String urlLicense, String newFileHash) {
		Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## Proceeding with URL-based activation after deactivation delay");
		activateLicense(urlLicense.trim(), newFileHash);
	}

	/**
	 * The alert is posted so that it is shown on the UI thread, whatever thread calls this method.
	 */
	private void postAlert(final EngineBlobPayload alertPayload) {
		((View) IceTakUtil.mapView).post(() ->
			showEngineBlobAlert(alertPayload));
	}

	private void proceedWithRallyPointActivation(String rpLicenseKey, EngineFeatureSet engineFeatureSet, String newFileHash) {
		Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## Proceeding with RallyPoint activation after deactivation delay");
		activateRallyPointLicenseFromFile(rpLicenseKey, engineFeatureSet, newFileHash);
	}

	private void resaveLicenseAfterDeactivation(TacticalEngineLicensing licensing, String newFileHash, EngineFeatureSet engineFeatureSet) {
		Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## Re-saving new license details after deactivation (clearLicenseInEngineLocal cleared them)");

		// Everything is staged on one editor and applied once, so the license fields and the hash
		// are saved together.
		SharedPreferences.Editor editor = Globals.getSharedPreferencesEditor()
				.putString(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID, "{DEFAULT_MANUFACTURER_ID_PLACEHOLDER}")
				.putString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, licensing.getEntitlementKey())
				.putString(PreferenceKeys.USER_LICENSING_KEY, licensing.getLicenseKey())
				.putString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, licensing.getActivationCode())
				.putString(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH, newFileHash)
				.remove(PreferenceKeys.USER_LICENSING_ACTIVATION_TACTICAL_REQUEST)  // Clear old activation request
				.putString(PreferenceKeys.USER_LICENSING_SOURCE, "FILE");

		if (engineFeatureSet != null) {
			String jsonFeatureSet = Utils.toJson(engineFeatureSet);
			Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## Re-saving featureSet: " + jsonFeatureSet);
			editor.putString(PreferenceKeys.USER_FEATURESET, jsonFeatureSet);
		} else {
			Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## No featureSet to save");
			// The featureset is removed when none is supplied, so a featureset from the
			// deactivated license cannot carry over.
			editor.remove(PreferenceKeys.USER_FEATURESET);
		}

		editor.apply();

		// Now retry the activation with the saved license and featureSet
		Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## Retrying license activation after deactivation delay");
		// The retry count starts again from zero for this activation.
		activateLicenseWithRetry(licensing, engineFeatureSet, 0);
	}

	private void bindVolumeService() {
		try 
		{
			Log.d("IceTakMapComponent", "##SVC## bindService() called");

			// The override flag is read once here. It is passed to the service as an extra and
			// also decides whether the foreground start is scheduled.
			boolean overrideOnStartup = IceTakUtil.preferences.getBoolean("volume_rocker_override", false);
			Log.d("IceTakMapComponent", "##SVC## volume_rocker_override preference = " + overrideOnStartup);

			Intent intent = new Intent();
			intent.setComponent(new ComponentName(
				"com.galdetix.android.icet.plugin",
				"com.galdetix.android.icet.service.VolumeService"));

			// Pass the override preference as an extra
			intent.putExtra("com.galdetix.android.icet.service.VolumeService.override", overrideOnStartup);

			((View) IceTakUtil.mapView).getContext().bindService(intent, volumeServiceConnection,
					Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);

			Log.d("IceTakMapComponent", "##SVC## VolumeService bind requested (override=" + overrideOnStartup + ")");

			// If override is enabled, start the service after a short delay
			if (overrideOnStartup) {
				Log.d("IceTakMapComponent", "##SVC## Override enabled on startup - starting foreground service");
				afterLoginAction = new Runnable() {
					@Override
					public void run() {
						Log.d("IceTakMapComponent", "##SVC## Starting foreground service after delay");
						IceTakMapComponent.invokeStartVolumeService(IceTakMapComponent.this);
					}
				};
				// The Runnable is kept in afterLoginAction, and handler must already exist. It
				// starts the foreground service 100 ms after the bind request.
				handler.postDelayed(afterLoginAction, 100);
			}
		} catch (Exception ex) {
			Log.e("IceTakMapComponent", "##SVC## Exception occurred while trying to bind service: " + ex.getMessage(), ex);
		}
	}
}
