package com.galdetix.android.icet.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import talvator.icetak.DiagnosticLog;
import talvator.icetak.BottomSheetFactory;

import com.galdetix.android.icet.barcode.IceBarcodeCaptureActivity;
import com.galdetix.android.icet.data.room.IceTakMission;
import com.galdetix.android.icet.data.room.IceTakRepository;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.qr.ui.ZXingScannerView;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.util.Base91;
import com.obbelix.ice.core.util.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Result;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * QR Code utility functions
 */
public class IceTakQRUtils {
    private static final String TAG = "IceTakQRUtils";

    private static boolean _missionReceiverRegistered = false;

    // Track which scan type is currently active so an interrupted scan can
    // re-open the correct scanner.
    public static String _pendingScanType = null;

    // Set to true by scanInterruptedReceiver when the system closes the camera
    // (user cancel does NOT set this).
    // Cleared by reopenPendingScanIfNeeded() once the scanner reopens, and when
    // the scan is cancelled or finishes.
    public static boolean _pendingSystemReopen = false;

    // True while the barcode capture activity is alive; prevents re-opening
    // the scanner on top of it.
    public static boolean _cameraActivityAlive = false;

    // True once the scan lifecycle broadcast receivers are registered.
    private static boolean _scanLifecycleReceiversRegistered = false;

    // Fired when the system closes the camera.
    // Sets _pendingSystemReopen so the scanner can be re-opened later.
    private static final BroadcastReceiver scanInterruptedReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.d(TAG, "scanInterruptedReceiver: system closed camera → _pendingSystemReopen=true");
                    // Only the flag is set here. The scanner reopens later, from
                    // reopenPendingScanIfNeeded(), and only if a scan type is still pending and
                    // the camera activity is gone.
                    _pendingSystemReopen = true;
                }
            };

    // Fired when the user closes the camera.
    // Clears all pending state and unregisters the result receiver so nothing
    // re-opens afterwards.
    private static final BroadcastReceiver scanCancelledReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Log.d(TAG, "scanCancelledReceiver: user closed camera → clearing scan state");
                    // A user cancel clears both the type and the flag, so
                    // reopenPendingScanIfNeeded() cannot bring the scanner back afterwards.
                    _pendingScanType = null;
                    _pendingSystemReopen = false;
                    // The mission result receiver is dropped as well, so a result broadcast
                    // arriving after the cancel is not imported. The next mission scan registers
                    // it again.
                    if (IceTakQRUtils.isMissionReceiverRegistered()) {
                        try {
                            AtakBroadcast.getInstance().unregisterReceiver(getMissionBarcodeReceiver());
                        } catch (Exception ignored) {}
                        setMissionReceiverRegistered(false);
                    }
                }
            };

    static boolean isMissionReceiverRegistered() {
        return _missionReceiverRegistered;
    }

    /**
     * The matrix is always requested at 500 x 500. IllegalArgumentException, which ZXing throws
     * for empty contents, returns null. A WriterException, for example when the contents are too
     * large for a QR code, goes to the caller.
     */
    public static Bitmap encodeAsBitmap(String strQR, int iSize)
            throws WriterException {
        Log.d(TAG, "encodeAsBitmap of size: " + 500);
        Bitmap bmp;
        BitMatrix bitMatrix;
        try {
            //create dimension matrix of barcode
            MultiFormatWriter writer = new MultiFormatWriter();
            //encode barcode to create barcode matrix
            bitMatrix = writer.encode(strQR,
                    BarcodeFormat.QR_CODE, 500, 500, null);
        } catch (IllegalArgumentException ex) {
            return null;
        }
        int iWidth = bitMatrix.getWidth();
        int iHeight = bitMatrix.getHeight();
        int[] pixels = new int[iWidth * iHeight];
        //construct low resolution image
        for (int y = 0; y < iHeight; y++) {
            int offset = y * iWidth;
            for (int x = 0; x < iWidth; x++) {
                // Pixels are stored row-major. With a width of 500, the module at (3, 2) lands at
                // index 2 * 500 + 3 = 1003.
                pixels[offset + x] =
                        bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        //create high resolution image
        bmp = Bitmap.createBitmap(
                iWidth, iHeight,
                Bitmap.Config.ARGB_8888);
        //set pixels
        bmp.setPixels(pixels, 0, 500, 0, 0, iWidth, iHeight);
        return bmp;
    }



    /**
     * The payload is built in layers, in this order: header plus version plus mission JSON, then
     * charset bytes, then compression, then optional encryption, then Base91 text, then an
     * optional "url + separator" prefix. Returns null when the mission JSON is null or encryption
     * returns null, and shows a toast in both cases.
     */
    private static String encodeMission(ActiveConfiguration config,
            String passPhrase, String url) {
        String missionJson = Utils.toJson(config.getMission());
        String returnUrl = null;

        if (missionJson != null) {

            // prepend the QR Header with Version
            String prepMissionJson =
                    Constants.QR_CODE_HEADER + Constants.QR_VERSION
                            + missionJson;

            // convert the raw JSON to a compressed byte array
            byte[] jsonBytes = prepMissionJson.getBytes(Utils.getEngageCharSet());
            byte[] compressedBytes = Utils.compress(
                    jsonBytes, 0, jsonBytes.length);

            // With an empty or null passphrase, the compressed bytes are encoded unencrypted. The
            // import path tries an empty passphrase first for this case.
            if (!Utils.isEmptyString(passPhrase)) {
                final byte[] tmpPhr =
                        passPhrase.getBytes(Utils.getEngageCharSet());
                try {
                    // hex-encode the passphrase bytes
                    final String hexStr = Utils.toHexString(tmpPhr);

                    // encrypt the compressed bytes with the passphrase
                    try {
                        compressedBytes = Globals.getIceApplication()
                                .getService().encryptSimple(compressedBytes, hexStr);
                    } catch (RemoteException e) {
                        DiagnosticLog.e(e);
                        compressedBytes = null;
                    }
                } finally {
                    // The passphrase byte copy is zeroed in finally, so it is wiped even when
                    // encrypt throws.
                    Arrays.fill(tmpPhr, (byte) 0);
                }

                // A null result from encrypt aborts the export, so no partial package is produced.
                if (compressedBytes == null) {
                    IceTakUtil.showToast(IceTakUtil.getString(
                            R.string.share_failed_to_encrypt_configuration_package));
                    return null;
                }
            }

            // convert the compressed binary bytes to a Base91 string
            String base91Str = new String(
                    Base91.encode(compressedBytes), Utils.getEngageCharSet());

            // save the url
            Globals.getSharedPreferencesEditor().putString(
                    PreferenceKeys.LAST_QRCODE_DEFLECTION_URL, url);
            Globals.getSharedPreferencesEditor().apply();

            // if we have a deflection URL, insert it here
            if (!Utils.isEmptyString(url)) {
                base91Str = url + Constants.QR_DEFLECTION_URL_SEP + base91Str;
            }

            returnUrl = base91Str;
        } else {
            IceTakUtil.showToast(IceTakUtil.getString(
                    R.string.share_failed_to_create_shareable_configuration_package));
        }

        return returnUrl;
    }



    /**
     * Register the scan lifecycle broadcast receivers once.
     */
    private static void ensureScanLifecycleReceiversRegistered() {
        // The flag is static and this class never unregisters these receivers, so registration
        // happens once per process.
        if (_scanLifecycleReceiversRegistered) return;

        AtakBroadcast.DocumentedIntentFilter interrupted =
                new AtakBroadcast.DocumentedIntentFilter();
        interrupted.addAction(
                "com.galdetix.android.icet.barcode.IceBarcodeCaptureActivity.SCAN_INTERRUPTED");
        AtakBroadcast.getInstance().registerReceiver(scanInterruptedReceiver, interrupted);

        AtakBroadcast.DocumentedIntentFilter cancelled =
                new AtakBroadcast.DocumentedIntentFilter();
        cancelled.addAction(
                "com.galdetix.android.icet.barcode.IceBarcodeCaptureActivity.SCAN_CANCELLED");
        AtakBroadcast.getInstance().registerReceiver(scanCancelledReceiver, cancelled);

        _scanLifecycleReceiversRegistered = true;
        Log.d(TAG, "scan lifecycle receivers registered");
    }

    public static void exportMissionFile(ActiveConfiguration config, String pwd,
            String deflectionUrl) {

        String result = encodeMission(config, pwd, deflectionUrl);
        // The empty check also covers the null that encodeMission returns. encodeMission has
        // already shown a toast in that case.
        if (Utils.isEmptyString(result)) {
            Log.w(TAG, "exportMissionFile encoding failed: "
                    + config.getMissionId());
            return;
        }

        // The file name is the sanitized mission name plus ".ice". The stream is opened with
        // append false, so an export with the same name overwrites the old file.
        String missionName = FileSystemUtils.sanitizeFilename(
                config.getMissionName()) + ".ice";
        File export = new File(FileSystemUtils.getItem("export"),
                missionName);
        try (FileOutputStream iceFos = new FileOutputStream(export, false)) {
            FileSystemUtils.write(iceFos, result);
            // Success is judged by the file existing after the write. An IOException is only
            // logged, and no toast is shown.
            if (FileSystemUtils.isFile(export)) {
                Log.d(TAG, "exportMissionFile: " + config.getMissionId()
                        + ", to " + export.getAbsolutePath());
                IceTakUtil.showToast("Mission exported to: "
                        + export.getAbsolutePath());
            } else {
                Log.w(TAG, "exportMissionFile export failed: "
                        + config.getMissionId()
                        + ", to " + export.getAbsolutePath());
                IceTakUtil.showToast("Failed to export mission");
            }
        } catch (IOException ioe) {
            Log.w(TAG, "exportMissionFile encoding failed: "
                    + config.getMissionId(), ioe);
        }
    }

    static BroadcastReceiver getMissionBarcodeReceiver() {
        return missionBarcodeReceiver;
    }

    static void setMissionReceiverRegistered(boolean isRegistered) {
        _missionReceiverRegistered = isRegistered;
    }

    public static void generateQrCode(ActiveConfiguration config) {

        if (config == null) {
            Log.w(TAG, "generateQrCode failed");
            return;
        }
        Log.d(TAG, "generateQrCode: " + config.getMissionId());

        // Show the share bottom sheet.
        Context ctx = IceTakUtil.mapView.getContext();
        // The bottom sheet needs a FragmentActivity for its fragment manager. With any other
        // context, the share sheet is skipped and only a warning is logged.
        if (ctx instanceof FragmentActivity) {
            FragmentActivity fa = (FragmentActivity) ctx;
            DialogFragment sheet =
                    BottomSheetFactory.createShareSheet(config);
            sheet.show(fa.getSupportFragmentManager(), "ShareMissionBottomSheet");
        } else {
            Log.w(TAG, "generateQrCode: context is not a FragmentActivity");
        }
    }

    /**
     * Returns null if mission encoding fails or the QR encoding fails. The screen width is passed
     * as the size.
     */
    public static Bitmap generateQrCodeBitmap(ActiveConfiguration config,
            String passPhrase, String url) {
        Bitmap bitmap = null;
        String result = encodeMission(config, passPhrase, url);
        if (!Utils.isEmptyString(result)) {
            WindowManager wm = (WindowManager) IceTakUtil.mapView.getContext().
                getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point screen = new Point();
            display.getSize(screen);
            bitmap = stringToQrCodeBitmap(result, screen.x);
        } else {
            Log.w(TAG, "generateQrCode encoding failed: "
                    + config.getMissionId());
        }
        return bitmap;
    }

    /**
     * Import a barcode-scanned mission string, prompting for a passphrase
     * if it cannot be imported without one.
     */
    static void importBarcodeMission(final String missionString) {
        tryImportOrShowPassphrase(missionString);
    }

    /**
     * Attempt to import the scanned mission string.  If the mission decodes
     * without a passphrase it is saved directly.  If decoding fails the QR
     * code is treated as password-protected, so a passphrase dialog is shown
     * instead; a later failure is reported.
     */
    private static void tryImportOrShowPassphrase(String missionString) {
        // The first attempt uses an empty passphrase. An exception or a null result from decoding
        // is treated as a password-protected code and leads to the passphrase dialog.
        boolean decoded = false;
        try {
            ActiveConfiguration configuration =
                    processImportedMission(missionString, "");

            if (configuration == null) {
                throw new Exception("Failed to process QR code");
            }
            decoded = true;

            String missionJson = Utils.toJson(configuration.getMission());
            if (FileSystemUtils.isEmpty(missionJson)) {
                throw new Exception("Failed to process QR code");
            }

            Log.d(TAG, "Mission not password-protected, importing directly: "
                    + configuration.getMissionId());
            IceTakRepository.saveMission(new IceTakMission(
                    configuration.getMissionId(),
                    configuration.getMissionName(),
                    missionJson), false);

            // Close MissionsView — scan complete
            AtakBroadcast.getInstance().sendBroadcast(
                    new Intent("com.galdetix.android.icet.MissionsView.CLOSE_VIEW"));

        } catch (Exception e) {
            if (decoded) {
                Log.w(TAG, "Failed to import scanned mission", e);
                IceTakUtil.showMessageDialog(IceTakUtil.getString(R.string.mission_import_failed), String.valueOf(e.getMessage()));
                return;
            }
            Log.d(TAG, "Mission appears password-protected, prompting for passphrase: "
                    + e.getMessage());
            // MissionsView stays open underneath the passphrase dialog
            showPassphraseDialog(missionString);
        }
    }

    public static void initiateLicenseQrCodeScan() {
        licenseBarcodeScanner();
    }

    public static void initiateMissionQrCodeScan() {
        Log.d(TAG, "initiateMissionQrCodeScan");
        missionBarcodeScanner();
    }

    private static void licenseBarcodeScanner() {
        // Ensure scan-lifecycle receivers are active before
        // we hand off to the camera activity.  Safe to call repeatedly — the
        // _scanLifecycleReceiversRegistered guard prevents double-registration.
        ensureScanLifecycleReceiversRegistered();

        Intent intent = new Intent(IceTakUtil.context, IceBarcodeCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        intent.putExtra("UseFlash", false);
        intent.putExtra("License_Barcode", true);
        ((View) IceTakUtil.mapView).getContext().startActivity(intent);
        // The type is recorded after the activity start. No result receiver is registered for
        // license scans in this class.
        _pendingScanType = "license";
    }

    private static void missionBarcodeScanner() {
        // Ensure scan-lifecycle receivers are active before
        // we hand off to the camera activity.  Safe to call repeatedly — the
        // _scanLifecycleReceiversRegistered guard prevents double-registration.
        ensureScanLifecycleReceiversRegistered();

        Intent intent = new Intent(IceTakUtil.context, IceBarcodeCaptureActivity.class);
        intent.putExtra("AutoFocus", true);
        intent.putExtra("UseFlash", false);
        intent.putExtra("Mission_Barcode", true);
        IceTakUtil.mapView.getContext().startActivity(intent);
        _pendingScanType = "mission";

        // The guard stops double registration when a scan is reopened while the receiver is still
        // registered.
        if (!_missionReceiverRegistered) {
            // Register for the success and failure results
            AtakBroadcast.DocumentedIntentFilter intentFilter =
                    new AtakBroadcast.DocumentedIntentFilter();
            intentFilter.addAction(
                    "com.galdetix.android.icet.barcode.BarcodeCaptureActivity.BARCODE_MISSION_SUCCESS");
            intentFilter.addAction(
                    "com.galdetix.android.icet.barcode.BarcodeCaptureActivity.BARCODE_MISSION_FAILURE");

            AtakBroadcast.getInstance().registerReceiver(
                    missionBarcodeReceiver,
                    intentFilter);
            _missionReceiverRegistered = true;
        }
    }

    /**
     * Clears the pending scan state and unregisters the missionBarcodeReceiver.
     */
    public static void onScanCancelled() {
        _pendingScanType = null;
        _pendingSystemReopen = false;
        if (_missionReceiverRegistered) {
            try {
                AtakBroadcast.getInstance().unregisterReceiver(missionBarcodeReceiver);
            } catch (Exception e) {
                // already unregistered
            }
            _missionReceiverRegistered = false;
        }
    }

    /** Marks the pending scan as completed. */
    public static void onScanCompleted() {
        // Only clear the pending TYPE, not the pending FLAG.
        _pendingScanType = null;
    }

    private static final BroadcastReceiver missionBarcodeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            Log.d(TAG, "missionBarcodeReceiver called with action: " + action);

            // A null action also returns before the cleanup, so the receiver stays registered.
            if (action == null) {
                return;
            }

            if (action.equals("com.galdetix.android.icet.barcode.BarcodeCaptureActivity.BARCODE_MISSION_SUCCESS")) {

                String barcodeValue = intent.getStringExtra("BarcodeValue");

                // This returns before the cleanup at the end of this method. The pending type, the
                // flag and the receiver registration stay unchanged, so the scan can still be
                // reopened or retried.
                if (FileSystemUtils.isEmpty(barcodeValue)) {
                    Log.w(TAG, "Barcode value is null or empty");
                    Toast.makeText(IceTakUtil.mapView.getContext(),
                            "Error: Invalid barcode", Toast.LENGTH_LONG).show();
                    return;
                }

                // If the mission was exported without a password, it imports
                // directly.  Otherwise a passphrase dialog is shown.
                importBarcodeMission(barcodeValue);


            } else if (action.equals("com.galdetix.android.icet.barcode.BarcodeCaptureActivity.BARCODE_MISSION_FAILURE")) {
                Log.d(TAG, "missionBarcodeReceiver Failure");
                Toast.makeText(IceTakUtil.mapView.getContext(),
                        "Error: Bad QR Code, Please restart the reader", Toast.LENGTH_LONG).show();
            }
            // Scan finished (success or failure) — clear pending state so
            // the barcode scanner is not re-opened.
            _pendingScanType = null;
            _pendingSystemReopen = false;
            // The receiver unregisters itself after every success or failure.
            // missionBarcodeScanner() registers it again for the next scan.
            if (isMissionReceiverRegistered()) {
                try {
                    AtakBroadcast.getInstance().unregisterReceiver(getMissionBarcodeReceiver());
                } catch (Exception ignore) {}
                setMissionReceiverRegistered(false);
            }
        }
    };

    /**
     * If the camera was closed due to a system interruption
     * (SCAN_INTERRUPTED received) and the camera activity is no longer alive,
     * re-open the same scan type.
     *
     * The flag is cleared immediately before the scan is dispatched so the
     * scan is reopened exactly once.
     */
    public static void reopenPendingScanIfNeeded() {
        Log.d(TAG, "reopenPendingScanIfNeeded: pendingReopen=" + _pendingSystemReopen
                + " scanType=" + _pendingScanType + " cameraAlive=" + _cameraActivityAlive);
        // All three conditions are needed. The flag means the system closed the camera, the type
        // says which scanner to open, and the alive check keeps a second capture activity from
        // starting on top of a running one.
        if (_pendingSystemReopen && _pendingScanType != null && !_cameraActivityAlive) {
            _pendingSystemReopen = false;  // clear before starting the activity
            Log.d(TAG, "Reopening interrupted barcode scan: " + _pendingScanType);
            final String type = _pendingScanType;
            // The scanner methods set the type again after starting the activity. If the type is
            // neither "mission" nor "license", it stays null and nothing opens.
            _pendingScanType = null;   // will be re-set by the scan methods
            if ("mission".equals(type)) missionBarcodeScanner();
            else if ("license".equals(type)) licenseBarcodeScanner();
        }
    }

    public static ActiveConfiguration processImportedMission(String missionString,
            String pwd) throws Exception
    {

        ActiveConfiguration configuration = ActiveConfiguration
                .createConfigurationFromMission(missionString, pwd);

        return configuration;
    }

    private static void scan(String prompt, final IQRScanListener listener) {

        if (listener == null) {
            Log.w(TAG, "Invalid scan listener");
            return;
        }

        Log.d(TAG, "Scanning QR");
        final ZXingScannerView scannerView = new ZXingScannerView(
                IceTakUtil.context);
        final AlertDialog dialog = new AlertDialog.Builder(
                IceTakUtil.mapView.getContext()).setView(scannerView).create();

        IceTakUtil.showToast(prompt);
        scannerView.f();
        scannerView.setResultHandler((Result res) -> {
            try {
                // On an unusable result, the dialog stays open and the listener is not called.
                if (res == null ||
                        res.getBarcodeFormat() == null ||
                        FileSystemUtils.isEmpty(res.getText())) {
                    // scanner failed to decode or scan properly; report back
                    // that scanning failed
                    Log.w(TAG, "Invalid scan result");

                    Toast.makeText(IceTakUtil.mapView.getContext(),
                            "Failed to scan QR code", Toast.LENGTH_LONG).show();

                    return;

                }

                String result = res.getText();
                Log.d(TAG, "Scanned: " + res.getBarcodeFormat().toString()
                        + ", " + result);
                // The dialog is cancelled before the listener runs, so the listener can open other
                // UI.
                dialog.cancel();
                listener.onComplete(result);
            } catch (Exception e) {
                Log.w(TAG, "QR Code Reader error", e);
                Toast.makeText(IceTakUtil.mapView.getContext(),
                        "Error: Bad QR Code, Please restart the reader", Toast.LENGTH_LONG).show();
                scannerView.h();
                dialog.cancel();
            }
        });


        dialog.show();
    }

    /**
     * Shows passphrase dialog for QR code import
     *
     * @param missionString String containing mission configuration
     */
    public static void showPassphraseDialog(String missionString) {
        // Inflated with no parent, so the root layout params are not applied. The window width is
        // set explicitly below.
        View dialogView = LayoutInflater.from(IceTakUtil.context).inflate(R.layout.bottom_sheet_mission_password, null);

        Dialog dialog = new Dialog(
                IceTakUtil.mapView.getContext(),
                android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(dialogView);
        // Tapping outside closes the dialog without importing, and MissionsView stays open.
        dialog.setCanceledOnTouchOutside(true);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(0.5f);

            float density = IceTakUtil.mapView.getContext()
                    .getResources().getDisplayMetrics().density;
            int screenWidth = IceTakUtil.mapView.getContext()
                    .getResources().getDisplayMetrics().widthPixels;
            // For example, with density 2.0 the maximum is 960 px and the margin 64 px. A 1080 px
            // screen gives min(1016, 960) = 960, and a 720 px screen gives 656.
            int maxWidthPx = (int) (480 * density);
            int marginPx = (int) (32 * density);
            int dialogWidth = Math.min(screenWidth - marginPx, maxWidthPx);

            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = android.view.Gravity.CENTER;
            params.width = dialogWidth;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        ImageButton closeBtn = dialogView.findViewById(R.id.btn_close);
        Button btnImport = dialogView.findViewById(R.id.btn_import);
        TextInputEditText passwordInput =
                dialogView.findViewById(R.id.password_input);

        closeBtn.setOnClickListener(v -> dialog.dismiss());
        // The text color is set before any text is typed. After that, the watcher keeps both the
        // color and the enabled state matched to whether the field is empty.
        btnImport.setTextColor(0x61C5C6C9);
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override public void afterTextChanged(Editable s) {
                boolean hasContent = s.length() > 0;
                btnImport.setEnabled(hasContent);
                btnImport.setTextColor(hasContent ? Color.BLACK : 0x61C5C6C9);
            }
        });
        btnImport.setOnClickListener(v -> {
            String password = passwordInput.getText().toString();
            // A wrong passphrase shows a toast and leaves the dialog open for another try.
            try {
                ActiveConfiguration configuration = processImportedMission(missionString, password);
                if (configuration == null) {
                    Log.w(TAG, "Invalid scan configuration");
                    throw new Exception("Failed to process mission");
                }
                String missionJson = Utils.toJson(configuration.getMission());
                if (FileSystemUtils.isEmpty(missionJson)) {
                    Log.w(TAG, "Invalid scan configuration mission");
                    throw new Exception("Failed to process mission");
                }
                IceTakRepository.saveMission(new IceTakMission(configuration.getMissionId(),
                        configuration.getMissionName(), missionJson), false);

                // Password entered and mission imported — close MissionsView
                AtakBroadcast.getInstance().sendBroadcast(
                        new Intent("com.galdetix.android.icet.MissionsView.CLOSE_VIEW"));

                // The dialog is dismissed only after the save and the close broadcast succeed.
                dialog.dismiss();
            } catch (Exception e) {
                Log.w(TAG, "Passphrase dialog error", e);
                Toast.makeText(IceTakUtil.mapView.getContext(),
                        IceTakUtil.getString(R.string.mission_decrypt_failed),
                        Toast.LENGTH_LONG).show();
            }
        });

        dialog.show();
    }

    /**
     * Interface for listening for QR scan completion
     */
    public interface IQRScanListener {

        /**
         * Fired when scanner has successfully scanned a QR code
         *
         * @param result Barcode value
         */
        void onComplete(String result);
    }

    /**
     * Create QR code image from string
     *
     * @param input String to turn into QR code
     * @return Bitmap image or null if failed to encode
     */
    public static Bitmap stringToQrCodeBitmap(String input, int size) {
        // Turns a WriterException into a null return, so callers only need to check for null.
        Bitmap qrCode;
        try {
            qrCode = encodeAsBitmap(input, size);
        } catch (WriterException e) {
            Log.w(TAG, "stringToQrCodeBitmap", e);
            qrCode = null;
        }

        return qrCode;
    }

    /**
     * Show QR code in a dialog
     *
     * @param bitmap QR code image
     * @param title QR code title
     */
    public static void showImage(Bitmap bitmap, String title) {
        Context ctx = IceTakUtil.mapView.getContext();
        Dialog dialog = new Dialog(ctx);
        // Android requires the window feature to be requested before setContentView, otherwise it
        // throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        View contentView = LayoutInflater.from(
                IceTakUtil.context).inflate(R.layout.dialog_qr_code, null);
        dialog.setContentView(contentView);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
        }
        // Tapping outside or pressing the close button both just dismiss the dialog. The bitmap is
        // only shown, not stored.
        dialog.setCanceledOnTouchOutside(true);

        ((TextView) contentView.findViewById(R.id.dialog_qr_title))
                .setText(title);
        ((ImageView) contentView.findViewById(R.id.dialog_qr_image))
                .setImageBitmap(bitmap);
        contentView.findViewById(R.id.dialog_qr_close)
                .setOnClickListener(v -> dialog.dismiss());

        dialog.show();
    }
}
