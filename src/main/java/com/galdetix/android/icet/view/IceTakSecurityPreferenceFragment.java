/*
 * Builds the plugin's security settings screen and keeps it in step with stored values. onCreate
 * records the activity, registers the shared-preference listener and the credentials-updated
 * receiver, then calls init(); onDestroy unregisters both. init() looks up each preference by key,
 * recomputes its summary and enabled state, and reattaches its click and change listeners on every
 * run. The trust store and its password are editable only under CA trust policy 3. The client cert
 * store summary takes one of two branches, depending on the chat manager's login type and API
 * version.
 */
package com.galdetix.android.icet.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;

import talvator.icetak.IceServerClient;

import com.galdetix.android.gui.PanListPreference;
import com.galdetix.android.ipc.AtakBroadcast;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.preference.PluginPreferenceFragment;
import com.galdetix.app.preferences.NetworkConnectionPreferenceFragment;
import com.galdetix.comms.app.d;
import com.galdetix.comms.app.e;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.galdetix.net.AtakAuthenticationCredentials;
import com.galdetix.net.b;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.types.LoginType;
import com.obbelix.ice.core.util.Utils;

/**
 * Plugin preference screen for the ICE server trust store and the client certificate store. Every
 * change to the default shared preferences, and every password the host's entry saves (kept out of
 * them), reruns init(), so summaries and enabled states always reflect the stored values.
 */
public class IceTakSecurityPreferenceFragment extends PluginPreferenceFragment
{
    public static final String TAG = "IceTakSecurityPreferenceFragment";

    // stores the passed in PluginContext
    private static Context staticPluginContext;

    // stores the current activity
    private Activity context;

    // Used to reinit preference screen on preference change
    private SharedPreferences.OnSharedPreferenceChangeListener prefListener;

    // Used to reinit preference screen when the host's password entry saves a password
    private final BroadcastReceiver credentialsListener = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            refreshSummaries(IceTakSecurityPreferenceFragment.this);
        }
    };

    /**
     * The no-argument form, which Android needs to recreate a fragment, reuses the plugin context
     * saved by the last instance built; before any instance exists that static field is still
     * null.
     */
    public IceTakSecurityPreferenceFragment()
    {
        this(staticPluginContext);
    }

    /**
     * The listener is only created here; it starts receiving changes once onCreate registers it,
     * and the context is kept in the static field so the no-argument constructor can reach it.
     */
    @SuppressLint("ValidFragment")
    public IceTakSecurityPreferenceFragment(final Context pluginContext)
    {
        super(pluginContext, R.xml.security_preferences);

        prefListener = new SharedPreferences.OnSharedPreferenceChangeListener()
        {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
            {
                // Refresh summaries
                refreshSummaries(IceTakSecurityPreferenceFragment.this);
            }
        };

        staticPluginContext = pluginContext;
    }

    /**
     * Static accessors let the anonymous listeners reach this instance's activity and init()
     * through the explicit outer reference.
     */
    static Activity getFragmentActivity(IceTakSecurityPreferenceFragment thisFragment)
    {
        return thisFragment.context;
    }

    /**
     * Every refresh runs the whole of init(), so each call also replaces the click and change
     * listeners already set on the preferences.
     */
    static void refreshSummaries(IceTakSecurityPreferenceFragment thisFragment)
    {
        thisFragment.init();
    }

    /**
     * Each findPreference result is used without a null check, so every key read here must exist
     * in the security_preferences screen, and IceTakUtil.mapView must already be set.
     */
    private void init()
    {
        final SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(IceTakUtil.mapView.getContext());

        final Preference iceCaTrustStore = this.findPreference(IceTakUtil.getString(R.string.iceCaTrustStore));
        iceCaTrustStore.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener()
        {
            @Override
            public boolean onPreferenceClick(Preference arg0)
            {
                NetworkConnectionPreferenceFragment.a(getFragmentActivity(IceTakSecurityPreferenceFragment.this),
                        "ICE Server Trust Store (CA)", IceTakUtil.getString(R.string.iceCaTrustStore), false, null);
                // Returning false leaves the click unconsumed, so the preference's default click
                // handling still runs after the call above.
                return false;
            }
        });

        // One lookup with the store key and the password key feeds both the store and password
        // summaries; a null result counts as empty for both.
        e trust = d.a(IceTakUtil.getString(R.string.iceCaTrustStore), IceTakUtil.getString(R.string.iceCaPassword));
        // The byte count is shown only for a non-empty store. Otherwise the summary is shown
        // without it.
        if (trust != null && trust.a() != null && trust.a().length > 0)
        {
            iceCaTrustStore.setSummary(IceTakUtil.getString(R.string.ice_server_trust_policy_summary) + " (" + trust.a().length + " bytes)");
        }
        else
        {
            iceCaTrustStore.setSummary(IceTakUtil.getString(R.string.ice_server_trust_policy_summary));
        }

        final Preference iceCaPassword = findPreference(IceTakUtil.getString(R.string.iceCaPassword));
        // The password shows "(set)" only when the lookup succeeded and its b() value is
        // non-empty.
        if (trust != null && !FileSystemUtils.isEmpty(trust.b()))
        {
            iceCaPassword.setSummary(IceTakUtil.getString(R.string.ice_ca_truststore_pass_summary) + " (set)");
        }
        else
        {
            iceCaPassword.setSummary(IceTakUtil.getString(R.string.ice_ca_truststore_pass_summary) + " (not set)");
        }

        final Preference certPasswordPreference = this.findPreference("rpCertPassword");
        // The password entry stays disabled without a cert store, yet its set or not set summary
        // is still refreshed.
        certPasswordPreference.setEnabled(IceTakUtil.hasCertStore());
        AtakAuthenticationCredentials certPassword = b.b(IceTakUtil.getString(R.string.rpCertPassword));
        if (certPassword != null && !FileSystemUtils.isEmpty(certPassword.password))
        {
            certPasswordPreference.setSummary(IceTakUtil.getString(R.string.rp_cert_password_summary) + " (set)");
        } else
        {
            certPasswordPreference.setSummary(IceTakUtil.getString(R.string.rp_cert_password_summary) + " (not set)");
        }

        final Preference rpCertStore = this.findPreference(IceTakUtil.getString(R.string.rpCertStore));
        IceServerClient patchStatuses = IceTakUtil.mapComponent.getChatManager();
        String certStore = "not set";
        String rpCertStorePath = null;
        // The enterprise branch needs a non-null chat manager, ENTERPRISE login and API version 9
        // or higher; an enterprise login at API version 8, for example, falls through to the local
        // branch.
        if(patchStatuses != null &&
                IceTakUtil.mapComponent.getChatManager().getLoginType() == LoginType.ENTERPRISE &&
                IceTakUtil.mapComponent.getChatManager().getApiVersion() >= 9) {
            // Here the title keeps its XML value and no path is read; the summary says "Enterprise
            // certstore" only if the ENTERPRISE_CERTSTORE setting is non-empty.
            SharedPreferences prefs = Globals.getSharedPreferences();
            String entSetting = prefs.getString(PreferenceKeys.ENTERPRISE_CERTSTORE, "");
            if(!Utils.isEmptyString(entSetting)) {
                certStore = "Enterprise certstore";
            }
        } else {
            // The saved file name is shown only when both the loaded bytes and that name are
            // non-empty; with either empty the summary stays "not set". The title always gains the
            // data directory.
            byte[] certStoreContent = IceTakUtil.loadCertStoreBytes();
            rpCertStorePath = sharedPreferences.getString("icet_rp_certstore_filename", null);
            rpCertStore.setTitle(IceTakUtil.getString(R.string.pref_rp_cert_store) + " " + IceTakUtil.dataDir);
            if(!FileSystemUtils.isEmpty(certStoreContent) && !FileSystemUtils.isEmpty(rpCertStorePath)) {
                certStore = rpCertStorePath;
            }
        }

        // With no store found, the summary ends in " (not set)".
        rpCertStore.setSummary(IceTakUtil.getString(R.string.rp_cert_summary) + " (" + certStore + ")");

        Log.d(TAG, "getLoginType: " + (patchStatuses != null ? patchStatuses.getLoginType() : null));
        int iceCaTrustPolicyValue = IceTakUtil.getCaTrustPolicy();

        Log.d(TAG, "iceCaTrustPolicyValue: " + iceCaTrustPolicyValue);

        // trust store and password are only editable for policy 3
        iceCaTrustStore.setEnabled(iceCaTrustPolicyValue == 3);
        // These two lines reapply the stored policy on every refresh; the change listener below
        // handles a new selection before it is saved.
        iceCaPassword.setEnabled(iceCaTrustPolicyValue == 3);


        PanListPreference prefObj = (PanListPreference) this.findPreference("iceCaTrustPolicy");
        CharSequence entry = prefObj.getEntry();
        String strVal = entry != null ? entry.toString() : "";
        // Without a selected entry, the policy keeps whatever summary it already had.
        if (!FileSystemUtils.isEmpty(strVal))
        {
            prefObj.setSummary(IceTakUtil.getString(R.string.ice_server_trust_policy_summary) + " (" + strVal + ")");
        }
        prefObj.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener()
        {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue)
            {
                // The enabled states follow the chosen value at once. Returning true lets it be
                // saved, which fires the shared-preference listener and reruns init() with the
                // stored policy.
                boolean enabled = IceTakUtil.parseTrustPolicy((String) newValue) == 3;
                Log.d(TAG, "iceCaTrustPolicy: " + enabled + ", " + newValue);
                iceCaTrustStore.setEnabled(enabled);
                iceCaPassword.setEnabled(enabled);
                return true;
            }
        });

    }

    public String a()
    {
        return super.a(IceTakUtil.getString(R.string.icet_prefs), IceTakUtil.getString(R.string.icet_security_prefs));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The activity must be captured before init() runs, because the trust store click listener
        // reads it through getFragmentActivity.
        context = this.getActivity();

        final SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(IceTakUtil.mapView.getContext());

        // Both listeners are registered before the first init(), so later changes to stored values
        // or saved passwords refresh the screen.
        sharedPreferences.registerOnSharedPreferenceChangeListener(prefListener);
        AtakBroadcast.getInstance().registerReceiver(credentialsListener,
                new AtakBroadcast.DocumentedIntentFilter("com.galdetix.android.network.ui.CREDENTIALS_UPDATED"));

        init();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removing both listeners stops a destroyed fragment from being refreshed again.
        AtakBroadcast.getInstance().unregisterReceiver(credentialsListener);

        if (prefListener != null)
        {
            final SharedPreferences sharedPreferences = PreferenceManager
                    .getDefaultSharedPreferences(IceTakUtil.mapView.getContext());
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(prefListener);
        }
    }

}
