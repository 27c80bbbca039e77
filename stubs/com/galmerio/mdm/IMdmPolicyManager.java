package com.galmerio.mdm;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the binder interface of the Galmerio "mdm_policy" device service (vendor SDK, not
 * served by any registry), with the calls this project makes. Only a service in this process can
 * be reached; on any other device the service is absent.
 */
public interface IMdmPolicyManager extends IInterface {
    String DESCRIPTOR = "com.galmerio.mdm.IMdmPolicyManager";

    String getAssignedPttIntentName(ComponentName admin, int userId) throws RemoteException;
    String getAssignedPttPackageName(ComponentName admin, int userId) throws RemoteException;
    void initializeAssignedPttApp(ComponentName admin, int userId) throws RemoteException;
    boolean isCustomCameraKeyIntentEnabled() throws RemoteException;
    void setAssignePttApp(ComponentName admin, String intentName, String packageName, boolean assigned, int userId) throws RemoteException;
    void setCustomCameraKeyIntentEnabled(boolean enable) throws RemoteException;

    abstract class Stub {
        /**
         * Null for a null binder or a binder that is not a local IMdmPolicyManager.
         */
        public static IMdmPolicyManager asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IMdmPolicyManager ? (IMdmPolicyManager) local : null;
        }
    }
}
