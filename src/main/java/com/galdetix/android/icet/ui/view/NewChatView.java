/*
 * A menu page whose three buttons each ask the drop-down receiver to open the matching picker page
 * for a person, group or channel chat; it keeps no state of its own.
 */
package com.galdetix.android.icet.ui.view;

import android.content.Context;
import android.view.LayoutInflater;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.ui.navigation.IceTakNavigationStackItem;
import com.galdetix.android.maps.MapView;

/**
 * "New chat": a chat with a person, a group of persons or a channel.
 */
public class NewChatView extends IceTakNavigationStackItem {

    public NewChatView(MapView mapView, Context context) {
        super(mapView);
        contentView = LayoutInflater.from(context).inflate(R.layout.new_chat_view, null);
        // The map component is looked up at click time, not when the page is built.
        contentView.findViewById(R.id.new_chat_person).setOnClickListener(
                v -> IceTakUtil.mapComponent.getDropDownReceiver().openNewPersonChat());
        contentView.findViewById(R.id.new_chat_group).setOnClickListener(
                v -> IceTakUtil.mapComponent.getDropDownReceiver().openNewGroupChat());
        contentView.findViewById(R.id.new_chat_channel).setOnClickListener(
                v -> IceTakUtil.mapComponent.getDropDownReceiver().openNewChannelChat());
    }

    @Override
    public String getTitle() {
        return IceTakUtil.getString(R.string.new_chat_title);
    }
}
