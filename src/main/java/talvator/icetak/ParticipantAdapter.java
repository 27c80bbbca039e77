/*
 * Keeps participants in a list and shows them in a ListView, one built-in single-line row per user
 * with the display name.
 */
package talvator.icetak;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdetix.android.icet.data.IceTakUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The intercom form's list of added participants, one name a row.
 */
public class ParticipantAdapter extends BaseAdapter {
    private final List<IceTakUser> users = new ArrayList<>();

    public void addUser(IceTakUser user) {
        users.add(user);
    }

    /**
     * List.remove drops only the first equal entry, and addUser accepts duplicates.
     */
    public void removeUser(IceTakUser user) {
        users.remove(user);
    }

    public void clearUsers() {
        users.clear();
        notifyDataSetChanged();
    }

    @Override public int getCount() { return users.size(); }
    @Override public Object getItem(int position) { return users.get(position); }
    /**
     * The id is the position, so the ids of later rows shift when an earlier user is removed.
     */
    @Override public long getItemId(int position) { return position; }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is kept, and only its text is replaced.
        View row = convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(users.get(position).getDisplayName());
        return row;
    }
}
