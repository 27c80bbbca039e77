package com.galdetix.android.icet;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galdetix.android.maps.MapView;
import com.galdetix.app.ATAKActivity;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.valrotra.server.PlatformServer;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start example (mvn -B test -Pstart): it does the host's part and no more. It opens the host
 * activity with its map view, starts the platform server replacement on a loopback port and points
 * the plug-in's server setting at it, starts the plug-in through its lifecycle, taps the plug-in's
 * tool, lets the main looper run, prints the texts on screen and writes a screenshot of the host
 * window to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h800dp-land")
public class IceTakStart {

    /** Android's part: the plug-in's services answer its binds. */
    @Test
    public void start() throws Exception {
        StartedPlugin.bindServices();
        ATAKActivity host = Robolectric.buildActivity(ATAKActivity.class).setup().get();
        PlatformServer server = new PlatformServer();
        PreferenceManager.getDefaultSharedPreferences(host).edit()
                .putString(PreferenceKeys.ENTERPRISE_SERVER, server.start(0)).commit();

        ContextThemeWrapper plugin = new ContextThemeWrapper(host, 0);
        IceTakLifecycle lifecycle = new IceTakLifecycle(plugin);
        lifecycle.onCreate(host, MapView.getMapView());
        lifecycle.onResume();
        new IceTakTool().onClick();
        shadowOf(Looper.getMainLooper()).idle();

        View window = host.getWindow().getDecorView();
        printTexts(window);
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());

        lifecycle.onPause();
        lifecycle.onDestroy();
        server.stop();
    }

    private static void printTexts(View v) {
        if (v.getVisibility() != View.VISIBLE)
            return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            System.out.println("on screen: " + ((TextView) v).getText());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                printTexts(((ViewGroup) v).getChildAt(i));
    }
}
