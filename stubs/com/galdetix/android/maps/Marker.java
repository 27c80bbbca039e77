// Stand-in of the map host: a marker, a point item drawn with an icon.
package com.galdetix.android.maps;

import android.graphics.Rect;

import com.galdetix.coremap.maps.assets.Icon;

public class Marker extends PointMapItem {

    private Icon icon;
    private final Rect hitBounds = new Rect();

    public Marker(String uid) {
        super(uid);
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    /** The area around the point that takes a touch. */
    public void setMarkerHitBounds(int left, int top, int right, int bottom) {
        hitBounds.set(left, top, right, bottom);
    }
}
