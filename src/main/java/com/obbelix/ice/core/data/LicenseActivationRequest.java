/*
 * Carries the data for a license activation request: serial number, entitlement key, license id,
 * activation code, app version and package, a DeviceInfo snapshot and optional user details. The
 * no-arg constructor sets every string to empty and leaves user info null, while the full
 * constructor copies its arguments. Every field can be replaced afterwards through its setter.
 */
package com.obbelix.ice.core.data;

import com.obbelix.ice.core.util.Utils;

public class LicenseActivationRequest {
    private String deviceSerialNumber;
    private String entitlementKey;
    private String licenseId;
    private String activationCode;
    private DeviceInfo deviceInfo;
    private UserInfo userInfo;
    private String appVersion;
    private String appPackage;

    /**
     * Strings default to empty rather than null, so the getters return non-null values unless a
     * setter is given null.
     */
    public LicenseActivationRequest() {
        deviceSerialNumber = "";
        entitlementKey = "";
        licenseId = "";
        activationCode = "";
        deviceInfo = new DeviceInfo();
        // A null userInfo means the request carries no user details.
        userInfo = null;
        appVersion = "";
        appPackage = "";
    }

    public LicenseActivationRequest(String deviceSerialNumber,
                                    String entitlementKey,
                                    String licenseId,
                                    String activationCode,
                                    String appVersion,
                                    String appPackage,
                                    String email, String fullName) {
        this.deviceSerialNumber = deviceSerialNumber;
        this.entitlementKey = entitlementKey;
        this.licenseId = licenseId;
        this.activationCode = activationCode;
        // The device details describe the device at the moment the request is built.
        deviceInfo = new DeviceInfo();

        // User info is kept only when both email and full name are non-empty; if either is empty,
        // both are dropped and userInfo is null.
        if (!Utils.isEmptyString(email) && !Utils.isEmptyString(fullName)) {
            userInfo = new UserInfo(email, fullName);
        } else
            userInfo = null;

        this.appVersion = appVersion;
        this.appPackage = appPackage;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public String getEntitlementKey() {
        return entitlementKey;
    }

    public String getLicenseId() {
        return licenseId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Replaces the snapshot taken at construction; any value, including null, is stored as given.
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    public void setEntitlementKey(String entitlementKey) {
        this.entitlementKey = entitlementKey;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    /**
     * Accepts null, which clears the user details.
     */
    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
