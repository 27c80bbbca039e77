/*
 * Forwards push-to-talk app assignment and custom camera-key intent settings to the "mdm_policy"
 * system service. Each public method gets the service proxy through getMdmPolicyManager, which
 * caches it in one field. Where the interface takes them, it passes null and the calling process's
 * user id. If the remote call throws RemoteException, the method logs a warning and returns null,
 * false or nothing. Verbose call logging happens only on builds whose type is not "user".
 */
package com.galmerio.mdm;

import android.os.Build;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.UserHandle;
import android.util.Log;

public class ProgrammableKeySettings {
    public static final String EXTEND_ACTION_CAMERAKEYEVENT = "com.galmerio.intent.EXTEND_ACTION_CAMERAKEYEVENT";
    private static final boolean DEBUG;
    private static final boolean LOCAL_LOGV;
    private static final String TAG = "ProgrammableKeySettings";
    private IMdmPolicyManager mIMdmPolicyManager;

    static {
        // LOCAL_LOGV ends up equal to DEBUG. For example, an "eng" build gives debug true and
        // leaves localLogv true, while a "user" build sets both false.
        boolean localLogv = true;
        boolean debug = !Build.TYPE.equals("user");
        DEBUG = debug;
        if (!debug) {
            localLogv = false;
        }
        LOCAL_LOGV = localLogv;
    }

    /**
     * Looks the service up only while the cached field is null. A failed lookup is therefore
     * retried on the next call.
     */
    private IMdmPolicyManager getMdmPolicyManager() {
        if (this.mIMdmPolicyManager == null) {
            this.mIMdmPolicyManager = IMdmPolicyManager.Stub.asInterface(ServiceManager.getService("mdm_policy"));
        }
        return this.mIMdmPolicyManager;
    }

    public String getAssignedPttIntentName() {
        if (DEBUG) {
            Log.v(TAG, "getAssignePttIntentName");
        }
        try {
            // Returns null both when the service reports no assignment and when the call fails, so
            // callers cannot tell the two apart.
            return getMdmPolicyManager().getAssignedPttIntentName(null, UserHandle.myUserId());
        } catch (RemoteException re) {
            Log.w(TAG, "Failed talking with mdm policy service", re);
            return null;
        }
    }

    public String getAssignedPttPackageName() {
        if (DEBUG) {
            Log.v(TAG, "getAssignePttPackageName");
        }
        try {
            return getMdmPolicyManager().getAssignedPttPackageName(null, UserHandle.myUserId());
        } catch (RemoteException re) {
            Log.w(TAG, "Failed talking with mdm policy service", re);
            return null;
        }
    }

    public void initializeAssignedPttApp() {
        if (LOCAL_LOGV) {
            Log.v(TAG, "initializeAssignedPttApp");
        }
        try {
            // Unlike the other methods, this one logs through LOCAL_LOGV. The two flags always
            // hold the same value.
            getMdmPolicyManager().initializeAssignedPttApp(null, UserHandle.myUserId());
        } catch (RemoteException re) {
            Log.w(TAG, "Failed talking with mdm policy service", re);
        }
    }

    public boolean isCustomCameraKeyIntentEnabled() {
        if (DEBUG) {
            Log.v(TAG, "isCustomCameraKeyIntentEnabled");
        }
        try {
            // A failed call reads as "disabled", so callers fall back to default camera-key
            // handling when the service is unreachable.
            return getMdmPolicyManager().isCustomCameraKeyIntentEnabled();
        } catch (RemoteException re) {
            Log.w(TAG, "Failed talking with mdm policy service", re);
            return false;
        }
    }

    public void setAssignePttApp(String assignedPttIntentName, String assignedPttPackageName, boolean assigned) {
        if (DEBUG) {
            Log.v(TAG, "setAssignePttApp");
        }
        // If either name is null, the call is dropped without reaching the service and nothing is
        // logged, whatever the value of assigned.
        if (assignedPttIntentName != null && assignedPttPackageName != null) {
            try {
                getMdmPolicyManager().setAssignePttApp(null, assignedPttIntentName, assignedPttPackageName, assigned, UserHandle.myUserId());
            } catch (RemoteException re) {
                Log.w(TAG, "Failed talking with mdm policy service", re);
            }
        }
    }

    public void setCustomCameraKeyIntentEnabled(boolean enable) {
        if (DEBUG) {
            Log.v(TAG, "setCustomCameraKeyIntentEnabled");
        }
        try {
            // On RemoteException the setting is simply not applied, and the caller gets no failure
            // signal beyond the log.
            getMdmPolicyManager().setCustomCameraKeyIntentEnabled(enable);
        } catch (RemoteException re) {
            Log.w(TAG, "Failed talking with mdm policy service", re);
        }
    }
}
