/*
 * Carries the same five pieces as an alert: id, trigger, type, identity and location. It differs
 * in two ways: the id starts as an empty string rather than a timestamp, and defaults come from
 * field initializers. A new instance therefore has USER, INFO, and fresh non-null identity and
 * location objects. The setters accept null.
 */
package com.obbelix.ice.core.data.engine;

import com.obbelix.ice.core.types.AlertTriggerType;
import com.obbelix.ice.core.types.AlertType;

public class EngineBlobPayload {
    private String id = "";
    private AlertTriggerType trigger = AlertTriggerType.USER;
    private AlertType type = AlertType.INFO;
    private EngineIdentity identity = new EngineIdentity();
    private EngineLocation location = new EngineLocation();

    public EngineBlobPayload() {}

    public String getId() {
        return id;
    }

    public EngineIdentity getIdentity() {
        return identity;
    }

    public EngineLocation getLocation() {
        return location;
    }

    public AlertTriggerType getTrigger() {
        return trigger;
    }

    public AlertType getType() {
        return type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdentity(EngineIdentity identity) {
        this.identity = identity;
    }

    public void setLocation(EngineLocation location) {
        this.location = location;
    }

    public void setTrigger(AlertTriggerType trigger) {
        this.trigger = trigger;
    }

    public void setType(AlertType type) {
        this.type = type;
    }
}
