package com.galdetix.android.icet.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.ui.navigation.IceTakNavigationStackItem;
import com.galdetix.android.maps.MapView;
import com.obbelix.ice.core.data.engine.EngineAddress;
import com.obbelix.ice.core.data.engine.EngineGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * One channel: its kind, state, address and security, and the contacts found on it.
 */
public class ChannelDetailView extends IceTakNavigationStackItem {

    private final EngineGroup group;

    public ChannelDetailView(MapView mapView, Context context, EngineGroup group) {
        super(mapView);
        this.group = group;
        contentView = LayoutInflater.from(context).inflate(R.layout.channel_detail_view, null);
        ((TextView) contentView.findViewById(R.id.channel_detail_description)).setText(group.getDescription());
        ((TextView) contentView.findViewById(R.id.channel_detail_type)).setText(String.valueOf(group.getChannelType()));
        ((TextView) contentView.findViewById(R.id.channel_detail_state)).setText(context.getString(
                !group.isActive() ? R.string.channel_state_off
                        : group.isConnected() ? R.string.channel_state_connected : R.string.channel_state_not_connected));
        EngineAddress tx = group.getTx();
        ((TextView) contentView.findViewById(R.id.channel_detail_address))
                .setText(tx == null ? "" : tx.getAddress() + ":" + tx.getPort());
        ((TextView) contentView.findViewById(R.id.channel_detail_secure)).setText(context.getString(
                group.isEncrypted() ? R.string.channel_secure : R.string.channel_not_secure));
        List<String> names = new ArrayList<>();
        for (IceTakUser user : IceTakUtil.mapComponent.getChatStore().getUsersInGroup(group.getId())) {
            names.add(user.getDisplayName());
        }
        ListView members = contentView.findViewById(R.id.channel_detail_members);
        members.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public String getTitle() {
        return group.getName();
    }
}
