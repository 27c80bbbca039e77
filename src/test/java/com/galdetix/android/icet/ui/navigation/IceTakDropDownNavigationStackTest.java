/*
 * Checks that the drop-down navigation stack reacts to the host activity's back press. Two screens
 * are pushed, and the shown title follows the top screen. The first back pops one screen and
 * restores the previous title while the pane stays visible; the second back empties the stack and
 * hides the pane. Each screen is a minimal stack item with a fixed title and an empty View as its
 * content.
 */
package com.galdetix.android.icet.ui.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.maps.MapView;
import com.galdetix.app.ATAKActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IceTakDropDownNavigationStackTest {

    private static class Screen extends IceTakNavigationStackItem {
        private final String title;

        Screen(MapView mapView, String title) {
            super(mapView);
            this.title = title;
            // An empty View is enough content for pushing and showing; context is the one the base
            // class holds.
            contentView = new View(context);
        }

        @Override
        public String getTitle() {
            return title;
        }
    }

    @Test
    public void backPopsOneScreenThenClosesThePane() {
        ATAKActivity host = Robolectric.buildActivity(ATAKActivity.class).setup().get();
        // IceTakUtil.context is pointed at the host before any stack or screen is built.
        IceTakUtil.context = host;
        MapView mapView = MapView.getMapView();
        IceTakDropDownNavigationStack stack = new IceTakDropDownNavigationStack(mapView);
        Screen first = new Screen(mapView, "Channels");
        Screen second = new Screen(mapView, "Channel details");
        stack.pushAndShow(first);
        stack.pushAndShow(second);
        // The title view is looked up through the map view, which holds the shown pane.
        TextView title = mapView.findViewById(com.galdetix.android.icet.plugin.R.id.navigation_title);
        assertEquals("Channel details", title.getText().toString());

        // The back press goes through the activity, so the stack only sees it if it is part of the
        // activity's back handling.
        host.onBackPressed();
        assertEquals(first, stack.getTopItem());
        assertEquals("Channels", title.getText().toString());
        assertTrue(stack.isVisible());

        host.onBackPressed();
        assertEquals(0, stack.getStackSize());
        assertFalse(stack.isVisible());
    }
}
