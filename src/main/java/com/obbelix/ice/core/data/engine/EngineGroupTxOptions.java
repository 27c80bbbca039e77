/*
 * Transmit options for a group: a priority defaulting to 3 and a TTL defaulting to 64, stored
 * without range checks. EngineGroupExtended copies both through the two-argument constructor.
 */
package com.obbelix.ice.core.data.engine;

public class EngineGroupTxOptions {
    private int priority = 3;
    private int ttl = 64;

    public EngineGroupTxOptions() {
    }

    public EngineGroupTxOptions(int priority, int ttl) {
        this.priority = priority;
        this.ttl = ttl;
    }

    public int getPriority() {
        return priority;
    }

    public int getTtl() {
        return ttl;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }
}
