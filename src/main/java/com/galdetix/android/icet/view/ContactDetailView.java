/*
 * Shows one user's details (name, online status, node and user IDs, enterprise server) in a view
 * that is inflated once and reused. Its buttons pan to the user, open the about screen, open the
 * marker details popup, or list the user's channels. init(user) stores the user, makes sure the
 * view exists, and then calls refresh to fill the fields. refresh does nothing until both the user
 * and the view are set. Each time onCreateView asks for the cached view again, it is first removed
 * from its old parent.
 */
package com.galdetix.android.icet.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdetix.android.dropdown.DropDownReceiver;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.types.LoginType;

public class ContactDetailView extends IceTakFragment {

    private static final String TAG = "ContactDetailView";

    /**
     * When set and visible, this drop-down is closed before the user's channels are opened.
     */
    private DropDownReceiver parent;
    private View _view;
    private IceTakUser _user;
    private TextView user_details_name;
    private TextView user_details_info_node_id;
    private TextView user_details_info_user_id;
    private TextView user_details_info_server;
    private View user_details_info_server_layout;
    private TextView user_details_status_caption;
    private ImageView user_details_status;
    private ImageView user_details_status2;
    private ImageView user_details_map;
    private ImageView user_details_settings;
    private ImageView user_details;
    private ImageView user_details_info;

    /**
     * The user must be set before refresh, and the explicit refresh here runs after init has
     * assigned _view, which is when the fields are actually filled.
     */
    public void init(IceTakUser user) {
        _user = user;
        init();
        refresh();
    }

    @Override
    public void init() {
        // Inflates without a container, and only the first time.
        if (_view == null)
            createView(null);
    }

    /**
     * Create View Object
     *
     * @param container the parent Viewgroup
     */
    private View createView(ViewGroup container) {
        // The first call inflates the layout, looks up the fields and wires the four buttons.
        // Later calls return the same view after removing it from its current parent, because
        // Android throws IllegalStateException when a view that already has a parent is added
        // again.
        if (_view == null) {
            if (IceTakUtil.debugEnabled)
                Log.d(TAG, "createView");
            View view = ((LayoutInflater) IceTakUtil.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.user_details, container, false);

            user_details_name = view.findViewById(R.id.user_details_name);

            user_details_info_node_id = view.findViewById(R.id.user_details_info_node_id);
            user_details_info_user_id = view.findViewById(R.id.user_details_info_user_id);
            user_details_info_server = view.findViewById(R.id.user_details_info_server);
            user_details_info_server_layout = view.findViewById(R.id.user_details_info_server_layout);

            user_details_status = view.findViewById(R.id.user_details_status);
            user_details_status2 = view.findViewById(R.id.user_details_status_2);

            user_details_status_caption = view.findViewById(R.id.user_details_status_caption);

            user_details_map = view.findViewById(R.id.user_details_map);
            user_details_map.setOnClickListener(v -> panTo());
            user_details_settings = view.findViewById(R.id.user_details_settings);
            user_details_settings.setOnClickListener(v -> displayAbout());
            user_details = view.findViewById(R.id.user_details);
            user_details.setOnClickListener(v -> displayDetails());
            user_details_info = view.findViewById(R.id.user_details_info);
            user_details_info.setOnClickListener(v -> displayChannels());

            refresh();

            _view = view;
        } else if (_view.getParent() != null && _view.getParent() instanceof ViewGroup) {
            Log.d(TAG, "createView removing view");
            ((ViewGroup) _view.getParent()).removeView(_view);
        } else if (IceTakUtil.debugEnabled)
            Log.d(TAG, "createView cannot cast Viewgroup parent");

        return _view;
    }

    /**
     * Show About Screen
     */
    private void displayAbout() {
        // Sends a broadcast intent asking for the about screen.
        AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.DISPLAY_ABOUT"));
    }

    /**
     * Show Channels
     */
    private void displayChannels() {
        // Does nothing unless both a user and the view exist.
        if ((_user != null) && (_view != null)) {
            Log.d(TAG, "displayChannels " + _user.toString());

            // The parent drop-down is closed first so the channel list opens in its place.
            if (parent != null && parent.isVisible()) {
                parent.closeDropDown();
            }

            IceTakUtil.mapComponent.getDropDownReceiver().displayContactChannels(_user);
        }
    }

    /**
     * Show the Cursor On Target Details Popup
     */
    private void displayDetails() {
        Intent intent = new Intent();
        intent.setAction("com.galdetix.android.cotdetails.COTINFO");
        // The details popup is keyed by the user's TAK uid, passed under the "targetUID" extra.
        intent.putExtra("targetUID", _user.getTakUid());
        AtakBroadcast.a().a(intent);
    }

    private void panTo() {
        _user.panTo();
    }

    @Override
    protected void dispose() {

    }

    /**
     * Called when the Contact Detail Dropdown is created
     */
    public View onCreateView(LayoutInflater inf,
                             ViewGroup container, Bundle savedInstanceState) {
        // Returns the cached view, freshly detached from any previous container.
        return createView(container);
    }

    void refresh() {
        if ((_user != null) && (_view != null)) {
            Log.d(TAG, "refresh: " + _user.toString());
            renderUserState();

            // The node id field shows the TAK uid, and the user id field shows the identity from
            // the user's presence.
            user_details_info_node_id.setText(_user.getTakUid());

            user_details_info_user_id.setText(_user.getPresence().getIdentity().getUserId());

            // The server comes from shared preferences and is null when the preference is absent.
            String server = Globals.getSharedPreferences().getString(PreferenceKeys.ENTERPRISE_SERVER, null);

            // The server row is shown only for an enterprise login with a non-empty server;
            // otherwise the whole row is hidden.
            if ((IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.ENTERPRISE)
                    && (!FileSystemUtils.isEmpty(server))) {
                user_details_info_server.setText(server);
                user_details_info_server_layout.setVisibility(View.VISIBLE);
            } else {
                user_details_info_server_layout.setVisibility(View.GONE);
            }

            // The settings button, which opens the about screen, appears only on the user's own
            // details.
            user_details_settings.setVisibility(_user.isSelf() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Active users get the available colour and "Online", and everyone else gets the offline
     * colour and "Offline". Both status icons and the caption are tinted the same. Only _user is
     * checked here, so callers must make sure the view fields exist, as refresh does.
     */
    protected void renderUserState() {
        if (_user != null) {
            user_details_name.setText(_user.getDisplayName());

            if (_user.isActive()) {
                Log.v(TAG, "User " + _user.getDisplayName() + " status is active");
                user_details_status.setColorFilter(IceTakUtil.context.getResources().getColor(R.color.colorUserStateAvailable));
                user_details_status2.setColorFilter(IceTakUtil.context.getResources().getColor(R.color.colorUserStateAvailable));
                user_details_status_caption.setText("Online");
                user_details_status_caption.setTextColor(IceTakUtil.context.getResources().getColor(R.color.colorUserStateAvailable));
            } else {
                Log.v(TAG, "User " + _user.getDisplayName() + " status is inactive");
                user_details_status.setColorFilter(IceTakUtil.context.getResources().getColor(R.color.colorUserStateOffline));
                user_details_status2.setColorFilter(IceTakUtil.context.getResources().getColor(R.color.colorUserStateOffline));
                user_details_status_caption.setText("Offline");
                user_details_status_caption.setTextColor(IceTakUtil.context.getResources().getColor(R.color.colorUserStateOffline));
            }
        }
    }

    public void setParent(DropDownReceiver parent) {
        this.parent = parent;
    }
}
