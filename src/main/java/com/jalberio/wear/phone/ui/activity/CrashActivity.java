package com.jalberio.wear.phone.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.common.AppManager;

/**
 * Shown by AppManager.startFinishActivity after a crash. Its close button ends the app.
 */
public class CrashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash);
        findViewById(R.id.btn_close).setOnClickListener(v -> AppManager.getAppManager().AppExit(this));
    }
}
