/*
 * Edits one entry of the button mappings held in a ButtonMappingViewModel that is scoped to the
 * map view's activity. The constructor builds one radio button per action and a spinner over the
 * active configuration's mission groups. A radio click goes through onActionChosen and a spinner
 * pick goes through the item listener; both update the mapping and then broadcast. showChannels
 * shows the channel row only while the mapping's action is PTT_SPECIFIC_CHANNEL.
 */
package com.galdetix.android.icet.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import talvator.icetak.ButtonMapping;
import talvator.icetak.ButtonMappingViewModel;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.MediaButtonAction;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.ui.navigation.IceTakNavigationStackItem;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.engine.EngineGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The action of one learnt media button, and for PTT on one channel, that channel. Each choice
 * changes the shared mapping and sends MEDIA_BUTTON_ACTION_CHANGED, on which the config view saves
 * the mappings.
 */
public class MediaButtonDetailView extends IceTakNavigationStackItem {
    /**
     * The shared entry, edited through its setters; the broadcast then tells listeners that it
     * changed.
     */
    private final ButtonMapping mapping;
    /**
     * Mission groups in spinner order: spinner row i is channels.get(i), so this list and the
     * adapter's names must be filled in the same loop.
     */
    private final List<EngineGroup> channels = new ArrayList<>();
    private final View channelLabel;
    private final Spinner channelSpinner;

    public MediaButtonDetailView(Context pluginContext, MapView mapView, int position) {
        super(mapView);
        // The map view's context must be a ViewModelStoreOwner for this cast; the provider returns
        // the same view model for the same owner, so other screens see these edits.
        ButtonMappingViewModel viewModel = new ViewModelProvider((ViewModelStoreOwner) mapView.getContext())
                .get(ButtonMappingViewModel.class);
        // position must index an existing mapping in the view model's list.
        mapping = viewModel.getMappings().get(position);

        View view = LayoutInflater.from(pluginContext).inflate(R.layout.media_button_detail_view, null, false);
        RadioGroup actions = view.findViewById(R.id.media_button_actions);
        channelLabel = view.findViewById(R.id.media_button_channel_label);
        channelSpinner = view.findViewById(R.id.media_button_channels);

        for (MediaButtonAction action : MediaButtonAction.values()) {
            RadioButton button = new RadioButton(pluginContext);
            // Gives each button its own id, which the RadioGroup uses to track which button is
            // checked.
            button.setId(View.generateViewId());
            button.setText(action.getDisplayName());
            button.setTextColor(pluginContext.getColor(R.color.white));
            // Only the button for the mapping's current action starts checked.
            button.setChecked(action == mapping.getAction());
            // The lambda captures this iteration's action, so each button reports its own choice.
            button.setOnClickListener(v -> onActionChosen(action));
            actions.addView(button);
        }

        // With no map component or no active configuration, channels stays empty and the spinner
        // has no rows.
        ActiveConfiguration configuration = IceTakUtil.mapComponent == null ? null
                : IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        List<String> names = new ArrayList<>();
        if (configuration != null) {
            for (EngineGroup group : configuration.getMissionGroups()) {
                channels.add(group);
                names.add(group.getName());
            }
        }
        channelSpinner.setAdapter(new ArrayAdapter<>(pluginContext, android.R.layout.simple_spinner_dropdown_item, names));
        // Selects the row whose group id equals the stored channel id; for example, a stored id
        // matching the third group gives setSelection(2). With no match, the spinner keeps its
        // default row.
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getId().equals(mapping.getChannelId())) {
                channelSpinner.setSelection(i);
            }
        }
        channelSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View row, int index, long id) {
                // index comes from the adapter built on names, so it indexes channels directly.
                String channelId = channels.get(index).getId();
                // Picking the channel that is already stored changes nothing and sends no
                // broadcast.
                if (!channelId.equals(mapping.getChannelId())) {
                    mapping.setChannelId(channelId);
                    notifyChanged();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Hides the channel row when the loaded action is not PTT_SPECIFIC_CHANNEL.
        showChannels();
        this.contentView = view;
    }

    @Override
    public String getTitle() {
        return mapping.getKeyName();
    }

    /**
     * Sets the action, then the channel. PTT_SPECIFIC_CHANNEL takes the spinner's current row, or
     * row 0 when nothing is selected, since getSelectedItemPosition then returns -1 and Math.max
     * turns it into 0. Any other action clears the channel to "". PTT_SPECIFIC_CHANNEL with no
     * channels leaves the old channel id in place.
     */
    private void onActionChosen(MediaButtonAction action) {
        mapping.setAction(action);
        if (action == MediaButtonAction.PTT_SPECIFIC_CHANNEL && !channels.isEmpty()) {
            mapping.setChannelId(channels.get(Math.max(channelSpinner.getSelectedItemPosition(), 0)).getId());
        } else if (action != MediaButtonAction.PTT_SPECIFIC_CHANNEL) {
            mapping.setChannelId("");
        }
        // Must follow setAction, because showChannels reads the mapping's action.
        showChannels();
        notifyChanged();
    }

    private void showChannels() {
        int visibility = mapping.getAction() == MediaButtonAction.PTT_SPECIFIC_CHANNEL ? View.VISIBLE : View.GONE;
        channelLabel.setVisibility(visibility);
        channelSpinner.setVisibility(visibility);
    }

    private void notifyChanged() {
        // The intent carries no extras; receivers read the changed mapping from the shared view
        // model.
        AtakBroadcast.getInstance().sendBroadcast(new Intent("com.galdetix.android.icet.MEDIA_BUTTON_ACTION_CHANGED"));
    }
}
