// Stand-in of the map host: one drop-down on screen, a panel on the map view that holds a view or
// a fragment. Landscape uses the landscape fractions of the map view's size, portrait the portrait
// ones; the panel sits at the right (landscape) or bottom (portrait) edge.
package com.galdetix.android.dropdown;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galdetix.android.maps.MapView;

public class DropDown {

    public interface OnStateListener {
        void onDropDownSelectionRemoved();

        void onDropDownClose();

        void onDropDownSizeChanged(double width, double height);

        void onDropDownVisible(boolean visible);
    }

    final DropDownReceiver receiver;
    final OnStateListener listener;
    final boolean ignoreBack;
    private final MapView mapView;
    private final FrameLayout panel;
    private final Fragment fragment;
    private double lw, lh, pw, ph;
    boolean hidden;

    DropDown(DropDownReceiver receiver, View view, Fragment fragment, double lw, double lh,
             double pw, double ph, boolean ignoreBack, OnStateListener listener) {
        this.receiver = receiver;
        this.mapView = receiver.getMapView();
        this.fragment = fragment;
        this.ignoreBack = ignoreBack;
        this.listener = listener;
        panel = new FrameLayout(mapView.getContext());
        panel.setId(View.generateViewId());
        panel.setClickable(true);
        setSize(lw, lh, pw, ph);
        mapView.addView(panel);
        if (view != null) {
            if (view.getParent() instanceof ViewGroup)
                ((ViewGroup) view.getParent()).removeView(view);
            panel.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            ((FragmentActivity) mapView.getContext()).getSupportFragmentManager().beginTransaction()
                    .replace(panel.getId(), fragment).commitNowAllowingStateLoss();
        }
    }

    void setSize(double lw, double lh, double pw, double ph) {
        this.lw = lw;
        this.lh = lh;
        this.pw = pw;
        this.ph = ph;
        boolean portrait = receiver.isPortrait();
        int w = mapView.getWidth() > 0 ? mapView.getWidth() : mapView.getResources().getDisplayMetrics().widthPixels;
        int h = mapView.getHeight() > 0 ? mapView.getHeight() : mapView.getResources().getDisplayMetrics().heightPixels;
        double fw = portrait ? pw : lw, fh = portrait ? ph : lh;
        panel.setLayoutParams(new FrameLayout.LayoutParams(
                fw >= 1.0 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (w * fw),
                fh >= 1.0 ? ViewGroup.LayoutParams.MATCH_PARENT : (int) (h * fh),
                portrait ? Gravity.BOTTOM : Gravity.END));
    }

    /** Sets the width and height fractions of the current orientation. */
    void resize(double w, double h) {
        if (receiver.isPortrait())
            setSize(lw, lh, w, h);
        else
            setSize(w, h, pw, ph);
        if (listener != null)
            listener.onDropDownSizeChanged(w, h);
    }

    void setHidden(boolean hide) {
        hidden = hide;
        panel.setVisibility(hide ? View.GONE : View.VISIBLE);
        if (listener != null)
            listener.onDropDownVisible(!hide);
    }

    void remove() {
        if (fragment != null && fragment.isAdded())
            fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        panel.removeAllViews();
        mapView.removeView(panel);
    }
}
