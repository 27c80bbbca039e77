// Stand-in of the map host: a point on the earth (degrees, metres). UNKNOWN_POINT is no point.
package com.galdetix.coremap.maps.coords;

public class GeoPoint {

    public static final GeoPoint UNKNOWN_POINT = new GeoPoint(Double.NaN, Double.NaN, Double.NaN);

    private final double latitude;
    private final double longitude;
    private final double altitude;

    public GeoPoint(double latitude, double longitude, double altitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    /** Whether the latitude and longitude are numbers within range. */
    public boolean isValid() {
        return Math.abs(latitude) <= 90 && Math.abs(longitude) <= 180;
    }
}
