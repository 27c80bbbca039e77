/*
 * Runs two end-to-end tactical logins through the tool's login view, polling with
 * StartedPlugin.await. The first writes a mission file into the plug-in's tools folder and starts
 * the lifecycle, then waits for the engine to load the mission and logs in. It then wraps a group
 * listener in a recording proxy and sends the alert-press broadcast, checking that one blob goes
 * out and the configuration enters emergency. The second starts a separate Engine on the mission's
 * first group and checks that the identity it hears carries the callsign preference and the node
 * id this plug-in uses.
 */
package com.obbelix.ice.core.activity;

import static com.galdetix.android.icet.StartedPlugin.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;

import com.galdetix.android.icet.IceTakLifecycle;
import com.galdetix.android.icet.IceTakTool;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.StartedPlugin;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.maps.MapView;
import com.galdetix.app.ATAKActivity;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.types.LoginType;
import com.rallytac.engage.engine.Engine;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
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
        // The mission file is written before the lifecycle's onCreate, and the test then waits for
        // the engine to report a mission rather than setting one itself.
        ATAKActivity host = Robolectric.buildActivity(ATAKActivity.class).setup().get();
        File folder = FileSystemUtils.getItem("tools/icet");
        folder.mkdirs();
        Files.writeString(new File(folder, "exercise.ice").toPath(), StartedPlugin.MISSION);
        new IceTakLifecycle(new ContextThemeWrapper(host, 0)).onCreate(host, MapView.getMapView());
        EngageEngineClient engine = IceTakUtil.mapComponent.getEngineController();
        await(engine::hasMission);

        // Opening the tool and idling the looper shows the login view; the test expects the switch
        // click to give a TACTICAL login type, as asserted below.
        new IceTakTool().onClick();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.login_switch).performClick();
        host.findViewById(R.id.login_button).performClick();
        // allMatch is true for an empty group list, so this wait only means something because the
        // mission has groups.
        await(() -> engine.isEngineRunning() && engine.getActiveConfiguration2().getAllGroups().stream().allMatch(g -> g.isJoined()));
        assertEquals(LoginType.TACTICAL, IceTakUtil.mapComponent.getChatManager().getLoginType());
        assertTrue(IceTakUtil.mapComponent.getChatManager().isLoggedIn());

        // What the engine answers for blobs is recorded on the way to the plug-in's own group listener.
        List<String> blobsSent = Collections.synchronizedList(new ArrayList<>());
        // The proxy forwards every call to this listener, so events are still handled, and it
        // copies the first argument of each onGroupBlobSent call into blobsSent.
        GroupListener plugin = engine.getGroupManager().createGroupListener();
        IceTakUtil.getEngineConfig().addGroupListener((GroupListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{GroupListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onGroupBlobSent")) blobsSent.add((String) args[0]);
                    return method.invoke(plugin, args);
                }));
        // The alert-press broadcast; the test expects exactly one blob, sent on group "{p}", and
        // the configuration to be in emergency.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.obbelix.ice.alert.press"));
        await(() -> !blobsSent.isEmpty());

        // Comparing whole lists also proves no second blob was sent before this point.
        assertEquals(List.of("{p}"), blobsSent);
        assertTrue(engine.getActiveConfiguration2().isInEmergency());
    }

    /** A mission runs, another node is on its presence group, then a tactical login: the node learns who this device is. */
    @Test
    public void aTacticalLoginGivesTheOtherNodesThisDevicesIdentity() throws Exception {
        // commit() writes synchronously, so the callsign is stored before the plug-in starts.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("locationCallsign", "ALPHA-2").commit();
        ATAKActivity host = StartedPlugin.start();
        EngageEngineClient engine = IceTakUtil.mapComponent.getEngineController();
        engine.setMission(new ActiveConfiguration(StartedPlugin.MISSION));
        await(engine::isEngineRunning);

        List<JSONObject> heard = Collections.synchronizedList(new ArrayList<>());
        // A second engine inside the test process acts as another node. Its proxy listener records
        // the "identity" object from every callback whose name starts with onGroupNode, reading
        // args[1] as node JSON, and returns null for all calls.
        Engine other = new Engine();
        other.initialize();
        other.addGroupListener((Engine.IGroupListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{Engine.IGroupListener.class}, (proxy, method, args) -> {
                    if (method.getName().startsWith("onGroupNode")) heard.add(new JSONObject((String) args[1]).getJSONObject("identity"));
                    return null;
                }));
        // Node id {n-7} and user charlie are this other node's own identity, not the one the test
        // asserts on.
        other.engageInitialize("{}", "{\"nodeId\":\"{n-7}\",\"userId\":\"charlie\",\"displayName\":\"Charlie\"}", "");
        other.engageStart();
        // Creates the mission's first group from the same JSON the plug-in runs, then joins it by
        // the id "{p}".
        other.engageCreateGroup(new JSONObject(StartedPlugin.MISSION).getJSONArray("groups").getJSONObject(0).toString());
        other.engageJoinGroup("{p}");

        new IceTakTool().onClick();
        shadowOf(Looper.getMainLooper()).idle();
        host.findViewById(R.id.login_switch).performClick();
        host.findViewById(R.id.login_button).performClick();
        // optString gives "" for a missing nodeId, so identities without a node id do not end the
        // wait.
        await(() -> heard.stream().anyMatch(identity -> !identity.optString("nodeId").isEmpty()));

        // The last entry is checked because earlier callbacks may carry an identity heard before
        // the login.
        JSONObject identity = heard.get(heard.size() - 1);
        assertEquals("ALPHA-2", identity.getString("userId"));
        assertEquals("ALPHA-2", identity.getString("displayName"));
        // The node id heard by the other engine must be the one the active configuration holds as
        // this user's.
        assertEquals(identity.getString("nodeId"), engine.getActiveConfiguration2().getUserNodeId());
        other.engageShutdown();
    }
}
