/*
 * Base class for fragments that logs each creation with the concrete class name and tracks whether
 * the fragment is between onStart and onStop.
 */
package com.jalberio.wear.phone.common;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.api.btsdk.logger.Logger;

public abstract class BaseFragment extends Fragment {
	private static final String TAG = BaseFragment.class.getSimpleName();

	/**
	 * Set in onStart and cleared in onStop, so it stays true while the fragment is only paused.
	 */
	private boolean isCurrentFragment = false;

	public boolean isCurrentFragment() {
		return isCurrentFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Logger.i(TAG, "onCreate fragment= " + this.getClass().getName());
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
		isCurrentFragment = false;
	}

	@Override
	public void onStart() {
		super.onStart();
		isCurrentFragment = true;
	}

}
