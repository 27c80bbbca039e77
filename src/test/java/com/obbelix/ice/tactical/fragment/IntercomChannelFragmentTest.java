/*
 * Covers the create-intercom-channel form. The first test seeds a local platform server with two
 * users, starts the plug-in with a one-group mission and logs in as one user. It injects a node
 * discovery that names the other user as present on the group, then picks that person from the
 * form's search list, names the channel and creates it. It waits for the intercom manager to
 * report an opened channel and checks the toast. The second test adds and removes a participant by
 * broadcast and checks the list empties and the create button turns off; after each test the held
 * client and the server are closed.
 */
package com.obbelix.ice.tactical.fragment;

import com.galdetix.android.icet.StartedPlugin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galdetix.android.icet.IceTakLifecycle;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.ui.navigation.IceTakDropDownNavigationStack;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.app.ATAKActivity;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.data.engine.EnginePresenceDescriptor;
import com.obbelix.ice.core.listener.IIntercomChannelListener;
import com.valrotra.server.PlatformServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import talvator.icetak.ClientHolder;
import talvator.icetak.SerializableUser;

/** The "create intercom channel" form, against the platform server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IntercomChannelFragmentTest {
    /**
     * JUnit makes a new test-class instance for each test, so each test gets its own server.
     */
    private final PlatformServer server = new PlatformServer();

    @After
    public void stop() throws Exception {
        // The client comes from a shared holder instance, so it is closed here rather than left
        // open for the next test.
        ClientHolder.getInstance().getClient().close();
        server.stop();
    }

    @Test
    public void aChannelWithOneOtherParticipantIsOpenedAtThePlatform() throws Exception {
        server.addUser("alice", "secret", "Alice", "Ames");
        // addUser returns the new user's id, which becomes the userId of the node discovered
        // below.
        String bob = server.addUser("bob", "hunter2", "Bob", "Burns");
        // Port 0 picks a free port; the returned url is what the chat manager logs in to.
        String url = server.start(0);
        StartedPlugin.bindServices();
        ATAKActivity host = Robolectric.buildActivity(ATAKActivity.class).setup().get();
        new IceTakLifecycle(new ContextThemeWrapper(host, 0)).onCreate(host, MapView.getMapView());
        idle();
        IceTakUtil.mapComponent.getEngineController().setMission(new ActiveConfiguration("{\"id\":\"{m-1}\",\"name\":\"M\",\"groups\":[{\"id\":\"{g-1}\","
                + "\"name\":\"One\",\"type\":1,\"rx\":{\"address\":\"239.1.1.1\",\"port\":49000},\"tx\":{\"address\":\"239.1.1.1\",\"port\":49000}}]}"));
        // Waits until every group of the one-group mission ({g-1}) reports connected.
        await(() -> IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2().getAllGroups().stream().allMatch(EngineGroup::isConnected));
        List<String> login = new ArrayList<>();
        IceTakUtil.mapComponent.getChatManager().login(url, "alice", "secret", login::add);
        await(() -> !login.isEmpty());
        // Calling onGroupNodeDiscovered directly on a listener from the group manager presents a
        // node for bob on {g-1}; ts is the current time in seconds.
        IceTakUtil.mapComponent.getEngineController().getGroupManager().createGroupListener().onGroupNodeDiscovered("{g-1}",
                "{\"identity\":{\"nodeId\":\"{n-7}\",\"userId\":\"" + bob + "\",\"displayName\":\"Bob\"},\"ts\":"
                        + System.currentTimeMillis() / 1000 + ",\"groupAliases\":[{\"groupId\":\"{g-1}\",\"status\":1}]}", "");
        IceTakUtil.mapComponent.getDropDownReceiver().displayMain(null);
        // The form below needs a self user in the chat store, so the test waits for one after
        // showing the main drop-down.
        await(() -> IceTakUtil.mapComponent.getChatStore().getSelfUser() != null);
        List<String> opened = new ArrayList<>();
        IceTakUtil.mapComponent.getIntercomManager().addListener(new Heard(opened));

        IceTakDropDownNavigationStack stack = new IceTakDropDownNavigationStack(MapView.getMapView());
        IntercomChannelFragment form = new IntercomChannelFragment(MapView.getMapView(), IceTakUtil.context);
        stack.pushAndShow(form);
        View view = form.getContentView();
        // The search container pushes a people list; clicking item 0 picks the first entry, and
        // the stack must be back on the form afterwards.
        view.findViewById(R.id.search_container).performClick();
        ListView people = stack.getTopItem().getContentView().findViewById(R.id.new_chat_list);
        people.performItemClick(null, 0, 0);
        idle();
        assertEquals(form, stack.getTopItem());
        ((TextView) view.findViewById(R.id.channel_name_input)).setText("Bob and me");
        // By now the form has one participant and a name.
        view.findViewById(R.id.create_button).performClick();

        await(() -> !opened.isEmpty());
        assertTrue(opened.get(0) != null);
        idle();
        assertEquals(IceTakUtil.getString(R.string.intercom_channel_opened), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRemovedParticipantLeavesTheListAndTheCreateButton() {
        StartedPlugin.bindServices();
        ATAKActivity host = Robolectric.buildActivity(ATAKActivity.class).setup().get();
        new IceTakLifecycle(new ContextThemeWrapper(host, 0)).onCreate(host, MapView.getMapView());
        idle();
        IntercomChannelFragment form = new IntercomChannelFragment(MapView.getMapView(), IceTakUtil.context);
        ((TextView) form.getContentView().findViewById(R.id.channel_name_input)).setText("Bob and me");
        // A presence with only a node id, wrapped as "user" in a Bundle sent under the "DATA"
        // extra; the same bundle goes to add and to remove.
        EnginePresenceDescriptor bob = new EnginePresenceDescriptor();
        bob.getIdentity().setNodeId("{n-7}");
        Bundle data = new Bundle();
        data.putSerializable("user", new SerializableUser(bob));
        AtakBroadcast.getInstance().sendBroadcast(new Intent(IntercomChannelFragment.ADD_PARTICIPANT_ACTION).putExtra("DATA", data));
        idle();

        AtakBroadcast.getInstance().sendBroadcast(new Intent(IntercomChannelFragment.REMOVE_PARTICIPANT_ACTION).putExtra("DATA", data));
        idle();

        assertEquals(0, ((ListView) form.getContentView().findViewById(R.id.participants_list)).getAdapter().getCount());
        // With no participants the create button is off even though a name is set.
        assertFalse(form.getContentView().findViewById(R.id.create_button).isEnabled());
    }

    /**
     * Records the alias of each opened channel and ignores the other callbacks.
     */
    private static class Heard implements IIntercomChannelListener {
        private final List<String> opened;

        Heard(List<String> opened) {
            this.opened = opened;
        }

        @Override public void onChannelOpened(String channelAlias) { opened.add(channelAlias); }
        @Override public void onChannelOpenFailed(String errorMessage) { }
        @Override public void onChannelClosed() { }
        @Override public void onChannelCloseFailed(String errorMessage) { }
    }

    /**
     * Up to 200 rounds, each advancing the looper 200 ms of fake time and sleeping 25 ms of real
     * time for other threads.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
