/*
 * Drives the engine client end to end under Robolectric. Setup binds the plug-in's services, runs
 * the plug-in lifecycle against a host activity and takes the engine controller from the map
 * component. It waits for the service connection before loading the mission, then waits for the
 * engine to run. Each test works on that shared client and mission, either polling group state
 * with await or counting UI callbacks through a dynamic-proxy listener registered on the group
 * manager. A listener only records events raised after it is added.
 */
package talvator.icetak;

import com.galdetix.android.icet.StartedPlugin;
import static com.galdetix.android.icet.StartedPlugin.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ContextThemeWrapper;

import com.galdetix.android.icet.IceTakLifecycle;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.EngageUtils;
import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.galdetix.android.maps.MapView;
import com.galdetix.app.ATAKActivity;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.listener.IUiUpdateListener;
import com.obbelix.ice.core.types.GroupType;
import com.rallytac.engage.engine.Engine;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngageEngineClientTest {

    /**
     * Engine controller read from the map component once the lifecycle has run; every test in the
     * class uses it through setup.
     */
    private EngageEngineClient client;
    /**
     * Mission built from the plug-in's fixed mission definition; the tests read its groups to
     * watch join, connect and transmit state.
     */
    private ActiveConfiguration mission;

    /** The plug-in starts with its services bound in its process, then the mission is loaded. */
    @Before
    public void startPluginWithMission() throws Exception {
        StartedPlugin.bindServices();
        ATAKActivity host = Robolectric.buildActivity(ATAKActivity.class).setup().get();
        new IceTakLifecycle(new ContextThemeWrapper(host, 0)).onCreate(host, MapView.getMapView());
        client = IceTakUtil.mapComponent.getEngineController();
        // The mission is only handed over after the bound service reports connected.
        await(client::isServiceConnected);

        mission = new ActiveConfiguration(StartedPlugin.MISSION);
        client.setMission(mission);
        await(client::isEngineRunning);
    }


    @Test
    public void theMissionsGroupsAreJoinedAndConnected() throws Exception {
        // Passes when every mission group is both joined and connected; allMatch is true on an
        // empty stream, so a mission with no groups would pass too.
        await(() -> mission.getAllGroups().stream().allMatch(g -> g.isJoined() && g.isConnected()));
    }

    @Test
    public void txBeginAndEndReachTheUiListener() throws Exception {
        // Registered before any transmit so both callbacks are caught; the pattern keeps only
        // onTxStarted and onTxStopped.
        List<String> events = recordUiEvents("onTx(Started|Stopped)");
        EngineGroup alpha = alpha();
        await(alpha::isConnected);

        EngageUtils.startTx(new IceTakTalkGroup(alpha));
        await(alpha::isTxing);
        EngageUtils.endTx(new IceTakTalkGroup(alpha));
        await(() -> events.size() == 2);

        assertEquals(List.of("onTxStarted", "onTxStopped"), events);
    }

    /**
     * The engine already holds the group and answers "already exists": the client deletes and
     * creates it again, and the UI sees it come back without seeing it deleted.
     */
    @Test
    public void creatingAGroupTheEngineHoldsRecreatesIt() throws Exception {
        EngineGroup alpha = alpha();
        await(alpha::isConnected);
        // Added after alpha connects, so the create and connect callbacks from setup are not
        // recorded.
        List<String> events = recordUiEvents("onGroup(Deleted|Created|Connected)");

        EngageUtils.createGroup(mission, alpha);
        await(() -> events.size() == 2);

        // The pattern also matches onGroupDeleted, so this exact list shows no delete reached the
        // UI between create and connect.
        assertEquals(List.of("onGroupCreated", "onGroupConnected"), events);
        assertFalse(alpha.isCreateError());
    }

    /**
     * First mission group whose type equals the audio type's ordinal; get() throws if the mission
     * has none.
     */
    private EngineGroup alpha() {
        return mission.getAllGroups().stream()
                .filter(g -> g.getType() == GroupType.gtAudio.ordinal()).findFirst().get();
    }

    /** Registers a UI listener with the engine client and records the names of the events it gets. */
    private List<String> recordUiEvents(String names) {
        // Synchronized so the listener and the polling test can touch the list from different
        // threads.
        List<String> events = Collections.synchronizedList(new ArrayList<>());
        client.getGroupManager().addUiListener((IUiUpdateListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IUiUpdateListener.class}, (proxy, method, args) -> {
                    // hashCode and equals answer by identity so the group manager can store and
                    // compare the proxy like an ordinary listener.
                    if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                    if (method.getName().equals("equals")) return proxy == args[0];
                    // A name is kept only on a full regex match, for example onTxStarted against
                    // onTx(Started|Stopped).
                    if (method.getName().matches(names)) events.add(method.getName());
                    return null;
                }));
        return events;
    }

    @Test
    public void withoutALicenceKeyTheLicenceIsNotOk() {
        // Any status other than ok passes.
        assertNotEquals(Engine.LicensingStatusCode.ok, client.getLicenseDescriptor().getStatus());
    }
}
