// Stand-in of the map host: a group of map items. Removing an item sends an "item_removed" map
// event.
package com.galdetix.android.maps;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MapGroup {

    private final List<am> items = new ArrayList<>();
    private final aj dispatcher;

    MapGroup(aj dispatcher) {
        this.dispatcher = dispatcher;
    }

    /** Adds the item. */
    public void d(am item) {
        synchronized (items) {
            if (item.group != null)
                item.group.g(item);
            items.add(item);
            item.group = this;
        }
    }

    /** Removes the item. */
    public void g(am item) {
        synchronized (items) {
            if (!items.remove(item))
                return;
            item.group = null;
        }
        if (item instanceof MapItem)
            dispatcher.a(new ai("item_removed", (MapItem) item));
    }

    /** The item with the uid, or null. */
    public MapItem b(String uid) {
        synchronized (items) {
            for (am item : items)
                if (item instanceof MapItem && Objects.equals(item.getUID(), uid))
                    return (MapItem) item;
        }
        return null;
    }

    /** The first item whose meta value under the key equals the value, or null. */
    public MapItem c(String key, String value) {
        synchronized (items) {
            for (am item : items)
                if (item instanceof MapItem && Objects.equals(((MapItem) item).meta.get(key), value))
                    return (MapItem) item;
        }
        return null;
    }
}
