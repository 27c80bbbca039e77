package com.galdetix.android.icet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.service.HardwareService;
import com.galdetix.android.icet.service.IceService;
import com.galdetix.android.icet.service.VolumeService;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.app.ATAKActivity;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.types.LoginType;
import com.valrotra.server.PlatformServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IceTakDropDownReceiverTest {

    private ATAKActivity host;
    private PlatformServer server;

    /** Android's part: the plug-in's services answer its binds. */
    private static void bind(Class<? extends Service> service) {
        ComponentName name = new ComponentName("com.galdetix.android.icet.plugin", service.getName());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(name), name, Robolectric.buildService(service).create().get().onBind(new Intent()));
    }

    private IceTakDropDownReceiver start(LoginType savedLogin) {
        bind(IceService.class);
        bind(VolumeService.class);
        bind(HardwareService.class);
        host = Robolectric.buildActivity(ATAKActivity.class).setup().get();
        PreferenceManager.getDefaultSharedPreferences(host).edit()
                .putString(PreferenceKeys.USER_LOGIN_TYPE, savedLogin.name()).commit();
        new IceTakLifecycle(new ContextThemeWrapper(host, 0)).onCreate(host, MapView.getMapView());
        idle();
        return IceTakUtil.mapComponent.getDropDownReceiver();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void showPlugin() {
        AtakBroadcast.getInstance().sendBroadcast(new Intent(IceTakDropDownReceiver.SHOW_PLUGIN_ACTION));
        idle();
    }

    private boolean shown(int id) {
        View view = host.findViewById(id);
        return view != null && view.isShown();
    }

    @Test
    public void afterATacticalLoginTheMainViewShowsItsTabsWithoutChat() {
        IceTakDropDownReceiver pane = start(LoginType.TACTICAL);
        IceTakUtil.mapComponent.getChatManager().setLoggedIn(true);
        showPlugin();

        assertTrue(pane.isVisible());
        assertTrue(shown(R.id.home_dashboard) && shown(R.id.home_replays) && shown(R.id.home_people));
        assertFalse(shown(R.id.home_chat_tab));
    }

    @Test
    public void afterAnEnterpriseLoginTheChatTabShows() throws Exception {
        IceTakDropDownReceiver pane = start(LoginType.ENTERPRISE);
        server = new PlatformServer();
        server.addUser("ann", "secret", "Ann", "Lee");
        String url = server.start(0);
        String[] refused = {"pending"};
        IceTakUtil.mapComponent.getChatManager().login(url, "ann", "secret", reason -> refused[0] = reason);
        for (int i = 0; i < 200 && "pending".equals(refused[0]); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(null, refused[0]);
        showPlugin();

        assertTrue(pane.isVisible());
        assertTrue(shown(R.id.home_chat_tab));
    }

    @Test
    public void backReturnsToTheFirstTabAndThenClosesThePane() {
        IceTakDropDownReceiver pane = start(LoginType.TACTICAL);
        IceTakUtil.mapComponent.getChatManager().setLoggedIn(true);
        showPlugin();
        ViewPager pager = host.findViewById(R.id.icet_Pager);
        host.findViewById(R.id.home_people).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());

        host.onBackPressed();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(pane.isVisible());

        host.onBackPressed();
        idle();
        assertTrue(pane.isClosed());
    }
}
