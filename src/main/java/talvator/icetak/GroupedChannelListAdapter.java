/*
 * Feeds an ExpandableListView with channels grouped under string keys. setData stores the map,
 * fills groupNames with its keys in case-insensitive order and sorts each group's children by
 * name; every position from the list is turned into a key through groupNames and then looked up in
 * the map, so the two must stay in step. Group rows show a label, an icon and a checkbox that is
 * checked only when all non-null children are active; toggling it sets every child and pushes the
 * list through activateChannels. Child rows toggle one channel, offer a leave dialog for intercom
 * channels, and broadcast a request for the detail view.
 */
package talvator.icetak;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.types.ChannelType;
import com.obbelix.ice.core.util.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GroupedChannelListAdapter extends BaseExpandableListAdapter {
    private static final String TAG = "Md";
    private boolean loaded = false;
    private final ChannelViewModel viewModel;

    // Use LinkedHashMap to preserve insertion order
    protected LinkedHashMap<String, List<IceTakTalkGroup>> groupedChannels = new LinkedHashMap<>();
    /**
     * Display order comes from this sorted list, not from the map's insertion order; it is rebuilt
     * in setData and emptied by clearGroups and clearData.
     */
    private List<String> groupNames = new ArrayList<>(); // To access group names by position

    public GroupedChannelListAdapter(ChannelViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Returns false for an out-of-range position and for a missing or empty group; null children
     * are skipped, so a group holding only nulls counts as active. For children [active, inactive]
     * the loop stops at the second and returns false.
     */
    private boolean isGroupActive(int groupPosition) {
        // Validate group position
        if (groupPosition < 0 || groupPosition >= groupNames.size()) {
            return false;
        }
        
        // The group counts as active only if every child is active
        String groupName = groupNames.get(groupPosition);
        List<IceTakTalkGroup> children = groupedChannels.get(groupName);
        
        if (children != null && !children.isEmpty()) {
            for (IceTakTalkGroup child : children) {
                if (child != null && !child.isActive()) {
                    return false;
                }
            }
            return true;
        }
        
        return false;
    }

    /**
     * Yes leaves the channel and No cancels the dialog; any exception while building or showing it
     * is logged and swallowed, so the click does not propagate an error into the list.
     */
    private void showLeaveConfirmation(final IceTakTalkGroup group) {
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(IceTakUtil.mapView.getContext());
            builder.setTitle(IceTakUtil.getString(R.string.channel_leave_confirm));
            builder.setCancelable(true);
            builder.setPositiveButton(IceTakUtil.getString(R.string.button_yes),
                    (dialog, which) -> GroupedChannelListAdapter.this.leaveChannel(group, dialog, which));
            builder.setNegativeButton(IceTakUtil.getChoiceLabel(false),
                    (dialog, which) -> GroupedChannelListAdapter.cancelDialog(dialog, which));
            builder.create().show();
        } catch (Exception e) {
            Log.e(TAG, Utils.getExceptionMessage(e));
            e.printStackTrace();
        }
    }

    /**
     * dialog and which are unused. The engine controller is asked to leave the underlying group,
     * but this method does not remove the entry from groupedChannels; notifyDataSetChanged only
     * redraws the data currently held.
     */
    private void leaveChannel(IceTakTalkGroup group, DialogInterface dialog, int which) {
        Log.d(TAG, "Closing channel " + group.getName());
        IceTakUtil.mapComponent.getEngineController().leaveGroup(group.getGroup());
        notifyDataSetChanged();
    }

    private static void cancelDialog(DialogInterface dialog, int which) {
      dialog.cancel();
    }

    /**
     * synchronized covers only the posting; the clear itself runs later on the map view's thread,
     * followed by a redraw. clearData, by contrast, clears at once on the caller's thread and does
     * not notify.
     */
    public synchronized void clearGroups(){
        Log.d(TAG, "clear");
        IceTakUtil.mapView.post(new Runnable() {
            @Override
            public void run() {
                groupedChannels.clear();
                groupNames.clear();
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the child position, so ids repeat across groups; hasStableIds returning
        // false matches this.
        return (long) childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Validate group position
        if (groupPosition >= groupNames.size()) {
            Log.w(TAG, "getChildView: groupPosition " + groupPosition + " out of bounds (size: " + groupNames.size() + ")");
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.channel_row_view, parent, false);
            }
            return convertView;
        }
        
        final String groupName = groupNames.get(groupPosition);
        ViewHolder holder;

        // Check if convertView has a tag with ViewHolder type
        if (convertView == null || convertView.getTag() == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.channel_row_view, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        View contentLayout = convertView.findViewById(R.id.child_wrapper);
        // dp are converted to pixels by the display density, e.g. 4dp at density 2.0 gives 8 px;
        // the cast truncates any fraction.
        int paddingPx = (int) (4 * convertView.getResources().getDisplayMetrics().density); // 4dp right padding
        int leftPadding = (int) (0 * convertView.getResources().getDisplayMetrics().density); // no left padding
        
        // Calculate padding based on position
        int topPadding = 0;
        int bottomPadding = 0;
        
        // Only the first child of a group gets the 4dp top gap; every later child keeps 0, which
        // also resets padding left on a recycled row.
        if (childPosition == 0) {
            // First child gets top padding of 4dp
            topPadding = (int) (4 * convertView.getResources().getDisplayMetrics().density);
        }
        
            contentLayout.setPadding(leftPadding, topPadding, paddingPx, bottomPadding);


        // Bind data to the ViewHolder
        bindChild(holder, groupName, childPosition);



        return convertView;
    }

    /**
     * An out-of-range position or a group with no list counts as 0 children; the count is logged
     * on every call.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Validate group position
        if (groupPosition < 0 || groupPosition >= groupNames.size()) {
            Log.w(TAG, "getChildrenCount: groupPosition " + groupPosition + " out of bounds (size: " + groupNames.size() + ")");
            return 0;
        }
        
        String group = groupNames.get(groupPosition);
        List<IceTakTalkGroup> children = groupedChannels.get(group);
        int count = (children != null) ? children.size() : 0;
        Log.d(TAG, "found "+ count + " channels associated with " + group);
        return count;
    }

    @Override
    public int getGroupCount() {
        return groupNames.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Out-of-range positions return an unbound row, as in getChildView. A valid row has its
     * padding, background, arrow, label, icon and checkbox reset on every call, because
     * convertView may still carry another group's state.
     */
    @Override
    public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView,
                             final ViewGroup parent) {
        // Validate group position
        if (groupPosition < 0 || groupPosition >= groupNames.size()) {
            Log.w(TAG, "getGroupView: groupPosition " + groupPosition + " out of bounds (size: " + groupNames.size() + ")");
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.channel_group_row, parent, false);
            }
            return convertView;
        }
        
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.channel_group_row, parent, false);
        }

        String groupName = getGroup(groupPosition);
        TextView textView = convertView.findViewById(R.id.group_channel_name);
        ImageView indicator = convertView.findViewById(R.id.group_indicator);
        ImageView icon = convertView.findViewById(R.id.group_channel_name_image);
        CheckBox groupCheckBox = convertView.findViewById(R.id.group_select_checkbox);

        View missionView = convertView.findViewById(R.id.missionView);
        // Every group after the first gets 4dp top padding
        View groupContentLayout = convertView.findViewById(R.id.group_wrapper);
        int topPadding = (int) (0 * convertView.getResources().getDisplayMetrics().density);
        int paddingPx = (int) (4 * convertView.getResources().getDisplayMetrics().density); // 4dp top padding
        // Position 0 gets no top gap and every later group gets 4dp, e.g. 12 px at density 3.0.
        if(groupPosition <=0){
            topPadding = (int) (0 * convertView.getResources().getDisplayMetrics().density);
        } else{
            topPadding = paddingPx;
        }


        groupContentLayout.setPadding( 0, topPadding, 0, 0);

        if (isExpanded) {
            missionView.setBackgroundResource(R.drawable.channel_group_bg_expanded);
        } else {
            missionView.setBackgroundResource(R.drawable.channel_group_bg);
        }


        // Rotate icon based on expanded state
        float targetRotation = isExpanded ? 90f : 0f;
        // The arrow animates only when its current angle differs from the target; a recycled row
        // already at the target is set directly, with no animation.
        if (indicator.getRotation() != targetRotation) {
            indicator.animate().rotation(targetRotation)
                    .setDuration(200L) // 200ms animation duration
                    .start();
        } else {
            indicator.setRotation(targetRotation);
        }

        // The keys ASSIGNED and INTERCOM get fixed labels and icons; any other key is shown as it
        // stands, with the tactical icon.
        switch (groupName) {
            case "ASSIGNED":
                textView.setText("Assigned");
                icon.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.ic_assigned_channel));
                break;
            case "INTERCOM":
                textView.setText("Intercom");
                icon.setImageDrawable(IceTakUtil.context.getDrawable(R.drawable.ic_channels));
                break;
            default:
                textView.setText(groupName);
                Drawable tacticalChannelDrawable = IceTakUtil.context.getDrawable(R.drawable.ic_channel_tactical);
                icon.setImageDrawable(tacticalChannelDrawable);
                break;
        }

        // The tint is applied after the switch, so all three icons end up in the same color.
        icon.setColorFilter(ContextCompat.getColor(convertView.getContext(), R.color.dark_blue));

        // Remove any existing listener to prevent conflicts
        groupCheckBox.setOnCheckedChangeListener(null);
        
        // Set the checkbox state based on the current group activity status
        groupCheckBox.setChecked(isGroupActive(groupPosition));

        // Toggling the group checkbox activates or deactivates every child
        groupCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, "Group checkbox clicked for " + groupName + " at position " + groupPosition + ", isChecked: " + isChecked);
                
                // Get all children for this group
                List<IceTakTalkGroup> children = groupedChannels.get(groupName);
                if (children != null) {
                    for (IceTakTalkGroup item : children) {
                        if (item != null) {
                            item.getGroup().setActive(isChecked);
                        }
                    }
                    
                    // Push the changed activity states
                    IceTakUtil.mapComponent.getDropDownReceiver().activateChannels(children);
                    
                    // Update the UI
                    notifyDataSetChanged();
                }
            }
        });
        
        // Without the empty listener, clicks on the checkbox could reach missionView's listener
        // and toggle expansion; this is a guess at the reason and not shown by the code.
        groupCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Intentionally empty; state changes are handled by the CheckedChangeListener above
            }
        });
        
        // Tapping the whole row toggles expansion by hand; nothing happens when the parent is not
        // an ExpandableListView.
        missionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "Group row clicked for " + groupName + " at position " + groupPosition);
                
                // Manually handle expansion state when the entire row is clicked
                if (parent instanceof ExpandableListView) {
                    ExpandableListView expandableListView = (ExpandableListView) parent;
                    if (expandableListView.isGroupExpanded(groupPosition)) {
                        expandableListView.collapseGroup(groupPosition);
                    } else {
                        expandableListView.expandGroup(groupPosition);
                    }
                }
            }
        });

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, see getChildId, so they are not stable across data changes.
        return false;
    }

    /**
     * The caller has to call notifyDataSetChanged afterwards; until then the list may ask for
     * positions that no longer exist, which the bounds checks in the getters absorb.
     */
    public void clearData() {
        groupedChannels.clear();
        groupNames.clear();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows take no list clicks; all interaction goes through their checkbox and icons.
        return false;
    }

    /**
     * Returns null for a bad group or child position and for a missing or empty group, so callers
     * must handle null.
     */
    @Override
    public IceTakTalkGroup getChild(int groupPosition, int childPosition) {
        // Validate group position
        if (groupPosition < 0 || groupPosition >= groupNames.size()) {
            Log.w(TAG, "getChild: groupPosition " + groupPosition + " out of bounds (size: " + groupNames.size() + ")");
            return null;
        }
        
        // Validate child position
        String groupName = groupNames.get(groupPosition);
        List<IceTakTalkGroup> children = groupedChannels.get(groupName);
        if (children == null || children.isEmpty()) {
            return null;
        }
        if (childPosition < 0 || childPosition >= children.size()) {
            Log.w(TAG, "getChild: childPosition " + childPosition + " out of bounds (size: " + children.size() + ")");
            return null;
        }
        
        return children.get(childPosition);
    }

    @Override
    public String getGroup(int groupPosition) {
        // Validate group position
        if (groupPosition < 0 || groupPosition >= groupNames.size()) {
            Log.w(TAG, "getGroup: groupPosition " + groupPosition + " out of bounds (size: " + groupNames.size() + ")");
            return "";
        }
        
        return groupNames.get(groupPosition);
    }

    /**
     * Returns without touching the holder when the group is missing or the position is out of
     * range, so a recycled row keeps its previous content.
     */
    public void bindChild(ViewHolder holder, String groupId, int position) {
        List<IceTakTalkGroup> children = groupedChannels.get(groupId);
        if (children == null || children.isEmpty()) {
            return;
        }
        
        // Validate position
        if (position < 0 || position >= children.size()) {
            return;
        }

        final IceTakTalkGroup group = children.get(position);
        holder.nameText.setText(group.getName());
        
        // Apply color based on active state
        holder.nameText.setTextColor(
            ContextCompat.getColor(holder.itemView.getContext(), 
                group.isActive() ? R.color.white : R.color.colorTextInactive)
        );

        // Update radio button state
        holder.radioButton.setOnCheckedChangeListener(null);
        holder.radioButton.setChecked(group.isActive());

        // Set up checked change listener
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                group.getGroup().setActive(isChecked); // Update the model

                IceTakUtil.mapComponent.getDropDownReceiver().activateChannels(children);


                notifyDataSetChanged(); // Refresh the UI to update colors

            }
        });

        // Set up the leave button listener, shown only for intercom channels
        if (group.getGroup().getChannelType() == ChannelType.INTERCOM) {
            holder.intercomIcon.setVisibility(View.VISIBLE);
            holder.intercomIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    GroupedChannelListAdapter.this.showLeaveConfirmation(group);
                }
            });
        } else {
            holder.intercomIcon.setVisibility(View.GONE);
        }

        // Set up detail button listener
        holder.detailIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent("com.galdetix.android.icet.SHOW_CHANNEL_DETAIL_VIEW");
                intent.putExtra("groupId", group.getId());
                AtakBroadcast.getInstance().sendBroadcast(intent);
            }
        });
    }

    /**
     * The map is kept by reference and each child list is sorted in place, so the caller's lists
     * are reordered too. Null children sort as an empty name and so come first. This method does
     * not notify; the caller must redraw.
     */
    public void setData(LinkedHashMap<String, List<IceTakTalkGroup>> data) {
        // Store the data in the field
        this.groupedChannels = data;

        // Clear existing group names to avoid duplicates
        groupNames.clear();

        // Populate groupNames and sort each group's children
        for (Map.Entry<String, List<IceTakTalkGroup>> entry : this.groupedChannels.entrySet()) {
            String groupName = entry.getKey();
            groupNames.add(groupName);

            List<IceTakTalkGroup> children = entry.getValue();
            if (children != null && !children.isEmpty()) {
                // Children are ordered by name ignoring case, e.g. bravo, Alpha, charlie becomes
                // Alpha, bravo, charlie.
                Collections.sort(children, new Comparator<IceTakTalkGroup>() {
                    @Override
                    public int compare(IceTakTalkGroup o1, IceTakTalkGroup o2) {
                        String name1 = (o1 != null) ? o1.getName() : "";
                        String name2 = (o2 != null) ? o2.getName() : "";
                        return name1.compareToIgnoreCase(name2);
                    }
                });
            }
        }

        // Sort groupNames alphabetically, ignoring case
        Collections.sort(groupNames, String.CASE_INSENSITIVE_ORDER);
    }


    // ViewHolder class for efficient view reuse
    class ViewHolder {
        /**
         * Child-row views, looked up once per inflated row and reused through the row's tag.
         */
        ImageView intercomIcon, detailIcon;
        TextView nameText;
        View itemView;
        CheckBox radioButton;

        @SuppressLint("ClickableViewAccessibility")
        public ViewHolder(View itemView) {
            // Use findViewById to locate views
            this.itemView = itemView;
            nameText = itemView.findViewById(R.id.channel_name_text);
            radioButton = itemView.findViewById(R.id.channel_radio_btn);
            intercomIcon = itemView.findViewById(R.id.intercom_channel_icon);
            detailIcon = itemView.findViewById(R.id.channel_detail_icon);
        }
    }
}
