/*
 * Exercises the talk group cards, the map widget, contacts, timeline and the channel switch
 * against a running engine. Setup binds the plug-in's services, runs the lifecycle, loads a
 * three-group mission and waits until every group is connected. It then opens the main drop-down,
 * waits for three cards, and keeps the adapter, its active-group list and a group manager listener
 * for injecting engine events. Cards are built by calling the adapter's create and bind methods on
 * a throwaway parent. The local await idles 200 ms of looper time per poll.
 */
package talvator.icetak;

import com.galdetix.android.icet.StartedPlugin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galdetix.android.icet.IceTakLifecycle;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.ui.view.ChannelsView;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.widgets.q;
import com.galdetix.android.widgets.y;
import com.galdetix.app.ATAKActivity;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.rallytac.engage.engine.Engine;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The Talk groups and Contacts tabs fed by the engine's group events. */
@RunWith(RobolectricTestRunner.class)
public class TalkGroupsTest {

    /**
     * Adapter behind the cards; tests treat card position i as channels.get(i) unless the list has
     * changed.
     */
    private ChannelListAdapter adapter;
    /**
     * Active groups read from the adapter once in setup and not refreshed afterwards.
     */
    private List<IceTakTalkGroup> channels;
    /**
     * Listener made by the group manager, used to feed engine events such as a timeline end
     * straight in.
     */
    private GroupListener engineEvents;

    @Before
    public void startWithMission() throws Exception {
        StartedPlugin.bindServices();
        ATAKActivity host = Robolectric.buildActivity(ATAKActivity.class).setup().get();
        new IceTakLifecycle(new ContextThemeWrapper(host, 0)).onCreate(host, MapView.getMapView());
        // Lets the lifecycle's posted work run before the controller is given a mission.
        idle();
        IceTakUtil.mapComponent.getEngineController().setMission(new ActiveConfiguration(MISSION));
        await(() -> IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2().getAllGroups().stream()
                .allMatch(EngineGroup::isConnected));
        // Opens the main drop-down so the talk groups view and its adapter exist.
        IceTakUtil.mapComponent.getDropDownReceiver().displayMain(null);
        idle();
        adapter = IceTakUtil.mapComponent.getDropDownReceiver().getTalkGroups().getAdapter();
        // One card per mission group.
        await(() -> adapter.getItemCount() == 3);
        channels = adapter.getActiveGroups(true);
        engineEvents = IceTakUtil.mapComponent.getEngineController().getGroupManager().createGroupListener();
    }

    @Test
    public void aConnectedCardHeldDownTransmitsOnItsGroup() throws Exception {
        ChannelListAdapter.ChannelViewHolder card = card(1);
        // Before any touch, a connected card uses the normal card background color.
        assertEquals(IceTakUtil.context.getColor(R.color.channel_card_background_normal),
                ((ColorDrawable) card.channelCard.getBackground()).getColor());

        // A long click starts transmit on that card's group only; group 0 stays quiet.
        assertTrue(card.itemView.performLongClick());
        await(() -> channels.get(1).getGroup().isTxing());
        assertFalse(channels.get(0).getGroup().isTxing());
    }

    @Test
    public void aCardHeldDownDuringAPhoneCallIsLetGoWithoutTransmitOrSelection() throws Exception {
        // An off-hook call is reported to the phone state monitor before the card is held.
        IceTakUtil.mapComponent.getPhoneStateMonitor().onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "");
        boolean wasSelected = channels.get(1).isSelected();
        ChannelListAdapter.ChannelViewHolder card = card(1);

        assertTrue(card.itemView.performLongClick());
        // Lifting the finger after the long press must leave no transmit, no pressed state and the
        // selection as it was.
        card.itemView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();

        assertFalse(channels.get(1).getGroup().isTxing());
        assertFalse(adapter.isPressed(channels.get(1).getId()));
        assertEquals(wasSelected, channels.get(1).isSelected());
    }

    @Test
    public void theMapWidgetHeldDownTransmitsOnTheSelectedChannel() throws Exception {
        IntercomWidget widget = (IntercomWidget) ((q) ((y) MapView.getMapView().b("rootLayoutWidget")).g(0).a().get(0)).a().get(0);
        await(widget::isConnected);
        // Group 2 is selected first, so the widget's down event transmits on it and not on group
        // 0.
        channels.get(2).getGroup().setSelected(true);
        widget.a(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        await(() -> channels.get(2).getGroup().isTxing());
        assertFalse(channels.get(0).getGroup().isTxing());
        // The up event must end transmit on every channel.
        widget.a(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        await(() -> channels.stream().noneMatch(c -> c.getGroup().isTxing()));
    }

    @Test
    public void anEndedTransmissionShowsOnItsCardAsMinutesAgo() throws Exception {
        long now = System.currentTimeMillis();
        // The event ended 120,000 ms ago, which is two minutes, so the card shows "2m ago | ECHO"
        // with the event's alias.
        engineEvents.onGroupTimelineEventEnded(channels.get(2).getId(), "{\"id\":\"e-1\",\"groupId\":\"" + channels.get(2).getId()
                + "\",\"alias\":\"ECHO\",\"inProgress\":false,\"started\":" + (now - 180_000) + ",\"ended\":" + (now - 120_000) + "}", "");
        ChannelListAdapter.ChannelViewHolder card = card(2);
        // Idled after binding so the card's history line is filled in.
        idle();
        assertEquals("2m ago | ECHO", card.historyStatus.getText().toString());
    }

    @Test
    public void aSecondNodeOnTheGroupIsListedTalksShowsOnTheTimelineAndAlerts() throws Exception {
        // A second engine in the same process acts as another node with its own node id and user,
        // creating and joining g-2 with the mission's own addresses.
        Engine other = new Engine();
        other.initialize();
        other.engageInitialize("{}", "{\"nodeId\":\"{n-7}\",\"userId\":\"charlie\",\"displayName\":\"Charlie\"}", "");
        other.engageStart();
        other.engageCreateGroup(channel("{g-2}", "Two", 2)); // the third card (by name)
        other.engageJoinGroup("{g-2}");
        // Presence on g-2 makes the node one contact row whose child lists the group alias.
        other.engageUpdatePresenceDescriptor("{g-2}", "{\"identity\":{\"nodeId\":\"{n-7}\",\"userId\":\"charlie\",\"displayName\":\"Charlie\"},"
                + "\"groupAliases\":[{\"groupId\":\"{g-2}\",\"alias\":\"Two\",\"status\":1}]}", 1);
        ExpandableListView contacts = MapView.getMapView().findViewById(R.id.contact_list_view);
        await(() -> contacts.getExpandableListAdapter().getGroupCount() == 1);
        assertEquals("Charlie", text(contacts.getExpandableListAdapter().getGroupView(0, true, null, contacts)));
        assertEquals("Two", text(contacts.getExpandableListAdapter().getChildView(0, 0, true, null, contacts)));

        ChannelListAdapter.ChannelViewHolder card = card(2);
        // Keying the card first puts a local TX entry on the timeline beside the remote RX.
        assertTrue(card.itemView.performLongClick());
        await(() -> channels.get(2).getGroup().isTxing());
        card.itemView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        await(() -> !channels.get(2).getGroup().isTxing());

        other.engageBeginGroupTxAdvanced("{g-2}", "{\"alias\":\"Charlie\"}");
        // card(2) is rebound on each poll, so the status text read is always current.
        await(() -> "Charlie is talking...".equals(card(2).transmitStatus.getText().toString()));
        other.engageEndGroupTx("{g-2}");
        await(() -> !card(2).transmitStatus.getText().toString().contains("talking"));

        ExpandableListView timeline = MapView.getMapView().findViewById(R.id.timeline_list_view);
        // Two entries, newest first: the remote receive at index 0 and the earlier local transmit
        // at index 1.
        await(() -> timeline.getExpandableListAdapter().getGroupCount() == 2);
        assertEquals("RX  Charlie", text(timeline.getExpandableListAdapter().getGroupView(0, false, null, timeline)));
        assertTrue(text(timeline.getExpandableListAdapter().getGroupView(1, false, null, timeline)).startsWith("TX  "));

        byte[] alert = "{\"type\":\"EMERGENCY\",\"trigger\":\"USER\",\"identity\":{\"displayName\":\"Charlie\"}}".getBytes();
        // A group blob carrying an EMERGENCY alert must open an alert dialog titled with its type.
        other.engageSendGroupBlob("{g-2}", alert, alert.length, "");
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("ALERT: EMERGENCY", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void afterAnInactiveChannelTheNextCardSelectsItsOwnGroup() throws Exception {
        // Switched off while a refresh is on its way: the refreshed list holds it, the cards don't.
        adapter.refreshChannels(null);
        channels.get(0).getGroup().setActive(false);
        idle();
        // Card 0 now shows the second group, so tapping it must toggle channels.get(1) and leave
        // the inactive first group unselected.
        assertEquals(2, adapter.getItemCount());
        boolean wasSelected = channels.get(1).isSelected();

        ChannelListAdapter.ChannelViewHolder card = card(0);
        // Down and up 50 ms apart make a tap rather than a long press.
        long t = SystemClock.uptimeMillis();
        card.itemView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        card.itemView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();

        assertEquals(!wasSelected, channels.get(1).isSelected());
        assertFalse(channels.get(0).isSelected());
    }

    @Test
    public void theChannelsViewSwitchesAChannelOff() throws Exception {
        // The channels view is built on the same active-group list; its first section is ASSIGNED.
        ExpandableListView list = new ChannelsView(MapView.getMapView(), IceTakUtil.context, channels).getContentView()
                .findViewById(R.id.channels_list);
        assertEquals("ASSIGNED", list.getExpandableListAdapter().getGroup(0));
        View row = list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        assertEquals("One", ((TextView) row.findViewById(R.id.channel_name_text)).getText().toString());

        ((CheckBox) row.findViewById(R.id.channel_radio_btn)).performClick();
        // Unchecking the first row's box disconnects and deactivates group 0 and leaves the other
        // two connected.
        await(() -> !channels.get(0).getGroup().isConnected());
        assertFalse(channels.get(0).getGroup().isActive());
        assertTrue(channels.get(1).getGroup().isConnected() && channels.get(2).getGroup().isConnected());
    }

    /**
     * View type 0 is created, attached to a fresh parent, then bound; rebinding on every call
     * reads the adapter's current state.
     */
    private ChannelListAdapter.ChannelViewHolder card(int position) {
        FrameLayout list = new FrameLayout(IceTakUtil.context);
        ChannelListAdapter.ChannelViewHolder holder = adapter.onCreateViewHolder(list, 0);
        list.addView(holder.itemView);
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    /**
     * Rows from the contacts and timeline adapters keep their text in android.R.id.text1.
     */
    private static String text(View row) {
        return ((TextView) row.findViewById(android.R.id.text1)).getText().toString();
    }

    /**
     * Three groups, g-1 to g-3, named One, Two and Three with n = 1, 2, 3.
     */
    private static final String MISSION = "{\"id\":\"{m-1}\",\"name\":\"Test mission\",\"groups\":["
            + channel("{g-1}", "One", 1) + "," + channel("{g-2}", "Two", 2) + "," + channel("{g-3}", "Three", 3) + "]}";

    private static String channel(String id, String name, int n) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"type\":1,\"rx\":{\"address\":\"239.1.1." + n
                + "\",\"port\":49000},\"tx\":{\"address\":\"239.1.1." + n + "\",\"port\":49000}}";
    }

    /**
     * Polls up to 200 times, each round advancing 200 ms of looper time and sleeping 25 ms of real
     * time, then asserts; a condition never met fails after about 5 s of sleeping.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs the main looper, its delayed refreshes included. */
    private static void idle() {
        // Each call advances the looper clock by 200 ms, which is what lets await move delayed
        // work forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
