/*
 * Asks the licensing server to deactivate this device's license and reports the outcome through a
 * callback, using Android's AsyncTask threading. The constructor stores the key, device ID,
 * entitlement key and callback. onPreExecute logs on the main thread, doInBackground runs
 * deactivateTacticalLicense on a worker thread, and onPostExecute hands the outcome back on the
 * main thread. The two threads share only _result and _resultMessage, because doInBackground
 * returns null. deactivateTacticalLicense sends a request to the URL from
 * getOfflineDeactivationUrl and maps an HTML body, a JSON body, an empty body, a missing response
 * or an exception onto those two fields.
 */
package com.obbelix.ice.core.task;

import android.os.AsyncTask;
import android.util.Log;

import atak.core.us;
import atak.core.uu;

import com.galdetix.android.icet.IceTakUtil;
import com.obbelix.ice.core.data.LicenseDeactivationResponse;
import com.obbelix.ice.core.util.Utils;

import java.io.IOException;

public class LicenseDeactivationTask extends AsyncTask<String, Void, String> {

    private static final String TAG = LicenseDeactivationTask.class.getSimpleName();

    /**
     * Receives the outcome once, from onPostExecute; when null, only a warning is logged.
     */
    private ITaskCompletionNotification _completionNotification;
    private static final int CONNECT_TIMEOUT = 10000; // 10 seconds
    private static final int READ_TIMEOUT = 10000;    // 10 seconds

    private String _key;
    private String _deviceId;
    private String _entitlementKey;
    /**
     * Stays -1 unless a server reply sets it; the HTML path writes 0 for success.
     */
    private int _result;
    /**
     * Holds the server's description, a fixed text such as "OK", or an exception message, which
     * may itself be null.
     */
    private String _resultMessage;

    private String _url = "https://licensing.vendor.example/api/v1/deactivatedevice";

    public interface ITaskCompletionNotification {
        void onLicenseDeactivationTaskComplete(int result, String resultMessage);
    }

    @Override
    protected String doInBackground(String... strings) {
        // The outcome travels through _result and _resultMessage, so res in onPostExecute is
        // always null.
        deactivateTacticalLicense();
        return null;
    }

    @Override
    protected void onPostExecute(String res) {
        super.onPostExecute(res);

        Log.i(TAG, "##LICENSE## License deactivation task completed with result: " + _result);
        Log.d(TAG, "##LICENSE## Result message: " + _resultMessage);

        if (this._completionNotification != null) {
            Log.d(TAG, "##LICENSE## Invoking completion notification callback");
            // Runs on the main thread after doInBackground has finished writing both fields.
            this._completionNotification.onLicenseDeactivationTaskComplete(_result, _resultMessage);
        } else {
            Log.w(TAG, "##LICENSE## No completion notification callback registered");
        }
    }

    /**
     * Constructor
     * @param key The key to deactivate
     * @param deviceId The device ID
     * @param entitlementKey The entitlement to deactivate
     * @param completionNotification Callback for completion notification
     */
    public LicenseDeactivationTask(String key, String deviceId, String entitlementKey, ITaskCompletionNotification completionNotification) {
        _key = key;
        _deviceId = deviceId;
        _entitlementKey = entitlementKey;
        this._completionNotification = completionNotification;
    }

    /**
     * Perform license deactivation
     */
    private void deactivateTacticalLicense() {
        // Reset first because the null-response, empty-body and exception paths set only the
        // message, so each of them reports -1.
        _result = -1;
        _resultMessage = null;

        try {
            String caurl = getOfflineDeactivationUrl(_key, _entitlementKey);

            var c = IceTakUtil.createHttpClient(caurl);
            var r = new us.a(c);

            Log.d(TAG, "##Http## trying to deactivate...");

            // try-with-resources closes httpResp when this block ends, whether it ends normally or
            // through the IOException below.
            try (var httpResp = (uu)r.b().a()) {
                c.c();

                if (httpResp == null) {
                    Log.e(TAG, "##HTTP## deactivation response is null");
                    _resultMessage = "No response from license server";
                } else {
                    String str = httpResp.g();
                    Log.d(TAG, "##HTTP## response: " + str);

                    if (!Utils.isEmptyString(str)) {
                        // Check if response is HTML (starts with <)
                        if (str.trim().startsWith("<")) {
                            // Look for success messages in HTML response
                            if (str.contains("deactivated") || str.contains("Device not found")) {
                                // An HTML page counts as success when it contains "deactivated" or
                                // "Device not found"; for example, a page saying "Device not
                                // found" yields 0 and "OK", while any other page yields -1.
                                _result = 0;
                                _resultMessage = "OK";
                            } else {
                                _result = -1;
                                _resultMessage = "License server error";
                            }
                            Log.d(TAG, "##HTTP## deactivation result (HTML response): " + _result + ", message: " + _resultMessage);
                        } else {
                            // Normal JSON response handling
                            LicenseDeactivationResponse resp = Utils.fromJson(str, LicenseDeactivationResponse.class);
                            // The JSON reply supplies both code and text directly; an exception
                            // thrown while parsing is not an IOException, so it reaches the outer
                            // catch and _result stays -1.
                            _result = resp.getReturnCode();
                            _resultMessage = resp.getReturnCodeDescr();
                            Log.d(TAG, "##HTTP## deactivation result: " + _result + ", message: " + _resultMessage);
                        }
                    } else {
                        Log.e(TAG, "##HTTP## deactivation response body is empty");
                        _resultMessage = "Empty response from license server";
                    }
                }
            } catch (IOException e) {
                // The exception text becomes the message and _result keeps its reset value of -1.
                Log.e(TAG, "##HTTP## exception: " + e.getMessage());
                _resultMessage = e.getMessage();
                c.c();
            }
        } catch (Exception e) {
            // Catches failures outside the request itself, such as building the URL or creating
            // the client, as well as non-IO exceptions from parsing.
            Log.e(TAG, "##Http## GET exception: " + e.getMessage());
            _resultMessage = e.getMessage();
        }
    }

    /**
     * Builds the URL from the server base in LicenseActivationTask, the license key, the device
     * serial number and an h value, which is Utils.md5HashOfString over key, serial and a fixed
     * suffix. For key "ABC" and serial "123", it yields base +
     * "/api/v1/deactivatedevice?licenseId=ABC&deviceSerialNumber=123&h=" + the hash of "ABC123"
     * plus the suffix.
     */
    public static String getOfflineDeactivationUrl(String licenseKeyStr, String entitlementKey) {
        String serialNumber = IceTakUtil.mapComponent.getDeviceInfo().getSerialNumber();
        return LicenseActivationTask.getServerUrl() + "/api/v1/deactivatedevice" +
                "?licenseId=" + licenseKeyStr +
                "&deviceSerialNumber=" + serialNumber +
                "&h=" + Utils.md5HashOfString(licenseKeyStr + serialNumber + "{LICENSE_HASH_SALT_PLACEHOLDER}");
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.i(TAG, "##LICENSE## License deactivation task started");
        Log.d(TAG, "##LICENSE## Device ID: " + _deviceId);
        // Only whether the key is present is logged, not its value.
        Log.d(TAG, "##LICENSE## License key: " + (_key != null ? "present" : "null"));
    }
}
