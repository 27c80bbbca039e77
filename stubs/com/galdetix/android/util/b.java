// Stand-in of the map host: map item helpers.
package com.galdetix.android.util;

import com.galdetix.android.maps.MapItem;
import com.galdetix.android.maps.am;

public class b {

    /** A name of the item for the log. */
    public static String a(am item) {
        if (item == null)
            return "null";
        return item.getUID() + (item instanceof MapItem ? " (" + ((MapItem) item).getType() + ")" : "");
    }
}
