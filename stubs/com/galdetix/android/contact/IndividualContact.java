// Stand-in of the map host: a contact of one person, reachable through connectors.
package com.galdetix.android.contact;

import java.util.ArrayList;
import java.util.List;

public class IndividualContact extends Contact {

    private final List<ad> connectors = new ArrayList<>();

    public IndividualContact(String name, String uid) {
        super(name, uid);
    }

    /** Whether the contact has a connector of this type. */
    public synchronized boolean h(String type) {
        for (ad c : connectors)
            if (c.getConnectionType().equals(type))
                return true;
        return false;
    }

    /** Adds a connector. */
    public synchronized void a(ad connector) {
        connectors.add(connector);
    }
}
