/*
 * Runs the plugin's whole lifecycle on the host map. onCreate builds the hardware manager, message
 * store, server client, engine client and dropdown receiver. It also registers broadcast and
 * preference listeners, binds the volume service and watches the plugin data directory with a
 * FileObserver; onDestroyImpl releases these pieces again. Files in that directory drive two
 * flows. ice.license is read as an activation URL, as JSON with a licensing key, or as
 * TacticalEngineLicensing JSON, and ends in shared-preference license entries plus an engine
 * update or restart. .ice files are imported as missions on a worker thread. Hardware buttons, the
 * volume rocker and PTT broadcasts select channels and start or end transmission through the
 * active configuration's groups and EngageUtils. The constructor stores the instance in the static
 * IceTakUtil.mapComponent, and much of the code reaches its own state through that field, so it
 * works on whichever instance was constructed last.
 */
package com.galdetix.android.icet;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.FileObserver;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import atak.core.ao;
import com.atak.plugins.impl.TalvaTorRegistry;
import com.galdetix.android.dropdown.DropDownMapComponent;
import com.galdetix.android.icet.data.EngageUtils;
import com.galdetix.android.icet.data.IceDeviceInfo;
import com.galdetix.android.icet.data.IceTakJsonImporter;
import com.galdetix.android.icet.data.IceTakPreferenceKeys;
import com.galdetix.android.icet.data.IceTakRallyPointCertStoreImporter;
import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.android.icet.data.hardware.BleDeviceConnectionState;
import com.galdetix.android.icet.data.license.EngineFeatureSet;
import com.galdetix.android.icet.data.license.EngineLicensingData;
import com.galdetix.android.icet.data.license.tactical.TacticalEngineLicensing;
import com.galdetix.android.icet.data.license.tactical.TacticalLicenseActivationRequest;
import com.galdetix.android.icet.data.room.IceTakDatabase;
import com.galdetix.android.icet.data.room.IceTakMission;
import com.galdetix.android.icet.data.room.IceTakRepository;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.service.IceService;
import com.galdetix.android.icet.ui.view.ChatView;
import com.galdetix.android.icet.view.IceTakPreferenceFragment;
import com.galdetix.android.icet.view.IceTakQRUtils;
import com.galdetix.android.importexport.ImportExportMapComponent;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.ai;
import com.galdetix.android.maps.aj;
import com.galdetix.android.maps.am;
import com.galdetix.android.maps.ar;
import com.galdetix.android.user.q;
import com.galdetix.app.preferences.ToolsPreferenceFragment;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineAlert;
import com.obbelix.ice.core.data.engine.EngineBlobPayload;
import com.obbelix.ice.core.data.engine.EngineCertificate;
import com.obbelix.ice.core.data.engine.EngineConnectivity;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.data.engine.EngineLicenseDescriptor;
import com.obbelix.ice.core.data.engine.EnginePower;
import com.obbelix.ice.core.hwintegration.AudioDevice;
import com.obbelix.ice.core.hwintegration.interfaces.IAudioDeviceListener;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;
import com.obbelix.ice.core.listener.IAssetChangeListener;
import com.obbelix.ice.core.listener.IConfigurationChangeListener;
import com.obbelix.ice.core.listener.IDeviceListener;
import com.obbelix.ice.core.listener.INotificationListener;
import com.obbelix.ice.core.task.LicenseActivationTask;
import com.obbelix.ice.core.types.AlertTriggerType;
import com.obbelix.ice.core.types.AlertType;
import com.obbelix.ice.core.types.DeviceConnectivityType;
import com.obbelix.ice.core.types.GroupType;
import com.obbelix.ice.core.types.LoginType;
import com.obbelix.ice.core.types.PowerSourceStateType;
import com.obbelix.ice.core.types.PowerSourceType;
import com.obbelix.ice.core.util.DeviceMonitor;
import com.obbelix.ice.core.util.IceAlert;
import com.obbelix.ice.core.util.PrefsCache;
import com.obbelix.ice.core.util.SelectionFinder;
import com.obbelix.ice.core.util.Utils;
import com.rallytac.engage.engine.Engine;
import com.valrotra.client.event.Listener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import talvator.icetak.PhoneStateMonitor;
import talvator.icetak.MessageStore;
import talvator.icetak.ClientHolder;
import talvator.icetak.IntercomManager;
import talvator.icetak.BleDevice;
import talvator.icetak.ConnectivityListener;
import talvator.icetak.ContactManager;
import talvator.icetak.CrashHandler;
import talvator.icetak.DiagnosticLog;
import talvator.icetak.LogMasker;
import talvator.icetak.EngageEngineClient;
import talvator.icetak.HardwareManager;
import talvator.icetak.HardwareRepository;
import talvator.icetak.IceServerClient;
import talvator.icetak.IconBinder;
import talvator.icetak.InMemoryMessageStore;
import talvator.icetak.LocationTracker;
import talvator.icetak.RemoteService2;
import talvator.icetak.IceTakSettings;
import talvator.icetak.UnreadEntry;

public class IceTakMapComponent extends DropDownMapComponent implements IDeviceListener,
        IHardwareButtonListener, IAssetChangeListener, INotificationListener,
        TextToSpeech.OnInitListener,
        ConnectivityListener.ActivationCallback,
        LicenseActivationTask.ITaskCompletionNotification {

    public static final String LOG_TAG = "IceTakMapComponent";

    /**
     * Key of the plugin's settings screen. onCreate passes the same literal "icetPreference" when
     * it builds the settings entry, and onDestroyImpl passes this constant back to
     * ToolsPreferenceFragment, so the literal and the constant must stay equal.
     */
    public static final String PREFERENCES_NAME = "icetPreference";

    /**
     * Static, so it outlives any single instance. onCreate replaces it with a pool of three
     * minimum-priority daemon threads, and onDestroyImpl calls shutdownNow on it. runInBackground
     * and onMissionFileAdded both test for null or shut down before handing it work, so a call
     * made before onCreate or after destroy is dropped with a log line instead of throwing.
     */
    public static ExecutorService backgroundExecutor;

    /**
     * Delay in milliseconds between attemptAutoLogin and its posted broadcastDisplayLogin call;
     * nothing else reads it.
     */
    private static final long ALERT_DELAY_MS = 200L;

    private IceTakDropDownReceiver dropDownReceiver;
    /**
     * Server chat client, created in onCreate from messageStore and returned by getChatManager.
     * The public chat helpers (sendMessage, sendAttachment, requestPage, startDirectSession,
     * setTypingState, authenticateSession) test it for null and do nothing before onCreate. The
     * receivers and the file observer call getChatManager() without a check and rely on onCreate
     * having run first.
     */
    private IceServerClient arcusClient;
    /**
     * Engine client returned by getEngineController. Most PTT, license and presence paths call
     * getEngineController() without a null check, so they need onCreate to have run. Only a few
     * paths, such as onConfigurationChanged, onResume, the location runnable and onDestroyImpl,
     * test it.
     */
    private EngageEngineClient controller;
    /**
     * Registered with TelephonyManager for call-state events near the end of onCreate.
     * onDestroyImpl switches it to LISTEN_NONE; getPhoneStateMonitor exposes it.
     */
    private PhoneStateMonitor phoneStateMonitor;
    /**
     * mapEventListener asks it for speaking markers and tells it which contact markers to drop.
     * getChatStore returns it and logout2 clears it.
     */
    private ContactManager contactManager;
    private IconBinder iconBinder;
    /**
     * Rebuilt by cycleChannelFromAdapter on every cycle and filled from the same connected-channel
     * list before findAdjacentChannel reads its first and last selected indices.
     * findAdjacentChannel reads this field directly, so it must only run after that fill.
     * onDestroyImpl drops the reference.
     */
    private SelectionFinder selectionFinder;
    private IceTakJsonImporter jsonImporter;
    /**
     * Exists only after onCreate. isIceCertStoreEnabled, removeCertStore, logout2 and
     * importRallyPointCertStore test it for null, while the file observer and onCreate call it
     * directly.
     */
    private IceTakRallyPointCertStoreImporter rallyPointCertStoreImporter;

    /**
     * Watches IceTakUtil.dataDir for ice.certstore, ice.license and .ice files. onCreate stops any
     * earlier observer before making a new one, and onDestroyImpl stops and clears it.
     */
    private FileObserver fileObserver;
    /**
     * Main-looper handler created in onCreate. bindVolumeService and onBindingDied post delayed
     * work on it, so both need onCreate to have run before they are called.
     */
    private Handler handler;
    /**
     * Created by initTextToSpeech at startup and again each time the volume rocker override is
     * turned on. speakChannelName speaks only while the field is non-null, and onDestroyImpl
     * stops, shuts down and nulls it.
     */
    private TextToSpeech textToSpeech;

    /**
     * Disposed in onDestroyImpl and cleared by logout2; getLocationTracker returns it.
     */
    private LocationTracker locationTracker;
    /**
     * Built in onCreate on top of the server client; getIntercomManager returns it.
     */
    private IntercomManager intercomManager;
    /**
     * Owned by startPeriodicLocationUpdates together with locationRunnable. Both are set together
     * there and cleared together by stopPeriodicLocationUpdates, and the runnable reschedules
     * itself only while this handler is still non-null.
     */
    private Handler backgroundHandler;
    private Runnable locationRunnable;

    // Mission Engine fields
    private HardwareRepository hardwareRepository = null;
    /**
     * In-memory store created in onCreate and shared with the server client. openChatSession reads
     * contact display names from it.
     */
    private MessageStore messageStore = null;
    /**
     * Settings object built from the map view in onCreate; getSettings returns it.
     */
    private IceTakSettings settings = null;
    private DeviceMonitor deviceMonitor = null;
    /**
     * Holds the USER_EXPERIMENT_ENABLE_DEVICE_REPORT_POWER preference as read by
     * startDeviceMonitoring. onPowerChange sends power reports only while it is true and otherwise
     * clears the power entry.
     */
    private boolean connectivityReady = false;
    /**
     * Holds the USER_EXPERIMENT_ENABLE_DEVICE_REPORT_CONNECTIVITY preference as read by
     * startDeviceMonitoring. onConnectivityChange reports connectivity only while it is true.
     */
    private boolean bluetoothEnabled = false;
    /**
     * Returned by isHardwareStarted. startHardware and stopHardware do not change it.
     */
    private boolean audioEnabled = false;
    /**
     * Current audio route. audioDeviceListener rewrites it on every route callback, and
     * getAudioDevice returns it.
     */
    private AudioDevice audioDevice = AudioDevice.SPEAKERPHONE;
    /**
     * Bluetooth address of the current audio route, written by audioDeviceListener and null for
     * every other route. getMissionName returns it and hasStoredPath tests it for emptiness.
     */
    private String activeChannelId = null;
    /**
     * Set true when activateLicenseFromFileFallback starts an activation from a URL file.
     * onLicenseActivationResult sets it false on a failed response and on a deactivation result.
     */
    private boolean activationPending = false;
    /**
     * True while an old license is being deactivated before its replacement is activated.
     * activateLicenseFromFile clears it in its finally block, onLicenseActivationResult clears it
     * on failure or deactivation, and onLicenseActivationTaskComplete clears it on both outcomes.
     * isAudioActive returns it.
     */
    private boolean licenseReplacementInProgress = false;

    // last known ui mode type, -1 until the first configuration is read
    private int currentChannelIndex = -1;

    /**
     * Binder proxy for the volume service. It is set in onServiceConnected and nulled on
     * disconnect, on binding death and in onDestroyImpl; other code tests it for null before use.
     */
    private VolumeService volumeService = null;
    /**
     * True between onServiceConnected and the matching disconnect or unbind. onDestroyImpl unbinds
     * only while it is set, because unbinding a connection that is not registered throws.
     */
    private boolean volumeServiceBound = false;

    /**
     * The delayed startVolumeService runnable from bindVolumeService, kept so onDestroyImpl can
     * remove it from handler if it has not run yet.
     */
    private Runnable afterLoginAction = null;
    /**
     * Activation URL saved by activateLicense while the device id is still empty.
     * retryDeferredLicense later runs it together with pendingLicenseHash and clears both.
     */
    private String pendingLicenseUrl = null;
    /**
     * Written only by audioDeviceListener and true only for the built-in receiver route; isStarted
     * returns it.
     */
    private boolean activationInProgress = false;

    /**
     * Alert listeners. A HashSet, so adding the same listener twice keeps one entry; add, remove
     * and notifyListeners all lock on the set itself.
     */
    private HashSet<INotificationListener> notificationListeners = new HashSet<>();

    /**
     * Set by onDestroyImpl and setShutdown. The periodic location runnable stops sending and
     * rescheduling once it is true, and isShutdown returns it.
     */
    private boolean destroyed = false;

    /** Set by registerReceivers, cleared by unregisterReceivers: later teardowns of the same start unregister nothing. */
    private boolean receiversRegistered = false;



    //Handling Deeplinking
    private String pendingLicenseHash = null;
    /**
     * Start intent built by startVolumeService, kept so onDestroyImpl can pass the same intent to
     * stopService. Receivers and locals below that declare their own intent shadow this field.
     */
    private Intent intent;

    //Handling hardware button mappings
    private boolean hardwareButtonsEnabled = false;
    /**
     * Identity certificate loaded from the .p12 file in onCreate. When it stays null, onCreate
     * imports the cert store instead; getEngineCertificate returns it.
     */
    private EngineCertificate engineCertificate;

    /**
     * Receives the answer from PluginPermissionsActivity, which onCreate starts right after
     * registering this receiver. ERROR unloads the plugin through TalvaTorRegistry, GRANTED
     * continues startup in onPermissionsGranted, and any other action is ignored.
     */
    private final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(LOG_TAG, "permissionReceiver called with action: " + action);
            // A null action would make the equals calls below throw, so it returns first.
            if (action == null) {
                return;
            }

            if (action.equals("com.galdetix.android.icet.PluginPermissionsActivity.ERROR")) {
                Log.d(LOG_TAG,
                        "##PERM## user has decided not to provide the appropriate permissions");
                TalvaTorRegistry.get().unloadPlugin("com.galdetix.android.icet.plugin");

            } else if (action.equals("com.galdetix.android.icet.PluginPermissionsActivity.GRANTED")) {
                onPermissionsGranted();
            }
        }
    };

    /**
     * Follows the system Bluetooth switch. It returns early until onCreate has built
     * dropDownReceiver. STATE_OFF marks the stored device Disconnected, closes the BLE device page
     * and shows the off icon. STATE_ON starts a new scan and shows the on icon. The turning-on,
     * turning-off and error states match no case and change nothing.
     */
    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (dropDownReceiver == null) {
                return;
            }
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // A missing extra yields BluetoothAdapter.ERROR, which matches no case below.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);

                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        // Bluetooth turned off
                        BleDevice deviceToUpdate = hardwareRepository
                                .getConnectedBleDevice().getValue();
                        // getValue is null when no device was chosen; then only the page close and
                        // the icon update run.
                        if (deviceToUpdate != null) {
                            deviceToUpdate.setStatus("Disconnected");
                            // The same device object is posted back with its new status, so
                            // observers of the connected device see the change.
                            hardwareRepository
                                    .getConnectedBleDevice().postValue(deviceToUpdate);

                        }
                        // close the BLE devices page
                        AtakBroadcast.a().a(
                                new Intent("com.galdetix.android.icet.CLOSE_BLE_DEVICE_VIEW"));

                        dropDownReceiver
                                .updateBluetoothIcon(false);
                        break;
                    case BluetoothAdapter.STATE_ON:
                        // Bluetooth turned on
                        hardwareRepository
                                .scanForBleDevices();
                        dropDownReceiver
                                .updateBluetoothIcon(true);
                        break;
                }
            }
        }
    };

    /**
     * Registered on IceTakUtil.preferences in onCreate and removed in onDestroyImpl. Each case
     * reacts to one key, and keys not listed are ignored.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // The platform can pass a null key when the preferences are cleared, and a switch on a
            // null String throws, so that call is dropped.
            if (key == null) {
                return;
            }
            Log.d(LOG_TAG, "onSharedPreferenceChanged for " + key);
            switch (key) {
                case "icetShowIceContacts":
                case "icetShowMilitaryTime":
                    AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.REFRESH_UI"));
                    break;
                // Timeline settings live in the active configuration, so refreshMissionSettings
                // re-reads them there and sends a new presence before the UI refresh.
                case "timeline.recordingEnabled":
                case "timeline.maxEventAgeHours":
                    refreshMissionSettings();
                    AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.REFRESH_UI"));
                    break;
                case "icetakEngageDebug":
                    // Copies the value into the static IceTakUtil.debugEnabled flag, so code that
                    // reads that flag sees it without a preference lookup.
                    IceTakUtil.debugEnabled = IceTakUtil.preferences
                            .getBoolean("icetakEngageDebug", false);
                    break;
                case "ice_user_silent_mode":
                    // The case label is the literal key, while the value is read through
                    // PreferenceKeys.SILENT_MODE. Both must name the same preference for this
                    // branch to see the new value.
                    boolean isCurrentlySilent =
                            IceTakUtil.preferences.getBoolean(PreferenceKeys.SILENT_MODE,
                                    false);
                    Log.d(LOG_TAG, "PreferenceKeys.SILENT_MODE: " + isCurrentlySilent);
                    IceTakUtil.applySilentMode(isCurrentlySilent);
                    // Also update the button state in the UI
                    if (IceTakUtil.mapComponent.getDropDownReceiver() != null) {
                        IceTakUtil.mapComponent
                                .getDropDownReceiver()
                                .scheduleSilentModeUpdate();
                    }
                    break;
                case "locationCallsign":
                    Log.d(LOG_TAG,
                            "user changed call sign, updating user id to new call sign = "
                                    + IceTakUtil.getCallsign());
                    // The stored user id follows the callsign, so a callsign edit changes the
                    // identity in preferences. refreshMissionSettings then re-reads it into the
                    // active configuration and sends presence.
                    Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_ID, IceTakUtil.getCallsign());
                    Globals.getSharedPreferencesEditor().apply();
                    refreshMissionSettings();
                    break;
                case "location_update_interval_seconds":
                    // Restart location tracking with new interval
                    restartPeriodicLocation();
                    break;
                case "iceCaTrustPolicy":
                    // The new policy value is read only for the log line; the chat client is then
                    // reset through IceTakUtil.mapComponent.
                    int iceCaTrustPolicyValue = IceTakUtil.getCaTrustPolicy();
                    Log.d(LOG_TAG, "iceCaTrustPolicyValue: " + iceCaTrustPolicyValue);
                    IceTakUtil.mapComponent.getChatManager().reset();
                    break;
                case "timeline.maxEvents":
                    // Just update the configuration, the UI will refresh when opened
                    ActiveConfiguration config = IceTakUtil.mapComponent
                            .getEngineController()
                            .getActiveConfiguration2();
                    if (config != null) {
                        config.updateConfiguration();
                    }
                    // Notify UI that data may have changed
                    AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.REFRESH_UI"));
                    break;
                // Turning the override on goes through overrideVolumeRocker, which may wait 500 ms
                // for the service to bind. Turning it off clears the service override, shuts down
                // text to speech and resets the volume switch listener.
                case "volume_rocker_override":
                    boolean isVolumeRockerOverride =
                            IceTakUtil.preferences.getBoolean("volume_rocker_override", false);
                    Log.d(LOG_TAG, "should override volume rocker to cycle through channels "
                            + isVolumeRockerOverride);

                    // hardwareRepository is told first in both directions, so it follows the
                    // preference even when the service call below fails.
                    if (hardwareRepository != null) {
                        hardwareRepository
                                .setVolumeRockerOverride(isVolumeRockerOverride);
                    }

                    if (isVolumeRockerOverride) {
                        // enable override of hardware
                        try {
                            overrideVolumeRocker();
                        } catch (RemoteException e) {
                            Log.e(LOG_TAG,
                                    "##SVC## unable to override volume rocker: "
                                            + e.getMessage());
                        }

                    } else {
                        // Disable hardware override if enabled
                        try {
                            if (volumeService != null) {
                                volumeService
                                        .setOverride(false);
                                Log.d(LOG_TAG, "##SVC## Disabled volume rocker override");
                            }
                        } catch (RemoteException e) {
                            Log.e(LOG_TAG,
                                    "##SVC## unable to disable volume rocker override: "
                                            + e.getMessage());
                        }

                        // Disable TTS when override is disabled
                        if (textToSpeech != null) {
                            // A later enable builds a new engine through initTextToSpeech in
                            // overrideVolumeRocker, since a shut-down TextToSpeech is not
                            // restarted.
                            textToSpeech.shutdown();
                        }

                        Log.d(LOG_TAG, "setVolumeSwitchAction to null to default to map switching shutting down text to speech");
                        q.a(MapView.getMapView()).a((q.b) null);

                    }
                    break;
            }
        }
    };

    // Broadcast receiver to handle when volume override is dismissed by VolumeService
    private BroadcastReceiver volumeOverrideDismissedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles the VolumeService telling the plugin that the user dismissed the override.
            // The preference, text to speech and volume switch listener are all returned to their
            // off state. The action check only guards against unexpected deliveries, since
            // onCreate registered this receiver with a filter for that one action.
            Log.d(LOG_TAG, "##BROADCAST## volumeOverrideDismissedReceiver.onReceive() called!");
            String action = intent.getAction();
            Log.d(LOG_TAG, "##BROADCAST## Received broadcast with action: " + action);

            if ("com.galdetix.android.icet.VOLUME_OVERRIDE_DISMISSED".equals(action)) {
                Log.d(LOG_TAG,
                        "##BROADCAST## Action matches! Volume override dismissed - cleaning up");

                // Update preference to match actual state
                Log.d(LOG_TAG, "##BROADCAST## Before update: volume_rocker_override = "
                        + IceTakUtil.preferences.getBoolean("volume_rocker_override",
                        false));
                // The preference is written false so the settings screen matches the service state
                // after the dismissal.
                IceTakUtil.preferences
                        .edit()
                        .putBoolean("volume_rocker_override", false)
                        .apply();
                Log.d(LOG_TAG, "##BROADCAST## After update: volume_rocker_override = "
                        + IceTakUtil.preferences.getBoolean("volume_rocker_override",
                        false));

                // Shutdown TTS
                if (textToSpeech != null) {
                    textToSpeech.shutdown();
                    Log.d(LOG_TAG, "##BROADCAST## TTS shutdown");
                }

                // Reset VolumeSwitchManager to default behavior
                Log.d(LOG_TAG, "##BROADCAST## Resetting VolumeSwitchManager to default (null)");
                q.a(MapView.getMapView()).a((q.b) null);
                Log.d(LOG_TAG, "##BROADCAST## VolumeSwitchManager reset complete");
            } else {
                Log.w(LOG_TAG,
                        "##BROADCAST## Action does NOT match! Expected: com.galdetix.android.icet.VOLUME_OVERRIDE_DISMISSED");
            }
        }
    };

    /**
     * Reacts to credential and certificate changes. On CREDENTIALS_UPDATED, COT_SERVICE
     * credentials reset the chat client only when iceUseTakServerCreds is on and
     * iceUseTakServerCreds_host is empty or equals the broadcast host. The ICE CA password type
     * resets the client unless that first rule already did, and the RP cert password type reloads
     * the mission. On CERTIFICATE_UPDATED, either trust store resets the chat client and the RP
     * cert store reloads the mission. Example: a host preference naming one server and a broadcast
     * for another server leaves the connection alone.
     */
    private BroadcastReceiver credentialsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.galdetix.android.network.ui.CREDENTIALS_UPDATED".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");
                String host = intent.getStringExtra("host");
                Log.d(LOG_TAG, "CREDENTIALS_UPDATED: " + type + ", " + host);
                boolean isTakServerCredentials = "COT_SERVICE".equals(type);
                // Guards the ICE CA password rule below, so a reset already made by the first rule
                // is not repeated for the same broadcast.
                boolean connectionReset = false;
                // atak connection info
                if (IceTakUtil.preferences
                        .getBoolean("iceUseTakServerCreds", false) && isTakServerCredentials) {
                    // Check if we should reset based on host
                    String targetHost = IceTakUtil.preferences
                            .getString("iceUseTakServerCreds_host", null);
                    if (FileSystemUtils.isEmpty(targetHost)) {
                        Log.d(LOG_TAG,
                                "TAK Credentials changed, host not set");
                        IceTakUtil.mapComponent.getChatManager().reset();
                        connectionReset = true;

                    } else if (FileSystemUtils.isEquals(targetHost, host)) {
                        Log.d(LOG_TAG, "TAK Credentials changed, host match: " + targetHost);
                        IceTakUtil.mapComponent.getChatManager().reset();
                        connectionReset = true;
                    } else {
                        Log.d(LOG_TAG,
                                "TAK Credentials changed, host mismatch: " + targetHost);
                    }
                }
                // ICE connection info
                if (!connectionReset && IceTakUtil.getString(R.string.iceCaPassword).equals(type))
                    IceTakUtil.mapComponent.getChatManager().reset();
                // RP cert zip file - user set the password for their RP certs
                if (IceTakUtil.getString(R.string.rpCertPassword).equals(type)) {
                    Log.d(LOG_TAG, "RP cert store password changed: " + type);
                    IceTakUtil.mapComponent.getEngineController()
                            .reloadMission();
                }
            } else if ("com.galdetix.app.preferences.CERTIFICATE_UPDATED".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");
                String host = intent.getStringExtra("host");
                Log.d(LOG_TAG, "Certificate changed: " + type + ", " + host);
                boolean isIceTrustPem = IceTakUtil.getString(R.string.iceCaTrustStore).equals(type);
                boolean isTakTrustPem = "TRUST_STORE_CA".equals(type);
                boolean isRpCertStore = IceTakUtil.getString(R.string.rpCertStore).equals(type);
                // The three checks are exclusive through else-if, so only the first matching type
                // acts.
                if (isIceTrustPem) {
                    Log.d(LOG_TAG, "ICE CA changed: " + host);
                    IceTakUtil.mapComponent.getChatManager().reset();

                } else if (isTakTrustPem) {
                    Log.d(LOG_TAG, "TAK CA changed: " + host);
                    IceTakUtil.mapComponent.getChatManager().reset();

                } else if (isRpCertStore) {
                    Log.d(LOG_TAG,"RP cert store changed: " + host);
                    IceTakUtil.mapComponent.getEngineController()
                            .reloadMission();
                }
            }
        }
    };

    /**
     * Passed to the volume service in onServiceConnected. Each message is shown as a toast one
     * second later on the map view's thread, with the duration the service chose; onDestroyImpl
     * drops the reference.
     */
    private ChannelStatusListener channelStatusListener =
            new ChannelStatusListener.ChannelStatusAdapter() {

                @Override
                public void showMessage(String message, int duration) throws RemoteException
                {
                    MapView.getMapView().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            IceTakUtil.showToastWithDuration(message, duration);
                        }
                    }, 1000L);
                }
            };

    /**
     * Keeps audioDevice current. Until the first callback it stays SPEAKERPHONE. The phone's own
     * receiver sets activationInProgress (isStarted) and a Bluetooth route keeps its address in
     * activeChannelId (hasStoredPath), which tell the silent mode where the audio goes.
     */
    private IAudioDeviceListener audioDeviceListener = new IAudioDeviceListener() {
        @Override
        public void audioDeviceIsBuiltInReceiver() {
            setAudioRoute(AudioDevice.EARPIECE_HEADSET, true, null);
        }

        @Override
        public void audioDeviceIsEarpiece() {
            setAudioRoute(AudioDevice.EARPIECE_HEADSET, false, null);
        }

        @Override
        public void audioDeviceIsSpeakerphone() {
            setAudioRoute(AudioDevice.SPEAKERPHONE, false, null);
        }

        @Override
        public void audioDeviceIsBluetooth(String name, String address) {
            setAudioRoute(AudioDevice.BLUETOOTH, false, address);
        }

        @Override
        public void audioDeviceIsHeadset() {
            setAudioRoute(AudioDevice.EARPIECE_HEADSET, false, null);
        }

        private void setAudioRoute(AudioDevice device, boolean builtInReceiver, String externalAddress) {
            audioDevice = device;
            activationInProgress = builtInReceiver;
            activeChannelId = externalAddress;
        }
    };

    /**
     * Registered by registerReceivers for CONNECTIVITY_CHANGE and removed by unregisterReceivers.
     * It reports the connected state and the network type name to the chat client. On loss it also
     * plays the network-lost tone unless IceTakUtil.isMuted() returns true.
     */
    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm =
                    (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // getActiveNetworkInfo returns null when no network is active, which takes the
            // disconnected branch.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                Log.d(LOG_TAG, "Network Connection Change is connected: true");
                getChatManager().onNetworkChanged(true, activeNetwork.getTypeName());
            } else {
                Log.d(LOG_TAG, "Network Connection Change is connected: false");
                getChatManager().onNetworkChanged(false, null);
                // Check if we are currently muted, if we are don't do anything, otherwise play the network-lost tone
                if (!IceTakUtil.isMuted()) {
                    IceTakUtil.tones.playNetworkLostTone(null);
                }
            }
        }
    };
    private BroadcastReceiver pttReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A "pressed" extra of true starts transmission through EngageUtils.startTx. False or
            // a missing extra ends it through EngageUtils.endTx. No channel or priority from the
            // extras reaches either call.
            if (intent.getExtras().getBoolean("pressed")) {
                Log.d(LOG_TAG, "pttBroadcastReceiver: PTT pressed");
                int priority = intent.getExtras().getInt("priority",
                        0);
                int pttFlag = intent.getExtras().getInt("flags", 0);
                String pttFrom = intent.getExtras().getString("groupId");
                EngageUtils.startTx();
                return;
            }
            Log.d(LOG_TAG, "pttBroadcastReceiver: PTT released");
            EngageUtils.endTx();
        }
    };

    /**
     * Reacts to map items being removed. Events whose item is not an ar are skipped.
     * contactManager is asked for the speaking marker tied to the removed item and, when that
     * marker has a group, the group is called with it. An item that IceTakUser.isTakMarker
     * accepts, or whose type equals the fixed string below, is dropped from contactManager and
     * from the dropdown's contact list.
     */
    private aj.a mapEventListener = new aj.a() {
        @Override
        public void onMapEvent(ai mapEvent) {
            if (mapEvent == null ||
                    mapEvent.b() == null ||
                    !(mapEvent.b() instanceof ar)) {
                return;
            }

            // Handle Radio talker markers
            final am speakingMarker = contactManager.getSpeakingMarker(mapEvent.b());
            if (speakingMarker != null && speakingMarker.getGroup() != null) {
                Log.d(LOG_TAG,
                        "onMapEvent: remove speaking: "
                                + com.galdetix.android.util.b.a(speakingMarker));
                speakingMarker.getGroup().g(speakingMarker);
            }

            // Handle TAK or ICE markers
            if (IceTakUser.isTakMarker(mapEvent.b()) ||
                    FileSystemUtils.isEquals(mapEvent.b().getType(), "a-f-G-I-U-T")) {
                Log.d(LOG_TAG,
                        "onMapEvent: remove TAK or ICE: "
                                + com.galdetix.android.util.b.a(mapEvent.b()));
                contactManager
                        .removeMarker((ar)mapEvent.b());
                dropDownReceiver
                        .onContactRemoved(mapEvent.b());
            }
        }
    };

    /**
     * Turns a volume switch direction into a channel cycle: -1 moves to the previous channel and 1
     * to the next. handleChannelCycleByDirection ignores the call unless volume_rocker_override is
     * set. cycleChannelFromAdapter treats any value other than -1 as next.
     */
    private final q.b volumeSwitchListener = new q.b() {
        @Override
        public void a(int direction) {
            String directionName = direction == -1 ? "VOLUME UP (previous)" :
                    direction == 1 ? "VOLUME DOWN (next)" : "UNKNOWN";
            Log.d(LOG_TAG, "##VolumeSwitchManager## direction called: " + direction + " (" + directionName + ")");
            handleChannelCycleByDirection(direction);
        }
    };

    /**
     * Callbacks from the volume service. A press cycles to the previous channel and a long press
     * to the next, each only while volume_rocker_override is set; handleChannelCycleByDirection
     * then checks the same preference again.
     */
    private final VolumeButtonListener hardwareButtonListener = new VolumeButtonListener.Stub() {
        @Override
        public void onVolumeButtonPressed() throws RemoteException {
            Log.d(LOG_TAG, "##HW## up volume pressed");

            // Only process if override is enabled
            boolean overrideEnabled = IceTakUtil.preferences
                    .getBoolean("volume_rocker_override", false);

            if (overrideEnabled) {
                // volume up, so pass -1 (previous channel)
                handleChannelCycleByDirection(-1);
            }
        }

        @Override
        public void onVolumeButtonLongPressed() throws RemoteException {
            Log.d(LOG_TAG, "##HW## down volume pressed");

            // Only process if override is enabled
            boolean overrideEnabled = IceTakUtil.preferences
                    .getBoolean("volume_rocker_override", false);

            if (overrideEnabled) {
                // volume down, so pass 1 (next channel)
                handleChannelCycleByDirection(1);
            }
        }
    };

    /** Store pending featureSet from file-based activation */
    private EngineFeatureSet pendingFeatureSet = null;
    /** Pending file hash from a file-based license activation, saved as
     *  PreferenceKeys.TACTICAL_LICENSE_FILE_HASH once the activation succeeds. */
    private String lastChannelId = null;

    /**
     * Tracks the volume service binding. On connect it stores the proxy, registers the button and
     * status listeners, and then pushes the saved override flag. On disconnect it unregisters and
     * clears. When the binding dies it clears, unbinds and schedules a new bind three seconds
     * later on handler.
     */
    private final ServiceConnection volumeServiceConnection = new ServiceConnection() {
        @Override
        public void onNullBinding(ComponentName name) {
            Log.d(LOG_TAG, "onNullBinding: name = " + name);
            // Only calls the interface default. volumeService stays null, because
            // onServiceConnected is not called for a null binding.
            ServiceConnection.super.onNullBinding(name);
        }

        @Override
        public void onBindingDied(final ComponentName name) {
            Log.w(LOG_TAG, "##SVC## onBindingDied: name = " + name + " \u2014 service process died, scheduling rebind");
            // Cleared first so that code running before the rebind sees no service and takes its
            // waiting or skip path.
            volumeService = null;
            volumeServiceBound = false;
            // A died binding stays registered until it is unbound, so it is released before
            // bindVolumeService binds again. A failure here only logs, so the rebind is still
            // scheduled.
            try {
                IceTakUtil.mapView.getContext().unbindService(volumeServiceConnection);
            } catch (Exception e) {
                Log.w(LOG_TAG, "##SVC## Exception unbinding dead VolumeService: " + e.getMessage());
            }
            // Schedule a rebind after a delay
            handler.postDelayed(() -> rebindService(), 3000);
        }

        private void rebindService() {
            Log.d(LOG_TAG, "##SVC## Rebinding VolumeService after binding died");
            bindVolumeService();
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(LOG_TAG, "##SVC## onServiceConnected: name = " + name + ", service = " + service);
            volumeService = VolumeService.Stub.asInterface(service);
            volumeServiceBound = true;
            try {
                final boolean overrideEnabled = IceTakUtil.preferences.getBoolean("volume_rocker_override", false);

                Log.d(LOG_TAG, "##SVC## Registering volume button listener");
                // Both listeners are registered before setOverride, so callbacks that follow the
                // override change already have a receiver on this side.
                volumeService.registerListener(hardwareButtonListener);
                Log.d(LOG_TAG, "##SVC## Volume button listener registered successfully");
                volumeService.registerStatusListener(channelStatusListener);

                Log.d(LOG_TAG, "##SVC## Calling setOverrideFlag(" + overrideEnabled + ")");
                volumeService.setOverride(overrideEnabled);
                Log.d(LOG_TAG, "##SVC## setOverrideFlag() completed");

                if (overrideEnabled) {
                    Log.d(LOG_TAG, "##SVC## Override is ENABLED - foreground service should be starting");
                } else {
                    Log.d(LOG_TAG, "##SVC## Override is DISABLED - normal volume control");
                }
            } catch (RemoteException e) {
                Log.e(LOG_TAG, "##SVC## Failed during service initialization: " + e.getMessage(), e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(LOG_TAG, "onServiceDisconnected: name = " + name);
            // The old proxy may point at a dead process, so a RemoteException here is expected and
            // only logged before the fields are cleared.
            try {
                if (volumeService != null) {
                    volumeService.unregisterListener(hardwareButtonListener);
                }
            } catch (RemoteException e) {
                Log.e(LOG_TAG, "unregistering volume button listener failed:  " + e.getMessage());
            }
            volumeService = null;
            volumeServiceBound = false;
        }
    };
    
    // Constant for channel selection changes
    public static final String ACTION_CHANNEL_SELECTION_CHANGED = "com.galdetix.android.icet.CHANNEL_SELECTION_CHANGED";
    /** The CA certificate (PEM) loaded with the P12 identity. */
    private String caCertificatePem;
    /** The pending license-file deletion, cancelled when the file is written again within 200 ms. */
    private Runnable onLogin;
    /**
     * Name of the license file whose DELETE is waiting out the 200 ms debounce, or null. With
     * lastDeleteEventTime, it lets a CLOSE_WRITE arriving within 200 ms of the delete cancel the
     * pending deletion.
     */
    private String pendingDeleteFilePath = null;
    /**
     * Wall-clock time of the last license DELETE, 0 when none is pending. Example: a DELETE at
     * 1000 ms and a CLOSE_WRITE at 1080 ms give 80 ms, under 200, so the write counts as a
     * replacement.
     */
    private long lastDeleteEventTime = 0L;
    /**
     * True between onPause and onResume; isAppInBackground returns it.
     */
    private boolean paused = false;
    private IceDeviceInfo deviceInfo;
    /**
     * Final and handed out by reference through getCallState; its own methods do the locking.
     */
    private final CallState callState = new CallState();


    public IceTakMapComponent() {
        // The most recently constructed instance becomes IceTakUtil.mapComponent. The receivers
        // and the license code reach the engine, dropdown and chat client through that static
        // field rather than through this.
        IceTakUtil.mapComponent = this;
    }


    @Override
    public void requestPttOff() {
        // Ends every transmission through EngageUtils, then tells the group manager that PTT was
        // released.
        EngageUtils.endTx();
        getEngineController().getGroupManager().notifyPttRelease();
    }


    @Override
    public void requestPttOn() {
        EngageUtils.startTx();
        getEngineController().getGroupManager().notifyPttPress();
    }


    /**
     * Toggles transmission on one channel of the active mission, decided by the group's own
     * isTxing flag. A transmitting group is stopped. An idle one is marked transmitting, a
     * REFRESH_UI intent is created, and transmission starts. An unknown channel id plays the
     * no-channel tone unless muted; a missing mission only logs.
     */
    @Override
    public void requestPttToggle(String channelId) {
        // Get the active configuration (the active mission)
        ActiveConfiguration activeConfig = getEngineController().getActiveConfiguration2();

        if (activeConfig == null) {
            Log.e(LOG_TAG, "requestPttToggle: No active mission");
            return;
        }

        EngineGroup targetGroup = activeConfig.getGroup(channelId);

        if (targetGroup == null) {
            Log.e(LOG_TAG, "requestPttToggle: Channel not found: " + channelId + ", falling back to toggle");
            // With no matching group, the no-channel tone plays instead, but never while
            // muted.
            if (!IceTakUtil.isMuted()) {
                IceTakUtil.tones.playNoChannelTone(null);
            }
            return;
        }

        IceTakTalkGroup targetChannel = new IceTakTalkGroup(targetGroup);

        // Toggle PTT for the target channel
        if (targetGroup.isTxing()) {
            // Currently transmitting - stop transmission
            Log.i(LOG_TAG, "##HW## Stopping PTT on channel: " + targetChannel.getName());
            EngageUtils.endTx(targetChannel);
            getEngineController().getGroupManager().notifyPttRelease();
        } else {
            // Not transmitting - start transmission
            Log.i(LOG_TAG, "##HW## Starting PTT on channel: " + targetChannel.getName());
            // The flag is set before the UI refresh and startTx, so the list can already show the
            // channel as transmitting while the start request is under way.
            targetGroup.setTxing(true);

            Intent intent = new Intent("com.galdetix.android.icet.REFRESH_UI");
            AtakBroadcast.a().a(intent);
            EngageUtils.startTx(targetChannel);
            getEngineController().getGroupManager().notifyPttPress();
        }
    }


    @Override
    public void requestPttOff(String channelId) {
        // Get the active configuration (the active mission)
        ActiveConfiguration activeConfig = getEngineController().getActiveConfiguration2();

        // Every failure path still ends all transmission and notifies the release, so a hardware
        // release is acted on even when the channel id no longer resolves.
        if (activeConfig == null) {
            Log.e(LOG_TAG, "requestPttOff: No active mission");
            // Fall back to global PTT release
            EngageUtils.endTx();
            getEngineController().getGroupManager().notifyPttRelease();
            return;
        }

        EngineGroup targetGroup = activeConfig.getGroup(channelId);

        if (targetGroup == null) {
            Log.e(LOG_TAG, "requestPttOff: Channel not found: " + channelId + ", ending all TX");
            // Fall back to stopping all transmissions
            EngageUtils.endTx();
            getEngineController().getGroupManager().notifyPttRelease();
            return;
        }

        IceTakTalkGroup targetChannel = new IceTakTalkGroup(targetGroup);

        // Stop PTT on the specified channel
        Log.i(LOG_TAG, "##HW## Ending PTT on channel: " + targetChannel.getName());
        EngageUtils.endTx(targetChannel);
        getEngineController().getGroupManager().notifyPttRelease();
    }


    @Override
    public void requestPttOn(String channelId) {
        // Get the active configuration (the active mission)
        ActiveConfiguration activeConfig = getEngineController().getActiveConfiguration2();

        // Same lookup as requestPttOff(String), but a missing mission or channel starts nothing.
        // Only an unknown channel plays the no-channel tone.
        if (activeConfig == null) {
            Log.e(LOG_TAG, "requestPttOn: No active mission");
            return;
        }

        EngineGroup targetGroup = activeConfig.getGroup(channelId);

        if (targetGroup == null) {
            Log.e(LOG_TAG, "requestPttOn: Channel not found: " + channelId);
            // Play the no-channel tone if channel not found
            if (!IceTakUtil.isMuted()) {
                IceTakUtil.tones.playNoChannelTone(null);
            }
            return;
        }

        IceTakTalkGroup targetChannel = new IceTakTalkGroup(targetGroup);

        // Start PTT on the specified channel
        Log.i(LOG_TAG, "##HW## Starting PTT on channel: " + targetChannel.getName());
        targetGroup.setTxing(true);

        // Refresh UI
        Intent intent = new Intent("com.galdetix.android.icet.REFRESH_UI");
        AtakBroadcast.a().a(intent);

        EngageUtils.startTx(targetChannel);
        getEngineController().getGroupManager().notifyPttPress();
    }


    @Override
    public void requestPttToggle() {
        // Decides from the first PTT group only. If it is transmitting, all transmission ends and
        // the release is notified; otherwise EngageUtils.startTx runs. Example: with two PTT
        // groups, the first idle and the second transmitting, the start branch runs. An empty list
        // plays the no-channel tone unless muted.
        List<IceTakTalkGroup> activeChannels = IceTakUtil.mapComponent.getEngineController().getPttGroups();
        Log.d(LOG_TAG, "requestPttToggle for " + activeChannels.size() + " selected channels");
        if (FileSystemUtils.isEmpty(activeChannels)) {
            if (!IceTakUtil.isMuted()) {
                IceTakUtil.tones.playNoChannelTone(null);
            }
        } else if (activeChannels.get(0).isTxing()) {
            EngageUtils.endTx();
            getEngineController().getGroupManager().notifyPttRelease();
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
        // TACTICAL_LICENSE_FILE_HASH holds either the base64 of the license file text, as written
        // by the license handlers, or plain JSON. An empty or missing value returns null at once.
        String hash = Globals.getSharedPreferences().getString(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH, "");
        // check to see if there is a stored hash first from the last time the license was loaded
        if (Utils.isEmptyString(hash)) {
            Log.d(LOG_TAG, "no existing license file hash found");
            return null;
        }

        try {
            String licenseData;

            // First, try to parse as JSON directly (plain text)
            if (hash.trim().startsWith("{") || hash.trim().startsWith("[")) {
                // Text that starts with a brace or bracket after trimming is taken as JSON and
                // returned unchanged, without a decode attempt.
                Log.d(LOG_TAG, "License hash appears to be plain JSON, using directly");
                licenseData = hash;
            } else {
                // Try to decode as base64
                try {
                    Log.d(LOG_TAG, "Attempting to decode license hash as base64 (length: " + hash.length() + ")");
                    // The basic decoder rejects any character outside the base64 alphabet, line
                    // breaks included; then the raw value is returned. The decoded bytes become a
                    // String in the platform default charset, the same charset getBytes used when
                    // the hash was made.
                    byte[] decodedBytes = Base64.getDecoder().decode(hash);
                    licenseData = new String(decodedBytes);
                    Log.d(LOG_TAG, "Successfully decoded license file hash");
                } catch (IllegalArgumentException e) {
                    Log.e(LOG_TAG, "Failed to decode base64, invalid character found: " + e.getMessage());
                    Log.e(LOG_TAG, "Hash content not logged (length: " + hash.length() + ")");
                    // Try as plain JSON as last resort
                    Log.d(LOG_TAG, "Attempting to use hash as plain JSON");
                    licenseData = hash;
                }
            }

            Log.d(LOG_TAG, "Parsed license data: " + "present" +
                    " (length=" + licenseData.length() + ")");
            return licenseData;
        } catch (Exception e) {
            Log.e(LOG_TAG,
                    "Exception while trying to get license information from stored hash removing due to corrupted: " +
                            e.getMessage(),
                    e);
            // Only an unexpected failure outside the decode attempt removes the stored hash; a
            // failed decode alone does not.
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
        // Returns the channel to move to, or null to stay. With no selection the first entry is
        // chosen, whatever the direction. Otherwise previous starts from the first selected index
        // and next from the last. Example with four channels and indices 1 and 2 selected:
        // previous gives index 0 and next gives index 3; with only index 3 selected, next gives
        // null. The caller ensures activeChannels is non-empty and that selectionFinder was filled
        // from the same list.
        IceTakTalkGroup selectedChannel = null;
        int firstSelected = selectionFinder.getFirstSelectedIndex();
        int lastSelected = selectionFinder.getLastSelectedIndex();
        if (firstSelected == -1 && lastSelected == -1) {
            Log.d(LOG_TAG, "##Channel Select## No channel currently selected - selecting first active connected channel");
            selectedChannel = activeChannels.get(0);
        } else {
            int currentIndex = direction == -1 ? firstSelected : lastSelected;
            // At index 0, next picks index 1, the same as the general next case, unless index 0 is
            // the only channel. Previous leaves the result null.
            if (currentIndex == 0) {
                if (direction == -1) {
                    // If we're at the top and trying to go previous, stay at top
                    Log.d(LOG_TAG, "##Channel Select## At first channel, cannot go previous - staying");
                } else if (totalCount > 1) {
                    // If we're at the top and trying to go down, go for second
                    selectedChannel = activeChannels.get(currentIndex + 1);
                }
            } else if (direction == -1) {
                // If we're moving up (previous), select the one above
                selectedChannel = activeChannels.get(currentIndex - 1);
            } else { // Direction == 1
                if (currentIndex == totalCount - 1) {
                    // If we're at the bottom and trying to go next, stay at bottom
                    Log.d(LOG_TAG, "##Channel Select## At last channel, cannot go next - staying");
                } else {
                    // Otherwise, select the one below (next)
                    selectedChannel = activeChannels.get(currentIndex + 1);
                }
            }
        }

        return selectedChannel;
    }

    private void overrideVolumeRocker() throws RemoteException {
        // Sets the service override and creates text to speech, so channel names are spoken, then
        // installs volumeSwitchListener. If the service is not bound yet, one retry runs 500 ms
        // later on the main looper, and a second miss only logs. A RemoteException leaves this
        // method only from the immediate branch, since the delayed branch catches its own.
        if (volumeService == null) {
            Log.w(LOG_TAG, "##SVC## VolumeService not yet bound, waiting for service connection...");
            // Wait 500ms for service to bind, then try again
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (volumeService != null) {
                        try {
                            Log.d(LOG_TAG, "##SVC## VolumeService now available, setting override flag");
                            volumeService.setOverride(true);
                            // override volume button listener
                            initTextToSpeech();
                            q.a(MapView.getMapView()).a(volumeSwitchListener);
                        } catch (RemoteException e) {
                            Log.e(LOG_TAG, "##SVC## unable to override volume rocker: " + e.getMessage());
                        }
                    } else {
                        Log.e(LOG_TAG, "##SVC## VolumeService still not available after delay - service may have failed to bind");
                    }
                }
            }, 500);
        } else {
            Log.d(LOG_TAG, "##SVC## VolumeService already available, setting override flag");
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
        // Returns the parsed data only when it has a license key. A JSON error, a null result or a
        // missing key all give null, which callers treat as a parse failure.
        try {
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Parsing RallyPoint license format");

            EngineLicensingData licenseData = (EngineLicensingData) Utils.fromJson(fileContents,
                    EngineLicensingData.class);

            if (licenseData != null && licenseData.hasKey()) {
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## RallyPoint license parsed successfully");
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Has license key: " + licenseData.hasKey());
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Has feature set: " + licenseData.hasFeatureSet());
                return licenseData;
            } else {
                Log.w(LOG_TAG, "##LICENSE_FLOW_FILE## Failed to parse RallyPoint license or no license key");
                return null;
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## Exception parsing RallyPoint license: " + e.getMessage(), e);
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
        // Starts a server activation from an activation URL. With no device id yet, the URL and
        // hash are parked in pendingLicenseUrl and pendingLicenseHash for retryDeferredLicense.
        // Otherwise scheme, authority, path and the licenseFeatureBlockId query value must all be
        // non-empty. The request is built from scheme, authority, block id and device id, the file
        // hash is stored, and the result comes back through
        // onTacticalLicenseActivationTaskComplete. Any exception, including a missing dropdown
        // receiver, shows the import-failed dialog.
        try {
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Parsing activation URL: " + activationUrl);

            // Get device ID
            String deviceId = IceTakUtil.mapComponent.getDropDownReceiver().getDeviceId();

            if (Utils.isEmptyString(deviceId)) {
                Log.w(LOG_TAG, "##LICENSE_FLOW_FILE## Device ID is empty - deferring activation until after login");
                // Store the activation info to process later after login with valid device ID
                this.pendingLicenseUrl = activationUrl;
                this.pendingLicenseHash = fileHash;
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Stored pending license URL for activation after login");
                return;
            }

            // Uri.parse does not validate its input, so a malformed string shows up as empty parts
            // in the check below rather than as an exception.
            Uri activationUri = Uri.parse(activationUrl);
            // pick out the parts from the url that is needed to create the request
            String scheme = activationUri.getScheme();
            String host = activationUri.getAuthority();
            String path = activationUri.getPath();
            String featureBlockId = activationUri.getQueryParameter("licenseFeatureBlockId");

            if (Utils.isEmptyString(scheme) || Utils.isEmptyString(host) ||
                    Utils.isEmptyString(path) || Utils.isEmptyString(featureBlockId)) {
                Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## URL failed to parse or missing required parameters");
                IceTakUtil.showMessageDialog(
                        IceTakUtil.getString(com.galdetix.android.icet.plugin.R.string.license_import_failed),
                        "Invalid activation URL format");
                return;
            }

            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Creating activation request for device: " + deviceId);
            TacticalLicenseActivationRequest activationRequest = new TacticalLicenseActivationRequest(
                    scheme, host, featureBlockId, deviceId, false);

            // store the file hash
            Globals.getSharedPreferencesEditor()
                    .putString(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH, fileHash)
                    .apply();

            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Executing TacticalLicenseActivationTask");
            // start the activation request
            new ConnectivityListener(activationRequest, this).execute();
        } catch (Exception e) {
            Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## Exception parsing activation URL: " + e.getMessage(), e);
            IceTakUtil.showMessageDialog(
                    IceTakUtil.getString(com.galdetix.android.icet.plugin.R.string.license_import_failed),
                    "Error parsing activation URL: " + e.getMessage());
        }
    }

    private void unselectOtherChannels(String selectedChannelId) {
        // Get the talk groups from the RecyclerView section
        List<IceTakTalkGroup> talkGroups = dropDownReceiver.getTalkGroups().getAdapter().getGroupsCopy();

        // Clears the selection on every other selected channel by calling onChannelClicked, which
        // toggles. Unselected channels are skipped, so the toggle cannot turn them on. A selected
        // but disconnected channel stays selected, because onChannelClicked refuses it with a
        // toast.
        for (IceTakTalkGroup channel : talkGroups) {
            // Check if this channel is not the one being selected and is currently selected
            if (!channel.getId().equals(selectedChannelId) && channel.isSelected()) {
                Log.d(LOG_TAG, "##Channel Select## unselecting channel " + channel.getName());
                onChannelClicked(channel);
            }
        }
    }

    private void attemptAutoLogin() {
        // The volume service is bound on every startup. The login screen is posted only when
        // Utils.isAutoLogin() is true. The saved login type is only logged here, but
        // LoginType.valueOf throws for a stored name that matches no constant.
        LoginType loginType = LoginType.valueOf(
                Globals.getSharedPreferences().getString(PreferenceKeys.USER_LOGIN_TYPE, Constants.DEF_USER_LOGIN_TYPE));
        Log.d(LOG_TAG, "Saved login type is " + loginType.name());

        bindVolumeService();

        if (!Utils.isAutoLogin()) {
            Log.d(LOG_TAG, "autoLogin skipping " + loginType.name());
        } else {
            Log.d(LOG_TAG, "autoLogin running... " + loginType.name());
            IceTakUtil.mapView.postDelayed(() -> broadcastDisplayLogin(), ALERT_DELAY_MS);
        }
    }

    private void onLicenseFileAdded(String url) {
        // FileObserver delivers events on its own thread, so the license work is moved onto the
        // map view's UI thread before it touches preferences, dialogs and the engine.
        Log.d(LOG_TAG, "handleLicenseFileAdded: " + url);
        View iceMapView = (View) IceTakUtil.mapView;
        iceMapView.post(() -> handleLicenseFileAdded(url));
    }


    private void onLicenseFileDeleted(String fileUri) {
        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## handleLicenseFileDeleted: " + fileUri);
        // Acts only when the current license came from a file (source "FILE"); a license from any
        // other source is left alone. The dropdown deactivates it, and when that finishes
        // postStartupTask clears the file license state on the UI thread.
        String licenseSource = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_SOURCE, null);
        // skip if there was a different source
        if (!Utils.isEmptyString(licenseSource) && licenseSource.equals("FILE")) {
            // deactivate any existing licenses
            IceTakUtil.mapComponent.getDropDownReceiver().deactivateLicenseWithCallback(() -> postStartupTask());
        }
    }

    private void onMissionFileAdded(String url) {
        Log.d(LOG_TAG, "##MISSION_FILE## handleMissionFileAdded: " + url);
        // Mission files are imported only for tactical logins or before any login; other login
        // types ignore them. The work goes to backgroundExecutor because handleMissionFile reads
        // the file and queries the database, and it is skipped when the executor is missing or
        // shut down.
        LoginType loginType = IceTakUtil.mapComponent.getChatManager().getLoginType();
        if (loginType != null && loginType != LoginType.TACTICAL) {
            Log.d(LOG_TAG, "##MISSION_FILE## Skipping mission file import \u2014 login type is " + loginType);
        } else if (backgroundExecutor == null || backgroundExecutor.isShutdown()) {
            Log.w(LOG_TAG, "##MISSION_FILE## Background service not available, skipping mission file import");
        } else {
            backgroundExecutor.execute(() -> handleMissionFile(url));
        }
    }


    private void selectChannel(IceTakTalkGroup channel) {
        // Speak the channel name
        speakChannelName(channel.getName());
        onChannelClicked(channel);
    }

    //***********************************************
    private void initTextToSpeech()
    {
        // A new engine is built on each call; onInit on this class receives its start status.
        textToSpeech = new TextToSpeech(MapView.getMapView().getContext(), this);

        // The default locale is used when it is available alone, with country, or with country and
        // variant; anything else falls back to Locale.US.
        int langCheck = textToSpeech.isLanguageAvailable(Locale.getDefault());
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
        // Only logs; the asset discovered and undiscovered callbacks call it.
        Log.d(LOG_TAG, "showAssetDiscoveryBar");
    }

    //***********************************************
    private boolean isLicenseActivationUrl(String url)
    {
        // Needs three things at once: an http or https prefix, the "/rest/tactical/activation"
        // path fragment and a "licenseFeatureBlockId=" query key. A string with the path but no
        // key returns false. So does a correct URL after leading spaces, which is why callers trim
        // or strip whitespace first.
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
        // Speech is skipped while muted or when no text to speech exists. QUEUE_FLUSH drops
        // anything still being spoken, so rapid cycling speaks only the latest channel name.
        if(textToSpeech != null && !IceTakUtil.isMuted())
        {
            if(!Utils.isEmptyString(name))
            {
                textToSpeech.speak(name, TextToSpeech.QUEUE_FLUSH, null, null);
            }
        }
    }

    //***********************************************
    private void startDeviceMonitoring()
    {
        // Runs only when no monitor exists, so a second call does nothing until
        // stopDeviceMonitoring clears it; refreshConfiguration relies on that pair.
        if(deviceMonitor == null)
        {
            connectivityReady = Globals.getSharedPreferences().getBoolean(PreferenceKeys.USER_EXPERIMENT_ENABLE_DEVICE_REPORT_POWER, false);
            bluetoothEnabled = Globals.getSharedPreferences().getBoolean(PreferenceKeys.USER_EXPERIMENT_ENABLE_DEVICE_REPORT_CONNECTIVITY, false);

            Log.i(LOG_TAG, "##DM## Device monitoring enabled for power: " + connectivityReady);
            Log.i(LOG_TAG, "##DM## Device monitoring enabled for connectivity: " + bluetoothEnabled);
            // The monitor and its receiver exist only when at least one report type is enabled.
            // With both off, deviceMonitor stays null, and the next call reads the preferences
            // again.
            if (connectivityReady || bluetoothEnabled)
            {
                // The monitor is given this instance as its listener, which implements
                // onPowerChange and onConnectivityChange.
                deviceMonitor = new DeviceMonitor(IceTakUtil.mapView.getContext(), this);

                // Wi-Fi signal, connectivity, battery and power-cable actions all go to the same
                // monitor.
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
                AtakBroadcast.getInstance().registerSystemReceiver(deviceMonitor, intentFilter);
            }

            // Disabled report types are cleared from the active configuration and presence is
            // updated, so old power or connectivity values are no longer in the configuration.
            // With both types off, updatePresence runs twice.
            ActiveConfiguration ac = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
            if(ac != null)
            {
                if (!connectivityReady)
                {
                    Log.i(LOG_TAG, "##DM## Device monitoring disabling power and updating presence descriptor");
                    ac.setPower(null);
                    IceTakUtil.mapComponent.getEngineController().updatePresence();
                }

                if (!bluetoothEnabled)
                {
                    Log.i(LOG_TAG, "##DM## Device monitoring disabling connectivity and updating presence descriptor");
                    ac.setConnectivity(null);
                    IceTakUtil.mapComponent.getEngineController().updatePresence();
                }
            }
        }
    }

    //***********************************************
    private void startPeriodicLocationUpdates() 
    {
        // Get interval from preferences
        int intervalSec = IceTakPreferenceKeys.DEFAULT_LOCATION_UPDATE_INTERVAL;
        // The interval is a string preference in seconds, and a value that does not parse keeps
        // the default. Zero or below returns before touching any loop; through
        // restartPeriodicLocation the old loop is already stopped, so updates end. The first
        // update comes one full interval after the start, which is why onCreate sends the initial
        // position itself.
        try 
        {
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
            // A previous loop is stopped first, so two runnables never post positions at once.
            stopPeriodicLocationUpdates();
        }
        
        // Create a handler for periodic updates
        backgroundHandler = new Handler(Looper.getMainLooper());
        locationRunnable = new Runnable() 
        {
            @Override
            public void run() 
            {
                // Each run sends the self marker's point to the engine while the component is
                // alive, then posts itself again with the interval read fresh from preferences. An
                // exception, including a bad interval string, is caught and logged, and the loop
                // is not rescheduled after it.
                try 
                {
                    // Get current location
                    if(IceTakUtil.mapView.getSelfMarker() != null &&
                            controller != null &&
                            !destroyed) 
                    {
                        // Get position from self marker
                        if(IceTakUtil.mapView.getSelfMarker().getPoint() != null) 
                        {
                            // Send position to engine
                            controller.onLocationUpdated(IceTakUtil.mapView.getSelfMarker().getPoint());
                        }
                    }
                    
                    // Schedule next update
                    if (!destroyed && backgroundHandler != null) 
                    {
                        // Re-read interval each time (allows changing it at runtime)
                        int currentIntervalSec = Integer.parseInt(IceTakUtil.preferences.getString(
                                IceTakPreferenceKeys.PREF_LOCATION_UPDATE_INTERVAL,
                                String.valueOf(IceTakPreferenceKeys.DEFAULT_LOCATION_UPDATE_INTERVAL)));
                        
                        // A value of zero or below ends the loop here; only a new
                        // startPeriodicLocationUpdates starts it again.
                        if (currentIntervalSec > 0) 
                        {
                            // Example: 30 seconds times 1000L gives 30000 ms; the long operand
                            // keeps large intervals from overflowing int.
                            backgroundHandler.postDelayed(this, currentIntervalSec * 1000L);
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
    private void startVolumeService()
    {
        // Starts the volume service in the foreground with an explicit component and the
        // START_FOREGROUND action. The intent is kept in the field so onDestroyImpl can stop the
        // same service; a failure only logs.
        try 
        {
            // Create intent with explicit component name
            intent = new Intent();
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
    private void retryLicenseActivation(TacticalEngineLicensing licenseData,
            EngineFeatureSet featureSet, int retryCount)
    {
        // Adds one to the count so activateLicenseWithRetry can stop at its limit.
        activateLicenseWithRetry(licenseData, featureSet, retryCount + 1);
    }

    //***********************************************
    private void stopDeviceMonitoring()
    {
        // Unregistering may throw if the receiver is already gone. The reference is cleared either
        // way, which lets startDeviceMonitoring build a new monitor.
        if(deviceMonitor != null)
        {
            try
            {
                AtakBroadcast.getInstance().unregisterSystemReceiver(deviceMonitor);
            }
            catch(Exception ex)
            {
                Log.w(LOG_TAG, Utils.getExceptionMessage(ex));
                ex.printStackTrace();
            }

            deviceMonitor = null;
        }
    }

    //***********************************************
    private static void dismissDialog(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

    //***********************************************
    private void activateLicenseFromFile(TacticalEngineLicensing licenseData, EngineFeatureSet featureSet)
    {
        // Validates and applies a license that has a key, an activation code and an entitlement
        // key. The order matters: required fields, then service availability, then validation
        // through resolveAddress, and only an ok status stores the expiry. If the engine is
        // running, submitReport updates it, and a feature set with features leads to
        // updateConfiguration and restartEngine. Each outcome ends in a dialog. The finally block
        // clears licenseReplacementInProgress on every path, early returns included.
        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## activateLicenseFromFile ENTERED, featureSet=" + (featureSet != null ? "present" : "null"));
        try
        {
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Extracting license details");
            String entitlementKey = licenseData.getEntitlementKey();
            String licenseKey = licenseData.getLicenseKey();
            String activationCode = licenseData.getActivationCode();
            // The same fixed manufacturer id string goes to both engine calls and into the logged
            // details.
            String manufacturerId = "{MANUFACTURER_ID_PLACEHOLDER}";

            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## License key=" + (licenseKey != null ? "present" : "null") + 
                ", activationCode=" + (activationCode != null ? "present" : "null"));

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
            // A null engine config means the service is not bound. The license stays in
            // preferences for the next start, and nothing is sent to the engine.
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
            // The dropdown's device id is used only for the log and the mismatch hint; "unknown"
            // remains when the dropdown does not exist yet.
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
            // The returned JSON is parsed into an EngineLicenseDescriptor, whose status decides
            // whether the flow goes on.
            licenseDescriptor = IceTakUtil.getEngineConfig().resolveAddress(
                    entitlementKey,
                    licenseKey,
                    activationCode,
                    manufacturerId);

            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## License data from engine: " + licenseDescriptor);

            // Validate license before saving
            EngineLicenseDescriptor ld = Utils.fromJson(licenseDescriptor, EngineLicenseDescriptor.class);
            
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
                // The mismatch hint is added only when the descriptor names a device id different
                // from the dropdown's; a null descriptor gets the plain message.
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
                // Non-zero results other than -2 and -5 end the flow with a dialog; those two let
                // it go on to the restart check.
                int engineLicenseResult = IceTakUtil.getEngineConfig().submitReport(
                        entitlementKey,
                        licenseKey,
                        activationCode,
                        manufacturerId);

                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## engageUpdateLicense returned: " + engineLicenseResult);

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
                // Only a feature set with features triggers updateConfiguration and restartEngine.
                // Otherwise the running engine keeps going, and the dialog says the license
                // applies on the next start.
                if(featureSet != null && featureSet.hasFeatures())
                {
                    Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## FeatureSet has features - restarting engine with updateConfiguration()");
                    // Check if we have an active configuration to restart the engine with
                    ActiveConfiguration ac = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
                    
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
            if(licenseReplacementInProgress)
            {
                licenseReplacementInProgress = false;
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Cleared licenseReplacementInProgress flag");
            }
        }
        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## activateLicenseFromFile EXIT");
    }

    //***********************************************
    private static void showEngineBlobAlert(EngineBlobPayload msg)
    {
        // The alert tone plays before anything else, so it plays even if building
        // the dialog throws.
        IceTakUtil.tones.playAlertTone(null);

        // Builds and shows a dialog, so it must run on the UI thread; postAlert takes care of
        // that.
        AlertDialog.Builder builder = new IceAlert(IceTakUtil.mapView.getContext());
        builder.setTitle("ALERT: " + msg.getType());

        // The body lists the sender's user id and display name, and the local time when the alert
        // was shown rather than when it was sent. A city name is added when the payload has a
        // location that Utils.getCityName can name.
        StringBuffer infoContents = new StringBuffer();
        infoContents.append("From: " + msg.getIdentity().getUserId() + " (" + msg.getIdentity().getDisplayName() + ")");

        // A new SimpleDateFormat is made on each call, so no formatter instance is shared between
        // threads.
        SimpleDateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        infoContents.append("\nReceived: " + df.format(new Date()));

        if(msg.getLocation() != null)
        {
            String locationName = Utils.getCityName(IceTakUtil.mapView.getContext(), msg.getLocation().getLatitude(), msg.getLocation().getLongitude());
            if(locationName != null)
            {
                infoContents.append("\nLocation: " + locationName);
            }
        }

        builder.setMessage(infoContents);
        // Not cancelable, so the alert closes only through its OK button.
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
        // Removes the pending post, then clears both fields. A call with nothing running only
        // clears them, and startPeriodicLocationUpdates can then set up a new pair.
        if (backgroundHandler != null && locationRunnable != null) {
            backgroundHandler.removeCallbacks(locationRunnable);
            Log.d(LOG_TAG, "##LOC## Stopped periodic location updates");
        }
        backgroundHandler = null;
        locationRunnable = null;
    }

	private void activateLicenseWithRetry(final TacticalEngineLicensing licensing, final EngineFeatureSet featureSet, final int retryCount) {
		// Applies a file license once the engine service answers. getLastError serves as a probe:
		// a null service or any exception counts as not ready. Starting from 0, checks run with
		// counts 0 through 5, about a second apart, six in all, before the delayed-activation
		// dialog appears.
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
	 * Re-applies the stored file license from ice.license. The file is read again and its base64
	 * compared with the stored hash, and a changed or empty file stops here. Then the same three
	 * formats as handleLicenseFileAdded are tried in order: activation URL, text containing the
	 * licensing key, and TacticalEngineLicensing JSON.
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
			// Same encoding as handleLicenseFileAdded: base64 of the text's bytes in the platform
			// default charset, so an unchanged file gives an equal string.
			String newHash = new String(newHashBytes);

			if (!newHash.equals(fileContentHash)) {
				Log.w("IceTakMapComponent", "##LICENSE_FALLBACK## File hash changed - not reactivating");
				return;
			}

			Log.d("IceTakMapComponent", "##LICENSE_FALLBACK## Hash matches - reactivating license from file");

			// Check if it's a URL
			String trimmedContents = fileContents.replaceAll("[\\r\\n\\s]+", "").trim();
			// All whitespace, not just the ends, is stripped before the URL test, so a URL split
			// across lines is still recognized on this path.
			if (isLicenseActivationUrl(trimmedContents)) {
				Log.d("IceTakMapComponent", "##LICENSE_FALLBACK## File contains activation URL");
				// Marks a URL activation in flight; onLicenseActivationResult clears it on failure
				// or deactivation.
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

				if (engineLicensingData.getFeatureset() != null) {
					engineFeatureSet = engineLicensingData.getFeatureset();

					// The feature set is saved before activation. The source and hash follow, and
					// activateRallyPointLicenseFromFile writes the key.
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
			// Keys, hash and source FILE are stored before activateLicenseFromFile runs, so they
			// stay in preferences even when activation ends early with a dialog.
			Globals.getSharedPreferencesEditor()
					.putString(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID, "")
					.putString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, licensing.getEntitlementKey())
					.putString(PreferenceKeys.USER_LICENSING_KEY, licensing.getLicenseKey())
					.putString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, licensing.getActivationCode())
					.putString(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH, newHash)
					.putString(PreferenceKeys.USER_LICENSING_SOURCE, "FILE").apply();

			activateLicenseFromFile(licensing, engineFeatureSet);

			Intent incomingIntent = new Intent("com.galdetix.android.icet.LICENSE_UPDATED");
			AtakBroadcast.getInstance().a(incomingIntent);
		} catch (Exception e) {
			Log.e("IceTakMapComponent", "##LICENSE_FALLBACK## Exception during fallback: " + e.getMessage(), e);
		}
	}

	private void activateRallyPointLicenseFromFile(String licenseKey, EngineFeatureSet featureSet, String newFileHash) {
		Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## activateRallyPointLicenseFromFile ENTERED");

		// dropDownReceiver must exist here. A null active configuration makes the user id and
		// display name empty strings.
		String deviceId = dropDownReceiver.getDeviceId();
		ActiveConfiguration config = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();

		Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## Activating RallyPoint license for device id " + LogMasker.mask(deviceId));

		// The task gets the fixed manufacturer id, the license key, an empty activation code and
		// the device id; its result returns to onLicenseActivationTaskComplete.
		LicenseActivationTask task = new LicenseActivationTask("{MANUFACTURER_ID_PLACEHOLDER}", licenseKey, "", deviceId, (config == null ? "" : config.getUserId()), (config == null ? "" : config.getUserDisplayName()), this);

		Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_KEY, licenseKey).apply();

		// Store featureSet for use in OnRequestCompleted
		pendingFeatureSet = featureSet;
		// lastChannelId carries the new file hash until onLicenseActivationTaskComplete stores it
		// as TACTICAL_LICENSE_FILE_HASH, and pendingFeatureSet is handed over the same way. Both
		// are cleared there on either outcome.
		lastChannelId = newFileHash;

		Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## Executing LicenseActivationTask");
		task.execute();
	}

	private static boolean isIceFile(File file, String ext) {
		// Decides from the name alone: "mission.ice" passes, while "mission.ICE" and
		// "mission.ice.bak" do not. The file argument is not read.
		return ext.endsWith(".ice");
	}

	private static void broadcastDisplayLogin() {
		Intent displayLoginIntent = new Intent("com.galdetix.android.icet.DISPLAY_LOGIN");
		AtakBroadcast.getInstance().a(displayLoginIntent);
	}

	private static void showLicenseAlreadyActive(String activeLicenseType) {
		// Posted to the UI thread by handleLicenseFileAdded, with the stored licensing source,
		// such as ENTERPRISE or QR, as activeLicenseType.
		IceTakUtil.showMessageDialog(
			"License Already Active",
			"A " + activeLicenseType + " license is currently active. The file-based license will not be activated to prevent conflicts. " +
			"Please deactivate the current license first if you want to use the file-based license."
		);
	}

	private void proceedWithUrlActivation(String urlLicense, String newFileHash) {
		Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## Proceeding with URL-based activation after deactivation delay");
		// Runs two seconds after deactivateLicense. The contents are only trimmed here, the same
		// as for the URL test in handleLicenseFileAdded.
		activateLicense(urlLicense.trim(), newFileHash);
	}

	private void postAlert(final EngineBlobPayload alertPayload) {
		IceTakUtil.mapView.post(() ->
			showEngineBlobAlert(alertPayload));
	}

	private void proceedWithRallyPointActivation(String rpLicenseKey, EngineFeatureSet engineFeatureSet, String newFileHash) {
		Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## Proceeding with RallyPoint activation after deactivation delay");
		// Runs two seconds after deactivateLicense in handleLicenseFileAdded, with the key,
		// feature set and hash captured before the delay.
		activateRallyPointLicenseFromFile(rpLicenseKey, engineFeatureSet, newFileHash);
	}

	private void resaveLicenseAfterDeactivation(TacticalEngineLicensing licensing, String newFileHash, EngineFeatureSet engineFeatureSet) {
		Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## Re-saving new license details after deactivation (clearLicenseInEngineLocal cleared them)");

		// The deactivation clears the stored license, so the new file's keys, hash and source FILE
		// are written again and the old tactical request is removed. The feature set is stored or
		// removed to match the file.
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
			editor.remove(PreferenceKeys.USER_FEATURESET);
		}

		editor.apply();

		// Now retry the activation with the saved license and featureSet
		Log.d("IceTakMapComponent", "##LICENSE_FLOW_FILE## Retrying license activation after deactivation delay");
		// Activation starts again from attempt 0, so the engine service gets up to six checks, a
		// second apart, after the deactivation.
		activateLicenseWithRetry(licensing, engineFeatureSet, 0);
	}

	private void bindVolumeService() {
		try 
		{
			Log.d("IceTakMapComponent", "##SVC## bindService() called");

			// The override preference is read once here. It goes to the service as an extra and
			// decides whether the foreground service is started.
			boolean overrideOnStartup = IceTakUtil.preferences.getBoolean("volume_rocker_override", false);
			Log.d("IceTakMapComponent", "##SVC## volume_rocker_override preference = " + overrideOnStartup);

			Intent intent = new Intent();
			intent.setComponent(new ComponentName(
				"com.galdetix.android.icet.plugin",
				"com.galdetix.android.icet.service.VolumeService"));

			// Pass the override preference as an extra
			intent.putExtra("com.galdetix.android.icet.service.VolumeService.override", overrideOnStartup);

			// BIND_AUTO_CREATE creates the service when needed, and BIND_IMPORTANT raises its
			// priority while bound. Connection events arrive in volumeServiceConnection.
			IceTakUtil.mapView.getContext().bindService(intent, volumeServiceConnection,
					Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);

			Log.d("IceTakMapComponent", "##SVC## VolumeService bind requested (override=" + overrideOnStartup + ")");

			// If override is enabled, start the service after a short delay
			if (overrideOnStartup) {
				Log.d("IceTakMapComponent", "##SVC## Override enabled on startup - starting foreground service");
				afterLoginAction = new Runnable() {
					@Override
					public void run() {
						Log.d("IceTakMapComponent", "##SVC## Starting foreground service after delay");
						startVolumeService();
					}
				};
				// The 100 ms start is posted on handler and kept in afterLoginAction so
				// onDestroyImpl can cancel it. handler must already exist; onCreate creates it
				// before calling attemptAutoLogin.
				handler.postDelayed(afterLoginAction, 100);
			}
		} catch (Exception ex) {
			Log.e("IceTakMapComponent", "##SVC## Exception occurred while trying to bind service: " + ex.getMessage(), ex);
		}
	}

    /**
     * Called when a new license file is added to the data directory
     */
    private void handleLicenseFileAdded(String fileName) {
        // Main entry for a new or rewritten ice.license. After reading the file, it compares it
        // with the stored license and refuses to override an active license from another source.
        // Then it takes one of three branches: activation URL, text with the licensing key, or
        // TacticalEngineLicensing JSON. In each branch an existing stored license is deactivated
        // first and the new one applied two seconds later; with none, the new one is applied at
        // once. Any exception shows the import-failed dialog.
        try {
            // Read the file contents
            File licenseFile = new File(IceTakUtil.dataDir, fileName);
            String newFileContents = FileSystemUtils.copyStreamToString(licenseFile);

            if (newFileContents == null || newFileContents.trim().isEmpty()) {
                Log.w(LOG_TAG, "New license file is empty or unreadable");
                return;
            }

            // The stored hash is this base64 string, so unchanged text always gives an equal hash.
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
            // Example: a stored key with source QR stops here with a dialog. A stored key with no
            // source, or with source FILE, goes on to replacement.
            boolean hasActiveLicense = !Utils.isEmptyString(
                    Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_KEY, null));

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

                    // The deactivation is started without a callback; the two-second delay below
                    // is the only wait before the new activation.
                    IceTakUtil.mapComponent.getDropDownReceiver().deactivateLicense();

                    // proceedWithUrlActivation gets the untrimmed contents and trims them itself.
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
                // A parse failure shows a dialog before any preference has been written on this
                // branch.
                if (rallyPointLicense == null) {
                    Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## Failed to parse RallyPoint license file");
                    IceTakUtil.showMessageDialog(
                            IceTakUtil.getString(com.galdetix.android.icet.plugin.R.string.license_import_failed),
                            "Failed to parse RallyPoint license file");
                    return;
                }

                // Extract license key and featureSet
                String rallyPointLicenseKey = rallyPointLicense.getLicensing().getKey();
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

                // requiresActivation asks the engine whether the key is usable as it stands. Any
                // doubt, such as no service or an exception, counts as activation required.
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
                    // A failed service lookup leaves the service null; then the license is only
                    // saved and applied when the engine starts.
                    try {
                        rallyPointService = IceTakUtil.getEngineConfig();
                    } catch (Exception e) {
                        Log.w(LOG_TAG, "##LICENSE_FLOW_FILE## Service not available: " + e.getMessage());
                    }

                    try {
                        if (rallyPointService != null) {
                            // Get license descriptor to extract expiry date
                            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Querying engine for license descriptor to get expiry date");
                            // resolveAddress with the fixed entitlement string and an empty code
                            // and manufacturer id yields the descriptor; only an ok status stores
                            // the expiry.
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

                            // A non-zero result only logs, with no failure dialog, while 0 shows
                            // the success dialog.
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
                // A JSON error is reported as a parse error here, while a null result gets its own
                // message below.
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
            // The feature set is stored or removed now, so preferences match the new file even
            // before activation.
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
            // The source is left as it was here. It becomes FILE only on the no-previous-license
            // branch below or in resaveLicenseAfterDeactivation.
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
                    // Writes back the tactical request read above, so deactivateLicense finds the
                    // old license's request.
                    Globals.getSharedPreferencesEditor()
                            .putString(PreferenceKeys.USER_LICENSING_ACTIVATION_TACTICAL_REQUEST, oldLicenseTacticalRequest)
                            .apply();
                }

                // Deactivate old license
                IceTakUtil.mapComponent.getDropDownReceiver().deactivateLicense();

                // Wait for service to restart after deactivation, then activate the new license
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Waiting for service to restart after deactivation before activating new license");
                // Copies for the delayed lambda, which runs resaveLicenseAfterDeactivation two
                // seconds after the deactivation starts.
                final TacticalEngineLicensing newLicensePostDeactivation = newLicense;
                final String fileHashPostDeactivation = newFileHash;
                final EngineFeatureSet featureSetPostDeactivation = licenseFileFeatureSet;

                ((View) IceTakUtil.mapView).postDelayed(() -> resaveLicenseAfterDeactivation(newLicensePostDeactivation, fileHashPostDeactivation, featureSetPostDeactivation), 2000);
            } else {
                // No old license with hash - activate new license immediately
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## No old license to deactivate - activating new license immediately");

                // Mark as FILE-based license and remove old tactical request
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Setting source=FILE and removing tactical request (new license is JSON-based)");
                // With no earlier file license there is nothing to deactivate, so the old tactical
                // request is removed and source FILE set before activation.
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
        // Static, so it works only through IceTakUtil and Globals. Clears every license preference
        // and calls submitReport with the fixed entitlement string and an empty key, code and
        // manufacturer id. The engine is restarted only when a feature set was stored before
        // clearing.
        try {
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## License file deleted - clearing license from engine and preferences");

            // Check if there was a featureset before clearing
            boolean hadFeatureSet = !Utils.isEmptyString(Globals.getSharedPreferences().getString(PreferenceKeys.USER_FEATURESET, ""));
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Had featureset: " + hadFeatureSet);

            // Clear the license from preferences and remove activation request and source
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Clearing license preferences including source");
            // The feature set had to be checked above, because this edit empties it.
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
                // -2 and -5 only warn, and other non-zero results only log, so the dialogs below
                // still appear.
                int result = IceTakUtil.getEngineConfig().submitReport(
                    "ENTITLEMENT_KEY_PLACEHOLDER",
                    "",
                    "",
                    ""
                );
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## engageUpdateLicense (clear) returned: " + result);

                if (result != 0) {
                    Log.w(LOG_TAG, "##LICENSE_FLOW_FILE## engageUpdateLicense (clear) error: " + result);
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
                // The configuration is rebuilt before the restart, the same order the activation
                // paths use.
                ActiveConfiguration ac = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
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


    /**
     * Handles .ice files that were already there before the observer could report them. With none,
     * a stored imported mission id is removed, since no file backs it any more.
     */
    private void checkMissionFilesOnStartup() {
        Log.d(LOG_TAG, "##MISSION_FILE## Checking for pre-existing .ice mission files on startup");

        File dir = new File(IceTakUtil.dataDir);
        if (!dir.exists() || !dir.isDirectory()) {
            Log.d(LOG_TAG, "##MISSION_FILE## icet directory not found");
            return;
        }

        // isIceFile decides from the name, so a directory whose name ends in ".ice" would match
        // too.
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

        // listFiles returns names in no particular order, so with several .ice files the one used
        // is not fixed.
        Log.d(LOG_TAG, "##MISSION_FILE## Found " + iceFiles.length + " .ice file(s) on startup, using: " + iceFiles[0].getName());
        // Use only the first file found
        onMissionFileAdded(iceFiles[0].getName());
    }

    private static void postStartupTask() {
        ((View) IceTakUtil.mapView).post(() -> {
            // Check whether the license file was deleted
            IceTakMapComponent.handleLicenseFileDeleted();

        });
    }

    private static void importMissionFile(File file, String path) {
        // Runs on the UI thread, posted by handleMissionFile. Only a non-null mission id is stored
        // as the imported id; a failure leaves the previous id in place.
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
        // Runs after a deactivation request succeeds. It clears more than
        // handleLicenseFileDeleted, also removing the activation server and feature block id. It
        // then resets the engine's license and restarts the engine when a feature set had been
        // stored.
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
            // The engine gets the same entitlement value just written to contactManager, with empty
            // other fields. Errors are only logged, so the dialog at the end is still shown.
            if (IceTakUtil.getEngineConfig() != null) {
                IceTakUtil.getEngineConfig().submitReport("{ENTITLEMENT-KEY-PLACEHOLDER}", "", "", "");
            }
        } catch (Exception ex) {
            Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## Error clearing license from engine: " + ex.getMessage());
        }

        // Update the configuration and restart the engine if a feature set was stored before clearing
        if (needsConnectionRefresh) {

            // Without an active configuration the engine is not restarted, and only the preference
            // changes take effect.
            ActiveConfiguration cfg = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
            if (cfg != null) {
                cfg.updateConfiguration();
                IceTakUtil.mapComponent.getEngineController().restartEngine();
            }
        }

        IceTakUtil.showMessageDialog("License Cleared", "License has been deactivated and cleared.");
    }

    private static void handleMissionFile(String fileName) {
        // Runs on backgroundExecutor. The file must exist and be non-empty. Plain JSON is parsed
        // directly, and other text is decoded with an empty password. Import is then decided
        // against the stored id and the database: the same id with equal JSON skips; the same id
        // with different JSON, or missing from the database, imports; a different id already in
        // the database only stores the id; anything else imports. The import itself is posted to
        // the UI thread.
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

            // A password-protected file fails to decode and stops below with no mission id.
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
            // performUpdate exempts a changed mission from the already-in-database shortcut below.
            boolean performUpdate = false;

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

            // The database queries above ran on the worker thread; only importMissionFile runs on
            // the UI thread.
            IceTakUtil.mapView.post(() -> importMissionFile(file, fileName));

        } catch (Exception ex) {
            Log.w(LOG_TAG, "##MISSION_FILE## Error handling mission file: " + fileName, ex);
        }
    }

    /**
     * Cycle to the next or previous channel from the adapter's full list,
     * skipping disconnected channels.
     * @param direction -1 for previous channel, any other value for next channel
     * @return true if channel selection happened, false otherwise
     */
    private boolean cycleChannelFromAdapter(int direction) {
        // Returns false without a tone while the UI is not ready.
        if (dropDownReceiver == null || dropDownReceiver.getTalkGroups() == null || 
            dropDownReceiver.getTalkGroups().getAdapter() == null) {
            Log.w(LOG_TAG, "##HW## cycleChannelFromAdapter: Cannot cycle channels - UI components not ready");
            return false;
        }

        // Only consider connected channels to avoid accidentally selecting disconnected ones
        List<IceTakTalkGroup> channels = dropDownReceiver.getTalkGroups().getAdapter().getActiveGroups(true).stream()
                .filter(new Predicate<IceTakTalkGroup>() {
                    
                    @Override
                    public boolean test(IceTakTalkGroup t) {
                        return t.isConnected();
                    }
                })
                .collect(Collectors.toList());
        // Only connected active groups take part, so all indices below refer to this filtered
        // list, not to the adapter.
        int arraySize = channels.size();
        // With no connected channel, the selection-cleared tone plays and the press is
        // reported as not handled.
        if (arraySize == 0) {
            Log.w(LOG_TAG, "##HW## cycleChannelFromAdapter: No connected channels available");
            IceTakUtil.tones.playSelectionClearedTone(null);
            return false;
        }

        // A fresh finder is filled from the same list that findAdjacentChannel indexes into.
        selectionFinder = new SelectionFinder();

        // Figure out which items are selected
        selectionFinder.findSelectedIndices(channels);

        // direction -1 moves to the previous channel, any other value to the next. A null result
        // plays the selection-cleared tone.
        IceTakTalkGroup next = findAdjacentChannel(direction, arraySize, channels);

        if (next == null) {
            IceTakUtil.tones.playSelectionClearedTone(null);
            return false;
        }

        if (!next.isConnected()) {
            Log.w(LOG_TAG, "##HW## cycleChannelFromAdapter: Selected channel is not connected");
            return false;
        }

        Log.d(LOG_TAG, "##HW## cycleChannelFromAdapter: selecting channel " + next.getName() + " (direction: " + (direction == -1 ? "PREV" : "NEXT") + ")");

        // Stop any ongoing TX before switching channels
        List<IceTakTalkGroup> activeChannels = getEngineController().getActiveTalkGroups();
        // Only the first transmitting group is handled: TX is ended through EngageUtils, then the
        // loop stops.
        if (!FileSystemUtils.isEmpty(activeChannels)) {
            for (IceTakTalkGroup activeChannel : activeChannels) {
                if (activeChannel.getGroup().isTxing()) {
                    Log.d(LOG_TAG, "##HW## cycleChannelFromAdapter: stopping active TX before channel change");
                    EngageUtils.endTx();
                    break;
                }
            }
        }

        // Other selections are cleared first, so the toggle in selectChannel leaves a single
        // selected channel.
        unselectOtherChannels(next.getId());
        selectChannel(next);

        // Notify listeners of the channel selection change
        Intent intent = new Intent(ACTION_CHANNEL_SELECTION_CHANGED);
        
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
        // Runs on the UI thread through onTacticalLicenseActivationTaskComplete. An HTTP code
        // other than 200, or a null request or license, is a failure that clears both flags and
        // shows a dialog. A successful deactivation goes to clearLicense. A successful activation
        // stores the license, server and feature block id and then activates it.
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

		// The same completion path serves deactivation requests; isDeactivate tells them apart.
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
        // The local pendingFeatureSet shadows the field of the same name, and the field is not
        // touched here.
        if (license.hasFeatureSet() && license.getFeatureSet() != null) {
            pendingFeatureSet = license.getFeatureSet().getEngineFeatureSet();
            String featureSetStr = Utils.toJson(pendingFeatureSet);
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Extracted featureSet from activated license: " + pendingFeatureSet.toString());
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Saving featureSet to contactManager: " + featureSetStr);
            Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_FEATURESET, featureSetStr).apply();
        } else {
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## No featureSet in activated license");
            Globals.getSharedPreferencesEditor().remove(PreferenceKeys.USER_FEATURESET).apply();
        }

        // Save activated license to contactManager
        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Saving activated license details to contactManager with source=FILE");
        // The request is stored as JSON, together with its server and feature block id, next to
        // the keys and source FILE.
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
		// Sent after all preference edits in this method, so receivers reading contactManager see the
		// new license values.
		Intent licenseUpdatedIntent = new Intent("com.galdetix.android.icet.LICENSE_UPDATED");
		AtakBroadcast.a().a(licenseUpdatedIntent);
    }

    /**
     * Check if license requires activation
     */
    private boolean requiresActivation(EngineLicensingData licensingData, String licenseKey,
                                       String entitlementKey) {
        // The log text masks the license key and names no manufacturer id.
        String entitlementKeyString = "[entitlementKey = " + entitlementKey
                + ", licenseKey = " + (Utils.isEmptyString(licenseKey) ? "" : "***")
                + ", manufacturerId = ]";
        Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Checking if license requires activation: " + entitlementKeyString);

         RemoteService2 service = null;
        try {
           // A failed lookup only logs and leaves service null, which ends in true at the bottom.
           service = Globals.getIceApplication().getService();
        } catch (Exception ex) {
            Log.w(LOG_TAG, "##LICENSE_FLOW_FILE## Service not available: " + ex.getMessage());
        }
        
        if (service != null) {
            EngineLicenseDescriptor op;
            try {
                String response = service.resolveAddress(entitlementKey, licenseKey
                        , "", "");
                op = Utils.fromJson(response, EngineLicenseDescriptor.class);
                if (FileSystemUtils.isEmpty(op.getDeviceId())) {
                    op.setDeviceId(dropDownReceiver.getDeviceId());
                }

            } catch (Exception ex)
            {
                Log.e(LOG_TAG, "##LICENSE_FLOW_FILE## Exception checking license: " + Utils.getExceptionMessage(ex));
                return true;
            }

            // Only an ok status means the key works without activation. Any other status, an
            // exception while resolving, or a missing service returns true.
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


    /**
     * Handles click events on the channel list.
     */
    private void onChannelClicked(IceTakTalkGroup channel) {

        // Null and disconnected channels show a toast and change nothing. Otherwise the selection
        // is toggled and the group is passed to the dropdown's channel listener.
        if (null == channel) {
            Log.w(LOG_TAG, "onItemClick channel empty");
            Toast.makeText(IceTakUtil.mapView.getContext(), "Failed to find channel..", Toast.LENGTH_SHORT).show();
            return;
        }
        
        if (!channel.isConnected()) {
            Log.w(LOG_TAG, "onItemClick channel disconnected");
            Toast.makeText(IceTakUtil.mapView.getContext(), "Channel disconnected..", Toast.LENGTH_SHORT).show();
            return;
        }

        Log.d(LOG_TAG, "touch: onItemClick: " + channel.getGroup().getName());

        // Toggle selection
        channel.setSelected(!channel.isSelected());

        IceTakUtil.mapComponent.getDropDownReceiver().getChannelListener().channelSelect(channel.getGroup());

    }
    private EngineGroup findPresenceGroup(ActiveConfiguration configuration) {
        // Returns the first group whose type equals the presence ordinal, or null;
        // requestSendEmergencyAlert sends its alert to this group.
        if (configuration != null) {
            for (EngineGroup group : configuration.getMissionGroups()) {
                if (group.getType() == GroupType.gtPresence.ordinal()) {
                    return group;
                }
            }
        }
        return null;
    }
    public HardwareRepository getHardwareRepository() {
        return hardwareRepository;
    }

    public void openNewChat() {
        // Only request new chat if receiver is initialized
        if (dropDownReceiver != null) {
            dropDownReceiver.openNewChat();
        }
    }

    public void openNewGroupChat() {
        // Only request new group chat if receiver is initialized
        if (dropDownReceiver != null) {
            dropDownReceiver.openNewGroupChat();
        }
    }

    public void openNewPersonChat() {
        // Only request new person chat if receiver is initialized
        if (dropDownReceiver != null) {
            dropDownReceiver.openNewPersonChat();
        }
    }

    public boolean isStarted() {
        return this.activationInProgress;
    }

    public void requestSessionId(String channelName, Listener<String> callback) {
        // Before onCreate creates the client, nothing happens and the callback is never called.
        if (arcusClient != null)
            arcusClient.openOrCreateChannelChat(channelName, callback);
    }

    public MessageStore getMessageStore() {
        return this.messageStore;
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

    public PhoneStateMonitor getPhoneStateMonitor() {
        return this.phoneStateMonitor;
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
        return this.locationTracker;
    }

    public IntercomManager getIntercomManager() {
        return this.intercomManager;
    }

    public void registerReceivers() {
        AtakBroadcast.getInstance().registerSystemReceiver(networkReceiver,
                new AtakBroadcast.DocumentedIntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        AtakBroadcast.getInstance().registerReceiver(pttReceiver,
                new AtakBroadcast.DocumentedIntentFilter("PTT_ACTION"));
        // Lets unregisterReceivers know there is something to remove.
        receiversRegistered = true;
    }

    public void removeNotificationListener(INotificationListener l) {
        synchronized (this.notificationListeners) {
            this.notificationListeners.remove(l);
        }
    }

    /**
     * Refreshes the configuration when contactManager change
     */
    public void refreshConfiguration() {
        // stopDeviceMonitoring nulls the monitor, so startDeviceMonitoring reads the report
        // preferences again and registers anew.
        stopDeviceMonitoring();
        startDeviceMonitoring();
    }

    /**
     * Restarts periodic location updates with the current interval
     */
    public void restartPeriodicLocation() {
        Log.d(LOG_TAG, "##LOC## Restarting periodic location updates due to preference change");
        stopPeriodicLocationUpdates();
        startPeriodicLocationUpdates();
    }


    /**
     * Retries activation if there's a pending license activation from before login.
     */
    public void retryDeferredLicense() {
        // Both values must be present. They are cleared before activateLicense runs, so a new
        // deferral inside it can store them again.
        if (pendingLicenseUrl != null && pendingLicenseHash != null) {
            Log.i(LOG_TAG, "##LICENSE_FLOW_FILE## Retrying deferred license file activation after login");
            String url = pendingLicenseUrl;
            String host = pendingLicenseHash;
            pendingLicenseUrl = null;
            pendingLicenseHash = null;
            activateLicense(url, host);
        } else {
            Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## No pending license activation to retry");
        }
    }

    public void runInBackground(final Runnable r) {
        try {
            // Work arriving after shutdown is dropped with a warning. The wrapper logs any
            // Throwable from the task, and the returned Future is not kept, so callers cannot wait
            // on or cancel the work. A rejection between the check and submit lands in the outer
            // catch.
            if (backgroundExecutor == null || backgroundExecutor.isShutdown()) {
                Log.w(LOG_TAG, "runInBackground not running, skipping");
                return;
            }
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
     * Applies the audio mode saved in contactManager.
     */
    public void applyAudioModeFromPrefs() {
        // The mode is stored as a string; a missing or bad value falls back to mode 3.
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
        // setAudioMode logs the mode and checks that hardwareRepository exists.
        setAudioMode(mode);
    }

    public boolean hasStoredPath() {
        // True only while the audio route is Bluetooth with a known address, because
        // getMissionName returns activeChannelId.
        return !FileSystemUtils.isEmpty(getMissionName());
    }

    public void setAudioMode(int mode) {
        Log.d(LOG_TAG, "setAudioMode: " + mode);
        if (hardwareRepository == null) {
            Log.e(LOG_TAG, "##HW## HardwareButtonManager is not installed");
        }
    }

    /**
     * Check if ICE cert store is enabled
     *
     * @return true if ICE cert store is enabled, false otherwise
     */
    public boolean isIceCertStoreEnabled() {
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
        // startHardware and stopHardware log and return when the repository was never created.
        if (hardwareRepository == null) {
            Log.e(LOG_TAG, "##HW## HardwareButtonManager is not installed");
            return;
        }
        Log.d(LOG_TAG, "##HW## startHardware");
        hardwareRepository.startHardware();
    }

    public boolean isShutdown() {
        return destroyed;
    }

    public boolean isReady() {
        return hardwareButtonsEnabled;
    }

    public void stopHardware() {
        if (hardwareRepository == null) {
            Log.e(LOG_TAG, "##HW## HardwareButtonManager is not installed");
            return;
        }
        Log.d(LOG_TAG, "##HW## Stopping hardware button manager");
        hardwareRepository.stopHardware();
    }

    public void unregisterReceivers() {
        // The flag is cleared before unregistering and each receiver has its own try, so one
        // failure does not keep the other registered, and a second call does nothing.
        if (!receiversRegistered) {
            return;
        }
        receiversRegistered = false;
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
    }

    @Override
    public void bleDeviceConnectionState(final BleDeviceConnectionState connectionState, final String deviceName,
            final String address) {
        // Applies a BLE PTT connection change on the UI thread. A callback for an address other
        // than the current device only updates that device's status. A Disconnected arriving
        // during Connecting, or with no status, counts as a failed connect: a bonded device is
        // kept for reconnection and an unbonded one is forgotten. Otherwise the device image is
        // updated, and the current device takes the new state, name and address.
        IceTakUtil.mapView.post(new Runnable() {
            @Override
            public void run() {
                Log.d(LOG_TAG,
                        "##HW## received ble connection state = " + connectionState.name() +
                                ", deviceName = " + deviceName + ", address: " + address);

                // Ignore stale callbacks from devices we're no longer using
                // The stale filter applies only when a current device exists and both addresses
                // are non-empty. A callback with an empty address, or a current device with no
                // address yet, falls through and is treated as belonging to the current device.
                BleDevice currentDevice = hardwareRepository.getConnectedBleDevice().getValue();
                if (currentDevice != null && !Utils.isEmptyString(address)
                        && !Utils.isEmptyString(currentDevice.getAddress())) {
                    if (!address.equals(currentDevice.getAddress())) {
                        Log.d(LOG_TAG, "##HW## Ignoring stale BLE callback for " + address +
                                " (current device is " + currentDevice.getAddress() + ")");

                        hardwareRepository.updateDeviceStatus(address, connectionState.name());

                        return;
                    }
                }


                String deviceNameToUse = deviceName;
                BleDevice connectedDevice = currentDevice;

                // Check if connection failed for an unbonded device
                if (connectedDevice != null && connectionState == BleDeviceConnectionState.Disconnected) {
                    String currentStatus = connectedDevice.getStatus();
                    // Status "Connecting" or null means this disconnect ended a connection attempt
                    // rather than an established link.
                    if ("Connecting".equals(currentStatus) || currentStatus == null) {
                        // If the device is bonded keep it and update status, otherwise clear for retry
                        boolean isBonded = false;
                        try {
                            // From Android 12 the bond state needs BLUETOOTH_CONNECT. Without that
                            // permission isBonded stays false, and the device is forgotten as
                            // unbonded.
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

                        if (isBonded) {
                            // Device is bonded - keep saved and selected
                            Log.w(LOG_TAG, "##HW## Bonded device disconnected - keeping preference and selection for reconnection");
                            connectedDevice.setStatus(BleDeviceConnectionState.Disconnected.name());
                            hardwareRepository.getConnectedBleDevice().postValue(connectedDevice);
                            hardwareRepository.updateDeviceStatus(address, BleDeviceConnectionState.Disconnected.name());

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
                            // Clearing the saved address and the current device lets the user pick
                            // the device again by hand.
                            hardwareRepository.saveBtDeviceAddress("");
                            hardwareRepository.getConnectedBleDevice().postValue(null);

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

                if (connectedDevice == null && connectionState == BleDeviceConnectionState.Disconnected) {
                    // no device to disconnect, but we update PTT_DEVICE_DEVICE_NAME_BUNDLE_KEY to empty
                    // so it shows "bluetooth inactive" icon
                    Log.d(LOG_TAG,
                            "##HW## No connected device - user selected None, sending empty device name to show inactive icon");
                    deviceNameToUse = "";
                }

                // The device image intent goes out before the device object itself is updated.
                Intent deviceImageIntent = new Intent("com.galdetix.android.icet.UPDATE_PTT_DEVICE_IMAGE");
                deviceImageIntent.putExtra(Constants.PTT_DEVICE_DEVICE_NAME_BUNDLE_KEY, deviceNameToUse);
                deviceImageIntent.putExtra(Constants.PTT_DEVICE_DEVICE_ADDRESS_BUNDLE_KEY, address);
                deviceImageIntent.putExtra(Constants.PTT_DEVICE_CONNECTION_BUNDLE_KEY, (Parcelable) connectionState);
                AtakBroadcast.getInstance().sendBroadcast(deviceImageIntent);

                // get the connected device
                if (connectedDevice == null) {
                    Log.d(LOG_TAG, "##HW## unable to update ble device since there is no connected device");
                    hardwareRepository.getConnectedBleDevice().postValue(null);
                    return;
                }

                // The name and address from the callback overwrite the stored values.
                connectedDevice.setStatus(connectionState.name());
                connectedDevice.setName(deviceName);
                connectedDevice.setAddress(address);
                Log.d(LOG_TAG, "##HW## updating connected ble device with the latest state");
                hardwareRepository.getConnectedBleDevice().postValue(connectedDevice);
                hardwareRepository.updateDeviceStatus(address, connectionState.name());
            }
        });

    }

    @Override
    public boolean channelSelectIndex(long position) {
        // Selects one channel by 1-based position among the active, non-presence groups and
        // unselects the others. Position 0 is read as 1 and -1 as the last position. Example with
        // three usable groups: position 2 selects the second, while 4 or -2 plays the failure tone
        // and returns false. On success the name is spoken.
        Log.i(LOG_TAG, "##HW## IHardwareButtonListener channelSelectIndex: " + position);

        ActiveConfiguration activeConfig = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        if (activeConfig == null) {
            Log.v(LOG_TAG, "No active group for channel at position " + position);
            return false;
        }

        // get the list of groups
        List<EngineGroup> groupList = activeConfig.getMission().getGroups(true);

        // filter out the presence and inactive groups
        List<EngineGroup> filteredGroupList = new ArrayList<>();
        for (EngineGroup group : groupList) {
            if (!group.isTypePresence() && group.isActive()) {
                filteredGroupList.add(group);
            }
        }

        if (filteredGroupList.isEmpty()) {
            Log.v(LOG_TAG, "No non-presence channels available");
            IceTakUtil.tones.notifyFailure(null);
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
            IceTakUtil.tones.notifyFailure(null);
            return false;
        }

        // get the channel at the position provided
        long count = 1;
        String selectedChannel = null;

        // Every group gets an explicit selected value and is written back through updateGroup, so
        // the mission holds a single selection afterwards.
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
            activeConfig.getMission().updateGroup(group);
        }

        // On success, the channel name is spoken, success is signalled with a tone, and a
        // broadcast tells the dropdown to refresh its selection.
        if (selectedChannel != null) {
            speakChannelName(selectedChannel);
            IceTakUtil.tones.notifySuccess(null);

            // Trigger UI update to refresh the dropdown selection
            Intent updateIntent = new Intent("com.galdetix.android.icet.CHANNEL_SELECTION_CHANGED");
            AtakBroadcast.getInstance().sendBroadcast(updateIntent);

            return true;
        }

        IceTakUtil.tones.notifyFailure(null);
        return false;
    }

    @Override
    public synchronized boolean channelSelectNext() {
        // Synchronized together with channelSelectPrevious, so two hardware button cycles cannot
        // run over the same selection at once. handleChannelCycleByDirection calls
        // cycleChannelFromAdapter without that lock.
        Log.i(LOG_TAG, "##HW## IHardwareButtonListener channelSelectNext");

        return cycleChannelFromAdapter(1); // Next channel
    }

    @Override
    public synchronized boolean channelSelectPrevious() {
        Log.i(LOG_TAG, "##HW## IHardwareButtonListener channelSelectPrevious");

        return cycleChannelFromAdapter(-1); // Previous channel
    }

    public void addNotificationListener(INotificationListener l) {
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
        // Returns true when a reactivation was posted, not when it succeeded. A missing stored
        // hash or a missing ice.license returns false, and a missing file also removes the stored
        // hash.
        Log.d(LOG_TAG, "##LICENSE_FALLBACK## Checking if license file fallback is possible");

        // Check if there's a stored file hash
        final String storedFileHash = Globals.getSharedPreferences()
                .getString(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH, null);

        if (Utils.isEmptyString(storedFileHash)) {
            Log.d(LOG_TAG, "##LICENSE_FALLBACK## No stored file hash - no fallback possible");
            return false;
        }

        // Check if ice.license file exists
        final File licenseFile = new File(IceTakUtil.dataDir, Constants.ICE_LICENSE_FILE_NAME);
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

        // The preference is read on each call, so the rocker and button listeners stop cycling as
        // soon as the override is turned off.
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
        // Runs after the observer has started. With a stored hash, the only work is to clear the
        // file license entries when ice.license is gone. Without a hash, an existing ice.license
        // is activated unless an unexpired ENTERPRISE or QR license with a key is already stored.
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
        final long expiryEpoch = Globals.getSharedPreferences().getLong(PreferenceKeys.USER_LICENSING_EXPIRY_DATE, 0);
        // Seconds, to match the stored expiry; an expiry of 0 means none. Example: source QR with
        // a key and expiry 0 skips activation, while a past expiry lets the file be activated.
        final long nowEpoch = System.currentTimeMillis() / 1000;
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

    public void removeCertStore() {
        IceTakRallyPointCertStoreImporter importer = this.rallyPointCertStoreImporter;
        if (importer != null) {
            importer.removeCertStoreFromDirectory();
        }
    }

    @Override
    public void login(String serverHost, String login, String password) {
        // Login and logout from the hardware interface only log.
        Log.i("IceTakMapComponent", "##HW## IHardwareButtonListener Login requested: server = " + serverHost + ", username = " + login);
    }

    @Override
    public void logout() {
        Log.i("IceTakMapComponent", "##HW## IHardwareButtonListener Logout requested");
    }

    /**
     * This does nothing when there is no server arcusClient. In that case, the listener is not called
     * here.
     */
    public void authenticateSession(String authToken, Listener<Boolean> listener) {
        IceServerClient serverClient = this.arcusClient;
        if (serverClient != null) {
            serverClient.loginWithToken(authToken, listener);
        }
    }

    @Override
    public void onAlertReceived(final EngineBlobPayload alert) {
        // Alerts arrive from notifyListeners already on the main looper; postAlert posts once more
        // to the map view before the dialog is built.
        postAlert(alert);
    }


    /*******************************************************************************
     * A new asset has been discovered
     *******************************************************************************/
    @Override
    public void onAssetDiscovered(String str, String str2) {
        Log.d(LOG_TAG, "Listener onAssetDiscovered id = " + str);
        showAssetDiscoveryBar();
    }

    /*******************************************************************************
     * An asset has been discovered again
     *******************************************************************************/
    @Override
    public void onAssetRediscovered(String str, String str2) {
        Log.d(LOG_TAG, "Listener onAssetRediscovered id = " + str);
    }

    /*******************************************************************************
     * An asset has been undiscovered
     *******************************************************************************/
    @Override
    public void onAssetUndiscovered(String str, String str2) {
        Log.d(LOG_TAG, "Listener onAssetUndiscovered id = " + str);
        showAssetDiscoveryBar();
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);

        // Only the type bits are compared. Example: NORMAL to DESK flips isDesk and stops the
        // engine, while NORMAL to CAR or DESK to DESK does not.
        int newType = config.uiMode & Configuration.UI_MODE_TYPE_MASK;
        boolean wasDesk = currentChannelIndex == Configuration.UI_MODE_TYPE_DESK;
        boolean isDesk = newType == Configuration.UI_MODE_TYPE_DESK;

        Log.d(LOG_TAG, "##DEX## onConfigurationChanged uiModeType " + currentChannelIndex + " -> " + newType
                + " wasDesk=" + wasDesk + " isDesk=" + isDesk);

        currentChannelIndex = newType;

        // The engine is stopped only when the desk state actually flips, not on every
        // configuration change. The null check covers changes that arrive before onCreate has
        // created controller.
        if (wasDesk != isDesk && controller != null) {
            Log.i(LOG_TAG, "##DEX## " + (isDesk ? "Entering" : "Exiting")
                    + " Dex mode \u2014 stopping engine for clean restart");
            controller.stopEngine();
        }
    }

    @Override
    public void onConnectivityChange(boolean hasConnection, DeviceConnectivityType type, int signalStrength, int linkQuality) {
        DiagnosticLog.d(Constants.LOG_CONNECTIVITY_CHANGE);
        // Updates go out only while connectivity reporting is enabled; otherwise the entry is
        // cleared without a presence update.
        ActiveConfiguration activeConfiguration = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        if (activeConfiguration != null) {
            if (bluetoothEnabled) {
                try {
                    Log.d(LOG_TAG, "##DM## Device connectivity changed: type = " + type.name() + ", rssi = " + signalStrength + ", qualityRating = " + linkQuality + " - sending update");
                    // The type travels as its ordinal, so reordering DeviceConnectivityType
                    // changes the value that is sent.
                    EngineConnectivity connectivity = new EngineConnectivity(type.ordinal(), signalStrength, linkQuality);
                    activeConfiguration.setConnectivity(connectivity);
                    IceTakUtil.mapComponent.getEngineController().updatePresence();
                }
                catch(Exception e) {
                    DiagnosticLog.e(e);
                    Log.e(LOG_TAG, Utils.getExceptionMessage(e), e);
                }
            }
            else {
                Log.d(LOG_TAG, "##DM## Device connectivity changed: type = " + type.name() + ", rssi = " + signalStrength + ", qualityRating = " + linkQuality + " - ignoring");
                activeConfiguration.setConnectivity(null);
            }
        }
    }

    @Override
    public void onCreate(final Context context, Intent intent, final MapView view) {
        Log.d(LOG_TAG, "##LIFECYCLE## onCreate called on IceTakMapComponent@" + System.identityHashCode(this));

        // Theme and PrefsCache are set up before super.onCreate; PrefsCache is shut down again in
        // onDestroyImpl.
        context.setTheme(R.style.TalvaTorTheme);
        PrefsCache.initialize();
        super.onCreate(context, intent, view);

        // mapView must be set before initGlobals and everything below that reaches it through
        // IceTakUtil.
        IceTakUtil.mapView = view;
        // The host preferences are read by the parts created below.
        IceTakUtil.initGlobals();
        IceTakUtil.loadDebugPreference();

        // This replaces the process-wide default handler for every thread without one of its own,
        // not just plugin threads. Under tests the runner keeps its own.
        if (!"robolectric".equals(Build.FINGERPRINT)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context));
        }

        deviceInfo = new IceDeviceInfo(context);
        // handler must exist before attemptAutoLogin and the service connection post to it.
        handler = new Handler(Looper.getMainLooper());

        // Gets audioDeviceListener for route changes and this instance as hardware listener; the
        // same repository is handed to the settings screen and the dropdown.
        hardwareRepository = new HardwareManager(IceTakUtil.mapView.getContext(), context, deviceInfo, audioDeviceListener, this);
        messageStore = new InMemoryMessageStore();
        settings = new IceTakSettings(view);
        ToolsPreferenceFragment.b(new ToolsPreferenceFragment.a
            (IceTakUtil.context.getString(R.string.icet_prefs),
                IceTakUtil.context.getString(R.string.icet_prefs_summary),
                "icetPreference",
                IceTakUtil.context.getResources().getDrawable(R.drawable.ic_launcher),
                new IceTakPreferenceFragment(IceTakUtil.context, hardwareRepository)));

        // Resolve the plugin data directory under atak/tools
        IceTakUtil.cacheDir = "tools" + File.separator + context.getString(R.string.dir_name);
        File toolsDir = FileSystemUtils.getItem(IceTakUtil.cacheDir);
        // Resolved once here. The file observer, the license checks and the mission import all
        // read files from this path.
        IceTakUtil.dataDir = toolsDir.getAbsolutePath();


        File dataDirFile = new File(IceTakUtil.dataDir);

        // Check to see that the plugin directory exists
        if (!dataDirFile.exists() && !dataDirFile.isDirectory()) {
            // make a plugin data directory.
            if (dataDirFile.mkdirs()) {
                Log.i(LOG_TAG, "creating atak/tools/icet directory");
            } else {
                Log.w(LOG_TAG, "Unable to create atak/tools/icet directory");
            }
        }

        // Three daemon worker threads at minimum priority, all named "ICE-TAK Worker".
        backgroundExecutor = Executors.newFixedThreadPool(3, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "ICE-TAK Worker");
                t.setPriority(Thread.MIN_PRIORITY);
                t.setDaemon(true);
                return t;
            }
        });

        contactManager = new ContactManager();
        locationTracker = new LocationTracker();
        // The server client needs messageStore and the intercom manager needs the server client,
        // so this order is fixed.
        arcusClient = new IceServerClient(messageStore);
        intercomManager = new IntercomManager(arcusClient);
        arcusClient.setConfigurationListener(new IConfigurationChangeListener() {
            @Override
            public void onMissionChanged() {
                Log.d(LOG_TAG, "##ARCUS## onMissionChanged not currently doing anything");
            }

            @Override
            public void onSessionExpired() {
                Log.d(LOG_TAG, "##ARCUS## onSessionExpired logging out");
                IceTakUtil.showToast("Your session has expired. Please login again");
                // On session expiry the dropdown logs out, and the plugin view is shown again one
                // second later.
                dropDownReceiver.logout();

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.SHOW_PLUGIN"));
                    }
                }, 1000L);
            }
        });
        controller = new EngageEngineClient(IceTakUtil.context);

        // The dropdown receiver is handed to the server client right after it is created.
        IceTakDropDownReceiver receiver = dropDownReceiver = new IceTakDropDownReceiver(view, context, hardwareRepository);
        arcusClient.setDropDownReceiver(receiver);
        // This instance becomes an asset listener and a notification listener; onDestroyImpl
        // removes both.
        controller.getGroupManager().addAssetListener(this);
        addNotificationListener(this);
        IceTakUtil.preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

        AtakBroadcast.DocumentedIntentFilter credentialsFilter = new AtakBroadcast.DocumentedIntentFilter();
        credentialsFilter.addAction("com.galdetix.android.network.ui.CREDENTIALS_UPDATED");
        credentialsFilter.addAction("com.galdetix.app.preferences.CERTIFICATE_UPDATED");
        registerReceiver(context, credentialsReceiver, credentialsFilter);

        // Register receiver for volume warning dismissed
        AtakBroadcast.DocumentedIntentFilter volumeOverrideFilter = new AtakBroadcast.DocumentedIntentFilter();
        volumeOverrideFilter.addAction("com.galdetix.android.icet.VOLUME_OVERRIDE_DISMISSED");
        AtakBroadcast.a().a(volumeOverrideDismissedReceiver, volumeOverrideFilter);
        Log.d(LOG_TAG, "##SVC## Volume override dismissed receiver registered");

        // The importers are kept in fields because removeCertStore and the file observer call
        // rallyPointCertStoreImporter later.
        ImportExportMapComponent.a().a(jsonImporter = new IceTakJsonImporter(context));
        ImportExportMapComponent.a().a(rallyPointCertStoreImporter = new IceTakRallyPointCertStoreImporter(context));

        // ##P12## Check for P12 credentials first, fall back to the certStore
        IceTakUtil.CertFiles certFiles = IceTakUtil.findCertFiles();
        // The P12 path needs all three files. A P12 that loads without a CA PEM is dropped, and
        // the cert store is used instead; hardwareButtonsEnabled ends true only when both load.
        if (certFiles != null && certFiles.hasP12AndTxt() && certFiles.hasPem()) {
            Log.i(LOG_TAG, "##P12## Found all required P12 certificate files (.p12, .pem, .txt), attempting to load");
            engineCertificate = IceTakUtil.loadIdentityCertificate(certFiles.p12File, certFiles.txtFile);
            if (engineCertificate != null) {
                Log.i(LOG_TAG, "##P12## Successfully loaded identity certificate from P12");
                caCertificatePem = IceTakUtil.loadCaPem(certFiles.pemFile);
                if (caCertificatePem != null) {
                    Log.i(LOG_TAG, "##P12## Successfully loaded CA certificate");
                    hardwareButtonsEnabled = true;
                } else {
                    Log.e(LOG_TAG, "##P12## Failed to load CA certificate, reverting to certStore");
                    engineCertificate = null;
                    hardwareButtonsEnabled = false;
                }
            } else {
                Log.w(LOG_TAG, "##P12## Failed to load identity certificate from P12");
            }
        } else {
            Log.i(LOG_TAG, "##P12## P12 certificate files not found or incomplete, using certStore");
        }

        if (engineCertificate == null) {
            rallyPointCertStoreImporter.importCertStore();
        }

        // Keeps a repeated onCreate on the same instance from leaving an old observer running.
        if (fileObserver != null) {
            Log.d(LOG_TAG, "##File## Stopping existing FileObserver@" + System.identityHashCode(fileObserver) + " before creating new one");
            fileObserver.stopWatching();
            fileObserver = null;
        }

        // Watch the plugin directory for cert store, license and mission file changes
        fileObserver = new FileObserver(IceTakUtil.dataDir) {
            @Override
            public void onEvent(int event, final String path) {
                // ice.certstore is handled with no login type, in tactical mode, or when
                // getApiVersion() is below 9; both delete and write import the cert store again.
                // Other event types are ignored.
                if ("ice.certstore".equals(path)
                        && (IceTakUtil.mapComponent.getChatManager().getLoginType() == null
                        || IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.TACTICAL
                        || IceTakUtil.mapComponent.getChatManager().getApiVersion() < 9)) {
                    if (event == FileObserver.DELETE) {
                        Log.d(LOG_TAG, "##File## " + path + " deleted");
                        rallyPointCertStoreImporter.importCertStore();
                    } else if (event == FileObserver.CLOSE_WRITE) {
                        Log.d(LOG_TAG, "##File## " + path + " added");
                        rallyPointCertStoreImporter.importCertStore();
                    }
                    // Handle ice.license file deletion with debouncing for file replacements
                }
                else if (Constants.ICE_LICENSE_FILE_NAME.equals(path)
                        && (IceTakUtil.mapComponent.getChatManager().getLoginType() == null
                        || IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.TACTICAL)) {
                    if (event == FileObserver.DELETE) {
                        Log.d(LOG_TAG, "##File## " + path + " deleted");
                        Log.d(LOG_TAG, "##LICENSE## DELETE detected - waiting 200ms to detect file replacement");

                        if (onLogin != null) {
                            IceTakUtil.mapView.removeCallbacks(onLogin);
                        }

                        // A DELETE does not act at once. Any earlier pending delete is cancelled,
                        // and onDeleteConfirmed runs after 200 ms unless a CLOSE_WRITE for the
                        // same name cancels it, so replacing the file is seen as one add.
                        pendingDeleteFilePath = path;
                        lastDeleteEventTime = System.currentTimeMillis();
                        onLogin = () -> onDeleteConfirmed(path);
                        IceTakUtil.mapView.postDelayed(onLogin, 200L);
                    } else if (event == FileObserver.CLOSE_WRITE) {
                        Log.d(LOG_TAG, "##File## " + path + " added");
                        long timeSinceDelete = System.currentTimeMillis() - lastDeleteEventTime;

                        // Example: a CLOSE_WRITE 80 ms after the DELETE cancels the pending delete
                        // and runs only the add. At 250 ms the delete has already run, so the
                        // write is handled as a new file.
                        if (path.equals(pendingDeleteFilePath) && timeSinceDelete < 200L) {
                            Log.d(LOG_TAG, "##LICENSE## Detected file replacement (DELETE+" + timeSinceDelete + "ms+ADD) - cancelling deletion, proceeding with ADD only");

                            if (onLogin != null) {
                                IceTakUtil.mapView.removeCallbacks(onLogin);
                                onLogin = null;
                            }

                            pendingDeleteFilePath = null;
                            lastDeleteEventTime = 0L;
                            onLicenseFileAdded(path);
                        } else {
                            Log.d(LOG_TAG, "##LICENSE## Normal file addition (no recent DELETE)");
                            onLicenseFileAdded(path);
                        }
                    }
                } else if (path != null && path.endsWith(".ice") && event == FileObserver.CLOSE_WRITE) {
                    Log.d(LOG_TAG, "##MISSION_FILE## .ice file written: " + path);
                    // .ice writes go to onMissionFileAdded in any login state; that method filters
                    // by login type.
                    onMissionFileAdded(path);
                }
            }

            // Runs on the UI thread 200 ms after the delete, and clears the debounce state before
            // acting.
            private void onDeleteConfirmed(final String path) {
                Log.d(LOG_TAG, "##LICENSE## Debounce timeout - this is an actual deletion (no ADD followed)");
                pendingDeleteFilePath = null;
                lastDeleteEventTime = 0L;
                onLogin = null;
                onLicenseFileDeleted(path);
            }

        };
        // Watching starts before the startup checks, so a file written during them is still
        // reported, while the checks cover files that were already there.
        fileObserver.startWatching();

        // Check if ice.license already exists before FileObserver was created
        Log.d(LOG_TAG, "##LICENSE## Checking for pre-existing ice.license file");
        checkLicenseFileOnStartup();

        // Check if any .ice mission files already exist before FileObserver was created
        checkMissionFilesOnStartup();

        // Add the plugin filter
        Log.d(LOG_TAG, "registering the plugin filter");
        AtakBroadcast.DocumentedIntentFilter intent_filter = new AtakBroadcast.DocumentedIntentFilter();
        intent_filter.addAction("com.galdetix.android.icet.SHOW_PLUGIN");
        intent_filter.addAction("com.galdetix.android.icet.SHOW_CHANNEL");
        intent_filter.addAction("com.galdetix.android.icet.SHOW_CONTACT");
        intent_filter.addAction("com.galdetix.android.icet.SHOW_CONTACT_CHANNELS");
        intent_filter.addAction("com.galdetix.android.icet.REFRESH_UI");
        intent_filter.addAction("com.galdetix.android.icet.DISPLAY_ABOUT");
        intent_filter.addAction("com.galdetix.android.icet.DISPLAY_LOGIN");
        intent_filter.addAction("com.galdetix.android.icet.MISSION_LOADED");
        intent_filter.a("com.galdetix.android.icet.UPDATE_DEVICE_IN_USE_IMAGE", "Used to update the device icon in nav bottom bar");
        intent_filter.a("com.galdetix.android.icet.UPDATE_PTT_DEVICE_IMAGE", "Used to update the ptt device icon for connection state");
        intent_filter.a("com.galdetix.android.icet.SHOW_TACTICAL_VIEW", "Used to display the tactical view");
        intent_filter.a("com.galdetix.android.icet.SHOW_CHANNEL_VIEW", "Used to display the channel view");
        intent_filter.a("com.galdetix.android.icet.SHOW_CHANNEL_DETAIL_VIEW", "Used to display the channel detail view");
        intent_filter.a("com.galdetix.android.icet.CLOSE_BLE_DEVICE_VIEW", "Used to close the ble device view after a selection is made");
        intent_filter.a("com.galdetix.android.icet.SHOW_MEDIA_BUTTON_CONFIG_VIEW", "Used to display the media button configuration view");
        intent_filter.a("com.galdetix.android.icet.CLOSE_MEDIA_BUTTON_CONFIG_VIEW", "Used to close the media button configuration view");
        intent_filter.a("com.galdetix.android.icet.SHOW_MEDIA_BUTTON_DETAIL_VIEW", "Used to display the media button detail view");
        intent_filter.a("com.galdetix.android.icet.MEDIA_BUTTON_MAPPINGS_CHANGED", "Used to notify that media button mappings have changed");
        intent_filter.a("com.galdetix.android.icet.MEDIA_BUTTON_CONFIG_MODE_ACTIVE", "Used to enable/disable media button config mode");
        intent_filter.a("com.galdetix.android.icet.CHANNEL_SELECTION_CHANGED", "Used to notify that channel selection has changed");
        a(dropDownReceiver, intent_filter);
        // Device monitoring reads its two preferences here, after the dropdown receiver setup.
        startDeviceMonitoring();

        // Ask for the runtime permissions; the answer comes back to permissionReceiver.
        AtakBroadcast.DocumentedIntentFilter permissionFilter = new AtakBroadcast.DocumentedIntentFilter();
        permissionFilter.addAction("com.galdetix.android.icet.PluginPermissionsActivity.GRANTED");
        permissionFilter.addAction("com.galdetix.android.icet.PluginPermissionsActivity.ERROR");
        // Registered before the activity starts, so its answer cannot arrive before anything
        // listens for it.
        AtakBroadcast.getInstance().registerReceiver(permissionReceiver, permissionFilter);
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity.
        view.getContext().startActivity(new Intent(context, PluginPermissionsActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        // The phone-state listener behind isInCall()
        phoneStateMonitor = new PhoneStateMonitor();
        TelephonyManager telephonyManager = (TelephonyManager) view.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        // When the platform refuses the listener with a SecurityException, call state is simply
        // not tracked.
        try {
            telephonyManager.listen(phoneStateMonitor, PhoneStateListener.LISTEN_CALL_STATE);
        } catch (SecurityException e) {
            Log.w(LOG_TAG, "TelephonyManager unable to register phone state listener: " + e.getMessage());
        }

        // The first position goes to the engine now, because the periodic loop waits a full
        // interval before its first update.
        ar m = view.getSelfMarker();
        if(m != null && m.getPoint() != null){
            controller.onLocationUpdated(m.getPoint());
        }
        startPeriodicLocationUpdates();
        ao.a().a("icet", iconBinder = new IconBinder());

        // Text to speech is created at startup whether or not the override is on.
        initTextToSpeech();

        if (IceTakUtil.preferences.getBoolean("volume_rocker_override", false)) {
            q.a(MapView.getMapView()).a(volumeSwitchListener);
        } else {
            Log.d(LOG_TAG, "setVolumeSwitchAction to null to default to map switching");
            q.a(MapView.getMapView()).a((q.b) null);
        }

        view.getMapEventDispatcher().c("item_removed", this.mapEventListener);

        // Called after handler exists, because bindVolumeService posts to it.
        attemptAutoLogin();

        AtakBroadcast.DocumentedIntentFilter filter = new AtakBroadcast.DocumentedIntentFilter(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED);
        AtakBroadcast.a().b(bluetoothStateReceiver, filter);

        // The stored license is only read and logged at this point.
        String license = getStoredLicenseHash();
        Log.d(LOG_TAG, "found stored license: " + (license != null ? "present (length=" + license.length() + ")" : "null"));

        Configuration config = context.getResources().getConfiguration();
        // Seeds the stored ui mode, so the first onConfigurationChanged compares against the real
        // type instead of -1.
        currentChannelIndex = config.uiMode & Configuration.UI_MODE_TYPE_MASK;
        Log.d(LOG_TAG, "##DEX## initial uiModeType=" + currentChannelIndex
                + " isDesk=" + (currentChannelIndex == Configuration.UI_MODE_TYPE_DESK));
    }

    @Override
    protected void onDestroyImpl(Context context, MapView view) {
        Log.d(LOG_TAG, "##LIFECYCLE## onDestroyImpl");
        // Set first, so the location loop stops rescheduling and isShutdown reports true to other
        // code during the teardown.
        destroyed = true;
        Log.d(LOG_TAG, "onDestroyImpl");

        // Stop periodic device updates
        stopPeriodicLocationUpdates();
        
        // Dispose engine first to stop callbacks
        if (controller != null) {
            Log.d(LOG_TAG, "Disposing engine to stop callbacks");
            // reinitGroupManager runs before dispose. dispose failures only warn, because the
            // service may already be gone.
            controller.reinitGroupManager();
            
            // Safely dispose engine - service may already be disconnected
            try {
                controller.dispose();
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
        // Cancels a volume service start that has not run yet.
        if (handler != null && afterLoginAction != null) {
            handler.removeCallbacks(afterLoginAction);
        }

        Log.d(LOG_TAG, "##File## fileObserver will stop watching");
        if (fileObserver != null) {
            fileObserver.stopWatching();
            fileObserver = null;
        }

        removeNotificationListener(this);

        // Clear notification listener from GroupManager
        if (controller != null && controller.getGroupManager() != null) {
            controller.getGroupManager().removeAssetListener(this);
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
            // The override is turned off and the listener removed while the proxy still works,
            // before the unbind below.
            try {
                Log.d(LOG_TAG, "##SVC## Cleaning up VolumeService");
                
                volumeService.setOverride(false);
                volumeService.unregisterListener(hardwareButtonListener);
                
                Log.d(LOG_TAG, "##SVC## VolumeService cleanup completed");
            } catch (RemoteException e) {
                Log.e(LOG_TAG, "##SVC## VolumeService cleanup failed: " + e.getMessage());
            }
        }
        
        if (volumeServiceBound) {
            try {
                Log.d(LOG_TAG, "##SVC## Unbinding VolumeService");
                IceTakUtil.mapView.getContext().unbindService(volumeServiceConnection);
                volumeServiceBound = false;
                volumeService = null;
            } catch (Exception e) {
                Log.e(LOG_TAG, "##SVC## Failed to unbind VolumeService: " + e.getMessage());
            }
        }
        
        // Stop the VolumeService
        try {
            Log.d(LOG_TAG, "##SVC## Stopping VolumeService");
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(
                "com.galdetix.android.icet.plugin",
                "com.galdetix.android.icet.service.VolumeService"));
            IceTakUtil.mapView.getContext().stopService(intent);
            Log.d(LOG_TAG, "##SVC## VolumeService stopped");
        } catch (Exception e) {
            Log.e(LOG_TAG, "##SVC## Failed to stop VolumeService: " + e.getMessage(), e);
        }
        
        // Unregister credentials receiver
        if (credentialsReceiver != null) {
            // Nulling the receiver fields makes a repeated destroy skip their unregistering.
            this.unregisterReceiver(IceTakUtil.mapView.getContext(), credentialsReceiver);
            credentialsReceiver = null;
        }

        if (volumeOverrideDismissedReceiver != null) {
            this.unregisterReceiver(IceTakUtil.mapView.getContext(), volumeOverrideDismissedReceiver);
            volumeOverrideDismissedReceiver = null;
            Log.d(LOG_TAG, "##SVC## Volume override dismissed receiver unregistered");
        }
        
        // Unregister map event listener
        if (mapEventListener!= null)
            view.getMapEventDispatcher().b(mapEventListener);

        if (iconBinder != null)
            ao.a().a(iconBinder);
            
        if (jsonImporter != null)
            ImportExportMapComponent.a().b(jsonImporter);
            
        if (rallyPointCertStoreImporter != null)
            ImportExportMapComponent.a().b(rallyPointCertStoreImporter);

        stopDeviceMonitoring();

        // shutdownNow tries to interrupt running workers and returns the queued tasks that never
        // started; only their count is logged. The executor is static, so this also ends work
        // queued through runInBackground by any caller.
        if (backgroundExecutor != null) {
            List<Runnable> runnables = backgroundExecutor.shutdownNow();
            Log.d(LOG_TAG, "##SVC## background runnable count: " + runnables.size());
        }

        // Stops the foreground service started by startVolumeService, in addition to the stop by
        // component above.
        if (intent != null) {
            Log.d(LOG_TAG, "##SVC## Stopped VolumeService as foreground service");
            IceTakUtil.mapView.getContext().stopService(intent);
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

        if (hardwareRepository != null) {
            hardwareRepository.stopHardware();
            hardwareRepository.dispose();
        }

        // Closes the shared ClientHolder client only when this instance created a server client.
        if (arcusClient != null) {
            try {
                ClientHolder.getInstance().getClient().close();
            } catch (IOException e) {
                Log.d(LOG_TAG, "##ARCUS## IOException while closing client " + e.getMessage());
            }
        }

        // LISTEN_NONE removes the call-state listener registered in onCreate.
        TelephonyManager telephonyManager = (TelephonyManager) view.getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null && phoneStateMonitor != null) {
            Log.d(LOG_TAG, "TelephonyManager unregistering phone state listener");
            telephonyManager.listen(phoneStateMonitor, PhoneStateListener.LISTEN_NONE);
        } else {
            Log.w(LOG_TAG, "TelephonyManager unable to unregister phone state listener");
        }

        if (channelStatusListener != null) {
            channelStatusListener = null;
        }

        // Properly shutdown TextToSpeech to prevent thread leak and resource exhaustion
        if (textToSpeech != null) {
            // stop, then shutdown; the field is then nulled so speakChannelName skips speech
            // afterwards.
            Log.d(LOG_TAG, "Shutting down TextToSpeech");
            textToSpeech.stop();
            textToSpeech.shutdown();
            textToSpeech = null;
        }

        // Clear the VolumeSwitchAction listener
        try {
            q.a(MapView.getMapView())
                    .a((q.b) null);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Failed to clear VolumeSwitchAction: " + e.getMessage());
        }

        if (selectionFinder != null) {
            selectionFinder = null;
        }

        // Guarded by receiversRegistered, so nothing happens when registerReceivers never ran.
        unregisterReceivers();
        try {
            AtakBroadcast.getInstance().unregisterSystemReceiver(this.bluetoothStateReceiver);
        } catch (Exception e) {
            Log.w(LOG_TAG, "Unregistering bluetoothStateReceiver - " + Utils.getExceptionMessage(e));
        }
        AtakBroadcast.getInstance().unregisterReceiver(permissionReceiver);
        
        ToolsPreferenceFragment.a(PREFERENCES_NAME);
        
        // Stop IceService when plugin is destroyed
        IceTakUtil.mapView.getContext().stopService(new Intent(IceTakUtil.context, IceService.class));
        
        Log.d(LOG_TAG, "onDestroyImpl complete");
    }

    @Override
    public void onInit(int status) {
        // Only logs; speakChannelName does not wait for this status.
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
        // The keycode and key name travel as extras on MEDIA_BUTTON_PRESSED_IN_CONFIG.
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
        
        // Result 0 means the task activated the key. The code, source FILE, the fixed entitlement
        // value, an empty manufacturer id and the file hash from lastChannelId are stored, and the
        // feature set as well. The engine restarts whenever a configuration is active, whatever
        // the feature set holds, and the expiry is then read from the engine. On failure, the key
        // and feature set written before the attempt are removed. Both outcomes clear the pending
        // fields and the replacement flag.
        if (result == 0) {
            Log.i(LOG_TAG, "##LICENSE_FLOW_FILE## RallyPoint License activation SUCCESSFUL");
            try {
                // userId holds USER_LICENSING_KEY, written by activateRallyPointLicenseFromFile,
                // and is passed as the key when reading the descriptor below.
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
                    String featureSetJson = com.obbelix.ice.core.util.Utils.toJson(pendingFeatureSet);
                    Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Saving featureSet: " + featureSetJson);
                    Globals.getSharedPreferencesEditor()
                            .putString(PreferenceKeys.USER_FEATURESET, featureSetJson)
                            .apply();
                }
                
                // Update engine configuration with license and restart
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Updating license in engine with activation code");
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## FeatureSet has features - restarting engine");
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
                        // The descriptor is queried after the restart request, with the stored key
                        // and the new activation code.
                        String descriptorJson = IceTakUtil.getEngineConfig().resolveAddress(
                                "{ENTITLEMENT_KEY_PLACEHOLDER}",
                                userId, activationCode, "");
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
                if (licenseReplacementInProgress) {
                    licenseReplacementInProgress = false;
                    Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Cleared licenseReplacementInProgress flag");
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
            if (licenseReplacementInProgress) {
                licenseReplacementInProgress = false;
                Log.d(LOG_TAG, "##LICENSE_FLOW_FILE## Cleared licenseReplacementInProgress flag");
            }
            // Notify listeners that the license import failed
            AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.LICENSE_UPDATED"));
        }
    }

    @Override
    public void onPause(Context context, MapView mapView) {
        super.onPause(context, mapView);
        // The hardware layer is told the app left the foreground.
        paused = true;
        if (this.hardwareRepository != null) {
            this.hardwareRepository.onForegroundChanged(false);
        }
    }

    @Override
    public void onPowerChange(final PowerSourceType powerSource, final PowerSourceStateType powerSourceState, final int batteryLevel) {
        DiagnosticLog.d(Constants.LOG_POWER_CHANGE);
        ActiveConfiguration config = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        if(config != null) {
            // connectivityReady holds the power-report preference, so this flag gates power
            // updates.
            if (connectivityReady) {
                try {
                    Log.d(LOG_TAG, "Device power changed: source = " + powerSource.name() + ", state = " + powerSourceState.name() + ", level = " + batteryLevel);
                    // Source and state go out as ordinals, next to the raw battery level.
                    EnginePower power = new EnginePower(batteryLevel, powerSource.ordinal(), powerSourceState.ordinal());
                    config.setPower(power);
                    IceTakUtil.mapComponent.getEngineController().updatePresence();
                } catch (Exception e) {
                    DiagnosticLog.e(e);
                    Log.e(LOG_TAG, Utils.getExceptionMessage(e), e);
                }
            } else {
                // With reporting disabled, power is cleared without a presence update.
                config.setPower(null);
            }
        }
    }

    @Override
    public void onResume(Context context, MapView mapView) {
        super.onResume(context, mapView);
        paused = false;
        if (this.hardwareRepository != null) {
            this.hardwareRepository.onForegroundChanged(true);
        }

        // Rebind the engine service if it is no longer connected
        if (controller != null && !controller.isServiceConnected()) {
            Log.w(LOG_TAG, "##SVC## Engine not connected on resume \u2014 triggering rebind");
            // Rebinds the engine service when it dropped while the app was paused.
            controller.bindIceService();
        }

        // Reopen any pending camera scan that was dismissed by a system settings intent.
        Log.d(LOG_TAG, "onResume: posting reopenPendingScanIfNeeded, pendingReopen=" + IceTakQRUtils._pendingSystemReopen + " scanType=" + IceTakQRUtils._pendingScanType + " cameraAlive=" + IceTakQRUtils._cameraActivityAlive);
        // Posted rather than run inline, so it runs after onResume returns.
        new android.os.Handler(android.os.Looper.getMainLooper())
                .post(IceTakQRUtils::reopenPendingScanIfNeeded);

        // Recheck active call state
        if (getDropDownReceiver() != null) {
            getDropDownReceiver().checkActiveCall();
        }
    }

    /**
     * May be called from a background thread, so the result is posted to the map view's UI thread,
     * with the arguments reordered to fit onLicenseActivationResult.
     */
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
            // Each store is cleared only if it exists. The cert store was imported again above,
            // and the channel list is emptied last.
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
            dropDownReceiver.getTalkGroups().getAdapter().clearGroups();
        }
    }

	public void importRallyPointCertStore() {
		// Before onCreate creates the importer, only a toast is shown.
		if (rallyPointCertStoreImporter != null) {
			rallyPointCertStoreImporter.importCertStore();
			return;
		}
		IceTakUtil.showToast("Unable to load CertStore, restart application");
	}

	public void notifyListeners(final EngineBlobPayload message) {
		synchronized (notificationListeners) {
			for (final INotificationListener listener : notificationListeners) {
				// One main-looper post per listener, made while holding the lock; the dispatch
				// itself runs later, outside it. This instance is in the set from onCreate, so
				// every alert also reaches onAlertReceived and its dialog.
				new Handler(Looper.getMainLooper()).post(() -> dispatchAlert(listener, message));
			}
		}
	}

	public Set<String> getActiveChannelIds() {
		try {
			if (dropDownReceiver != null && 
				dropDownReceiver.getTalkGroups() != null && 
				dropDownReceiver.getTalkGroups().getAdapter() != null) {
				
				// Collects the engine group ids of the adapter's active groups. Any failure, or a
				// UI not yet built, gives an empty immutable set.
				Set<String> ids = new HashSet<>();
				for (IceTakTalkGroup g : dropDownReceiver.getTalkGroups().getAdapter().getActiveGroups(true)) {
					ids.add(g.getGroup().getId());
				}
				return ids;
			}
		} catch (Exception e) {
			Log.w("IceTakMapComponent", "getActiveChannelIds: failed to retrieve active channels", e);
		}
		return Collections.emptySet();
	}

	public void onSettingsChanged() {
		DiagnosticLog.d(Constants.LOG_SETTINGS_CHANGED);

		// startHardware logs and returns when there is no repository.
		startHardware();
	}

	@Override
	public void requestAnswerHangupCall() {
		Log.i("IceTakMapComponent", "##HW## IHardwareButtonListener requestAnswerHangupCall");
	}

	@Override
	public void requestPttOffAllChannels() {
		// Get the active mission
		ActiveConfiguration ac = getEngineController().getActiveConfiguration2();
		// With no mission, all transmission still ends, so a release is acted on.
		if (ac == null) {
			Log.e("IceTakMapComponent", "requestPttOffAllChannels: No active mission, ending all TX");
			EngageUtils.endTx();
			getEngineController().getGroupManager().notifyPttRelease();
			return;
		}

		// Collect non-PRESENCE active groups
		List<IceTakTalkGroup> groups = new ArrayList<>();
		// Only active, non-presence groups count; presence or inactive groups are not touched
		// here.
		for (EngineGroup group : ac.getMissionGroups()) {
			if (group.getType() != GroupType.gtPresence.ordinal() && group.isActive()) {
				groups.add(new IceTakTalkGroup(group));
			}
		}

		if (groups.isEmpty()) {
			Log.w("IceTakMapComponent", "requestPttOffAllChannels: No non-PRESENCE channels found");
			return;
		}

		Log.i("IceTakMapComponent", "##HW## Ending PTT on " + groups.size() + " channels");
		// Only groups already transmitting get endTx; a single release notification follows.
		for (IceTakTalkGroup group : groups) {
			if (group.getGroup().isTxing()) {
				EngageUtils.endTx(group);
			}
		}

		getEngineController().getGroupManager().notifyPttRelease();
	}

	@Override
	public void requestPttOnAllChannels() {
		// Get the active mission
		ActiveConfiguration ac = getEngineController().getActiveConfiguration2();
		if (ac == null) {
			Log.e("IceTakMapComponent", "requestPttOnAllChannels: No active mission");
			return;
		}

		// Collect non-PRESENCE active groups
		List<IceTakTalkGroup> groups = new ArrayList<>();
		for (EngineGroup group : ac.getMissionGroups()) {
			if (group.getType() != GroupType.gtPresence.ordinal() && group.isActive()) {
				groups.add(new IceTakTalkGroup(group));
			}
		}

		if (groups.isEmpty()) {
			Log.w("IceTakMapComponent", "requestPttOnAllChannels: No non-PRESENCE channels found");
			return;
		}

		Log.i("IceTakMapComponent", "##HW## Starting PTT on " + groups.size() + " channels");
		for (IceTakTalkGroup group : groups) {
			// All groups are marked transmitting before the refresh. Then one startTx call covers
			// the whole list at the current transmit priority, with flags 0.
			group.getGroup().setTxing(true);
		}
		AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.REFRESH_UI"));
		EngageUtils.startTx(groups, EngageUtils.getTransmitPriority(), 0);
		getEngineController().getGroupManager().notifyPttPress();
	}

	@Override
	public void requestPttToggleAllChannels() {
		// Get the active mission
		ActiveConfiguration ac = getEngineController().getActiveConfiguration2();
		if (ac == null) {
			Log.e("IceTakMapComponent", "requestPttToggleAllChannels: No active mission");
			return;
		}

		// Collect non-PRESENCE active groups and check TX status
		List<IceTakTalkGroup> groups = new ArrayList<>();
		// One transmitting group is enough to choose stop. Example: with three groups and one
		// transmitting, only that one ends; with none transmitting, all three start.
		boolean anyTxing = false;
		for (EngineGroup group : ac.getMissionGroups()) {
			if (group.getType() != GroupType.gtPresence.ordinal() && group.isActive()) {
				groups.add(new IceTakTalkGroup(group));
				if (group.isTxing()) {
					anyTxing = true;
				}
			}
		}

		if (groups.isEmpty()) {
			Log.w("IceTakMapComponent", "requestPttToggleAllChannels: No non-PRESENCE channels found");
			return;
		}

		// Toggle based on current state
		if (anyTxing) {
			Log.i("IceTakMapComponent", "##HW## Stopping PTT on all " + groups.size() + " channels");
			for (IceTakTalkGroup group : groups) {
				if (group.getGroup().isTxing()) {
					EngageUtils.endTx(group);
				}
			}
			getEngineController().getGroupManager().notifyPttRelease();
		} else {
			Log.i("IceTakMapComponent", "##HW## Starting PTT on all " + groups.size() + " channels");
			for (IceTakTalkGroup group : groups) {
				group.getGroup().setTxing(true);
			}
			AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.REFRESH_UI"));
			EngageUtils.startTx(groups, EngageUtils.getTransmitPriority(), 0);
			getEngineController().getGroupManager().notifyPttPress();
		}
	}

	@Override
	public void requestRejectCall() {
		Log.i("IceTakMapComponent", "##HW## IHardwareButtonListener requestRejectCall");
	}

	@Override
	public void requestSendEmergencyAlert() {
		Log.i("IceTakMapComponent", "##HW## IHardwareButtonListener requestSendEmergencyAlert");
		// Runs one second later on the map view and needs an active mission and a tactical login.
		// It toggles the emergency state. Clearing notifies the group manager. Setting also sends
		// a JSON EngineAlert blob of type EMERGENCY, triggered by USER, to the presence group, or
		// fails with a tone when there is none.
		MapView.getMapView().postDelayed(new Runnable() {
			@Override
			public void run() {
				ActiveConfiguration ac = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
				if (ac == null) {
					Log.w("IceTakMapComponent", "requestSendEmergencyAlert no active mission");
					IceTakUtil.toastResourceWithDuration(com.galdetix.android.icet.plugin.R.string.alert_failed_no_mission, Toast.LENGTH_SHORT);
					return;
				}

				if (IceTakUtil.mapComponent.getChatManager().getLoginType() != LoginType.TACTICAL) {
					IceTakUtil.toastResourceWithDuration(com.galdetix.android.icet.plugin.R.string.alert_failed_not_supported, Toast.LENGTH_SHORT);
					IceTakUtil.tones.signalFailure(null);
					return;
				}

				IceTakUtil.tones.pulse(50);
				boolean currentlyInEmergency = ac.isInEmergency();
				Log.d("IceTakMapComponent", "##HW## Current emergency state: " + currentlyInEmergency);

				if (currentlyInEmergency) {
					// Deactivate emergency
					Log.d("IceTakMapComponent", "requestSendAlert: Clear alert");
					DiagnosticLog.d(Constants.LOG_ALERT_SEND);
					ac.setInEmergency(false);
					getEngineController().getGroupManager().notifyEmergencyMode(false);
				} else {
					// Activate emergency
					Log.d("IceTakMapComponent", "requestSendAlert: Send emergency alert");
					ac.setInEmergency(true);
					getEngineController().getGroupManager().notifyEmergencyMode(true);

					AlertType type = AlertType.EMERGENCY;
					AlertTriggerType trigger = AlertTriggerType.USER;
					Log.d("IceTakMapComponent", "requestSendAlert: " + type + " triggered by " + trigger);
					// The blob is the alert's JSON text as bytes, with identity and location taken
					// from the active configuration.
					byte[] alertData = Utils.toJson(new EngineAlert(type, trigger, ac.getIdentity(), ac.getLocation())).getBytes();
					EngineGroup targetGroup = findPresenceGroup(ac);
					if (targetGroup == null) {
						IceTakUtil.toastResourceWithDuration(com.galdetix.android.icet.plugin.R.string.alert_failed_no_presence_group, Toast.LENGTH_SHORT);
						IceTakUtil.tones.signalFailure(null);
						return;
					}

					Log.d("IceTakMapComponent", "##ENG>## engageSendGroupBlob (alert): id = " + targetGroup.getId() + ", blobInfoJson = " + ", blob = " + new String(alertData));
					DiagnosticLog.d(Constants.LOG_ALERT_CLEAR);

					try {
						// A RemoteException only reaches the diagnostic log, and the success tone
						// still plays.
						getEngineController().sendGroupBlob(targetGroup.getId(), alertData, "");
					} catch (RemoteException e) {
						DiagnosticLog.e(e);
					}
					IceTakUtil.tones.signalSuccess(null);
				}
				IceTakUtil.mapComponent.getEngineController().updatePresence();
			}
		}, 1000L);
	}

	@Override
	public void requestToneOff() {
		Log.i("IceTakMapComponent", "##HW## IHardwareButtonListener requestToneOff");
	}

	@Override
	public void requestToneOn() {
		Log.i("IceTakMapComponent", "##HW## IHardwareButtonListener requestToneOn");
	}

	public AudioDevice getAudioDevice() {
		return this.audioDevice;
	}

	public void onDeviceModeChanged(int deviceMode) {
		Log.d("IceTakMapComponent", "Device Mode has changed");
		setAudioMode(deviceMode);
	}

	@Override
	public void secondaryButtonLongPress() {
		Log.i("IceTakMapComponent", "##HW## IHardwareButtonListener secondaryButtonLongPress");
	}

	@Override
	public void secondaryButtonPress() {
		Log.i("IceTakMapComponent", "##HW## IHardwareButtonListener secondaryButtonPress");
	}

	@Override
	public void secondaryButtonRelease() {
		Log.i("IceTakMapComponent", "##HW## IHardwareButtonListener secondaryButtonRelease");
	}

	public String getCaCertificate() {
		return this.caCertificatePem;
	}

	public void onDeviceSettingsChanged() {
		Log.d("IceTakMapComponent", "Device Settings have changed");
		DiagnosticLog.d(Constants.LOG_SETTINGS_CHANGED);

		// Re-applies the location and PTT audio device settings to the active configuration,
		// restarts the hardware, then sends presence.
		ActiveConfiguration ac = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
		if (ac != null) {
			ac.updateConfigurationForLocation();
			ac.updateAudioDeviceForPtt();
		}
		startHardware();

		IceTakUtil.mapComponent.getEngineController().updatePresence();
	}

	public IceTakSettings getSettings() {
		return this.settings;
	}

	public void onMissionChanged() {
		Log.d("IceTakMapComponent", "onMissionChanged");

		// The engine is restarted even when there is no active configuration to update.
		ActiveConfiguration ac = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
		if (ac != null) {
			ac.updateConfiguration();
		}
		IceTakUtil.mapComponent.getEngineController().restartEngine();

	}

	public String getMissionName() {
		// Returns activeChannelId, which audioDeviceListener sets to the Bluetooth route address.
		return this.activeChannelId;
	}

	public ContactManager getChatStore() {
		return this.contactManager;
	}

	public void openChat(final String missionHash, final String uid, final String name, final boolean isGroup) {
		// Group chats open as GROUP and direct chats as PERSON.
		this.openChatSession(missionHash, uid, name, isGroup, isGroup ? ChatView.ChatType.GROUP : ChatView.ChatType.PERSON);
	}

	public IceTakDropDownReceiver getDropDownReceiver() {
		return this.dropDownReceiver;
	}

	public void openChatSession(final String missionHash, final String uid, String name, final boolean isGroup, final ChatView.ChatType chatType) {
		if (dropDownReceiver != null) {
			// For direct chats, prefer the known display name of the contact
			if (!isGroup && messageStore != null) {
				// For direct chats, a non-empty display name from messageStore replaces the name
				// that was passed in.
				final UnreadEntry entry = messageStore.getEntry(uid);
				if (entry != null && entry.getDisplayName() != null && !entry.getDisplayName().isEmpty()) {
					name = entry.getDisplayName();
				}
			}
			dropDownReceiver.openChatWithType(missionHash, uid, name, isGroup, chatType);
		}
	}

	public EngageEngineClient getEngineController() {
		return this.controller;
	}

	public void showChatSession(String missionHash, String title, boolean isGroup) {
		if (dropDownReceiver != null) {
			this.dropDownReceiver.openSessionChat(missionHash, title, isGroup);
		}
	}

	public void refreshDropDown() {
		// Opens a new channel chat when the dropdown exists.
		if (dropDownReceiver != null) {
			dropDownReceiver.openNewChannelChat();
		}
	}

    /**
     * Re-reads the mission settings kept in preferences (user id, timeline) into the active
     * configuration and sends the new presence.
     */
    private void refreshMissionSettings() {
        // controller must exist; the preference listener that calls this is registered only after
        // onCreate creates it. Without an active configuration nothing is sent.
        ActiveConfiguration ac = controller.getActiveConfiguration2();
        if (ac != null) {
            ac.updateConfiguration();
            controller.updatePresence();
        }
    }

    /**
     * The runtime permissions were granted: the engine service goes to the foreground and the
     * hardware buttons can start.
     */
    private void onPermissionsGranted() {
        Log.d(LOG_TAG, "##PERM## permissions granted");
        // startIceService runs before startHardware.
        getEngineController().startIceService();
        startHardware();
    }

    public boolean isAppInBackground() {
        return paused;
    }

    public IceDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Called after a zeroize removed the missions: the views show the empty state.
     */
    public void onMissionsCleared() {
        AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.REFRESH_UI"));
    }

    public CallState getCallState() {
        return callState;
    }

    /**
     * The private call in progress, from the outgoing or incoming request until it ends. The
     * mission keeps its groups muted and the intercom stays hidden while it is active.
     */
    public static class CallState {
        /**
         * True from an outgoing or incoming call until onCallEnded.
         */
        private boolean active;
        /**
         * True once the call is established; both a new call and the end of a call reset it.
         */
        private boolean established;
        private String peerName;
        private String peerId;

        /**
         * Starting a call replaces any earlier peer and resets established.
         */
        public synchronized void onOutgoingCall(String name, String nodeId) {
            active = true;
            established = false;
            peerName = name;
            peerId = nodeId;
        }

        public synchronized void onIncomingCall(String id, String name) {
            // Reuses onOutgoingCall with the arguments swapped, since the incoming order is id
            // first, then name.
            onOutgoingCall(name, id);
        }

        public synchronized void onCallEstablished() {
            established = true;
        }

        /**
         * Clears all four fields together under the same lock.
         */
        public synchronized void onCallEnded() {
            active = false;
            established = false;
            peerName = null;
            peerId = null;
        }

        public synchronized boolean isActive() {
            return active;
        }

        public boolean isIntercomHidden() {
            // Same value as isActive. This method is not synchronized itself, but isActive is.
            return isActive();
        }
    }
}
