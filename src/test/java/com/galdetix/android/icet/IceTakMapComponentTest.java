package com.galdetix.android.icet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ContextThemeWrapper;

import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.app.ATAKActivity;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.galdetix.android.icet.data.IceTakTalkGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.Base64;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class IceTakMapComponentTest {

    private IceTakMapComponent component;

    @Before
    public void startPlugin() {
        // The host binds the plug-in's services by name; under Robolectric they are bound here.
        StartedPlugin.bindServices();
        ATAKActivity host = Robolectric.buildActivity(ATAKActivity.class).setup().get();
        new IceTakLifecycle(new ContextThemeWrapper(host, 0)).onCreate(host, MapView.getMapView());
        component = IceTakUtil.mapComponent;
        idle();
    }

    @Test
    public void licenceFileRouterSendsEachFormatDownItsPath() throws Exception {
        component.getDropDownReceiver().setDeviceId("");

        // An activation URL waits for the device id, then is kept as the licence file and sent
        // to the activation server, which is not there.
        String url = "http://127.0.0.1:9/rest/tactical/activation?licenseFeatureBlockId=42";
        dropLicenceFile(url);
        assertFalse(Globals.getSharedPreferences().contains(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH));
        component.getDropDownReceiver().setDeviceId("device-1");
        assertEquals(Base64.getEncoder().encodeToString(url.getBytes()),
                Globals.getSharedPreferences().getString(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH, null));
        assertTrue(nextDialogMessage().startsWith("License activation failed"));

        // A licensing JSON takes the engine's licence check, then the licence activation task.
        dropLicenceFile("{\"licensing\":{\"key\":\"RP-KEY-1\"}}");
        assertTrue(nextDialogMessage().contains("Result code"));

        // Anything else is read as an Enterprise licence, which it is not.
        dropLicenceFile("not a licence");
        assertTrue(nextDialogMessage().contains("parsing license file"));
        assertFalse(Globals.getSharedPreferences().contains(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH));
    }

    @Test
    public void channelNextAndPreviousSkipChannelsThatAreNotConnected() throws Exception {
        component.getEngineController().setMission(new ActiveConfiguration(MISSION));
        await(() -> component.getEngineController().getActiveConfiguration2().getAllGroups().stream()
                .allMatch(EngineGroup::isConnected));
        component.getDropDownReceiver().displayMain(null);
        AtakBroadcast.a().a(new Intent("com.galdetix.android.icet.REFRESH_UI"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        List<IceTakTalkGroup> channels = component.getDropDownReceiver().getTalkGroups().getAdapter().getActiveGroups(true);
        assertEquals(3, channels.size());
        channels.get(1).getGroup().setDisconnected();
        channels.get(0).setSelected(true);

        assertTrue(component.channelSelectNext());
        assertTrue(channels.get(2).isSelected());
        assertFalse(channels.get(0).isSelected());
        assertFalse(channels.get(1).isSelected());

        assertTrue(component.channelSelectPrevious());
        assertTrue(channels.get(0).isSelected());
        assertFalse(channels.get(2).isSelected());

        // With channel 0 the only one connected, next stays on it.
        channels.get(2).getGroup().setDisconnected();
        assertFalse(component.channelSelectNext());
        assertTrue(channels.get(0).isSelected());
    }

    @Test
    public void callsignChangeReachesTheEngineUserId() throws Exception {
        component.getEngineController().setMission(new ActiveConfiguration(MISSION));
        idle();

        IceTakUtil.preferences.edit().putString("locationCallsign", "ALPHA-2").commit();
        idle();

        assertEquals("ALPHA-2", Globals.getSharedPreferences().getString(PreferenceKeys.USER_ID, null));
        assertEquals("ALPHA-2", component.getEngineController().getActiveConfiguration2().getUserId());
    }

    private static final String MISSION = "{\"id\":\"{m-1}\",\"name\":\"Test mission\",\"groups\":["
            + channel("{g-1}", "One", 1) + "," + channel("{g-2}", "Two", 2) + "," + channel("{g-3}", "Three", 3) + "]}";

    private static String channel(String id, String name, int n) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"type\":1,\"rx\":{\"address\":\"239.1.1." + n
                + "\",\"port\":49000},\"tx\":{\"address\":\"239.1.1." + n + "\",\"port\":49000}}";
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            idle();
            Thread.sleep(25);
        }
        assertTrue(done.getAsBoolean());
    }

    private void dropLicenceFile(String contents) throws Exception {
        Globals.getSharedPreferencesEditor().remove(PreferenceKeys.TACTICAL_LICENSE_FILE_HASH).apply();
        try (FileWriter out = new FileWriter(new File(IceTakUtil.dataDir, Constants.ICE_LICENSE_FILE_NAME))) {
            out.write(contents);
        }
        component.checkLicenseFileOnStartup();
        idle();
    }

    private AlertDialog shown;

    /** Runs the main looper until a new dialog shows, and returns its message. */
    private String nextDialogMessage() throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            idle();
            AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            if (latest != null && latest != shown) {
                shown = latest;
                return shadowOf(latest).getMessage().toString();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
