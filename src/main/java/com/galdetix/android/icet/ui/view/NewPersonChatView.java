/*
 * Lists persons from the chat manager's user-name map, which maps id to name. A tap starts a
 * direct session for that person, and open then clears the navigation stack and opens the PERSON
 * chat, or shows a toast when no session id comes back.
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

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The persons of the organisation; tapping one opens the direct chat with them.
 */
public class NewPersonChatView extends IceTakNavigationStackItem {

    public NewPersonChatView(MapView mapView, Context context) {
        super(mapView);
        contentView = LayoutInflater.from(context).inflate(R.layout.new_chat_list, null);
        ListView list = contentView.findViewById(R.id.new_chat_list);
        list.setEmptyView(contentView.findViewById(R.id.new_chat_empty));
        // Copies the entries into a list to fix their order, so row position is
        // persons.get(position).
        List<Map.Entry<String, String>> persons = new ArrayList<>(IceTakUtil.mapComponent.getChatManager().getUserNames().entrySet());
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, String> person : persons) {
            names.add(person.getValue());
        }
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            String personId = persons.get(position).getKey();
            String name = persons.get(position).getValue();
            // startDirectSession answers asynchronously; open runs in its callback with the
            // captured id and name.
            IceTakUtil.mapComponent.startDirectSession(personId, name, sessionId -> open(sessionId, personId, name));
        });
    }

    private void open(String sessionId, String personId, String name) {
        // No session: a toast is shown and the stack is left untouched.
        if (sessionId == null) {
            IceTakUtil.showToast(IceTakUtil.getString(R.string.no_chat_session_available));
            return;
        }
        // The chat opens over the chat list, not over "New chat".
        clearNavigationStack();
        // The person's id serves as the chat's id.
        IceTakUtil.mapComponent.openChatSession(sessionId, personId, name, false, ChatView.ChatType.PERSON);
    }

    @Override
    public String getTitle() {
        return IceTakUtil.getString(R.string.new_person_chat_title);
    }
}
