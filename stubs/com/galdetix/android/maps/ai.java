// Stand-in of the map host: a map event, of a type, about an item.
package com.galdetix.android.maps;

public class ai {

    private final String type;
    private final MapItem item;

    public ai(String type, MapItem item) {
        this.type = type;
        this.item = item;
    }

    /** The type of the event, such as "item_removed". */
    public String a() {
        return type;
    }

    /** The item of the event. */
    public MapItem b() {
        return item;
    }
}
