/*
 * Shows the health settings layout and makes the activity the touch listener of the step-count
 * text view. The action bar title is turned on only when an action bar exists. A touch on that
 * view creates a dialog builder and returns false, so the touch is not consumed and the view's
 * normal handling still runs.
 */
package com.jalberio.wear.phone.ui.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.common.BaseActivity;

public class DevicesethealthActivity extends BaseActivity implements View.OnTouchListener {

    private static final String TAG = "BaseActivity";

    private TextView mygolasteps;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_set_health);
        ButterKnife.bind(this);
        // The lookup must come after setContentView; if the layout lacked this id, the null result
        // would make the next line throw.
        mygolasteps = findViewById(R.id.textViewsteps);
        mygolasteps.setOnTouchListener(this);


        ActionBar actbar = getSupportActionBar();
        if (actbar!=null) {
            actbar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        AlertDialog.Builder Builder = new AlertDialog.Builder(this);
        return false;
    }
}
