// Stand-in of the map host: the typeface and size of text drawn on the map.
package com.galdetix.android.maps;

import android.graphics.Typeface;

public class MapTextFormat {

    private final Typeface typeface;
    private final int size;

    public MapTextFormat(Typeface typeface, int size) {
        this.typeface = typeface;
        this.size = size;
    }
}
