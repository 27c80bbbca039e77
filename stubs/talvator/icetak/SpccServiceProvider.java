package talvator.icetak;

import android.content.Context;

/**
 * Stand-in for the Sonim SPCC SDK's service provider (vendor SDK). Off a Sonim device the SPCC
 * service is absent: the provider is never connected and gives no services.
 */
public class SpccServiceProvider {

    public static SpccServiceProvider getInstance(Context context) {
        return new SpccServiceProvider();
    }

    public boolean isServiceConnected() {
        return false;
    }

    public Object getService(int serviceId) {
        return null;
    }
}
