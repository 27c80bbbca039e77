/*
 * Holds a serial number, license id and h value for a license deactivation request. The no-arg
 * constructor sets all three to empty strings; the other constructor and the setters store
 * whatever they are given.
 */
package com.obbelix.ice.core.data;

public class LicenseDeactivationRequest {
    private String deviceSerialNumber;
    private String licenseId;
    private String h;

    public LicenseDeactivationRequest() {
        deviceSerialNumber = "";
        licenseId = "";
        h = "";
    }

    public LicenseDeactivationRequest(String deviceSerialNumber,
                                      String licenseId,
                                      String h) {
        this.deviceSerialNumber = deviceSerialNumber;
        this.licenseId = licenseId;
        this.h = h;
    }

    public String getDeviceSerialNumber() {
        return deviceSerialNumber;
    }

    public String getH() {
        return h;
    }

    public String getLicenseId() {
        return licenseId;
    }

    public void setDeviceSerialNumber(String deviceSerialNumber) {
        this.deviceSerialNumber = deviceSerialNumber;
    }

    public void setH(String h) {
        this.h = h;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }
}
