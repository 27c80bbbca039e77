// Stand-in of the map host: the volume-switch manager of a map view. One listener at a time is
// told of volume key presses: -1 for up, 1 for down.
package com.galdetix.android.user;

import android.view.KeyEvent;

import com.galdetix.android.maps.MapView;

import java.util.Map;
import java.util.WeakHashMap;

public class q {

    public interface b {
        void a(int direction);
    }

    private static final Map<MapView, q> managers = new WeakHashMap<>();
    private b listener;

    public static synchronized q a(MapView view) {
        return managers.computeIfAbsent(view, v -> new q());
    }

    /** Sets the listener; null clears it. */
    public void a(b listener) {
        this.listener = listener;
    }

    /** The host's volume key handling: true when a listener took the key. */
    public boolean onKeyDown(int keyCode) {
        if (listener == null || (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN))
            return false;
        listener.a(keyCode == KeyEvent.KEYCODE_VOLUME_UP ? -1 : 1);
        return true;
    }
}
