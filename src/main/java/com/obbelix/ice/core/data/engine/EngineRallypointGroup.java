/*
 * Groups rallypoints under an id and a name, with Lombok generating the accessors. The list starts
 * empty, and addRallypoint appends with no check for duplicates or null.
 */
package com.obbelix.ice.core.data.engine;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

public class EngineRallypointGroup {

    @Getter @Setter private String id = null;
    @Getter @Setter private String name = null;
    /**
     * Has no setter; the getter returns the live list, so additions made through it change this
     * group.
     */
    @Getter private List<EngineRallypoint> rallypoints = new ArrayList<>();

    public EngineRallypointGroup() {
    }

    public EngineRallypointGroup(String id) {

    }

    public void addRallypoint(EngineRallypoint rp) {
        rallypoints.add(rp);
    }

}
