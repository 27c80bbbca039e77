// Stand-in of the map host: the registry of plug-in icon binders, kept by name.
package atak.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class ao {

    private static final ao instance = new ao();
    private final Map<String, Object> binders = new LinkedHashMap<>();

    public static ao a() {
        return instance;
    }

    /** Registers a binder under a name. */
    public synchronized void a(String name, Object binder) {
        binders.put(name, binder);
    }

    /** Unregisters a binder. */
    public synchronized void a(Object binder) {
        binders.values().remove(binder);
    }
}
