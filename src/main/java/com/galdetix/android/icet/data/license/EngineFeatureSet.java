/*
 * Holds a signed list of engine features and a flag for locking to a device id, filled through
 * setters and read through getters. hasFeatures is the one derived check, combining the signature
 * and the list.
 */
package com.galdetix.android.icet.data.license;

import com.galdetix.coremap.filesystem.FileSystemUtils;

import java.util.List;

public class EngineFeatureSet {

    private String signature;

    private List<EngineFeature> features;

    private boolean lockToDeviceId;

    public List<EngineFeature> getFeatures() {
        return features;

    }

    public String getSignature() {
        return signature;
    }

    /**
     * True only when FileSystemUtils.isEmpty reports neither the signature nor the feature list as
     * empty, so a list without its signature counts as having no features.
     */
    public boolean hasFeatures() {
        return !FileSystemUtils.isEmpty(signature) && !FileSystemUtils.isEmpty(features);
    }

    public boolean isLockToDeviceId() {
        return lockToDeviceId;
    }

    public void setFeatures(List<EngineFeature> features) {
        this.features = features;
    }

    public void setLockToDeviceId(boolean lockToDeviceId) {
        this.lockToDeviceId = lockToDeviceId;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public String toString() {
        return "EngineFeatureSet{" +
                "signature='" + signature + '\'' +
                ", features=" + features +
                '}';
    }
}
