/*
 * Hosts a login-style profile screen whose content comes from a BaseUI built by ProfileLoginUI
 * over the recycler view. onCreate sets up the toolbar, builds and loads the UI, takes the screen
 * title from it and starts the app's core service. Lifecycle callbacks and activity results are
 * forwarded to that same UI object. The toolbar title and button each report their id to it before
 * the screen finishes.
 */
package com.jalberio.wear.phone.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalberio.wear.phone.App;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.uii.BaseUI;
import com.jalberio.wear.phone.ui.uii.ProfileLoginUI;

public class ProfileLoginActivity extends AppCompatActivity implements View.OnClickListener{


    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView textTitle;
    private ImageView toolbarBt;

    @BindView(R.id.rv_list_view)
    RecyclerView mCardListView;


    @BindView(R.id.toolbar_bt)
    ImageView mActionView;

    TextView mActionOK;

    BaseUI ui;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry an action, since switching on a null String throws
        // NullPointerException.
        String action = getIntent().getAction();
        switch (action){
            case "UI.profile.login":
            case "UI.profile.default":
            case "UI.profile.protect":
                break;
            default:
                break;
        }
        setContentView(R.layout.activity_profile_login);
        // ButterKnife must bind before the UI is built, because build receives mCardListView.
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        textTitle = findViewById(R.id.text_title);
        toolbarBt = findViewById(R.id.toolbar_bt);
        setSupportActionBar((Toolbar)toolbar);
        ActionBar actionBar = getSupportActionBar();
        if ((actionBar != null)){
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        switch (action){
            case "UI.profile.login":
                ui = new ProfileLoginUI(this).build(this, mCardListView);
                break;
            case "UI.profile.default":
            case "UI.profile.protect":
                ui = new ProfileLoginUI(this).build(this, mCardListView);
                break;
            default:
                ui = new ProfileLoginUI(this).build(this, mCardListView);
        }
        // ui is non-null from here on because every branch above assigns it, and the lifecycle
        // methods below rely on that.
        ui.load();
        textTitle.setText(ui.getTitle());
        toolbarTitle.setOnClickListener(this);
        toolbarBt.setOnClickListener(this);
        App.getInstance().startCoreService(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results reach the UI before the framework's own handling.
        ui.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ui.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        ui.onPause();
    }

    @Override
    protected void onDestroy() {
        // The UI is torn down before super.onDestroy, while the activity is still intact.
        ui.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Both clickable ids pass their id to the UI first and then close the screen with its exit
        // transition, so the UI sees the action before finishing.
        switch (v.getId()){
            case R.id.toolbar_bt:
                ui.onAction(R.id.toolbar_bt);
                finishAfterTransition();
                break;
            case R.id.toolbar_title:
                ui.onAction(R.id.toolbar_title);
                finishAfterTransition();
                break;
        }
    }
}
