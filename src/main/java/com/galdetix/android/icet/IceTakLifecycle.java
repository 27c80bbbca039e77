package com.galdetix.android.icet;

import android.app.Activity;
import android.content.Context;

import com.galdetix.android.icet.widget.IceTIntercomMapWidgetComponent;
import com.galdetix.android.maps.MapView;

/**
 * The plug-in's start, called by the host: it hands the plug-in's context and the map view to
 * IceTakUtil, creates the map component and the intercom widget component, and passes the host
 * activity's lifecycle on to them.
 */
public class IceTakLifecycle {

    private final Context pluginContext;
    private MapView mapView;
    private IceTakMapComponent mapComponent;
    private IceTIntercomMapWidgetComponent widgetComponent;

    public IceTakLifecycle(Context pluginContext) {
        this.pluginContext = pluginContext;
    }

    public void onCreate(Activity activity, MapView mapView) {
        this.mapView = mapView;
        // The map component reads both before anything else in its onCreate.
        IceTakUtil.context = pluginContext;
        IceTakUtil.mapView = mapView;
        mapComponent = new IceTakMapComponent();
        mapComponent.onCreate(pluginContext, activity.getIntent(), mapView);
        widgetComponent = new IceTIntercomMapWidgetComponent();
        widgetComponent.onCreate(pluginContext, activity.getIntent(), mapView);
    }

    public void onResume() {
        mapComponent.onResume(pluginContext, mapView);
        widgetComponent.onResume(pluginContext, mapView);
    }

    public void onPause() {
        widgetComponent.onPause(pluginContext, mapView);
        mapComponent.onPause(pluginContext, mapView);
    }

    public void onDestroy() {
        widgetComponent.onDestroy(pluginContext, mapView);
        mapComponent.onDestroy(pluginContext, mapView);
    }
}
