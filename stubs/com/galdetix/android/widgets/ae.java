// Stand-in of the map host: a text widget.
package com.galdetix.android.widgets;

import android.graphics.Color;
import android.graphics.RectF;

import com.galdetix.android.maps.MapTextFormat;

public class ae extends s {

    private final MapTextFormat format;
    private final RectF margins = new RectF();
    private String text;
    private int color = Color.WHITE;

    public ae(String text, MapTextFormat format) {
        this.text = text;
        this.format = format;
    }

    /** Sets the margins. */
    public void b(float left, float top, float right, float bottom) {
        margins.set(left, top, right, bottom);
    }

    /** Sets the text color. */
    public void a(int color) {
        this.color = color;
    }

    /** Sets the text. */
    public void b(String text) {
        this.text = text;
    }
}
