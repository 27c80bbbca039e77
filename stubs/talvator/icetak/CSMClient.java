package talvator.icetak;

import android.content.Context;

/**
 * Stand-in for the Sonim CSM (channel selector knob) SDK client. No CSM service exists off a
 * Sonim device: the listener hears that the connection failed and there is no manager.
 */
public class CSMClient {

    public static CSMClient getInstance(Context context, ServiceConnectionListener listener) {
        listener.onServiceConnectionResult(false);
        return new CSMClient();
    }

    public CSMManager getCsmManager(Context context) {
        return null;
    }
}
