/*
 * Describes one alert: its kind, what triggered it, who raised it and where, plus a string id. The
 * no-argument constructor fills every field with a default. The four-argument constructor takes
 * caller objects as they are. In both cases the id comes from the field initializer unless setId
 * replaces it.
 */
package com.obbelix.ice.core.data.engine;

import com.obbelix.ice.core.types.AlertTriggerType;
import com.obbelix.ice.core.types.AlertType;

public class EngineAlert {
    /**
     * The id is the decimal text of the clock in milliseconds when the object is built, so a clock
     * reading of 1234 gives "1234". Two alerts built within the same millisecond get equal ids.
     */
    private String id = String.valueOf(System.currentTimeMillis());
    private AlertType type;
    private AlertTriggerType trigger;
    private EngineIdentity identity;
    private EngineLocation location;

    /**
     * Creates fresh identity and location objects so that getIdentity and getLocation return
     * non-null values on a default alert.
     */
    public EngineAlert() {
        type = AlertType.INFO;
        trigger = AlertTriggerType.USER;
        identity = new EngineIdentity();
        location = new EngineLocation();
    }

    /**
     * Stores each argument as passed, nulls included. The id is not a parameter and is still set
     * from the clock.
     */
    public EngineAlert(AlertType type,
                       AlertTriggerType trigger,
                       EngineIdentity identity,
                       EngineLocation location) {
        this.type = type;
        this.trigger = trigger;
        this.identity = identity;
        this.location = location;
    }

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
