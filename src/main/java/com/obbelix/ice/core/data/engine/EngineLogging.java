/*
 * Holds the engine's maximum logging level, which starts at 2 and can be set to any int.
 */
package com.obbelix.ice.core.data.engine;

public class EngineLogging {
    private int maxLevel;


    public EngineLogging() {
        this.maxLevel = 2;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
    }
}
