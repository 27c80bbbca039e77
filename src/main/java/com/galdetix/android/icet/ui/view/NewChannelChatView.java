/*
 * Lists the chat manager's channels by name. A tap asks the map component for a session id, and
 * open then clears the navigation stack and opens the channel chat, or shows a toast when no
 * session arrives.
 */
package com.galdetix.android.icet.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.ui.navigation.IceTakNavigationStackItem;
import com.galdetix.android.maps.MapView;
import com.valrotra.client.model.ChannelModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The platform's channels; tapping one opens its chat.
 */
public class NewChannelChatView extends IceTakNavigationStackItem {

    public NewChannelChatView(MapView mapView, Context context) {
        super(mapView);
        contentView = LayoutInflater.from(context).inflate(R.layout.new_chat_list, null);
        ListView list = contentView.findViewById(R.id.new_chat_list);
        list.setEmptyView(contentView.findViewById(R.id.new_chat_empty));
        // Row i of the adapter is channels.get(i), since names is filled in the same order.
        List<ChannelModel> channels = IceTakUtil.mapComponent.getChatManager().getChannels();
        List<String> names = new ArrayList<>();
        for (ChannelModel channel : channels) {
            names.add(channel.getName());
        }
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            ChannelModel channel = channels.get(position);
            // The session id arrives asynchronously; open runs in the callback.
            IceTakUtil.mapComponent.requestSessionId(channel.getId(), sessionId -> open(sessionId, channel));
        });
    }

    private void open(String sessionId, ChannelModel channel) {
        // A null session id means no session could be had: a toast is shown and the stack stays as
        // it is.
        if (sessionId == null) {
            IceTakUtil.showToast(IceTakUtil.getString(R.string.no_chat_session_available));
            return;
        }
        // The chat opens over the chat list, not over "New chat".
        clearNavigationStack();
        // The channel's id and name identify the chat, which is of type CHANNEL.
        IceTakUtil.mapComponent.openChatSession(sessionId, channel.getId(), channel.getName(), true, ChatView.ChatType.CHANNEL);
    }

    @Override
    public String getTitle() {
        return IceTakUtil.getString(R.string.new_channel_chat_title);
    }
}
