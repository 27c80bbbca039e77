/*
 * Builds the audio settings screen from its XML and wires three preferences so that editing them
 * posts a delayed callback on the shared map component: the Bluetooth accessory address, the
 * device mode and the PTT device. onCreate registers a listener on the default shared preferences
 * that reruns init on every key change, and onDestroy removes it. Each init run reattaches the
 * change listeners and refreshes the saved PTT value, which is used to skip notifying when the
 * selection is unchanged.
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

import talvator.icetak.HardwareRepository;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.preference.PluginPreferenceFragment;
import com.galdetix.coremap.log.Log;
import com.obbelix.ice.core.data.Constants;
import com.obbelix.ice.core.data.Globals;
import com.obbelix.ice.core.data.PreferenceKeys;

public class IceTakAudioPreferenceFragment extends PluginPreferenceFragment
{
	public static final String TAG = "IceTakAudioPreferenceFragment";

	/**
	 * Holds the plugin context from the latest two-argument construction, so the no-argument
	 * constructor the framework uses on recreation can reuse it; that path passes null for the
	 * hardware repository.
	 */
	private static Context staticPluginContext;

	private Activity context;
	private SharedPreferences.OnSharedPreferenceChangeListener prefListener;
	private HardwareRepository hardwareRepository;
	private String lastAudioPTTPreferenceValue;

	/**************************** CONSTRUCTORS *****************************/

	public IceTakAudioPreferenceFragment() {
		this(staticPluginContext, null);
	}

	@SuppressLint("ValidFragment")
	public IceTakAudioPreferenceFragment(final Context pluginContext, HardwareRepository hardwareRepository)
	{
		super(pluginContext, R.xml.audio_preferences);
		staticPluginContext = pluginContext;
		this.hardwareRepository = hardwareRepository;
	}

	/********************************* METHODS *********************************/

	static void reloadSettings(IceTakAudioPreferenceFragment iceTakAudioPreferenceFragment) {
		iceTakAudioPreferenceFragment.init();
	}

	public String a()
	{
		return a(IceTakUtil.getString(R.string.icet_prefs),
				IceTakUtil.getString(R.string.icet_audio_prefs));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = getActivity();
		registerPreferenceChangedListener();
		init();
	}

	//notify engine bluetooth parameter changed
	private boolean indicateBluetoothChanged()
	{
		Log.d(TAG, "##HW## Notifying Bluetooth parameter changed");
		// A Handler built with no arguments binds to the calling thread's Looper, so the callback
		// runs on that thread 100 ms after the change. Returning true lets the preference store
		// the new value.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run()
			{
				IceTakUtil.mapComponent.onSettingsChanged();
			}
		}, 100);

		return true;
	}

	/**
	 * Notify the map component that the audio device mode changed
	 *
	 * @param aValue - the mode as a string; falls back to mode 3 if it is not a number
	 * @return - always true
	 */
	private boolean indicateDeviceModeChanged(String aValue)
	{
		Log.d(TAG, "Notifying device mode changed");

		int iValue;
		try
		{
			// For example "2" posts mode 2, while "abc" or null throws NumberFormatException and
			// posts mode 3.
			iValue = Integer.parseInt(aValue);
		}
		catch (Exception e)
		{
			Log.w(TAG, "indicateDeviceModeChanged", e);
			iValue = 3;
		}
		final int theValue = iValue;

		new Handler().postDelayed(() -> {
			IceTakUtil.mapComponent.onDeviceModeChanged(theValue);
		}, 100);

		return true;
	}

	/**
	 * Indicate that the device audio settings have been changed
	 *
	 * @param aPTTMode - the changed preference
	 * @return - always true
	 */
	private boolean indicateDeviceSettingsChanged(Preference aPTTMode)
	{
		Log.d(TAG, "Notifying device settings changed");

		new Handler().postDelayed(() -> {
			IceTakUtil.mapComponent.onDeviceSettingsChanged();
		}, 100);

		return true;
	}


	/**
	 * Runs again on every preference change, so the PTT device is compared with the value stored
	 * at the last change.
	 */
	private void init() {
		findPreference(PreferenceKeys.USER_BT_ACCESSORY_ADDRESS)
				.setOnPreferenceChangeListener((pref, value) -> indicateBluetoothChanged());
		findPreference(PreferenceKeys.USER_AUDIO_DEVICE_MODE)
				.setOnPreferenceChangeListener((pref, value) -> indicateDeviceModeChanged((String) value));

		// Refreshed on every init run, which the shared preference listener triggers after each
		// stored change, so it tracks the currently saved PTT device.
		lastAudioPTTPreferenceValue = Globals.getSharedPreferences().getString(
				PreferenceKeys.USER_AUDIO_DEVICE_PTT, Constants.DEF_AUDIO_DEVICE_PTT.name());
		// If the chosen value equals the saved one, the listener returns true without notifying;
		// otherwise indicateDeviceSettingsChanged posts the notification and also returns true, so
		// the value is always stored.
		findPreference(PreferenceKeys.USER_AUDIO_DEVICE_PTT).setOnPreferenceChangeListener((pref, value) ->
				value.equals(lastAudioPTTPreferenceValue) || indicateDeviceSettingsChanged(pref));
	}

	private void registerPreferenceChangedListener()
	{
		// The null check keeps a second call from registering another listener on the same
		// preferences.
		if (prefListener == null) {
			prefListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

				@Override
				public void onSharedPreferenceChanged(SharedPreferences aPrefs, String key) {
					reloadSettings(IceTakAudioPreferenceFragment.this);
				}
			};
			// Get the default preferences
			Context context1 = IceTakUtil.mapView.getContext();
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context1);
			prefs.registerOnSharedPreferenceChangeListener(prefListener);
		}
	}

	private void unregisterPreferenceChangedListener()
	{
		if (prefListener != null) {
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(IceTakUtil.mapView.getContext());
			prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
		}
	}

	@Override
	public void onDestroy() {
		// Unregistering before super.onDestroy stops change callbacks from rerunning init on a
		// destroyed fragment.
		unregisterPreferenceChangedListener();
		super.onDestroy();
	}
}
