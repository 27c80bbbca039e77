// Stand-in of the map host: its password entry. It asks for the password, keeps it in the host's
// credential store under the entry's key (not in the preferences) and tells the host's listeners
// that these credentials changed.
package com.galdetix.android.gui;

import android.content.Context;
import android.content.Intent;
import android.preference.EditTextPreference;
import android.text.InputType;
import android.util.AttributeSet;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.net.AtakAuthenticationDatabase;

public class PanPasswordPreference extends EditTextPreference {

    public PanPasswordPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPersistent(false);
        getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    @Override
    protected void onDialogClosed(boolean positiveResult) {
        if (positiveResult) {
            AtakAuthenticationDatabase.saveCredentials(getKey(), getEditText().getText().toString());
            AtakBroadcast.getInstance().sendBroadcast(
                    new Intent("com.galdetix.android.network.ui.CREDENTIALS_UPDATED").putExtra("type", getKey()));
        }
    }
}
