/*
 * Holds three integers for a connection, all 0 by default. They are type, strength and rating.
 */
package com.obbelix.ice.core.data.engine;

public class EngineConnectivity {
    private int type = 0;
    private int strength = 0;
    private int rating = 0;

    public EngineConnectivity() {}

    /**
     * The rssi argument is stored as strength and qualityRating as rating.
     */
    public EngineConnectivity(int type, int rssi, int qualityRating) {
        this.type = type;
        this.strength = rssi;
        this.rating = qualityRating;
    }

    public int getRating() {
        return rating;
    }

    public int getStrength() {
        return strength;
    }

    public int getType() {
        return type;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setStrength(int strength) {
        this.strength = strength;
    }

    public void setType(int type) {
        this.type = type;
    }
}
