// Stand-in of the map host: the host's activity, whose content is the map view. The device back
// button goes to the drop-down on top, and the volume keys to the volume-switch listener.
package com.galdetix.app;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentActivity;

import com.galdetix.android.dropdown.DropDownManager;
import com.galdetix.android.maps.MapView;
import com.galdetix.android.user.q;

public class ATAKActivity extends FragmentActivity {

    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mapView = new MapView(this);
        setContentView(mapView);
    }

    @Override
    public void onBackPressed() {
        if (!DropDownManager.getInstance().onBackButtonPressed())
            super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return q.a(mapView).onKeyDown(keyCode) || super.onKeyDown(keyCode, event);
    }
}
