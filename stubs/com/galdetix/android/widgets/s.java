// Stand-in of the map host: the base of a widget drawn over the map. The stand-in draws no
// widgets and takes no touches on them; it keeps their tree, names, text and visibility.
package com.galdetix.android.widgets;

import android.view.MotionEvent;

public class s {

    /** A click listener of a widget. */
    public interface e {
        void a(s widget, MotionEvent event);
    }

    /** A press listener of a widget: told when the widget is pressed and released. */
    public interface f {
        void b(s widget, MotionEvent event);
    }

    private String name;
    private boolean visible = true;

    /** Sets the name. */
    public void e(String name) {
        this.name = name;
    }

    /** Sets the visibility. */
    public void a_(boolean visible) {
        this.visible = visible;
    }
}
