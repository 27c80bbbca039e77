/*
 * Lists every user except oneself from the chat store. A tap removes the page and hands the
 * contact to the drop-down receiver's acceptIncomingCall.
 */
package com.galdetix.android.icet.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.ui.navigation.IceTakNavigationStackItem;
import com.galdetix.android.maps.MapView;

import java.util.ArrayList;
import java.util.List;

/**
 * Private calls: the contacts one can call; tapping one calls them.
 */
public class TelephoneView extends IceTakNavigationStackItem {

    public TelephoneView(MapView mapView, Context context) {
        super(mapView);
        contentView = LayoutInflater.from(context).inflate(R.layout.new_chat_list, null);
        ListView list = contentView.findViewById(R.id.new_chat_list);
        list.setEmptyView(contentView.findViewById(R.id.new_chat_empty));
        List<IceTakUser> contacts = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (IceTakUser user : IceTakUtil.mapComponent.getChatStore().getAllUsers()) {
            // Excludes the own user, so one cannot call oneself.
            if (!user.isSelf()) {
                contacts.add(user);
                names.add(user.getDisplayName());
            }
        }
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            IceTakUser contact = contacts.get(position);
            // The page is popped before the drop-down receiver is called with the contact's
            // display name and the contact.
            popStackItem();
            IceTakUtil.mapComponent.getDropDownReceiver().acceptIncomingCall(contact.getDisplayName(), contact);
        });
    }

    @Override
    public String getTitle() {
        return IceTakUtil.getString(R.string.telephone_title);
    }
}
