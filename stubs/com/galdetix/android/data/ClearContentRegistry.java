// Stand-in of the map host: the listeners told when the user clears all content (zeroize);
// clearContent is the host's action.
package com.galdetix.android.data;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClearContentRegistry {

    public interface ClearContentListener {
        void onClearContent(boolean clearmaps);
    }

    private static final ClearContentRegistry instance = new ClearContentRegistry();
    private final List<ClearContentListener> listeners = new CopyOnWriteArrayList<>();

    public static ClearContentRegistry getInstance() {
        return instance;
    }

    public void registerListener(ClearContentListener l) {
        listeners.add(l);
    }

    public void unregisterListener(ClearContentListener l) {
        listeners.remove(l);
    }

    /** The host's "clear content": tells every listener. */
    public void clearContent(boolean clearmaps) {
        for (ClearContentListener l : listeners)
            l.onClearContent(clearmaps);
    }
}
