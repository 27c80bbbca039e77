/*
 * Maps each rallypoint transport to an integer code, with INVALID as -1; Lombok generates
 * getValue.
 */
package com.obbelix.ice.core.data.engine;

import lombok.Getter;

public enum EngineRallypointProtocol {
    TCP (0),
    WS (1),
    INVALID (-1);

    @Getter private final int value;
    EngineRallypointProtocol(int value) {
        this.value = value;
    }



}
