/*
 * Base fragment whose view teardown logs the concrete class name and calls the dispose hook, which
 * subclasses override, before the framework's own onDestroyView.
 */
package com.galdetix.android.icet.view;

import android.util.Log;

import androidx.fragment.app.Fragment;

public abstract class IceTakFragment extends Fragment {

	private static final String TAG = "IceTakFragement";

	@Override
	public void onDestroyView() {
		Log.d(TAG, "onDestroyView: disposing " + this.getClass().getSimpleName());
		this.dispose();
		super.onDestroyView();
	}

	public abstract void init();

	protected void dispose() {
		// Implemented by Subclasses
	}
}
