/*
 * Holds the settings for location monitoring: an enabled flag, an accuracy priority, a capture
 * interval with minimum and maximum intervals, and a minimum displacement. Defaults are applied in
 * the constructor. All setters except setMaxIntervalMs log the new value at verbose level. No
 * setter checks its value against the others, so nothing keeps the minimum at or below the
 * interval or the interval at or below the maximum.
 */
package com.obbelix.ice.core.data;

import android.util.Log;

import androidx.annotation.NonNull;

public class LocationConfiguration {

    /**
     * When true, location monitoring is enabled.
     */
    private boolean enabled;

    /**
     * Location accuracy priority to use.
     */
    private int accuracy;

    /**
     * Interval at which locations should be captured.
     */
    private int intervalMs;

    /**
     * Maximum interval for location capture
     */
    private int maxIntervalMs;

    /**
     * Minimum interval for location capture
     */
    private int minIntervalMs;

    /**
     * Minimum displacement required to update location.
     */
    private float minDisplacement;

    private String TAG = LocationConfiguration.class.getSimpleName();

    public LocationConfiguration() {
        this.enabled = true;
        // 60000 ms is a one-minute capture interval.
        this.intervalMs = 60000;
        // Minimum and maximum start equal to the interval, so capture runs at a single fixed rate
        // until one of them is changed.
        this.minIntervalMs = this.intervalMs;
        this.maxIntervalMs = this.intervalMs;
        this.accuracy = 102;
        this.minDisplacement = 5;
    }

    public int getAccuracy() {
        return this.accuracy;
    }

    public int getIntervalMs() {
        return this.intervalMs;
    }

    public int getMaxIntervalMs() {
        return this.maxIntervalMs;
    }

    public float getMinDisplacement() {
        return this.minDisplacement;
    }

    public int getMinIntervalMs() {
        return this.minIntervalMs;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
        Log.v(TAG,"Location monitoring accuracy: " + this.accuracy);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        Log.v(TAG,"Location monitoring enabled: " + this.enabled);
    }

    public void setIntervalMs(int intervalMs) {
        this.intervalMs = intervalMs;
        Log.v(TAG,"Location monitoring interval: " + this.intervalMs);
    }

    /**
     * Unlike the other setters, this one does not log the new value.
     */
    public void setMaxIntervalMs(int maxIntervalMs) {
        this.maxIntervalMs = maxIntervalMs;
    }

    public void setMinDisplacement(float minDisplacement) {
        this.minDisplacement = minDisplacement;
        Log.v(TAG,"Location monitoring minimum displacement: " + this.minDisplacement);
    }

    public void setMinIntervalMs(int minIntervalMs) {
        this.minIntervalMs = minIntervalMs;
        Log.v(TAG,"Location monitoring minimum interval: " + this.minIntervalMs);
    }

    @Override
    @NonNull
    public String toString() {
        // The text lists enabled, the interval, the minimum interval, accuracy and displacement;
        // the maximum interval does not appear in it.
        return "LocationConfiguration{" +
                "enabled=" + enabled +
                ", intervalMs=" + intervalMs +
                ", minIntervalMs=" + minIntervalMs +
                ", accuracy=" + accuracy +
                ", minDisplacement=" + minDisplacement +
                '}';
    }
}
