package com.galdetix.android.icet.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ExpandableListView;

import talvator.icetak.GroupedChannelListAdapter;
import talvator.icetak.ChannelViewModel;

import com.galdetix.android.dropdown.DropDownReceiver;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.IceTakTalkGroup;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.ui.navigation.IceTakNavigationStackItem;
import com.galdetix.android.maps.MapView;
import com.obbelix.ice.core.data.ActiveConfiguration;

import java.util.List;

/**
 * The mission's audio channels, inactive ones included, grouped by kind: each channel's box and
 * each group's box switch channels on and off; the row's detail icon opens ChannelDetailView. The
 * field above the list filters by name.
 */
public class ChannelsView extends IceTakNavigationStackItem {

    private final ChannelViewModel viewModel;
    private final GroupedChannelListAdapter adapter;
    private final EditText filter;

    public ChannelsView(MapView mapView, Context context, List<IceTakTalkGroup> talkGroups) {
        super(mapView);
        ActiveConfiguration config = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        String missionName = config != null && config.getMissionName() != null ? config.getMissionName()
                : context.getString(R.string.channels_mission);
        viewModel = new ChannelViewModel(talkGroups, missionName);
        adapter = new GroupedChannelListAdapter(viewModel);
        contentView = LayoutInflater.from(context).inflate(R.layout.channels_view, null);
        ExpandableListView list = contentView.findViewById(R.id.channels_list);
        list.setEmptyView(contentView.findViewById(R.id.channels_empty));
        list.setAdapter(adapter);
        filter = contentView.findViewById(R.id.channels_filter);
        filter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showChannels(s.toString());
            }
        });
        showChannels("");
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            list.expandGroup(i);
        }
    }

    private void showChannels(String text) {
        viewModel.setFilter(text);
        adapter.setData(viewModel.getGroupedChannels());
        adapter.notifyDataSetChanged();
    }

    public void clearFilter() {
        if (contentView != null) {
            filter.setText("");
        }
    }

    @Override
    public String getTitle() {
        return IceTakUtil.getString(R.string.channels_title);
    }

    /**
     * The drop-down the view is shown in, or null before it is pushed.
     */
    public DropDownReceiver getDropDownReceiver() {
        return navigationStack;
    }
}
