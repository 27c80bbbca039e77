package talvator.icetak;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

/**
 * Wraps remote service calls so that a RemoteException never reaches the caller.
 */
public class AppManagerClient {
    private static final String TAG = "SPCCScoutAppManager";
    Context context;
    ServiceInterface service;

    public AppManagerClient(ServiceInterface serviceInterface, Context context) {
        this.service = serviceInterface;
        this.context = context;
    }

    /**
     * False means either that the service said no or that the call failed; callers cannot tell
     * which.
     */
    public boolean isAppAllowed(String str) {
        try {
            return this.service.isAppAllowed(str);
        } catch (RemoteException unused) {
            return false;
        }
    }

    public boolean isAppBlocked(String str) {
        try {
            return this.service.isAppBlocked(str);
        } catch (RemoteException unused) {
            return true;
        }
    }

    public boolean isAppLocked(String str) {
        try {
            return this.service.isAppLocked(str);
        } catch (RemoteException unused) {
            return true;
        }
    }

    /**
     * Void calls log the failure and return normally, so a failed remote call looks the same as a
     * successful one.
     */
    public void forceStopPackage(String str) {
        try {
            this.service.forceStopPackage(str);
        } catch (RemoteException e) {
            Log.e(TAG, " : forceStopPackage : " + e.getMessage());
        }
    }

    /**
     * Logs at debug level, unlike the other void calls, which log failures as errors.
     */
    public void installApplication2(String str) {
        Log.d(TAG, "installApplication() " + str);
        try {
            this.service.installApplication(str);
        } catch (RemoteException e) {
            Log.d(TAG, "RemoteException " + e.getMessage());
        }
    }

    /**
     * False covers both a refused clear and a failed remote call.
     */
    public boolean clearAppData(String str) {
        try {
            return this.service.clearAppData(str);
        } catch (RemoteException unused) {
            return false;
        }
    }

    public void configVpnProfile() {
        try {
            this.service.configVpnProfile();
        } catch (RemoteException e) {
            Log.e(TAG, " : configVpnProfile : " + e.getMessage());
        }
    }

    public void setAppOpsManagerSettings(int i, int i2, String str, int i3) {
        try {
            this.service.setAppOpsManagerSettings(i, i2, str, i3);
        } catch (RemoteException e) {
            Log.e(TAG, " : setAppOpsManagerSettings : " + e.getMessage());
        }
    }

    public void setDefaultSmsApplication(String str) {
        try {
            this.service.setDefaultSmsApplication(str);
        } catch (RemoteException e) {
            Log.e(TAG, " : setDefaultSMSApplication : " + e.getMessage());
        }
    }

    public boolean isPackageProtected(String str) {
        try {
            return this.service.isPackageProtected(str);
        } catch (RemoteException unused) {
            return true;
        }
    }
}
