/*
 * Builds a screen for naming and creating an intercom channel from a chosen set of participants.
 * The constructor inflates the layout, wires the name field and buttons, registers with the
 * intercom manager as a listener and with AtakBroadcast for add- and remove-participant
 * broadcasts, then seeds a ChannelParticipants set with the local user. Incoming broadcasts update
 * the adapter list and the create button's enabled state, while the participants object itself is
 * handed to the search view. Create sends the name and participant set to the intercom manager,
 * whose open and close callbacks show toasts and, on open, pop this screen; onDispose undoes both
 * registrations.
 */
package com.obbelix.ice.tactical.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import talvator.icetak.ChannelParticipants;
import talvator.icetak.IntercomChannelBinding;
import talvator.icetak.ParticipantAdapter;
import talvator.icetak.SerializableUser;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.ui.navigation.IceTakNavigationStackItem;
import com.galdetix.android.icet.ui.view.SearchPeopleView;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.listener.IIntercomChannelListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class IntercomChannelFragment extends IceTakNavigationStackItem implements IIntercomChannelListener {
    private static String logTag = "IntercomChannelFragment";

    public static final String ADD_PARTICIPANT_ACTION = "com.galdetix.android.icet.ADD_PARTICIPANT";
    public static final String REMOVE_PARTICIPANT_ACTION = "com.galdetix.android.icet.REMOVE_PARTICIPANT";
    /**
     * ARGB colours for the disabled create button; the stroke uses alpha 0x44, so it is fainter
     * than the fully opaque text.
     */
    public static final int DISABLED_STROKE_COLOR = 0x44a6a6a6;
    public static final int DISABLED_TEXT_COLOR = 0xffa6a6a6;

    /**
     * Starts with the local user, is shared by reference with the search view, and loses entries
     * by node id on remove broadcasts.
     */
    private final ChannelParticipants participants;
    private final IntercomChannelBinding binding;
    /**
     * Lists the users shown on screen; it is filled from add broadcasts, and its count, not the
     * participants set, gates the create button.
     */
    private ParticipantAdapter participantAdapter;
    private ListView participantList;
    private IceTakUser pendingUser;
    private boolean openAfterAdd = false;

    public IntercomChannelFragment(MapView mapView, Context pluginContext) {
        super(mapView);
        binding = IntercomChannelBinding.inflate(LayoutInflater.from(pluginContext));
        // Runs before participants is assigned below, so setupViews must not touch participants.
        setupViews();

        this.contentView = binding.getRoot();

        AtakBroadcast.DocumentedIntentFilter intentFilter = new AtakBroadcast.DocumentedIntentFilter();
        intentFilter.addAction(ADD_PARTICIPANT_ACTION);
        intentFilter.addAction(REMOVE_PARTICIPANT_ACTION);
        // Must be undone in onDispose, otherwise the broadcast hub keeps delivering to a disposed
        // fragment.
        AtakBroadcast.getInstance().registerReceiver(this, intentFilter);

        final IceTakUser user = IceTakUtil.mapComponent.getChatStore().getSelfUser();
        Log.d(logTag, "creating intercom channel with user");
        participants = new ChannelParticipants();
        // The local user is always the first member, so createChannel needs more than one entry
        // before it creates anything.
        participants.addParticipant(user);
        Log.d(logTag, "channel participant count " + participants.getParticipantCount());
    }

    @Override
    protected void onDispose() {
        Log.d(logTag, "disposeImpl");
        // Mirrors the addListener call in setupViews so channel callbacks stop after disposal.
        IceTakUtil.mapComponent.getIntercomManager().removeListener(this);
        AtakBroadcast.getInstance().unregisterReceiver(this);
        super.onDispose();
    }

    @Override
    public List<ImageButton> getToolbarButtons() {
        return new ArrayList<>();
    }

    @Override
    public String getTitle() {
        return "Create Intercom Channel";
    }

    private void openParticipantSearch() {
        Log.d(logTag, "addStackItem channel participant count " + participants.getParticipantCount());
        // The search view gets the same participants object, so changes it makes are what
        // createChannel later sends.
        final SearchPeopleView next = new SearchPeopleView(getMapView(), IceTakUtil.context, participants);
        pushItem(next);
    }

    /**
     * Stores whether the channel should be opened; the user is only checked for null.
     */
    public void setOpenAfterAdd(final IceTakUser user, final boolean bOpen) {
        if (user == null) {
            return;
        }
        openAfterAdd = bOpen;
    }

    private void addParticipant(final IceTakUser user, final boolean bOpen) {
        if (user == null) {
            return;
        }
        Log.d(logTag, "Adding intercom channel participant: " + user.getDisplayName());
    }

    private void updateCreateButton() {
        final Editable nameText = binding.channelNameInput.getText();
        // Example: two listed users and the name "Alpha" enable the button in white; zero users or
        // an empty name disable it in the grey colours.
        boolean enabled = participantAdapter.getCount() > 0 && !TextUtils.isEmpty(nameText);
        Log.d(logTag, "create button is enabled " + enabled);
        binding.createButton.setEnabled(enabled);
        if (enabled) {
            binding.createButton.setTextColor(IceTakUtil.context.getColor(R.color.white));
            binding.createButton.setStrokeColor(ColorStateList.valueOf(IceTakUtil.context.getColor(R.color.white)));
        } else {
            binding.createButton.setTextColor(DISABLED_TEXT_COLOR);
            binding.createButton.setStrokeColor(ColorStateList.valueOf(DISABLED_STROKE_COLOR));
        }
    }

    private void createChannel() {
        final Set participantSet = participants.getParticipants();
        // A set holding only the local user has size 1 and shows the toast; self plus one other
        // user has size 2 and goes on to create.
        if (participantSet.size() <= 1) {
            IceTakUtil.toastResource(R.string.intercom_channel_select_a_participant);
        } else {
            Editable nameText = binding.channelNameInput.getText();
            // Only a null name is rejected here; empty names are kept out because the button is
            // disabled while the field is empty.
            if (nameText == null) {
                IceTakUtil.toastResource(R.string.intercom_channel_invalid_channel_name);
            } else {
                Log.d(logTag, "Creating intercom channel with " + participantSet.size() + " participants");
                // Only requests the channel; this screen is popped only later, when
                // onChannelOpened is called.
                IceTakUtil.mapComponent.getIntercomManager().createChannel(nameText.toString(), participantSet);
            }
        }
    }

    private void setupViews() {
        Log.v(logTag, "onViewCreated");
        participantAdapter = new ParticipantAdapter();
        participantList = binding.participantsList;
        participantList.setAdapter(participantAdapter);

        // All three callbacks recompute the button, so its state follows every edit to the name.
        binding.channelNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateCreateButton();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                updateCreateButton();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCreateButton();
            }
        });

        binding.cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(logTag, "user canceled out of creating intercom channel");
                // Only the adapter is cleared; the participants set keeps its entries.
                participantAdapter.clearUsers();
                popStackItem();
            }
        });
        binding.createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(logTag, "creating intercom channel");
                createChannel();
                // Runs even when createChannel only showed an error toast, so the listed users are
                // cleared either way.
                participantAdapter.clearUsers();
            }
        });
        binding.searchContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openParticipantSearch();
            }
        });

        // Registration happens here rather than in the constructor body; onDispose removes it.
        IceTakUtil.mapComponent.getIntercomManager().addListener(this);

        if (pendingUser != null) {
            addParticipant(pendingUser, openAfterAdd);
            pendingUser = null;
        }
    }

    @Override
    public void onChannelCloseFailed(String reason) {

    }

    @Override
    public void onChannelClosed() {
        Log.d(logTag, "onChannelClosed");
        // The toast is posted through mapView.post rather than shown inside the listener callback.
        IceTakUtil.mapView.post(new Runnable() {
            @Override
            public void run() {
                IceTakUtil.toastResource(R.string.intercom_channel_closed);
            }
        });
    }

    @Override
    public void onChannelOpenFailed(String reason) {
        Log.d(logTag, "Failed to open intercom channel");
        IceTakUtil.mapView.post(new Runnable() {
            @Override
            public void run() {
                IceTakUtil.toastResource(R.string.intercom_channel_open_failed);
            }
        });
    }

    @Override
    public void onChannelOpened(String channelId) {
        Log.d(logTag, "Opened intercom channel");
        IceTakUtil.mapView.post(new Runnable() {
            @Override
            public void run() {
                IceTakUtil.toastResource(R.string.intercom_channel_opened);
                // A successful open clears the listed users and leaves this screen.
                participantAdapter.clearUsers();
                popStackItem();
            }
        });
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The base class handles the broadcast first; this class only acts on the two participant
        // actions.
        super.onReceive(context, intent);
        Log.d(logTag, "onReceive with action " + intent.getAction());
        if (ADD_PARTICIPANT_ACTION.equals(intent.getAction())) {
            // The sender must put a Bundle under "DATA" holding a SerializableUser under "user";
            // otherwise nothing is added.
            final Bundle data = intent.getBundleExtra("DATA");
            if (data == null) {
                Log.w(logTag, "Expected a user to be sent with add participant");
                return;
            }
            final SerializableUser user = ((SerializableUser) data.getSerializable("user"));
            if (user != null) {
                this.participantAdapter.addUser(user);
                // Setting the adapter again and notifying it makes the list redraw with the new
                // user before the button is updated.
                this.participantList.setAdapter(this.participantAdapter);
                this.participantAdapter.notifyDataSetChanged();
                updateCreateButton();
            }
        } else if (REMOVE_PARTICIPANT_ACTION.equals(intent.getAction())) {
            final Bundle data = intent.getBundleExtra("DATA");
            if (data == null) {
                Log.w(logTag, "Expected a user to be sent with add participant");
                return;
            }
            // The assignment compiles because SerializableUser is assignable to IceTakUser, so
            // getNodeId is available for the removal below.
            final IceTakUser user = ((SerializableUser) data.getSerializable("user"));
            if (user != null) {
                // Removal goes by node id, from participants and from the adapter list; the create
                // button then reflects the new count.
                this.participants.removeParticipant(user.getNodeId());
                this.participantAdapter.removeUser(user);
                this.participantAdapter.notifyDataSetChanged();
                updateCreateButton();
            }
        }
    }
}
