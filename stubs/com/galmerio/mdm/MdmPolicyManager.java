/*
 * Each call looks up the "mdm_policy" binder anew and throws IllegalStateException if it is absent
 * or a RemoteException occurs.
 */
package com.galmerio.mdm;

import android.content.ComponentName;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.os.UserHandle;

/**
 * Stand-in for the Galmerio MDM policy client (vendor SDK): it reaches the "mdm_policy" device
 * service and throws IllegalStateException where that service is absent.
 */
public class MdmPolicyManager {

    private IMdmPolicyManager service() {
        IMdmPolicyManager service = IMdmPolicyManager.Stub.asInterface(ServiceManager.getService("mdm_policy"));
        if (service == null) {
            throw new IllegalStateException("no mdm_policy service on this device");
        }
        return service;
    }

    public String getAssignedPttPackageName(ComponentName admin) {
        try {
            return service().getAssignedPttPackageName(admin, UserHandle.myUserId());
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public void setAssignePttApp(ComponentName admin, String packageName, String intentName) {
        try {
            service().setAssignePttApp(admin, intentName, packageName, packageName != null, UserHandle.myUserId());
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
