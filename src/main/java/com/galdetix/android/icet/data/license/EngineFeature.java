package com.galdetix.android.icet.data.license;

/**
 * One licensed engine feature of a feature set: its id and how many uses the licence grants. It is
 * passed back to the engine as read, so its fields keep the engine's JSON names.
 */
public class EngineFeature {

    private String id;

    private int count;

    @Override
    public String toString() {
        return "EngineFeature{id='" + id + "', count=" + count + '}';
    }
}
