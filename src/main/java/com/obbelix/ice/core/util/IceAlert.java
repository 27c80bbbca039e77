package com.obbelix.ice.core.util;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The plug-in's alert dialogs, in the device's alert dialog theme.
 */
public class IceAlert extends AlertDialog.Builder {
    public IceAlert(Context context) {
        super(context, android.R.style.Theme_DeviceDefault_Dialog_Alert);
    }
}
