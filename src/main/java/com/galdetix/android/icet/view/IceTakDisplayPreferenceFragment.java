/*
 * Settings screen that inflates the display preferences XML under the plugin context and adds no
 * listeners or summary updates of its own.
 */
package com.galdetix.android.icet.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.galdetix.android.icet.IceTakUtil;
import com.galdetix.android.icet.plugin.R;
import com.galdetix.android.preference.PluginPreferenceFragment;

public class IceTakDisplayPreferenceFragment extends PluginPreferenceFragment
{
	public static final String TAG = "IceTakDisplayPreferenceFragment";

	/**
	 * Set by each call to the one-argument constructor, so the no-argument constructor used when
	 * the framework recreates the fragment builds it with the most recent plugin context.
	 */
	private static Context staticPluginContext;

	private Activity context;

	/**************************** CONSTRUCTORS *****************************/

	public IceTakDisplayPreferenceFragment()
	{
		this(staticPluginContext);
	}

	@SuppressLint("ValidFragment")
	public IceTakDisplayPreferenceFragment(final Context pluginContext)
	{
		super(pluginContext, R.xml.display_preferences);
		staticPluginContext = pluginContext;
	}

	/********************************* METHODS *********************************/

	public String a()
	{
		return a(IceTakUtil.getString(R.string.icet_prefs),
				IceTakUtil.getString(R.string.icet_display_prefs));
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		context = getActivity();
		PreferenceManager.getDefaultSharedPreferences(IceTakUtil.mapView.getContext());
	}
}
