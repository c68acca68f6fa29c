/*
 * Shows the health-goal screen and opens the health settings screen when the goal text view is
 * tapped. The click listener is an inner class that logs the tap and then starts
 * DevicesethealthActivity from the clicked view's context, passing no extras.
 */
package com.jalberio.wear.phone.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.api.btsdk.logger.Logger;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.common.BaseActivity;

public class DevicethealthgoalActivity extends BaseActivity {

    private static final String TAG = "DevicethealthgoalActivity";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_sethealthgoal);
        ButterKnife.bind(this);
        // Looked up after setContentView and kept local, since only the click listener needs the
        // view.
        TextView setgol = findViewById(R.id.mysetgol);
        setgol.setOnClickListener(new DevicethealthgoalActivity.Mysetgol());



    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class Mysetgol implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Logger.d("mysegol", "dian ji");
            v.getContext().startActivity(new Intent(v.getContext(), DevicesethealthActivity.class));
        }
    }
}
