/*
 * Wraps a single EngineFeatureSet in the field EngageEngineInfo, written through
 * setEngineFeatureSete and read through getEngineFeatureSet.
 */
package com.galdetix.android.icet.data.license.tactical;

import com.galdetix.android.icet.data.license.EngineFeatureSet;

public class TacticalEngineFeatureSet {

    /**
     * Starts null, which is why TacticalEngineLicensing.hasFeatureSet tests it before use.
     */
    private EngineFeatureSet EngageEngineInfo;

    public EngineFeatureSet getEngineFeatureSet() {
        return EngageEngineInfo;
    }

    public void setEngineFeatureSete(EngineFeatureSet EngageEngineInfo) {
        this.EngageEngineInfo = EngageEngineInfo;
    }

    @Override
    public String toString() {
        return "TacticalEngineFeatureSet{" +
                "EngineFeatureSet='" + EngageEngineInfo + '\'' + '}';
    }
}
