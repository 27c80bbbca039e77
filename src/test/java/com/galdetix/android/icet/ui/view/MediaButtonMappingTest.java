/*
 * Checks that a media key learnt in the configuration screens changes what a later press does. A
 * key reported in config mode is broadcast, its detail view then picks the channel-up action, and
 * a media button built beforehand turns presses into listener calls that a recording proxy
 * collects. Before reloadMappings the press gives requestPttOff; after it, the same key gives
 * channelSelectNext.
 */
package com.galdetix.android.icet.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.galdetix.android.icet.data.MediaButtonAction;
import com.galdetix.android.icet.data.hardware.IceMediaButton;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.obbelix.ice.core.hwintegration.interfaces.IHardwareButtonListener;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaButtonMappingTest {

    @Test
    public void mappingLearntInConfigModeIsUsedForTheNextPress() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MapView mapView = new MapView(host);
        List<String> calls = new ArrayList<>();
        IHardwareButtonListener map = (IHardwareButtonListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IHardwareButtonListener.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    // TRUE is returned for boolean methods because a null returned for a primitive
                    // return type would throw from the proxy.
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                });
        IceMediaButton mediaButton = new IceMediaButton(map, host);
        // The config view is constructed but not kept; it only needs to exist when the config-mode
        // broadcast below is sent.
        new MediaButtonConfigView(host, mapView);

        // The map's answer to a key pressed in config mode, then the choice of its action.
        AtakBroadcast.getInstance().sendBroadcast(new Intent("com.galdetix.android.icet.MEDIA_BUTTON_PRESSED_IN_CONFIG")
                .putExtra("keycode", KeyEvent.KEYCODE_MEDIA_NEXT).putExtra("keyname", "KEYCODE_MEDIA_NEXT"));
        shadowOf(Looper.getMainLooper()).idle();
        MediaButtonDetailView detail = new MediaButtonDetailView(host, mapView, 0);
        RadioGroup actions = detail.getContentView().findViewById(R.id.media_button_actions);
        // The radio buttons follow the order of MediaButtonAction, so the channel-up ordinal picks
        // its button.
        actions.getChildAt(MediaButtonAction.CHANNEL_UP.ordinal()).performClick();
        // Drained so that any work the choice posted has run before the key is pressed.
        shadowOf(Looper.getMainLooper()).idle();

        // This press still uses the mappings the button held before the choice, which gives
        // requestPttOff.
        mediaButton.onMediaButtonPressed(KeyEvent.KEYCODE_MEDIA_NEXT, true);
        mediaButton.reloadMappings();
        // After reloadMappings the same key follows the learnt mapping and calls
        // channelSelectNext.
        mediaButton.onMediaButtonPressed(KeyEvent.KEYCODE_MEDIA_NEXT, true);
        assertEquals(List.of("requestPttOff", "channelSelectNext"), calls);
    }
}
