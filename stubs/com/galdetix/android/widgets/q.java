// Stand-in of the map host: a linear layout of widgets.
package com.galdetix.android.widgets;

import android.graphics.RectF;
import android.widget.LinearLayout;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class q extends s {

    private final List<s> children = new CopyOnWriteArrayList<>();
    private final RectF padding = new RectF();
    private int orientation = LinearLayout.HORIZONTAL;

    /** Sets the padding. */
    public void a(float left, float top, float right, float bottom) {
        padding.set(left, top, right, bottom);
    }

    /** Sets the orientation: 0 horizontal, 1 vertical. */
    public void g(int orientation) {
        this.orientation = orientation;
    }

    /** Adds a child. */
    public void a(s child) {
        children.add(child);
    }

    /** The children. */
    public List<s> a() {
        return children;
    }

    /** Removes a child. */
    public void b(s child) {
        children.remove(child);
    }
}
