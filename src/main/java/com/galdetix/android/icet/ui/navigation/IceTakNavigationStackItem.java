/*
 * A base navigation item that holds a content view and an optional header config, and reaches its
 * owning stack through a reference set by attachNavigationStack, which the stack calls when the
 * item is pushed. Helper methods forward push, pop, clear, hide, show and flag changes to that
 * stack, and each does nothing while no stack is attached. dispose runs the onDispose hook first,
 * then drops the content view and the stack reference, so later helper calls become no-ops.
 * setConfig stores a header and asks the stack to redraw it when the stack is visible.
 */
package com.galdetix.android.icet.ui.navigation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import talvator.icetak.NavigationStackAware;
import talvator.icetak.NavigationItem;

import com.galdetix.android.maps.MapView;

import java.util.ArrayList;
import java.util.List;

public class IceTakNavigationStackItem extends BroadcastReceiver implements NavigationItem, NavigationStackAware {
    protected IceTakDropDownNavigationStack navigationStack;
    protected final Context context;
    protected final MapView mapView;
    protected View contentView;
    protected NavigationHeaderBuilder config;

    public IceTakNavigationStackItem(MapView mapView){
        this.mapView = mapView;
        // Both context and the context used by createButton come from the map view, so they are
        // the same object.
        this.context = this.mapView.getContext();
    }

    @Override
    public View getContentView() {
        return this.contentView;
    }

    @Nullable
    @Override
    public NavigationHeaderBuilder buildHeader() {
        // A config set through setConfig wins over the title; otherwise a non-empty getTitle
        // yields a title-only header, and null makes the stack hide its header. With the base
        // getTitle and no config, this returns null.
        if (config != null) return config;

        final String title = getTitle();
        if (title != null && !title.isEmpty()) {
            return NavigationHeaderBuilder.withTitle(title);
        }

        return null;
    }

    @Override
    public String getTitle() {
        return "";
    }


    @Override
    public List<ImageButton> getToolbarButtons() {
        return new ArrayList<>();
    }


    @Override
    public boolean handleBackPressed() {
        return false;
    }

    @Override
    public boolean isCloseSuppressed() {
        return false;
    }

    /**
     * Final so subclasses cannot skip the base cleanup; onDispose runs before the fields are
     * cleared, so overrides can still reach the view and stack. The stack disposes every item
     * before popping them when its drop-down closes.
     */
    public final void dispose() {
        onDispose();
        // Base cleanup
        this.contentView = null;
        this.navigationStack = null;
    }

    /** Override for cleanup when the item is disposed */
    protected void onDispose() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onReceive(Context context, Intent intent) {}

    @Override
    public void attachNavigationStack(IceTakDropDownNavigationStack navigationStack) {
        this.navigationStack = navigationStack;
    }

    public final MapView getMapView() {return mapView;}

    protected ImageButton createButton(int buttonResource, View.OnClickListener onClick) {
        return buildButton(getMapView().getContext(), buttonResource, onClick);
    }

    protected ImageButton buildButton(Context context, int buttonResource, View.OnClickListener onClick) {
        ImageButton button = new ImageButton(context);
        button.setImageResource(buttonResource);
        button.setOnClickListener(onClick);

        return button;
    }

    protected void clearNavigationStack() {
        if (navigationStack != null) {
            navigationStack.popAll();
        }
    }

    protected void popStackItem() {
        if (navigationStack != null) {
            navigationStack.popAndShowPrevious();
        }
    }

    protected void pushItem(NavigationItem item) {
        if (navigationStack != null) {
            // The stack ignores an item it already holds, so pushing the same item twice does not
            // duplicate it.
            navigationStack.pushAndShow(item);
        }
    }

    /** Returns true only if the stack is currently visible. */
    public boolean isStackVisible() {
        return navigationStack != null && navigationStack.isVisible();
    }

    public void setAssociationKey(String key) {
        if (navigationStack != null) {
            navigationStack.setAssociationKey(key);
        }
    }

    protected void hideStack() {
        if (navigationStack != null) {
            navigationStack.hideStack();
        }
    }

    protected void setConfig(NavigationHeaderBuilder builder) {
        this.config = builder;
        // Refresh live header if this item is already showing.
        if (navigationStack != null && isStackVisible()) {
            navigationStack.refreshItem(this);
        }
    }

    /** Reset to the default header. */
    protected void resetConfig() {
        setConfig(NavigationHeaderBuilder.createDefault());
    }

    @Override
    public IceTakDropDownNavigationStack getNavigationStack() {
        return navigationStack;
    }

    /**
     * Sets whether the stack should be retained after it has been dismissed... ensures state is maintained
     * Proxies call to Navigation Stack
     * @param retain Flag to set
     */
    public void setRetain(boolean retain) {
        // Before a stack is attached, the flag is dropped rather than remembered, so call this
        // after the item has been pushed.
        if(navigationStack != null) {
            navigationStack.setRetain(retain);
        }
    }
    /**
     * Sets whether the stack should be transient and close when touched anywhere off of the dropdown
     * Proxies call to Navigation Stack
     * @param flag Flag to set
     */
    public void setTransient(boolean flag) {
        if(navigationStack != null) {
            navigationStack.setTransient(flag);
        }
    }

    protected void showDropDown() {
        if (navigationStack != null) {
            // Only unhides the stack's drop-down; it does not push or reshow this item.
            navigationStack.showExistingDropDown();
        }
    }

}
