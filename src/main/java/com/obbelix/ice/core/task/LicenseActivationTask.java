package com.obbelix.ice.core.task;

import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.util.Log;

import com.galdetix.android.icet.IceTakUtil;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.LicenseActivationRequest;
import com.obbelix.ice.core.data.LicenseActivationResponse;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.exception.LicenseActivationException;
import com.obbelix.ice.core.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Sends one activation request for a licence key to the licensing server off the main thread and
 * hands the outcome to the callback in onPostExecute: 0 with the activation code on success, -1
 * when the server could not be reached or answered nothing usable, else the server's own code.
 */
public class LicenseActivationTask extends AsyncTask<String, Void, String> {

    private static final String TAG = LicenseActivationTask.class.getSimpleName();

    private static final int CONNECT_TIMEOUT = 10000; // 10 seconds
    private static final int READ_TIMEOUT = 10000;    // 10 seconds

    private final ITaskCompletionNotification _completionNotification;
    private final String _entitlementKey;
    private final String _key;
    private final String _activationCode;
    private final String _deviceId;
    private final String _email;
    private final String _fullName;
    private int _result;
    private String _resultActivationCode;
    private String _resultMessage;

    public interface ITaskCompletionNotification {
        void onLicenseActivationTaskComplete(int result, String activationCode, String resultMessage);
    }

    /**
     * @param entitlementKey The entitlement the key belongs to
     * @param key The licence key to activate
     * @param activationCode The current activation code, empty for a first activation
     * @param deviceId The device id the licence is bound to
     * @param email The user's e-mail, sent only with a full name
     * @param fullName The user's full name
     * @param completionNotification Callback for completion notification
     */
    public LicenseActivationTask(String entitlementKey, String key, String activationCode, String deviceId,
                                 String email, String fullName, ITaskCompletionNotification completionNotification) {
        _entitlementKey = entitlementKey;
        _key = key;
        _activationCode = activationCode;
        _deviceId = deviceId;
        _email = email;
        _fullName = fullName;
        _completionNotification = completionNotification;
    }

    @Override
    protected String doInBackground(String... strings) {
        activateLicense();
        return null;
    }

    @Override
    protected void onPostExecute(String res) {
        super.onPostExecute(res);
        Log.i(TAG, "##LICENSE## License activation task completed with result: " + _result);
        if (_completionNotification != null) {
            _completionNotification.onLicenseActivationTaskComplete(_result, _resultActivationCode, _resultMessage);
        }
    }

    private void activateLicense() {
        _result = -1;
        _resultActivationCode = null;
        _resultMessage = null;
        HttpURLConnection c = null;
        try {
            LicenseActivationRequest request = new LicenseActivationRequest(_deviceId, _entitlementKey, _key,
                    _activationCode, getAppVersion(), IceTakUtil.context.getPackageName(), _email, _fullName);

            c = (HttpURLConnection) new URL(getServerUrl() + "/api/v1/activatedevice").openConnection();
            c.setConnectTimeout(CONNECT_TIMEOUT);
            c.setReadTimeout(READ_TIMEOUT);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(Utils.toJson(request).getBytes(StandardCharsets.UTF_8));
            }

            int httpCode = c.getResponseCode();
            String body = read(httpCode >= 400 ? c.getErrorStream() : c.getInputStream());
            Log.d(TAG, "##HTTP## activation response " + httpCode + ": " + body);
            if (Utils.isEmptyString(body) || body.trim().startsWith("<")) {
                throw new LicenseActivationException("License server error (HTTP " + httpCode + ")");
            }
            LicenseActivationResponse response = Utils.fromJson(body, LicenseActivationResponse.class);
            if (response.getReturnCode() == 0 && Utils.isEmptyString(response.getActivationCode())) {
                throw new LicenseActivationException("License server returned no activation code");
            }
            // The callback gets the server's own code and description unchanged.
            _result = response.getReturnCode();
            _resultMessage = response.getReturnCodeDescr();
            _resultActivationCode = response.getActivationCode();
        } catch (Exception e) {
            Log.e(TAG, "##HTTP## activation failed: " + e.getMessage());
            _resultMessage = e.getMessage();
        } finally {
            if (c != null) {
                c.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        if (in == null) {
            return null;
        }
        try (InputStream body = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            body.transferTo(out);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    private static String getAppVersion() {
        try {
            return IceTakUtil.context.getPackageManager().getPackageInfo(IceTakUtil.context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The licensing server's base URL, from the LICENSING_SERVER_URL setting.
     */
    static String getServerUrl() {
        return Globals.getSharedPreferences().getString(PreferenceKeys.LICENSING_SERVER_URL, Constants.DEF_LICENSING_SERVER_URL);
    }

    /**
     * The URL a device with network access opens to activate this device's licence; its answer is
     * the activation code. h is the MD5 of licence key, serial number and a fixed suffix.
     */
    public static String getOfflineActivationUrl(String licenseKeyStr, String entitlementKey) {
        String serialNumber = IceTakUtil.mapComponent.getDeviceInfo().getSerialNumber();
        return getServerUrl() + "/api/v1/activatedevice" +
                "?licenseId=" + licenseKeyStr +
                "&entitlementKey=" + entitlementKey +
                "&deviceSerialNumber=" + serialNumber +
                "&h=" + Utils.md5HashOfString(licenseKeyStr + serialNumber + "{LICENSE_HASH_SALT_PLACEHOLDER}");
    }
}
