/*
 * Pairs an EngineLicensing with an EngineFeatureSet and answers whether each part is usable; both
 * fields stay null until their setters run.
 */
package com.galdetix.android.icet.data.license;

import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.obbelix.ice.core.data.engine.EngineLicensing;

public class EngineLicensingData {

    private EngineLicensing licensing;

    private EngineFeatureSet featureset;

    public EngineFeatureSet getFeatureset() {
        return featureset;
    }

    public EngineLicensing getLicensing() {
        return licensing;
    }

    /**
     * The null check comes before delegating, so an unset feature set reads as false instead of
     * throwing.
     */
    public boolean hasFeatureSet() {
        return featureset != null && featureset.hasFeatures();
    }

    /**
     * Same guard for licensing; the key itself is then tested with FileSystemUtils.isEmpty.
     */
    public boolean hasKey() {
        return licensing != null && !FileSystemUtils.isEmpty(licensing.getKey());
    }

    public void setFeatureset(EngineFeatureSet featureset) {
        this.featureset = featureset;
    }

    public void setLicensing(EngineLicensing licensing) {
        this.licensing = licensing;
    }

    @Override
    public String toString() {
        return "EngineLicensingData{" +
                "licensing=" + licensing +
                ", featureset=" + featureset +
                '}';
    }
}
