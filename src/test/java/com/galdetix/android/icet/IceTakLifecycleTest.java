/*
 * Robolectric tests of the plug-in lifecycle. They check that the tool opens the login screen when
 * nobody is logged in, that onDestroy undoes what start registered without logging errors, and
 * that PrefsCache initialises again after a shutdown. The stop test records the host's receivers
 * before the plug-in starts. It then connects a mission, opens and closes the Channels screen,
 * stops the lifecycle, and compares the receivers and AtakBroadcast's local registrations with
 * that baseline. Its idle helper runs 200 ms of looper time and then sleeps 25 ms, so the engine's
 * thread can post its answers.
 */
package com.galdetix.android.icet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.ContextThemeWrapper;

import androidx.fragment.app.Fragment;

import com.galdetix.android.dropdown.DropDownManager;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.app.ATAKActivity;
import com.obbelix.ice.core.activity.LoginFragment;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.util.PrefsCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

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
        // The login screen counts as shown only if a LoginFragment among the host's fragments is
        // visible.
        for (Fragment f : host.getSupportFragmentManager().getFragments())
            loginShown |= f instanceof LoginFragment && f.isVisible();
        assertTrue(loginShown);
    }

    /**
     * After the Channels screen was opened and closed, stop undoes what start registered and throws
     * nothing. In a sandbox of its own (native graphics), as a stopped plug-in's statics (PrefsCache's
     * executor) take no further start in the same class loader.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void stopLeavesNothingRegisteredAndThrowsNothing() throws Exception {
        StartedPlugin.bindServices();
        ATAKActivity host = Robolectric.buildActivity(ATAKActivity.class).setup().get();
        // Receivers the host registered before the plug-in starts, kept as the baseline that stop
        // must restore.
        Set<BroadcastReceiver> hostReceivers = systemReceivers();
        IceTakLifecycle lifecycle = new IceTakLifecycle(new ContextThemeWrapper(host, 0));
        lifecycle.onCreate(host, MapView.getMapView());
        IceTakUtil.mapComponent.getEngineController().setMission(new ActiveConfiguration("{\"id\":\"{m-1}\",\"name\":\"M\","
                + "\"groups\":[{\"id\":\"{g-1}\",\"name\":\"One\",\"type\":1,\"rx\":{\"address\":\"239.1.1.1\",\"port\":49000},"
                + "\"tx\":{\"address\":\"239.1.1.1\",\"port\":49000}}]}"));
        // Idles up to 200 rounds until every group of the mission reports connected.
        for (int i = 0; i < 200 && !IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2().getAllGroups()
                .stream().allMatch(EngineGroup::isConnected); i++)
            idle();
        AtakBroadcast.getInstance().sendBroadcast(new Intent(IceTakDropDownReceiver.SHOW_CHANNEL_VIEW_ACTION));
        idle();
        DropDownManager.getInstance().e();
        idle();
        // The log is cleared so that only entries written during stop are checked below.
        ShadowLog.clear();

        lifecycle.onDestroy();
        // Twenty idle rounds let the work that stop posts, and the work on other threads, finish
        // before the checks.
        for (int i = 0; i < 20; i++)
            idle();

        // Reflection reads AtakBroadcast's private "local" map. An empty key set means no local
        // receiver is left registered.
        Field local = AtakBroadcast.class.getDeclaredField("local");
        local.setAccessible(true);
        assertEquals(Set.of(), ((Map<?, ?>) local.get(AtakBroadcast.getInstance())).keySet());
        assertEquals(hostReceivers, systemReceivers());
        // Any error-level entry, any entry with a throwable, or any message containing
        // "exception:" fails the test, with the message as the failure text.
        for (ShadowLog.LogItem item : ShadowLog.getLogs())
            assertFalse(item.msg, item.type == Log.ERROR || item.throwable != null || item.msg.contains("exception:"));
    }

    /** The preference cache that stop shut down loads again at the next start in the same class loader. */
    @Test
    public void preferenceCacheLoadsAgainAfterStop() throws Exception {
        StartedPlugin.start();
        PrefsCache.shutdown();

        PrefsCache.initialize();
        // Initialisation finishes asynchronously, so the loop idles up to 20 rounds until
        // isInitialized reports true.
        for (int i = 0; i < 20 && !PrefsCache.isInitialized(); i++)
            idle();
        assertTrue(PrefsCache.isInitialized());
    }

    private static Set<BroadcastReceiver> systemReceivers() {
        Set<BroadcastReceiver> receivers = new HashSet<>();
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
            receivers.add(w.getBroadcastReceiver());
        return receivers;
    }

    /** Runs the main looper while the engine's thread answers. */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Thread.sleep(25);
    }
}
