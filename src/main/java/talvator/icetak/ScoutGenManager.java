/*
 * Forwards device-control requests (bookmarks, clock, LEDs, lock-screen text, status bar, device
 * owner, brightness, volume, mobile data, USB power, torch, programmable keys, secure settings,
 * emergency numbers) to a ServiceInterface and shields callers from RemoteException. Every public
 * method calls a matching service method, catches RemoteException, logs it under TAG and returns a
 * fallback: false, 0, an empty string, or nothing for void methods. A caller therefore cannot tell
 * a failed remote call from a genuine false, 0 or empty reply. The two programmable-key methods
 * first translate this class's own key constants into Android key codes through
 * KeyEvent.keyCodeFromString. The only state is the service and context references set by the
 * constructor.
 */
package talvator.icetak;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.KeyEvent;

public class ScoutGenManager {
    private static final String TAG = "SPCCScoutGenManager";

    /**
     * Key identifiers private to this class, numbered 1 to 7; they are not Android key codes. Only
     * setPackageToProgrammableKey and getPackageAssignedToProgrammableKey accept them, and those
     * two methods turn each one into a platform key code by name. For example, KEY_F1 (4) becomes
     * the code for "KEYCODE_F1".
     */
    public static final int KEY_PTT = 1;
    public static final int KEY_SOS = 2;
    public static final int KEY_CAMERA = 3;
    public static final int KEY_F1 = 4;
    public static final int KEY_F2 = 5;
    public static final int KEY_FUNCTION = 6;
    public static final int KEY_APP = 7;

    Context context;

    /**
     * Every method dereferences this without a null check and catches only RemoteException, so a
     * null service reaches the caller as a NullPointerException, not as a logged fallback.
     */
    ServiceInterface service;
    /**
     * Only stores the two references; no remote call is made until a method is invoked.
     */
    public ScoutGenManager(ServiceInterface service, Context context) {
        this.service = service;
        this.context = context;
    }

    /**
     * Void call, so a remote failure is visible only in the log.
     */
    public void vibrateOnStealthmodeStateChange() {
        try {
            service.vibrateOnStealthmodeStateChange();
        } catch (RemoteException e) {
            Log.e(TAG, " : vibrateOnStealthmodeStateChange failed : " + e.getMessage());
        }
    }


    //Browser Bookmarks
    public String getBrowserBookmarks(String action) {
        // Starts as the empty string so a RemoteException yields "". A successful call overwrites
        // it with whatever the service returns, null included.
        String retValue = "";
        try {
            retValue = service.getBrowserBookmarks(action);
        } catch (RemoteException e) {
            Log.e(TAG, " : getBrowserBookmarks : " + e.getMessage());
        }

        return retValue;
    }
    /**
     * The false default is returned both on remote failure and when the service reports false.
     */
    public boolean setBookmarks(String action, String title) {
        boolean retValue = false;
        try {
            retValue = service.setBookmarks(action, title);
        } catch (RemoteException e) {
            Log.e(TAG, " : setBookmarks : " + e.getMessage());
        }

        return retValue;
    }
    public boolean removeBookmark(String action, String title) {
        boolean retValue = false;
        try {
            retValue = service.removeBookmark(action, title);
        } catch (RemoteException e) {
            Log.e(TAG, " : removeBookmark : " + e.getMessage());
        }

        return retValue;
    }

    //DateTime
    public boolean setDeviceDateTime(long time, String zone) {
        boolean retValue = false;
        try {
            retValue = service.setDeviceDateTime(time, zone);
        } catch (RemoteException e) {
            Log.e(TAG, " : setDeviceDateTime : " + e.getMessage());
        }

        return retValue;
    }

    //LED
    public int getNotificationLedState() {
        // 0 is returned on failure, so a reply of 0 from the service and a failed call look the
        // same to the caller.
        int ledState = 0;
        try {
            ledState = service.getNotificationLedState();
        } catch (RemoteException e) {
            Log.e(TAG, " : getNotificationLEDState : " + e.getMessage());
        }
        return ledState;
    }
    public void setNotificationLedState(int state) {
        try {
            service.setNotificationLedState(state);
        } catch (RemoteException e) {
            Log.e(TAG, " : setNotificationLEDState : " + e.getMessage());
        }
    }
    /**
     * As with the notification LED, 0 is the fallback and cannot be told apart from a real 0
     * state.
     */
    public int getBatteryBlinkLedState() {
        int blink_state = 0;
        try {
            blink_state = service.getBatteryBlinkLedState();
        } catch (RemoteException e) {
            Log.e(TAG, " : getBatteryBlinkLEDState : " + e.getMessage());
        }
        return blink_state;
    }
    public void setBatteryBlinkLedState(int blink_state) {
        try {
            service.setBatteryBlinkLedState(blink_state);
        } catch (RemoteException e) {
            Log.e(TAG, " : setBatteryBlinkLEDState : " + e.getMessage());
        }
    }

    //message
    public String getLockScreenMessage() {
        // "" on RemoteException; a null reply from the service passes through as null.
        String message = "";
        try {
            message = service.getLockScreenMessage();
        } catch (RemoteException e) {
            Log.e(TAG, " : setLockScreenMessage : " + e.getMessage());
        }
        return message;
    }
    public boolean setLockScreenMessage(String message) {
        // false covers both a rejected message and a failed remote call.
        boolean retValue = false;
        try {
            retValue = service.setLockScreenMessage(message);
        } catch (RemoteException e) {
            Log.e(TAG, " : setLockScreenMessage : " + e.getMessage());
        }
        return retValue;
    }

    //locale
    public boolean setLocale(String lang) {
        // lang goes to the service as given; any format rule is the service's.
        boolean retValue = false;
        try {
            retValue = service.setLocale(lang);
        } catch (RemoteException e) {
            Log.e(TAG, " : setLocale : " + e.getMessage());
        }
        return retValue;
    }

    //SMS app
    public String getDefaultSmsPackageName() {
        // The empty string stands for both an empty reply and a failed call.
        String packageName = "";
        try {
            packageName = service.getDefaultSmsPackageName();
        } catch (RemoteException e) {
            Log.e(TAG, " : getDefaultSMSPackageName failed : " + e.getMessage());
        }
        return packageName;
    }

    //PTT
    public void enableDefaultPttInKioskMode(String enable) {
        try {
            service.enableDefaultPttInKioskMode(enable);
        } catch (RemoteException e) {
            Log.e(TAG, " : enableDefaultPTTInKioskMode failed : " + e.getMessage());
        }
    }

    //status bar
    public void disableStatusBar() {
        try {
            service.disableStatusBar();
        } catch (RemoteException e) {
            Log.e(TAG, " : disableStatusBar failed : " + e.getMessage());
        }
    }
    /**
     * Unlike disableStatusBar, this takes a flag, and that flag goes straight to the service.
     */
    public void disable2StatusBar(boolean disable) {
        try {
            service.disable2StatusBar(disable);
        } catch (RemoteException e) {
            Log.e(TAG, " : disable2StatusBar failed : " + e.getMessage());
        }
    }

    //device owner
    public boolean setDeviceOwnerApp2(String pkgName, String className) {
        // This method and the other "2"-suffixed ones write a debug line before the remote call,
        // so the attempt is logged even when the call then fails. The service method it calls has
        // no suffix.
        boolean result = false;
        Log.d(TAG, "setDeviceOwnerApp()");
        try {
            result = service.setDeviceOwnerApp(pkgName, className);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception setDeviceOwnerApp():" + e.getMessage());
        }
        return result;
    }

    /**
     * Returns false on failure, the same value as an unsuccessful clear.
     */
    public boolean clearDeviceOwnerApp2() {
        boolean result = false;
        Log.d(TAG, "clearDeviceOwnerApp()");
        try {
            result = service.clearDeviceOwnerApp();
        } catch (RemoteException e) {
            Log.e(TAG, "Exception clearDeviceOwnerApp():" + e.getMessage());
        }
        return result;
    }

    /**
     * "" on failure; a null from the service is passed through unchanged.
     */
    public String getDeviceOwnerApp2() {
        String packageName = "";
        Log.d(TAG, "getDeviceOwnerApp()");
        try {
            packageName = service.getDeviceOwnerApp();
        } catch (RemoteException e) {
            Log.e(TAG, "Exception getDeviceOwnerApp():" + e.getMessage());
        }
        return packageName;
    }




    //Brightness
    public boolean setScreenBrightnessLevel2(String level) {
        // level is a String and is passed unparsed, so any range check happens in the service.
        boolean result = false;
        Log.d(TAG, "setScreenBrightnessLevel()");
        try {
            result = service.setScreenBrightnessLevel(level);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception setScreenBrightnessLevel():" + e.getMessage());
        }
        return result;
    }

    /**
     * lockstate is forwarded as given. The returned flag reports the service's answer, not the
     * resulting lock state.
     */
    public boolean setBrightnessLockState2(boolean lockstate) {
        boolean result = false;
        Log.d(TAG, "setBrightnessLockState() called: ");
        try {
            result = service.setBrightnessLockState(lockstate);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception setBrightnessLockState():" + e.getMessage());
        }
        return result;
    }

    /**
     * false on RemoteException, which reads the same as "not locked".
     */
    public boolean isBrightnessLocked2() {
        boolean result = false;
        Log.d(TAG, "isBrightnessLocked() called: ");
        try {
            result = service.isBrightnessLocked();
        } catch (RemoteException e) {
            Log.e(TAG, "Exception isBrightnessLocked():" + e.getMessage());
        }
        return result;
    }


    //lock screen volume key
    public boolean setVolumeUpKeyEventLockState2(int value) {
        // value is an int passed through unchanged, and this class gives its values no meaning.
        boolean result = false;
        // The entry trace uses error level, so it is logged on every call, successful or not,
        // alongside the catch-block error on failure.
        Log.e(TAG, "SPCCLib.setVolumeUpKeyEventLockState:");
        try {
            result = service.setVolumeUpKeyEventLockState(value);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception setVolumeUpKeyEventLockState():" + e.getMessage());
        }
        return result;
    }

    /**
     * Mirrors the volume-up method: same int pass-through, same false fallback and the same
     * error-level entry trace.
     */
    public boolean setVolumeDownKeyEventLockState2(int value) {
        boolean result = false;
        Log.e(TAG, "SPCCLib.setVolumeDownKeyEventLockState:");
        try {
            result = service.setVolumeDownKeyEventLockState(value);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception setVolumeDownKeyEventLockState():" + e.getMessage());
        }
        return result;
    }

    //android volume
    public boolean setStreamMaxValue2(int streamType, int value) {
        boolean result = false;
        Log.e(TAG, "SPCCLib.setStreamMaxValue:");
        try {
            result = service.setStreamMaxValue(streamType, value);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception setStreamMaxValue():" + e.getMessage());
        }
        return result;
    }

    /**
     * Same contract as setStreamMaxValue2, with no check here that min stays at or below max.
     */
    public boolean setStreamMinValue2(int streamType, int value) {
        boolean result = false;
        Log.e(TAG, "SPCCLib.setStreamMinValue:");
        try {
            result = service.setStreamMinValue(streamType, value);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception setStreamMinValue():" + e.getMessage());
        }
        return result;
    }

    /**
     * Takes no arguments; the set of streams it resets is determined by the service.
     */
    public boolean resetAllStreamValue2() {
        boolean result = false;
        Log.e(TAG, "SPCCLib.resetAllStreamValue:");
        try {
            result = service.resetAllStreamValue();
        } catch (RemoteException e) {
            Log.e(TAG, "Exception resetAllStreamValue():" + e.getMessage());
        }
        return result;
    }

    //mobile data
    public boolean setDataUsageCycleResetDateLockState2(boolean lockstate) {
        boolean result = false;
        Log.e(TAG, "SPCCLib.setDataUsageCycleResetDateLockState:");
        try {
            result = service.setDataUsageCycleResetDateLockState(lockstate);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception setDataUsageCycleResetDateLockState():" + e.getMessage());
        }
        return result;
    }

    /**
     * Unlike its neighbours this has no "2" suffix. It behaves the same way: an error-level entry
     * trace, a pass-through and a false fallback.
     */
    public boolean setMobileDataWarningLockState(boolean lockstate) {
        boolean result = false;
        Log.e(TAG, "SPCCLib.setMobileDataWaringLockState:");
        try {
            result = service.setMobileDataWarningLockState(lockstate);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception setMobileDataWaringLockState():" + e.getMessage());
        }
        return result;
    }

    /**
     * Same pattern as the other mobile-data lock methods: the flag is forwarded and false is
     * returned on RemoteException.
     */
    public boolean setMobileDataLimitLockState2(boolean lockstate) {
        boolean result = false;
        Log.e(TAG, "SPCCLib.setMobileDataLimitLockState:");
        try {
            result = service.setMobileDataLimitLockState(lockstate);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception setMobileDataLimitLockState():" + e.getMessage());
        }
        return result;
    }

    //usb power control
    public boolean enableUsbPowerOn2(boolean enable) {
        boolean result = false;
        Log.d(TAG, "enableUsbPowerOn()");
        try {
            result = service.enableUsbPowerOn(enable);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception enableUsbPowerOn():" + e.getMessage());
        }
        return result;
    }

    /**
     * hour is an int passed without range checking; any accepted range is enforced remotely.
     */
    public boolean setUsbPowerOffHour2(int hour) {
        boolean result = false;
        Log.d(TAG, "setUsbPowerOffHour() called: ");
        try {
            result = service.setUsbPowerOffHour(hour);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception setUsbPowerOffHour():" + e.getMessage());
        }
        return result;
    }
    /**
     * Toggles the hour-based setting through its own call, separate from setUsbPowerOffHour2, so
     * setting the hour and enabling it are two requests.
     */
    public boolean enableUsbPowerOffHours2(boolean enable) {
        boolean result = false;
        Log.d(TAG, "enableUsbPowerOffHours() called: ");
        try {
            result = service.enableUsbPowerOffHours(enable);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception enableUsbPowerOffHours():" + e.getMessage());
        }
        return result;
    }

    /**
     * time is a String forwarded unparsed; its expected format is defined by the service.
     */
    public boolean setUsbPowerOffTime2(String time) {
        boolean result = false;
        Log.d(TAG, "setUsbPowerOffTime() called: ");
        try {
            result = service.setUsbPowerOffTime(time);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception setUsbPowerOffTime():" + e.getMessage());
        }
        return result;
    }

    /**
     * Enables or disables the time-based setting independently of setUsbPowerOffTime2, which only
     * supplies the value.
     */
    public boolean enableUsbPowerOffTime2(boolean enable) {
        boolean result = false;
        Log.d(TAG, "enableUsbPowerOffTime() called: ");
        try {
            result = service.enableUsbPowerOffTime(enable);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception enableUsbPowerOffTime():" + e.getMessage());
        }
        return result;
    }

    //addOrDeleteSpeedDialContact
    public boolean addOrDeleteSpeedDialContact2(int action, String main_mobile) {
        boolean result = false;
        Log.e(TAG, "SPCCLib.addOrDeleteSpeedDialContact:");
        try {
            result = service.addOrDeleteSpeedDialContact(action, main_mobile);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception addOrDeleteSpeedDialContact():" + e.getMessage());
        }
        return result;
    }

    //addBookmarksForChromeBrowser
    public boolean addChromeBookmarks(String url, String bookmark) {
        boolean result = false;
        Log.e(TAG, "SPCCLib.addBookmarksForChromeBrowser:");
        try {
            result = service.addBookmarksForChromeBrowser(url, bookmark);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception addBookmarksForChromeBrowser():" + e.getMessage());
        }
        return result;
    }

    //battery optimization
    public boolean enableBatteryOptimization(String pkgName) {
        // pkgName is forwarded unchanged; false is returned on refusal or on RemoteException.
        boolean result = false;
        Log.e(TAG, "SPCCLib.enableBatteryOptimization:");
        try {
            result = service.enableBatteryOptimization(pkgName);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception getTorchStatusForNonCameraDevice():" + e.getMessage());
        }
        return result;
    }

    /**
     * The parameter is forwarded as-is to the service's disableBatteryOptimization.
     */
    public boolean disableBatteryOptimization(String action) {
        boolean result = false;
        Log.e(TAG, "SPCCLib.disableBatteryOptimization:");
        try {
            result = service.disableBatteryOptimization(action);
        } catch (RemoteException e) {
            Log.e(TAG, "Exception getTorchStatusForNonCameraDevice():" + e.getMessage());
        }
        return result;
    }

    //torch
    public void toggleTorchForNonCameraDevice2() {
        Log.d(TAG, "toggleTorchForNonCameraDevice()");
        try {
            service.toggleTorchForNonCameraDevice();
        } catch (RemoteException e) {
            Log.e(TAG, "Exception toggleTorchForNonCameraDevice():" + e.getMessage());
        }
    }

    /**
     * false on failure, the same value a caller would read as the torch being off.
     */
    public boolean getTorchStatusForNonCameraDevice2() {
        boolean result = false;
        Log.d(TAG, "getTorchStatusForNonCameraDevice()");
        try {
            result = service.getTorchStatusForNonCameraDevice();
        } catch (RemoteException e) {
            Log.e(TAG, "Exception getTorchStatusForNonCameraDevice():" + e.getMessage());
        }
        return result;
    }

    //programmable keys
    public boolean setPackageToProgrammableKey(String pkgName, int keyId){
        boolean retval = false;        int scanCode = 0;
        try {
            if(keyId == KEY_PTT)
                scanCode = KeyEvent.keyCodeFromString("KEYCODE_PTT");
            else if(keyId == KEY_SOS)
                scanCode = KeyEvent.keyCodeFromString("KEYCODE_SOS");
            else if(keyId == KEY_CAMERA) {
                // Build.MODEL is compared with equals, so the match is exact and case-sensitive.
                if(android.os.Build.MODEL.equals("XP9900")) {
                    scanCode = KeyEvent.keyCodeFromString("KEYCODE_APP");
                } else {
                    scanCode = KeyEvent.keyCodeFromString("KEYCODE_CAMERA");
                }
            }
            else if(keyId == KEY_APP)
                scanCode = KeyEvent.keyCodeFromString("KEYCODE_APP");
            else if(keyId == KEY_F1)
                scanCode = KeyEvent.keyCodeFromString("KEYCODE_F1");
            else if(keyId == KEY_F2)
                scanCode = KeyEvent.keyCodeFromString("KEYCODE_F2");
            else if(keyId == KEY_FUNCTION)
                scanCode = KeyEvent.keyCodeFromString("KEYCODE_FUNCTION");
            // Runs even when no branch matched, or when keyCodeFromString did not know the name
            // and returned KEYCODE_UNKNOWN, so the service can receive 0.
            retval = service.setPackageToProgrammableKey(pkgName, scanCode);
            Log.d(TAG, "setPackageToProgrammableKey is " + retval);
        } catch (RemoteException e) {
            Log.e(TAG, " : setPackageToProgrammableKey : " + e.getMessage());
        }
        return retval;
    }

    /**
     * Uses the same keyId-to-code mapping as setPackageToProgrammableKey. Both methods must change
     * together, or a package bound through one will be looked up under a different code by the
     * other.
     */
    public String getPackageAssignedToProgrammableKey(int keyId) {
        String retval = "";
        int scanCode = 0;
        try {
            if(keyId == KEY_PTT)
                scanCode = KeyEvent.keyCodeFromString("KEYCODE_PTT");
            else if(keyId == KEY_SOS)
                scanCode = KeyEvent.keyCodeFromString("KEYCODE_SOS");
            else if(keyId == KEY_CAMERA) {
                // Must match the model check in setPackageToProgrammableKey for the camera key to
                // read back what was set.
                if(android.os.Build.MODEL.equals("XP9900")) {
                    scanCode = KeyEvent.keyCodeFromString("KEYCODE_APP");
                } else {
                    scanCode = KeyEvent.keyCodeFromString("KEYCODE_CAMERA");
                }
            }
            else if(keyId == KEY_APP)
                scanCode = KeyEvent.keyCodeFromString("KEYCODE_APP");
            else if(keyId == KEY_F1)
                scanCode = KeyEvent.keyCodeFromString("KEYCODE_F1");
            else if(keyId == KEY_F2)
                scanCode = KeyEvent.keyCodeFromString("KEYCODE_F2");
            else if(keyId == KEY_FUNCTION)
                scanCode = KeyEvent.keyCodeFromString("KEYCODE_FUNCTION");
            // As in the setter, the lookup runs even when scanCode is still 0.
            retval = service.getPackageAssignedToProgrammableKey(scanCode);
            Log.d(TAG, "getPackageAssignedToProgrammableKey retval is " + retval);
        } catch (RemoteException e) {
            Log.e(TAG, " : getPackageAssignedToProgrammableKey : " + e.getMessage());
        }
        return retval;
    }

    /**
     * key and value are forwarded unchanged; false means the write was refused or the remote call
     * failed.
     */
    public boolean writeSecureSettingValue(String key, int value) {
        boolean success = false;
        try {
            success = service.writeSecureSettingValue(key, value);
        } catch (RemoteException e) {
            Log.e(TAG, " : writeSecureSettingValue : " + e.getMessage());
        }
        return success;
    }

    /**
     * 0 is the fallback, so a stored 0 and a failed read give the same result.
     */
    public int readSecureSettingValue(String key) {
        int value = 0;
        try {
            value = service.readSecureSettingValue(key);
        } catch (RemoteException e) {
            Log.e(TAG, " : readSecureSettingValue : " + e.getMessage());
        }
        return value;
    }

    //emergency numbers
    public String getCustomEmergencyNumbers() {
        // "" on failure; otherwise the service's string is returned unchanged, null included.
        String custom_eccList = "";
        try {
            custom_eccList = service.getCustomEmergencyNumbers();
        } catch (RemoteException e) {
            Log.e(TAG, " : getCustomEmergencyNumbers failed : " + e.getMessage());
        }

        return custom_eccList;
    }

    /**
     * Same pattern as getCustomEmergencyNumbers, with "" as the fallback on failure.
     */
    public String getDefaultEmergencyNumbers() {
        String default_eccList = "";

        try {
            default_eccList = service.getDefaultEmergencyNumbers();
        } catch (RemoteException e) {
            Log.e(TAG, " : getDefaultEmergencyNumbers failed : " + e.getMessage());
        }

        return default_eccList;
    }
}
