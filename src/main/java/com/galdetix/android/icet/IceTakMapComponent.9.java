package com.galdetix.android.icet;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;

import atak.core.ao;
import talvator.icetak.ActivationManager;
import talvator.icetak.ArcusClientProvider;
import talvator.icetak.ConnectivityListener;
import talvator.icetak.ContactManager;
import talvator.icetak.DiagnosticLog;
import talvator.icetak.EngageEngineClient;
import talvator.icetak.HardwareRepository;
import talvator.icetak.IceServerClient;
import talvator.icetak.IconBinder;
import talvator.icetak.LocationTracker;
import com.galdetix.android.dropdown.DropDownMapComponent;
import com.galdetix.android.icet.data.IceTakJsonImporter;
import com.galdetix.android.icet.data.IceTakRallyPointCertStoreImporter;
import com.galdetix.android.icet.data.license.EngineFeatureSet;
import com.galdetix.android.icet.data.license.tactical.TacticalEngineLicensing;
import com.galdetix.android.icet.data.license.tactical.TacticalLicenseActivationRequest;
import com.galdetix.android.icet.data.room.IceTakDatabase;
import com.galdetix.android.icet.service.IceService;
import com.galdetix.android.icet.view.IceTakQRUtils;
import com.galdetix.android.importexport.ImportExportMapComponent;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.user.q;
import com.galdetix.app.preferences.ToolsPreferenceFragment;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineLicenseDescriptor;
import com.obbelix.ice.core.data.engine.EnginePower;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;
import com.obbelix.ice.core.listener.IAssetChangeListener;
import com.obbelix.ice.core.listener.IDeviceListener;
import com.obbelix.ice.core.listener.INotificationListener;
import com.obbelix.ice.core.task.LicenseActivationTask;
import com.obbelix.ice.core.types.PowerSourceStateType;
import com.obbelix.ice.core.types.PowerSourceType;
import com.obbelix.ice.core.util.PrefsCache;
import com.obbelix.ice.core.util.SelectionFinder;
import com.obbelix.ice.core.util.Utils;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Plugin map component that owns the engine client, the hardware and device listeners, the
 * importers and the volume service binding, and tears all of them down in onDestroyImpl. It also
 * takes license activation results and applies them to preferences and the engine.
 */
public class IceTakMapComponent extends DropDownMapComponent implements IDeviceListener,
        IHardwareButtonListener, IAssetChangeListener, INotificationListener, TextToSpeech.OnInitListener,
        ConnectivityListener.ActivationCallback, LicenseActivationTask.ITaskCompletionNotification {

    public static final String LOG_TAG = "IceTakMapComponent";
    private static final long ALERT_DELAY_MS = 200L;

    /**
     * Static, so it is shared across instances. It is shut down with shutdownNow in onDestroyImpl.
     */
    public static ExecutorService backgroundExecutor;

    private SelectionFinder selectionFinder;
    private Handler handler;
    private Intent intent;
    private Runnable deferredRunnable;
    private IceTakDropDownReceiver dropDownReceiver;
    private IceServerClient iceServerClient;
    private EngageEngineClient engineClient;
    private IceTakJsonImporter iceTakJsonImporter;
    private IceTakRallyPointCertStoreImporter rallyPointCertStoreImporter;
    private ContactManager contactManager;
    private LocationTracker locationTracker;
    private IconBinder iconBinder;
    private ActivationManager activationManager;
    private FileObserver fileObserver;
    private TextToSpeech textToSpeech;
    private boolean destroyed = false;
    private HardwareRepository bleDeviceViewModel = null;
    private boolean connectivityReady = false;
    private boolean paused = false;

    private boolean isActivationPending = false;
    // Flag to track if file-based license replacement is in progress (callback may come out of order)
    private boolean isFileBasedLicenseReplacementInProgress = false;

    // VolumeService integration
    private VolumeService volumeService = null;
    private boolean volumeServiceBound = false;

    private Runnable afterLoginAction = null;

    /**
     * Toasts from the channel status callback are delayed 1000 ms on the map view, which also
     * moves them onto the UI thread.
     */
    private ChannelStatusListener channelStatusListener =
            new ChannelStatusListener.ChannelStatusAdapter() {

                @Override
                public void showMessage(String message, int duration) throws RemoteException
                {
                    ((View) MapView.getMapView()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            IceTakUtil.showToastWithDuration(message, duration);
                        }
                    }, 1000L);
                }
            };

    /** Store pending featureSet from file-based activation */
    private EngineFeatureSet pendingFeatureSet = null;
    /** Pending file hash from a file-based license activation, saved as
     *  PreferenceKeys.TACTICAL_LICENSE_FILE_HASH once the activation succeeds. */
    private String lastChannelId = null;

    @Override
    protected void onDestroyImpl(Context context, MapView view) {
        Log.d(LOG_TAG, "##LIFECYCLE## onDestroyImpl");
        // Set first, before any teardown step runs.
        destroyed = true;
        Log.d(LOG_TAG, "onDestroyImpl");

        // Stop periodic device updates
        stopPeriodicLocationUpdates();
        
        // Dispose engine first to stop callbacks
        if (engineClient != null) {
            Log.d(LOG_TAG, "Disposing engine to stop callbacks");
            engineClient.reinitGroupManager();
            
            // Safely dispose engine - service may already be disconnected
            try {
                // An exception here must not abort the rest of the teardown, so it is logged and
                // ignored.
                engineClient.dispose();
            } catch (Exception e) {
                Log.w(LOG_TAG, "Exception disposing engine during shutdown (service likely disconnected): " + e.getMessage());
            }
        }

        // Dispose the dropdown after the engine to clean up UI
        Log.d(LOG_TAG, "Disposing dropdown/UI");
        if (getDropDownReceiver() != null) {
            try {
                getDropDownReceiver().dispose();
            } catch (Exception e) {
                Log.e(LOG_TAG, "Error disposing dropdown: " + e.getMessage());
            }
        }
        // Removes a still-queued after-login action so it cannot run on a destroyed component.
        if (handler != null && afterLoginAction != null) {
            handler.removeCallbacks(afterLoginAction);
        }

        Log.d(LOG_TAG, "##File## fileObserver will stop watching");
        if (fileObserver != null) {
            fileObserver.stopWatching();
            // Nulled so that a repeated teardown skips this step.
            fileObserver = null;
        }

        removeNotificationListener(this);

        // Clear notification listener from GroupManager
        if (engineClient != null && engineClient.getGroupManager() != null) {
            engineClient.getGroupManager().removeNotificationListener(this);
        }

        // Unregister preference change listener
        IceTakUtil.preferences.unregisterOnSharedPreferenceChangeListener(preferenceListener);
        
        // Clean up TimelineManager
        if (locationTracker != null) {
            Log.d(LOG_TAG, "onDestroyImpl: Disposing TimelineManager");
            locationTracker.dispose();
        }
        
        // Clean up ContactManager
        if (contactManager != null) {
            Log.d(LOG_TAG, "onDestroyImpl: Disposing ContactManager");
            contactManager.dispose();
        }
        
        // Clean up VolumeService resources if it was bound
        if (volumeService != null) {
            try {
                Log.d(LOG_TAG, "##SVC## Cleaning up VolumeService");
                
                volumeService.setOverride(false);
                volumeService.registerListener(hardwareButtonListener);
                
                Log.d(LOG_TAG, "##SVC## VolumeService cleanup completed");
            } catch (RemoteException e) {
                Log.e(LOG_TAG, "##SVC## VolumeService cleanup failed: " + e.getMessage());
            }
        }
        
        // Android throws if an unbound connection is unbound, hence the flag check. The flag and
        // the service reference are cleared only when the unbind succeeds.
        if (volumeServiceBound) {
            try {
                Log.d(LOG_TAG, "##SVC## Unbinding VolumeService");
                ((View) IceTakUtil.mapView).getContext().unbindService(volumeServiceConnection);
                volumeServiceBound = false;
                volumeService = null;
            } catch (Exception e) {
                Log.e(LOG_TAG, "##SVC## Failed to unbind VolumeService: " + e.getMessage());
            }
        }
        
        // Stop the VolumeService
        try {
            Log.d(LOG_TAG, "##SVC## Stopping VolumeService");
            // This local intent shadows the field of the same name. An explicit component is
            // needed because the service lives in the plugin package.
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(
                "com.galdetix.android.icet.plugin",
                "com.galdetix.android.icet.service.VolumeService"));
            ((View) IceTakUtil.mapView).getContext().stopService(intent);
            Log.d(LOG_TAG, "##SVC## VolumeService stopped");
        } catch (Exception e) {
            Log.e(LOG_TAG, "##SVC## Failed to stop VolumeService: " + e.getMessage(), e);
        }
        
        // Unregister credentials receiver
        if (credentialsReceiver != null) {
            this.unregisterReceiver(((View) IceTakUtil.mapView).getContext(), credentialsReceiver);
            credentialsReceiver = null;
        }

        if (volumeOverrideDismissedReceiver != null) {
            this.unregisterReceiver(((View) IceTakUtil.mapView).getContext(), volumeOverrideDismissedReceiver);
            volumeOverrideDismissedReceiver = null;
            Log.d(LOG_TAG, "##SVC## Volume override dismissed receiver unregistered");
        }
        
        // Unregister map event listener
        if (mapEventListener!= null)
            view.getMapEventDispatcher().b(mapEventListener);

        if (iconBinder != null)
            ao.a().a(iconBinder);
            
        if (iceTakJsonImporter != null)
            ImportExportMapComponent.a().b(iceTakJsonImporter);
            
        if (rallyPointCertStoreImporter != null)
            ImportExportMapComponent.a().b(rallyPointCertStoreImporter);

        stopDeviceMonitoring();

        if (backgroundExecutor != null) {
            // shutdownNow interrupts running tasks and returns queued tasks that never started.
            // Those are only counted, not run. The executor is static and stays shut down, so it
            // rejects later submissions unless it is reassigned.
            List<Runnable> runnables = backgroundExecutor.shutdownNow();
            Log.d(LOG_TAG, "##SVC## background runnable count: " + runnables.size());
        }

        // This stops the service through the field intent, which is separate from the local one
        // built above.
        if (intent != null) {
            Log.d(LOG_TAG, "##SVC## Stopped VolumeService as foreground service");
            ((View) IceTakUtil.mapView).getContext().stopService(intent);
        }

        // Shutdown database executor to prevent thread leak
        try {
            Log.d(LOG_TAG, "##SVC## Shutting down database executor");
            IceTakDatabase.shutdown();
        } catch (Exception e) {
            Log.e(LOG_TAG, "##SVC## Exception shutting down database executor: " + e.getMessage(), e);
        }
        
        // Shutdown preferences cache to prevent thread leak
        try {
            Log.d(LOG_TAG, "##SVC## Shutting down preferences cache");
            PrefsCache.shutdown();
        } catch (Exception e) {
            Log.e(LOG_TAG, "##SVC## Exception shutting down preferences cache: " + e.getMessage(), e);
        }
        
        if (contactManager != null) {
            contactManager.dispose();
        }

        if (locationTracker != null) {
            locationTracker.dispose();
        }

        if (bleDeviceViewModel != null) {
            bleDeviceViewModel.stop();
            bleDeviceViewModel.dispose();
        }

        // The shared client from the provider is closed only when this component created a server
        // client. A close failure is logged and teardown continues.
        if (iceServerClient != null) {
            try {
                ArcusClientProvider.getInstance().getClient().close();
            } catch (IOException e) {
                Log.d(LOG_TAG, "##ARCUS## IOException while closing client " + e.getMessage());
            }
        }

        TelephonyManager telephonyManager = (TelephonyManager) view.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null && activationManager != null) {
            Log.d(LOG_TAG, "TelephonyManager unregistering phone state listener");
            // LISTEN_NONE detaches the listener from every phone state event.
            telephonyManager.listen(activationManager, PhoneStateListener.LISTEN_NONE);
        } else {
            Log.w(LOG_TAG, "TelephonyManager unable to unregister phone state listener");
        }

        if (channelStatusListener != null) {
            channelStatusListener = null;
        }

        // Properly shutdown TextToSpeech to prevent thread leak and resource exhaustion
        if (textToSpeech != null) {
            Log.d(LOG_TAG, "Shutting down TextToSpeech");
            // stop() ends any utterance in progress before shutdown() releases the engine. The
            // field is nulled so it is never reused.
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }

        // Clear the VolumeSwitchAction listener
        try {
            // Passing null clears the listener that was set on the map view.
            q.a(MapView.getMapView())
                    .a((q.b) null);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Failed to clear VolumeSwitchAction: " + e.getMessage());
        }

        if (selectionFinder != null) {
            selectionFinder = null;
        }

        unregisterReceivers();
        
        ToolsPreferenceFragment.a(IceTakUtil.context.getString(com.galdetix.android.icet.plugin.R.string.icet_prefs));
        
        // Stop IceService when plugin is destroyed
        ((View) IceTakUtil.mapView).getContext().stopService(new Intent(IceTakUtil.context, IceService.class));
        
        Log.d(LOG_TAG, "onDestroyImpl complete");
    }

    @Override
    public void onInit(int status) {
        // A failed init is only logged. The instance is kept and shut down in onDestroyImpl either
        // way.
        if (status == TextToSpeech.SUCCESS) {
            Log.d(LOG_TAG, "TTS initialized");
        } else {
            Log.d(LOG_TAG, "TTS failed to initialized");
        }
    }

    @Override
    public void onMediaButtonPressedInConfigMode(int keycode, String keyname) {
        Log.d(LOG_TAG, "##HW## Media button pressed in config mode: " + keyname + " (keycode: " + keycode + ")");
        
        // Create intent for broadcast receivers
        Intent configModeIntent = new Intent("com.galdetix.android.icet.MEDIA_BUTTON_PRESSED_IN_CONFIG");
        configModeIntent.putExtra("keycode", keycode);
        configModeIntent.putExtra("keyname", keyname);
        
        // Broadcast to all listening components/activities
        AtakBroadcast.a().a(configModeIntent);
    }

    @Override
    public void onLicenseActivationTaskComplete(int result, String activationCode, String message) {
        Log.i(LOG_TAG, "##LICENSE_FLOW_FILE## onLicenseActivationTaskComplete callback invoked");
        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Result: " + result + ", activationCode: " + (activationCode != null ? "present" : "null"));
        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Message: " + message);
        
        // Only 0 counts as success. Any other code takes the failure branch, which removes the
        // stored license key and feature set.
        if (result == 0) {
            Log.i(LOG_TAG, "##LICENSE_FLOW_FILE## RallyPoint License activation SUCCESSFUL");
            try {
                // Falls back to "" when no key is stored, and that value is then passed to the
                // descriptor query below.
                String userId = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_KEY, "");
                
                // Save activation code and the pending license file hash
                Globals.getSharedPreferencesEditor()
                        .putString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, activationCode)
                        .putString(PreferenceKeys.USER_LICENSING_SOURCE, "FILE")
                        .putString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY,
                                "{ENTITLEMENT_KEY_PLACEHOLDER}")
                        .putString(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID, "")
                        .putString(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH, lastChannelId)
                        .remove(PreferenceKeys.USER_LICENSING_ACTIVATION_TACTICAL_REQUEST)
                        .apply();
                
                // Save featureSet from license file
                if (pendingFeatureSet != null) {
                    // When no feature set is pending, the existing USER_FEATURESET preference is
                    // left untouched, not cleared.
                    String featureSetJson = com.obbelix.ice.core.util.Utils.toJson(pendingFeatureSet);
                    Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Saving featureSet: " + featureSetJson);
                    Globals.getSharedPreferencesEditor()
                            .putString(PreferenceKeys.USER_FEATURESET, featureSetJson)
                            .apply();
                }
                
                // Update engine configuration with license and restart
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Updating license in engine with activation code");
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## FeatureSet has features - restarting engine");
                // If there is no active configuration, the engine is not restarted, but the expiry
                // query and the success dialog still run.
                ActiveConfiguration config = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
                if (config != null) {
                    config.updateConfiguration();
                    IceTakUtil.mapComponent.getEngineController().restartEngine();
                    Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Engine restart initiated");
                }
                
                // Get expiry date from engine (now that license is loaded) and save it
                try {
                    if (IceTakUtil.getEngineConfig() != null) {
                        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Querying engine for license descriptor to get expiry date");
                        String descriptorJson = IceTakUtil.getEngineConfig().queryLicenseDescriptor(
                                "{ENTITLEMENT_KEY_PLACEHOLDER}",
                                userId, activationCode, "");
                        // The parse may give null. The expiry preference is written only for a
                        // non-null, valid descriptor, so an older expiry value can survive.
                        EngineLicenseDescriptor descriptor = (EngineLicenseDescriptor) Utils.fromJson(descriptorJson, EngineLicenseDescriptor.class);
                        
                        if (descriptor != null && descriptor.isValid()) {
                            long expiry = descriptor.getExpires();
                            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Saving license expiry date to preferences: " + expiry);
                            Globals.getSharedPreferencesEditor()
                                    .putLong(PreferenceKeys.USER_LICENSING_EXPIRY_DATE, expiry)
                                    .apply();
                        } else {
                            Log.w(LOG_TAG, "##LICENSE_FLOW_FILE## License descriptor not valid or null after activation");
                        }
                    } else {
                        Log.w(LOG_TAG, "##LICENSE_FLOW_FILE## Service not available to query license descriptor");
                    }
                } catch (Exception e) {
                    Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## Failed to get/save license expiry date: " + e.getMessage(), e);
                }
                
                IceTakUtil.showMessageDialog("License Activated", 
                        "RallyPoint license has been activated successfully from file.");
                
                // Notify listeners that the license changed
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Broadcasting LICENSE_UPDATED to refresh UI");
                // LICENSE_UPDATED is broadcast on success, on error and on failure, so listeners
                // refresh whatever the outcome.
                AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.LICENSE_UPDATED"));
            } catch (Exception e) {
                Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## Exception in onLicenseActivationTaskComplete: " + e.getMessage(), e);
                IceTakUtil.showMessageDialog("License Activation Error", 
                        "License activation completed but error occurred: " + e.getMessage());
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Broadcasting LICENSE_UPDATED after error to refresh UI");
                AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.LICENSE_UPDATED"));
            } finally {
                // Clean up pending state
                pendingFeatureSet = null;
                lastChannelId = null;
                // Clear the replacement flag after processing completes or fails
                if (isFileBasedLicenseReplacementInProgress) {
                    isFileBasedLicenseReplacementInProgress = false;
                    Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Cleared isFileBasedLicenseReplacementInProgress flag");
                }
            }
        } else {
            Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## RallyPoint License activation FAILED - result: " + result);
            IceTakUtil.showMessageDialog(IceTakUtil.getString(com.galdetix.android.icet.plugin.R.string.license_import_failed),
                    "License activation failed: " + message + "\nResult code: " + result);
            // Clean up license prefs written before the activation attempt
            Globals.getSharedPreferencesEditor()
                    .remove(PreferenceKeys.USER_LICENSING_KEY)
                    .remove(PreferenceKeys.USER_FEATURESET)
                    .remove(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID)
                    .remove(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY)
                    .apply();
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Cleared stale license prefs after activation failure");
            // Clean up pending state
            pendingFeatureSet = null;
            lastChannelId = null;
            // Clear the replacement flag
            if (isFileBasedLicenseReplacementInProgress) {
                isFileBasedLicenseReplacementInProgress = false;
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Cleared isFileBasedLicenseReplacementInProgress flag");
            }
            // Notify listeners that the license import failed
            AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.LICENSE_UPDATED"));
        }
    }

    @Override
    public void onPause(Context context, MapView mapView) {
        super.onPause(context, mapView);
        // The paused flag and foreground state mirror onResume, so the hardware repository scans
        // in the background while the map is paused.
        paused = true;
        if (this.bleDeviceViewModel != null) {
            this.bleDeviceViewModel.setForeground(false);
        }
    }

    @Override
    public void onPowerChange(final PowerSourceType powerSource, final PowerSourceStateType powerSourceState, final int batteryLevel) {
        DiagnosticLog.d(Constants.LOG_POWER_CHANGE);
        ActiveConfiguration config = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        if(config != null) {
            // Power is pushed to the engine only once connectivity is ready. Until then it is set
            // to null, so the engine never holds a reading taken before that point.
            if (connectivityReady) {
                try {
                    Log.d(LOG_TAG, "Device power changed: source = " + powerSource.name() + ", state = " + powerSourceState.name() + ", level = " + batteryLevel);
                    // The enum ordinals are what get sent. For example, a battery level of 80 with
                    // the first source and the second state gives (80, 0, 1). Reordering the enum
                    // constants changes the values the engine receives.
                    EnginePower power = new EnginePower(batteryLevel, powerSource.ordinal(), powerSourceState.ordinal());
                    config.setPower(power);
                    IceTakUtil.mapComponent.getEngineController().updatePresence();
                } catch (Exception e) {
                    DiagnosticLog.e(e);
                    Log.e(LOG_TAG, Utils.getExceptionMessage(e), e);
                }
            } else {
                config.setPower(null);
            }
        }
    }

    @Override
    public void onResume(Context context, MapView mapView) {
        super.onResume(context, mapView);
        paused = false;
        if (this.bleDeviceViewModel != null) {
            this.bleDeviceViewModel.setForeground(true);
        }

        // Rebind the engine service if it is no longer connected
        if (engineClient != null && !engineClient.isServiceConnected()) {
            Log.w(LOG_TAG, "##SVC## Engine not connected on resume \u2014 triggering rebind");
            engineClient.bindIceService();
        }

        // Reopen any pending camera scan that was dismissed by a system settings intent.
        Log.d(LOG_TAG, "onResume: posting reopenPendingScanIfNeeded, pendingReopen=" + IceTakQRUtils._pendingSystemReopen + " scanType=" + IceTakQRUtils._pendingScanType + " cameraAlive=" + IceTakQRUtils._cameraActivityAlive);
        // Posted rather than called directly, so the reopen runs after onResume and the rest of
        // the resume work have finished.
        new android.os.Handler(android.os.Looper.getMainLooper())
                .post(IceTakQRUtils::reopenPendingScanIfNeeded);

        // Recheck active call state
        if (getDropDownReceiver() != null) {
            // A call may have started or ended while paused, so the dropdown rechecks it on every
            // resume.
            getDropDownReceiver().checkActiveCall();
        }
    }

    @Override
    public void onTacticalLicenseActivationTaskComplete(TacticalLicenseActivationRequest checkRequest, int result, TacticalEngineLicensing response, String message) {
        // Post to main thread for callback from background thread
        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## onTacticalLicenseActivationTaskComplete: result=" + result);
        ((View) IceTakUtil.mapView).post(() -> onLicenseActivationResult(result, message, checkRequest, response));
    }

    /**
     * Logout
     */
    public void logout2(){
        
        // Clear data to prevent cross-contamination between enterprise and tactical mode sessions
        Log.d(LOG_TAG, "doLogout: Clearing all data to prevent cross-contamination between enterprise and tactical modes");
        
        // Reset certificate store
        if  (rallyPointCertStoreImporter != null)
            rallyPointCertStoreImporter.importCertStore();
        
        // Clear contacts
        if (getChatStore() != null) {
            Log.d(LOG_TAG, "doLogout: Clearing ContactManager");
            getChatStore().clear2();
        }
        
        // Clear location entries
        if (getLocationTracker() != null) {
            Log.d(LOG_TAG, "doLogout: Clearing TimelineManager");
            getLocationTracker().clear();
        }
    
        // Clear IceTakTalkGroupAdapter
        if (dropDownReceiver != null && dropDownReceiver.getTalkGroups() != null 
                && dropDownReceiver.getTalkGroups().getAdapter() != null) {
            Log.d(LOG_TAG, "doLogout: Clearing IceTakTalkGroupAdapter (channels/groups)");
            dropDownReceiver.getTalkGroups().getAdapter().clearChannels();
        }
    }

}
