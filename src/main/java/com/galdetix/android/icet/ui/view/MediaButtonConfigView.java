/*
 * A navigation-stack screen that lets the user bind hardware buttons to entries held by a shared
 * ButtonMappingViewModel while "config mode" is announced to the rest of the app. The constructor
 * inflates the layout, obtains and initializes the view model, wires the recycler and header,
 * registers three broadcast receivers, and only then broadcasts config mode as active.
 * Button-press broadcasts write a keycode into the mappings, action-change broadcasts save them
 * and re-announce MEDIA_BUTTON_MAPPINGS_CHANGED, and channel changes just redraw the list. Closing
 * or disposing broadcasts config mode as inactive, and disposing also unregisters the receivers.
 */
package com.galdetix.android.icet.ui.view;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import talvator.icetak.ButtonMapping;
import talvator.icetak.ButtonMappingAdapter;
import talvator.icetak.ButtonMappingViewModel;

import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.ui.navigation.IceTakDropDownNavigationStack;
import com.galdetix.android.icet.ui.navigation.IceTakNavigationStackItem;
import com.galdetix.android.icet.ui.navigation.NavigationHeaderBuilder;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.coremap.log.Log;

public class MediaButtonConfigView extends IceTakNavigationStackItem {

    public static final String LOG_TAG = MediaButtonConfigView.class.getSimpleName();

    private final Context pluginContext;
    /**
     * Comes from a ViewModelProvider keyed on the MapView's context, so every caller using that
     * same owner gets this same instance and it outlives this view; it is null only until
     * bindViews runs inside the constructor.
     */
    private ButtonMappingViewModel viewModel;

    // Receiver for button press events
    private BroadcastReceiver buttonPressReceiver;
    private RecyclerView recyclerView;
    private TextView emptyStateText;
    private boolean hasUnsavedChanges;
    /**
     * Like buttonPressReceiver, these are created in registerReceivers and kept so onDispose can
     * unregister exactly these instances.
     */
    private BroadcastReceiver channelSelectionReceiver;
    private BroadcastReceiver actionChangedReceiver;

    public MediaButtonConfigView(Context pluginContext, MapView mapView) {
        super(mapView);
        hasUnsavedChanges = false;
        this.pluginContext = pluginContext;

        // Inflate the main layout
        View mainFragmentView = LayoutInflater.from(pluginContext).inflate(R.layout.media_button_config_view, null, false);

        // bindViews uses getMapView(), which is only usable after super(mapView), and it assigns
        // viewModel before registerReceivers runs, so the first broadcasts already find a view
        // model.
        bindViews(mainFragmentView);

        this.contentView = mainFragmentView;
        setupHeader();

        // Register broadcast receivers
        registerReceivers();

        // Signal that config mode is now active
        Intent activeIntent = new Intent("com.galdetix.android.icet.MEDIA_BUTTON_CONFIG_MODE_ACTIVE");
        // exitConfigMode sends the same action with active=false, so listeners tell entering and
        // leaving config mode apart only by this extra.
        activeIntent.putExtra("active", true);
        AtakBroadcast.getInstance().sendBroadcast(activeIntent);
    }

    public static String getTag() {
        return LOG_TAG;
    }

    private void onResetClicked(View view) {
        Log.d(LOG_TAG, "Reset button clicked");
        openResetDialog();
    }

    private void onInfoClicked(View view) {
        Log.d(LOG_TAG, "Info icon clicked");
        showOnboarding();
    }

    private void setupHeader() {
        LayoutInflater inflater = LayoutInflater.from(pluginContext);
        View headerView = inflater.inflate(R.layout.media_button_config_header, null);

        // The casts and the listener calls below assume the header layout defines both ids with
        // these widget types; a missing id would fail with a NullPointerException when the
        // listener is set.
        TextView resetButton = (TextView) headerView.findViewById(R.id.reset_button);
        ImageView infoIcon = (ImageView) headerView.findViewById(R.id.info_icon);

        // Set click listeners
        resetButton.setOnClickListener(this::onResetClicked);
        infoIcon.setOnClickListener(this::onInfoClicked);

        NavigationHeaderBuilder headerBuilder = new NavigationHeaderBuilder()
                .setCustomView(headerView);
        // The inflated header replaces the default navigation header through setConfig, which is
        // how the reset and info controls appear above the list.
        setConfig(headerBuilder);
    }

    @Override
    public String getTitle() {
        return "PTT Controller";
    }

    public boolean isPersistent() {
        return false;
    }

    public boolean isPinnable() {
        return false;
    }

    private void openResetDialog() {

        // Dialogs need a context tied to a window, so the MapView's context is used here rather
        // than pluginContext.
        AlertDialog.Builder builder = new AlertDialog.Builder(getMapView().getContext());
        builder.setTitle("Reset Configuration");
        builder.setMessage("Are you sure you want to clear all button configurations?");
        builder.setPositiveButton("Reset", this::resetConfiguration);
        // A null listener means Cancel only dismisses the dialog and leaves the mappings
        // untouched.
        builder.setNegativeButton("Cancel", null);
        builder.show();
    }

    /**
     * Runs only from the dialog's Reset button. It clears the view model, recomputes the
     * empty-state text from the cleared mappings, then broadcasts MEDIA_BUTTON_MAPPINGS_CHANGED so
     * other listeners can reload.
     */
    private void resetConfiguration(DialogInterface dialogInterface, int which) {
            // Clear all configurations
            viewModel.clearAll();

            Toast.makeText(pluginContext, "Configuration cleared", Toast.LENGTH_SHORT).show();

            // No buttons are assigned after a reset
            hasUnsavedChanges = false;

            // Update empty state
            updateEmptyState();

            // Notify that button mappings changed
            Intent intent = new Intent("com.galdetix.android.icet.MEDIA_BUTTON_MAPPINGS_CHANGED");
            AtakBroadcast.getInstance().sendBroadcast(intent);

            Log.d(LOG_TAG, "Configuration reset and saved");
    }

    private void onCloseClicked(View view) {
        Log.d(LOG_TAG, "Close button clicked");
        closeNavigation();
    }

    /**
     * popAll removes every item on the stack, not just this one; the null check covers an item
     * that was never attached to a stack.
     */
    private void closeNavigation() {
        IceTakDropDownNavigationStack navigationStack = this.navigationStack;
        if (navigationStack != null) {
            navigationStack.popAll();
        }
    }

    /**
     * buttonPosition is the adapter position reported by the recycler click listener. The detail
     * view is attached to this view's stack before being pushed so it can navigate within the same
     * stack.
     */
    private void openButtonDetail(int buttonPosition) {
        Log.d(LOG_TAG, "Opening detail view for button position: " + buttonPosition);

        IceTakNavigationStackItem detailView = new MediaButtonDetailView(
                pluginContext,
                getMapView(),
                buttonPosition
        );
        detailView.attachNavigationStack(getNavigationStack());
        getNavigationStack().pushAndShow(detailView);
    }

    private void registerReceivers() {
        buttonPressReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A missing "keycode" extra yields -1, which is only logged and never written into
                // a mapping; -1 is also the value updateEmptyState treats as an unassigned button.
                int keyCode = intent.getIntExtra("keycode", -1);
                String keyName = intent.getStringExtra("keyname");

                Log.d(LOG_TAG, "Button pressed in config mode: " + keyName + " (keycode: " + keyCode + ")");

                if (keyCode != -1 && viewModel != null) {
                    // Update the mapping
                    viewModel.updateMapping(keyCode, keyName);

                    if(!hasUnsavedChanges)
                    {
                        hasUnsavedChanges = true;
                    }

                    // Update empty state in case this was the first configuration
                    updateEmptyState();
                }
            }
        };
        AtakBroadcast.DocumentedIntentFilter intentFilter = new AtakBroadcast.DocumentedIntentFilter("com.galdetix.android.icet.MEDIA_BUTTON_PRESSED_IN_CONFIG");
        AtakBroadcast.getInstance().registerReceiver(buttonPressReceiver,intentFilter);

        // Receiver for channel selection changes
        channelSelectionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(LOG_TAG, "Channel selection changed, refreshing adapter");
                // The whole list is rebound because the broadcast does not say which rows a
                // channel change affects.
                if (viewModel != null && viewModel.getAdapter() != null) {
                    viewModel.getAdapter().notifyDataSetChanged();
                }
            }
        };
        AtakBroadcast.DocumentedIntentFilter channelFilter = new AtakBroadcast.DocumentedIntentFilter("com.galdetix.android.icet.CHANNEL_SELECTION_CHANGED");
        AtakBroadcast.getInstance().registerReceiver(channelSelectionReceiver, channelFilter);

        // Receiver for action change events
        actionChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Log.d(LOG_TAG, "Action changed, auto-saving configuration");
                // Mappings are saved before MEDIA_BUTTON_MAPPINGS_CHANGED goes out, so listeners
                // that reload on that broadcast see the new action.
                if (viewModel != null) {
                    viewModel.saveMappings();
                    // Refresh the adapter to show the change
                    if (viewModel.getAdapter() != null) {
                        viewModel.getAdapter().notifyDataSetChanged();
                    }
                    // Notify that button mappings changed
                    Intent mappingChangedIntent = new Intent("com.galdetix.android.icet.MEDIA_BUTTON_MAPPINGS_CHANGED");
                    AtakBroadcast.getInstance().sendBroadcast(mappingChangedIntent);
                }
            }
        };
        AtakBroadcast.DocumentedIntentFilter actionFilter = new AtakBroadcast.DocumentedIntentFilter("com.galdetix.android.icet.MEDIA_BUTTON_ACTION_CHANGED");
        AtakBroadcast.getInstance().registerReceiver(actionChangedReceiver, actionFilter);
    }

    private void bindViews(View mainFragmentView) {
        Log.d(LOG_TAG, "setupBindings");

        // The cast requires the MapView's context to implement ViewModelStoreOwner; any other host
        // context throws ClassCastException here.
        ViewModelStoreOwner viewModelStoreOwner = (ViewModelStoreOwner) getMapView().getContext();
        viewModel = new ViewModelProvider(viewModelStoreOwner).get(ButtonMappingViewModel.class);
        // The view model receives both the host context and the plugin context.
        viewModel.initialize(getMapView().getContext(), pluginContext);


        recyclerView = mainFragmentView.findViewById(R.id.button_mappings_recycler_view);
        emptyStateText = mainFragmentView.findViewById(R.id.empty_state_text);

        TextView emptyStateCloseButton = mainFragmentView.findViewById(R.id.empty_state_close_button);

        emptyStateCloseButton.setOnClickListener(this::onCloseClicked);

        // A mapping counts as configured when its keycode is anything but -1; one such mapping is
        // enough to set the flag, so the loop stops there.
        if (viewModel.getMappings() != null && !viewModel.getMappings().isEmpty()) {
            for (ButtonMapping mapping : viewModel.getMappings()) {
                if (mapping.getKeyCode() != -1) {
                    hasUnsavedChanges = true;
                    break;
                }
            }
        }

        // The recycler must receive the adapter before updateEmptyState decides whether the
        // placeholder text covers it.
        setupRecycler();

        // Show/hide empty state text based on whether any buttons are configured
        updateEmptyState();
    }

    private void setupRecycler() {
        // Set up RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager( pluginContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(viewModel.getAdapter());

        // Set click listener to open button detail view
        viewModel.getAdapter().setOnPositionClickListener(new ButtonMappingAdapter.OnPositionClickListener() {
            @Override
            public void onPositionClick(int position) {
                openButtonDetail(position);
            }
        });

        viewModel.getAdapter().notifyDataSetChanged();



        Log.d(LOG_TAG, "RecyclerView setup complete with " + viewModel.getMappings().size() + " button mappings");
    }

    private void showOnboarding() {
        Log.d(LOG_TAG, "Showing onboarding tutorial");
        IceTakNavigationStackItem onboardingView = new PttHubOnboardingView(pluginContext,getMapView(),true);
        onboardingView.attachNavigationStack(this.getNavigationStack());
        this.getNavigationStack().pushAndShow(onboardingView);
    }

    /**
     * Shows the placeholder text unless at least one mapping has a keycode other than -1. A null
     * view model, null mappings or an empty list all leave it VISIBLE. Example: keycodes [-1, -1,
     * 24] stop the loop at 24 and hide the text.
     */
    private void updateEmptyState() {
        // Returns without doing anything if the text view has not been bound yet.
        if (emptyStateText == null) return;
        boolean hasAssignedButtons = false;
        if (viewModel != null && viewModel.getMappings() != null) {
            for (ButtonMapping mapping : viewModel.getMappings()) {
                if (mapping.getKeyCode() != -1) {
                    hasAssignedButtons = true;
                    break;
                }
            }
        }
        emptyStateText.setVisibility(hasAssignedButtons ? View.GONE : View.VISIBLE);
        Log.d(LOG_TAG, "Empty state text visibility: " + (hasAssignedButtons ? "GONE" : "VISIBLE"));
    }

    /**
     * Only broadcasts; the receivers stay registered until onDispose.
     */
    private void exitConfigMode() {
        Log.d(LOG_TAG, "Exiting config mode");

        // Signal that config mode is now inactive
        Intent inactiveIntent = new Intent("com.galdetix.android.icet.MEDIA_BUTTON_CONFIG_MODE_ACTIVE");
        inactiveIntent.putExtra("active", false);
        AtakBroadcast.getInstance().sendBroadcast(inactiveIntent);
    }

    /**
     * Both onClose and onDispose call exitConfigMode, so listeners can receive active=false twice
     * for the same screen.
     */
    @Override
    public void onClose() {
        // Called when this view is closed
        exitConfigMode();
    }

    @Override
    protected void onDispose() {
        Log.d(LOG_TAG, "disposing media button config view");

        // Exit config mode before disposing receivers
        exitConfigMode();

        // Unregister receivers when disposing
        if (buttonPressReceiver != null) {
            try {
                AtakBroadcast.getInstance().unregisterReceiver(buttonPressReceiver);
            } catch (Exception e) {
                Log.e(LOG_TAG, "Error unregistering button press receiver: " + e.getMessage());
            }
        }
        if (channelSelectionReceiver != null) {
            try {
                AtakBroadcast.getInstance().unregisterReceiver(channelSelectionReceiver);
            } catch (Exception e) {
                Log.e(LOG_TAG, "Error unregistering channel selection receiver: " + e.getMessage());
            }
        }
        if (actionChangedReceiver != null) {
            try {
                AtakBroadcast.getInstance().unregisterReceiver(actionChangedReceiver);
            } catch (Exception e) {
                Log.e(LOG_TAG, "Error unregistering action changed receiver: " + e.getMessage());
            }
        }
        super.onDispose();
    }
}
