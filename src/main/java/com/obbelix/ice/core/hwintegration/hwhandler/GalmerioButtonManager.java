/*
 * Detects once per construction how this device lets an app claim its hardware keys, then claims
 * or releases the PTT key and the SOS or camera key through that mechanism. findDeviceType tries a
 * system feature, then ProgrammableKeySettings, then MdmPolicyManager, and stores the first match
 * in a static field that every set and unset call switches on. start sets the PTT key and then the
 * SOS key, and stop unsets them in the same order. The package, the component and both key APIs
 * are also static, so a newer instance replaces the values an older one uses, while keyset and
 * keyassigned belong to each instance.
 */
package com.obbelix.ice.core.hwintegration.hwhandler;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.obbelix.ice.core.hwintegration.HwUtils;
import com.obbelix.ice.core.hwintegration.IHWHandler;
import com.galmerio.mdm.MdmPolicyManager;
import com.galmerio.mdm.ProgrammableKeySettings;

/**
 * Assign Galmerio button events to a specific package.
 *
 * Throughout this class, 'pttkey' refers to either 'PTT Operation' or 'Application Launch' key.
 * 'soskey' is assigned as the SOS key, or as the camera key on DFP2 devices.
 *
 * Depending on the device type, keys are assigned by broadcast intent,
 * through ProgrammableKeySettings or through MdmPolicyManager.
 */

public class GalmerioButtonManager implements IHWHandler {
    private static final String TAG = GalmerioButtonManager.class.getSimpleName();

    // ==================================================
    // ====  Methods and definitions to find device type
    // ==================================================

    private enum DeviceType {
        /**
         * INTENT, PROGKEY and MDM each name a key-assignment mechanism; INCOMPATABLE means none
         * was found, and UNKNOWN is the value only before detection.
         */
        UNKNOWN, INCOMPATABLE, MDM, PROGKEY, INTENT
    }

    private static DeviceType devicetype = DeviceType.UNKNOWN;

    /**
     * Holds the outcome of the latest set or unset call, for whichever key that call handled, not
     * a separate state for each key.
     */
    private boolean keyset=false;
    /**
     * Becomes true only when the broadcast path assigns a key, and nothing here clears it
     * afterwards.
     */
    private boolean keyassigned=false;

    private static MdmPolicyManager mdmPolicyManager;
    private static ComponentName componentName;
    private static PackageManager pkgmgr;
    private static ProgrammableKeySettings programmableKeySettings;
    private final Context ctx;
    private static String pttPackage;

    private static final String ASSIGN_INTENT = "com.galmerio.intent.action.assignkey";
    public static final String INTENT_ACTION_PTT_KEY = "com.galmerio.intent.action.PTT_BUTTON";

    public static final String INTENT_ACTION_SOS_KEY = "com.galmerio.intent.action.SOS_BUTTON";

    public static final String INTENT_ACTION_CAMERA_KEY = "com.galmerio.intent.EXTEND_ACTION_CAMERAKEYEVENT";

    public GalmerioButtonManager(Context ctx) {
        Log.i(TAG, "##HW## GalmerioButtonManager init");
        this.ctx = ctx;
        pttPackage = ctx.getPackageName();
        pkgmgr = ctx.getPackageManager();
        componentName = new ComponentName(pttPackage, "GalmerioBroadcastReceiver");
        mdmPolicyManager = new MdmPolicyManager();
        programmableKeySettings = new ProgrammableKeySettings();

        // Has to run after pkgmgr, mdmPolicyManager and programmableKeySettings are set, because
        // the checks read them.
        devicetype = findDeviceType();
    }

    /**
     * No reply to the broadcast is read, so whether the assignment took effect is not checked.
     */
    private void assignPttKey() {
        Intent intent = new Intent(ASSIGN_INTENT);
        intent.putExtra(Intent.EXTRA_PACKAGE_NAME, pttPackage);
        Log.d(TAG, "##HW## Assigning PTT key to " + pttPackage);
        intent.putExtra("assignKeyPtt", "Galmerio");
        ctx.sendBroadcast(intent);
    }

    private void assignSosKey() {
        Intent intent = new Intent(ASSIGN_INTENT);
        intent.putExtra(Intent.EXTRA_PACKAGE_NAME, pttPackage);

        // On DFP2 devices the second key is the camera key; on other models it is the SOS key.
        if (HwUtils.isDeviceGalmerioDFP2()) {
            Log.d(TAG, "##HW## Assigning camera key to " + pttPackage);
            intent.putExtra("assignKeyCamera", "Galmerio");
        } else {
            Log.d(TAG, "##HW## Assigning SOS key to " + pttPackage);
            intent.putExtra("assignKeySos", "Galmerio");
        }
        ctx.sendBroadcast(intent);
    }

    private DeviceType findDeviceType() {
        DeviceType type = DeviceType.UNKNOWN;
        // The order sets priority: a device that passes several checks gets the first matching
        // type.
        if (pkgmgr.hasSystemFeature("com.galmerio.PTTKEYAPI")) {
            type = DeviceType.INTENT;
        } else if (isProgKeySettingsExist()) {
            type = DeviceType.PROGKEY;
        } else if (isMdmExist()) {
            type = DeviceType.MDM;
        } else {
            type = DeviceType.INCOMPATABLE;
        }
        Log.d(TAG, "##HW## Device type = " + type.name());
        return type;
    }

    /**
     * Constant true, so the not-monitored branches in both checks below never run.
     */
    private boolean isMDMonDevice() {
        // Every device is treated as MDM monitored
        return true;
    }

    /**
     * Returns true when the MDM API gives an empty name, meaning the key is free, or the name of
     * an installed package; any exception gives false.
     */
    private boolean isMdmExist() {
        try {
            if (!isMDMonDevice()) {
                Log.d(TAG, "##HW## MDM assigned key unavailable. Not a MDM monitored device");
                return false;
            } else if ("".equals(mdmPolicyManager.getAssignedPttPackageName(componentName))) {
                Log.d(TAG, "##HW## MDM assigned key available and unassigned");
                return true;
            } else {
                // Serves only as an existence check: getPackageInfo throws NameNotFoundException
                // for a package that is not installed, and the catch turns that into false.
                ctx.getPackageManager().getPackageInfo(mdmPolicyManager.getAssignedPttPackageName(componentName), 0);
                Log.d(TAG, "##HW## MDM assigned key available and assigned");
                return true;
            }
        } catch (Exception e) {
            Log.d(TAG, "##HW## MDM assigned key unavailable");
            return false;
        }
    }

    /**
     * Applies the same rule as isMdmExist to ProgrammableKeySettings.
     */
    private boolean isProgKeySettingsExist() {
        try {
            if (!isMDMonDevice()) {
                Log.d(TAG, "##HW## Programmable key unavailable. Not a MDM monitored device");
                return false;
            } else if ("".equals(programmableKeySettings.getAssignedPttPackageName())) {
                Log.d(TAG, "##HW## Programmable key available and unassigned");
                return true;
            } else {
                ctx.getPackageManager()
                        .getPackageInfo(programmableKeySettings.getAssignedPttPackageName(), 0);
                Log.d(TAG, "##HW## Programmable key available and assigned");
                return true;
            }
        } catch (Exception e) {
            Log.d(TAG, "##HW## Programmable key unavailable");
            return false;
        }
    }


    public DeviceType getDevicetype() {
        return devicetype;
    }

    /**
     * Always returns the PTT action, whatever the device type.
     */
    public String getKeyIntent() {
        return GalmerioButtonManager.INTENT_ACTION_PTT_KEY;
    }

    public String getKeyPackage() {
        return pttPackage;
    }

    public boolean isKeyAutoAssigned() {
        return keyassigned;
    }

    public boolean isKeyPttSet() {
        return keyset;
    }


    /**
     * On UNKNOWN or INCOMPATABLE devices it returns false and leaves both flags unchanged; only
     * INTENT also marks the key as auto-assigned.
     */
    public boolean setPttKey() {
        switch (devicetype)
        {
            case INTENT:
                assignPttKey();
                keyassigned=true;
                keyset=true;
                break;
            case PROGKEY:
                programmableKeySettings.setAssignePttApp(GalmerioButtonManager.INTENT_ACTION_PTT_KEY, pttPackage, true);
                keyset=true;
                break;
            case MDM:
                mdmPolicyManager.setAssignePttApp(componentName, pttPackage, GalmerioButtonManager.INTENT_ACTION_PTT_KEY);
                keyset=true;
                break;
            default:
                return false;
        }

        return true;

    }

    /**
     * On MDM devices it assigns nothing, returns false and sets keyset to false, replacing
     * whatever setPttKey stored there.
     */
    public boolean setSosKey() {
        switch (devicetype)
        {
            case INTENT:
                assignSosKey();
                keyassigned=true;
                keyset=true;
                break;
            case PROGKEY:
                // On these devices the second key is handled by enabling the custom camera key
                // intent, not by naming a package.
                programmableKeySettings.setCustomCameraKeyIntentEnabled(true);
                keyset=true;
                break;
            case MDM:
                keyset=false;
                return false;
            default:
                return false;
        }
        return true;
    }

    public boolean unsetPttKey() {
        switch (devicetype)
        {
            // The broadcast path has no release step, so INTENT returns true without changing
            // anything.
            case INTENT:
                break;
            case PROGKEY:
                programmableKeySettings.initializeAssignedPttApp();
                keyset=false;
                break;
            case MDM:
                // A null package and action clear the MDM assignment; the method still reports
                // false.
                mdmPolicyManager.setAssignePttApp(componentName, null, null);
                keyset=false;
                return false;
            default:
                return false;
        }
        return true;
    }

    public boolean unsetSosKey() {
        switch (devicetype)
        {
            case INTENT:
                break;
            case PROGKEY:
                programmableKeySettings.setCustomCameraKeyIntentEnabled(false);
                keyset=false;
                break;
            case MDM:
                keyset=false;
                return false;
            default:
                return false;
        }
        return true;
    }

    public void start() {
        Log.i(TAG, "##HW## Setting up for Galmerio button events");
        // Set the PTT button, then assign SOS button.
        setPttKey();
        // Only the INTENT path assigns the key itself; on the other paths the log asks the user to
        // choose PTT Operation in Settings.
        if(!isKeyAutoAssigned()) {
            Log.i(TAG, "##HW## Need to set PTT key to 'PTT Operation' in Settings of proper use");
        }
        setSosKey();
    }


    public void stop() {
        Log.i(TAG, "##HW## Unsetting up for Galmerio button events");
        unsetPttKey();
        unsetSosKey();
    }
}
