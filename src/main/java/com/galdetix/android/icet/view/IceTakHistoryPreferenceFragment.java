/*
 * Settings screen for timeline history that keeps the max-events and max-age lists in step with
 * the recording switch. onCreate registers a shared preference listener that reruns init only when
 * one of those three keys changes, then calls init once directly; onDestroy unregisters it. Each
 * init run shows each list's selected entry as its summary and enables both lists only while
 * recording is enabled.
 */
package com.galdetix.android.icet.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.galdetix.android.gui.PanListPreference;
import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.preference.PluginPreferenceFragment;
import com.galdetix.coremap.filesystem.FileSystemUtils;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.PreferenceKeys;

public class IceTakHistoryPreferenceFragment extends PluginPreferenceFragment
{
	public static final String TAG = "IceTakHistoryPreferenceFragment";

	private static Context staticPluginContext;

	private Activity context;
	private SharedPreferences.OnSharedPreferenceChangeListener prefListener;

	/**************************** CONSTRUCTORS *****************************/

	public IceTakHistoryPreferenceFragment()
	{
		this(staticPluginContext);
	}

	@SuppressLint("ValidFragment")
	public IceTakHistoryPreferenceFragment(final Context pluginContext)
	{
		super(pluginContext, R.xml.history_preferences);
		staticPluginContext = pluginContext;
	}

	/********************************* METHODS *********************************/

	public String a()
	{
		return a(IceTakUtil.getString(R.string.icet_prefs),
				IceTakUtil.getString(R.string.icet_history_prefs));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = getActivity();
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IceTakUtil.mapView.getContext());
		prefListener = (preferences, key) -> {
				// A null key is returned early, since the equals calls below would throw on it.
				if (key == null)
			    return;
				if (key.equals(PreferenceKeys.TIMELINE_RECORDING_ENABLED) ||
				    key.equals(PreferenceKeys.TIMELINE_MAX_EVENTS) ||
				    key.equals(PreferenceKeys.TIMELINE_MAX_EVENT_AGE_HOURS)) {
				    init();
				}
		};
		prefs.registerOnSharedPreferenceChangeListener(prefListener);
		init();
	}

	private void init() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IceTakUtil.mapView.getContext());
		// Read from the stored preferences, so the value saved by the change that fired the
		// listener decides the enabled state.
		boolean enableRecordingUI = prefs.getBoolean(PreferenceKeys.TIMELINE_RECORDING_ENABLED, Constants.DEF_TIMELINE_RECORDING_ENABLED);
		PanListPreference maxEvents = (PanListPreference)findPreference(PreferenceKeys.TIMELINE_MAX_EVENTS);
		PanListPreference maxAge = (PanListPreference)findPreference(PreferenceKeys.TIMELINE_MAX_EVENT_AGE_HOURS);
		String value = "";

		if (maxEvents != null) {
			// getEntry yields the label of the selected value or null; null becomes an empty
			// string, and an empty label leaves the existing summary untouched.
			value = maxEvents.getEntry() != null ? maxEvents.getEntry().toString() : "";
			if (!FileSystemUtils.isEmpty(value))
				maxEvents.setSummary(value);
			// For example, with recording disabled both lists are shown greyed out while their
			// stored values stay as they are.
			maxEvents.setEnabled(enableRecordingUI);
		}
		if (maxAge != null) {
			value = maxAge.getEntry() != null ? maxAge.getEntry().toString() : "";
			if (!FileSystemUtils.isEmpty(value))
				maxAge.setSummary(value);
			maxAge.setEnabled(enableRecordingUI);
		}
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
}
