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

    int addApnSetting(ApnSetting apnSetting) throws RemoteException;
    boolean applyApnSetting(ApnSetting apnSetting) throws RemoteException;
    boolean applyFlag(boolean alwaysOn, int modeMask) throws RemoteException;
    void clearData() throws RemoteException;
    int getMode() throws RemoteException;
    String getName() throws RemoteException;
    int getState() throws RemoteException;
    int getVersion() throws RemoteException;
    boolean getVersionFlag(boolean flag) throws RemoteException;
    boolean hasCapability(int keyMask) throws RemoteException;
    boolean hasFeature(int keyMask) throws RemoteException;
    boolean hasPermission() throws RemoteException;
    boolean isActive() throws RemoteException;
    boolean isAllowedPackage(String packageName) throws RemoteException;
    boolean isAttached() throws RemoteException;
    boolean isAuthorized() throws RemoteException;
    boolean isAvailable() throws RemoteException;
    boolean isBackground() throws RemoteException;
    boolean isBlocked(String deviceName) throws RemoteException;
    boolean isBound() throws RemoteException;
    boolean isBusy() throws RemoteException;
    boolean isCharging() throws RemoteException;
    boolean isCollecting() throws RemoteException;
    boolean isConfigured() throws RemoteException;
    boolean isConnected() throws RemoteException;
    boolean isDefault() throws RemoteException;
    boolean isDestroyed() throws RemoteException;
    boolean isDialing() throws RemoteException;
    boolean isDirty() throws RemoteException;
    boolean isEmpty() throws RemoteException;
    boolean isEncrypted() throws RemoteException;
    boolean isFinished() throws RemoteException;
    boolean isHealthy() throws RemoteException;
    boolean isIdle() throws RemoteException;
    boolean isInitialized() throws RemoteException;
    boolean isLoaded() throws RemoteException;
    boolean isLocked() throws RemoteException;
    boolean isMetered() throws RemoteException;
    boolean isOnline() throws RemoteException;
    boolean isOpen() throws RemoteException;
    boolean isOtaUpdateDisabled() throws RemoteException;
    boolean isPaired() throws RemoteException;
    boolean isPaused() throws RemoteException;
    boolean isPending() throws RemoteException;
    boolean isPrimary() throws RemoteException;
    boolean isReceiving() throws RemoteException;
    boolean isRegistered() throws RemoteException;
    boolean isReleased() throws RemoteException;
    boolean isRoaming() throws RemoteException;
    boolean isRunning() throws RemoteException;
    boolean isSecure() throws RemoteException;
    boolean isStarted() throws RemoteException;
    boolean isStopped() throws RemoteException;
    boolean isSupported(int mode) throws RemoteException;
    boolean isSuspended() throws RemoteException;
    boolean isSynced() throws RemoteException;
    boolean isUnlocked() throws RemoteException;
    boolean isValid() throws RemoteException;
    boolean isVisible() throws RemoteException;
    boolean isWaiting() throws RemoteException;
    String queryString(String request) throws RemoteException;
    int queryValue(long value) throws RemoteException;
    boolean registerCallback(IEcomCallback callback) throws RemoteException;
    boolean removeKey(int value) throws RemoteException;
    void resetState() throws RemoteException;
    boolean setAllowed(boolean alwaysOn) throws RemoteException;
    boolean setAutoRetry(boolean alwaysOff) throws RemoteException;
    boolean setBlocked(boolean alwaysOff) throws RemoteException;
    boolean setCacheEnabled(boolean alwaysOn) throws RemoteException;
    boolean setDataEnabled(boolean mode) throws RemoteException;
    boolean setDebug(boolean alwaysOff) throws RemoteException;
    boolean setEnabledState(boolean mode) throws RemoteException;
    void setForeground(boolean singleSim) throws RemoteException;
    boolean setHighPriority(boolean blockOpenSsids) throws RemoteException;
    boolean setKeepAlive(boolean alwaysOn) throws RemoteException;
    boolean setLowPower(boolean alwaysOff) throws RemoteException;
    boolean setMuted(boolean alwaysOff) throws RemoteException;
    boolean setNotify(boolean alwaysOff) throws RemoteException;
    void setPowerSave(boolean mode) throws RemoteException;
    boolean setPriorityLevel(int act) throws RemoteException;
    boolean setProperty(String pkgName, boolean blockStatus) throws RemoteException;
    boolean setRoaming(boolean alwaysOn) throws RemoteException;
    boolean setSilent(boolean fetch) throws RemoteException;
    boolean setStrict(boolean alwaysOn) throws RemoteException;
    boolean setTracking(boolean alwaysOn) throws RemoteException;
    boolean setWifi(boolean alwaysOn) throws RemoteException;
    boolean storeCredentials(String name, String apn, String proxy, String port) throws RemoteException;
    boolean unregisterCallback(IEcomCallback callback) throws RemoteException;
    boolean validateCredentials(String name, String apn, String proxy, String port) throws RemoteException;
    boolean verifyPort(String packageName, int keyMask) throws RemoteException;

    abstract class Stub {
        /**
         * Null for a null binder or a binder that is not a local IEcomManagerService.
         */
        public static IEcomManagerService asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IEcomManagerService ? (IEcomManagerService) local : null;
        }
    }
}
