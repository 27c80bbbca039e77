/*
 * Starts the plug-in host, gives the drop-down receiver a device id and attaches the about
 * fragment to the activity's content view. It then checks the text and button visibility that the
 * fragment renders when no licence is active. The text helper reads a TextView's text by id from
 * the fragment's root view.
 */
package com.obbelix.ice.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galdetix.android.icet.StartedPlugin;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.app.ATAKActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    @Test
    public void aboutScreenShowsVersionsAndThatNoLicenceIsActive() {
        ATAKActivity host = StartedPlugin.start();
        // The device id assertion below expects exactly this value back from the about screen.
        IceTakUtil.mapComponent.getDropDownReceiver().setDeviceId("device-1");

        AboutFragment about = new AboutFragment();
        // commitNow attaches the fragment at once, and idling the main looper then runs any posted
        // work before the view is read.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, about).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        View v = about.getView();
        assertTrue(text(v, R.id.about_version).contains("Build"));
        assertEquals("device-1", text(v, R.id.about_device_id));
        // startsWith rather than equals, so the message passes even when more text follows the "no
        // licence" string resource.
        assertTrue(text(v, R.id.about_license_message).startsWith(IceTakUtil.getString(R.string.license_none)));
        // Without a licence there is nothing to deactivate, and offline activation is offered.
        assertEquals(View.GONE, v.findViewById(R.id.about_license_deactivate).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.about_license_offline_activation).getVisibility());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
