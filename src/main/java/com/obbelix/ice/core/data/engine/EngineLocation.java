package com.obbelix.ice.core.data.engine;

/**
 * A position in degrees and an altitude in metres. The no-argument form is all zeros, which callers
 * treat as no fix.
 */
public class EngineLocation {

    private double latitude;
    private double longitude;
    private double altitude;

    public EngineLocation() {
    }

    public EngineLocation(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
