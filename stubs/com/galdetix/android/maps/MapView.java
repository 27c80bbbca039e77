// Stand-in of the map host: the map view. It is a real view, in the host's FragmentActivity; it
// draws no map, but holds the map's items (the root group, with the self marker), its event
// dispatcher, its widgets, and the drop-downs shown over it.
package com.galdetix.android.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.FrameLayout;

import com.galdetix.android.widgets.y;

public class MapView extends FrameLayout {

    private static MapView mapView;
    private final aj dispatcher = new aj();
    private final MapGroup rootGroup = new MapGroup(dispatcher);
    private final ar selfMarker = new ar("SELF");
    private final MapController controller = new MapController();
    private final y rootLayoutWidget = new y();

    public MapView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(0x3a, 0x55, 0x3a));
        rootGroup.d(selfMarker);
        mapView = this;
    }

    /** The host's map view. */
    public static MapView getMapView() {
        return mapView;
    }

    public static MapTextFormat getTextFormat(Typeface typeface, int size) {
        return new MapTextFormat(typeface, size);
    }

    public ar getSelfMarker() {
        return selfMarker;
    }

    public aj getMapEventDispatcher() {
        return dispatcher;
    }

    public MapGroup getRootGroup() {
        return rootGroup;
    }

    public MapController getMapController() {
        return controller;
    }

    /** A component of the map by name: "rootLayoutWidget" is the layout of the map's widgets. */
    public Object b(String name) {
        return "rootLayoutWidget".equals(name) ? rootLayoutWidget : null;
    }
}
