// Stand-in of the map host: a widget that takes touches and tells its listeners.
package com.galdetix.android.widgets;

import android.view.MotionEvent;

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

    /** A touch on the widget, as the host hands it on: press listeners get down and up, click listeners the up. */
    public void a(MotionEvent event) {
        for (Object listener : listeners) {
            if (listener instanceof f) {
                ((f) listener).b(this, event);
            }
            if (listener instanceof e && event.getAction() == MotionEvent.ACTION_UP) {
                ((e) listener).a(this, event);
            }
        }
    }
}
