/*
 * Shows the screen-mode settings screen. onCreate inflates the layout, binds annotated views
 * through ButterKnife, and turns on the action bar title only when the theme supplies an action
 * bar, because getSupportActionBar returns null otherwise. onResume adds nothing to the base
 * behaviour.
 */
package com.jalberio.wear.phone.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.common.BaseActivity;

public class DevicesetscreenmodeActivity extends BaseActivity {

    private static final String TAG = "DevicesetscreenmodeActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_set_screenmode);
        ButterKnife.bind(this);

        ActionBar actbar = getSupportActionBar();
        if (actbar!=null) {
            actbar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
