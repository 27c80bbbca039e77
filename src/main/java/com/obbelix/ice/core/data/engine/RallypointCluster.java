/*
 * Groups a list of EngineRallypoint entries with rollover, timeout and strategy settings. The
 * constructor keeps the list reference it is given and sets fixed defaults.
 */
package com.obbelix.ice.core.data.engine;

import java.util.List;

public class RallypointCluster {
    List<EngineRallypoint> rallypoints;
    int rolloverSecs;
    int connectionTimeoutSecs;
    int connectionStrategy;

    public RallypointCluster(List<EngineRallypoint> rallypoints) {
        this.rallypoints = rallypoints;
        // set default values
        this.rolloverSecs = 10;
        this.connectionTimeoutSecs = 5;
        this.connectionStrategy = 0;
    }
}
