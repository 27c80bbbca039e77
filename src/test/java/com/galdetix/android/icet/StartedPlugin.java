package com.galdetix.android.icet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import com.galdetix.android.icet.service.HardwareService;
import com.galdetix.android.icet.service.IceService;
import com.galdetix.android.icet.service.VolumeService;
import com.galdetix.android.maps.MapView;
import com.galdetix.app.ATAKActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the plug-in in the host as the host does, its services bound by name. */
public class StartedPlugin {

    /** A mission with a presence group and one channel, Alpha. */
    public static final String MISSION = "{\"id\":\"{5d0b7d52-2a61-4a0e-9d4e-3a8f1c2b7e10}\",\"name\":\"Exercise\","
            + "\"meta\":{\"version\":1},\"groups\":["
            + "{\"id\":\"{p}\",\"name\":\"Presence\",\"type\":2,"
            + "\"rx\":{\"address\":\"239.42.0.1\",\"port\":8513},\"tx\":{\"address\":\"239.42.0.1\",\"port\":8513}},"
            + "{\"id\":\"{a}\",\"name\":\"Alpha\",\"type\":1,"
            + "\"rx\":{\"address\":\"239.42.0.2\",\"port\":8514},\"tx\":{\"address\":\"239.42.0.2\",\"port\":8514}}]}";

    public static ATAKActivity start() {
        bindServices();
        ATAKActivity host = Robolectric.buildActivity(ATAKActivity.class).setup().get();
        new IceTakLifecycle(new ContextThemeWrapper(host, 0)).onCreate(host, MapView.getMapView());
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** Answers the binds of the plug-in's services with their binders, as Android does for the host. */
    public static void bindServices() {
        bind(IceService.class);
        bind(HardwareService.class);
        bind(VolumeService.class);
    }

    private static void bind(Class<? extends Service> service) {
        ComponentName name = new ComponentName("com.galdetix.android.icet.plugin", service.getName());
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent().setComponent(name), name, Robolectric.buildService(service).create().get().onBind(new Intent()));
    }

    /** Waits, running the main looper and its clock, for what arrives on the plug-in's and the engine's threads. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
