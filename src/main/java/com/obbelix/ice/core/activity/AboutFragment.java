package com.obbelix.ice.core.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import talvator.icetak.LogFileManager;
import talvator.icetak.LogMasker;
import talvator.icetak.DiagnosticLog;
import talvator.icetak.ConnectivityListener;

import com.galdetix.android.icet.data.license.EngineFeatureSet;
import com.galdetix.android.icet.data.license.EngineLicensingData;
import com.galdetix.android.icet.data.license.tactical.TacticalEngineLicensing;
import com.galdetix.android.icet.data.license.tactical.TacticalLicenseActivationRequest;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.view.IceTakQRUtils;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.update.b;
import com.galdetix.android.util.a;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.locale.LocaleUtil;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineLicenseDescriptor;
import com.obbelix.ice.core.task.LicenseActivationTask;
import com.obbelix.ice.core.task.LicenseDeactivationTask;
import com.obbelix.ice.core.types.LicenseScanType;
import com.obbelix.ice.core.types.LoginType;
import com.obbelix.ice.core.util.IceAlert;
import com.obbelix.ice.core.util.Utils;
import com.rallytac.engage.engine.Engine;

import java.net.HttpURLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Implements all three completion interfaces, so the activation, deactivation and tactical-server
 * tasks started here report back to this same instance. Those callbacks write straight into the
 * views bound in onCreateView, so they rely on onCreateView having run first.
 */
public class AboutFragment extends Fragment implements LicenseActivationTask.ITaskCompletionNotification,
                                                       LicenseDeactivationTask.ITaskCompletionNotification,
                                                       ConnectivityListener.ActivationCallback
{
    /**
     * Log tag shared by the instance methods and by the static helpers (clearLicenseInEngineLocal,
     * getLicenseDescriptor(), deactivateLicense(descriptor, ...)).
     */
    private static String TAG = "AboutFragment";
    /**
     * Package name handed to the two package-info lookups that build the plugin version text in
     * onCreateView.
     */
    private static final String ICE_PACKAGE = "com.galdetix.android.icet.plugin";

    /**
     * One progress dialog shared by every task launch. Utils.showProgressMessage and
     * Utils.hideProgressMessage both take the current dialog and return the one to keep, and every
     * call site here stores that return value back into this field.
     */
    private ProgressDialog               _progressDialog        = null;
    /**
     * Registration flags for the two receivers, so each unregister call runs once. scanData sets
     * the barcode flag; the scan result, a scan failure and onDestroyView clear it. onCreateView
     * sets the update flag and onDestroyView clears it.
     */
    private boolean isBroadcastReceiverRegistered               = false;
    private boolean isLicenseUpdateReceiverRegistered           = false;
    private Button                       scanLicense, deactivateLicense, requestLicense;
    private Button                       offlineLicenseDeactivation;
    private Button                       offlineLicenseActivation;
    private Button                       clearLogsButton;
    private View                         offlineActivationContainer;
    private View                         offlineDeactivationContainer;
    private ImageView                    offlineActivationImage;
    private ImageView                    offlineDeactivationImage;
    private EditText                     licenseKeyEntry;
    /**
     * licensingMessage holds the status or failure text, colored by outcome. licenseSource holds
     * the display label chosen in updateUi from the stored source preference.
     */
    private TextView                     licensingMessage, licenseSource;
    /**
     * Set when a scanned key needs activation while an activated license is still in the engine.
     * onLicenseDeactivationTaskComplete checks it after either outcome and then calls
     * activateLicense, which chains deactivate-then-activate.
     */
    private boolean                      waitingToFinishDeactivating  = false;
    private EditText                     deviceId;
    /**
     * Blocks parseTacticalLicenseUrl from starting a second tactical activation. A non-deactivate
     * tactical callback clears it, and so does onDestroyView.
     */
    private boolean                      isActivationInProgress       = false;
    /**
     * Descriptor of the license currently in the engine. getActiveLicenseDecriptor sets it to a
     * fresh empty descriptor on each failure path instead of null. A successful probe in
     * doesLicenseRequireActivation, or a commit in updateLicenseInEngine, replaces it.
     */
    private EngineLicenseDescriptor activeLd                     = null;
    /**
     * Activation code from the last tactical activation result. It is set in
     * onTacticalLicenseActivationResult and set to null when a tactical deactivation completes.
     */
    private String                       pendingActivationCode        = null;
    /**
     * Handler and runnable that cancelPendingUiUpdates removes together when the view is
     * destroyed.
     */
    private Handler                      uiUpdateHandler              = null;
    private Runnable                     uiUpdateRunnable             = null;
    /**
     * License key taken from the latest scan or tactical result. The parsers set it.
     * updateLicenseInEngine and getLicenseDescriptor(String) do nothing useful while it is empty.
     * The cancel, done and clear paths reset it to null.
     */
    private String                       scannedKey;
    /**
     * Feature set from a scan or tactical result. A successful updateLicenseInEngine refreshes the
     * active configuration and restarts the engine only when it is non-null and has features.
     * Licensing-only payloads null it so that no restart happens.
     */
    private EngineFeatureSet        featureSet;
    /**
     * Payload kind the current scan expects. scanData sets it, onActivityResult2 and
     * activateLicense branch on it, and any other value is logged and ignored.
     */
    private     LicenseScanType       scanType;
    /**
     * Entitlement key sent with every engine license query and update. It starts at the default
     * constant, tactical payloads replace it, and every reset path restores that same constant.
     */
    private     String                entitlementKey                 = "{ENTITLEMENT-KEY-PLACEHOLDER}";
    /**
     * Tactical request kept after a failed online activation, or built from a scan in offline
     * mode. While it is non-null, the offline activation QR encodes its URL and the next
     * activation scan is read as the server's offline response. It is saved to preferences when
     * that response is applied, so a later deactivation can reach the same server.
     */
    private     TacticalLicenseActivationRequest failedTacticalLicenseActivationRequest;
    /**
     * Activation code carried inside a tactical featureset payload. While it is set,
     * doesLicenseRequireActivation skips the engine probe, and updateLicenseInEngine(String)
     * passes the fixed manufacturer ID instead of an empty one. scanData clears it before each
     * scan.
     */
    private String                      tacticalOfflineActivationCode  = null;
    /**
     * True while the offline deactivation QR is on screen. updateUi leaves that container and its
     * button alone while the flag is set, and onClickOfflineDeactivationDone clears it.
     */
    private boolean                     isOfflineDeactivationInProgress = false;
    /**
     * Set when the offline activation button has nothing to encode and launches a scan instead.
     * onActivityResult2 then only caches the scanned data and calls onClickOfflineActivation
     * again, with no server call. Scan failure and cancel clear it.
     */
    private boolean                     pendingOfflineActivationAfterScan = false;
    /**
     * Label with the exported log count; it is shown or hidden together with clearLogsButton.
     */
    private TextView logsCountText;

    /**
     * Creates the about view, including the license management section.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Inflates with the inflater from IceTakUtil.context rather than the one passed in.
        // attachToRoot is false because a fragment's returned view is attached by the fragment
        // manager.
        LayoutInflater li = (LayoutInflater)IceTakUtil.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View rootView = li.inflate(R.layout.activity_about, container, false);
        // Every service query in this block can throw RemoteException. A failure is logged and
        // skips the rest of the version, server and mode fields, which then keep their layout
        // defaults.
        try {
            final Context ctx = ((View) IceTakUtil.mapView).getContext();

            ((TextView)rootView.findViewById(R.id.about_version)).setText(a.f() + "Build " + a.g() + "(release)");

            // Joins the two lookups for ICE_PACKAGE with a space and trims the result. When both
            // are empty the string is empty, and the plugin version view keeps its layout text.
            String pluginVersion = (b.f(ctx, ICE_PACKAGE) + " " + b.d(ctx, ICE_PACKAGE)).trim();
            if (!FileSystemUtils.isEmpty(pluginVersion)) {
                ((TextView)rootView.findViewById(R.id.plugin_version)).setText(pluginVersion);
            }

            ((TextView)rootView.findViewById(R.id.about_build_date)).setText(Utils.formatDateUtc(new Date(1784747479427L)));

            // Get engine version if service is available
            String engineVersion = "N/A";
            // The engine version field shows the service's getSessionId value. With no bound
            // service it stays N/A.
            if (Globals.getIceApplication().getService() != null) {
                engineVersion = Globals.getIceApplication().getService().getSessionId();
            }
            ((TextView)rootView.findViewById(R.id.about_engine_version)).setText(engineVersion);

            // The server version and URL rows appear only for enterprise login. Any other login
            // type, including null, hides both rows in the else branch.
            if (IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.ENTERPRISE) {
                String serverVersion = IceTakUtil.mapComponent.getChatManager().getServerVersion();
                ((TextView)rootView.findViewById(R.id.about_server_version)).setText(serverVersion);

                // Display enterprise server URL
                String serverUrl = Globals.getSharedPreferences().getString(PreferenceKeys.ENTERPRISE_SERVER, null);
                // A missing or empty enterprise server preference hides the URL row and blanks its
                // text. Otherwise the stored value is shown as is.
                if (Utils.isEmptyString(serverUrl)) {
                    rootView.findViewById(R.id.about_server_url_layout).setVisibility(View.GONE);
                    ((TextView)rootView.findViewById(R.id.about_server_url)).setText("");
                } else {
                    ((TextView)rootView.findViewById(R.id.about_server_url)).setText(serverUrl);
                }
            } else {
                rootView.findViewById(R.id.about_server_version_layout).setVisibility(View.GONE);
                rootView.findViewById(R.id.about_server_url_layout).setVisibility(View.GONE);
            }
            // The mode label shows the login type's toString and is hidden, with its text blanked,
            // when no login type is set.
            LoginType mode = IceTakUtil.mapComponent.getChatManager().getLoginType();
            if (mode == null) {
                rootView.findViewById(R.id.about_mode).setVisibility(View.GONE);
                ((TextView)rootView.findViewById(R.id.about_mode)).setText("");
            } else {
                rootView.findViewById(R.id.about_mode).setVisibility(View.VISIBLE);
                ((TextView)rootView.findViewById(R.id.about_mode)).setText(mode.toString());
            }
        }
        catch (RemoteException e) {
            Log.e(TAG, "##LICENSE## " + Utils.getExceptionMessage(e));
            e.printStackTrace();
        }
        ((TextView)rootView.findViewById(R.id.about_copyright)).setText(Utils.getCopyrightString());

        // Get active license descriptor from engine
        getActiveLicenseDecriptor();

        // Bound here but filled further down, once the device ID has been resolved.
        deviceId = rootView.findViewById(R.id.about_device_id);

        // Make URLs in privacy policy clickable
        TextView privacyPolicyBody = rootView.findViewById(R.id.about_privacy_policy_body);
        // Copies the privacy policy text and swaps each URLSpan for a ClickableSpan over the same
        // character range. The new span opens the URL with ACTION_VIEW. FLAG_ACTIVITY_NEW_TASK is
        // added because startActivity is called on the clicked widget's context, which need not be
        // an Activity.
        SpannableString spannableString = new SpannableString(privacyPolicyBody.getText());
        URLSpan[] spans = spannableString.getSpans(0, spannableString.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = spannableString.getSpanStart(span);
            int end = spannableString.getSpanEnd(span);
            String url = span.getURL();
            // The original span is removed before the replacement is set, so the same text range
            // does not carry two link handlers.
            spannableString.removeSpan(span);
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    widget.getContext().startActivity(intent);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        privacyPolicyBody.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, and
        // the links would not respond.
        privacyPolicyBody.setMovementMethod(LinkMovementMethod.getInstance());

        licenseKeyEntry             = rootView.findViewById(R.id.about_license_key);
        licensingMessage            = rootView.findViewById(R.id.about_license_message);
        licenseSource               = rootView.findViewById(R.id.about_license_source);
        scanLicense                 = rootView.findViewById(R.id.about_license_entry_scan);
        requestLicense              = rootView.findViewById(R.id.about_license_request);
        // Show "Request Trial License" button only for free trial builds
        if (Utils.isFreeTrial()) {
            requestLicense.setVisibility(View.VISIBLE);
        } else {
            requestLicense.setVisibility(View.GONE);
        }
        deactivateLicense           = rootView.findViewById(R.id.about_license_deactivate);
        offlineLicenseActivation    = rootView.findViewById(R.id.about_license_offline_activation);
        // All offline activation and deactivation controls start hidden. The completion callbacks,
        // the offline click handlers and updateUi reveal them as each state requires.
        offlineLicenseActivation.setVisibility(View.GONE);
        offlineActivationContainer  = rootView.findViewById(R.id.about_license_offline_activation_container);
        offlineActivationContainer.setVisibility(View.GONE);
        offlineActivationImage      = rootView.findViewById(R.id.about_license_offline_activation_image);
        offlineLicenseDeactivation  = rootView.findViewById(R.id.about_license_offline_deactivation);
        offlineLicenseDeactivation.setVisibility(View.GONE);
        offlineDeactivationContainer = rootView.findViewById(R.id.about_license_offline_deactivation_container);
        offlineDeactivationContainer.setVisibility(View.GONE);
        offlineDeactivationImage    = rootView.findViewById(R.id.about_license_offline_deactivation_image);
        View tacticalLicenseContainer   = rootView.findViewById(R.id.about_tactical_license_container);
        View enterpriseLicenseContainer = rootView.findViewById(R.id.about_enterprise_license_container);
        // The tactical container is visible in both branches; only the enterprise container
        // depends on the login type.
        if (IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.ENTERPRISE) {
            tacticalLicenseContainer.setVisibility(View.VISIBLE);
            enterpriseLicenseContainer.setVisibility(View.VISIBLE);
        } else {
            tacticalLicenseContainer.setVisibility(View.VISIBLE);
            enterpriseLicenseContainer.setVisibility(View.GONE);
        }

        // The device ID comes from the drop-down receiver when both it and the map component
        // exist, else it is empty. An empty value is shown as the N/A string resource.
        String deviceIdText = IceTakUtil.mapComponent != null && IceTakUtil.mapComponent.getDropDownReceiver() != null ?
                                IceTakUtil.mapComponent.getDropDownReceiver().getDeviceId() : "";
                                
        if (Utils.isEmptyString(deviceIdText)) {
            deviceIdText = IceTakUtil.getString(R.string.na);
        }
        Log.d(TAG, "##LICENSE## Device ID (via engine) = " + deviceIdText);
        deviceId.setText(deviceIdText);
        // Runs after the descriptor query above and after every license view is bound, because
        // updateUi writes to licenseKeyEntry, licenseSource, licensingMessage and the scan,
        // deactivate and offline buttons.
        updateUi(null);

        // Initialize log buttons and update visibility
        clearLogsButton = rootView.findViewById(R.id.about_clear_logs);
        logsCountText = rootView.findViewById(R.id.about_logs_count);
        // Counts log files on a background thread, then shows or hides the clear button and count
        // label. The early-return guard there is why this call comes after both views are bound.
        updateLogButtonsVisibility();

        // Each click listener forwards either null or nothing, since none of the handlers use the
        // View argument.
        rootView.findViewById(R.id.about_device_info).setOnClickListener(v -> onClickSystemInfo(null));

        rootView.findViewById(R.id.about_license_offline_activation).setOnClickListener(v -> onClickOfflineActivation());
        rootView.findViewById(R.id.about_license_deactivate).setOnClickListener(v -> onClickLicenseDeactivate(null));
        rootView.findViewById(R.id.about_export_logs).setOnClickListener(v -> onClickExportLogs());
        clearLogsButton.setOnClickListener(v -> onClickClearLogs());
        rootView.findViewById(R.id.about_license_entry_scan).setOnClickListener(v -> onClickLicenseScan(null));
        rootView.findViewById(R.id.about_license_request).setOnClickListener(v -> onClickLicenseRequest(null));
        rootView.findViewById(R.id.about_offline_activation_next_step).setOnClickListener(v -> onClickOfflineActivationNextStep());
        rootView.findViewById(R.id.about_offline_activation_cancel).setOnClickListener(v -> onClickOfflineActivationCancel(null));
        rootView.findViewById(R.id.about_license_offline_deactivation).setOnClickListener(v -> onClickOfflineDeactivation());
        rootView.findViewById(R.id.about_offline_deactivation_cancel).setOnClickListener(v -> onClickOfflineDeactivationDone(null));

        // Each new view starts with no cached failed tactical request, so offline activation
        // cannot pick up a request left from an earlier view.
        failedTacticalLicenseActivationRequest = null;

        // Register broadcast receiver to receive license updates
        Log.d(TAG, "Registering license update receiver");
        // Listens for the LICENSE_UPDATED action, so license changes made outside this screen
        // redraw it. onDestroyView unregisters it while isLicenseUpdateReceiverRegistered is true.
        AtakBroadcast.DocumentedIntentFilter licenseUpdateFilter = new AtakBroadcast.DocumentedIntentFilter();
        licenseUpdateFilter.addAction("com.galdetix.android.icet.LICENSE_UPDATED");
        AtakBroadcast.getInstance().registerReceiver(licenseUpdateReceiver, licenseUpdateFilter);
        isLicenseUpdateReceiverRegistered = true;

        return rootView;
    }

    /**
     * Fragment lifecycle - called when view is being destroyed
     * Clean up any receivers, callbacks, or resources that might hold references
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView - cleaning up resources");

        // Tears down in order: pending UI callbacks, the license update receiver, the barcode
        // receiver, then the progress dialog. Each step catches its own exception, so one failure
        // does not skip the rest.
        cancelPendingUiUpdates();

        if (isLicenseUpdateReceiverRegistered) {
            try {
                AtakBroadcast.getInstance().unregisterReceiver(licenseUpdateReceiver);
                isLicenseUpdateReceiverRegistered = false;
                Log.d(TAG, "Unregistered license update receiver");
            } catch (Exception e) {
                Log.e(TAG, "Error unregistering license update receiver: " + e.getMessage(), e);
            }
        }

        if (isBroadcastReceiverRegistered) {
            try {
                AtakBroadcast.getInstance().unregisterReceiver(licenseBarcodeReceiver);
                isBroadcastReceiverRegistered = false;
                Log.d(TAG, "Unregistered license barcode receiver");
            } catch (Exception e) {
                Log.e(TAG, "Error unregistering broadcast receiver: " + e.getMessage(), e);
            }
        }

        if (_progressDialog != null && _progressDialog.isShowing()) {
            try {
                _progressDialog.dismiss();
                Log.d(TAG, "Dismissed progress dialog");
            } catch (Exception e) {
                Log.e(TAG, "Error dismissing progress dialog: " + e.getMessage(), e);
            }
            _progressDialog = null;
        }

        // Clears both flags so a recreated view can start a new tactical scan, and a late
        // deactivation callback does not trigger an activation.
        isActivationInProgress = false;
        waitingToFinishDeactivating = false;
    }

    /**
     * True when a serialized tactical request is stored under the tactical request preference; a
     * missing or empty value counts as absent.
     */
    private static boolean hasTacticalLicenseConfig()
    {
        return !FileSystemUtils.isEmpty(getTacticalLicenseConfig());
    }

    private static String getTacticalLicenseConfig()
    {
        return Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ACTIVATION_TACTICAL_REQUEST,
                                                        null);
    }

    /**
     * Deserializes the stored JSON into a request. Any exception is logged and turned into null,
     * so callers handle unreadable JSON the same way as a missing config.
     */
    private static TacticalLicenseActivationRequest getTacticalLicenseRequest(String config)
    {
        try
        {
            return Utils.fromJson(config, TacticalLicenseActivationRequest.class);
        }
        catch (Exception e)
        {
            Log.e(TAG, "getTacticalLicenseRequest error" + Utils.getExceptionMessage(e));
        }
        return null;
    }

    private static TacticalLicenseActivationRequest getTacticalLicenseRequest()
    {
        return getTacticalLicenseRequest(getTacticalLicenseConfig());
    }

    /**
     * Removes the stored tactical request. updateLicenseInEngine(String) calls this before each
     * engine update, and clearLicenseInEngineLocal calls it when wiping the license.
     */
    private static void clearTacticalLicenseConfig()
    {
        Globals.getSharedPreferencesEditor().remove(PreferenceKeys.USER_LICENSING_ACTIVATION_TACTICAL_REQUEST).apply();
    }

    /**
     * FEATURE_CAMERA_ANY counts front, back and external cameras. Without any of them the scan
     * buttons show a file-activation hint instead of opening the scanner.
     */
    private boolean hasCamera()
    {
        return IceTakUtil.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    /**
     *  @see LicenseDeactivationTask.ITaskCompletionNotification#onLicenseDeactivationTaskComplete(int, String)
     */
    @Override
    public void onLicenseDeactivationTaskComplete(int result, String resultMessage)
    {
        Log.i(TAG, "##LICENSE## onLicenseDeactivationTaskComplete callback invoked");
        Log.d(TAG, "##LICENSE## Callback parameters - result: " + result + ", resultMessage: " + resultMessage);

        // Any deactivation outcome drops the cached failed tactical request, so offline activation
        // will not reuse it afterwards.
        failedTacticalLicenseActivationRequest = null;
        if (!FileSystemUtils.isEmpty(resultMessage))
        {
            // A message containing the HTTP-scheme error text is replaced by the HTTPS-only
            // message. A null or empty message skips the check.
            if (resultMessage.contains(IceTakUtil.getString(R.string.license_activation_http_scheme_error)))
            {
                Log.d(TAG, "##LICENSE## onLicenseDeactivationTaskComplete: HTTP schema not supported, fixing user message");
                resultMessage = IceTakUtil.getString(R.string.license_activation_https_only);
            }
        }

        Log.d(TAG, "##LICENSE## Hiding progress dialog");
        // The dialog is hidden before branching, so neither outcome leaves it on screen.
        _progressDialog = Utils.hideProgressMessage(_progressDialog);
        
        // Network error (result code -1)
        if(result == -1) {
            Log.e(TAG, "##LICENSE## License deactivation FAILED - Network/HTTP error (result=-1)");
            Log.e(TAG, "##LICENSE## Deactivation error details - resultMessage: " + resultMessage);
            Log.d(TAG, "##LICENSE## Showing offline deactivation option");
            
            // For example, resultMessage "timeout" becomes "timeout", then "Failure code -1", then
            // the offline deactivation hint, each on its own line.
            String message = resultMessage + "\n" + "Failure code " + result + "\n" +
                                IceTakUtil.getString(R.string.license_consider_offline_deactivation);
            
            int alertColor = IceTakUtil.context.getResources().getColor(R.color.colorLicenseExpired);

            // Swaps the online deactivate button for the offline one, so the user can fall back to
            // a QR exchange.
            offlineLicenseDeactivation.setVisibility(View.VISIBLE);
            offlineActivationContainer.setVisibility(View.GONE);
            licensingMessage.setText(message);
            licensingMessage.setTextColor(alertColor);
            deactivateLicense.setVisibility(View.GONE);
        } else {
            // Successful deactivation from server
            Log.i(TAG, "##LICENSE## License deactivation SUCCESSFUL - result: " + result);
            Log.d(TAG, "##LICENSE## Clearing license in engine");
            
            // Clear license in engine to update UI
            clearLicenseInEngine();
            
            Log.d(TAG, "##LICENSE## License cleared, UI updated by clearLicenseInEngine()");
        }

        // Checked after either branch. When a scan queued an activation behind this deactivation,
        // activateLicense runs now and the flag is cleared first, so the chain fires once.
        if (waitingToFinishDeactivating) {
            Log.i(TAG, "##LICENSE## Waiting flag set - proceeding with activation after deactivation");
            waitingToFinishDeactivating = false;
            activateLicense();
        }
    }

    /**
     *  @see LicenseActivationTask.ITaskCompletionNotification#onLicenseActivationTaskComplete(int, String, String)
     */
    @Override
    public void onLicenseActivationTaskComplete(int result, String activationString, String resultMessage)
    {
        Log.i(TAG, "##LICENSE## onLicenseActivationTaskComplete callback invoked");
        Log.d(TAG, "##LICENSE## Callback parameters - result: " + result + ", hasActivationString: " + 
              (activationString != null && !activationString.isEmpty()) + ", resultMessage: " + resultMessage);

        // Any activation outcome drops the cached failed tactical request.
        failedTacticalLicenseActivationRequest = null;
        if (!FileSystemUtils.isEmpty(resultMessage))
        {
            if (resultMessage.contains(IceTakUtil.getString(R.string.license_activation_http_scheme_error)))
            {
                Log.d(TAG, "##LICENSE## onLicenseActivationTaskComplete: HTTP schema not supported, fixing user message");
                resultMessage = IceTakUtil.getString(R.string.license_activation_https_only);
            }
        }

        Log.d(TAG, "##LICENSE## Hiding progress dialog");
        _progressDialog = Utils.hideProgressMessage(_progressDialog);
        
        // Network error (result code -1)
        if (result == -1) {
            Log.e(TAG, "##LICENSE## License activation FAILED - Network/HTTP error (result=-1)");
            Log.e(TAG, "##LICENSE## Activation error details - activationString: " + LogMasker.mask(activationString) + 
                  ", resultMessage: " + resultMessage);
            Log.d(TAG, "##LICENSE## Showing offline activation option");

            String message = resultMessage + "\n" + "Failure code " + result + "\n" +
                                IceTakUtil.getString(R.string.license_consider_offline_activation);
            int alertColor = IceTakUtil.context.getResources().getColor(R.color.colorLicenseExpired);

            offlineLicenseActivation.setVisibility(View.VISIBLE);
            offlineActivationContainer.setVisibility(View.GONE);
            licensingMessage.setText(message);
            licensingMessage.setTextColor(alertColor);
            deactivateLicense.setVisibility(View.GONE);
        } else if (result != 0) {
            Log.e(TAG, "##LICENSE## License activation FAILED - Server returned error code: " + result);
            Log.e(TAG, "##LICENSE## Server error message: " + resultMessage);
            
            // For example, "Invalid key" with result 4 is shown as "Invalid key (Failure code 4)",
            // and the offline activation button is offered.
            String message = resultMessage + " (" + "Failure code " + result + ")";
            int alertColor = IceTakUtil.context.getResources().getColor(R.color.colorLicenseExpired);

            offlineLicenseActivation.setVisibility(View.VISIBLE);
            offlineActivationContainer.setVisibility(View.GONE);
            licensingMessage.setText(message);
            licensingMessage.setTextColor(alertColor);
            deactivateLicense.setVisibility(View.GONE);
        } else {
            Log.i(TAG, "##LICENSE## License activation SUCCESSFUL - result code: " + result);
            Log.d(TAG, "##LICENSE## Activation string present: " + (activationString != null && !activationString.isEmpty()));
            Log.d(TAG, "##LICENSE## Updating license in engine");
            
            // activationString is the activation code sent with scannedKey and entitlementKey.
            // This overload also removes the stored tactical request and picks the manufacturer
            // ID.
            updateLicenseInEngine(activationString);
            
            Log.d(TAG, "##LICENSE## Showing deactivate button (Tactical only) and hiding offline options");
            // After a successful activation the deactivate button is shown only outside enterprise
            // login, and the offline activation controls are hidden.
            boolean shouldShow = (IceTakUtil.mapComponent.getChatManager().getLoginType() != LoginType.ENTERPRISE);
            deactivateLicense.setVisibility(shouldShow ? View.VISIBLE : View.GONE);

            offlineLicenseActivation.setVisibility(View.GONE);
            offlineActivationContainer.setVisibility(View.GONE);
        }
    }

    /**
     *  @see ConnectivityListener.ActivationCallback#onTacticalLicenseActivationTaskComplete(TacticalLicenseActivationRequest, int, TacticalEngineLicensing, String)
     */
    @Override
    public void onTacticalLicenseActivationTaskComplete(TacticalLicenseActivationRequest request,
                                                        int httpCode,
                                                        TacticalEngineLicensing license,
                                                        String msg)
    {
        Log.i(TAG, "##LICENSE## onTacticalLicenseActivationTaskComplete callback invoked");
        Log.d(TAG, "##LICENSE## Callback parameters - result: " + httpCode + ", hasLicense: " + (license != null) +
              ", isDeactivate: " + (request != null && request.isDeactivate()));
        Log.d(TAG, "##LICENSE## Server: " + (request != null ? request.getServerAuthority() : "null"));
        
        // Same HTTP-scheme message substitution as the other two callbacks, applied before the
        // server authority is appended.
        if (!FileSystemUtils.isEmpty(msg))
        {
            if (msg.contains(IceTakUtil.getString(R.string.license_activation_http_scheme_error)))
            {
                Log.d(TAG, "##LICENSE## onTacticalLicenseActivationTaskComplete: HTTP schema not supported, fixing user message");
                msg = IceTakUtil.getString(R.string.license_activation_https_only);
            }
        }

        // Appends the server authority for display. For example, "Forbidden" from authority
        // host:8443 becomes "Forbidden (host:8443)".
        String serverAuthority = request.getServerAuthority();
        if (!FileSystemUtils.isEmpty(serverAuthority))
        {
            msg += " (" + serverAuthority + ")";
        }

        Log.d(TAG, "##LICENSE## Hiding progress dialog");
        _progressDialog = Utils.hideProgressMessage(_progressDialog);
        
        // Reset activation flag when activation completes (success or failure)
        if (!request.isDeactivate()) {
            isActivationInProgress = false;
            Log.d(TAG, "##LICENSE## Activation task completed - reset flag (allows new activation attempts)");
        }
        
        // Any status other than 200 counts as failure, including other 2xx codes.
        if (httpCode != HttpURLConnection.HTTP_OK) {
            Log.e(TAG, "##LICENSE## Tactical License operation FAILED - HTTP error code: " + httpCode);
            Log.e(TAG, "##LICENSE## Error message: " + msg);
            
            int alertColor = IceTakUtil.context.getResources().getColor(R.color.colorLicenseExpired);
            if (request.isDeactivate()) {
                Log.d(TAG, "##LICENSE## Showing offline deactivation option");
                String message = msg + "\n" + "Failure code " + httpCode + "\n" +
                                    IceTakUtil.getString(R.string.license_consider_offline_deactivation);
                offlineLicenseDeactivation.setVisibility(View.VISIBLE);
                offlineActivationContainer.setVisibility(View.GONE);
                licensingMessage.setText(message);
                licensingMessage.setTextColor(alertColor);
                deactivateLicense.setVisibility(View.GONE);
            } else {
                Log.d(TAG, "##LICENSE## Caching failed request for offline activation");
                String message = msg + "\n" + "Failure code " + httpCode + "\n" +
                                    IceTakUtil.getString(R.string.license_consider_offline_activation);
                // Keeps the failed activation request, so onClickOfflineActivation can encode the
                // same server, feature block and device in its QR, and the next scan is read as an
                // offline response.
                failedTacticalLicenseActivationRequest = request;
                offlineLicenseActivation.setVisibility(View.VISIBLE);
                offlineActivationContainer.setVisibility(View.GONE);
                licensingMessage.setText(message);
                licensingMessage.setTextColor(alertColor);
                deactivateLicense.setVisibility(View.GONE);
            }
        } else {
            Log.i(TAG, "##LICENSE## Tactical License operation SUCCESSFUL - HTTP 200 OK");
            
            if (request.isDeactivate()) {
                Log.i(TAG, "##LICENSE## Tactical License DEACTIVATION completed successfully");
                failedTacticalLicenseActivationRequest = null;
                Log.d(TAG, "##LICENSE## Processing tactical license deactivation result");
                // A successful deactivation goes through onTacticalLicenseActivationResult, whose
                // deactivate branch calls clearLicenseInEngine and redraws.
                onTacticalLicenseActivationResult(request, license);
                Log.d(TAG, "##LICENSE## License cleared, UI updated by clearLicenseInEngine()");
            } else {
                Log.i(TAG, "##LICENSE## Tactical License ACTIVATION completed successfully");
                Log.d(TAG, "##LICENSE## License data present: " + (license != null));
                failedTacticalLicenseActivationRequest = null;
                Log.d(TAG, "##LICENSE## Processing tactical license activation result");
                // A successful activation stores the tactical license and applies it to the engine
                // before the buttons below are adjusted.
                onTacticalLicenseActivationResult(request, license);
                
                Log.d(TAG, "##LICENSE## Showing deactivate button (Tactical only) and hiding offline options after activation");
                boolean shouldShow = (IceTakUtil.mapComponent.getChatManager().getLoginType() != LoginType.ENTERPRISE);
                deactivateLicense.setVisibility(shouldShow ? View.VISIBLE : View.GONE);

                offlineLicenseActivation.setVisibility(View.GONE);
                offlineActivationContainer.setVisibility(View.GONE);
            }
        }
    }

    private void onTacticalLicenseActivationResult(TacticalLicenseActivationRequest request,
                                                   TacticalEngineLicensing license)
    {
        // A null request, or an activation result without license data, returns here and leaves
        // all state unchanged. A deactivation needs no license data.
        if (request == null) {
            Log.w(TAG, "onTacticalLicenseActivationResult: error" + scanType);
            return;
        }
        if (!request.isDeactivate() && license == null) {
            Log.w(TAG, "onTacticalLicenseActivationResult: license error" + scanType + ". " + request);
            return;
        }
        Log.i(TAG, "onTacticalLicenseActivationResult: " + scanType + ", " + request.isDeactivate() + ", " + license);

        if (!request.isDeactivate()) {
            Log.i(TAG, "onTacticalLicenseActivationResult activated");
            // Copies the key, entitlement and activation code from the server's license into
            // fields that updateLicenseInEngine reads.
            scannedKey = license.getLicenseKey();
            entitlementKey = license.getEntitlementKey();
            String activationCode = license.getActivationCode();

            Log.i(TAG, "##LICENSE## Saving license with source=QR");
            // Persists the manufacturer ID, the serialized request, the server as scheme and
            // authority joined by "://", the feature block ID, the keys, the code and source QR.
            // deactivateLicense and onClickOfflineDeactivation later rebuild a tactical request
            // from these entries.
            Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID, "{MANUFACTURER-ID-PLACEHOLDER}");
            Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_ACTIVATION_TACTICAL_REQUEST, Utils.toJson(request));
            Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_ACTIVATION_SERVER,
                                                           request.getScheme() + "://" + request.getServerAuthority());
            Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_ACTIVATION_FEATURE_BLOCK_ID,
                                                           request.getLicenseFeatureBlockId());
            Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, entitlementKey);
            Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_KEY, scannedKey);
            Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, activationCode);
            Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_SOURCE, "QR");
            Globals.getSharedPreferencesEditor().apply();

            // A feature set with an engine part is kept and stored as JSON. Otherwise both the
            // field and the stored value are cleared, so the engine update below will not restart
            // the engine.
            if (license.getFeatureSet() != null && license.getFeatureSet().getEngineFeatureSet() != null) {
                featureSet = license.getFeatureSet().getEngineFeatureSet();
                Log.i(TAG, "onTacticalLicenseActivationResult featureset: " + featureSet.toString());
                String fsJson = Utils.toJson(featureSet);
                Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_FEATURESET, fsJson).apply();
            } else {
                Log.i(TAG, "onTacticalLicenseActivationResult no featureset");
                featureSet = null;
                Globals.getSharedPreferencesEditor().remove(PreferenceKeys.USER_FEATURESET).apply();
            }

            // Compares the engine's current activation code with the new one. A different code
            // first starts deactivation of the old license. The same code, or no current code,
            // skips that step. The new code is applied to the engine in every case.
            boolean hasActiveActivationCode = activeLd.isValid() && !Utils.isEmptyString(activeLd.getActivationCode());
            if (hasActiveActivationCode && !activeLd.getActivationCode().equals(activationCode)) {
                Log.i(TAG, "##LICENSE## Deactivating old license: " + LogMasker.mask(activeLd.getActivationCode()) +
                      " (new: " + LogMasker.mask(activationCode) + ")");
                // deactivateLicense only starts a task here, so the engine update on the next line
                // runs before that task reports back.
                deactivateLicense();
                updateLicenseInEngine(activationCode, "{MANUFACTURER-ID-PLACEHOLDER}");
            } else {
                if (hasActiveActivationCode && activeLd.getActivationCode().equals(activationCode)) {
                    Log.i(TAG, "##LICENSE## Same license re-activated - skipping deactivation (activation code: " +
                          LogMasker.mask(activationCode) + ")");
                } else {
                    Log.i(TAG, "##LICENSE## No existing license or deactivation not required");
                }
                updateLicenseInEngine(activationCode, "{MANUFACTURER-ID-PLACEHOLDER}");
            }
            pendingActivationCode = activationCode;
        } else {
            Log.i(TAG, "onTacticalLicenseActivationResult deactivated");
            clearLicenseInEngine();
            pendingActivationCode = null;
        }
    }

    private void clearLicenseInEngine()
    {
        // Resets the in-memory license state to the same defaults the cancel paths use, then
        // clears preferences and the engine through the static helper. The descriptor is re-read
        // only after the clear, so updateUi draws the engine's new state.
        activeLd.clear();
        scannedKey                              = null;
        failedTacticalLicenseActivationRequest  = null;
        pendingOfflineActivationAfterScan       = false;
        tacticalOfflineActivationCode           = null;
        entitlementKey                          = "{ENTITLEMENT-KEY-PLACEHOLDER}";
        featureSet                              = null;

        clearLicenseInEngineLocal();
        getActiveLicenseDecriptor();
        updateUi(null);

    }

    /**
     * Static, so deactivateLicense(EngineLicenseDescriptor, ...) can clear the license without a
     * fragment instance; it touches no views.
     */
    public static void clearLicenseInEngineLocal()
    {
        Log.i(TAG, "clearLicenseInEngine2");

        // The stored feature set is read before it is wiped, because a non-empty previous value is
        // what later decides whether the configuration is refreshed and the engine restarted.
        String previousFsString = Globals.getSharedPreferences().getString(PreferenceKeys.USER_FEATURESET, "");
        // Key, code and manufacturer preferences become empty strings, and the entitlement goes
        // back to its default constant. Expiry, server and feature block entries are removed. The
        // source preference is kept until the fallback check below has read it.
        Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID, "");
        Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, "{ENTITLEMENT-KEY-PLACEHOLDER}");
        Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_KEY, "");
        Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, "");
        Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_FEATURESET, "");
        Globals.getSharedPreferencesEditor().remove(PreferenceKeys.USER_LICENSING_EXPIRY_DATE);
        Globals.getSharedPreferencesEditor().remove(PreferenceKeys.USER_LICENSING_ACTIVATION_SERVER);
        Globals.getSharedPreferencesEditor().remove(PreferenceKeys.USER_LICENSING_ACTIVATION_FEATURE_BLOCK_ID);
        Globals.getSharedPreferencesEditor().apply();

        clearTacticalLicenseConfig();

        Log.d(TAG, "##LICENSE## Clearing license");
        Log.d(TAG, "##ENG>## engageUpdateLicense");
        if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## begin engageUpdateLicense");
        int ts;
        try {
            // Passes the default entitlement with empty key, code and manufacturer to the
            // service's submitReport to clear the engine license. A RemoteException becomes -1
            // and, like any nonzero result, is only logged.
            ts = Globals.getIceApplication().getService().submitReport("{ENTITLEMENT-KEY-PLACEHOLDER}", "", "", "");
        } catch (RemoteException e) {
            DiagnosticLog.e(e);
            ts = -1;
        }
        if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## end engageUpdateLicense");
        if (ts != 0) {
          Log.w(TAG, "engageUpdateLicense (clear) error3: " + ts);
        }

        // Don't restart engine or try fallback during file-based license replacement
        if (IceTakUtil.mapComponent.isAudioActive()) {
            Log.d(TAG, "##LICENSE## File-based license replacement in progress - skipping engine restart and fallback");
            return;
        }

        if(!FileSystemUtils.isEmpty(previousFsString)) {
            Log.d(TAG, "clearLicenseInEngineLocal restart");
            ActiveConfiguration ac = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
            if (ac != null) {
                ac.updateConfiguration();
                // updateConfiguration runs before restartEngine, so the restarted engine starts
                // from the refreshed configuration. Without a loaded configuration only warnings
                // are logged.
                IceTakUtil.mapComponent.getEngineController().restartEngine();
            } else {
                Log.w(TAG, "##LICENSE## No active mission loaded - cannot restart engine after clearing license");
                Log.w(TAG, "##LICENSE## Cleared license will take effect when a mission is loaded");
            }
        }
        
        // Try to apply license file fallback if available
        String source = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_SOURCE, null);
        Log.d(TAG, "##LICENSE## License source: " + source);
        
        // Check if this was a file-based license being deactivated
        if ("FILE".equals(source)) {
            Log.d(TAG, "##LICENSE## Deactivating file-based license - clearing hash");
            Globals.getSharedPreferencesEditor().remove(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH).apply();
            Globals.getSharedPreferencesEditor().remove(PreferenceKeys.USER_LICENSING_SOURCE).apply();
        } else {
            // QR-based license was cleared - try local license file as fallback
            Log.d(TAG, "##LICENSE## Deactivating QR-based license - checking for license file fallback");
            if (IceTakUtil.mapComponent.tryLicenseFileFallback()) {
                Log.d(TAG, "##LICENSE## License file fallback initiated");
            } else {
                Log.d(TAG, "##LICENSE## No license file fallback available");
                Globals.getSharedPreferencesEditor().remove(PreferenceKeys.USER_LICENSING_SOURCE).apply();
            }
        }
    }

    private void onActivityResult2(String buffer)
    {
        Log.i(TAG, "onActivityResult2 scan: " + scanType + ", " + LogMasker.mask(buffer));

        // Unregister broadcast receiver immediately after scan completes
        // This prevents multiple scans from accumulating receivers
        if (isBroadcastReceiverRegistered) {
            try {
                AtakBroadcast.getInstance().unregisterReceiver(licenseBarcodeReceiver);
                isBroadcastReceiverRegistered = false;
                Log.d(TAG, "Unregistered license barcode receiver after scan");
            } catch (Exception e) {
                Log.e(TAG, "Error unregistering broadcast receiver: " + e.getMessage(), e);
            }
        }

        // An empty buffer does nothing beyond the unregister.
        if (!Utils.isEmptyString(buffer)) {
            if (scanType == LicenseScanType.stLicenseKey)
            {
                // Check if this is for offline activation (we're in offline activation flow)
                if (pendingOfflineActivationAfterScan) {
                    pendingOfflineActivationAfterScan = false;
                    // Try parsing tactical license URL for offline activation request
                    TacticalLicenseActivationRequest tacticalRequest = parseTacticalLicenseUrlToRequest(buffer);
                    if (tacticalRequest != null) {
                        Log.i(TAG, "onActivityResult2 offline activation: tactical URL parsed, showing offline QR");
                        failedTacticalLicenseActivationRequest = tacticalRequest;
                    } else {
                        // Try JSON format (featureset or plain key)
                        if (!parseFeatureset(buffer)) {
                            // Also try parsing as licensing-only JSON
                            if (!parseLicensingOnly(buffer)) {
                                scannedKey = buffer;
                            }
                        }
                        Log.i(TAG, "onActivityResult2 offline activation: non-tactical QR parsed, showing offline QR");
                    }
                    onClickOfflineActivation();
                    return;
                }

                // Try parsing as tactical license URL first
                if (parseTacticalLicenseUrl(buffer))
                {
                    Log.i(TAG, "onActivityResult2 tactical license URL scan: " + buffer);
                    return;
                }
                else if (parseFeatureset(buffer))
                {
                    Log.i(TAG, "onActivityResult2 pending engine restart");
                }
                else if (parseLicensingOnly(buffer))
                {
                    // parseLicensingOnly() extracts the license key from the JSON block
                    // and sets scannedKey, so we can skip the fallback
                    Log.i(TAG, "##LICENSE## parseLicensingOnly succeeded, scannedKey extracted from licensing block");
                }
                else
                {
                    // Treat as raw license key string (not JSON)
                    Log.i(TAG, "onActivityResult2 no featureset or licensing block, processing as raw license key");
                    scannedKey = buffer;
                }

                // When the key only works with an activation code: an engine license that has an
                // activation code is deactivated first, and waitingToFinishDeactivating makes that
                // callback start activation. Without one, activation starts at once.
                if (doesLicenseRequireActivation())
                {
                    // Only deactivate if there's a valid existing license with an activation code,
                    // otherwise go directly to activation.
                    if (activeLd.isValid() && !Utils.isEmptyString(activeLd.getActivationCode())) {
                        deactivateLicense();
                        waitingToFinishDeactivating = true;
                    } else {
                        Log.i(TAG, "##LICENSE## No existing license or deactivation not required");
                        activateLicense();
                    }
                }
                else
                {
                    // Save the tactical request for future deactivation (if it was used)
                    if (failedTacticalLicenseActivationRequest != null) {
                        Log.d(TAG, "##LICENSE## Saving tactical request from offline activation for future deactivation: " + 
                              failedTacticalLicenseActivationRequest.getServerAuthority());
                        Globals.getSharedPreferencesEditor()
                              .putString(PreferenceKeys.USER_LICENSING_ACTIVATION_TACTICAL_REQUEST, 
                                        Utils.toJson(failedTacticalLicenseActivationRequest))
                              .putString(PreferenceKeys.USER_LICENSING_ACTIVATION_SERVER,
                                        failedTacticalLicenseActivationRequest.getScheme() + "://" + 
                                        failedTacticalLicenseActivationRequest.getServerAuthority())
                              .putString(PreferenceKeys.USER_LICENSING_ACTIVATION_FEATURE_BLOCK_ID,
                                        failedTacticalLicenseActivationRequest.getLicenseFeatureBlockId())
                              .apply();
                    }
                    updateLicenseInEngine(tacticalOfflineActivationCode);
                }
            }
            else if (scanType == LicenseScanType.stActivationCode)
            {
                // An activation code scan is applied with the current scannedKey. If no key is
                // held, updateLicenseInEngine only logs.
                updateLicenseInEngine(buffer);
            }
            else if (scanType == LicenseScanType.stOfflineActivationResponse)
            {
                if (parseFeatureset(buffer))
                {
                    // featureset already parsed and saved by parseFeatureset()
                }
                else if (parseLicensingOnly(buffer))
                {
                    // parseLicensingOnly() extracts the license key and sets scannedKey
                }
                else
                {
                    // Treat as raw key
                    Log.i(TAG, "onActivityResult2 offline response: no featureset or licensing block, processing as raw key");
                    scannedKey = buffer;
                }
                
                // Save the tactical request for future deactivation (if it was used for offline activation)
                if (failedTacticalLicenseActivationRequest != null) {
                    Log.d(TAG, "##LICENSE## Saving tactical request from offline activation for future deactivation: " + 
                          failedTacticalLicenseActivationRequest.getServerAuthority());
                    Globals.getSharedPreferencesEditor()
                          .putString(PreferenceKeys.USER_LICENSING_ACTIVATION_TACTICAL_REQUEST, 
                                    Utils.toJson(failedTacticalLicenseActivationRequest))
                          .putString(PreferenceKeys.USER_LICENSING_ACTIVATION_SERVER,
                                    failedTacticalLicenseActivationRequest.getScheme() + "://" + 
                                    failedTacticalLicenseActivationRequest.getServerAuthority())
                          .putString(PreferenceKeys.USER_LICENSING_ACTIVATION_FEATURE_BLOCK_ID,
                                    failedTacticalLicenseActivationRequest.getLicenseFeatureBlockId())
                          .apply();
                }
                updateLicenseInEngine(tacticalOfflineActivationCode);
            }
            else
            {
                Log.i(TAG, "onActivityResult2 scan ignoring: " + scanType);
            }
        }
    }

    private boolean doesLicenseRequireActivation()
    {
        // Returns false without any engine call when a tactical payload already supplied an
        // activation code.
        if (!FileSystemUtils.isEmpty(tacticalOfflineActivationCode))
        {
            // we already have the provisional activation code
            // no need to contact tactical licensing server
            Log.d(TAG, "doesLicenseRequireActivation already have: " + LogMasker.mask(tacticalOfflineActivationCode));
            return false;
        }

        // Check if license requires activation
        String scanKey = scannedKey; // Use scanned key if available
        String manufacturerId = ""; // Default manufacturer ID
        String activationCode = ""; // No activation code to test if we need one
        
        // The request string is only for logging, with the keys masked.
        String requestString =
            "[" +
            "entitlementKey = " + LogMasker.mask(entitlementKey) +
            ", licenseKey = " + LogMasker.mask(scanKey) +
            ", activationCode = " + activationCode +
            ", manufacturerId = " + manufacturerId + "]";

        Log.d(TAG, "##LICENSE## Checking license: " + requestString);
        Log.d(TAG, "##ENG>## engageGetLicenseDescriptor: " + requestString);

        EngineLicenseDescriptor testLicense = null;
        try {
            // Probes the service with the key and an empty activation code. A descriptor with
            // status ok means the key works without activation. Any exception, missing descriptor
            // or other status means activation is needed.
            String descriptorJson =
                Globals.getIceApplication().getService().resolveAddress(entitlementKey,
                                                       scanKey,
                                                       activationCode,
                                                       manufacturerId);
            
            testLicense = Utils.fromJson(descriptorJson, EngineLicenseDescriptor.class);
            
            // Set deviceId if not present
            if (FileSystemUtils.isEmpty(testLicense.getDeviceId())) {
                testLicense.setDeviceId(IceTakUtil.mapComponent.getDropDownReceiver().getDeviceId());
            }
        }
        catch (Exception e) {
            Log.e(TAG, "##LICENSE## " + Utils.getExceptionMessage(e));
            // A failed probe shows the invalid-key toast and still returns true, so the caller
            // goes on to attempt activation.
            IceTakUtil.toastResourceWithDuration(R.string.license_invalid_key, Toast.LENGTH_LONG);
            testLicense = null;
        }

        if (testLicense != null && testLicense.getStatus() == Engine.LicensingStatusCode.ok) {
            // New license is valid - activate it and return false (doesn't need activation)
            activeLd = testLicense;

            Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID, "");
            Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, entitlementKey);
            Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_KEY, scannedKey);
            Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, "");
            Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_SOURCE, "QR");
            Globals.getSharedPreferencesEditor().apply();

            Log.d(TAG, "##LICENSE## Updating license: " + requestString);
            Log.d(TAG, "##ENG>## engageUpdateLicense: " + requestString);
            if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## begin engageUpdateLicense");
            int ts;
            try {
                ts = Globals.getIceApplication().getService().submitReport(entitlementKey, scannedKey, "", "");
            } catch (RemoteException e) {
                DiagnosticLog.e(e);
                ts = -1;
            }
            if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## end engageUpdateLicense");
            if (ts != 0) {
                Log.w(TAG, "engageUpdateLicense error1: " + ts);
                // Only show error toast if the engine is not merely unavailable yet;
                // in that case the license will be applied when the engine starts
                if (ts != -2 && ts != -5) {
                    ((View) IceTakUtil.mapView).post(() -> IceTakUtil.showToast("Failed to set license for ICE audio engine"));
                } else {
                    Log.i(TAG, "##LICENSE## Engine not ready (error " + ts + "), license will be applied on engine start/restart");
                }
            }

            updateUi(null);
            Log.i(TAG, "##LICENSE## New license does not require activation");
            return false;
        }
        // License doesn't work without activation code - needs activation
        Log.i(TAG, "##LICENSE## New license requires activation");
        return true;
    }

    private boolean hasValidLicenseInPreferences()
    {
        // A license exists if we have both a license key and an entitlement key
        String license = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_KEY, "");
        String entitlement = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, "");
        
        // Needs both a key and an entitlement. After clearLicenseInEngineLocal this is false
        // because the key is written empty, even though the entitlement holds its default
        // constant.
        boolean result = !Utils.isEmptyString(license) && !Utils.isEmptyString(entitlement);
        if (result) {
            Log.d(TAG, "##LICENSE## hasValidLicenseInPreferences: true (licenseKey exists, entitlement=" + LogMasker.mask(entitlement) + ")");
        } else {
            Log.d(TAG, "##LICENSE## hasValidLicenseInPreferences: false");
        }
        return result;
    }

    private EngineLicenseDescriptor getLicenseDescriptor(String activationCode)
    {
        // Queries the service for scannedKey with the given code and an empty manufacturer, and
        // changes no state. It returns null when scannedKey is empty or when the call or parse
        // fails; a failure also shows the invalid-key toast.
        EngineLicenseDescriptor ald = null;
        if (!Utils.isEmptyString(scannedKey)) {
            String requestString =
                "[" + LogMasker.mask(entitlementKey) +
                    ", licenseKey = " + LogMasker.mask(scannedKey) +
                    ", activationCode = " + LogMasker.mask(activationCode) +
                    ", manufacturerId = ]";

            Log.d(TAG, "##LICENSE## getLicenseDescriptor Getting license: " + requestString);
            Log.d(TAG, "##ENG>## engageGetLicenseDescriptor: " + requestString);
            try {
                String l = Globals.getIceApplication().getService().resolveAddress(entitlementKey,
                        scannedKey,
                        activationCode,
                        "");
                ald = Utils.fromJson(l, EngineLicenseDescriptor.class);
            }
            catch (Exception e) {
                Log.e(TAG, "##LICENSE## " + Utils.getExceptionMessage(e));
                IceTakUtil.toastResourceWithDuration(R.string.license_invalid_key, Toast.LENGTH_LONG);
            }
        } else {
            Log.w(TAG, "##getLicenseDescriptor## invalid");
        }
        return ald;
    }

    public static EngineLicenseDescriptor getLicenseDescriptor()
    {
        // Static variant built only from stored preferences, for callers without a fragment. A
        // missing stored key skips the query. Failures return null and are only logged, with no
        // toast.
        String licenseKey = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_KEY, null);
        String entKey = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, null);
        String activationCode = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, null);
        EngineLicenseDescriptor ald = null;
        if (!Utils.isEmptyString(licenseKey)) {
            String requestString =
                "[" + LogMasker.mask(entKey) +
                    ", licenseKey = " + LogMasker.mask(licenseKey) +
                    ", activationCode = " + LogMasker.mask(activationCode) +
                    ", manufacturerId = ]";
            Log.d(TAG, "##ENG>## engageGetLicenseDescriptor2: " + requestString);
            try {
                String l = Globals.getIceApplication().getService().resolveAddress(entKey,
                        licenseKey,
                        activationCode,
                        "");
                ald = Utils.fromJson(l, EngineLicenseDescriptor.class);
            }
            catch (Exception e) {
                Log.e(TAG, "##LIC2## " + Utils.getExceptionMessage(e));
            }
        } else {
            Log.w(TAG, "##getLicenseDescriptor2## invalid");
        }
        return ald;
    }

    private void updateLicenseInEngine(@NonNull String data)
    {
        // Removes the stored tactical request, then chooses the manufacturer ID: the fixed
        // constant while a tactical activation code is held, else empty.
        clearTacticalLicenseConfig();
        updateLicenseInEngine(data, FileSystemUtils.isEmpty(tacticalOfflineActivationCode) ? "" : "{MANUFACTURER-ID-PLACEHOLDER}");
    }

    private void updateLicenseInEngine(@NonNull String data, String manufacturerId)
    {
        // A null or empty manufacturer ID is normalized to an empty string before it is logged,
        // stored or sent.
        if (FileSystemUtils.isEmpty(manufacturerId)) {
            Log.d(TAG, "##LICENSE## updateLicenseInEngine setting tactical manufacturer ID: " + "");
            manufacturerId = "";
        }

        // Validates the key and activation code with the service and commits only on status ok:
        // activeLd, preferences (manufacturer, entitlement, key, code, expiry) and the engine
        // update. An invalid result leaves preferences and activeLd unchanged.
        if (!Utils.isEmptyString(scannedKey)) {

            String activationCode    = data;
            EngineLicenseDescriptor ald = null;
            String requestString =
                "[" + LogMasker.mask(entitlementKey) +
                    ", licenseKey = " + LogMasker.mask(scannedKey) +
                    ", activationCode = " + LogMasker.mask(activationCode) +
                    ", manufacturerId = " + manufacturerId + "]";

            Log.d(TAG, "##LICENSE## Getting license: " + requestString);
            Log.d(TAG, "##ENG>## engageGetLicenseDescriptor: " + requestString);
            try {
                String l = Globals.getIceApplication().getService().resolveAddress(entitlementKey,
                        scannedKey,
                        activationCode,
                        manufacturerId);
                ald = Utils.fromJson(l, EngineLicenseDescriptor.class);
                // A descriptor without a device ID gets the current device ID, so later displays
                // and deactivation have one.
                if (FileSystemUtils.isEmpty(ald.getDeviceId())) {
                    ald.setDeviceId(IceTakUtil.mapComponent.getDropDownReceiver().getDeviceId());
                }
            }
            catch (Exception e) {
                Log.e(TAG, "##LICENSE## " + Utils.getExceptionMessage(e));
                IceTakUtil.toastResourceWithDuration(R.string.license_invalid_key, Toast.LENGTH_LONG);
                ald = null;
            }

            String message = null;
            if (ald == null || ald.getStatus() != Engine.LicensingStatusCode.ok)
            {
                message = IceTakUtil.getString(R.string.license_activation_failed);
                // For example, status name X gives the activation-failed text followed by a space
                // and X. With no descriptor the text ends in a bare space.
                message += " " + (ald != null ? ald.getStatus().name() : "");
                Log.e(TAG, "##LICENSE## new license is invalid: " + (ald!=null?ald.getStatus():"null license"));

                IceTakUtil.toastResourceWithDuration(R.string.license_invalid_key, Toast.LENGTH_LONG);

                updateUi(message);
            }
            else
            {
                activeLd = ald;

                Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_MANUFACTURER_ID, manufacturerId);
                Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, entitlementKey);
                Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_KEY, scannedKey);
                Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, activationCode);
                // Stores the descriptor's getExpires value. updateUi reads it back as Unix
                // seconds, multiplying by 1000 or converting through javaDateFromUnixSeconds.
                Globals.getSharedPreferencesEditor().putLong(PreferenceKeys.USER_LICENSING_EXPIRY_DATE, ald.getExpires());
                Globals.getSharedPreferencesEditor().apply();

                Log.d(TAG, "##LICENSE## Updating license: " + requestString);
                Log.d(TAG, "##ENG>## engageUpdateLicense: " + requestString);
                if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## begin engageUpdateLicense");
                int ts;
                try {
                    ts = Globals.getIceApplication().getService().submitReport(entitlementKey, scannedKey, activationCode, manufacturerId);
                } catch (RemoteException e) {
                    DiagnosticLog.e(e);
                    ts = -1;
                }
                if (IceTakUtil.debugEnabled) Log.d(TAG, "##ENG>## end engageUpdateLicense");
                if (ts != 0) {
                    Log.w(TAG, "engageUpdateLicense error2: " + ts);
                    // Only show error toast if the engine is not merely unavailable yet;
                    // in that case the license will be applied when the engine starts
                    if (ts != -2 && ts != -5) {
                        ((View) IceTakUtil.mapView).post(() -> IceTakUtil.showToast("Failed to set license for ICE audio engine"));
                    } else {
                        Log.i(TAG, "##LICENSE## Engine not ready (error " + ts + "), license will be applied on engine start/restart");
                    }
                }

                updateUi(null);

                // Only restart engine if we have featureSet (QR code with featureset)
                Log.d(TAG, "##LICENSE_FLOW_QR## Checking if engine restart needed, featureSet=" + 
                      (featureSet != null ? featureSet.toString() : "null"));
                // The engine is restarted only when the scan carried a feature set that has
                // features. Licensing-only and raw-key scans null featureSet, so they skip the
                // restart.
                if (featureSet != null && featureSet.hasFeatures())
                {
                    Log.d(TAG, "##LICENSE_FLOW_QR## FeatureSet has features - restarting engine with updateConfiguration()");
                    Log.d(TAG, "##LICENSE## Restarting engine: " + featureSet.toString());
                    ActiveConfiguration ac = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
                    if (ac != null) {
                        Log.d(TAG, "##LICENSE_FLOW_QR## Calling ac.updateConfiguration() - this recreates channels with config errors");
                        ac.updateConfiguration();
                        Log.d(TAG, "##LICENSE_FLOW_QR## Calling restartEngine()");
                        IceTakUtil.mapComponent.getEngineController().restartEngine();
                        Log.d(TAG, "##LICENSE_FLOW_QR## Engine restart initiated");
                    } else {
                        Log.w(TAG, "##LICENSE_FLOW_QR## No active mission loaded - cannot restart engine");
                        Log.w(TAG, "##LICENSE## No active mission loaded - cannot restart engine after license activation");
                        Log.w(TAG, "##LICENSE## License will be applied when a mission is loaded");
                    }
                } else {
                    Log.d(TAG, "##LICENSE_FLOW_QR## No featureSet or featureSet has no features - skipping updateConfiguration() and engine restart");
                }
            }
        } else {
            Log.d(TAG, "##LICENSE## updateLicenseInEngine scanned key is empty");
        }
    }
    private boolean parseLicensingOnly(String featuresetString)
    {
        /* 
         * This parser handles QR codes with ONLY a licensing block (no featureSet).
         */
        if (FileSystemUtils.isEmpty(featuresetString) || !featuresetString.toLowerCase(LocaleUtil.getCurrent()).contains(Constants.LICENSING)) {
            Log.d(TAG, "##LICENSE## parseLicensingOnly: no licensing block found");
            return false;
        }

        try {
            Log.d(TAG, "##LICENSE## parseLicensingOnly: attempting to parse licensing-only JSON");
            
            EngineLicensingData ld = Utils.fromJson(featuresetString, EngineLicensingData.class);
            // Success clears both the in-memory and the stored feature set, so the following
            // engine update does not restart the engine.
            if (ld != null && ld.hasKey()) {
                scannedKey = ld.getLicensing().getKey();
                Log.d(TAG, "##LICENSE## parseLicensingOnly: successfully extracted license key");
                
                // Set featureSet to null (no engine restart)
                featureSet = null;

                // Clear any previously saved featureset (licensing-only means no restart)
                Globals.getSharedPreferencesEditor().remove(PreferenceKeys.USER_FEATURESET).apply();

                return true;
            } else {
                Log.w(TAG, "##LICENSE## parseLicensingOnly: failed to parse or no key found");
            }
        } catch (Exception e) {
            // Not a licensing-only format - this is expected when parsing other formats
            Log.w(TAG, "##LICENSE## parseLicensingOnly: exception during parsing - " + Utils.getExceptionMessage(e));
        }

        return false;
    }

    private boolean parseFeaturesetRallytac(String featuresetString)
    {
        /* 
         * This parser handles the QR code format which contains both
         * a licensing block and a featureSet object.
         * Validation requirements: licensing.key must exist and featureSet must exist
         */
        try {
            Log.d(TAG, "parseFeaturesetRallytac parsing");
            
            EngineLicensingData ld = Utils.fromJson(featuresetString, EngineLicensingData.class);
            // Succeeds only when both the licensing key and the featureSet are present. It then
            // sets scannedKey and featureSet and stores the feature set JSON. A missing part or
            // any exception returns false and leaves state untouched.
            if (ld != null && ld.hasKey() && ld.hasFeatureSet()) {
                scannedKey = ld.getLicensing().getKey();
                featureSet = ld.getFeatureset();

                String fsJson = Utils.toJson(featureSet);
                Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_FEATURESET, fsJson).apply();

                return true;
            } else {
                Log.w(TAG, "parseFeaturesetRallytac failed to parse");
            }
        }
        catch (Exception e) {
            Log.e(TAG, Utils.getExceptionMessage(e));
            e.printStackTrace();
        }

        return false;
    }

    private boolean parseFeaturesetTactical(String featuresetString)
    {
        /* 
         * This parser handles QR codes with licenseKey field and featureSet,
         * along with the entitlement key and activation code.
         */
        try {
            Log.d(TAG, "##LICENSE_FLOW_QR## parseFeaturesetTactical parsing QR code");

            TacticalEngineLicensing tel = Utils.fromJson(featuresetString, TacticalEngineLicensing.class);
            // Besides the key and the feature set, success replaces entitlementKey and sets
            // tacticalOfflineActivationCode. That makes doesLicenseRequireActivation skip its
            // probe and updateLicenseInEngine(String) use the fixed manufacturer ID.
            if (tel != null && tel.hasLicenceKey() && tel.hasFeatureSet()) {
                scannedKey = tel.getLicenseKey();
                featureSet = tel.getFeatureSet().getEngineFeatureSet();
                Log.d(TAG, "##LICENSE_FLOW_QR## Extracted featureSet from QR: " + featureSet.toString());

                String fsJson = Utils.toJson(featureSet);
                Log.d(TAG, "##LICENSE_FLOW_QR## Saving featureSet to preferences: " + fsJson);
                Globals.getSharedPreferencesEditor().putString(PreferenceKeys.USER_FEATURESET, fsJson).apply();
                
                /* tactical licenses carry the entitlement key and activation code
                 * to provide to the engine */
                entitlementKey = tel.getEntitlementKey();
                tacticalOfflineActivationCode = tel.getActivationCode();
                return true;
            } else {
                Log.w(TAG, "##LICENSE_FLOW_QR## parseFeaturesetTactical failed to parse or no featureSet in QR");
            }
        } catch (Exception e) {
            Log.e(TAG, Utils.getExceptionMessage(e));
            e.printStackTrace();
        }

        return false;
    }

    private boolean parseFeatureset(String featuresetString)
    {
        /* 
         * This master parser checks if the input contains a featureSet field and delegates
         * to the appropriate parser based on what other fields are present:
         * - If a licensing block is present -> parseFeaturesetRallytac
         *   Requires: licensing.key AND featureSet
         * - If a licenseKey field is present -> parseFeaturesetTactical
         *   Requires: licenseKey AND featureSet
         * If any parser succeeds, engine restart is expected.
         */
        if (!FileSystemUtils.isEmpty(featuresetString) &&
            featuresetString.toLowerCase(LocaleUtil.getCurrent()).contains(Constants.FEATURE_SET))
        {
            if (featuresetString.contains(Constants.LICENSING)) {
                return parseFeaturesetRallytac(featuresetString);
            }
            else if (featuresetString.contains(Constants.LICENSEKEY)) {
                return parseFeaturesetTactical(featuresetString);
            }
            else {
                Log.d(TAG, "parseFeatureset format invalid");
            }
        }
        else {
            Log.d(TAG, "parseFeatureset not found");
        }

        return false;
    }

    private boolean parseTacticalLicenseUrl(String buffer)
    {
        // Accepts only http or https text that contains the tactical activation path and a
        // licenseFeatureBlockId parameter. It also needs a device ID and a non-empty scheme,
        // authority, path and block ID. Returning false tells onActivityResult2 to try the JSON
        // parsers instead.
        if (FileSystemUtils.isEmpty(buffer))
        {
            Log.d(TAG, "##LICENSE## parseTacticalLicenseUrl URL empty");
            return false;
        }

        if (!buffer.startsWith("http://") && !buffer.startsWith("https://"))
        {
            Log.d(TAG, "##LICENSE## parseTacticalLicenseUrl URL not found");
            return false;
        }

        if (!buffer.contains("/rest/tactical/activation") || !buffer.contains("licenseFeatureBlockId="))
        {
            Log.d(TAG, "##LICENSE## parseTacticalLicenseUrl URL not found (2)");
            return false;
        }

        try {
            Log.d(TAG, "##LICENSE## parseTacticalLicenseUrl parsing: " + buffer);
            final String deviceIdStr = IceTakUtil.mapComponent.getDropDownReceiver().getDeviceId();

            if (FileSystemUtils.isEmpty(deviceIdStr))
            {
                Log.d(TAG, "##LICENSE## parseTacticalLicenseUrl deviceId empty");
                return false;
            }

            Uri uri = Uri.parse(buffer);
            String featureBlockId = uri.getQueryParameter("licenseFeatureBlockId");

            if (FileSystemUtils.isEmpty(uri.getScheme()) || FileSystemUtils.isEmpty(uri.getAuthority()) || FileSystemUtils.isEmpty(uri.getPath()) || FileSystemUtils.isEmpty(featureBlockId))
            {
                Log.d(TAG, "##LICENSE## parseTacticalLicenseUrl URL failed to parse");
                return false;
            }

            // A second tactical scan while one is running returns false, so onActivityResult2
            // moves on to the other parsers with this URL.
            if(isActivationInProgress) {
                 Log.w(TAG, "##LICENSE## Activation already in progress - ignoring duplicate request");
                 return false;
            }

            TacticalLicenseActivationRequest request = new TacticalLicenseActivationRequest(uri.getScheme(),
                                                                                            uri.getAuthority(),
                                                                                            featureBlockId,
                                                                                            deviceIdStr,
                                                                                            false);

            Log.d(TAG, "##LICENSE## Activating Tactical license for device id " + deviceIdStr);

            // The flag is set before the task starts. onTacticalLicenseActivationTaskComplete
            // clears it when an activation result arrives.
            isActivationInProgress = true;
            ConnectivityListener task = new ConnectivityListener(request, this);
            _progressDialog = Utils.showProgressMessage(((View) IceTakUtil.mapView).getContext(),
                                                            IceTakUtil.getString(R.string.activating_tactical_license),
                                                            _progressDialog);
            task.execute();
            return true;
        }
        catch (Exception e)
        {
            Log.w(TAG, "##LICENSE## parseTacticalLicenseUrl failed to parse URL");
        }

        return false;
    }

    /**
     * Builds a tactical activation request from a scanned URL without starting the activation.
     */
    private TacticalLicenseActivationRequest parseTacticalLicenseUrlToRequest(String buffer)
    {
        // Same checks as parseTacticalLicenseUrl, except that the in-progress flag is not
        // consulted and no task is started. Every failed check, and any exception, returns null.
        if (FileSystemUtils.isEmpty(buffer))
        {
            return null;
        }

        if (!buffer.startsWith("http://") && !buffer.startsWith("https://"))
        {
            return null;
        }

        if (!buffer.contains("/rest/tactical/activation") || !buffer.contains("licenseFeatureBlockId="))
        {
            return null;
        }

        try {
            final String deviceIdStr = IceTakUtil.mapComponent.getDropDownReceiver().getDeviceId();

            if (FileSystemUtils.isEmpty(deviceIdStr))
            {
                return null;
            }

            Uri uri = Uri.parse(buffer);
            String featureBlockId = uri.getQueryParameter("licenseFeatureBlockId");

            if (FileSystemUtils.isEmpty(uri.getScheme()) || FileSystemUtils.isEmpty(uri.getAuthority()) || FileSystemUtils.isEmpty(uri.getPath()) || FileSystemUtils.isEmpty(featureBlockId))
            {
                return null;
            }

            return new TacticalLicenseActivationRequest(uri.getScheme(),
                                                        uri.getAuthority(),
                                                        featureBlockId,
                                                        deviceIdStr,
                                                        false);
        }
        catch (Exception e)
        {
            Log.w(TAG, "##LICENSE## parseTacticalLicenseUrlToRequest failed to parse URL");
            return null;
        }
    }

    /**
     * Handles the broadcast received back from the scan of a license QR code.
     */
    private final BroadcastReceiver licenseBarcodeReceiver = new BroadcastReceiver() {
        // A non-empty BarcodeValue extra goes to onActivityResult2, which unregisters this
        // receiver. A failure clears the pending offline flag and unregisters here, so a cancelled
        // scan does not leave offline mode armed. A success with an empty value is only logged and
        // stays registered.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            final String action = intent.getAction();
            Log.d(TAG, "licenseBarcodeReceiver called with action: " + action);
            if (action == null) {
                return;
            }
            if (action.equals("com.galdetix.android.icet.barcode.BarcodeCaptureActivity.BARCODE_LICENSE_SUCCESS")) {
                String barcodeValue = intent.getStringExtra("BarcodeValue");
                if (!Utils.isEmptyString(barcodeValue)) {
                    Log.d(TAG, "barcode value received");
                    onActivityResult2(barcodeValue);
                } else {
                    Log.e(TAG, "Received null or empty barcode value from scan");
                }
            } else if (action.equals("com.galdetix.android.icet.barcode.BarcodeCaptureActivity.BARCODE_LICENSE_FAILURE")) {
                Log.d(TAG, "licenseBarcodeReceiver Failure");
                pendingOfflineActivationAfterScan = false;
                // Unregister on failure as well
                if (isBroadcastReceiverRegistered) {
                    try {
                        AtakBroadcast.getInstance().unregisterReceiver(licenseBarcodeReceiver);
                        isBroadcastReceiverRegistered = false;
                        Log.d(TAG, "Unregistered license barcode receiver after scan failure");
                    } catch (Exception e) {
                        Log.e(TAG, "Error unregistering broadcast receiver: " + e.getMessage(), e);
                    }
                }
            }
        }
    };

    /**
     * Initiate a scan of license of one type or another, a tactical license key or a runtime activation code.
     * @param bt the type of license scan being requested.
     */
    private void scanData(LicenseScanType bt)
    {
        // Launch the scanner activity
        IceTakQRUtils.initiateLicenseQrCodeScan();

        // Registers for both outcome actions after launching the scanner and records the
        // registration. tacticalOfflineActivationCode is cleared, so a code from an earlier
        // tactical payload cannot cut short the activation decision for this scan.
        AtakBroadcast.DocumentedIntentFilter filter = new AtakBroadcast.DocumentedIntentFilter();
        filter.addAction("com.galdetix.android.icet.barcode.BarcodeCaptureActivity.BARCODE_LICENSE_SUCCESS");
        filter.addAction("com.galdetix.android.icet.barcode.BarcodeCaptureActivity.BARCODE_LICENSE_FAILURE");
        AtakBroadcast.getInstance().registerReceiver(licenseBarcodeReceiver, filter);
        isBroadcastReceiverRegistered = true;
        // Clear the tactical offline activation code before a new scan
        tacticalOfflineActivationCode = null;
        scanType            = bt;
    }

    public void getActiveLicenseDecriptor()
    {
        // Get currently active license descriptor from engine
        Log.d(TAG, "##LICENSE## Getting active license descriptor from engine");
        
        // Check if service is connected before querying engine
        if (!IceTakUtil.mapComponent.getEngineController().isServiceConnected()) {
            Log.w(TAG, "##LICENSE## Service not connected yet, skipping engine query (will retry)");
            activeLd = new EngineLicenseDescriptor();
            return;
        }
        
        if (Globals.getIceApplication().getService() == null) {
            Log.w(TAG, "##LICENSE## Service instance is null, skipping engine query (will retry)");
            activeLd = new EngineLicenseDescriptor();
            return;
        }
        
        Log.d(TAG, "##ENG>## engageGetActiveLicenseDescriptor");
        try {
            String json = Globals.getIceApplication().getService().getServerVersion();
            activeLd = Utils.fromJson(json, EngineLicenseDescriptor.class);
            
            // Set deviceId if not present
            if (FileSystemUtils.isEmpty(activeLd.getDeviceId())) {
                activeLd.setDeviceId(IceTakUtil.mapComponent.getDropDownReceiver().getDeviceId());
            }
            
            Log.d(TAG, "##LICENSE## Engine license descriptor retrieved: valid=" + (activeLd != null && activeLd.isValid()));
            
            // Update stored expiry date from the engine (but not for enterprise licenses)
            String licenseSource = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_SOURCE, null);
            // Copies the engine's expiry into preferences only for a valid descriptor, a stored
            // key and entitlement, and a non-enterprise source. An enterprise expiry stays as
            // stored, and updateUi prefers it when it is later than the engine's.
            if (activeLd != null && activeLd.isValid() && hasValidLicenseInPreferences() && !"ENTERPRISE".equals(licenseSource)) {
                long storedExpiryDate = Globals.getSharedPreferences().getLong(PreferenceKeys.USER_LICENSING_EXPIRY_DATE, -1);
                long engineExpiryDate = activeLd.getExpires();
                if (storedExpiryDate != engineExpiryDate) {
                    Log.d(TAG, "##LICENSE## Updating stored expiry date from engine: " + engineExpiryDate + " (was: " + storedExpiryDate + ")");
                    Globals.getSharedPreferencesEditor()
                        .putLong(PreferenceKeys.USER_LICENSING_EXPIRY_DATE, engineExpiryDate)
                        .apply();
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "##LICENSE## Failed to get license descriptor from engine: " + Utils.getExceptionMessage(e));
            activeLd = new EngineLicenseDescriptor();
            activeLd.setDeviceId("LICENSE PARSE ERROR");
        }
    }

    /**
     * Activates a scanned license key online, or applies a scanned activation code.
     */
    private void activateLicense()
    {
        String deviceIdStr      = IceTakUtil.mapComponent.getDropDownReceiver().getDeviceId();
                                
        // stLicenseKey starts an online LicenseActivationTask with the default entitlement, the
        // scanned key, an empty code, the device ID and, when a configuration is loaded, its user
        // ID and display name. stActivationCode passes scannedKey as the activation code. Other
        // scan types do nothing.
        if(scanType == LicenseScanType.stLicenseKey) {
            Log.d(TAG, "##LICENSE## Activating license for device id " + deviceIdStr);
            String m = IceTakUtil.getString(R.string.activating_license);

            // Activation code is left blank by design.
            ActiveConfiguration ac = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();

            LicenseActivationTask ta = new LicenseActivationTask("{ENTITLEMENT-KEY-PLACEHOLDER}",
                                                                    scannedKey,
                                                                    "",
                                                                    deviceIdStr,
                                                                    ac == null ? "" : ac.getUserId(),
                                                                    ac == null ? "" : ac.getUserDisplayName(),
                                                                    this);
            _progressDialog = Utils.showProgressMessage(((View) IceTakUtil.mapView).getContext(), m, _progressDialog);
            ta.execute();
        }
        else if(scanType == LicenseScanType.stActivationCode) {
            Log.d(TAG, "##LICENSE## Applying activation code for device id " + deviceIdStr);
            updateLicenseInEngine(scannedKey);
        }
    }

    /**
     * Collects information about the device that might be useful to remote support.
     */
    @SuppressLint("HardwareIds")
    private String machineInfo()
    {
        // Both the display metrics and the content resolver come from casting the map view's
        // context to an Activity.
        DisplayMetrics d = new DisplayMetrics();
        ((Activity) IceTakUtil.mapView.getContext()).getWindowManager().getDefaultDisplay().getMetrics(d);

        // Produces two leading newlines, then a SYSTEM section with the secure Android ID and a
        // DEVICE section of "LABEL: value" lines taken from Build fields.
        return "\n\n" +
                "SYSTEM:" +
                "\n" +
                "ID: " + Settings.Secure.getString(((Activity) IceTakUtil.mapView.getContext()).getContentResolver(), Settings.Secure.ANDROID_ID) +
                "\n\n" +
                "DEVICE:" +
                "\n" +
                "MANUFACTURER: " + Build.MANUFACTURER +
                "\n" +
                "ID: " + Build.ID +
                "\n" +
                "BRAND: " + Build.BRAND +
                "\n" +
                "MODEL: " + Build.MODEL +
                "\n" +
                "BOARD: " + Build.BOARD +
                "\n" +
                "HARDWARE: " + Build.HARDWARE +
                "\n" +
                "SERIAL: " + Build.SERIAL +
                "\n" +
                "BOOTLOADER: " + Build.BOOTLOADER +
                "\n" +
                "USER: " + Build.USER +
                "\n" +
                "HOST: " + Build.HOST +
                "\n" +
                "BUILD TIME: " + Build.TIME +
                "\n" +
                "VERSION RELEASE: " + Build.VERSION.RELEASE +
                "\n" +
                "VERSION SDK: " + Build.VERSION.SDK_INT;
    }

    public void onClickSystemInfo(View ignored)
    {
        final String sysInfo = machineInfo();
        // LinkMovementMethod lets any link spans in the text respond to taps. The 32-pixel padding
        // keeps the text off the dialog edges.
        TextView tv = new TextView(IceTakUtil.mapView.getContext());
        tv.setText(new SpannableString(sysInfo));
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setPadding(32, 32, 32, 32);

        AlertDialog.Builder builder = new IceAlert(IceTakUtil.mapView.getContext());
        builder.setTitle("System Information")
            .setCancelable(true)
            .setNegativeButton(IceTakUtil.getString(R.string.button_close), null)
            .setView(tv)
            .create().show();
    }

    /**
     * Clicked the 'Scan' button in the About screen
     */
    public void onClickLicenseScan(View ignored)
    {
        // Without a camera a file-activation hint is shown instead of opening the scanner.
        if(!this.hasCamera()) {
            IceTakUtil.showToast(IceTakUtil.getString(R.string.no_camera_use_file_activation));
            return;
        }
        
        IceTakUtil.showToast(IceTakUtil.getString(R.string.scan_license_key));
        scanData(LicenseScanType.stLicenseKey);
    }

    public void onClickOfflineDeactivation()
    {
        // If license source is ENTERPRISE (server login), just clear locally
        String licSource = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_SOURCE, null);
        // An enterprise-sourced license with no stored tactical request is cleared locally only,
        // and no QR is produced.
        if ("ENTERPRISE".equals(licSource) && !hasTacticalLicenseConfig()) {
            Log.d(TAG, "##LICENSE## Enterprise server login license (offline) - clearing locally only (no server deactivation needed)");
            clearLicenseInEngine();
            licensingMessage.setText("");
            return;
        }
        
        // The deactivation URL comes from the first available source: the stored tactical request,
        // then a request rebuilt from the saved server and feature block ID, then the non-tactical
        // offline deactivation URL built from the stored key and the current entitlement.
        String msg = getTacticalLicenseConfig();
        TacticalLicenseActivationRequest tr;
        String request = null;

        if (!FileSystemUtils.isEmpty(msg))
        {
            tr = getTacticalLicenseRequest(msg);
            if (tr != null)
            {
                request = ConnectivityListener.getUrl(tr, ConnectivityListener.UrlType.DEACTIVATE);
                Log.d(TAG, "onClickOfflineDeactivation from tactical request prefs: " + request);
            }
        }
        
        // If tactical config not available, try to reconstruct from saved preferences
        Bitmap img = null;
        if (Utils.isEmptyString(request))
        {
            String savedServer = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ACTIVATION_SERVER, null);
            String savedFeatureBlockId = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ACTIVATION_FEATURE_BLOCK_ID, null);
            if (!Utils.isEmptyString(savedServer) && !Utils.isEmptyString(savedFeatureBlockId))
            {
                Uri serverUri = Uri.parse(savedServer);
                final String deviceIdStr = IceTakUtil.mapComponent.getDropDownReceiver().getDeviceId();
                tr = new TacticalLicenseActivationRequest(
                    serverUri.getScheme(),
                    serverUri.getAuthority(),
                    savedFeatureBlockId,
                    deviceIdStr,
                    true);
                request = ConnectivityListener.getUrl(tr, ConnectivityListener.UrlType.DEACTIVATE);
                Log.d(TAG, "onClickOfflineDeactivation from saved server prefs: " + request);
            }
        }
        
        if (Utils.isEmptyString(request)) {
            request = LicenseDeactivationTask.getOfflineDeactivationUrl(Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_KEY, ""), entitlementKey);
            Log.d(TAG, "onClickOfflineDeactivation RallyTac fallback: " + request);
        }

        if(!Utils.isEmptyString(request)) {
            WindowManager wm = (WindowManager) ((View) IceTakUtil.mapView).getContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                // The QR bitmap is as wide as the display, for example 1080 pixels on a
                // 1080-pixel-wide screen. A missing window manager or a failed encode leaves img
                // null and restores the buttons instead.
                img = IceTakQRUtils.stringToQrCodeBitmap(request, size.x);
            }
            if (img != null) {
                // The flag is set before clearLicenseInEngine, whose updateUi would otherwise hide
                // the deactivation QR that was just shown.
                isOfflineDeactivationInProgress = true;
                scanLicense.setVisibility(View.GONE);
                requestLicense.setVisibility(View.GONE);
                deactivateLicense.setVisibility(View.GONE);
                offlineDeactivationImage.setImageBitmap(img);
                offlineLicenseDeactivation.setVisibility(View.GONE);
                offlineDeactivationContainer.setVisibility(View.VISIBLE);
                clearLicenseInEngine();
            }
            else {
                scanLicense.setVisibility(View.VISIBLE);
                // "Request Trial License" is only offered for free trial builds
                if (Utils.isFreeTrial()) {
                    requestLicense.setVisibility(View.VISIBLE);
                } else {
                    requestLicense.setVisibility(View.GONE);
                }
                offlineLicenseDeactivation.setVisibility(View.VISIBLE);
                offlineDeactivationContainer.setVisibility(View.GONE);
            }
        }
        else
        {
            Log.w(TAG, "Invalid offline deactivation request");
        }
        licensingMessage.setText("");
    }

    public void onClickOfflineDeactivationDone(View ignored)
    {
        // Clearing the flag lets updateUi hide the deactivation QR. The scan-derived fields are
        // reset to the same defaults as clearLicenseInEngine.
        isOfflineDeactivationInProgress = false;
        
        failedTacticalLicenseActivationRequest = null;
        scannedKey = null;
        entitlementKey = "{ENTITLEMENT-KEY-PLACEHOLDER}";
        featureSet = null;
        tacticalOfflineActivationCode = null;
        
        offlineDeactivationContainer.setVisibility(View.GONE);
        updateUi(null);
    }

    public void onClickOfflineActivationNextStep()
    {
        offlineLicenseActivation.setVisibility(View.GONE);
        offlineActivationContainer.setVisibility(View.GONE);
        licensingMessage.setText("");
        // With a cached tactical request, the next scan is read as the server's offline activation
        // response; otherwise it is read as an activation code for scannedKey.
        final LicenseScanType type = this.failedTacticalLicenseActivationRequest == null ?
                                        LicenseScanType.stActivationCode : LicenseScanType.stOfflineActivationResponse;
        onClickScanActivationCode(type);
    }

    public void onClickOfflineActivationCancel(View ignored)
    {
        // Reset pending scan flag and clear cache when canceling
        pendingOfflineActivationAfterScan = false;
        failedTacticalLicenseActivationRequest = null;
        scannedKey = null;
        entitlementKey = "{ENTITLEMENT-KEY-PLACEHOLDER}";
        featureSet = null;
        tacticalOfflineActivationCode = null;
        
        scanLicense.setVisibility(View.VISIBLE);
        // "Request Trial License" is only offered for free trial builds
        if (Utils.isFreeTrial()) {
            requestLicense.setVisibility(View.VISIBLE);
        } else {
            requestLicense.setVisibility(View.GONE);
        }
        offlineLicenseActivation.setVisibility(View.GONE);
        offlineActivationContainer.setVisibility(View.GONE);
        updateUi(null);
    }

    public void onClickOfflineActivation()
    {
        // If we haven't scanned a QR code yet, trigger the scanner
        if (failedTacticalLicenseActivationRequest == null && Utils.isEmptyString(scannedKey))
        {
            if(!this.hasCamera()) {
                IceTakUtil.showToast(IceTakUtil.getString(R.string.no_camera_use_file_activation));
                return;
            }
            
            // Set flag so activity result handler knows this is for offline activation
            pendingOfflineActivationAfterScan = true;
            
            // Show toast and launch scanner
            IceTakUtil.showToast(IceTakUtil.getString(R.string.scan_license_key));
            scanData(LicenseScanType.stLicenseKey);
            return;
        }
        
        // A cached tactical request encodes its offline activation URL. Otherwise the non-tactical
        // offline URL is built from scannedKey, or from the stored key when nothing was scanned,
        // plus the current entitlement.
        final String request = failedTacticalLicenseActivationRequest == null ?
                LicenseActivationTask.getOfflineActivationUrl(Utils.isEmptyString(scannedKey) ? Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_KEY, "") : scannedKey, entitlementKey) :
                ConnectivityListener.getUrl(failedTacticalLicenseActivationRequest, ConnectivityListener.UrlType.OFFLINEACTIVATE);

        if (failedTacticalLicenseActivationRequest == null) {
            Log.d(TAG, "onClickOfflineActivation LicenseActivationTask.getOfflineActivationUrl: " + request);
        }
        else {
            Log.d(TAG, "onClickOfflineActivation TacticalLicenseActivationTask.getUrl: " + request);
        }

        if(!Utils.isEmptyString(request)) {
            Bitmap img = null;
            WindowManager wm = (WindowManager) ((View) IceTakUtil.mapView).getContext().getSystemService(Context.WINDOW_SERVICE);
            if (wm != null) {
                Display display = wm.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                img = IceTakQRUtils.stringToQrCodeBitmap(request, size.x);
            }
            if (img != null) {
                scanLicense.setVisibility(View.GONE);
                requestLicense.setVisibility(View.GONE);
                deactivateLicense.setVisibility(View.GONE);
                offlineActivationImage.setImageBitmap(img);
                offlineLicenseActivation.setVisibility(View.GONE);
                offlineActivationContainer.setVisibility(View.VISIBLE);
            }
            else {
                scanLicense.setVisibility(View.VISIBLE);
                // "Request Trial License" is only offered for free trial builds
                if (Utils.isFreeTrial()) {
                    requestLicense.setVisibility(View.VISIBLE);
                } else {
                    requestLicense.setVisibility(View.GONE);
                }
                offlineLicenseActivation.setVisibility(View.VISIBLE);
                offlineActivationContainer.setVisibility(View.GONE);
            }
        }
        else {
            // An empty URL shows the scan hint, since scanning a key is what supplies the data to
            // encode.
            Log.w(TAG, "Invalid offline activation request");
            IceTakUtil.showToast(IceTakUtil.getString(R.string.scan_license_key));
        }
        licensingMessage.setText("");
    }

    public void onClickScanActivationCode(LicenseScanType buttonType)
    {
        Log.d(TAG, "onClickScanActivationCode" + buttonType);
        IceTakUtil.showToast(IceTakUtil.getString(R.string.scan_activation_code));
        // Reuses scanData, so the activation code scan also registers the barcode receiver and
        // clears tacticalOfflineActivationCode.
        scanData(buttonType);
    }

    /**
     * Clicked the 'Deactivate' button on the About screen
     */
    public void onClickLicenseDeactivate(View ignored)
    {
        AlertDialog.Builder builder = new IceAlert(((View) IceTakUtil.mapView).getContext());
        builder.setMessage(IceTakUtil.getString(R.string.license_confirm_deactivation));
        builder.setCancelable(true);
        // Deactivation starts only from the positive button; the negative button only dismisses
        // the dialog.
        builder.setNegativeButton(IceTakUtil.getChoiceLabel(false), (dialog, id) -> dialog.dismiss());
        builder.setPositiveButton(IceTakUtil.getString(R.string.license_deactivate), (dialog, id) -> {
            deactivateLicense();
            dialog.dismiss();
        });

        builder.show();
    }

    private void deactivateLicense()
    {
        String deviceIdStr = IceTakUtil.mapComponent.getDropDownReceiver().getDeviceId();
                        
        Log.d(TAG, "##LICENSE## Deactivating license for device id " + deviceIdStr);
        
        // Prefer the activation code from the engine descriptor
        String activationCode = activeLd.getActivationCode();
        if (Utils.isEmptyString(activationCode)) {
            // Fallback to preferences if engine descriptor doesn't have it
            activationCode = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, "");
            Log.d(TAG, "##LICENSE## Engine not available, using activation code from preferences: " + 
                  (Utils.isEmptyString(activationCode) ? "not found" : "found"));
        }

        if (!Utils.isEmptyString(activationCode)) {
            String config = getTacticalLicenseConfig();
            // The tactical request comes from the stored config, else it is rebuilt from the saved
            // server and feature block ID with this device's ID. It is built as an activation
            // request and then switched to deactivate below.
            TacticalLicenseActivationRequest tr = FileSystemUtils.isEmpty(config) ? null : getTacticalLicenseRequest(config);

            // If tactical config is not available, try to reconstruct it from saved preferences
            if (tr == null)
            {
                String savedServer = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ACTIVATION_SERVER, null);
                String savedFeatureBlockId = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ACTIVATION_FEATURE_BLOCK_ID, null);
                if (!Utils.isEmptyString(savedServer) && !Utils.isEmptyString(savedFeatureBlockId))
                {
                    Uri serverUri = Uri.parse(savedServer);
                    Log.d(TAG, "##LICENSE## Reconstructing tactical request from saved server: " + savedServer);
                    tr = new TacticalLicenseActivationRequest(
                        serverUri.getScheme(),
                        serverUri.getAuthority(),
                        savedFeatureBlockId,
                        deviceIdStr,
                        false);
                }
            }

            if (tr != null)
            {
                tr.setDeactivate(true);

                Log.d(TAG, "##LICENSE## Deactivating tactical license for device id " + tr.getClientDeviceId());
                // Tactical license uses server-based activation flow (ConnectivityListener)
                ConnectivityListener task = new ConnectivityListener(tr, this);
                String deactivateMsg = IceTakUtil.getString(R.string.deactivating_license);
                _progressDialog = Utils.showProgressMessage(((View) IceTakUtil.mapView).getContext(), deactivateMsg, _progressDialog);
                task.execute();
            }
            else
            {
                // If no tactical config and ENTERPRISE source, this is a server login license - just clear locally
                String licSource = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_SOURCE, null);
                if ("ENTERPRISE".equals(licSource))
                {
                    Log.d(TAG, "##LICENSE## Enterprise server login license - clearing locally only (no server deactivation needed)");
                    clearLicenseInEngine();
                    return;
                }
                
                // Get license key and entitlement key from engine descriptor if available
                String licenseKey = activeLd.getKey();
                String entKey = activeLd.getEntitlement();
                if (Utils.isEmptyString(licenseKey)) {
                    // Fallback to preferences if engine descriptor doesn't have them
                    licenseKey = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_KEY, "");
                    Log.d(TAG, "##LICENSE## Using license key from preferences");
                }
                if (Utils.isEmptyString(entKey)) {
                    // Fallback to preferences if engine descriptor doesn't have it
                    entKey = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, "");
                    Log.d(TAG, "##LICENSE## Using entitlement from preferences");
                }
                LicenseDeactivationTask task = new LicenseDeactivationTask(licenseKey, deviceIdStr, entKey, this);
                _progressDialog = Utils.showProgressMessage(((View) IceTakUtil.mapView).getContext(),
                                                            IceTakUtil.getString(R.string.deactivating_license),
                                                            _progressDialog);
                task.execute();
            }
        } else {
            Log.d(TAG, "##LICENSE## No activation code found in engine or preferences, clearing license locally only");
            clearLicenseInEngine();
        }
    }

    public static boolean deactivateLicense(EngineLicenseDescriptor ald,
                                            LicenseDeactivationTask.ITaskCompletionNotification callback1,
                                            ConnectivityListener.ActivationCallback callback2)
    {
        // Static counterpart for callers that hold a descriptor. It returns true only when the
        // license was cleared synchronously (enterprise source without a tactical request, or no
        // activation code). It returns false when a task was started or ald is null. Results
        // arrive through callback2 for tactical requests and callback1 for the non-tactical task.
        if (ald != null)
        {
            String activationCode = ald.getActivationCode();
            String deviceId = ald.getDeviceId();
            
            // If engine descriptor doesn't have activation code, fallback to saved preferences
            if (Utils.isEmptyString(activationCode)) {
                activationCode = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ACTIVATION_CODE, "");
                Log.d(TAG, "##LICENSE## Engine not available, using activation code from preferences: " + 
                      (Utils.isEmptyString(activationCode) ? "not found" : "found"));
            }
            
            // If deviceId is empty, use the current device id
            if (Utils.isEmptyString(deviceId)) {
                // A descriptor without a device ID falls back to the current device's ID, which is
                // then used for a rebuilt tactical request and for the deactivation task.
                deviceId = IceTakUtil.mapComponent.getDropDownReceiver().getDeviceId();
            }
            
            Log.d(TAG, "##LICENSE## Deactivating license for device id (2) " + deviceId);
            
            if (!Utils.isEmptyString(activationCode))
            {
                String msg = getTacticalLicenseConfig();
                TacticalLicenseActivationRequest tr = FileSystemUtils.isEmpty(msg) ? null : getTacticalLicenseRequest(msg);
                
                // If tactical config is not available, try to reconstruct it from saved preferences
                if (tr == null)
                {
                    String savedServer = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ACTIVATION_SERVER, null);
                    String savedFeatureBlockId = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ACTIVATION_FEATURE_BLOCK_ID, null);
                    if (!Utils.isEmptyString(savedServer) && !Utils.isEmptyString(savedFeatureBlockId))
                    {
                        Uri serverUri = Uri.parse(savedServer);
                        Log.d(TAG, "##LICENSE## Reconstructing tactical request from saved server (2): " + savedServer);
                        tr = new TacticalLicenseActivationRequest(
                            serverUri.getScheme(),
                            serverUri.getAuthority(),
                            savedFeatureBlockId,
                            deviceId,
                            false);
                    }
                }
                
                if (tr != null)
                {
                    Log.d(TAG, "##LICENSE## Deactivating tactical license for device id " + tr.getClientDeviceId());
                    tr.setDeactivate(true);
                    // Tactical license uses server-based activation flow (ConnectivityListener)
                    (new ConnectivityListener(tr, callback2)).execute();
                    
                    // For tactical licenses, return false to indicate async handling via callback
                    return false;
                }
                else
                {
                    // If no tactical config and ENTERPRISE source, this is a server login license - just clear locally
                    String licSource = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_SOURCE, null);
                    if ("ENTERPRISE".equals(licSource))
                    {
                        Log.d(TAG, "##LICENSE## Enterprise server login license - clearing locally only (no server deactivation needed) (2)");
                        clearLicenseInEngineLocal();
                        // For enterprise licenses, return true to indicate synchronous cleanup is complete
                        return true;
                    }
                    
                    // Get license key and entitlement key from engine descriptor if available
                    String licenseKey = ald.getKey();
                    String entKey = ald.getEntitlement();
                    if (Utils.isEmptyString(licenseKey)) {
                        // Fallback to preferences if engine descriptor doesn't have them
                        licenseKey = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_KEY, "");
                        Log.d(TAG, "##LICENSE## Using license key from preferences");
                    }
                    if (Utils.isEmptyString(entKey)) {
                        // Fallback to preferences if engine descriptor doesn't have it
                        entKey = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_ENTITLEMENT_KEY, "");
                        Log.d(TAG, "##LICENSE## Using entitlement from preferences");
                    }
                    LicenseDeactivationTask task = new LicenseDeactivationTask(licenseKey, deviceId, entKey, callback1);
                    task.execute();
                    
                    // Return false to indicate async handling via callback
                    return false;
                }
            }
            else
            {
                Log.d(TAG, "##LICENSE## No activation code found in ald or preferences, clearing license locally only");
                clearLicenseInEngineLocal();
                // No activation code means we've already cleared locally, so return true
                return true;
            }
        }
        else
        {
            Log.d(TAG, "##LICENSE## deactivateLicense invalid");
            return false;
        }
    }

    /**
     * Clicked the 'Request Trial License' button on the About screen
     */
    public void onClickLicenseRequest(View ignored)
    {
        LayoutInflater li = (LayoutInflater) IceTakUtil.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, because the view only becomes the dialog's content.
        View promptsView = li.inflate(R.layout.license_request, null);

        AlertDialog.Builder builder = new IceAlert(((View) IceTakUtil.mapView).getContext());
        builder.setView(promptsView);
        builder.setCancelable(true);

        AlertDialog dialog = builder.create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.black);
        }

        // Listeners are attached in the show listener, after the dialog exists, so the send and
        // cancel handlers can dismiss it.
        dialog.setOnShowListener(dialogInterface -> {
            final TextView nameHeader = promptsView.findViewById(R.id.license_request_name_header);
            final EditText nameEntry = promptsView.findViewById(R.id.license_request_name);
            final TextView emailHeader = promptsView.findViewById(R.id.license_request_email_header);
            final EditText emailEntry = promptsView.findViewById(R.id.license_request_email);
            final Button sendBtn = promptsView.findViewById(R.id.license_request_send);

            sendBtn.setOnClickListener(sendView -> {
                final String emailVal = emailEntry.getText().toString().trim();
                final String nameVal = nameEntry.getText().toString().trim();

                boolean fail = false;

                // Both fields are checked on every press. Invalid ones turn their header red and
                // valid ones back to white, so the colors always match the latest attempt.
                if (!Utils.isValidEmail(emailVal)) {
                    emailHeader.setTextColor(Color.RED);
                    fail = true;
                } else {
                    emailHeader.setTextColor(Color.WHITE);
                }

                if (Utils.isEmptyString(nameVal)) {
                    nameHeader.setTextColor(Color.RED);
                    fail = true;
                } else {
                    nameHeader.setTextColor(Color.WHITE);
                }

                if (fail) {
                    return;
                }

                // Opens a mailto URI whose subject and body go through Uri.encode, so spaces
                // become %20. The dialog closes only after the intent is sent.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                final String subj = "Free Trial 90 Day License request for " + nameVal;
                final String body = "Please provide a 90 day trial license for the ExampleTalk mobile client. Email " + emailVal;
                intent.setData(Uri.parse("mailto:trial@licensing.example?subject=" + Uri.encode(subj) + "&body=" + Uri.encode(body)));
                startActivity(intent);
                dialog.dismiss();
            });

            final Button cancelBtn = promptsView.findViewById(R.id.license_request_cancel);
            cancelBtn.setOnClickListener(cancelView -> dialog.dismiss());
        });

        dialog.show();
    }

    public void updateUi(String msg)
    {
        Log.d(TAG, "##LICENSE## updateUi called - resetting UI state");
        
        // Always hide the offline activation container; it is only shown
        // while an activation QR code is being displayed
        if (offlineActivationContainer != null) {
            // Offline activation controls are hidden on every call; the branches below show the
            // offline activation button again when needed.
            offlineActivationContainer.setVisibility(View.GONE);
        }
        if (offlineLicenseActivation != null) {
            offlineLicenseActivation.setVisibility(View.GONE);
        }
        
        // Hide offline deactivation container ONLY if not in the middle of offline deactivation,
        // so the deactivation QR code stays visible
        if (!isOfflineDeactivationInProgress) {
            if (offlineDeactivationContainer != null) {
                offlineDeactivationContainer.setVisibility(View.GONE);
            }
            if (offlineLicenseDeactivation != null) {
                offlineLicenseDeactivation.setVisibility(View.GONE);
            }
        }
        
        // "Request Trial License" is only offered for free trial builds
        if (requestLicense != null) {
            if (Utils.isFreeTrial()) {
                requestLicense.setVisibility(View.VISIBLE);
            } else {
                requestLicense.setVisibility(View.GONE);
            }
        }
        
        // The key field always shows the stored key; the expired branch blanks it again.
        final String license = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_KEY, "");
        licenseKeyEntry.setText(license);

        String lSource = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_SOURCE, null);
        LoginType chatMode = IceTakUtil.mapComponent.getChatManager().getLoginType();

        // Maps the stored source codes ENTERPRISE, QR and FILE to display labels. Any other
        // non-null code is shown exactly as stored.
        if(lSource != null) {
            if ("ENTERPRISE".equals(lSource)) {
                lSource = "Enterprise Server";
            } else if ("QR".equals(lSource)) {
                lSource = "QR Code";
            } else if ("FILE".equals(lSource)) {
                lSource = "License File";
            }
            licenseSource.setText(lSource);
        } else if(chatMode != null && chatMode != LoginType.ENTERPRISE || Utils.isEmptyString(license)) {
            // If no license or not enterprise mode, show N/A
            licenseSource.setText("N/A");
        } else {
            // Enterprise mode (or unknown mode) with license but no USER_LICENSING_SOURCE set - default to Enterprise Server
            licenseSource.setText(R.string.enterprise_server);
        }

        StringBuilder sb = new StringBuilder();
        // A null login type counts as tactical here, because only ENTERPRISE makes this false.
        boolean isTactical = IceTakUtil.mapComponent.getChatManager().getLoginType() != LoginType.ENTERPRISE;
        
        if (isTactical) {
            hasValidLicenseInPreferences();
        }
        
        if(activeLd != null){
            Log.d(TAG, "##LICENSE## active license info, valid: " + activeLd.isValid() + ", expires: " + activeLd.getExpires());
        }
        
        // A valid descriptor picks one of three states: never expires, expires in the future, or
        // expired. The deactivate and offline deactivate buttons appear only in tactical mode.
        if(activeLd != null && activeLd.isValid()) {
            // Active license descriptor exists and is valid
            int messageColor;
            if(activeLd.isValid()) {
                if(activeLd.neverExpires()) {
                    Log.i(TAG, "##LICENSE## License is valid and never expires");
                    sb.append(IceTakUtil.getString(R.string.license_never_expires));
                    messageColor = IceTakUtil.context.getResources().getColor(R.color.colorLicenseOk);
                    scanLicense.setVisibility(View.GONE);
                    // Deactivation is only offered in tactical mode
                    deactivateLicense.setVisibility(isTactical ? View.VISIBLE : View.GONE);
                    offlineLicenseDeactivation.setVisibility(isTactical ? View.VISIBLE : View.GONE);
                }
                else {
                    Date now        = new Date();
                    // Formats as the English month name, the unpadded day and the four-digit year.
                    SimpleDateFormat sdf   = new SimpleDateFormat("MMMM d yyyy", Locale.ENGLISH);
                    
                    // For enterprise-sourced licenses, use the stored expiry date when it is
                    // later than the engine's date; otherwise use the engine's date.
                    String licenseSource = Globals.getSharedPreferences().getString(PreferenceKeys.USER_LICENSING_SOURCE, null);
                    // The stored expiry is treated as Unix seconds and multiplied by 1000 for
                    // Date. For an enterprise source it wins when later, for example stored 2000
                    // against engine 1000 uses the stored value.
                    long storedExpiryDate = Globals.getSharedPreferences().getLong(PreferenceKeys.USER_LICENSING_EXPIRY_DATE, 0);
                    Date displayExpiryDate;
                    if ("ENTERPRISE".equals(licenseSource) && storedExpiryDate > activeLd.getExpires()) {
                        displayExpiryDate = new Date(storedExpiryDate * 1000L);
                    } else {
                        displayExpiryDate = activeLd.getExpiresDate();
                    }
                    String exp = sdf.format(displayExpiryDate);
                    
                    // An expiry that is not after now counts as expired. That branch blanks the
                    // key field and offers scanning and offline activation.
                    if (displayExpiryDate.after(now)) {
                        Log.i(TAG, "##LICENSE## License is valid and expires on " + exp);
                        sb.append(IceTakUtil.getString(R.string.license_expires_on));
                        sb.append(exp);
                        sb.append(".");
                        messageColor = IceTakUtil.context.getResources().getColor(R.color.colorLicenseOk);
                        scanLicense.setVisibility(View.GONE);
                        // Deactivation is only offered in tactical mode
                        deactivateLicense.setVisibility(isTactical ? View.VISIBLE : View.GONE);
                        offlineLicenseDeactivation.setVisibility(isTactical ? View.VISIBLE : View.GONE);
                    }
                    else {
                        licenseKeyEntry.setText("");
                        Log.w(TAG, "##LICENSE## License is valid but has expired");
                        sb.append(IceTakUtil.getString(R.string.license_expired));
                        sb.append(exp);
                        sb.append(".");
                        sb.append(" ");
                        sb.append(IceTakUtil.getString(R.string.license_warning));
                        messageColor = IceTakUtil.context.getResources().getColor(R.color.colorLicenseExpired);
                        scanLicense.setVisibility(View.VISIBLE);
                        offlineLicenseActivation.setVisibility(View.VISIBLE);
                        deactivateLicense.setVisibility(View.GONE);
                    }
                }
            }
            else {
                Log.w(TAG, "##LICENSE## License is invalid");
                if(!Utils.isEmptyString(msg)) {
                    sb.append(msg + "\n");
                }
                sb.append(IceTakUtil.getString(R.string.license_none));
                sb.append(" ");
                sb.append(IceTakUtil.getString(R.string.license_warning));
                messageColor = IceTakUtil.context.getResources().getColor(R.color.colorLicenseNone);
                scanLicense.setVisibility(View.VISIBLE);
                deactivateLicense.setVisibility(View.GONE);
                offlineLicenseActivation.setVisibility(View.VISIBLE);
            }

            // The demo suffix is appended after whichever status text was chosen.
            if (activeLd.isDemoLicense()) {
                sb.append(" (Demo license)");
            }

            Log.i(TAG, "##LICENSE## licensingMessage = " + sb.toString());

            licensingMessage.setText(sb.toString());
            licensingMessage.setTextColor(messageColor);
        }
        else {
            // Engine license descriptor not available
            // In tactical mode, check stored expiry date from preferences
            long storedExpiryDate = Globals.getSharedPreferences().getLong(PreferenceKeys.USER_LICENSING_EXPIRY_DATE, 0);
            Log.d(TAG, "##LICENSE## storedExpiry from preferences: " + storedExpiryDate);
            if (isTactical && hasValidLicenseInPreferences()) {
                // Convert stored Unix timestamp to Date
                Date expiresDate = Utils.javaDateFromUnixSeconds(storedExpiryDate);
                Date now = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("MMMM d yyyy", Locale.ENGLISH);
                String expiryDateStr = sdf.format(expiresDate);
                
                int messageColor;
                if (expiresDate.after(now)) {
                    Log.i(TAG, "##LICENSE## Stored license expires on " + expiryDateStr + " (engine not available)");
                    sb.append(IceTakUtil.getString(R.string.license_expires_on));
                    sb.append(expiryDateStr);
                    sb.append(".");
                    messageColor = IceTakUtil.context.getResources().getColor(R.color.colorLicenseOk);
                    scanLicense.setVisibility(View.GONE);
                    deactivateLicense.setVisibility(isTactical ? View.VISIBLE : View.GONE);
                    offlineLicenseDeactivation.setVisibility(isTactical ? View.VISIBLE : View.GONE);
                } else {
                    Log.w(TAG, "##LICENSE## Stored license expired on " + expiryDateStr + " (engine not available)");
                    sb.append(IceTakUtil.getString(R.string.license_expired));
                    sb.append(expiryDateStr);
                    sb.append(".");
                    sb.append(" ");
                    sb.append(IceTakUtil.getString(R.string.license_warning));
                    messageColor = IceTakUtil.context.getResources().getColor(R.color.colorLicenseExpired);
                    scanLicense.setVisibility(View.VISIBLE);
                    deactivateLicense.setVisibility(View.GONE);
                    offlineLicenseActivation.setVisibility(View.VISIBLE);
                }
                
                licensingMessage.setText(sb.toString());
                licensingMessage.setTextColor(messageColor);
                return;
            }
            
            // No license descriptor and (Enterprise or no stored license)
            String licenseType = isTactical ? "TACTICAL" : "ENTERPRISE";
            Log.w(TAG, "##LICENSE## [" + licenseType + "] No license descriptor available from engine" + (isTactical ? " or preferences" : ""));
            
            sb.append(IceTakUtil.getString(R.string.license_none));
            sb.append(" ");
            sb.append(IceTakUtil.getString(R.string.license_warning));
            int messageColor = IceTakUtil.context.getResources().getColor(R.color.colorLicenseNone);
            scanLicense.setVisibility(View.VISIBLE);
            deactivateLicense.setVisibility(View.GONE);
            offlineLicenseActivation.setVisibility(View.VISIBLE);

            licensingMessage.setText(sb.toString());
            licensingMessage.setTextColor(messageColor);
        }
    }

    /**
     * Handle export logs button click
     */
    public void onClickExportLogs()
    {
        Log.d(TAG, "Export logs button clicked");

        // The count is refreshed once, one second later on the main looper. Files written after
        // that are not counted until the next refresh.
        LogFileManager.exportLogs(IceTakUtil.mapView.getContext());

        // Update log buttons visibility after a short delay
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            updateLogButtonsVisibility();
        }, 1000);
    }

    /**
     * Handle clear logs button click - asks for confirmation before deleting
     */
    public void onClickClearLogs()
    {
        Log.d(TAG, "Clear logs button clicked");

        // Show confirmation dialog before clearing
        AlertDialog.Builder builder = new AlertDialog.Builder(IceTakUtil.mapView.getContext());
        // Deletion runs on a new thread after confirmation. The count toast and the button refresh
        // are posted back to the main looper, because views must only be touched there.
        builder.setTitle("Clear All Logs")
               .setMessage("Are you sure you want to delete all exported log files? This cannot be undone.")
               .setPositiveButton("Delete", (dialog, id) -> {
                   // Clear logs on background thread
                   new Thread(() -> {
                       int deletedCount = LogFileManager.deleteAllLogs();

                       // Update UI on main thread
                       new Handler(Looper.getMainLooper()).post(() -> {
                           IceTakUtil.showToast(deletedCount + " log file(s) deleted");
                           // Update log buttons visibility after clearing
                           updateLogButtonsVisibility();
                       });
                   }).start();
               })
               .setNegativeButton("Cancel", null)
               .show();
    }

    /**
     * Update visibility of the clear logs button and log count based on number of log files available
     */
    private void updateLogButtonsVisibility()
    {
        // Returns early when called before both views are bound.
        if (clearLogsButton == null || logsCountText == null)
        {
            return;
        }

        // Count log files on background thread to avoid blocking UI
        new Thread(() -> {
            final int logCount = LogFileManager.countLogFiles();

            // Update UI on main thread
            new Handler(Looper.getMainLooper()).post(() -> {
                boolean hasLogs = logCount > 0;

                if (hasLogs)
                {
                    clearLogsButton.setVisibility(View.VISIBLE);
                    logsCountText.setVisibility(View.VISIBLE);

                    // Update count text
                    String countText = logCount + " log file(s) available";
                    logsCountText.setText(countText);
                }
                else
                {
                    clearLogsButton.setVisibility(View.GONE);
                    logsCountText.setVisibility(View.GONE);
                }

                Log.d(TAG, "Updated log buttons visibility: " + logCount + " files");
            });
        }).start();
    }

    private void cancelPendingUiUpdates()
    {
        // Removes only the stored runnable, and only when both the handler and the runnable are
        // set.
        if (uiUpdateHandler != null && uiUpdateRunnable != null) {
            uiUpdateHandler.removeCallbacks(uiUpdateRunnable);
            Log.d(TAG, "Cancelled pending UI update callbacks");
        }
    }
    
    /**
     * Broadcast receiver for license update notifications so the UI can be refreshed
     */
    private final BroadcastReceiver licenseUpdateReceiver = new BroadcastReceiver() {
        // Skips the refresh when the fragment is detached or has no view, because updateUi writes
        // to the bound views. It also does not re-query the service, so activeLd keeps the
        // descriptor read earlier.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null)
                return;
            String action = intent.getAction();
            Log.d(TAG, "##LICENSE## licenseUpdateReceiver called with action: " + action);
            
            if (action == null)
                return;
            
            if (action.equals("com.galdetix.android.icet.LICENSE_UPDATED")) {
                Log.d(TAG, "##LICENSE## Received LICENSE_UPDATED broadcast - refreshing UI");
                
                // Only update the UI while the fragment is attached and has a view
                if (!isAdded() || getView() == null) {
                    Log.w(TAG, "##LICENSE## Fragment not added or view null - skipping UI update");
                    return;
                }
                
                // Trigger a full UI refresh without calling engine methods
                updateUi(null);
            }
        }
    };

}
