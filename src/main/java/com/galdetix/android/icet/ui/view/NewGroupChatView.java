/*
 * Builds a group chat from a name and a multi-choice list of persons, reusing the picker layout
 * and making its name field and create button visible. Persons come from the chat manager's
 * user-name map, where the key is the id and the value is the shown name. Create gathers the
 * checked ids, checks the input, asks the chat manager for the group, and open then clears the
 * stack and opens the chat.
 */
package com.galdetix.android.icet.ui.view;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.ui.navigation.IceTakNavigationStackItem;
import com.galdetix.android.maps.MapView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A new group chat: its name and the persons in it.
 */
public class NewGroupChatView extends IceTakNavigationStackItem {

    public NewGroupChatView(MapView mapView, Context context) {
        super(mapView);
        contentView = LayoutInflater.from(context).inflate(R.layout.new_chat_list, null);
        ListView list = contentView.findViewById(R.id.new_chat_list);
        list.setEmptyView(contentView.findViewById(R.id.new_chat_empty));
        EditText name = contentView.findViewById(R.id.new_chat_name);
        TextView create = contentView.findViewById(R.id.new_chat_create);
        name.setVisibility(View.VISIBLE);
        create.setVisibility(View.VISIBLE);
        // Copies the entries into a list to fix their order, so row i is persons.get(i).
        List<Map.Entry<String, String>> persons = new ArrayList<>(IceTakUtil.mapComponent.getChatManager().getUserNames().entrySet());
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, String> person : persons) {
            names.add(person.getValue());
        }
        // Lets several rows be checked at once; getCheckedItemPositions reports them.
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_multiple_choice, names));
        create.setOnClickListener(v -> {
            List<String> chosen = new ArrayList<>();
            SparseBooleanArray checked = list.getCheckedItemPositions();
            for (int i = 0; i < persons.size(); i++) {
                // SparseBooleanArray.get returns false for rows never touched; if rows 0 and 2 are
                // checked, chosen holds the ids of persons 0 and 2.
                if (checked.get(i)) {
                    chosen.add(persons.get(i).getKey());
                }
            }
            // Trimmed, so a name made only of spaces counts as empty.
            String title = name.getText().toString().trim();
            // Needs both a name and at least one person; otherwise only the toast is shown and
            // nothing is sent.
            if (title.isEmpty() || chosen.isEmpty()) {
                IceTakUtil.showToast(IceTakUtil.getString(R.string.new_group_chat_incomplete));
                return;
            }
            IceTakUtil.mapComponent.getChatManager().createGroupChat(chosen, title, sessionId -> open(sessionId, title));
        });
    }

    private void open(String sessionId, String title) {
        if (sessionId == null) {
            IceTakUtil.showToast(IceTakUtil.getString(R.string.no_chat_session_available));
            return;
        }
        // The chat opens over the chat list, not over "New chat".
        clearNavigationStack();
        // The session id also serves as the chat's id for a GROUP chat.
        IceTakUtil.mapComponent.openChatSession(sessionId, sessionId, title, true, ChatView.ChatType.GROUP);
    }

    @Override
    public String getTitle() {
        return IceTakUtil.getString(R.string.new_group_chat_title);
    }
}
