/*
 * Shows the screen-display settings layout and binds it with ButterKnife. Unlike the sibling
 * settings screens, it leaves the action bar as the base activity sets it up, and onResume only
 * defers to the superclass.
 */
package com.jalberio.wear.phone.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.common.BaseActivity;

public class DevicesetscreendisplayActivity extends BaseActivity {

    private static final String TAG = "DevicesetscreendisplayActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_set_screendisplay);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
