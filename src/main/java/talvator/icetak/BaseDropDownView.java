package talvator.icetak;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galdetix.android.maps.MapView;

/**
 * A page of the pane's tab pager: a Fragment that inflates its layout from the plug-in's context
 * while it lives in the host activity, next to the map view.
 */
public abstract class BaseDropDownView extends Fragment {
    private final Context pluginContext;
    private final MapView mapView;

    protected BaseDropDownView(Context pluginContext, MapView mapView) {
        this.pluginContext = pluginContext;
        this.mapView = mapView;
    }

    public Context getPluginContext() {
        return pluginContext;
    }

    /**
     * The host's map view, the root of its content, whose context is the host activity.
     */
    public View getRootView() {
        return mapView;
    }

    public abstract void onClose();

    public void close() {
        onClose();
    }
}
