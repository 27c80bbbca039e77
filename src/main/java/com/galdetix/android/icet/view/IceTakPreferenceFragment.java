/*
 * Builds and maintains the plugin's top-level preference screen, from which the user can log out,
 * clear missions, pick talk groups, open the telephone or tactical views and open sub-screens.
 * init looks up each preference by key, sets its enabled state and summary from the login type,
 * engine readiness and active configuration, and attaches click handlers. Most action handlers
 * first check that the map component and its drop-down receiver exist, call the receiver, then
 * navigate up to ATAKActivity. The plugin context and hardware repository sit in static fields
 * that the two-argument constructor must fill before the no-argument constructor or the sub-screen
 * handlers read them. A shared-preferences listener registered in onCreate and removed in
 * onDestroy reruns init on every change.
 */
package com.galdetix.android.icet.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.NavUtils;

import talvator.icetak.HardwareRepository;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.preference.PluginPreferenceFragment;
import com.galdetix.app.ATAKActivity;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.ActiveConfiguration;
import com.obbelix.ice.core.types.LoginType;

import java.util.List;

/**
 * This fragment contains a hierarchical menu-style list of plugin preferences
 */
public class IceTakPreferenceFragment extends PluginPreferenceFragment {
    public static final String ICET_USER_GUIDE = "ATAK_ICET_User_Guide.pdf";

    /**
     * Tag for the Log.w calls; it is 23 characters long, the length Android's Log has historically
     * limited tags to.
     */
    public static final String logTag = "IceTakPreferenceFragmen";

    /**
     * Static so that an instance built by the no-argument constructor still reaches the repository
     * stored by the two-argument one; it stays null until that constructor has run once.
     */
    private static HardwareRepository hardwareRepository;
    private static Context staticPluginContext;

    /**
     * Host activity captured in onCreate; the toasts, dialogs and navigateUpTo calls in the action
     * handlers depend on it, so they only work after onCreate.
     */
    private Activity context;

    /**
     * The changed key is ignored: any change reruns the whole of init, which recomputes every
     * enabled flag and summary and attaches the click listeners again.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {
                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                                      final String key) {
                    IceTakPreferenceFragment.refreshPreferences(IceTakPreferenceFragment.this);
                }
            };

    /**
     * Used when the fragment is created without arguments; it reads staticPluginContext, which is
     * null unless the two-argument constructor ran earlier in the process.
     */
    public IceTakPreferenceFragment() {
        super(staticPluginContext, R.xml.preferences);
    }

    /**
     * Stores both arguments in the static fields as well as passing the context to the superclass,
     * so later instances and the sub-screen handlers can reuse them.
     */
    @SuppressLint("ValidFragment")
    public IceTakPreferenceFragment(final Context pluginContext, final HardwareRepository hardwareRepository) {
        super(pluginContext, R.xml.preferences);

        staticPluginContext = pluginContext;
        IceTakPreferenceFragment.hardwareRepository = hardwareRepository;
    }

    /**
     * Passes a fixed label and the localized icet_prefs string to the inherited two-argument
     * overload; it needs staticPluginContext to be set, or getString throws.
     */
    public String a() {
        return a(
                "Tool Preferences",
                staticPluginContext.getString(R.string.icet_prefs));
    }

    /**
     * Returns true on both paths so the click counts as handled. After the receiver logs out and
     * navigation returns to ATAKActivity, a SHOW_PLUGIN intent is posted on the map view with a
     * 1000 ms delay, so it runs after navigation.
     */
    private boolean logout() {
        if (IceTakUtil.mapComponent == null || IceTakUtil.mapComponent.getDropDownReceiver() == null) {
            Log.w(logTag, "logout invalid");
            Toast.makeText(context, "ICE-T not ready...", Toast.LENGTH_SHORT).show();
            return true;
        }

        IceTakUtil.mapComponent.getDropDownReceiver().logout();
        Intent i = new Intent(context, ATAKActivity.class);
        NavUtils.navigateUpTo(context, i);

        /* Show the ICE-T main screen again after navigating back */
        IceTakUtil.mapView.postDelayed(() -> {
            AtakBroadcast.getInstance().a(new Intent("com.galdetix.android.icet.SHOW_PLUGIN"));

        }, 1000);

        return true;
    }

    /**
     * Returns true as soon as the dialog is shown, before the user chooses; logout only runs from
     * the positive button, and the negative button just dismisses.
     */
    private boolean promptLogout() {
        new AlertDialog.Builder(context)
                .setTitle(IceTakUtil.getString(R.string.logout))
                .setMessage("Logout of current ICE session?")
                .setPositiveButton(IceTakUtil.getString(R.string.logout),
                        (di, i) -> logout())
                .setNegativeButton(IceTakUtil.getChoiceLabel(false), null)
                .show();
        return true;
    }

    /**
     * Same guard, navigation and delayed SHOW_PLUGIN as logout, but the receiver call is
     * clearAllMissions.
     */
    private boolean clearMissions() {
        if (IceTakUtil.mapComponent == null || IceTakUtil.mapComponent.getDropDownReceiver() == null) {
            Log.w(logTag, "clear_missions invalid");
            Toast.makeText(context, "ICE-T not ready...", Toast.LENGTH_SHORT).show();
            return true;
        }

        IceTakUtil.mapComponent.getDropDownReceiver().clearAllMissions();
        Intent i = new Intent(context, ATAKActivity.class);
        NavUtils.navigateUpTo(context, i);

        /* Show the ICE-T main screen again after navigating back */
        IceTakUtil.mapView.postDelayed(() -> {
            AtakBroadcast.getInstance().a(new Intent("com.galdetix.android.icet.SHOW_PLUGIN"));

        }, 1000);

        return true;
    }

    /**
     * The message lists what the positive button leads to; its handler calls clearMissions, which
     * does all of it through the receiver's clearAllMissions.
     */
    private boolean promptClearMissions() {
        new AlertDialog.Builder(context)
                .setTitle(IceTakUtil.getString(R.string.clear_missions))
                .setMessage("Logout, deactivate license, clear credentials, and clear all missions?"
                        + "\n\nNote, Offline Deactivation is not supported here, for that use the 'About ICE' screen")
                .setPositiveButton(IceTakUtil.getString(R.string.clear_missions),
                        (di, i) -> clearMissions())
                .setNegativeButton(com.galdetix.app.R.string.cancel, null)
                .show();
        return true;
    }

    /**
     * Asks the receiver to start mission selection and then navigates up, with no delayed
     * follow-up intent.
     */
    private boolean selectMission() {
        if (IceTakUtil.mapComponent == null || IceTakUtil.mapComponent.getDropDownReceiver() == null) {
            Log.w(logTag, "selectMission invalid");
            Toast.makeText(context, "ICE-T not ready...", Toast.LENGTH_SHORT).show();
            return true;
        }

        IceTakUtil.mapComponent.getDropDownReceiver().requestMissionSelection();
        Intent i = new Intent(context, ATAKActivity.class);
        NavUtils.navigateUpTo(context, i);
        return true;
    }

    private boolean selectGroups() {
        if (IceTakUtil.mapComponent == null || IceTakUtil.mapComponent.getDropDownReceiver() == null) {
            Log.w(logTag, "selectGroups invalid");
            Toast.makeText(context, "ICE-T not ready...", Toast.LENGTH_SHORT).show();
            return true;
        }

        IceTakUtil.mapComponent.getDropDownReceiver().selectGroups();
        Intent i = new Intent(context, ATAKActivity.class);
        NavUtils.navigateUpTo(context, i);
        return true;
    }

    /**
     * Hands a SHOW_TACTICAL_VIEW intent to the broadcast singleton instead of calling the
     * receiver; it returns false once that is done and true when the guard fails.
     */
    private boolean showTacticalView() {
        if (IceTakUtil.mapComponent == null || IceTakUtil.mapComponent.getDropDownReceiver() == null) {
            Log.w(logTag, "selectGroups invalid");
            Toast.makeText(context, "ICE-T not ready...", Toast.LENGTH_SHORT).show();
            return true;
        }

        AtakBroadcast.getInstance().a(new Intent("com.galdetix.android.icet.SHOW_TACTICAL_VIEW"));
        Intent i = new Intent(context, ATAKActivity.class);
        NavUtils.navigateUpTo(context, i);
        return false;
    }

    /**
     * Opens the receiver's telephone view, then navigates up; init attaches it only for enterprise
     * logins with a ready engine.
     */
    private boolean openTelephone() {
        if (IceTakUtil.mapComponent == null || IceTakUtil.mapComponent.getDropDownReceiver() == null) {
            Log.w(logTag, "openTelephone invalid");
            Toast.makeText(context, "ICE-T not ready...", Toast.LENGTH_SHORT).show();
            return true;
        }

        IceTakUtil.mapComponent.getDropDownReceiver().openTelephoneView();
        Intent i = new Intent(context, ATAKActivity.class);
        NavUtils.navigateUpTo(context, i);

        return true;
    }

    /**
     * Dereferences IceTakUtil.mapComponent without a null check, so it needs the map component in
     * place; every key looked up must also exist in R.xml.preferences, or the call on the result
     * throws.
     */
    private void init() {
        Preference licenseKeyPref = findPreference("icetLicenseKey");
        // Posts DISPLAY_ABOUT on the map view with a 100 ms delay, then navigates up to
        // ATAKActivity so the about display lands after navigation.
        licenseKeyPref.setOnPreferenceClickListener(preference -> {
            ((View) IceTakUtil.mapView).postDelayed(() -> {
                AtakBroadcast.getInstance().a(new Intent("com.galdetix.android.icet.DISPLAY_ABOUT"));
            }, 100);

            Intent i = new Intent(getActivity(), ATAKActivity.class);
            NavUtils.navigateUpTo(getActivity(), i);
            return true;
        });

        final Preference logoutPref = findPreference("icetLicenseLogout");
        logoutPref.setOnPreferenceClickListener(preference -> promptLogout());
        // A null login type means no session, so logout is disabled and the summary explains why;
        // any other type clears the summary.
        final LoginType loggedInType = IceTakUtil.mapComponent.getChatManager().getLoginType();
        if (loggedInType == null) {
            logoutPref.setEnabled(false);
            logoutPref.setSummary("Not currently logged in");
        } else {
            logoutPref.setEnabled(true);
            logoutPref.setSummary(null);
        }

        final Preference missionPref = findPreference("icetSelectMission");
        final Preference groupPref = findPreference("icetSelectGroups");
        // Summaries change only when a configuration exists; with mission name "Alpha" the mission
        // summary becomes the icet_select_mission string followed by " (Alpha)", and an empty name
        // leaves it unchanged.
        final ActiveConfiguration conf = IceTakUtil.mapComponent.getEngineController().getActiveConfiguration2();
        if (conf != null) {
            if (!FileSystemUtils.isEmpty(conf.getMissionName())) {
                missionPref.setSummary(IceTakUtil.getString(R.string.icet_select_mission) +
                        " (" + conf.getMissionName() + ")");
            }
            // The pane's talk group list, once built, supplies the groups counted in the summary.
            if (IceTakUtil.mapComponent.getDropDownReceiver().getTalkGroups() != null) {
                // With three groups returned the summary ends in " (3)"; a null or empty list
                // leaves the summary unchanged.
                final List rxableGroups =
                    IceTakUtil.mapComponent.getDropDownReceiver().getTalkGroups().getAdapter().getActiveGroups(true);
                if (!FileSystemUtils.isEmpty(rxableGroups)) {
                    groupPref.setSummary(IceTakUtil.getString(R.string.icet_select_groups) +
                            " (" + rxableGroups.size() + ")");
                }
            }
        }

        // Enabled only for a TACTICAL login; a click on it runs showTacticalView rather than
        // selectMission.
        missionPref.setEnabled(IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.TACTICAL);
        missionPref.setOnPreferenceClickListener(preference -> showTacticalView());

        // The click listener is attached only while the engine controller reports ready; otherwise
        // the entry is just disabled.
        if (IceTakUtil.mapComponent.getEngineController().isReady()) {
            groupPref.setOnPreferenceClickListener(preference -> selectGroups());
            groupPref.setEnabled(true);
        } else {
            groupPref.setEnabled(false);
        }

        final Preference telephonePref = findPreference("icetTelephone");
        // Telephone needs both an ENTERPRISE login and a ready engine; failing either disables it.
        if (IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.ENTERPRISE
                && IceTakUtil.mapComponent.getEngineController().isReady()) {
            telephonePref.setOnPreferenceClickListener(preference -> openTelephone());
            telephonePref.setEnabled(true);
        } else {
            telephonePref.setEnabled(false);
        }

        // Clearing missions is never disabled here; the confirmation dialog is the only step
        // before clearMissions.
        final Preference clearPref = findPreference("icetClearMissions");
        clearPref.setOnPreferenceClickListener(preference -> promptClearMissions());

        // Shows the debug-logging message and returns false, so the click is reported as not
        // handled.
        findPreference("icetakEngageDebug").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference p)
            {
                Toast.makeText(IceTakUtil.mapView.getContext(), IceTakUtil.getString(R.string.debugloggingmsg), Toast.LENGTH_LONG).show();
                return false;
            }
        });

        // Each sub-screen entry builds a new fragment from the static plugin context and passes it
        // to the inherited one-argument a; only the audio screen also gets the hardware
        // repository.
        findPreference("icet_pref_audio").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference p)
            {
                IceTakPreferenceFragment.this.a(new IceTakAudioPreferenceFragment(getPluginContext(), getHardwareRepository()));
                return true;
            }
        });

        findPreference("icet_pref_security").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference p)
            {
                IceTakPreferenceFragment.this.a(new IceTakSecurityPreferenceFragment(getPluginContext()));
                return true;
            }
        });

        findPreference("icet_pref_net").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference p)
            {
                IceTakPreferenceFragment.this.a(new IceTakNetPreferenceFragment(getPluginContext()));
                return true;
            }
        });

        findPreference("icet_pref_display").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference p)
            {
                IceTakPreferenceFragment.this.a(new IceTakDisplayPreferenceFragment(getPluginContext()));
                return true;
            }
        });
        findPreference("icet_pref_replay").setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            public boolean onPreferenceClick(Preference p)
            {
                IceTakPreferenceFragment.this.a(new IceTakHistoryPreferenceFragment(getPluginContext()));
                return true;
            }
        });
    }

    /**
     * Static so the anonymous listener can call the private init on a given instance.
     */
    static void refreshPreferences(IceTakPreferenceFragment frag)
    {
        frag.init();
    }

    /**
     * The activity is captured before init so the handlers it attaches have a context, and the
     * listener is registered on the map view context's default shared preferences.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = getActivity();

        PreferenceManager.getDefaultSharedPreferences(IceTakUtil.mapView.getContext())
                .registerOnSharedPreferenceChangeListener(prefListener);

        init();
    }

    /**
     * Unregisters from the same default shared preferences it registered on, so later changes stop
     * running init on a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (prefListener != null) {
            PreferenceManager.getDefaultSharedPreferences(IceTakUtil.mapView.getContext())
                    .unregisterOnSharedPreferenceChangeListener(prefListener);
        }
    }

    /**
     * Read by the sub-screen click handlers; null until the two-argument constructor has run.
     */
    static Context getPluginContext()
    {
        return staticPluginContext;
    }

    /**
     * Read only by the audio sub-screen handler in init; null until the two-argument constructor
     * has run.
     */
    static HardwareRepository getHardwareRepository() {
        return hardwareRepository;
    }
}
