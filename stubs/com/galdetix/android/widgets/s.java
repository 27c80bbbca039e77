// Stand-in of the map host: the base of a widget drawn over the map. The stand-in draws no
// widgets and takes no touches on them; it keeps their tree, names, text and visibility.
package com.galdetix.android.widgets;

public class s {

    /** A click listener of a widget. */
    public interface e {
    }

    /** A press listener of a widget. */
    public interface f {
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
