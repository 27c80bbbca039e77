// Stand-in of the map host: the base of a map component that owns drop-downs. The receivers and
// drop-downs it registers are unregistered (and the drop-downs disposed) when it is destroyed.
package com.galdetix.android.dropdown;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;

import java.util.ArrayList;
import java.util.List;

public abstract class DropDownMapComponent {

    private final List<BroadcastReceiver> receivers = new ArrayList<>();
    private final List<DropDownReceiver> dropDowns = new ArrayList<>();

    public void onCreate(Context context, Intent intent, MapView view) {
    }

    /** Registers a receiver for the host's local broadcasts. */
    public void registerReceiver(Context context, BroadcastReceiver receiver,
                                 AtakBroadcast.DocumentedIntentFilter filter) {
        receivers.add(receiver);
        AtakBroadcast.getInstance().registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        receivers.remove(receiver);
        AtakBroadcast.getInstance().unregisterReceiver(receiver);
    }

    /** Registers the drop-down for the actions of the filter. */
    public void a(DropDownReceiver receiver, AtakBroadcast.DocumentedIntentFilter filter) {
        dropDowns.add(receiver);
        AtakBroadcast.getInstance().registerReceiver(receiver, filter);
    }

    public final void onDestroy(Context context, MapView view) {
        onDestroyImpl(context, view);
        for (BroadcastReceiver r : receivers)
            AtakBroadcast.getInstance().unregisterReceiver(r);
        receivers.clear();
        for (DropDownReceiver r : dropDowns) {
            AtakBroadcast.getInstance().unregisterReceiver(r);
            r.dispose();
        }
        dropDowns.clear();
    }

    protected abstract void onDestroyImpl(Context context, MapView view);

    public void onPause(Context context, MapView view) {
    }

    public void onResume(Context context, MapView view) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
