// Stand-in of the map host: the root layout of the map's widgets, with one layout per corner.
package com.galdetix.android.widgets;

public class y extends s {

    private final q[] corners = {new q(), new q(), new q(), new q()};

    /** The layout of a corner: 0 top left, 1 top right, 2 bottom left, 3 bottom right. */
    public q g(int corner) {
        return corners[corner];
    }
}
