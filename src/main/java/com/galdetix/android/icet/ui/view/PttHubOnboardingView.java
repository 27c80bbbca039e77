/*
 * Holds a single page whose done button runs onDone. onDone stores the onboarding flag, removes
 * the page, and broadcasts the request for the media-button config view unless the page was opened
 * from that view.
 */
package com.galdetix.android.icet.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.icet.ui.navigation.IceTakNavigationStackItem;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.obbelix.ice.core.data.PreferenceKeys;

/**
 * Explains how a PTT controller's buttons are learnt. "Got it" marks the onboarding done; opened
 * from the config view it goes back there, else it opens the config view.
 */
public class PttHubOnboardingView extends IceTakNavigationStackItem {
    private final Context pluginContext;
    /**
     * Set only by the three-argument constructor; the two-argument one passes false.
     */
    private final boolean fromConfigView;

    public PttHubOnboardingView(Context pluginContext, MapView mapView) {
        this(pluginContext, mapView, false);
    }

    public PttHubOnboardingView(Context pluginContext, MapView mapView, boolean fromConfigView) {
        super(mapView);
        this.pluginContext = pluginContext;
        this.fromConfigView = fromConfigView;
        View view = LayoutInflater.from(pluginContext).inflate(R.layout.ptt_hub_onboarding_view, null, false);
        view.findViewById(R.id.ptt_hub_done_button).setOnClickListener(v -> onDone());
        this.contentView = view;
    }

    @Override
    public String getTitle() {
        return pluginContext.getString(R.string.ptt_hub_title);
    }

    private void onDone() {
        // Writes to the default shared preferences of the inherited context; apply updates memory
        // at once and writes to disk in the background.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean(PreferenceKeys.PTT_HUB_ONBOARDING_COMPLETED, true).apply();
        // Pops first, so the config view is requested after this page is gone.
        popStackItem();
        if (!fromConfigView) {
            AtakBroadcast.getInstance().sendBroadcast(new Intent("com.galdetix.android.icet.SHOW_MEDIA_BUTTON_CONFIG_VIEW"));
        }
    }
}
