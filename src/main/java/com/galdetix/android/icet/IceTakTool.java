package com.galdetix.android.icet;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.ipc.AtakBroadcast;

/**
 * The plug-in's tool in the host's toolbar: the host shows its icon and name, and a tap opens the
 * plug-in's pane.
 */
public class IceTakTool {

    private final Context pluginContext;

    public IceTakTool(Context pluginContext) {
        this.pluginContext = pluginContext;
    }

    public String getDescription() {
        return pluginContext.getString(R.string.app_name);
    }

    public Drawable getIcon() {
        return pluginContext.getDrawable(R.drawable.ic_launcher);
    }

    public void onClick() {
        AtakBroadcast.getInstance().sendBroadcast(new Intent("com.galdetix.android.icet.SHOW_PLUGIN"));
    }
}
