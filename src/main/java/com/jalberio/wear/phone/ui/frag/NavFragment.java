/*
 * Keeps the standard NavHostFragment navigation hosting unchanged and only writes a debug log line
 * from each overridden lifecycle callback, so the host's create, resume, pause and teardown order
 * can be traced in the log.
 */
package com.jalberio.wear.phone.ui.frag;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.api.btsdk.logger.Logger;

public class NavFragment extends NavHostFragment {
    private static final String TAG = "NavFragment";

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Every override calls super before logging, so each log line marks a callback the host
        // has already completed.
        super.onViewCreated(view, savedInstanceState);
        Logger.d(TAG, "onViewCreated");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.d(TAG, "onPause");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.d(TAG, "onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.d(TAG, "onDetach");
    }
}
