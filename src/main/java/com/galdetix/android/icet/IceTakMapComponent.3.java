package com.galdetix.android.icet;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import talvator.icetak.ActivationManager;
import talvator.icetak.ConnectivityListener;
import talvator.icetak.ContactManager;
import com.galdetix.android.dropdown.DropDownMapComponent;
import com.galdetix.android.icet.data.IceTakJsonImporter;
import com.galdetix.android.icet.data.IceTakPreferenceKeys;
import com.galdetix.android.icet.data.license.EngineFeatureSet;
import com.galdetix.android.icet.data.license.tactical.TacticalEngineLicensing;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineBlobPayload;
import com.obbelix.ice.core.data.engine.EngineLicenseDescriptor;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;
import com.obbelix.ice.core.listener.IAssetChangeListener;
import com.obbelix.ice.core.listener.IDeviceListener;
import com.obbelix.ice.core.listener.INotificationListener;
import com.obbelix.ice.core.task.LicenseActivationTask;
import com.obbelix.ice.core.util.DeviceMonitor;
import com.obbelix.ice.core.util.IceAlert;
import com.obbelix.ice.core.util.Utils;
import com.rallytac.engage.engine.Engine;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class IceTakMapComponent extends DropDownMapComponent implements IDeviceListener, IHardwareButtonListener,
        IAssetChangeListener, INotificationListener, TextToSpeech.OnInitListener,
        ConnectivityListener.ActivationCallback, LicenseActivationTask.ITaskCompletionNotification
{
	public static final String LOG_TAG = "IceTakMapComponent";

    private IceTakJsonImporter      jsonImporter;
    private DeviceMonitor           deviceMonitor = null;
    private Intent                  intent;

    private FileObserver            fileObserver;
    private TextToSpeech            textToSpeech;

    private boolean       connectivityReady = false;
    private boolean       bluetoothEnabled = false;

    private Handler backgroundHandler;
    private Runnable locationRunnable;
    private ActivationManager deviceManager;
    private ContactManager contactManager;

    // Flag to track if file-based license replacement is in progress
    private boolean isFileBasedLicenseReplacementInProgress = false;

    //***********************************************
    private void initTextToSpeech()
    {
        textToSpeech = new TextToSpeech(MapView.getMapView().getContext(), this);

        int langCheck = textToSpeech.isLanguageAvailable(Locale.getDefault());
        // Any of the three availability codes counts as supported. Anything else, including
        // missing or unsupported data, falls back to US English.
        if(langCheck == TextToSpeech.LANG_AVAILABLE || langCheck == TextToSpeech.LANG_COUNTRY_AVAILABLE || langCheck == TextToSpeech.LANG_COUNTRY_VAR_AVAILABLE)
        {
            textToSpeech.setLanguage(Locale.getDefault());
        }
        else
        {
            textToSpeech.setLanguage(Locale.US);
        }
    }

    //***********************************************
    private void showAssetDiscoveryBar()
    {
        Log.d(LOG_TAG, "showAssetDiscoveryBar");
    }

    //***********************************************
    static void accessAttemptAutoLogin(IceTakMapComponent component)
    {
        // These static forwarders let callers holding only a component reference reach its private
        // methods.
        component.attemptAutoLogin();
    }

    //***********************************************
    private boolean isLicenseActivationUrl(String url)
    {
        if(Utils.isEmptyString(url))
        {
            return false;
        }

        if((url.startsWith("http://") || url.startsWith("https://")) &&
            url.contains("/rest/tactical/activation") &&
            url.contains("licenseFeatureBlockId="))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    //***********************************************
    private void speakChannelName(String name)
    {
        if(textToSpeech != null && !IceTakUtil.isMuted())
        {
            if(!Utils.isEmptyString(name))
            {
                // QUEUE_FLUSH drops anything still queued or being spoken, so only the latest
                // channel name is heard. Nothing is spoken when muted or when the name is empty.
                textToSpeech.speak(name, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    //***********************************************
    static void accessOnLicenseFileAdded(IceTakMapComponent component, String path)
    {
        component.onLicenseFileAdded(path);
    }

    //***********************************************
    private void startDeviceMonitoring()
    {
        // This only runs while no monitor exists. If both reports are off, deviceMonitor stays
        // null, so the next call reads the preferences again and clears presence again.
        if(deviceMonitor == null)
        {
            // connectivityReady takes the power-report preference and bluetoothEnabled the
            // connectivity-report preference. The log lines and the setPower/setConnectivity
            // choices below follow this pairing.
            connectivityReady = Globals.getSharedPreferences().getBoolean(PreferenceKeys.USER_EXPERIMENT_ENABLE_DEVICE_REPORT_POWER, false);
            bluetoothEnabled = Globals.getSharedPreferences().getBoolean(PreferenceKeys.USER_EXPERIMENT_ENABLE_DEVICE_REPORT_CONNECTIVITY, false);

            Log.i(LOG_TAG, "##DM## Device monitoring enabled for power: " + connectivityReady);
            Log.i(LOG_TAG, "##DM## Device monitoring enabled for connectivity: " + bluetoothEnabled);
            // The broadcast receiver is registered only when at least one report is enabled.
            if (connectivityReady || bluetoothEnabled)
            {
                deviceMonitor = new DeviceMonitor(IceTakUtil.mapView.getContext(), this);

                AtakBroadcast.DocumentedIntentFilter intentFilter = new AtakBroadcast.DocumentedIntentFilter();
                intentFilter.addAction("android.net.wifi.RSSI_CHANGED");
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                intentFilter.addAction("android.intent.action.BATTERY_CHANGED");
                intentFilter.addAction("android.intent.action.BATTERY_LEVEL_CHANGED");
                intentFilter.addAction("android.intent.action.BATTERY_LOW");
                intentFilter.addAction("android.intent.action.BATTERY_OKAY");
                // Listen for power connect/disconnect events
                intentFilter.addAction(Intent.ACTION_POWER_CONNECTED);
                intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
                AtakBroadcast.getInstance().registerReceiver(deviceMonitor, intentFilter);
            }

            // Each disabled report is removed from the active configuration and followed by its
            // own presence update. With both reports off, updatePresenceDescriptor runs twice.
            ActiveConfiguration ac = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration();
            if(ac != null)
            {
                if (!connectivityReady)
                {
                    Log.i(LOG_TAG, "##DM## Device monitoring disabling power and updating presence descriptor");
                    ac.setPower(null);
                    IceTakUtil.mapComponent.getEngineController().updatePresenceDescriptor();
                }

                if (!bluetoothEnabled)
                {
                    Log.i(LOG_TAG, "##DM## Device monitoring disabling connectivity and updating presence descriptor");
                    ac.setConnectivity(null);
                    IceTakUtil.mapComponent.getEngineController().updatePresenceDescriptor();
                }
            }
        }
    }

    //***********************************************
    static void accessOnLicenseFileDeleted(IceTakMapComponent component, String path)
    {
        component.onLicenseFileDeleted(path);
    }

    //***********************************************
    static void accessOnMissionFileAdded(IceTakMapComponent component, String path)
    {
        component.onMissionFileAdded(path);
    }

    //***********************************************
    private void startPeriodicLocationUpdates() 
    {
        // Get interval from preferences
        int intervalSec = IceTakPreferenceKeys.DEFAULT_LOCATION_UPDATE_INTERVAL;
        try 
        {
            // The preference is stored as a string. Non-numeric text keeps the default, and a
            // value of zero or below turns the updates off.
            intervalSec = Integer.parseInt(IceTakUtil.preferences.getString(
                    IceTakPreferenceKeys.PREF_LOCATION_UPDATE_INTERVAL,
                    String.valueOf(IceTakPreferenceKeys.DEFAULT_LOCATION_UPDATE_INTERVAL)));
        } catch(NumberFormatException e) 
        {
            Log.w(LOG_TAG, "Invalid location update interval preference, using default", e);
        }
        
        if(intervalSec <= 0) 
        {
            Log.d(LOG_TAG, "Periodic location updates are disabled");
            return;
        }
        
        // Cancel any existing updates
        if(backgroundHandler != null) 
        {
            // The old runnable is cancelled first so two loops never post in parallel on the
            // handler.
            stopPeriodicLocationUpdates();
        }
        
        // Create a handler for periodic updates
        backgroundHandler = new Handler(Looper.getMainLooper());
        locationRunnable = new Runnable() 
        {
            @Override
            public void run() 
            {
                try 
                {
                    // Get current location
                    if(IceTakUtil.mapView.getSelfMarker() != null &&
                            getController(IceTakMapComponent.this) != null &&
                            !isReadyFor(IceTakMapComponent.this)) 
                    {
                        // Get position from self marker
                        if(IceTakUtil.mapView.getSelfMarker().getPoint() != null) 
                        {
                            // Send position to engine
                            getController(IceTakMapComponent.this).updateLocation(IceTakUtil.mapView.getSelfMarker().getPoint());
                        }
                    }
                    
                    // Schedule next update
                    if (!isReadyFor(IceTakMapComponent.this) && getHandler(IceTakMapComponent.this) != null) 
                    {
                        // Re-read interval each time (allows changing it at runtime)
                        int currentIntervalSec = Integer.parseInt(IceTakUtil.preferences.getString(
                                IceTakPreferenceKeys.PREF_LOCATION_UPDATE_INTERVAL,
                                String.valueOf(IceTakPreferenceKeys.DEFAULT_LOCATION_UPDATE_INTERVAL)));
                        
                        if (currentIntervalSec > 0) 
                        {
                            // Seconds are converted to milliseconds in long arithmetic. For
                            // example, 30 becomes 30000L, and large intervals cannot overflow int.
                            getHandler(IceTakMapComponent.this).postDelayed(this, currentIntervalSec * 1000L);
                        }
                    }
                } catch(Exception e) 
                {
                    Log.e(LOG_TAG, "##LOC## Error in periodic location update: " + e.getMessage(), e);
                }
            }
        };
        
        // Start the periodic updates
        backgroundHandler.postDelayed(locationRunnable, intervalSec * 1000L);
        Log.d(LOG_TAG, "##LOC## Started periodic location updates with interval: " + intervalSec + " seconds");
    }

    //***********************************************
    static void accessInitTextToSpeech(IceTakMapComponent component)
    {
        component.initTextToSpeech();
    }

    //***********************************************
    private void startVolumeService()
    {
        try 
        {
            // Create intent with explicit component name
            intent = new Intent();
            // An explicit component targets the plugin's service directly. With
            // startForegroundService, Android expects the service to call startForeground shortly
            // after it starts.
            intent.setComponent(new ComponentName(
                "com.galdetix.android.icet.plugin",
                "com.galdetix.android.icet.service.VolumeService"));
            intent.setAction("com.galdetix.android.icet.service.VolumeService.START_FOREGROUND");
            IceTakUtil.mapView.getContext().startForegroundService(intent);
            Log.d(LOG_TAG, "##SVC## Started VolumeService as foreground service");
        } catch (Exception e) 
        {
            Log.e(LOG_TAG, "##SVC## Failed to start foreground VolumeService: " + e.getMessage(), e);
        }
    }

    //***********************************************
    static void accessOverrideVolumeRocker(IceTakMapComponent component)
    {
        try
        {
            component.overrideVolumeRocker();
        }
        catch(Throwable thrown)
        {
            // Whatever overrideVolumeRocker throws, checked or not, is passed on through
            // sneakyThrow. The throw statement tells the compiler this path never completes
            // normally.
            throw sneakyThrow(thrown);
        }
    }

    //***********************************************
    private void retryLicenseActivation(TacticalEngineLicensing licenseData,
            EngineFeatureSet featureSet, int retryCount)
    {
        // Each retry passes a count one higher than the last.
        activateLicenseWithRetry(licenseData, featureSet, retryCount + 1);
    }

    //***********************************************
    private void stopDeviceMonitoring()
    {
        if(deviceMonitor != null)
        {
            try
            {
                AtakBroadcast.getInstance().unregisterReceiver(deviceMonitor);
            }
            catch(Exception ex)
            {
                Log.w(LOG_TAG, Utils.getExceptionMessage(ex));
                ex.printStackTrace();
            }

            // The field is cleared even if unregistering throws, so a later start can create a new
            // monitor.
            deviceMonitor = null;
        }
    }

    //***********************************************
    static void accessStartVolumeService(IceTakMapComponent component)
    {
        component.startVolumeService();
    }

    //***********************************************
    private static void dismissDialog(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    //***********************************************
    private void activateLicenseFromFile(TacticalEngineLicensing licenseData, EngineFeatureSet featureSet)
    {
        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## activateLicenseFromFile ENTERED, featureSet=" + (featureSet != null ? "present" : "null"));
        try
        {
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Extracting license details");
            String entitlementKey = licenseData.getEntitlementKey();
            String licenseKey = licenseData.getLicenseKey();
            String activationCode = licenseData.getActivationCode();
            // The same manufacturerId goes to both engageGetLicenseDescriptor and
            // engageUpdateLicense, and it appears in the logged details.
            String manufacturerId = "{MANUFACTURER_ID_PLACEHOLDER}";

            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## License key=" + (licenseKey != null ? "present" : "null") + 
                ", activationCode=" + (activationCode != null ? "present" : "null"));

            // Both licenseKey and activationCode are required. entitlementKey is not checked and
            // may be null or empty when passed to the engine.
            if(Utils.isEmptyString(licenseKey) || Utils.isEmptyString(activationCode))
            {
                Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## ERROR: License file missing required fields");
                IceTakUtil.showMessageDialog(IceTakUtil.getString(R.string.license_import_failed),
                        "License file is missing required fields");
                return;
            }

            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Activating license from file");

            // Check if service is ready
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Checking if service is ready");
            // With no engine config this returns before validation, so the expiry preference is
            // not written on this path.
            if(IceTakUtil.getEngineConfig() == null)
            {
                Log.w(LOG_TAG, "##LICENSE_FLOW_FILE## ERROR: Service is not ready, license will be applied on next startup");
                IceTakUtil.showMessageDialog("License Saved",
                        "License saved to preferences. Service not ready - license will be applied on next startup.");
                return;
            }
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Service is ready");

            // Log current device ID for debugging
            String currentDeviceId = "unknown";
            if(IceTakUtil.mapComponent.getDropDownReceiver() != null) 
            {
                currentDeviceId = IceTakUtil.mapComponent.getDropDownReceiver().getDeviceId();
            }
            String deviceIdInfo = "[entitlementKey=" + (entitlementKey != null ? "present" : "null") +
                ", activationCode=" + (activationCode != null ? "present" : "null") +
                ", manufacturerId=" + manufacturerId +
                ", currentDeviceId=" + currentDeviceId + "]";
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## License details: " + deviceIdInfo);

            String licenseDescriptor = "";
            
            // Get license descriptor to validate license before saving
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Calling engageGetLicenseDescriptor to validate license");
            licenseDescriptor = IceTakUtil.getEngineConfig().engageGetLicenseDescriptor(
                    entitlementKey,
                    licenseKey,
                    activationCode,
                    manufacturerId);

            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## License data from engine: " + licenseDescriptor);

            // Validate license before saving
            EngineLicenseDescriptor ld = Utils.fromJson(licenseDescriptor, EngineLicenseDescriptor.class);
            
            // Only an ok status writes the expiry. The expiry is saved before the running engine
            // is updated, so it stays stored even if engageUpdateLicense later fails.
            if(ld != null && ld.getStatus() == Engine.LicensingStatusCode.ok)
            {
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## License validation successful");
                long expires = ld.getExpires();
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Saving license expiry date to preferences: " + expires);
                Globals.getSharedPreferencesEditor().putLong(PreferenceKeys.USER_LICENSING_EXPIRY_DATE, expires).apply();
            }
            else
            {
                String errorMsg = (ld != null) ? ld.getStatus().name() : "null license";
                String licenseDeviceId = (ld != null) ? ld.getDeviceId() : "unknown";
                Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## ERROR: License validation failed: " + errorMsg + 
                      ", licenseDeviceId=" + licenseDeviceId + 
                      ", currentDeviceId=" + currentDeviceId);
                
                // Show error message including device ID mismatch info if applicable
                String userMessage = "License activation failed: " + errorMsg;
                // The mismatch note needs a license carrying a non-empty device id that differs
                // from the current one. When no drop-down receiver exists, currentDeviceId stays
                // "unknown", so any license device id counts as a mismatch.
                if(ld != null && !Utils.isEmptyString(licenseDeviceId) && !licenseDeviceId.equals(currentDeviceId)) 
                {
                    userMessage += "\n\nDevice ID mismatch - this license may have been activated for a different device.";
                }
                IceTakUtil.showMessageDialog(IceTakUtil.getString(R.string.license_import_failed),
                        userMessage);
                return;
            }

            // License validation passed, now check if engine is running
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Checking if engine is running");
            boolean engineRunning = IceTakUtil.mapComponent.getEngineController().isEngineRunning();
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Engine running: " + engineRunning);

            if(engineRunning)
            {
                // Handle license for running engine
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Engine IS running - updating license in running engine");
                int engineLicenseResult = IceTakUtil.getEngineConfig().engageUpdateLicense(
                        entitlementKey,
                        licenseKey,
                        activationCode,
                        manufacturerId);

                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## engageUpdateLicense returned: " + engineLicenseResult);

                // Zero means success. -2 and -5 are logged and fall through to the restart checks
                // below. Any other nonzero result ends the method with an error dialog.
                if(engineLicenseResult != 0)
                {
                    Log.w(LOG_TAG, "##LICENSE_FLOW_FILE## engageUpdateLicense error: " + engineLicenseResult);
                    // -2 and -5 mean the engine is not ready; the license is applied on restart
                    if(engineLicenseResult == -2 || engineLicenseResult == -5)
                    {
                        Log.i(LOG_TAG, "Engine not ready (error " + engineLicenseResult + "), license will be applied on engine restart");
                    }
                    else
                    {
                        IceTakUtil.showMessageDialog(IceTakUtil.getString(R.string.license_import_failed),
                                "Failed to set license for ICE audio engine (error: " + engineLicenseResult + ")");
                        return;
                    }
                }
                
                // License has been set in the engine, now restart the engine if we have a mission loaded
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Checking if engine restart needed, featureSet=" +
                                (featureSet != null ? featureSet.toString() : "null"));
                // The engine is restarted only when the feature set has features and an active
                // configuration exists. Otherwise the license waits for the next engine start.
                if(featureSet != null && featureSet.hasFeatures())
                {
                    Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## FeatureSet has features - restarting engine with updateConfiguration()");
                    // Check if we have an active configuration to restart the engine with
                    ActiveConfiguration ac = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration();
                    
                    if(ac != null)
                    {
                        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Calling ac.updateConfiguration() - this recreates channels with config errors");
                        // Update engine configuration and restart engine
                        ac.updateConfiguration();
                        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Calling restartEngine()");
                        IceTakUtil.mapComponent.getEngineController().restartEngine();
                        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Engine restart initiated");
                        
                        IceTakUtil.showMessageDialog("License Activated",
                                "Ice license has been activated successfully from file.");
                    }
                    else
                    {
                        Log.w(LOG_TAG, "##LICENSE_FLOW_FILE## No active mission loaded - cannot restart engine");
                        IceTakUtil.showMessageDialog("License Saved",
                                "License has been saved but no mission is loaded. License will be applied when a mission is loaded.");
                    }
                }
                else
                {
                    Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## No featureSet or featureSet has no features - skipping updateConfiguration() and engine restart");
                    // No FeatureSet or FeatureSet doesn't contain features - just show success message
                    IceTakUtil.showMessageDialog("License Activated",
                            "License file has been activated and will be used on next engine start.");
                }
            }
            else
            {
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Engine NOT running - license will be applied on next startup");
                IceTakUtil.showMessageDialog("License Activated",
                        "License file has been successfully activated and will be used on engine startup.");
            }
        }
        catch(Exception ex)
        {
            Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## EXCEPTION in activateLicenseFromFile: " + ex.getClass().getName() + ": " + ex.getMessage(), ex);
            ex.printStackTrace();
            IceTakUtil.showMessageDialog(IceTakUtil.getString(R.string.license_import_failed),
                    "Error activating license: " + ex.getMessage());
        }
        finally
        {
            // Reset the flag
            if(isFileBasedLicenseReplacementInProgress)
            {
                isFileBasedLicenseReplacementInProgress = false;
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Cleared isFileBasedLicenseReplacementInProgress flag");
            }
        }
        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## activateLicenseFromFile EXIT");
    }

    //***********************************************
    private static void showEngineBlobAlert(EngineBlobPayload msg)
    {
        // The engine alert is cleared before anything else, so it stays cleared even if building
        // the dialog throws.
        IceTakUtil.engine.setAlert(null);

        AlertDialog.Builder builder = new IceAlert(IceTakUtil.mapView.getContext());
        builder.setTitle("ALERT: " + msg.getType());

        StringBuffer infoContents = new StringBuffer();
        infoContents.append("From: " + msg.getIdentity().getUserId() + " (" + msg.getIdentity().getDisplayName() + ")");

        // The time shown is when this device built the dialog, formatted with the default locale
        // and time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        infoContents.append("\nReceived: " + df.format(new Date()));

        if(msg.getLocation() != null)
        {
            // The location line is left out when the payload has no location or the city lookup
            // returns null.
            String locationName = Utils.getCityName(IceTakUtil.mapView.getContext(), msg.getLocation().getLatitude(), msg.getLocation().getLongitude());
            if(locationName != null)
            {
                infoContents.append("\nLocation: " + locationName);
            }
        }

        builder.setMessage(infoContents);
        // The dialog cannot be cancelled, so only the OK button closes it.
        builder.setCancelable(false);
        builder.setPositiveButton("OK", (dialog, which) -> {dismissDialog(dialog, which);});

        builder.show();
    }

    /**
     * Stop periodic location updates
     */
    //***********************************************
    private void stopPeriodicLocationUpdates() 
    {
        // This removes only posts that are still pending. Both fields are nulled even when nothing
        // was posted.
        if (backgroundHandler != null && locationRunnable != null) {
            backgroundHandler.removeCallbacks(locationRunnable);
            Log.d(LOG_TAG, "##LOC## Stopped periodic location updates");
        }
        backgroundHandler = null;
        locationRunnable = null;
    }

}
