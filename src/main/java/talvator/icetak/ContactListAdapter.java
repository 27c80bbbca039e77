/*
 * Shows users from the chat store as the groups of an expandable list, with each user's channels
 * as the children. refreshData replaces the user list and toggles the empty view, and it must be
 * called again for store changes to appear. Children are not cached: they are fetched from the
 * store on every count, item and view call, using the user's getTakUid value.
 */
package talvator.icetak;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.IceTakUser;
import com.obbelix.ice.core.data.engine.EngineGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts tab's list: one row per known user from the contact manager, with the user's
 * channels as its children; the empty view shows while there is none.
 */
public class ContactListAdapter extends BaseExpandableListAdapter {

    private final View emptyView;
    private ExpandableListView listView;
    /**
     * Positions in this list are the group positions, and the ids are those positions too, which
     * is why hasStableIds is false.
     */
    private List<IceTakUser> users = new ArrayList<>();

    public ContactListAdapter(View emptyView) {
        this.emptyView = emptyView;
    }

    public void attachList(ExpandableListView listView) {
        this.listView = listView;
        // Fills the list at once so the attached view has rows and the empty view shows the right
        // state.
        refreshData();
    }

    public void refreshData() {
        users = IceTakUtil.mapComponent.getChatStore().getAllUsers();
        if (emptyView != null) {
            // VISIBLE only while the store returns no users; a null emptyView is allowed and
            // skipped.
            emptyView.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
        }
        notifyDataSetChanged();
    }

    public void dispose() {
        // A fresh empty list, so the group count drops to 0 and no group rows are asked for
        // afterwards.
        users = new ArrayList<>();
        notifyDataSetChanged();
        listView = null;
    }

    private List<EngineGroup> channels(int groupPosition) {
        // Queried anew on each call; if the store changes between getChildrenCount and getChild,
        // the child positions may no longer line up.
        return IceTakUtil.mapComponent.getChatStore().getGroupsForUser(users.get(groupPosition).getTakUid());
    }

    @Override public int getGroupCount() { return users.size(); }
    @Override public int getChildrenCount(int groupPosition) { return channels(groupPosition).size(); }
    @Override public Object getGroup(int groupPosition) { return users.get(groupPosition); }
    @Override public Object getChild(int groupPosition, int childPosition) { return channels(groupPosition).get(childPosition); }
    @Override public long getGroupId(int groupPosition) { return groupPosition; }
    @Override public long getChildId(int groupPosition, int childPosition) { return childPosition; }
    @Override public boolean hasStableIds() { return false; }
    @Override public boolean isChildSelectable(int groupPosition, int childPosition) { return false; }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Reuses convertView when one is given. ExpandableListView recycles group rows and child
        // rows separately, so here it holds the two-line layout.
        View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
        IceTakUser user = users.get(groupPosition);
        ((TextView) row.findViewById(android.R.id.text1)).setText(user.getDisplayName());
        ((TextView) row.findViewById(android.R.id.text2)).setText(user.getNodeId());
        return row;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(channels(groupPosition).get(childPosition).getName());
        return row;
    }
}
