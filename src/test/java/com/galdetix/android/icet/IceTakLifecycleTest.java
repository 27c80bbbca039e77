package com.galdetix.android.icet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import androidx.fragment.app.Fragment;

import com.galdetix.android.icet.service.HardwareService;
import com.galdetix.android.icet.service.IceService;
import com.galdetix.android.icet.service.VolumeService;
import com.galdetix.android.maps.MapView;
import com.galdetix.app.ATAKActivity;
import com.obbelix.ice.core.activity.LoginFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IceTakLifecycleTest {

    /** Android's part: the plug-in's services answer its binds. */
    private static void bind(Class<? extends Service> service) {
        ComponentName name = new ComponentName("com.galdetix.android.icet.plugin", service.getName());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(name), name, Robolectric.buildService(service).create().get().onBind(new Intent()));
    }

    @Test
    public void toolOpensTheLoginScreenWhenNobodyIsLoggedIn() {
        bind(IceService.class);
        bind(VolumeService.class);
        bind(HardwareService.class);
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
