/*
 * Starts the plugin, shows its main preferences screen and opens each sub-screen through its click
 * listener. One test checks that every screen has the keys its code reads. Others check that
 * silent mode mutes every group and later restores earlier mutes, that the PTT audio device chosen
 * reaches the mission, and that a custom CA trust policy enables its store and password. Two more
 * check that a stored value missing from a list leaves the rest of its screen set. The mission
 * tests first load the two-channel MISSION JSON.
 */
package com.galdetix.android.icet.view;

import com.galdetix.android.icet.StartedPlugin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;

import com.galdetix.android.icet.IceTakLifecycle;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.maps.MapView;
import com.galdetix.app.ATAKActivity;
import com.galdetix.app.preferences.ToolsPreferenceFragment;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.data.engine.EngineGroup;
import com.obbelix.ice.core.types.AudioDeviceSpeakerType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IceTakPreferencesTest {

    private ATAKActivity host;
    private IceTakPreferenceFragment main;

    @Before
    public void startPluginAndShowItsSettings() {
        // Services are bound before the activity is built.
        StartedPlugin.bindServices();
        host = Robolectric.buildActivity(ATAKActivity.class).setup().get();
        // The lifecycle gets a theme wrapper around the host as its context and is created on the
        // shared map view; idling lets queued startup work finish before the settings open.
        new IceTakLifecycle(new ContextThemeWrapper(host, 0)).onCreate(host, MapView.getMapView());
        idle();
        // The cast requires that opening this key gives the plugin's main preferences fragment.
        main = (IceTakPreferenceFragment) ToolsPreferenceFragment.open(host, "icetPreference");
    }

    @Test
    public void eachScreenInflatesWithTheKeysItsCodeReads() {
        assertKeys(main, "icetLicenseKey", "icetLicenseLogout", "icetSelectMission", "icetSelectGroups",
                "icetTelephone", "icetClearMissions", "icetakEngageDebug");
        assertKeys(open("icet_pref_audio"), "ice_user_silent_mode", "volume_rocker_override", "user_audio.ptt",
                "user_audio.mode_optimized", "user_bt.accessoryAddress");
        assertKeys(open("icet_pref_display"), "icetShowIntercomWidget", "icetShowIceContacts", "icetShowIceMarkers",
                "icetShowMilitaryTime", "largeTextMode");
        assertKeys(open("icet_pref_replay"), "timeline.recordingEnabled", "timeline.maxEvents", "timeline.maxEventAgeHours");
        assertKeys(open("icet_pref_net"), "network_bindingNic", "network_roundtrip_interval", "network_connection_timeout",
                "network_transaction_timeout", "location_update_interval_seconds", "network_enable_multicast_failover");
        assertKeys(open("icet_pref_security"), "iceCaTrustPolicy", "iceCaTrustStore", "iceCaPassword", "rpCertStore",
                "rpCertPassword");
    }

    @Test
    public void silentModeOnMutesEveryJoinedGroup() throws Exception {
        // Loads MISSION so there are two joined groups to mute.
        IceTakUtil.mapComponent.getEngineController().setMission(new ActiveConfiguration(MISSION));
        idle();

        ((CheckBoxPreference) open("icet_pref_audio").findPreference("ice_user_silent_mode")).setChecked(true);
        idle();

        // The group name is the assertion message, so a failure names the group that stayed
        // unmuted.
        for (EngineGroup group : IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2().getAllGroups())
            assertTrue(group.getName(), group.isRxMuted());
    }

    @Test
    public void silentModeOffBringsBackTheMutesChosenBeforeIt() throws Exception {
        IceTakUtil.mapComponent.getEngineController().setMission(new ActiveConfiguration(MISSION));
        idle();
        CheckBoxPreference silent = (CheckBoxPreference) open("icet_pref_audio").findPreference("ice_user_silent_mode");
        // The list is taken once and reused, so the later checks read the same group objects.
        List<EngineGroup> groups = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2().getAllGroups();
        silent.setChecked(true);
        // Silent mode is switched on and off once while nothing is muted, before any manual mute
        // exists.
        silent.setChecked(false);
        idle();
        // Group 0 is muted by hand; silent mode on and then off must end with exactly that state,
        // group 0 muted and group 1 not.
        groups.get(0).setRxMuted(true);

        silent.setChecked(true);
        idle();
        silent.setChecked(false);
        idle();

        assertTrue(groups.get(0).isRxMuted());
        assertFalse(groups.get(1).isRxMuted());
    }

    @Test
    public void pttAudioDeviceChosenOnTheAudioScreenReachesTheMission() throws Exception {
        IceTakUtil.mapComponent.getEngineController().setMission(new ActiveConfiguration(MISSION));
        idle();

        choose((ListPreference) open("icet_pref_audio").findPreference("user_audio.ptt"), "INTERNAL");
        // idleFor also runs tasks posted with a delay of up to 100 ms, which idle alone would
        // leave queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(AudioDeviceSpeakerType.INTERNAL,
                IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2().getAudioDeviceForPtt());
    }

    @Test
    public void customCaTrustPolicyEnablesTheStoreAndItsPassword() {
        PreferenceFragment security = open("icet_pref_security");
        Preference store = security.findPreference("iceCaTrustStore");
        Preference password = security.findPreference("iceCaPassword");
        // With the policy as first shown, the store is disabled.
        assertFalse(store.isEnabled());

        // Policy 3 enables both the store and its password, and policy 0 disables both again.
        choose((ListPreference) security.findPreference("iceCaTrustPolicy"), "3");
        assertTrue(store.isEnabled());
        assertTrue(password.isEnabled());

        choose((ListPreference) security.findPreference("iceCaTrustPolicy"), "0");
        assertFalse(store.isEnabled());
        assertFalse(password.isEnabled());
    }

    @Test
    public void historyScreenOpensWithAStoredLimitThatIsNotInItsList() {
        // commit writes 250 synchronously, so the screen sees it when it opens.
        PreferenceManager.getDefaultSharedPreferences(host).edit().putString("timeline.maxEvents", "250").commit();

        PreferenceFragment history = open("icet_pref_replay");

        // The screen must open and still show 24 as the age limit summary despite the unlisted
        // count.
        assertEquals("24", history.findPreference("timeline.maxEventAgeHours").getSummary());
    }

    @Test
    public void storedInterfaceNotInTheListLeavesTheOtherNetworkSettingsSet() {
        // eth1 is stored before the screen opens, so its interface list does not contain it.
        PreferenceManager.getDefaultSharedPreferences(host).edit().putString("network_bindingNic", "eth1").commit();

        PreferenceFragment net = open("icet_pref_net");

        // The round-trip interval summary must still read 60.
        assertEquals("60", net.findPreference("network_roundtrip_interval").getSummary());
    }

    private PreferenceFragment open(String key) {
        Preference entry = main.findPreference(key);
        // Calls the entry's click listener directly, as a tap would.
        entry.getOnPreferenceClickListener().onPreferenceClick(entry);
        // The pending fragment transaction is run now, so the new screen is in
        // android.R.id.content when it is looked up.
        host.getFragmentManager().executePendingTransactions();
        return (PreferenceFragment) host.getFragmentManager().findFragmentById(android.R.id.content);
    }

    /** What the list does when the user picks a value: ask its listener, then store it. */
    private static void choose(ListPreference list, String value) {
        // When the listener rejects the value it is not stored, just as a refused pick leaves the
        // list unchanged.
        if (list.getOnPreferenceChangeListener().onPreferenceChange(list, value))
            list.setValue(value);
        idle();
    }

    private static void assertKeys(PreferenceFragment screen, String... keys) {
        // The key is the assertion message, so a missing key is named in the failure.
        for (String key : keys)
            assertNotNull(key, screen.findPreference(key));
    }

    private static final String MISSION = "{\"id\":\"{m-1}\",\"name\":\"Test mission\",\"groups\":["
            + channel("{g-1}", "One", 1) + "," + channel("{g-2}", "Two", 2) + "]}";

    private static String channel(String id, String name, int n) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"type\":1,\"rx\":{\"address\":\"239.1.1." + n
                + "\",\"port\":49000},\"tx\":{\"address\":\"239.1.1." + n + "\",\"port\":49000}}";
    }

    private static void idle() {
        // Runs only the tasks due now; tests that need delayed work use idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
