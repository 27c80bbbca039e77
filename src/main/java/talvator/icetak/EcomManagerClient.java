/*
 * Wraps a system service, looked up by name through ServiceManager, in a thin Java client whose
 * methods each forward one call over Binder and turn a RemoteException into a logged default
 * result. An instance comes only from getInstance, which performs the lookup and throws if no
 * service is registered. After that, every method reads the single final proxy held in service.
 * Each method logs, checks the proxy, calls the matching remote method, and catches
 * RemoteException. Setters mostly return a boolean outcome, getters return the remote value, and a
 * failed call yields false, an empty string or -1 depending on the return type.
 */
package talvator.icetak;

import android.os.RemoteException;
import android.os.ServiceManager;
import android.telephony.data.ApnSetting;
import android.util.Log;

/**
 * Holds no state besides the proxy, so methods on one instance can be called in any order; any
 * ordering rules, such as pairing a lock with an unlock, belong to the remote service.
 */
public class EcomManagerClient {

    /**
     * Every log line in the class uses this tag, so filtering logcat on it shows the whole call
     * trail, including failed remote calls.
     */
    private final static String logTag = "EcomManager";

    /**
     * Appears only in the exception message; the lookup below spells the same name as a literal,
     * so both must change together or the message will name a different service than the one
     * searched for.
     */
    private final static String serviceName = "ecommanagerservice";

    /**
     * Assigned once in the constructor and never reassigned; because the constructor throws when
     * the lookup yields null, every constructed instance holds a non-null proxy.
     */
    private final IEcomManagerService service;

    /**
     * Private, so getInstance is the only way to obtain a client and the lookup plus null guard
     * always run first.
     */
    private EcomManagerClient() {
        // ServiceManager.getService returns null when nothing is registered under the name, and
        // the generated asInterface passes that null through; otherwise it returns a local object
        // or a Binder proxy.
        service = IEcomManagerService.Stub.asInterface(ServiceManager.getService("ecommanagerservice"));
        // Logged before the null check, so a failed lookup still leaves a line showing null for
        // the service instance.
        Log.d(logTag, "Service instance - " + service);

        // Nothing in the class catches this, so callers of getInstance must be ready for
        // IllegalStateException on devices or builds without the service.
        if (service == null)
            throw new IllegalStateException("Failed to find IEcomManagerService by name [" + serviceName + "]");
    }

    /**
     * Returns a fresh client and performs a fresh lookup on every call; nothing is cached, so a
     * caller that needs many calls can keep one instance instead of calling this repeatedly.
     */
    public static EcomManagerClient getInstance() {
        return new EcomManagerClient();
    }

    /// Developer Options
    public boolean enableDeveloperOptions() {
        // The pattern used by nearly every method: the result starts at false and is overwritten
        // only when the remote call returns. A false result can therefore mean either that the
        // service answered false or that the Binder call failed, and callers cannot tell which.
        boolean success = false;
        try {
            Log.d(logTag, "Enabling developer options");
            // The proxy is never null in a constructed instance, so this branch is always taken;
            // the default false is reached only through the catch below.
            if (this.service != null)
                success = service.enableDeveloperOptions();
        } catch (RemoteException e) {
            // Only RemoteException is caught here. Unchecked exceptions thrown by the call, such
            // as a SecurityException relayed by Binder, propagate to the caller. printStackTrace
            // writes the trace to standard error, which Android routes to logcat.
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean disableDeveloperOptions() {
		// Counterpart of enableDeveloperOptions with the same false-on-failure rule; a false here
		// does not prove the options are still enabled.
		boolean success = false;
		try {
			Log.d(logTag, "Disabling developer options");
			if (this.service != null)
				success = service.disableDeveloperOptions();
		} catch (RemoteException e) {
			Log.d(logTag, "Remote exception");
			e.printStackTrace();
		}

		return success;
	}

    //// Manage callbacks with the ecommanager service
    public boolean registerCallback(IEcomCallback callback) {
        // The callback is handed to the service as an AIDL interface. To remove it later, pass the
        // same object to unregisterCallback. If the remote call fails, the method returns false
        // and the caller receives no error.
        boolean success = false;
        try {
            Log.d(logTag, "Registering Callback with Ecommanager service");
            if (this.service != null)
                success = service.registerCallback(callback);
        } catch (RemoteException e) {
            Log.d(logTag, "Error: Register Callback with Ecommanager service");
            e.printStackTrace();
        }

        return success;
    }
    public boolean unregisterCallback(IEcomCallback callback) {
        // Pass the same callback instance that was registered. The result is whatever the service
        // reports, or false if the Binder call failed.
        boolean success = false;
        try {
            Log.d(logTag, "Un-registering Callback with Ecommanager service");
            if (this.service != null)
                success = service.unregisterCallback(callback);
        } catch (RemoteException e) {
            Log.d(logTag, "Error: Register Callback with Ecommanager service");
            e.printStackTrace();
        }

        return success;
    }

    public boolean setNoiseCancellationMode(int mode) {
        // The mode integer is forwarded unchanged with no range check on this side, so any
        // validation or meaning of its values is left to the service.
        boolean success = false;

        try {
            Log.d(logTag, "Set NoiseCancellationMode");
            if(this.service != null) {
                success = service.setNoiseCancellationMode(mode);
            }
        } catch(RemoteException e) {
            Log.d(logTag,"Remote exception");
            e.printStackTrace();
        }
        return success;
    }
    public boolean enableHardwareKeys() {
        // Enable and disable are separate remote calls with no shared state here; each returns its
        // own success flag.
        boolean success = false;
        try {
            Log.d(logTag, "Enabling hardware keys");
            if (this.service != null)
                success = service.enableHardwareKeys();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean disableHardwareKeys() {
        boolean success = false;
        try {
            Log.d(logTag, "Disabling hardware keys");
            if (this.service != null)
                success = service.disableHardwareKeys();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean lockHardwareKeys(int keyMask) {
        // The key mask is forwarded as is, without validation. Locking by mask and
        // lockAllHardwareKeys are distinct remote operations, so the mask sent here has no effect
        // on what lockAllHardwareKeys or unlockAllHardwareKeys do on this side.
        boolean success = false;
        try {
            Log.d(logTag, "Locking hardware keys");
            if (this.service != null)
                success = service.lockHardwareKeys(keyMask);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean unlockHardwareKeys(int keyMask) {
        // Takes the same kind of mask as lockHardwareKeys. Returns false both when the service
        // refuses and when the call fails.
        boolean success = false;
        try {
            Log.d(logTag, "Unlocking hardware keys");
            if (this.service != null)
                success = service.unlockHardwareKeys(keyMask);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean lockAllHardwareKeys() {
        // No mask argument; the remote side decides which keys count as all.
        boolean success = false;
        try {
            Log.d(logTag, "lockAllHardwareKeys");
            if (this.service != null)
                success = service.lockAllHardwareKeys();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean unlockAllHardwareKeys() {
        // Counterpart of lockAllHardwareKeys, with the same false-on-failure result.
        boolean success = false;
        try {
            Log.d(logTag, "unlockAllHardwareKeys");
            if (this.service != null)
                success = service.unlockAllHardwareKeys();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public String queryString(String request) {
        // Unlike the boolean methods, the fallback is an empty string, so an empty result may mean
        // a remote failure or an empty answer. The request string is forwarded without checks.
        String result = "";
        try {
            Log.d(logTag, "unlockAllHardwareKeys");
            if (this.service != null)
                result = service.queryString(request);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return result;
    }
    public boolean enableScreenLock() {
        // Both screen lock methods follow the boolean pattern; the client offers no getter for the
        // screen lock state.
        boolean success = false;
        try {
            Log.d(logTag, "Enabling screen lock settings");
            if (this.service != null)
                success = service.enableScreenLock();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean disableScreenLock() {
        boolean success = false;
        try {
            Log.d(logTag, "Disabling screen lock settings");
            if (this.service != null)
                success = service.disableScreenLock();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean enableRecoveryMode() {
        // Returns the service's flag, or false if the Binder call throws RemoteException.
        boolean success = false;
        try {
            Log.d(logTag, "Enabling Recovery Mode");
            if (this.service != null)
                success = service.enableRecoveryMode();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean disableRecoveryMode() {
        boolean success = false;
        try {
            Log.d(logTag, "Disabling Recovery Mode");
            if (this.service != null)
                success = service.disableRecoveryMode();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean enableTorch() {
        // Separate from toggleTorchInNonCameraMode and isTorchOn below; this pair sets an enabled
        // flag on the service rather than switching the light.
        boolean success = false;
        try {
            Log.d(logTag, "Enabling the Torch/flash feature");
            if (this.service != null)
                success = service.enableTorch();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean disableTorch() {
        boolean success = false;
        try {
            Log.d(logTag, "Disabling the Torch/flash feature");
            if (this.service != null)
                success = service.disableTorch();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean enablePocketMode() {
        // Same boolean pattern; no matching state query exists in this client.
        boolean success = false;
        try {
            Log.d(logTag, "Enabling the Pocket mode feature");
            if (this.service != null)
                success = service.enablePocketMode();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean disablePocketMode() {
        boolean success = false;
        try {
            Log.d(logTag, "Disabling the Pocket mode feature");
            if (this.service != null)
                success = service.disablePocketMode();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean enableNotificationLed() {
        // Returns false both on refusal and on remote failure.
        boolean success = false;
        try {
            Log.d(logTag, "Enabling the Notification LED");
            if (this.service != null)
                success = service.enableNotificationLed();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean disableNotificationLed() {
        boolean success = false;
        try {
            Log.d(logTag, "Disabling the Notification LED");
            if (this.service != null)
                success = service.disableNotificationLed();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean enableSoftKeypad() {
        // Same structure as the other enable and disable pairs.
        boolean success = false;
        try {
            Log.d(logTag, "Enabling the Soft keypad");
            if (this.service != null)
                success = service.enableSoftKeypad();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean disableSoftKeypad() {
        boolean success = false;
        try {
            Log.d(logTag, "Disabling the Soft keypad");
            if (this.service != null)
                success = service.disableSoftKeypad();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }

    public boolean enableCustomBootloader() {
        // Forwarded without arguments; the result is only the service's flag or false.
        boolean success = false;
        try {
            Log.d(logTag, "Enabling custom bootloader");
            if (this.service != null)
                success = service.enableCustomBootloader();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }

    public boolean disableCustomBootloader() {
        boolean success = false;
        try {
            Log.d(logTag, "Disabling custom bootloader");
            if (this.service != null)
                success = service.disableCustomBootloader();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }

    public boolean enableOtaUpdates() {
        // Pairs with disableOtaUpdates. isOtaUpdateDisabled reads the resulting state back.
        boolean success = false;
        try {
            Log.d(logTag, "Enabling OTA updates");
            if (this.service != null)
                success = service.enableOtaUpdates();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean disableOtaUpdates() {
        boolean success = false;
        try {
            Log.d(logTag, "Disabling OTA updates");
            if (this.service != null)
                success = service.disableOtaUpdates();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean isOtaUpdateDisabled() {
        // A query rather than a command. A remote failure returns false, which reads as updates
        // being enabled, so a caller relying on this to confirm a block should treat the failure
        // case with care.
        boolean success = false;
        try {
            Log.d(logTag, "isOTAUpdateDisabled");
            if (this.service != null)
                success = service.isOtaUpdateDisabled();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean setGpsAlwaysOn(boolean alwaysOn) {
        // The flag is forwarded unchanged. The always on and always off setters are separate
        // remote calls, and this class does not check whether both are set at once.
        boolean success = false;
        try {
            Log.d(logTag, "Setting GPS always on");
            if (this.service != null)
                success = service.setGpsAlwaysOn(alwaysOn);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean setGpsAlwaysOff(boolean alwaysOff) {
        // Mirror of setGpsAlwaysOn. getGpsState returns the current state, with false also
        // standing for a failed call.
        boolean success = false;
        try {
            Log.d(logTag, "Setting GPS always off");
            if (this.service != null)
                success = service.setGpsAlwaysOff(alwaysOff);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean setMobileDataAlwaysOn(boolean alwaysOn) {
        // Flag forwarded as is. getMobileDataSettings is the matching read.
        boolean success = false;
        try {
            Log.d(logTag, "Setting mobile data always on");
            if (this.service != null)
                success = service.setMobileDataAlwaysOn(alwaysOn);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean setMobileDataAlwaysOff(boolean alwaysOff) {
        // Separate from the always on setter; both can be called independently.
        boolean success = false;
        try {
            Log.d(logTag, "Setting mobile data always off");
            if (this.service != null)
                success = service.setMobileDataAlwaysOff(alwaysOff);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean setWifiAlwaysOn(boolean alwaysOn) {
        // Flag forwarded as is. getWifiState is the matching read.
        boolean success = false;
        try {
            Log.d(logTag, "Setting WiFi always on");
            if (this.service != null)
                success = service.setWifiAlwaysOn(alwaysOn);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean setWifiAlwaysOff(boolean alwaysOff) {
        // Same pattern as the other always off setters.
        boolean success = false;
        try {
            Log.d(logTag, "Setting WiFi always off");
            if (this.service != null)
                success = service.setWifiAlwaysOff(alwaysOff);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean setLteAlwaysOn(boolean alwaysOn) {
        // Flag forwarded as is. getLteState is the matching read.
        boolean success = false;
        try {
            Log.d(logTag, "Setting LTE always on");
            if (this.service != null)
                success = service.setLteAlwaysOn(alwaysOn);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean setLteAlwaysOff(boolean alwaysOff) {
        // Mirror of setLteAlwaysOn with the same false-on-failure rule.
        boolean success = false;
        try {
            Log.d(logTag, "Setting LTE always off");
            if (this.service != null)
                success = service.setLteAlwaysOff(alwaysOff);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean setNfcAlwaysOff(boolean alwaysOff) {
        // Off is declared before on here, but the order has no effect because neither method keeps
        // state on this side.
        boolean success = false;
        try {
            Log.d(logTag, "Setting NFC always off");
            if (this.service != null)
                success = service.setNfcAlwaysOff(alwaysOff);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean setNfcAlwaysOn(boolean alwaysOn) {
        // getNfcState is the matching read, with false also meaning a failed call.
        boolean success = false;
        try {
            Log.d(logTag, "Setting NFC always on");
            if (this.service != null)
                success = service.setNfcAlwaysOn(alwaysOn);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean setAirplaneModeAlwaysOn(boolean alwaysOn) {
        // getAirplaneMode is the matching read.
        boolean success = false;
        try {
            Log.d(logTag, "Setting Airplane Mode always on");
            if (this.service != null)
                success = service.setAirplaneModeAlwaysOn(alwaysOn);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean setAirplaneModeAlwaysOff(boolean alwaysOff) {
        // Same boolean pattern as setAirplaneModeAlwaysOn.
        boolean success = false;
        try {
            Log.d(logTag, "Setting Airplane Mode always off");
            if (this.service != null)
                success = service.setAirplaneModeAlwaysOff(alwaysOff);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean setNetworkModeAlwaysOn(boolean alwaysOn, int modeMask) {
        // Both the flag and the mode mask go into the log line, so the exact request appears in
        // logcat. The mask is forwarded without validation. getNetworkMode reads the mode back and
        // returns -1 if the call fails.
        boolean success = false;
        try {
            Log.d(logTag, "Setting network Mode alwayson = "+ alwaysOn+ " networkMode = "+ modeMask);
            if (this.service != null)
                success = service.setNetworkModeAlwaysOn(alwaysOn, modeMask);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
   
    public boolean setDeviceName(String deviceName) {
        // The name is forwarded as given; null or empty values are not rejected here.
        boolean success = false;
        try {
            Log.d(logTag, "Configuring device name");
            if (this.service != null)
                success = service.setDeviceName(deviceName);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean setAutoAcceptRejectCalls(int act) {
        // The action integer is forwarded unchanged; which values mean accept or reject is decided
        // by the service.
        boolean success = false;
        try {
            Log.d(logTag, "Set auto accept/reject incoming calls");
            if (this.service != null)
                success = service.setAutoAcceptRejectCalls(act);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Returns nothing, so a failed remote call is visible only in the log. Call
     * getSingleSimModeStatus afterwards to confirm the result.
     */
    public void setSingleSimMode(boolean singleSim) {
        try {
            Log.d(logTag, "Setting single SIM mode");
            if (this.service != null)
                this.service.setSingleSimMode(singleSim);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }
    }
    
    public boolean setDoNotDisturbIpCall(boolean alwaysOn) {
        // Sets the value that getDoNotDisturbIpCall reads back.
        boolean success = false;
        try {
            Log.d(logTag, "Setting DoNotDisturbIPCall alwaysOn = "+alwaysOn);
            if (this.service != null)
                success = service.setDoNotDisturbIpCall(alwaysOn);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }

    public boolean getDoNotDisturbIpCall() {
        // Logs at info level before the try block, unlike most methods, which log at debug level
        // inside it. A failure still yields false, which is indistinguishable from the setting
        // being off.
        Log.i(logTag,"getDoNotDisturbIPCall: Enter");
        boolean success = false;
        try {
            if (this.service != null)
                success = service.getDoNotDisturbIpCall();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }
        return success;
    }

    public int setDisplaySleepValue(long value) {
        // Returns an int whose default is -1. A value of -1 therefore means a remote failure
        // unless the service can also return -1. The long value is forwarded unchanged.
        int success = -1;
        try {
            Log.d(logTag, "setDisplaySleepValue");
            if (this.service != null)
                success = service.setDisplaySleepValue(value);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }
        return success;
    }
    public boolean enablePredictionInIme() {
        // Returns directly from inside the try block instead of using a local result variable, but
        // the outcome matches the other methods: the service's answer, or false after a
        // RemoteException.
        try {
            Log.d(logTag, "enablePredictionInIME");
            if (this.service != null)
                return this.service.enablePredictionInIme();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }
        return false;
    }
    public boolean disablePredictionInIme() {
        // Same direct-return form as enablePredictionInIme.
        try {
            Log.d(logTag, "disablePredictionInIME");
            if (this.service != null)
                return this.service.disablePredictionInIme();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }
        return false;
    }
    public boolean toggleTorchInNonCameraMode() {
        // Returns the service's answer directly. The meaning of the returned flag is defined
        // remotely, so use isTorchOn to learn the light's state after toggling.
        try {
            Log.d(logTag, "toggleTorchInNonCameraMode");
            if (this.service != null)
                return this.service.toggleTorchInNonCameraMode();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }
        return false;
    }
    public boolean isTorchOn() {
        // A false result covers both the torch being off and the call failing.
        try {
            Log.d(logTag, "isTorchOn");
            if (this.service != null)
                return this.service.isTorchOn();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }
        return false;
    }

    public boolean configureLteDrx(int value) {
        // The value is forwarded unchanged. getLteDrx reads it back and returns -1 on failure.
        boolean success = false;
        try {
            Log.d(logTag, "Configuring LTE Drx");
            if (this.service != null)
                success = service.configureLteDrx(value);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public void enableWifiHotspot() {
        // Returns void even though disableWifiHotspot returns a boolean, so the outcome of
        // enabling can only be inferred from the log.
        try {
            Log.d(logTag, "Enabling WiFi hotspot");
            if (this.service != null)
                this.service.enableWifiHotspot();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }
    }
    public boolean disableWifiHotspot() {
        // Counterpart of enableWifiHotspot that does report a success flag.
        boolean success = false;
        try {
            Log.d(logTag, "Disabling WiFi hotspot");
            if (this.service != null)
                success = service.disableWifiHotspot();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public void enableBtTethering() {
        // Void like enableWifiHotspot; a failed call is only logged.
        try {
            Log.d(logTag, "Enabling BT tethering");
            if (this.service != null)
                this.service.enableBtTethering();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }
    }
    public boolean disableBtTethering() {
        // Returns a success flag, unlike its enable counterpart.
        boolean success = false;
        try {
            Log.d(logTag, "Disabling BT tethering");
            if (this.service != null)
                success = service.disableBtTethering();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean enableWifiPassPoint() {
        // Same boolean pattern.
        boolean success = false;
        try {
            Log.d(logTag, "Enabling WiFi pass point");
            if (this.service != null)
                success = service.enableWifiPassPoint();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean disableWifiPassPoint() {
        // Same boolean pattern.
        boolean success = false;
        try {
            Log.d(logTag, "Disabling WiFi pass point");
            if (this.service != null)
                success = service.disableWifiPassPoint();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean blockOpenWifiSsids(boolean blockOpenSsids) {
        // The flag is forwarded as is; true and false select blocking or unblocking on the remote
        // side.
        boolean success = false;
        try {
            Log.d(logTag, "Blocking open WiFi SSIDs");
            if (this.service != null)
                success = service.blockOpenWifiSsids(blockOpenSsids);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean enableAdminMenu() {
        // Same boolean pattern.
        boolean success = false;
        try {
            Log.d(logTag, "Enabling Adminstrator menu");
            if (this.service != null)
                success = service.enableAdminMenu();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean disableAdminMenu() {
        // Same boolean pattern.
        boolean success = false;
        try {
            Log.d(logTag, "Disabling Adminstrator menu");
            if (this.service != null)
                success = service.disableAdminMenu();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }

	public boolean setBlockUninstall(String pkgName, boolean blockStatus){
		// The package name and flag are forwarded unchanged; nothing here checks whether the
		// package exists.
		boolean success = false ;
		try {
			Log.d(logTag, "setBlockUninstall");
			if(this.service != null)
			success =  service.setBlockUninstall(pkgName, blockStatus);
		} catch (RemoteException e) {
			Log.d(logTag, "Remote exception");
			e.printStackTrace();
		}

		return success;
	}
	public boolean requestBugReport(){
		// Only starts the request remotely; the boolean reports acceptance or a failed call, and
		// nothing is returned about the report itself.
		boolean success = false ;
		try {
			Log.d(logTag, "requestBugReport");
			if(this.service != null)
				success =  service.requestBugReport();
		} catch (RemoteException e) {
			Log.d(logTag, "Remote exception");
			e.printStackTrace();
		}

		return success;
	}
	
	public boolean setWifiEnabledInAirplaneMode(boolean mode) {
        // Direct-return form, giving the service's answer or false after a RemoteException.
        try {
            Log.d(logTag, "setWiFiEnabledInAirplaneMode");
            if (this.service != null)
                return this.service.setWifiEnabledInAirplaneMode(mode);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }
        return false;
    }
	
	public boolean disableAppInstallation() {
        // Paired with enableAppInstallation; the client has no getter for this state.
        boolean success = false;
        try {
            Log.d(logTag, "Disabling installion of apps");
            if (this.service != null)
                success = service.disableAppInstallation();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
	
	public boolean enableAppInstallation() {
        // Same boolean pattern.
        boolean success = false;
        try {
            Log.d(logTag, "Enabling installion of apps");
            if (this.service != null)
                success = service.enableAppInstallation();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
	
	public boolean disableWorkModeTurnOff(boolean mode) {
        // The flag is forwarded unchanged to the service.
        boolean success = false;
        try {
            Log.d(logTag, "Disabling the turn off work mode");
            if (this.service != null)
                success = service.disableWorkModeTurnOff(mode);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }

	public boolean assignKeysToApps(String packageName, int keyMask) {
        // The package name and key mask are forwarded together in one call; no validation happens
        // on this side.
        boolean success = false;
        try {
            Log.d(logTag, "Assigning keys to apps");
            if (this.service != null)
                success = service.assignKeysToApps(packageName, keyMask);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
	
	public String getServiceVersionString() {
        // Defaults to an empty string, so an empty result may mean a remote failure.
        String version = "";
        try {
            Log.d(logTag, "Getting EComManagerService evrsion");
            if (this.service != null)
                version = this.service.getServiceVersionString();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return version;
    }
	public boolean getServiceVersionInfo(boolean fetch) {
        // The fetch flag is forwarded and a boolean comes back; false also covers a failed call.
        boolean success = false;
        try {
            Log.d(logTag, "Getting EComManagerService evrsion");
            if (this.service != null)
                success = this.service.getServiceVersionInfo(fetch);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
	public boolean getServiceVersionFlag(boolean flag) {
        // Same structure as getServiceVersionInfo, with its own remote method.
        boolean success = false;
        try {
            Log.d(logTag, "Getting EComManagerService version");
            if (this.service != null)
                success = this.service.getServiceVersionFlag(flag);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public int getSdkVersion() {
        // Returns -1 when the call fails, so callers comparing versions should treat -1 as unknown
        // rather than as an old version.
        int version = -1;
        try {
            Log.d(logTag, "Getting EComManagerServiceSDK version");
            if (this.service != null)
                version = this.service.getSdkVersion();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return version;
    }
    public boolean getBtState() {
        // This and the state getters below all return false on failure, which reads the same as
        // the feature being off.
        boolean success = false;
        try {
            Log.d(logTag, "Getting Bt state");
            if (this.service != null)
                success = this.service.getBtState();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean getAirplaneMode() {
        // Same false-on-failure rule as getBtState.
        boolean success = false;
        try {
            Log.d(logTag, "Getting Airplane mode");
            if (this.service != null)
                success = this.service.getAirplaneMode();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean getGpsState() {
        // Reads the state that the GPS always on and always off setters act on.
        boolean success = false;
        try {
            Log.d(logTag, "Getting GPS state");
            if (this.service != null)
                success = this.service.getGpsState();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }

    public boolean getNfcState() {
        // Same false-on-failure rule.
        boolean success = false;
        try {
            Log.d(logTag, "Getting NFC state");
            if (this.service != null)
                success = this.service.getNfcState();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }

    public boolean getLteState() {
        // Same false-on-failure rule.
        boolean success = false;
        try {
            Log.d(logTag, "Getting LTE state");
            if (this.service != null)
                success = this.service.getLteState();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public int getLteDrx() {
        // The sentinel is -1, as in getNetworkMode and getSdkVersion.
        int success = -1;
        try {
            Log.d(logTag, "Getting LTE Drx");
            if (this.service != null)
                success = this.service.getLteDrx();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }
        return success;
    }
    public boolean getMobileDataSettings() {
        // Same false-on-failure rule as the other state getters.
        boolean success = false;
        try {
            Log.d(logTag, "Getting Mobile data settings");
            if (this.service != null)
                success = this.service.getMobileDataSettings();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean getWifiState() {
        // Same false-on-failure rule.
        boolean success = false;
        try {
            Log.d(logTag, "Getting WiFi state");
            if (this.service != null)
                success = this.service.getWifiState();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return success;
    }
    public boolean getSingleSimModeStatus() {
        // Confirms the result of setSingleSimMode, whose void return gives no outcome.
        boolean success = false;
        try {
            Log.d(logTag, "Getting single SIM mode status");
            if (this.service != null)
                success = this.service.getSingleSimModeStatus();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }
        return success;
    }
	
	public boolean getWifiOnlyModeStatus() {
        // Confirms the result of setWifiOnlyMode, which also returns void.
        boolean success = false;
        try {
            Log.d(logTag, "Getting WiFi only mode status");
            if (this.service != null)
                success = this.service.getWifiOnlyModeStatus();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }
        return success;
    }
    public int getNetworkMode() {
        // Logs at info level before the try block. Returns -1 when the remote call fails.
        Log.i(logTag, "getNetworkMode: Enter");
        int mode = -1;

        try {
            if (this.service != null)
                mode = this.service.getNetworkMode();
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }

        return mode;
    }
	
	public boolean configureInternetBrowser(String packageName) {
        // The package name is forwarded without checks.
        boolean success = false;
        try {
            Log.d(logTag, "Confugring internet browser");
            if (this.service != null)
                success = service.configureInternetBrowser(packageName);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }
        return success;
    }
	public boolean setDefaultApn(String name, String apn, String proxy, String port) {
        // The four strings are forwarded as given and the service's answer is returned directly,
        // or false on failure.
        try {
            Log.d(logTag, "setDefaultApn");
            if (this.service != null)
                return service.setDefaultApn(name, apn, proxy, port);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }
        return false;
    }

    public int addApn(ApnSetting apnSetting){
        // Passes an ApnSetting object, unlike setDefaultApn and removeApn, which take four
        // strings. Returns the service's int or -1 on failure.
        try {
            Log.d(logTag, "addApn");
            if(this.service != null)
                return service.addApn(apnSetting);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }
        return -1;
    }
    public boolean updateApn(ApnSetting apnSetting){
        // Takes an ApnSetting like addApn, but returns a boolean rather than an int.
        try {
            Log.d(logTag, "updateApn");
            if(this.service != null)
                return service.updateApn(apnSetting);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }
        return false;
    }
    public  boolean removeApn(String name, String apn, String proxy, String port) {
        // Identifies the APN by the same four strings that setDefaultApn takes, not by an
        // ApnSetting.
        try {
            Log.d(logTag, "removeApn");
            if (this.service != null)
                return service.removeApn(name, apn, proxy, port);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }
        return false;
    }
	
	 /**
	  * Returns void, so a failed call shows only in the log; read the result back with
	  * getWifiOnlyModeStatus.
	  */
	 public void setWifiOnlyMode(boolean mode) {
        try {
            Log.d(logTag, "Setting WiFi only mode");
            if (this.service != null)
                this.service.setWifiOnlyMode(mode);
        } catch (RemoteException e) {
            Log.d(logTag, "Remote exception");
            e.printStackTrace();
        }
    }
}
