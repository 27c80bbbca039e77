package com.galdetix.android.icet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;

import androidx.fragment.app.Fragment;

import com.galdetix.android.maps.MapView;
import com.galdetix.app.ATAKActivity;
import com.obbelix.ice.core.activity.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IceTakLifecycleTest {

    /** Android's part: the plug-in's services answer its binds. */
    @Test
    public void toolOpensTheLoginScreenWhenNobodyIsLoggedIn() {
        StartedPlugin.bindServices();
        ATAKActivity host = Robolectric.buildActivity(ATAKActivity.class).setup().get();
        new IceTakLifecycle(new ContextThemeWrapper(host, 0)).onCreate(host, MapView.getMapView());

        new IceTakTool().onClick();
        shadowOf(Looper.getMainLooper()).idle();

        boolean loginShown = false;
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            loginShown |= f instanceof LoginFragment && f.isVisible();
        assertTrue(loginShown);
    }
}
