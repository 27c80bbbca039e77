/*
 * Robolectric tests that drive the plug-in's drop-down pane through a host activity. Most tests
 * bind the plug-in's services, build the host, save a login type in the default preferences and
 * create the plug-in lifecycle, then show the pane by broadcasting its show action. After that
 * they act on it through broadcasts, clicks on views, the pane's licence listener and its dialogs.
 * The main looper is idled after each step so that work posted to it runs before the assertions.
 * One test starts a local PlatformServer for an enterprise login, and the After method stops it
 * only when a test set it.
 */
package com.galdetix.android.icet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.os.Parcelable;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galdetix.android.icet.data.IceTakUser;
import com.galdetix.android.icet.data.hardware.BleDeviceConnectionState;
import com.galdetix.android.icet.data.room.IceTakMission;
import com.galdetix.android.icet.data.room.IceTakRepository;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.importexport.ImportExportMapComponent;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.maps.MapView;
import com.galdetix.app.ATAKActivity;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineIdentity;
import com.obbelix.ice.core.data.engine.EnginePresenceDescriptor;
import com.obbelix.ice.core.types.LoginType;
import com.valrotra.server.PlatformServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class IceTakDropDownReceiverTest {

    /**
     * Set by start or by StartedPlugin.start; every view lookup in the tests goes through it.
     */
    private ATAKActivity host;
    /**
     * Stays null except in the enterprise login test, so stopServer does nothing for the other
     * tests.
     */
    private PlatformServer server;

    /** Android's part: the plug-in's services answer its binds. */
    private IceTakDropDownReceiver start(LoginType savedLogin) {
        StartedPlugin.bindServices();
        host = Robolectric.buildActivity(ATAKActivity.class).setup().get();
        // The login type is committed synchronously before onCreate, so the lifecycle sees it when
        // it is created.
        PreferenceManager.getDefaultSharedPreferences(host).edit()
                .putString(PreferenceKeys.USER_LOGIN_TYPE, savedLogin.name()).commit();
        // The lifecycle gets the host wrapped with theme 0 and the host's map view. The idle that
        // follows lets the work it posted run before the receiver is read from the map component
        // it set up.
        new IceTakLifecycle(new ContextThemeWrapper(host, 0)).onCreate(host, MapView.getMapView());
        idle();
        return IceTakUtil.mapComponent.getDropDownReceiver();
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    private static void idle() {
        // Robolectric's main looper holds posted work until it is idled, so without this no
        // broadcast or UI update would take effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void showPlugin() {
        AtakBroadcast.getInstance().sendBroadcast(new Intent(IceTakDropDownReceiver.SHOW_PLUGIN_ACTION));
        idle();
    }

    /** A tactical login: no server session. */
    private IceTakDropDownReceiver showTacticalPane() {
        IceTakDropDownReceiver pane = start(LoginType.TACTICAL);
        // The tactical chat login happens before the pane is shown, so the pane is shown in its
        // logged-in state.
        IceTakUtil.mapComponent.getChatManager().loginTactical();
        showPlugin();
        return pane;
    }

    private static int drawableOf(View view) {
        // Gives the resource id the shown drawable was created from, so icons can be compared with
        // R.drawable ids. It throws ClassCastException for a view that is not an ImageView.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    private boolean shown(int id) {
        // Null when the id is not in the current view hierarchy. isShown is false if the view or
        // any ancestor is hidden.
        View view = host.findViewById(id);
        return view != null && view.isShown();
    }

    @Test
    public void afterATacticalLoginTheMainViewShowsItsTabsWithoutChat() {
        IceTakDropDownReceiver pane = showTacticalPane();

        assertTrue(pane.isVisible());
        assertTrue(shown(R.id.home_dashboard) && shown(R.id.home_replays) && shown(R.id.home_people));
        // A tactical login has no server session, so the chat tab stays hidden while the other
        // three tabs show.
        assertFalse(shown(R.id.home_chat_tab));
    }

    @Test
    public void afterAnEnterpriseLoginTheChatTabShows() throws Exception {
        IceTakDropDownReceiver pane = start(LoginType.ENTERPRISE);
        // Port 0 lets the server take any free port, and start returns the URL to log in with.
        server = new PlatformServer();
        server.addUser("ann", "secret", "Ann", "Lee");
        String url = server.start(0);
        // A one-element array lets the lambda record the refusal reason. "pending" means no answer
        // has arrived yet, and null (asserted below) means the login was accepted.
        String[] refused = {"pending"};
        IceTakUtil.mapComponent.getChatManager().login(url, "ann", "secret", reason -> refused[0] = reason);
        // Polls up to 200 times at 20 ms, about 4 seconds, idling each time so that a login answer
        // posted to the main looper can run.
        for (int i = 0; i < 200 && "pending".equals(refused[0]); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(null, refused[0]);
        showPlugin();

        assertTrue(pane.isVisible());
        assertTrue(shown(R.id.home_chat_tab));
    }

    @Test
    public void backReturnsToTheFirstTabAndThenClosesThePane() {
        IceTakDropDownReceiver pane = showTacticalPane();
        ViewPager pager = host.findViewById(R.id.icet_Pager);
        // The people tab opens the pager's third page, index 2.
        host.findViewById(R.id.home_people).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());

        // The first back press only returns the pager to page 0 and the pane stays open; the
        // second back press closes the pane.
        host.onBackPressed();
        idle();
        assertEquals(0, pager.getCurrentItem());
        assertTrue(pane.isVisible());

        host.onBackPressed();
        idle();
        assertTrue(pane.isClosed());
    }

    @Test
    public void licenceBannerWarnsOfAnExpiringAndThenAnExpiredLicence() {
        IceTakDropDownReceiver pane = showTacticalPane();
        TextView banner = host.findViewById(R.id.icet_license_text);

        // 3 * 86400 + 60 seconds is three days and one minute, which the banner shows as "3 days".
        pane.getLicenseListener().onLicenseExpiring(3 * 86400.0 + 60, "");
        idle();
        assertTrue(shown(R.id.icet_license));
        assertEquals("License expires in 3 days.", banner.getText().toString());

        pane.getLicenseListener().onLicenseExpired("");
        idle();
        assertTrue(shown(R.id.icet_license));
        assertTrue(banner.getText().toString().startsWith("No active license."));

        // Once the banner is closed, a further expired notice does not show it again.
        host.findViewById(R.id.icet_license_close).performClick();
        pane.getLicenseListener().onLicenseExpired("");
        idle();
        assertFalse(shown(R.id.icet_license));
    }

    @Test
    public void silentModeStripFollowsTheSetting() {
        showTacticalPane();
        assertFalse(shown(R.id.silent_mode_container));

        // The pane follows the preference change. Idling lets its update run before the strip is
        // checked.
        IceTakUtil.preferences.edit().putBoolean(PreferenceKeys.SILENT_MODE, true).commit();
        idle();
        assertTrue(shown(R.id.silent_mode_container));
        assertEquals("Silent mode enabled", ((TextView) host.findViewById(R.id.silent_mode_text)).getText().toString());
    }

    @Test
    public void iconsFollowTheAudioDeviceAndTheBluetoothButton() {
        showTacticalPane();
        // The device name "Wired headset" should give the headphones icon on the first child of
        // the bottom bar. The connected PTT device should give the connected Bluetooth icon and
        // show the media button config.
        AtakBroadcast.getInstance().sendBroadcast(new Intent(IceTakDropDownReceiver.UPDATE_DEVICE_IN_USE_IMAGE_ACTION)
                .putExtra(Constants.DEVICE_IN_USE_NAME_BUNDLE_KEY, "Wired headset"));
        AtakBroadcast.getInstance().sendBroadcast(new Intent(IceTakDropDownReceiver.UPDATE_PTT_DEVICE_IMAGE_ACTION)
                .putExtra(Constants.PTT_DEVICE_DEVICE_NAME_BUNDLE_KEY, "PTT 7")
                .putExtra(Constants.PTT_DEVICE_CONNECTION_BUNDLE_KEY, (Parcelable) BleDeviceConnectionState.Connected));
        idle();

        ViewGroup bottomBar = host.findViewById(R.id.bottom_row_view);
        assertEquals(R.drawable.headphones, drawableOf(bottomBar.getChildAt(0)));
        assertTrue(shown(R.id.bottom_bar_media_button_config));
        assertEquals(R.drawable.ic_ble_connected, drawableOf(host.findViewById(R.id.bottom_bar_ptt_device)));
    }

    @Test
    public void showChannelAndShowContactOpenTheirDetails() throws Exception {
        showTacticalPane();
        // The mission holds one group with id {a}. SHOW_CHANNEL_ACTION names the channel by that
        // id in its "address" extra.
        IceTakUtil.mapComponent.getEngineController().setMission(new ActiveConfiguration("{\"id\":\"{m1}\",\"name\":\"Exercise\","
                + "\"groups\":[{\"id\":\"{a}\",\"name\":\"Alpha\",\"type\":1,"
                + "\"rx\":{\"address\":\"239.42.0.2\",\"port\":8514},\"tx\":{\"address\":\"239.42.0.2\",\"port\":8514}}]}"));
        AtakBroadcast.getInstance().sendBroadcast(new Intent(IceTakDropDownReceiver.SHOW_CHANNEL_ACTION).putExtra("address", "{a}"));
        TextView title = null;
        // The details view is built asynchronously, so the loop polls up to 100 times at 20 ms
        // until the navigation title exists.
        for (int i = 0; i < 100 && title == null; i++) {
            Thread.sleep(20);
            idle();
            title = host.findViewById(R.id.navigation_title);
        }
        assertEquals("Alpha", title.getText().toString());

        // The user is built from a presence descriptor carrying node id {n1}. SHOW_CONTACT_ACTION
        // finds the user by that node id.
        EngineIdentity identity = new EngineIdentity();
        identity.setNodeId("{n1}");
        identity.setDisplayName("Bob");
        EnginePresenceDescriptor presence = new EnginePresenceDescriptor();
        presence.setIdentity(identity);
        IceTakUtil.mapComponent.getChatStore().addUser(new IceTakUser(presence));
        AtakBroadcast.getInstance().sendBroadcast(new Intent(IceTakDropDownReceiver.SHOW_CONTACT_ACTION).putExtra("address", "{n1}"));
        idle();
        assertTrue(shown(R.id.user_details_name));
        assertEquals("Bob", ((TextView) host.findViewById(R.id.user_details_name)).getText().toString());
    }

    @Test
    public void missionImportedWhileAnotherIsActiveIsSwitchedToOnConfirm() throws Exception {
        // This test starts through StartedPlugin.start, which returns the host, instead of through
        // start().
        host = StartedPlugin.start();
        IceTakUtil.mapComponent.getEngineController().setMission(new ActiveConfiguration(StartedPlugin.MISSION));
        idle();
        File file = new File(host.getCacheDir(), "drill.ice");
        // The imported file holds StartedPlugin.MISSION with two substrings replaced, giving a
        // second mission whose name, Drill, is checked in the prompt and after the switch.
        Files.write(file.toPath(), StartedPlugin.MISSION.replace("5d0b7d52", "6e1c8e63").replace("Exercise", "Drill")
                .getBytes(StandardCharsets.UTF_8));
        assertTrue(ImportExportMapComponent.a().importFile(file));

        // The import shows its switch prompt asynchronously, so the test waits until a dialog is
        // showing.
        StartedPlugin.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) prompt.findViewById(R.id.dialog_switch_message)).getText().toString().contains("Drill"));
        prompt.findViewById(R.id.dialog_switch_confirm).performClick();
        idle();
        // Confirming the prompt makes the imported mission the active configuration.
        assertEquals("Drill", IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2().getMissionName());
    }

    @Test
    public void generatedMissionIsNotNamedAfterItsPassphrase() {
        IceTakDropDownReceiver pane = showTacticalPane();
        // The dialog takes a passphrase and a channel count, and clicking create stores a mission.
        pane.showMissionGenerateDialog();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.mission_generate_passphrase)).setText("our secret passphrase");
        ((EditText) dialog.findViewById(R.id.mission_generate_channel_count)).setText("2");
        dialog.findViewById(R.id.mission_generate_create).performClick();
        idle();

        // A new repository reads the stored missions, and the generated mission is expected first.
        IceTakMission mission = new IceTakRepository().getMissions().get(0);
        assertNotEquals("our secret passphrase", mission.getName());
    }
}
