package com.obbelix.ice.core.data.engine;

import java.time.Instant;

/**
 * Mission metadata: when it was made, when it expires (ISO-8601 instants) and its type, which seeds
 * the mission id. A null or empty expiry means the mission never expires.
 */
public class EngineMissionMeta {

    private String created;
    private String expiry;
    private String type;

    public EngineMissionMeta() {
        this.type = "";
    }

    public String getExpiry() {
        return expiry;
    }

    public String getType() {
        return type;
    }

    /**
     * Stamps the mission as made now.
     */
    public void initializeCreated() {
        created = Instant.now().toString();
    }
}
