package com.obbelix.ice.core.activity;

import static com.galdetix.android.icet.StartedPlugin.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import com.galdetix.android.icet.IceTakLifecycle;
import com.galdetix.android.icet.IceTakTool;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.StartedPlugin;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.maps.MapView;
import com.galdetix.app.ATAKActivity;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.obbelix.ice.core.types.LoginType;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import talvator.icetak.EngageEngineClient;
import talvator.icetak.GroupListener;

@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    /** A mission file dropped in the plug-in's folder, then a tactical login and the SOS key held down. */
    @Test
    public void tacticalLoginRunsTheImportedMissionAndTheSosKeySendsTheAlert() throws Exception {
        StartedPlugin.bindServices();
        ATAKActivity host = Robolectric.buildActivity(ATAKActivity.class).setup().get();
        File folder = FileSystemUtils.getItem("tools/icet");
        folder.mkdirs();
        Files.writeString(new File(folder, "exercise.ice").toPath(), StartedPlugin.MISSION);
        new IceTakLifecycle(new ContextThemeWrapper(host, 0)).onCreate(host, MapView.getMapView());
        EngageEngineClient engine = IceTakUtil.mapComponent.getEngineController();
        await(engine::hasMission);

        new IceTakTool().onClick();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.login_switch).performClick();
        host.findViewById(R.id.login_button).performClick();
        await(() -> engine.isEngineRunning() && engine.getActiveConfiguration2().getAllGroups().stream().allMatch(g -> g.isJoined()));
        assertEquals(LoginType.TACTICAL, IceTakUtil.mapComponent.getChatManager().getLoginType());
        assertTrue(IceTakUtil.mapComponent.getChatManager().isLoggedIn());

        // What the engine answers for blobs is recorded on the way to the plug-in's own group listener.
        List<String> blobsSent = Collections.synchronizedList(new ArrayList<>());
        GroupListener plugin = engine.getGroupManager().createGroupListener();
        IceTakUtil.getEngineConfig().unregisterStatusListener((GroupListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GroupListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onGroupBlobSent")) blobsSent.add((String) args[0]);
                    return method.invoke(plugin, args);
                }));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.obbelix.ice.alert.press"));
        await(() -> !blobsSent.isEmpty());

        assertEquals(List.of("{p}"), blobsSent);
        assertTrue(engine.getActiveConfiguration2().isInEmergency());
    }
}
