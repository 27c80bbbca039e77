// Stand-in of the map host: its broadcast hub. Local broadcasts go, on the main thread, to the
// receivers registered for the action; system receivers are registered with Android.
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

    private void deliver(Intent intent) {
        List<BroadcastReceiver> targets = new ArrayList<>();
        synchronized (local) {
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
        if (Build.VERSION.SDK_INT >= 33)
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
