// Stand-in of the map host: moves the map. The stand-in draws no map, so there is nothing to move.
package com.galdetix.android.maps;

import com.galdetix.coremap.maps.coords.GeoPoint;

public class MapController {

    /** Centers the map on the point. */
    public void panTo(GeoPoint point, boolean animate) {
    }
}
