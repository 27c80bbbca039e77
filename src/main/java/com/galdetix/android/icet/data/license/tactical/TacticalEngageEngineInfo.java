/*
 * Holds a signature and a list of EngineFeature values behind plain accessors; hasFeatures reports
 * whether both are present.
 */
package com.galdetix.android.icet.data.license.tactical;

import com.galdetix.android.icet.data.license.EngineFeature;
import com.galdetix.coremap.filesystem.FileSystemUtils;

import java.util.List;

public class TacticalEngageEngineInfo {

    private String signature;

    private List<EngineFeature> features;

    public List<EngineFeature> getFeatures() {
        return features;

    }

    public String getSignature() {
        return signature;
    }

    /**
     * Both checks must pass: a non-empty signature with an empty list, or the reverse, yields
     * false.
     */
    public boolean hasFeatures() {
        return !FileSystemUtils.isEmpty(signature) && !FileSystemUtils.isEmpty(features);
    }


    public void setFeatures(List<EngineFeature> features) {
        this.features = features;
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
