/*
 * Lists every known user except oneself as candidates for a new intercom channel. A tap adds the
 * user to the shared participants object and broadcasts the user's presence to the channel form.
 * It then pops back.
 */
package com.galdetix.android.icet.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.ui.navigation.IceTakNavigationStackItem;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.obbelix.ice.tactical.fragment.IntercomChannelFragment;

import talvator.icetak.ChannelParticipants;
import talvator.icetak.SerializableUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The known contacts, to pick a participant of a new intercom channel: tapping one adds it to the
 * participants, tells the form (ADD_PARTICIPANT_ACTION) and goes back to it.
 */
public class SearchPeopleView extends IceTakNavigationStackItem {

    public SearchPeopleView(MapView mapView, Context context, ChannelParticipants participants) {
        super(mapView);
        contentView = LayoutInflater.from(context).inflate(R.layout.new_chat_list, null);
        ListView list = contentView.findViewById(R.id.new_chat_list);
        list.setEmptyView(contentView.findViewById(R.id.new_chat_empty));
        // users and names are filled together, so row i is users.get(i).
        List<IceTakUser> users = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (IceTakUser user : IceTakUtil.mapComponent.getChatStore().getAllUsers()) {
            // The own entry is left out, judged by its presence.
            if (!user.getPresence().isSelf()) {
                users.add(user);
                names.add(user.getDisplayName());
            }
        }
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            IceTakUser user = users.get(position);
            // The shared participants object is changed directly, and the form is also told by
            // broadcast.
            participants.addParticipant(user);
            Bundle data = new Bundle();
            // Receivers read a SerializableUser built from the presence under "user", inside a
            // Bundle under "DATA".
            data.putSerializable("user", new SerializableUser(user.getPresence()));
            AtakBroadcast.getInstance().sendBroadcast(new Intent(IntercomChannelFragment.ADD_PARTICIPANT_ACTION).putExtra("DATA", data));
            // Pops after the broadcast is sent, returning to the page below.
            popStackItem();
        });
    }

    @Override
    public String getTitle() {
        return IceTakUtil.getString(R.string.intercom_channel_add_people);
    }
}
