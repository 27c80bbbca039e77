/*
 * Declares the Ecom service calls as plain interface methods, plus a nested Stub that only turns
 * an IBinder into an implementation; there is no proxy, so a call can reach only an object in this
 * process that is registered under DESCRIPTOR.
 */
package talvator.icetak;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.telephony.data.ApnSetting;

/**
 * Stand-in for the binder interface of the Ecom handset's "ecommanagerservice" device service
 * (vendor SDK, not served by any registry). It declares the calls EcomManagerClient makes. Only
 * a service in this process can be reached; on any other device the service is absent.
 */
public interface IEcomManagerService extends IInterface {
    String DESCRIPTOR = "talvator.icetak.IEcomManagerService";

    int addApn(ApnSetting apnSetting) throws RemoteException;
    boolean updateApn(ApnSetting apnSetting) throws RemoteException;
    boolean setNetworkModeAlwaysOn(boolean alwaysOn, int modeMask) throws RemoteException;
    void enableBtTethering() throws RemoteException;
    int getLteDrx() throws RemoteException;
    String getServiceVersionString() throws RemoteException;
    int getNetworkMode() throws RemoteException;
    int getSdkVersion() throws RemoteException;
    boolean getServiceVersionFlag(boolean flag) throws RemoteException;
    boolean unlockHardwareKeys(int keyMask) throws RemoteException;
    boolean lockHardwareKeys(int keyMask) throws RemoteException;
    boolean enablePocketMode() throws RemoteException;
    boolean getLteState() throws RemoteException;
    boolean configureInternetBrowser(String packageName) throws RemoteException;
    boolean enableTorch() throws RemoteException;
    boolean getBtState() throws RemoteException;
    boolean getDoNotDisturbIpCall() throws RemoteException;
    boolean disableBtTethering() throws RemoteException;
    boolean setDeviceName(String deviceName) throws RemoteException;
    boolean disableWifiHotspot() throws RemoteException;
    boolean disableCustomBootloader() throws RemoteException;
    boolean disablePocketMode() throws RemoteException;
    boolean getWifiOnlyModeStatus() throws RemoteException;
    boolean disableDeveloperOptions() throws RemoteException;
    boolean disableWifiPassPoint() throws RemoteException;
    boolean disableAppInstallation() throws RemoteException;
    boolean disablePredictionInIme() throws RemoteException;
    boolean getAirplaneMode() throws RemoteException;
    boolean enableCustomBootloader() throws RemoteException;
    boolean disableOtaUpdates() throws RemoteException;
    boolean enableRecoveryMode() throws RemoteException;
    boolean enableWifiPassPoint() throws RemoteException;
    boolean getWifiState() throws RemoteException;
    boolean enableNotificationLed() throws RemoteException;
    boolean enableAdminMenu() throws RemoteException;
    boolean getMobileDataSettings() throws RemoteException;
    boolean enableOtaUpdates() throws RemoteException;
    boolean toggleTorchInNonCameraMode() throws RemoteException;
    boolean enableScreenLock() throws RemoteException;
    boolean unlockAllHardwareKeys() throws RemoteException;
    boolean isOtaUpdateDisabled() throws RemoteException;
    boolean lockAllHardwareKeys() throws RemoteException;
    boolean getSingleSimModeStatus() throws RemoteException;
    boolean isTorchOn() throws RemoteException;
    boolean enableHardwareKeys() throws RemoteException;
    boolean disableTorch() throws RemoteException;
    boolean getGpsState() throws RemoteException;
    boolean enableAppInstallation() throws RemoteException;
    boolean disableAdminMenu() throws RemoteException;
    boolean disableSoftKeypad() throws RemoteException;
    boolean enableDeveloperOptions() throws RemoteException;
    boolean getNfcState() throws RemoteException;
    boolean requestBugReport() throws RemoteException;
    boolean setNoiseCancellationMode(int mode) throws RemoteException;
    boolean disableHardwareKeys() throws RemoteException;
    boolean enablePredictionInIme() throws RemoteException;
    boolean disableNotificationLed() throws RemoteException;
    boolean disableScreenLock() throws RemoteException;
    boolean disableRecoveryMode() throws RemoteException;
    boolean enableSoftKeypad() throws RemoteException;
    String queryString(String request) throws RemoteException;
    int setDisplaySleepValue(long value) throws RemoteException;
    boolean registerCallback(IEcomCallback callback) throws RemoteException;
    boolean configureLteDrx(int value) throws RemoteException;
    void enableWifiHotspot() throws RemoteException;
    boolean setLteAlwaysOn(boolean alwaysOn) throws RemoteException;
    boolean setGpsAlwaysOff(boolean alwaysOff) throws RemoteException;
    boolean setLteAlwaysOff(boolean alwaysOff) throws RemoteException;
    boolean setNfcAlwaysOn(boolean alwaysOn) throws RemoteException;
    boolean setWifiEnabledInAirplaneMode(boolean mode) throws RemoteException;
    boolean setWifiAlwaysOff(boolean alwaysOff) throws RemoteException;
    boolean disableWorkModeTurnOff(boolean mode) throws RemoteException;
    void setSingleSimMode(boolean singleSim) throws RemoteException;
    boolean blockOpenWifiSsids(boolean blockOpenSsids) throws RemoteException;
    boolean setGpsAlwaysOn(boolean alwaysOn) throws RemoteException;
    boolean setNfcAlwaysOff(boolean alwaysOff) throws RemoteException;
    boolean setAirplaneModeAlwaysOff(boolean alwaysOff) throws RemoteException;
    boolean setMobileDataAlwaysOff(boolean alwaysOff) throws RemoteException;
    void setWifiOnlyMode(boolean mode) throws RemoteException;
    boolean setAutoAcceptRejectCalls(int act) throws RemoteException;
    boolean setBlockUninstall(String pkgName, boolean blockStatus) throws RemoteException;
    boolean setDoNotDisturbIpCall(boolean alwaysOn) throws RemoteException;
    boolean getServiceVersionInfo(boolean fetch) throws RemoteException;
    boolean setWifiAlwaysOn(boolean alwaysOn) throws RemoteException;
    boolean setMobileDataAlwaysOn(boolean alwaysOn) throws RemoteException;
    boolean setAirplaneModeAlwaysOn(boolean alwaysOn) throws RemoteException;
    boolean removeApn(String name, String apn, String proxy, String port) throws RemoteException;
    boolean unregisterCallback(IEcomCallback callback) throws RemoteException;
    boolean setDefaultApn(String name, String apn, String proxy, String port) throws RemoteException;
    boolean assignKeysToApps(String packageName, int keyMask) throws RemoteException;

    /**
     * Unlike an AIDL-generated Stub, which extends Binder and implements the interface, this one
     * does neither, so no service object can be built on it.
     */
    abstract class Stub {
        /**
         * Null for a null binder or a binder that is not a local IEcomManagerService.
         */
        public static IEcomManagerService asInterface(IBinder binder) {
            // queryLocalInterface matches on the DESCRIPTOR string; where AIDL's asInterface would
            // wrap a remote binder in a proxy, this stub gives null.
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IEcomManagerService ? (IEcomManagerService) local : null;
        }
    }
}
