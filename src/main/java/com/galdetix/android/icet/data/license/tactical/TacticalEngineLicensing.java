/*
 * Carries one licensing record: license key, activation code, entitlement key, a created value and
 * an optional TacticalEngineFeatureSet. The no-argument constructor starts with empty strings,
 * zero and no feature set. The other constructor stores its arguments unchecked, so nulls pass
 * through. Callers use hasLicenceKey and hasFeatureSet before reading those parts.
 */
package com.galdetix.android.icet.data.license.tactical;

import com.galdetix.coremap.filesystem.FileSystemUtils;

public class TacticalEngineLicensing {

    private String licenseKey;
    private String activationCode;
    private String entitlementKey;
    private long created;
    private TacticalEngineFeatureSet featureSet;

    /**
     * Empty strings keep the string getters from returning null until a setter or the other
     * constructor stores one.
     */
    public TacticalEngineLicensing() {
        this.licenseKey = "";
        this.activationCode = "";
        this.entitlementKey = "";
        this.created = 0;
        this.featureSet = null;
    }
    public TacticalEngineLicensing(String licenceKey, String activationCode, String entitlementKey, long created, TacticalEngineFeatureSet featureSet) {
        this.licenseKey = licenceKey;
        this.activationCode = activationCode;
        this.entitlementKey = entitlementKey;
        this.created = created;
        this.featureSet = featureSet;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public long getCreated() {
        return created;
    }

    public String getEntitlementKey() {
        return entitlementKey;
    }

    public TacticalEngineFeatureSet getFeatureSet() {
        return featureSet;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    /**
     * Checks two levels: a wrapper that is present but holds no EngineFeatureSet still gives
     * false.
     */
    public boolean hasFeatureSet() {
        return featureSet != null && featureSet.getEngineFeatureSet() != null;
    }

    /**
     * Only the license key is tested; activation code and entitlement key play no part here.
     */
    public boolean hasLicenceKey() {
        return !FileSystemUtils.isEmpty(licenseKey);
    }

    public void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setEntitlementKey(String entitlementKey) {
        this.entitlementKey = entitlementKey;
    }

    public void setFeatureSet(TacticalEngineFeatureSet featureSet) {
        this.featureSet = featureSet;
    }

    public void setLicenseKey(String licenceKey) {
        this.licenseKey = licenceKey;
    }
}
