/*
 * Settings screen for networking that fills the network-interface list from the engine and makes
 * edits to each network setting post a delayed mission-changed callback on the map component.
 * onCreate registers a listener that reruns init on every shared preference change, so the whole
 * screen is rebuilt, and onDestroy unregisters it. init queries interfaces only while the engine
 * runs, filters and deduplicates them by name, then attaches listeners and summaries preference by
 * preference inside one try block.
 */
package com.galdetix.android.icet.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceManager;

import com.galdetix.android.gui.PanListPreference;
import com.galdetix.android.icet.IceTakMapComponent;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.data.IceTakPreferenceKeys;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.preference.PluginPreferenceFragment;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;
import com.obbelix.ice.core.data.engine.EngineNetworkInterfaceDevice;
import com.obbelix.ice.core.data.engine.EngineNetworkInterfaceDeviceList;
import com.obbelix.ice.core.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class IceTakNetPreferenceFragment extends PluginPreferenceFragment
{
	public static final String TAG = "IceTakNetPreferenceFragment";

	private static Context staticPluginContext;

	private Activity context;
	/**
	 * Created with the field, so it is never null and the same instance is registered in onCreate
	 * and removed in onDestroy.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
		@Override
		public void onSharedPreferenceChanged(SharedPreferences aPrefs, String aKey) {
			// Rebuilds the whole screen for any key, including keys this screen does not show.
			reloadSettings(IceTakNetPreferenceFragment.this);
		}
	};

	/**************************** CONSTRUCTORS *****************************/

	public IceTakNetPreferenceFragment() {
		this(staticPluginContext);
	}

	@SuppressLint("ValidFragment")
	public IceTakNetPreferenceFragment(final Context pluginContext)
	{
		super(pluginContext, R.xml.net_preferences);
		staticPluginContext = pluginContext;
	}

	/********************************* METHODS *********************************/

	public String a()
	{
		return a(IceTakUtil.getString(R.string.icet_prefs),
				IceTakUtil.getString(R.string.icet_net_prefs));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = getActivity();

		// Uses the map view's context to reach the same default preferences that onDestroy later
		// unregisters from.
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IceTakUtil.mapView.getContext());
		prefs.registerOnSharedPreferenceChangeListener(prefListener);
		init();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (prefListener != null)
		{
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IceTakUtil.mapView.getContext());
			prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
		}
	}

	/**
	 * Posts onMissionChanged 1000 ms later on the calling thread's looper. Returns true so every
	 * change listener below lets the new value be stored.
	 */
	private boolean indicateMissionChanged()
	{
		Log.d(TAG, "Notifying mission changed");

		new Handler().postDelayed(() -> {
			IceTakUtil.mapComponent.onMissionChanged();
		}, 1000);
		return true;
	}

	static void reloadSettings(IceTakNetPreferenceFragment iceTakNetPreferenceFragment) {
		iceTakNetPreferenceFragment.init();
	}

	private void init() {
		PanListPreference nicPlp = (PanListPreference) findPreference(PreferenceKeys.NETWORK_BINDING_NIC_NAME);

		try {

			String devicesJson = "";
			// When the engine is not running, the JSON stays empty and an empty device list is
			// used, which disables the interface list below.
			if (IceTakUtil.mapComponent.getEngineController().isEngineRunning())
				devicesJson = Globals.getIceApplication().getService().engageGetNetworkInterfaceDevices();

			// this would be the last known selected network interface
			String lastKnownNetwork = Globals.getSharedPreferences().getString(PreferenceKeys.NETWORK_BINDING_NIC_NAME, "wlan0");

			List<CharSequence> displayNames = new ArrayList<>();
			List<CharSequence> entryValues = new ArrayList<>();

			EngineNetworkInterfaceDeviceList list = FileSystemUtils.isEmpty(devicesJson)? new EngineNetworkInterfaceDeviceList() : Utils.fromJson(devicesJson, EngineNetworkInterfaceDeviceList.class);
			for (EngineNetworkInterfaceDevice dev : list.getList()) {
				// A device without an address is skipped unless its name matches, ignoring case,
				// the last saved interface or wlan0. Example: with wlan0 saved, devices eth0 and
				// wlan0 both without an address and rmnet0 with one, eth0 is skipped while wlan0
				// and rmnet0 are kept.
				if (Utils.isEmptyString(dev.getAddress()) && !dev.getName().equalsIgnoreCase(lastKnownNetwork) && !dev.getName().equalsIgnoreCase("wlan0")) {
					Log.v(TAG, "Skipping network device " + dev.getName() + " because it has no ip address");
					continue;
				}
				boolean alreadyExists = false;
				// Names are compared ignoring case, so only the first device seen with a given
				// name is listed.
				for (CharSequence cs : entryValues) {
					if (cs.toString().equalsIgnoreCase(dev.getName())) {
						alreadyExists = true;
					}
				}
				if (!alreadyExists) {
					Log.d(TAG, "Network device: " + dev.getName() + " (" + dev.getAddress() + ")");
					// Without a friendly name, the label is the device name with its family
					// appended directly, with no separator.
					if (Utils.isEmptyString(dev.getFriendlyName()))
						displayNames.add(dev.getName() + dev.getFamily());
					else
						displayNames.add(dev.getFriendlyName());
					entryValues.add(dev.getName());
				}
				else {
					Log.v(TAG, "Skipping network device " + dev.getName() + " because its already in the list");
				}

			}

			// The change listener is attached only when at least one interface is listed; an empty
			// list just disables the preference.
			if (displayNames.size() > 0) {
				nicPlp.setEntries(displayNames.toArray(new CharSequence[displayNames.size()]));
				nicPlp.setEntryValues(entryValues.toArray(new CharSequence[entryValues.size()]));
				nicPlp.setEnabled(true);
				nicPlp.setOnPreferenceChangeListener((pref, newValue) -> {
					return indicateMissionChanged();
				});

			} else {
				nicPlp.setEnabled(false);
			}
			// The summary shows the label of the stored value; if the stored value matches no
			// current entry, getEntry is null and the summary is left as it was.
			CharSequence defValue = nicPlp.getEntry();
			String value = defValue == null ? "" : defValue.toString();
			if (!FileSystemUtils.isEmpty(value))
				nicPlp.setSummary(value);

			// The round-trip interval and the two timeout lists below follow the same pattern:
			// notify on change, then show the selected label as the summary.
			PanListPreference plp = (PanListPreference) findPreference(PreferenceKeys.NETWORK_ROUNDTRIP_INTERVAL);
			plp.setOnPreferenceChangeListener((pref, o) -> {

				return indicateMissionChanged();
				});

			defValue = plp.getEntry();
			value = defValue == null ? "" : defValue.toString();
			if (!FileSystemUtils.isEmpty(value))
				plp.setSummary(value);

			plp = (PanListPreference) findPreference(PreferenceKeys.NETWORK_CONNECTION_TIMEOUT);
			plp.setOnPreferenceChangeListener((pref, o) -> {
				return indicateMissionChanged();
			});

			defValue = plp.getEntry();
			value = defValue == null ? "" : defValue.toString();
			if (!FileSystemUtils.isEmpty(value))
				plp.setSummary(value);

			plp = (PanListPreference) findPreference(PreferenceKeys.NETWORK_TRANSACTION_TIMEOUT);
			plp.setOnPreferenceChangeListener((pref, o) -> {

				return	indicateMissionChanged();
			});

			defValue = plp.getEntry();
			value = defValue == null ? "" : defValue.toString();
			if (!FileSystemUtils.isEmpty(value))
				plp.setSummary(value);


			plp = (PanListPreference) findPreference(IceTakPreferenceKeys.PREF_LOCATION_UPDATE_INTERVAL);
			plp.setOnPreferenceChangeListener((pref, o) -> {
						// restart location updates
						IceTakMapComponent mapComponent = IceTakUtil.mapComponent;
						// Location updates restart at once when a map component exists, while the
						// mission-changed notification is still posted and the new interval
						// stored.
						if (mapComponent != null) {
							mapComponent.restartPeriodicLocation();
						}
						return indicateMissionChanged();

					});

			defValue = plp.getEntry();
			value = defValue == null ? "" : defValue.toString();
			if (!FileSystemUtils.isEmpty(value))
				plp.setSummary(value);


			// The remaining toggle and SSDP preferences get no summary update, only the
			// mission-changed listener.
			Preference pref = findPreference(PreferenceKeys.NETWORK_ENABLE_MULTICAST_FAILOVER);
			pref.setOnPreferenceChangeListener((preference, newValue) -> {
				return indicateMissionChanged();
			});

			pref = findPreference(PreferenceKeys.USER_EXPERIMENT_ENABLE_SSDP_DISCOVERY);
			pref.setOnPreferenceChangeListener((preference, newValue) -> {
				return indicateMissionChanged();
			});

			pref = findPreference(PreferenceKeys.USER_EXPERIMENT_SSDP_DISCOVERY_ADDRESS);
			pref.setOnPreferenceChangeListener((preference, newValue) -> {
				return indicateMissionChanged();
			});

			pref = findPreference(PreferenceKeys.USER_EXPERIMENT_SSDP_DISCOVERY_PORT);
			pref.setOnPreferenceChangeListener((preference, newValue) -> {
				return indicateMissionChanged();
			});

			pref = findPreference(PreferenceKeys.USER_EXPERIMENT_SSDP_DISCOVERY_TIMEOUT_SECS);
			pref.setOnPreferenceChangeListener((preference, newValue) -> {
				return indicateMissionChanged();
			});

			pref = findPreference(PreferenceKeys.USER_EXPERIMENT_ENABLE_TRELLISWARE_DISCOVERY);
			pref.setOnPreferenceChangeListener((preference, newValue) -> {
				return indicateMissionChanged();
			});

			pref = findPreference(PreferenceKeys.USER_EXPERIMENT_ENABLE_MAGELLAN_DISCOVERY);
			pref.setOnPreferenceChangeListener((preference, newValue) -> {
				return indicateMissionChanged();
			});

		} catch (Exception e) {
			// Any exception raised in init, such as from the engine query or a preference lookup,
			// lands here, so the steps after the failing one are not run in this pass.
			Log.e(TAG, Utils.getExceptionMessage(e));
			e.printStackTrace();
		}

	}
}
