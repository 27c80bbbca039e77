/*
 * Describes one license activation or deactivation call: the scheme and server authority to reach,
 * the feature block id, the client device id and the bDeactivate flag. The no-argument constructor
 * sets every string to empty and the flag to false. isValid therefore reports such a request
 * invalid until scheme and authority are set. toString prints only the authority, the device id
 * and the flag.
 */
package com.galdetix.android.icet.data.license.tactical;

import talvator.icetak.LogMasker;

import com.galdetix.coremap.filesystem.FileSystemUtils;

public class TacticalLicenseActivationRequest {

    private String scheme;

    private String serverAuthority;

    private String licenseFeatureBlockId;


    private String clientDeviceId;

    /**
     * When true, indicates this request is to deactivate.
     */
    private boolean bDeactivate;

    public TacticalLicenseActivationRequest() {
        this.scheme = "";
        this.serverAuthority = "";
        this.licenseFeatureBlockId = "";
        this.clientDeviceId = "";
        this.bDeactivate = false;
    }

    public TacticalLicenseActivationRequest(String scheme, String serverAuthority, String licenseFeatureBlockId, String clientDeviceId, boolean bDeactivate) {
        this.scheme = scheme;
        this.serverAuthority = serverAuthority;
        this.licenseFeatureBlockId = licenseFeatureBlockId;
        this.clientDeviceId = clientDeviceId;
        this.bDeactivate = bDeactivate;
    }

    public String getClientDeviceId() {
        return clientDeviceId;
    }

    public String getLicenseFeatureBlockId() {
        return licenseFeatureBlockId;
    }

    public String getScheme() {
        return scheme;
    }

    public String getServerAuthority() {
        return serverAuthority;
    }

    public boolean isDeactivate() {
        return bDeactivate;
    }

    /**
     * Only scheme and server authority are checked; an empty block id or device id still counts as
     * valid.
     */
    public boolean isValid() {
        return !FileSystemUtils.isEmpty(scheme) && !FileSystemUtils.isEmpty(serverAuthority);
    }

    public void setClientDeviceId(String clientDeviceId) {
        this.clientDeviceId = clientDeviceId;
    }

    /**
     * Passing true turns the same request into a deactivation; the other fields keep their values.
     */
    public void setDeactivate(boolean bDeactivate) {
        this.bDeactivate = bDeactivate;
    }

    public void setLicenseFeatureBlockId(String licenseFeatureBlockId) {
        this.licenseFeatureBlockId = licenseFeatureBlockId;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public void setServerAuthority(String serverAuthority) {
        this.serverAuthority = serverAuthority;
    }

    /**
     * The device id goes through LogMasker.mask instead of being printed directly.
     */
    @Override
    public String toString() {
        return "TacticalLicenseActivationRequest{" +
                "serverAuthority=" + serverAuthority +
                ", clientDeviceId=" + LogMasker.mask(clientDeviceId) +
                ", bDeactivate=" + bDeactivate +
                '}';
    }
}
