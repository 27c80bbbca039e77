/*
 * Only signatures are declared here: app control, geofence and device-setting calls, each able to
 * throw RemoteException as a binder call would, with no implementation or binder lookup of its
 * own.
 */
package talvator.icetak;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.RemoteException;

import java.util.List;

/**
 * Stand-in for the Sonim SPCC SDK's service binder interface (vendor SDK, not served by any
 * registry), with the calls its clients AppManagerClient, GeofenceClient and ScoutGenManager make.
 * SpccServiceProvider hands none out off a Sonim device.
 */
public interface ServiceInterface {
    boolean isAppAllowed(String packageName) throws RemoteException;
    boolean isAppBlocked(String packageName) throws RemoteException;
    boolean isAppLocked(String packageName) throws RemoteException;
    void forceStopPackage(String packageName) throws RemoteException;
    void installApplication(String path) throws RemoteException;
    boolean clearAppData(String packageName) throws RemoteException;
    void configVpnProfile() throws RemoteException;
    void setAppOpsManagerSettings(int op, int uid, String packageName, int mode) throws RemoteException;
    void setDefaultSmsApplication(String packageName) throws RemoteException;
    boolean isPackageProtected(String packageName) throws RemoteException;

    void updateLocation(String packageName, int interval, double lat, double lng, boolean silent) throws RemoteException;
    boolean addGeofence(String packageName, int requestType, List<Bundle> geofences, Bundle options, PendingIntent intent) throws RemoteException;
    boolean addGeofenceLegacy(String packageName, int requestType, List<Bundle> geofences, Bundle options, PendingIntent intent) throws RemoteException;
    boolean removeGeofence(int eventType, String geoId) throws RemoteException;
    boolean removeGeofenceLegacy(int eventType, String geoId) throws RemoteException;

    void vibrateOnStealthmodeStateChange() throws RemoteException;
    String getBrowserBookmarks(String action) throws RemoteException;
    boolean setBookmarks(String action, String title) throws RemoteException;
    boolean removeBookmark(String action, String title) throws RemoteException;
    boolean setDeviceDateTime(long time, String zone) throws RemoteException;
    int getNotificationLedState() throws RemoteException;
    void setNotificationLedState(int state) throws RemoteException;
    int getBatteryBlinkLedState() throws RemoteException;
    void setBatteryBlinkLedState(int state) throws RemoteException;
    String getLockScreenMessage() throws RemoteException;
    boolean setLockScreenMessage(String message) throws RemoteException;
    boolean setLocale(String lang) throws RemoteException;
    String getDefaultSmsPackageName() throws RemoteException;
    void enableDefaultPttInKioskMode(String packageName) throws RemoteException;
    void disableStatusBar() throws RemoteException;
    void disable2StatusBar(boolean disable) throws RemoteException;
    boolean setDeviceOwnerApp(String packageName, String className) throws RemoteException;
    boolean clearDeviceOwnerApp() throws RemoteException;
    String getDeviceOwnerApp() throws RemoteException;
    boolean setScreenBrightnessLevel(String level) throws RemoteException;
    boolean setBrightnessLockState(boolean locked) throws RemoteException;
    boolean isBrightnessLocked() throws RemoteException;
    boolean setVolumeUpKeyEventLockState(int value) throws RemoteException;
    boolean setVolumeDownKeyEventLockState(int value) throws RemoteException;
    boolean setStreamMaxValue(int streamType, int value) throws RemoteException;
    boolean setStreamMinValue(int streamType, int value) throws RemoteException;
    boolean resetAllStreamValue() throws RemoteException;
    boolean setDataUsageCycleResetDateLockState(boolean locked) throws RemoteException;
    boolean setMobileDataWarningLockState(boolean locked) throws RemoteException;
    boolean setMobileDataLimitLockState(boolean locked) throws RemoteException;
    boolean enableUsbPowerOn(boolean enable) throws RemoteException;
    boolean setUsbPowerOffHour(int hour) throws RemoteException;
    boolean enableUsbPowerOffHours(boolean enable) throws RemoteException;
    boolean setUsbPowerOffTime(String time) throws RemoteException;
    boolean enableUsbPowerOffTime(boolean enable) throws RemoteException;
    boolean addOrDeleteSpeedDialContact(int action, String number) throws RemoteException;
    boolean addBookmarksForChromeBrowser(String url, String bookmark) throws RemoteException;
    boolean enableBatteryOptimization(String packageName) throws RemoteException;
    boolean disableBatteryOptimization(String packageName) throws RemoteException;
    void toggleTorchForNonCameraDevice() throws RemoteException;
    boolean getTorchStatusForNonCameraDevice() throws RemoteException;
    boolean setPackageToProgrammableKey(String packageName, int scanCode) throws RemoteException;
    String getPackageAssignedToProgrammableKey(int scanCode) throws RemoteException;
    boolean writeSecureSettingValue(String key, int value) throws RemoteException;
    int readSecureSettingValue(String key) throws RemoteException;
    String getCustomEmergencyNumbers() throws RemoteException;
    String getDefaultEmergencyNumbers() throws RemoteException;
}
