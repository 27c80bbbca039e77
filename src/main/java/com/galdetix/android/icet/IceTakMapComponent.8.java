package com.galdetix.android.icet;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.FileObserver;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.speech.tts.TextToSpeech;
import android.view.View;

import atak.core.ao;

import talvator.icetak.AudioConfig;
import talvator.icetak.ToolbarManager;
import talvator.icetak.EngageEngineClient;
import talvator.icetak.IconBinder;
import talvator.icetak.LocationSource;
import talvator.icetak.DiagnosticLog;
import talvator.icetak.ContactManager;
import talvator.icetak.CrashHandler;
import talvator.icetak.HardwareManager;
import talvator.icetak.LocationTracker;
import talvator.icetak.ConnectivityListener;
import talvator.icetak.HardwareRepository;
import talvator.icetak.IceServerClient;

import com.galdetix.android.dropdown.DropDownMapComponent;
import com.galdetix.android.icet.data.IceDeviceInfo;
import com.galdetix.android.icet.data.IceTakJsonImporter;
import com.galdetix.android.icet.data.IceTakRallyPointCertStoreImporter;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.view.IceTakPreferenceFragment;
import com.galdetix.android.importexport.ImportExportMapComponent;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.ar;
import com.galdetix.android.user.q;
import com.galdetix.app.preferences.ToolsPreferenceFragment;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.engine.EngineBlobPayload;
import com.obbelix.ice.core.data.engine.EngineCertificate;
import com.obbelix.ice.core.data.engine.EngineConnectivity;
import com.obbelix.ice.core.hwintegration.AudioDevice;
import com.obbelix.ice.core.hwintegration.interfaces.IAudioDeviceListener;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;
import com.obbelix.ice.core.listener.IAssetChangeListener;
import com.obbelix.ice.core.listener.IConfigurationChangeListener;
import com.obbelix.ice.core.listener.IDeviceListener;
import com.obbelix.ice.core.listener.INotificationListener;
import com.obbelix.ice.core.task.LicenseActivationTask;
import com.obbelix.ice.core.types.DeviceConnectivityType;
import com.obbelix.ice.core.types.LoginType;
import com.obbelix.ice.core.util.PrefsCache;
import com.obbelix.ice.core.util.SelectionFinder;
import com.obbelix.ice.core.util.Utils;
import com.valrotra.client.event.Listener;

import java.io.File;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * ICE-TAK ATAK plugin map component (main plugin entry point).
 * <p>
 * Sets up the plugin's services, certificate loading, receivers and the watcher on the
 * plugin data directory.
 * </p>
 */
public class IceTakMapComponent extends DropDownMapComponent implements
        IDeviceListener,
        IHardwareButtonListener,
        IAssetChangeListener,
        INotificationListener,
        TextToSpeech.OnInitListener,
        ConnectivityListener.ActivationCallback,
        LicenseActivationTask.ITaskCompletionNotification
{

    public static final String LOG_TAG = "IceTakMapComponent";
    public static ExecutorService backgroundExecutor;

    private boolean destroyed = false;

    private IceTakDropDownReceiver dropDownReceiver_;
    private IceTakJsonImporter jsonImporter_;
    private IceTakRallyPointCertStoreImporter rallyPointCertStoreImporter_;
    private ContactManager preferences_;
    private LocationTracker deviceController_;
    private EngageEngineClient controller_;
    private IconBinder assetListener_;
    private FileObserver fileObserver;
    /**
     * A number of fields here are named after unrelated roles. Go by their declared types when
     * changing them.
     */
    private boolean activationPending_ = false;

    // last known ui mode type, -1 until the first configuration is read
    private int currentChannelIndex = -1;

    /**
     * Being a HashSet, adding the same listener twice keeps one entry.
     */
    private HashSet<INotificationListener> notificationListeners = new HashSet<>();

    private HardwareRepository bleDeviceViewModel_ = null;
    private AudioConfig audioManager_ = null;
    private ToolbarManager scanner_ = null;
    private boolean bluetoothEnabled = false;
    private AudioDevice audioDevice = AudioDevice.SPEAKERPHONE;

    private EngineCertificate engineCertificate;
    private String activeMissionName;
    private VolumeService volumeService_ = null;
    private boolean volumeServiceBound_ = false;
    private boolean hardwareButtonsEnabled_ = false;

    private IceServerClient client;
    private SelectionFinder selectionFinder;

    private Handler handler;
    private Runnable onLogin;

    private ChannelStatusListener channelStatusListener_ = new ChannelStatusListener.ChannelStatusAdapter() {
        @Override
        public void onToastRequested(String message, int duration) throws RemoteException {
            // Show the toast after a one second delay
            ((View) MapView.getMapView()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    IceTakUtil.showToastWithDuration(message, duration);
                }
            }, 1000L);
        }
    };

    private IAudioDeviceListener audioDeviceListener = new AudioDeviceListener(this);

    /**
     * This does nothing before onCreate has created the importer.
     */
    public void removeCertStore() {
        IceTakRallyPointCertStoreImporter importer = this.rallyPointCertStoreImporter_;
        if (importer != null) {
            importer.removeCertStoreFromDirectory();
        }
    }

    /**
     * This only logs the request. The password is not logged.
     */
    @Override
    public void login(String serverHost, String login, String password) {
        Log.i("IceTakMapComponent", "##HW## IHardwareButtonListener Login requested: server = " + serverHost + ", username = " + login);
    }

    @Override
    public void logout() {
        Log.i("IceTakMapComponent", "##HW## IHardwareButtonListener Logout requested");
    }

    /**
     * This does nothing when there is no server client. In that case, the listener is not called
     * here.
     */
    public void authenticateSession(String authToken, Listener<Boolean> listener) {
        IceServerClient serverClient = this.client;
        if (serverClient != null) {
            serverClient.openFile(authToken, listener);
        }
    }

    @Override
    public void onAlertReceived(final EngineBlobPayload alert) {
        postAlert(alert);
    }


    /*******************************************************************************
     * A new asset has been discovered
     *******************************************************************************/
    @Override
    public void onAssetDiscovered(String str, String str2) {
        Log.d(LOG_TAG, "Listener onAssetDiscovered id = " + str);
        // The discovery bar is refreshed on discovery and undiscovery but not on rediscovery.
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

        int newType = config.uiMode & Configuration.UI_MODE_TYPE_MASK;
        // currentChannelIndex holds the UI mode type here. While it is still -1, wasDesk is false.
        boolean wasDesk = currentChannelIndex == Configuration.UI_MODE_TYPE_DESK;
        boolean isDesk = newType == Configuration.UI_MODE_TYPE_DESK;

        Log.d(LOG_TAG, "##DEX## onConfigurationChanged uiModeType " + currentChannelIndex + " -> " + newType
                + " wasDesk=" + wasDesk + " isDesk=" + isDesk);

        currentChannelIndex = newType;

        // The engine is stopped only when the desk state actually flips, not on every
        // configuration change. The null check covers changes that arrive before onCreate has
        // created controller_.
        if (wasDesk != isDesk && controller_ != null) {
            Log.i(LOG_TAG, "##DEX## " + (isDesk ? "Entering" : "Exiting")
                    + " Dex mode \u2014 stopping engine for clean restart");
            controller_.stopEngine();
        }
    }

    @Override
    public void onConnectivityChange(boolean hasConnection, DeviceConnectivityType type, int signalStrength, int linkQuality) {
        DiagnosticLog.logEvent(Constants.LOG_CONNECTIVITY_CHANGE);
        // Without an active configuration, the change is only recorded in the diagnostic log.
        ActiveConfiguration activeConfiguration = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        if (activeConfiguration != null) {
            // With Bluetooth disabled, the connectivity is cleared rather than left stale, and no
            // presence update is sent. Exceptions while sending are logged and not rethrown.
            if (bluetoothEnabled) {
                try {
                    Log.d(LOG_TAG, "##DM## Device connectivity changed: type = " + type.name() + ", rssi = " + signalStrength + ", qualityRating = " + linkQuality + " - sending update");
                    // The type is sent as its enum ordinal, so reordering DeviceConnectivityType
                    // changes the value the engine receives.
                    EngineConnectivity connectivity = new EngineConnectivity(type.ordinal(), signalStrength, linkQuality);
                    activeConfiguration.setConnectivity(connectivity);
                    IceTakUtil.mapComponent.getEngineController().updatePresence();
                }
                catch(Exception e) {
                    DiagnosticLog.logException(e);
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

        context.setTheme(R.style.TalvaTorTheme);
        PrefsCache.initialize();
        super.onCreate(context, intent, view);

        IceTakUtil.mapView = view;

        // This replaces the process-wide default handler for every thread without one of its own,
        // not just plugin threads.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context));

        IceDeviceInfo deviceInfo = new IceDeviceInfo(context);
        handler = new Handler(Looper.getMainLooper());

        bleDeviceViewModel_ = new HardwareManager(IceTakUtil.mapView.getContext(), context, deviceInfo, audioDeviceListener, this);
        audioManager_ = new LocationSource();
        scanner_ = new ToolbarManager(view);
        ToolsPreferenceFragment.b(new ToolsPreferenceFragment.a
            (IceTakUtil.context.getString(R.string.icet_prefs),
                IceTakUtil.context.getString(R.string.icet_prefs_summary),
                "icetPreference",
                IceTakUtil.context.getResources().getDrawable(R.drawable.ic_launcher),
                new IceTakPreferenceFragment(IceTakUtil.context, bleDeviceViewModel_)));

        // Resolve the plugin data directory under atak/tools
        IceTakUtil.cacheDir = "tools" + File.separator + context.getString(R.string.dir_name);
        // cacheDir is relative ("tools/" plus the dir_name string) and is resolved by
        // FileSystemUtils. dataDir is its absolute path, which the mkdirs check and the
        // FileObserver below both depend on.
        File toolsDir = FileSystemUtils.getItem(IceTakUtil.cacheDir);
        IceTakUtil.dataDir = toolsDir.getAbsolutePath();

        IceTakUtil.loadDebugPreference();
        IceTakUtil.initGlobals();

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

        // There are three worker threads at minimum priority. As daemon threads they never keep
        // the process alive on their own. The static field is reassigned on each onCreate.
        backgroundExecutor = Executors.newFixedThreadPool(3, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "ICE-TAK Worker");
                t.setPriority(Thread.MIN_PRIORITY);
                t.setDaemon(true);
                return t;
            }
        });

        preferences_ = new ContactManager();
        deviceController_ = new LocationTracker();
        client = new IceServerClient(audioManager_);
        client.setConfigurationListener(new IConfigurationChangeListener() {
            @Override
            public void onMissionChanged() {
                Log.d(LOG_TAG, "##ARCUS## onMissionChanged not currently doing anything");
            }

            @Override
            public void onSessionExpired() {
                // The dropdown is logged out first. One second later on the main thread,
                // SHOW_PLUGIN is broadcast so the plugin is reopened.
                Log.d(LOG_TAG, "##ARCUS## onSessionExpired logging out");
                IceTakUtil.showToast("Your session has expired. Please login again");
                dropDownReceiver_.logout();

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.SHOW_PLUGIN"));
                    }
                }, 1000L);
            }
        });
        controller_ = new EngageEngineClient(IceTakUtil.context);

        IceTakDropDownReceiver receiver = dropDownReceiver_ = new IceTakDropDownReceiver(view, context, bleDeviceViewModel_);
        client.setDropDownReceiver(receiver);
        // This component registers itself both as a group listener and as a notification listener.
        controller_.getGroupManager().addListener(this);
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
        // rallyPointCertStoreImporter_ later.
        ImportExportMapComponent.a().a(jsonImporter_ = new IceTakJsonImporter(context));
        ImportExportMapComponent.a().a(rallyPointCertStoreImporter_ = new IceTakRallyPointCertStoreImporter(context));

        // ##P12## Check for P12 credentials first, fall back to the certStore
        IceTakUtil.CertFiles certFiles = IceTakUtil.findCertFiles();
        // The P12 path is taken only when the .p12, .txt and .pem files are all found. Otherwise,
        // or when the identity load fails, engineCertificate stays null and the cert store is
        // imported.
        if (certFiles != null && certFiles.hasP12AndTxt() && certFiles.hasPem()) {
            Log.i(LOG_TAG, "##P12## Found all required P12 certificate files (.p12, .pem, .txt), attempting to load");
            engineCertificate = IceTakUtil.loadIdentityCertificate(certFiles.p12File, certFiles.txtFile);
            if (engineCertificate != null) {
                Log.i(LOG_TAG, "##P12## Successfully loaded identity certificate from P12");
                activeMissionName = IceTakUtil.loadCaPem(certFiles.pemFile);
                if (activeMissionName != null) {
                    Log.i(LOG_TAG, "##P12## Successfully loaded CA certificate");
                    // This flag is true only when both the identity and the CA certificate loaded.
                    hardwareButtonsEnabled_ = true;
                } else {
                    Log.e(LOG_TAG, "##P12## Failed to load CA certificate, reverting to certStore");
                    // The identity certificate is discarded when the CA certificate fails, so both
                    // are used together or neither is. The cert store import below then runs
                    // because engineCertificate is null again.
                    engineCertificate = null;
                    hardwareButtonsEnabled_ = false;
                }
            } else {
                Log.w(LOG_TAG, "##P12## Failed to load identity certificate from P12");
            }
        } else {
            Log.i(LOG_TAG, "##P12## P12 certificate files not found or incomplete, using certStore");
        }

        if (engineCertificate == null) {
            rallyPointCertStoreImporter_.importCertStore();
        }

        // If onCreate runs again, the old watcher is stopped so two observers never deliver
        // duplicate events for the same directory.
        if (fileObserver != null) {
            Log.d(LOG_TAG, "##File## Stopping existing FileObserver@" + System.identityHashCode(fileObserver) + " before creating new one");
            fileObserver.stopWatching();
            fileObserver = null;
        }

        // Watch the plugin directory for cert store, license and mission file changes
        fileObserver = new FileObserver(IceTakUtil.dataDir) {
            @Override
            public void onEvent(int event, final String path) {
                // Cert store events act only when there is no login type yet, the login is
                // TACTICAL, or the server API version is below 9. The license file additionally
                // ignores the API version. Only exact DELETE and CLOSE_WRITE event values are
                // handled.
                if ("ice.certstore".equals(path)
                        && (IceTakUtil.mapComponent.getServerClient().getLoginType() == null
                        || IceTakUtil.mapComponent.getServerClient().getLoginType() == LoginType.TACTICAL
                        || IceTakUtil.mapComponent.getServerClient().getApiVersion() < 9)) {
                    if (event == FileObserver.DELETE) {
                        Log.d(LOG_TAG, "##File## " + path + " deleted");
                        rallyPointCertStoreImporter_.importCertStore();
                    } else if (event == FileObserver.CLOSE_WRITE) {
                        Log.d(LOG_TAG, "##File## " + path + " added");
                        rallyPointCertStoreImporter_.importCertStore();
                    }
                    // Handle ice.license file deletion with debouncing for file replacements
                }
                else if (Constants.ICE_LICENSE_FILE_NAME.equals(path)
                        && (IceTakUtil.mapComponent.getServerClient().getLoginType() == null
                        || IceTakUtil.mapComponent.getServerClient().getLoginType() == LoginType.TACTICAL)) {
                    if (event == FileObserver.DELETE) {
                        Log.d(LOG_TAG, "##File## " + path + " deleted");
                        Log.d(LOG_TAG, "##LICENSE## DELETE detected - waiting 200ms to detect file replacement");

                        // Any earlier pending deletion is cancelled first, so back-to-back DELETE
                        // events produce one confirmation, 200 ms after the last one.
                        if (onLogin != null) {
                            IceTakUtil.mapView.removeCallbacks(onLogin);
                        }

                        pendingDeleteFilePath = path;
                        lastDeleteEventTime = System.currentTimeMillis();
                        // onLogin holds the pending deletion callback so a later CLOSE_WRITE can
                        // remove it before it fires.
                        onLogin = () -> onDeleteConfirmed(path);
                        IceTakUtil.mapView.postDelayed(onLogin, 200L);
                    } else if (event == FileObserver.CLOSE_WRITE) {
                        Log.d(LOG_TAG, "##File## " + path + " added");
                        long timeSinceDelete = System.currentTimeMillis() - lastDeleteEventTime;

                        // A CLOSE_WRITE within 200 ms of a DELETE of the same file counts as a
                        // replacement: the pending deletion is cancelled and only the add runs.
                        // For example, a delete at t=1000 and a write at t=1150 give 150 < 200, so
                        // it is a replacement. A write at t=1250 comes after the delayed deletion
                        // already ran at t=1200, so both the deletion and the add are processed.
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
                    onMissionFileAdded(path);
                }
            }

            // This runs only if no matching CLOSE_WRITE cancelled it within the 200 ms window. It
            // clears the debounce state so the next write is treated as a normal addition.
            private void onDeleteConfirmed(final String path) {
                Log.d(LOG_TAG, "##LICENSE## Debounce timeout - this is an actual deletion (no ADD followed)");
                pendingDeleteFilePath = null;
                lastDeleteEventTime = 0L;
                onLogin = null;
                onLicenseFileDeleted(path);
            }

        };
        fileObserver.startWatching();

        // Check if ice.license already exists before FileObserver was created
        Log.d(LOG_TAG, "##LICENSE## Checking for pre-existing ice.license file");
        // Files already present before the observer was created produce no events, so they are
        // checked explicitly. Watching starts first so a file written during the check is not
        // missed.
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
        a(dropDownReceiver_, intent_filter);
        startDeviceMonitoring();

        // The self marker or its point may be null this early. When both are present, one location
        // is sent before periodic updates start.
        ar m = view.getSelfMarker();
        if(m != null && m.getPoint() != null){
            controller_.onLocationUpdated(m.getPoint());
        }
        startPeriodicLocationUpdates();
        ao.a().a("icet", assetListener_ = new IconBinder());

        initTextToSpeech();

        // When the override preference is off, a null action is set so the volume rocker keeps its
        // default map behaviour.
        if (IceTakUtil.preferences.getBoolean("volume_rocker_override", false)) {
            q.a(MapView.getMapView()).a(volumeSwitchListener);
        } else {
            Log.d(LOG_TAG, "setVolumeSwitchAction to null to default to map switching");
            q.a(MapView.getMapView()).a((q.b) null);
        }

        view.getMapEventDispatcher().c("item_removed", this.mapEventListener);

        attemptAutoLogin();

        AtakBroadcast.DocumentedIntentFilter filter = new AtakBroadcast.DocumentedIntentFilter(android.bluetooth.BluetoothAdapter.ACTION_STATE_CHANGED);
        AtakBroadcast.a().b(bluetoothStateReceiver, filter);

        String license = getStoredLicenseHash();
        // Only the presence and length of the stored license are logged, never its value.
        Log.d(LOG_TAG, "found stored license: " + (license != null ? "present (length=" + license.length() + ")" : "null"));

        Configuration config = context.getResources().getConfiguration();
        // The starting UI mode type is recorded so the first onConfigurationChanged compares
        // against the real state instead of -1.
        currentChannelIndex = config.uiMode & Configuration.UI_MODE_TYPE_MASK;
        Log.d(LOG_TAG, "##DEX## initial uiModeType=" + currentChannelIndex
                + " isDesk=" + (currentChannelIndex == Configuration.UI_MODE_TYPE_DESK));
    }

}
