// Stand-in of the map host: dispatches map events to the listeners of their type.
package com.galdetix.android.maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class aj {

    public interface a {
        void onMapEvent(ai event);
    }

    private final Map<String, List<a>> listeners = new ConcurrentHashMap<>();

    /** Adds a listener for events of the type. */
    public void c(String type, a listener) {
        listeners.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(listener);
    }

    /** Removes a listener from every type. */
    public void b(a listener) {
        for (List<a> l : listeners.values())
            l.remove(listener);
    }

    /** Sends the event to the listeners of its type. */
    public void a(ai event) {
        for (a l : new ArrayList<>(listeners.getOrDefault(event.a(), new ArrayList<>())))
            l.onMapEvent(event);
    }
}
