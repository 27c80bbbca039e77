// Stand-in of the map host: its broadcast hub. Local broadcasts go, on the main thread, to the
// receivers registered for the action; system receivers are registered with Android. Local
// registrations belong to the host (map view) that runs when they are made: a new host starts
// with none.
package com.galdetix.android.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.galdetix.android.maps.MapView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AtakBroadcast {

    /** An intent filter whose actions may carry a description. */
    public static class DocumentedIntentFilter extends IntentFilter {

        public DocumentedIntentFilter() {
        }

        public DocumentedIntentFilter(String action) {
            super(action);
        }

        /** Adds an action with its description. */
        public void a(String action, String doc) {
            addAction(action);
        }
    }

    private static final AtakBroadcast instance = new AtakBroadcast();
    private final Map<BroadcastReceiver, List<DocumentedIntentFilter>> local = new LinkedHashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapView host;

    public static AtakBroadcast getInstance() {
        return instance;
    }

    public static AtakBroadcast a() {
        return instance;
    }

    private static Context context() {
        return MapView.getMapView().getContext();
    }

    public void sendBroadcast(Intent intent) {
        handler.post(() -> deliver(intent));
    }

    public void a(Intent intent) {
        sendBroadcast(intent);
    }

    /** Drops the registrations of an earlier host. Called with the lock held. */
    private void forCurrentHost() {
        if (host != MapView.getMapView()) {
            local.clear();
            host = MapView.getMapView();
        }
    }

    private void deliver(Intent intent) {
        List<BroadcastReceiver> targets = new ArrayList<>();
        synchronized (local) {
            forCurrentHost();
            for (Map.Entry<BroadcastReceiver, List<DocumentedIntentFilter>> e : local.entrySet())
                for (DocumentedIntentFilter f : e.getValue())
                    if (f.hasAction(intent.getAction())) {
                        targets.add(e.getKey());
                        break;
                    }
        }
        for (BroadcastReceiver r : targets) {
            boolean registered;
            synchronized (local) {
                registered = local.containsKey(r);
            }
            if (registered)
                r.onReceive(context(), intent);
        }
    }

    public void registerReceiver(BroadcastReceiver receiver, DocumentedIntentFilter filter) {
        synchronized (local) {
            forCurrentHost();
            local.computeIfAbsent(receiver, r -> new ArrayList<>()).add(filter);
        }
    }

    public void a(BroadcastReceiver receiver, DocumentedIntentFilter filter) {
        registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        synchronized (local) {
            local.remove(receiver);
        }
    }

    public void registerSystemReceiver(BroadcastReceiver receiver, DocumentedIntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            context().registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        else
            context().registerReceiver(receiver, filter);
    }

    public void b(BroadcastReceiver receiver, DocumentedIntentFilter filter) {
        registerSystemReceiver(receiver, filter);
    }

    public void unregisterSystemReceiver(BroadcastReceiver receiver) {
        context().unregisterReceiver(receiver);
    }
}
