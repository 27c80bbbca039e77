/*
 * Registers a data binding adapter for the setAdapterForMissionsView attribute: each binding gives
 * the view a new vertical LinearLayoutManager, non-fixed sizing and the supplied adapter.
 */
package talvator.icetak;

import androidx.databinding.BindingAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galdetix.android.icet.ui.view.RecyclerView;
import com.galdetix.coremap.log.Log;

public class RecyclerViewBindings {

    private static final String LOG_TAG = "Yd0";

    @BindingAdapter("setAdapterForMissionsView")
    public static void bindAdapter(
            RecyclerView view,
            androidx.recyclerview.widget.RecyclerView.Adapter<?> adapter
    ) {

        Log.d(LOG_TAG, "bindRecyclerViewAdapterForChannelsView");

        view.setHasFixedSize(false);
        view.setLayoutManager(new LinearLayoutManager(view.getContext()));
        view.setAdapter(adapter);
    }
}
