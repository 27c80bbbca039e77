// Stand-in of the map host: a map item at one point; listeners hear when the point moves.
package com.galdetix.android.maps;

import com.galdetix.coremap.maps.coords.GeoPoint;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PointMapItem extends MapItem {

    public interface OnPointChangedListener {
        void onPointChanged(PointMapItem item);
    }

    private final List<OnPointChangedListener> listeners = new CopyOnWriteArrayList<>();
    private GeoPoint point = GeoPoint.UNKNOWN_POINT;

    public PointMapItem(String uid) {
        super(uid);
    }

    public GeoPoint getPoint() {
        return point;
    }

    public void setPoint(GeoPoint point) {
        this.point = point;
        for (OnPointChangedListener l : listeners)
            l.onPointChanged(this);
    }

    public void addOnPointChangedListener(OnPointChangedListener l) {
        listeners.add(l);
    }

    public void removeOnPointChangedListener(OnPointChangedListener l) {
        listeners.remove(l);
    }
}
