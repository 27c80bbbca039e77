package talvator.icetak;

import android.util.Log;

/**
 * Diagnostic log of the plug-in's engine events (named by the Constants.LOG_* keys) and of the
 * exceptions its callers catch.
 */
public final class DiagnosticLog {
    private static final String TAG = "DiagnosticLog";

    private DiagnosticLog() {
    }

    public static void d(String event) {
        Log.d(TAG, event);
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }
}
