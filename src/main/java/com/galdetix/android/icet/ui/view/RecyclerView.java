package com.galdetix.android.icet.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The plug-in's list view in its layouts (chat messages, talk groups).
 */
public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
