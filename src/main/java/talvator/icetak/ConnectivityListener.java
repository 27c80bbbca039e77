/*
 * Runs one licence activation or deactivation request as an AsyncTask. doInBackground builds the
 * URL with getUrl, makes the HTTP call and stores the status, licence and message in fields.
 * onPostExecute then hands those fields to the callback on the main thread. Any exception in the
 * background step is caught, so the callback still runs, in that case with result -1 and the
 * exception's message.
 */
package talvator.icetak;

import android.os.AsyncTask;

import com.galdetix.android.icet.data.license.tactical.TacticalEngineLicensing;
import com.galdetix.android.icet.data.license.tactical.TacticalIceActivationError;
import com.galdetix.android.icet.data.license.tactical.TacticalLicenseActivationRequest;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.util.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Activates or deactivates a tactical licence at the licence server that a scanned activation URL
 * names, off the main thread. The callback gets the HTTP status (-1 when the server could not be
 * reached), the licence on a successful activation, and a message for the user.
 */
public class ConnectivityListener extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "TacticalLicenseActivationTask";

    private static final int TIMEOUT = 10000; // 10 seconds

    public enum UrlType {
        ACTIVATE,
        DEACTIVATE,
        OFFLINEACTIVATE
    }

    public interface ActivationCallback {
        void onTacticalLicenseActivationTaskComplete(TacticalLicenseActivationRequest request, int result,
                                                     TacticalEngineLicensing license, String message);
    }

    private final TacticalLicenseActivationRequest request;
    private final ActivationCallback callback;
    /**
     * Stays -1 until a response code arrives. The catch sets it back to -1 even after a code was
     * read, for example when a successful body can't be parsed as a licence.
     */
    private int result = -1;
    private TacticalEngineLicensing license;
    private String message;

    public ConnectivityListener(TacticalLicenseActivationRequest request, ActivationCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    /**
     * The server's URL for the request: activation and offline activation (opened on another
     * device) share a path, deactivation has its own.
     */
    public static String getUrl(TacticalLicenseActivationRequest request, UrlType type) {
        // DEACTIVATE uses /rest/tactical/deactivation, while ACTIVATE and OFFLINEACTIVATE share
        // /rest/tactical/activation. Only OFFLINEACTIVATE appends &offline=true after the feature
        // block and device ids.
        return request.getScheme() + "://" + request.getServerAuthority()
                + (type == UrlType.DEACTIVATE ? "/rest/tactical/deactivation" : "/rest/tactical/activation")
                + "?licenseFeatureBlockId=" + request.getLicenseFeatureBlockId()
                + "&clientDeviceId=" + request.getClientDeviceId()
                + (type == UrlType.OFFLINEACTIVATE ? "&offline=true" : "");
    }

    @Override
    protected Void doInBackground(Void... voids) {
        HttpURLConnection c = null;
        try {
            String url = getUrl(request, request.isDeactivate() ? UrlType.DEACTIVATE : UrlType.ACTIVATE);
            Log.d(TAG, "##LICENSE## " + request);
            c = (HttpURLConnection) new URL(url).openConnection();
            // Both connecting and reading are bounded by TIMEOUT; a timeout throws and ends in the
            // catch below with result -1.
            c.setConnectTimeout(TIMEOUT);
            c.setReadTimeout(TIMEOUT);
            result = c.getResponseCode();
            // HttpURLConnection throws from getInputStream on error statuses, so 4xx and 5xx
            // bodies are read from the error stream instead. That stream may be null, and read
            // then returns null.
            String body = read(result >= 400 ? c.getErrorStream() : c.getInputStream());
            if (result != HttpURLConnection.HTTP_OK) {
                // The server's error code becomes the user's message where it has one.
                TacticalIceActivationError error = null;
                try {
                    error = Utils.fromJson(body, TacticalIceActivationError.class);
                } catch (Exception e) {
                    Log.w(TAG, "##LICENSE## error body is not an activation error: " + body);
                }
                // Falls back to the HTTP reason phrase when the body isn't an activation error or
                // carries no user message.
                message = error != null && error.getUserMessage() != null ? error.getUserMessage()
                        : c.getResponseMessage();
            } else if (!request.isDeactivate()) {
                // Only a successful activation carries a licence in its body; a successful
                // deactivation just reports OK.
                license = Utils.fromJson(body, TacticalEngineLicensing.class);
                message = "OK";
            } else {
                message = "OK";
            }
        } catch (Exception e) {
            Log.w(TAG, "##LICENSE## request failed", e);
            result = -1;
            message = e.getMessage();
        } finally {
            if (c != null) {
                // Released on every path, including failures after the connection was opened.
                c.disconnect();
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        if (callback != null) {
            callback.onTacticalLicenseActivationTaskComplete(request, result, license, message);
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
}
