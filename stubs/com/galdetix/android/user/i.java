// Stand-in of the map host: makes markers. The builder (i.a) puts the marker it builds on the map.
package com.galdetix.android.user;

import com.galdetix.android.maps.MapView;
import com.galdetix.android.maps.Marker;
import com.galdetix.coremap.maps.coords.GeoPoint;

public class i {

    public static class a {

        private final GeoPoint point;
        private String callsign;
        private String uid;
        private String type;

        public a(GeoPoint point) {
            this.point = point;
        }

        /** The callsign shown with the marker. */
        public a e(String callsign) {
            this.callsign = callsign;
            return this;
        }

        public a b(String uid) {
            this.uid = uid;
            return this;
        }

        /** The marker type. */
        public a a(String type) {
            this.type = type;
            return this;
        }

        /** Options of the host's marker display, which the stand-in does not draw. */
        public a e(boolean option) {
            return this;
        }

        public a i(boolean option) {
            return this;
        }

        public a g(boolean option) {
            return this;
        }

        /** Builds the marker and adds it to the map. */
        public Marker a() {
            Marker m = new Marker(uid);
            m.setType(type);
            m.setMetaString("callsign", callsign);
            if (point != null)
                m.setPoint(point);
            MapView.getMapView().getRootGroup().d(m);
            return m;
        }
    }
}
