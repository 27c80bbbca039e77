/*
 * Feeds an expandable list with one childless row per channel-history event, loaded from the map
 * component's location tracker. setGroup and notifyRxStarted never rebuild the list on their
 * calling thread; they post update, which replaces items, shows or hides the empty view and
 * notifies the list. notifyRxStarted has an effect only after attachListView, and dispose detaches
 * the view again, so later reception events are dropped.
 */
package talvator.icetak;

import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.obbelix.ice.core.data.ChannelHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * The timeline tab's list: one row per TX/RX event of the shown group (of every group when none
 * is shown), newest first, from the timeline manager; the empty view shows while there is none.
 * It changes on the main thread, whichever thread sets the group.
 */
public class TimelineAdapter extends BaseExpandableListAdapter {

    /**
     * May be null, in which case update skips the visibility change.
     */
    private final View emptyView;
    private ExpandableListView listView;
    private IceTakTalkGroup group;
    private List<ChannelHistory> items = new ArrayList<>();

    public TimelineAdapter(View emptyView) {
        this.emptyView = emptyView;
    }

    public void attachListView(ExpandableListView listView) {
        this.listView = listView;
        update();
    }

    /**
     * The field changes at once, but the reload runs on the main looper, so the rows and the empty
     * view change only there.
     */
    public void setGroup(IceTakTalkGroup group) {
        this.group = group;
        new Handler(Looper.getMainLooper()).post(this::update);
    }

    /** Reception started on some group: reload, since the shown one may have a new event. */
    public void notifyRxStarted() {
        // Before attachListView or after dispose there is no view to post through, so the event is
        // dropped.
        if (listView != null) {
            listView.post(this::update);
        }
    }

    public void dispose() {
        // Empties the rows before detaching, so the list is told of the change and draws none.
        items = new ArrayList<>();
        notifyDataSetChanged();
        listView = null;
    }

    private void update() {
        // With a group, the rows are that group's history as the tracker returns it. With no
        // group, every channel's histories are gathered and sorted by timeline start, descending,
        // so an event started at 200 is listed before one started at 100.
        items = group == null ? new ArrayList<>()
                : IceTakUtil.mapComponent.getLocationTracker().getHistory(group.getId());
        if (group == null) {
            IceTakUtil.mapComponent.getLocationTracker().getChannelHistories().values().forEach(items::addAll);
            items.sort((a, b) -> Long.compare(b.getTimeline().getStarted(), a.getTimeline().getStarted()));
        }
        if (emptyView != null) {
            emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        }
        notifyDataSetChanged();
    }

    @Override public int getGroupCount() { return items.size(); }
    /**
     * Rows have no children, so expanding a row shows nothing beneath it.
     */
    @Override public int getChildrenCount(int groupPosition) { return 0; }
    @Override public Object getGroup(int groupPosition) { return items.get(groupPosition); }
    @Override public Object getChild(int groupPosition, int childPosition) { return null; }
    @Override public long getGroupId(int groupPosition) { return groupPosition; }
    @Override public long getChildId(int groupPosition, int childPosition) { return childPosition; }
    @Override public boolean hasStableIds() { return false; }
    @Override public boolean isChildSelectable(int groupPosition, int childPosition) { return false; }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
        // Line one is the event type and the timeline alias. Line two is the timestamp, followed
        // by the talk duration in seconds, as in "  (12 s)", once the timeline is no longer in
        // progress.
        ChannelHistory history = items.get(groupPosition);
        ((TextView) row.findViewById(android.R.id.text1)).setText(history.getType() + "  "
                + history.getTimeline().getAlias());
        ((TextView) row.findViewById(android.R.id.text2)).setText(history.getTimestamp()
                + (history.getTimeline().isInProgress() ? "" : "  (" + history.getTalkDuration() + " s)"));
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return convertView;
    }
}
