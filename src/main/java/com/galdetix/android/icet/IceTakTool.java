package com.galdetix.android.icet;

import android.content.Intent;

import com.galdetix.android.ipc.AtakBroadcast;

/**
 * The plug-in's tool in the host's toolbar: a tap opens the plug-in's pane.
 */
public class IceTakTool {

    public void onClick() {
        AtakBroadcast.getInstance().sendBroadcast(new Intent("com.galdetix.android.icet.SHOW_PLUGIN"));
    }
}
