// Stand-in of the map host: the base of a plug-in's drop-down. It receives the broadcasts that its
// map component registers it for, and shows one view or fragment at a time on the map view.
package com.galdetix.android.dropdown;

import android.content.BroadcastReceiver;
import android.content.res.Configuration;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galdetix.android.maps.MapView;

public abstract class DropDownReceiver extends BroadcastReceiver {

    private final MapView mapView;
    private DropDown dropDown;

    protected DropDownReceiver(MapView mapView) {
        this.mapView = mapView;
    }

    public MapView getMapView() {
        return mapView;
    }

    /** Shows the view; a receiver that is a DropDown.OnStateListener is told of its state. */
    public void showDropDown(View v, double lw, double lh, double pw, double ph, boolean ignoreBack) {
        showDropDown(v, lw, lh, pw, ph, ignoreBack,
                this instanceof DropDown.OnStateListener ? (DropDown.OnStateListener) this : null);
    }

    public void showDropDown(View v, double lw, double lh, double pw, double ph, boolean ignoreBack,
                             DropDown.OnStateListener listener) {
        show(v, null, lw, lh, pw, ph, ignoreBack, listener);
    }

    public void showDropDown(Fragment f, double lw, double lh, double pw, double ph, a.b listener) {
        show(null, f, lw, lh, pw, ph, false, null);
    }

    public void showDropDown(View v, double lw, double lh, double pw, double ph, a.b listener) {
        show(v, null, lw, lh, pw, ph, false, null);
    }

    private void show(View v, Fragment f, double lw, double lh, double pw, double ph, boolean ignoreBack,
                      DropDown.OnStateListener listener) {
        if (dropDown != null)
            remove();
        dropDown = new DropDown(this, v, f, lw, lh, pw, ph, ignoreBack, listener);
        DropDownManager.getInstance().show(dropDown);
    }

    private DropDown remove() {
        DropDown dd = dropDown;
        dropDown = null;
        DropDownManager.getInstance().closed(dd);
        dd.remove();
        return dd;
    }

    /**
     * Retain keeps a dismissed drop-down's state; the stand-in host keeps the receiver's view as it
     * is either way. A drop-down that another one is shown over is hidden, retained or not.
     */
    public void setRetain(boolean retain) {
    }

    /** The stand-in host does not tell transient drop-downs apart. */
    public void setTransient(boolean b) {
    }

    /** The stand-in host has no tools to associate the drop-down with. */
    public void setAssociationKey(String key) {
    }

    public void closeDropDown() {
        if (dropDown == null)
            return;
        DropDown dd = remove();
        if (dd.listener != null)
            dd.listener.onDropDownClose();
    }

    public void hideDropDown() {
        if (dropDown != null && !dropDown.hidden)
            dropDown.setHidden(true);
    }

    public void unhideDropDown() {
        if (dropDown != null && dropDown.hidden)
            dropDown.setHidden(false);
    }

    public boolean isVisible() {
        return dropDown != null && !dropDown.hidden;
    }

    public boolean isClosed() {
        return dropDown == null;
    }

    public boolean isPortrait() {
        return mapView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** Sets the width and height fractions of the drop-down in the current orientation. */
    protected void resize(double width, double height) {
        if (dropDown != null)
            dropDown.resize(width, height);
    }

    public void dispose() {
        closeDropDown();
        disposeImpl();
    }

    protected abstract void disposeImpl();

    /** The device back button; true when the receiver handled it. */
    protected boolean onBackButtonPressed() {
        return false;
    }

    /** A size the user asked for: 1 = normal, 2 = fullscreen. The stand-in host has no such button. */
    protected void onStateRequested(int state) {
    }
}
