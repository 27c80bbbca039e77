// Stand-in of the map host: a widget that takes touches and tells its listeners.
package com.galdetix.android.widgets;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class v extends s {

    private final List<Object> listeners = new CopyOnWriteArrayList<>();

    /** Adds a click listener. */
    public void a(e listener) {
        listeners.add(listener);
    }

    /** Adds a press listener. */
    public void a(f listener) {
        listeners.add(listener);
    }
}
