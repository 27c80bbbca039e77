package com.galdetix.android.icet;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.FileObserver;
import android.os.Handler;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;
import android.view.View;

import talvator.icetak.ActivationEvents;
import talvator.icetak.ActivationManager;
import talvator.icetak.BleDevice;
import talvator.icetak.ContactManager;
import talvator.icetak.EngageEngineClient;
import talvator.icetak.HardwareRepository;
import talvator.icetak.IceServerClient;
import talvator.icetak.IconBinder;
import talvator.icetak.LocationTracker;
import talvator.icetak.AudioConfig;
import talvator.icetak.ToolbarManager;

import com.atak.plugins.impl.TalvaTorRegistry;
import com.galdetix.android.dropdown.DropDownMapComponent;
import com.galdetix.android.icet.data.EngageUtils;
import com.galdetix.android.icet.data.IceTakJsonImporter;
import com.galdetix.android.icet.data.IceTakRallyPointCertStoreImporter;
import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.ai;
import com.galdetix.android.maps.aj;
import com.galdetix.android.maps.am;
import com.galdetix.android.maps.ar;
import com.galdetix.android.user.q;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineCertificate;
import com.obbelix.ice.core.hwintegration.AudioDevice;
import com.obbelix.ice.core.hwintegration.interfaces.IAudioDeviceListener;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;
import com.obbelix.ice.core.listener.IAssetChangeListener;
import com.obbelix.ice.core.listener.IDeviceListener;
import com.obbelix.ice.core.listener.INotificationListener;
import com.obbelix.ice.core.task.LicenseActivationTask;
import com.obbelix.ice.core.util.DeviceMonitor;
import com.obbelix.ice.core.util.SelectionFinder;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;

/**
 * Map component for the plugin. It implements several listener interfaces and owns the broadcast
 * receivers, preference listener and volume-key handlers below, so it is the single entry point
 * for device, asset, notification, speech and activation callbacks.
 */
public class IceTakMapComponent extends DropDownMapComponent implements IDeviceListener,
        IHardwareButtonListener, IAssetChangeListener, INotificationListener,
        TextToSpeech.OnInitListener,
        ActivationEvents.ActivationCallback,
        LicenseActivationTask.ITaskCompletionNotification {

    public static final String LOG_TAG = "IceTakMapComponent";

    public static final String PREFERENCES_NAME = "icetPreference";
    /**
     * Static, so one executor is shared by every instance of this component.
     */
    public static ExecutorService backgroundExecutor;

    private static final long ALERT_DELAY_MS = 200L;

    private IceTakDropDownReceiver dropDownReceiver;
    private IceServerClient arcusClient;
    private EngageEngineClient controller;
    private ActivationManager deviceManager;
    private ContactManager talkGroupBridge;
    private IconBinder assetListener;
    private SelectionFinder selectionFinder;
    private IceTakJsonImporter jsonImporter;
    private IceTakRallyPointCertStoreImporter rallyPointCertStoreImporter;

    private FileObserver fileObserver;
    private Handler handler;
    private TextToSpeech textToSpeech;

    private LocationTracker deviceController;
    private Handler backgroundHandler;
    private Runnable locationRunnable;

    // Mission Engine fields
    private HardwareRepository bleDeviceViewModel = null;
    private AudioConfig audioManager = null;
    private ToolbarManager scanner = null;
    private DeviceMonitor deviceMonitor = null;
    private boolean connectivityReady = false;
    private boolean bluetoothEnabled = false;
    private boolean audioEnabled = false;
    private AudioDevice audioDevice = AudioDevice.SPEAKERPHONE;
    private String activeMissionName;
    private String activeChannelId = null;
    private boolean activationPending = false;
    private boolean licenseReplacementInProgress = false;

    /**
     * Starts at -1, before any channel position has been chosen by cycling.
     */
    private int currentChannelIndex = -1; // current channel position for cycling

    private VolumeService volumeService = null;
    private boolean volumeServiceBound = false;

    private Runnable afterLoginAction = null;
    private String pendingLicenseUrl = null;
    private boolean activationInProgress = false;

    /**
     * A set, so adding the same listener twice keeps one entry.
     */
    private HashSet<INotificationListener> notificationListeners = new HashSet<>();

    private boolean destroyed = false;



    //Handling Deeplinking
    private String lastHost = null;
    private String lastFileHash = null;
    /**
     * Zero until the first event has been recorded.
     */
    private long lastEventTime = 0L;
    private Intent intent;
    private Runnable onLoginRunnable = null;

    //Handling hardware button mappings
    private boolean hardwareButtonsEnabled = false;
    private EngineCertificate engineCertificate;

    /**
     * Receives the outcome of the permission screen. If the user refuses, the plugin unloads
     * itself. If the user grants them, setup continues.
     */
    private final BroadcastReceiver permissionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d(LOG_TAG, "permissionReceiver called with action: " + action);
            if (action == null) {
                return;
            }

            if (action.equals("com.galdetix.android.icet.PluginPermissionsActivity.ERROR")) {
                Log.d(LOG_TAG,
                        "##PERM## user has decided not to provide the appropriate permissions");
                TalvaTorRegistry.get().unloadPlugin("com.galdetix.android.icet.plugin");

            } else if (action.equals("com.galdetix.android.icet.PluginPermissionsActivity.GRANTED")) {
                IceTakMapComponent.onPermissionsGranted(IceTakMapComponent.this);
            }
        }
    };

    private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both branches below update the drop-down's icon, so nothing happens until the
            // drop-down receiver exists.
            if (IceTakMapComponent.getDropDownReceiverOf(IceTakMapComponent.this) == null) {
                return;
            }
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
                // A missing extra reads as ERROR and falls through the switch, as do the
                // TURNING_ON and TURNING_OFF states.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,
                        BluetoothAdapter.ERROR);

                switch (state) {
                    case BluetoothAdapter.STATE_OFF:
                        // Bluetooth turned off
                        BleDevice deviceToUpdate = (BleDevice) IceTakMapComponent
                                .getLicenseEngineFor(IceTakMapComponent.this)
                                .getSelectedDevice().getValue();
                        // There may be no selected device. If there is, the same object is posted
                        // back after its status changes, so observers of the selected device see
                        // the update.
                        if (deviceToUpdate != null) {
                            deviceToUpdate.setStatus("Disconnected");
                            IceTakMapComponent.getLicenseEngineFor(IceTakMapComponent.this)
                                    .getSelectedDevice().postValue(deviceToUpdate);

                        }
                        // close the BLE devices page
                        AtakBroadcast.a().a(
                                new Intent("com.galdetix.android.icet.CLOSE_BLE_DEVICE_VIEW"));

                        IceTakMapComponent.getDropDownReceiverOf(IceTakMapComponent.this)
                                .updateBluetoothIcon(false);
                        break;
                    case BluetoothAdapter.STATE_ON:
                        // Bluetooth turned on
                        IceTakMapComponent.getLicenseEngineFor(IceTakMapComponent.this)
                                .startBleScan();
                        IceTakMapComponent.getDropDownReceiverOf(IceTakMapComponent.this)
                                .updateBluetoothIcon(true);
                        break;
                }
            }
        }
    };

    private SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // The key can be null, for example when the whole preference file is cleared, so such
            // calls are ignored.
            if (key == null) {
                return;
            }
            Log.d(LOG_TAG, "onSharedPreferenceChanged for " + key);
            switch (key) {
                case "icetShowIceContacts":
                case "icetShowMilitaryTime":
                    AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.REFRESH_UI"));
                    break;
                // Mission settings are refreshed before the broadcast, so the UI redraw that
                // follows reads the new values.
                case "timeline.recordingEnabled":
                case "timeline.maxEventAgeHours":
                    refreshMissionSettings();
                    AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.REFRESH_UI"));
                    break;
                case "icetakEngageDebug":
                    // The debug flag is cached in a static field, so it has to be re-read here on
                    // every change.
                    IceTakUtil.debugEnabled = IceTakUtil.preferences
                            .getBoolean("icetakEngageDebug", false);
                    break;
                case "ice_user_silent_mode":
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
                    // Keeps the stored user id equal to the callsign, so a callsign change also
                    // changes the user id used by mission settings.
                    Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_ID, IceTakUtil.getCallsign());
                    Globals.getSharedPreferencesEditor().apply();
                    refreshMissionSettings();
                    break;
                case "location_update_interval_seconds":
                    // Restart location tracking with new interval
                    restartPeriodicLocation();
                    break;
                case "iceCaTrustPolicy":
                    String iceCaTrustPolicyValue = IceTakUtil.getCaTrustPolicy();
                    Log.d(LOG_TAG, "iceCaTrustPolicyValue: " + iceCaTrustPolicyValue);
                    // Any change to the trust policy resets the chat manager.
                    IceTakUtil.mapComponent.getChatManager().reset();
                    break;
                case "timeline.maxEvents":
                    // Just update the configuration, the UI will refresh when opened
                    ActiveConfiguration config = IceTakUtil.mapComponent
                            .getEngineController()
                            .getActiveConfiguration();
                    // The configuration can be null. Then only the UI refresh broadcast is sent.
                    if (config != null) {
                        config.updateConfiguration();
                    }
                    // Notify UI that data may have changed
                    AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.REFRESH_UI"));
                    break;
                case "volume_rocker_override":
                    boolean isVolumeRockerOverride =
                            IceTakUtil.preferences.getBoolean("volume_rocker_override", false);
                    Log.d(LOG_TAG, "should override volume rocker to cycle through channels "
                            + isVolumeRockerOverride);

                    if (IceTakMapComponent.getLicenseEngineFor(IceTakMapComponent.this) != null) {
                        IceTakMapComponent.getLicenseEngineFor(IceTakMapComponent.this)
                                .setVolumeOverride(isVolumeRockerOverride);
                    }

                    // A failed remote call is only logged. The preference stays true even though
                    // the override may not be active.
                    if (isVolumeRockerOverride) {
                        // enable override of hardware
                        try {
                            IceTakMapComponent.enableHardwareVolumeOverride(IceTakMapComponent.this);
                        } catch (RemoteException e) {
                            Log.e(LOG_TAG,
                                    "##SVC## unable to override volume rocker: "
                                            + e.getMessage());
                        }

                    } else {
                        // Disable hardware override if enabled
                        try {
                            // The volume service may not be bound. Then there is nothing to turn
                            // off remotely.
                            if (IceTakMapComponent.getVolumeService(IceTakMapComponent.this) != null) {
                                IceTakMapComponent.getVolumeService(IceTakMapComponent.this)
                                        .setOverride(false);
                                Log.d(LOG_TAG, "##SVC## Disabled volume rocker override");
                            }
                        } catch (RemoteException e) {
                            Log.e(LOG_TAG,
                                    "##SVC## unable to disable volume rocker override: "
                                            + e.getMessage());
                        }

                        // Disable TTS when override is disabled
                        if (IceTakMapComponent.getTextToSpeech(IceTakMapComponent.this) != null) {
                            // A TextToSpeech instance cannot be used again after shutdown(), so a
                            // new one has to be created before speech is needed again.
                            IceTakMapComponent.getTextToSpeech(IceTakMapComponent.this).shutdown();
                        }

                        Log.d(LOG_TAG, "setVolumeSwitchAction to null to default to map switching shutting down text to speech");
                        q.a(MapView.getMapView()).a((q.b) null);

                    }
                    break;
            }
        }
    };

    // Broadcast receiver to handle when volume override is dismissed by VolumeService
    private BroadcastReceiver _volumeOverrideDismissedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(LOG_TAG, "##BROADCAST## _volumeOverrideDismissedReceiver.onReceive() called!");
            String action = intent.getAction();
            Log.d(LOG_TAG, "##BROADCAST## Received broadcast with action: " + action);

            if ("com.galdetix.android.icet.VOLUME_OVERRIDE_DISMISSED".equals(action)) {
                Log.d(LOG_TAG,
                        "##BROADCAST## Action matches! Volume override dismissed - cleaning up");

                // Update preference to match actual state
                Log.d(LOG_TAG, "##BROADCAST## Before update: volume_rocker_override = "
                        + IceTakUtil.preferences.getBoolean("volume_rocker_override",
                        false));
                // The preference is set back to false to match the dismissed override. apply()
                // updates the in-memory value at once, so the log line that follows already reads
                // false.
                IceTakUtil.preferences
                        .edit()
                        .putBoolean("volume_rocker_override", false)
                        .apply();
                Log.d(LOG_TAG, "##BROADCAST## After update: volume_rocker_override = "
                        + IceTakUtil.preferences.getBoolean("volume_rocker_override",
                        false));

                // Shutdown TTS
                if (IceTakMapComponent.getTextToSpeech(IceTakMapComponent.this) != null) {
                    IceTakMapComponent.getTextToSpeech(IceTakMapComponent.this).shutdown();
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

    private BroadcastReceiver credentialsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A TAK server credential change resets the chat manager only when the plugin is set
            // to reuse TAK credentials and the stored host is empty or equals the host in the
            // intent.
            if ("com.galdetix.android.network.ui.CREDENTIALS_UPDATED".equals(intent.getAction())) {
                String type = intent.getStringExtra("type");
                String host = intent.getStringExtra("host");
                Log.d(LOG_TAG, "CREDENTIALS_UPDATED: " + type + ", " + host);
                boolean isTakServerCredentials = "COT_SERVICE".equals(type);
                boolean connectionReset = false;
                // atak connection info
                if (IceTakUtil.preferences
                        .getBoolean("iceUseTakServerCreds", false) && isTakServerCredentials) {
                    // Check if we should reset based on host
                    String targetHost = IceTakUtil.preferences
                            .getString("iceUseTakServerCreds_host", null);
                    // With no stored host, a TAK credential change for any host triggers a reset.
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
                // The checks are exclusive. The first type that matches decides the action.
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

    private ChannelStatusListener _channelStatusListener = new ChannelStatusListener.ChannelStatusAdapter() {
        @Override
        public void onStatusMessage(final String msg, final int duration) throws RemoteException {
            // show the message as a toast after a short delay
            ((View) MapView.getMapView()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    IceTakUtil.showToastWithDuration(msg, duration);
                }
            }, 1000L);
        }
    };

    private IAudioDeviceListener audioDeviceListener = new AudioDeviceHandler(this);

    private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm =
                    (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

            // A null active network counts as disconnected.
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                Log.d(LOG_TAG, "Network Connection Change is connected: true");
                getChatManager().onNetworkChanged(true, activeNetwork.getTypeName());
            } else {
                Log.d(LOG_TAG, "Network Connection Change is connected: false");
                getChatManager().onNetworkChanged(false, null);
                // Check if we are currently muted, if we are don't do anything, otherwise remove the active channel
                if (!IceTakUtil.isMuted()) {
                    IceTakUtil.engine.setActiveChannel(null);
                }
            }
        }
    };
    private BroadcastReceiver pttReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "pressed" extra reads as false, so the intent is handled as a release.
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

    private aj.a mapEventListener = new aj.a() {
        @Override
        public void onMapEvent(ai mapEvent) {
            // Events with no payload, or with a payload that is not an ar, are ignored. This is
            // what makes the cast to ar below valid.
            if (mapEvent == null ||
                    mapEvent.b() == null ||
                    !(mapEvent.b() instanceof ar)) {
                return;
            }

            // Handle Radio talker markers
            final am speakingMarker = IceTakMapComponent
                    .getTalkGroupBridge(IceTakMapComponent.this).getSpeakingMarker(mapEvent.b());
            // A speaking marker that has no group is left alone.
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
                IceTakMapComponent.getTalkGroupBridge(IceTakMapComponent.this)
                        .removeMarker((ar)mapEvent.b());
                IceTakMapComponent.getDropDownReceiverOf(IceTakMapComponent.this)
                        .onContactRemoved(mapEvent.b());
            }
        }
    };

    private final q.b volumeSwitchListener = new q.b() {
        @Override
        public void a(int direction) {
            // -1 means volume up, which selects the previous channel. 1 means volume down, which
            // selects the next channel. Any other value is logged as UNKNOWN but is still passed
            // on.
            String directionName = direction == -1 ? "VOLUME UP (previous)" :
                    direction == 1 ? "VOLUME DOWN (next)" : "UNKNOWN";
            Log.d(LOG_TAG, "##VolumeSwitchManager## direction called: " + direction + " (" + directionName + ")");
            handleChannelCycleByDirection(direction);
        }
    };

    /**
     * Each press checks the preference again, because the dismissal receiver can set it to false
     * while this listener stays bound.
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

        // A long press is handled as volume down and moves to the next channel.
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
}
