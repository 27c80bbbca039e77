package com.galdetix.android.icet.data;

/**
 * Mutable data holder describing one upcoming license expiry: the feature key, allowed count,
 * expiration value and grace period.
 */
public class UpcomingLicenseExpirations {
    /**
     * Value a featureKey can be compared against to pick out the mobile-client license entry.
     */
    public static final String FEATURE_KEY_MOBILE_CLIENTS = "MOBILE_CLIENTS";
    int allowedCount;
    long expirationDate;
    String featureKey;
    int gracePeriod;

    public int getAllowedCount() {
        return allowedCount;
    }

    public long getExpirationDate() {
        return expirationDate;
    }

    public String getFeatureKey() {
        return featureKey;
    }

    public int getGracePeriod() {
        return gracePeriod;
    }

    public void setAllowedCount(int allowedCount) {
        this.allowedCount = allowedCount;
    }

    public void setExpirationDate(long expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setFeatureKey(String featureKey) {
        this.featureKey = featureKey;
    }

    public void setGracePeriod(int gracePeriod) {
        this.gracePeriod = gracePeriod;
    }
}
