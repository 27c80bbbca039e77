/*
 * Read-only view of one group connection: a type code, an id, a peer and a failover flag. No
 * setter or constructor assigns the fields, so a plain new instance reports 0, null and false.
 */
package com.obbelix.ice.core.data.engine;

public class EngineGroupConnectionDetail {

    private int connectionType;
    private String id;
    private String peer;
    private boolean asFailover;

    public int getConnectionType() {
        return connectionType;
    }

    public String getId() {
        return id;
    }

    public String getPeer() {
        return peer;
    }

    public boolean isAsFailover() {
        return asFailover;
    }

    /**
     * Only connectionType 1 counts as multicast; every other code gives false.
     */
    public boolean isMulticast() {
        return connectionType == 1;
    }
}
