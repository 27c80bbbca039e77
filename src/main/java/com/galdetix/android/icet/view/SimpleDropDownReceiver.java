/*
 * Shows one fragment or one view as a drop-down over the map view. Each constructor fills exactly
 * one anchor and leaves the other null. show() sets the retain flag and the association key, then
 * passes the anchor, the size and an optional listener to showDropDown. disposeImpl only logs
 * which kind of anchor was held, and onReceive ignores every intent.
 */
package com.galdetix.android.icet.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galdetix.android.dropdown.DropDownReceiver;
import com.galdetix.android.dropdown.a;
import com.galdetix.android.icet.IceTakUtil;

public class SimpleDropDownReceiver extends DropDownReceiver
{

    private static final String TAG = "SimpleDropDownReceiver";
    private final View viewAnchor;
    private final double _size;
    private final boolean _retain;
    private final Fragment fragmentAnchor;

    /**
     * Anchors a fragment; the size and retain flag are kept for each later show().
     */
    public SimpleDropDownReceiver(final Fragment v, double size, boolean retain)
    {
        super(IceTakUtil.mapView);

        this.fragmentAnchor = v;
        this.viewAnchor = null;
        this._size = size;
        this._retain = retain;
    }

    /**
     * Anchors a view instead; the fragment anchor stays null, so show() falls to the view branch.
     */
    public SimpleDropDownReceiver(final View v, double size, boolean retain)
    {
        super(IceTakUtil.mapView);

        this.viewAnchor = v;
        this.fragmentAnchor = null;
        this._size = size;
        this._retain = retain;
    }

    @Override
    protected void disposeImpl()
    {
        if (fragmentAnchor != null)
            Log.d(TAG,
                    "Disposing dropdown with fragment: "
                            + fragmentAnchor.getClass().getSimpleName());
        if (viewAnchor != null)
            Log.d(TAG, "Disposing dropdown with view");
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {

    }

    public void show()
    {
        // Same as show(listener) with a null listener.
        show(null);
    }

    public void show(a.b listener)
    {
        // Retain and the "icetPreference" association key are set again on every show, before the
        // drop-down opens.
        setRetain(_retain);
        setAssociationKey("icetPreference");
        // _size fills both the first and the fourth size arguments, with 1.0 in the two between; a
        // 0.5 size, for example, passes 0.5, 1.0, 1.0, 0.5.
        if (fragmentAnchor != null)
            showDropDown(fragmentAnchor, _size, 1.0, 1.0, _size, listener);
        else
            showDropDown(viewAnchor, _size, 1.0, 1.0, _size, listener);
    }
}
