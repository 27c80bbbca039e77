// Stand-in of the map host: the base of a map component that puts widgets on the map.
package com.galdetix.android.widgets;

import android.content.Context;
import android.content.Intent;

import com.galdetix.android.maps.MapView;

public abstract class AbstractWidgetMapComponent {

    public void onCreate(Context context, Intent intent, MapView view) {
        onCreateWidgets(context, intent, view);
    }

    public void onDestroy(Context context, MapView view) {
        onDestroyWidgets(context, view);
    }

    protected abstract void onCreateWidgets(Context context, Intent intent, MapView view);

    protected abstract void onDestroyWidgets(Context context, MapView view);

    public void onPause(Context context, MapView view) {
    }

    public void onResume(Context context, MapView view) {
    }
}
