/*
 * Turns one activity class into a host for many screens. onCreate picks the BaseUI subclass from a
 * class-name extra or from the intent action, inflates the matching host layout and wires the
 * shared toolbar. It then builds the screen by reflection and calls setViewBinding, build and load
 * in that order. After that the ui field is the one piece of shared state: lifecycle calls,
 * activity and permission results, menu items, toolbar clicks and the back press are all forwarded
 * to it. The picture launcher and its proxy go only to the two screens that use them.
 */
package com.jalberio.wear.phone.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalberio.bleserver.permission.PermissionUtil;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.PictureSelectionProxy;
import com.jalberio.wear.phone.databinding.ActivitySslayoutAboutBinding;
import com.jalberio.wear.phone.databinding.ActivitySslayoutBinding;
import com.jalberio.wear.phone.databinding.ActivitySslayoutChatBinding;
import com.jalberio.wear.phone.databinding.ActivitySslayoutContactsBinding;
import com.jalberio.wear.phone.databinding.ActivitySslayoutDialBinding;
import com.jalberio.wear.phone.databinding.ActivitySslayoutDragBinding;
import com.jalberio.wear.phone.databinding.ActivitySslayoutMqttBinding;
import com.jalberio.wear.phone.databinding.ActivitySslayoutShareBinding;
import com.jalberio.wear.phone.databinding.ActivitySslayoutTabBinding;
import com.jalberio.wear.phone.ui.uii.AboutHeartRateUI;
import com.jalberio.wear.phone.ui.uii.AboutUI;
import com.jalberio.wear.phone.ui.uii.AboutWatchUI;
import com.jalberio.wear.phone.ui.uii.AlarmAddUI;
import com.jalberio.wear.phone.ui.uii.AlarmUI;
import com.jalberio.wear.phone.ui.uii.AppUI;
import com.jalberio.wear.phone.ui.uii.BaseUI;
import com.jalberio.wear.phone.ui.uii.CallingUI;
import com.jalberio.wear.phone.ui.uii.ChatUI;
import com.jalberio.wear.phone.ui.uii.ContactsUI;
import com.jalberio.wear.phone.ui.uii.DebugUI;
import com.jalberio.wear.phone.ui.uii.DialListUI;
import com.jalberio.wear.phone.ui.uii.DialMarketUI;
import com.jalberio.wear.phone.ui.uii.DialOpUI;
import com.jalberio.wear.phone.ui.uii.EmgContactsUI;
import com.jalberio.wear.phone.ui.uii.FaqUI;
import com.jalberio.wear.phone.ui.uii.FenceUI;
import com.jalberio.wear.phone.ui.uii.LicenceUI;
import com.jalberio.wear.phone.ui.uii.MqttUI;
import com.jalberio.wear.phone.ui.uii.OhMarketUI;
import com.jalberio.wear.phone.ui.uii.PrivacyUI;
import com.jalberio.wear.phone.ui.uii.SettingsBrightUI;
import com.jalberio.wear.phone.ui.uii.SettingsDisplayUI;
import com.jalberio.wear.phone.ui.uii.SettingsHealthUI;
import com.jalberio.wear.phone.ui.uii.SettingsSportsGoalUI;
import com.jalberio.wear.phone.ui.uii.SmsLoginUI;
import com.jalberio.wear.phone.ui.uii.SportDetailUI;
import com.jalberio.wear.phone.ui.uii.SportRecordUI;
import com.jalberio.wear.phone.ui.uii.SportTrackUI;
import com.jalberio.wear.phone.ui.uii.UICore;
import com.jalberio.wear.phone.ui.uii.UserProfileUI;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Hosts one ui/uii screen. The "ui" extra, when set, names the BaseUI class; otherwise the intent
 * action (a UICore action) picks it. The screen gets the lifecycle calls, activity results, the
 * back press and the toolbar clicks.
 */
public class SSActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Assigned once in onCreate; every later callback dereferences it without a check.
     */
    BaseUI<?, ?> ui;
    /**
     * Created in onCreate before the screen and shared with UserProfileUI. The launcher callback
     * uses it to turn a result into picked media.
     */
    PictureSelectionProxy pictureSelectionProxy;

    /**
     * Launches the picture selector for UserProfileUI and the all-files settings for DebugUI.
     * Registered as a field so it exists before the activity is started. The first picked
     * picture goes to the screen; a cancelled result picks nothing.
     */
    final ActivityResultLauncher<Intent> launcher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                ArrayList<LocalMedia> list = pictureSelectionProxy.onActivityResult(result, this);
                if (!list.isEmpty()) {
                    ui.onLoadLocalMedia(list.get(0));
                }
            });

    /**
     * Request code 0, as BaseUI.asResult uses. The intent is sent to this activity.
     */
    public static void startForResult(Activity activity, Intent intent) {
        // setClass replaces only the target component, so the action and the ui extra still select
        // the screen. Results come back to the caller's onActivityResult with request code 0.
        intent.setClass(activity, SSActivity.class);
        activity.startActivityForResult(intent, 0);
    }

    public static void startForResult(Activity activity, String action, String ui) {
        // ui is a full class name that onCreate loads with Class.forName; when it is empty, the
        // action picks the screen instead.
        startForResult(activity, new Intent(action).putExtra("ui", ui));
    }

    /**
     * The screen a UICore action opens.
     */
    static Class<?> uiClassOf(String action) {
        // A switch on a null action throws NullPointerException, and an unmatched action reaches
        // the IllegalArgumentException below. Screens with no case here, such as MqttUI or
        // DialOpUI, open only through the ui extra. Two actions share OhMarketUI.
        switch (action) {
            case UICore.ACTION_APP:
                return AppUI.class;
            case UICore.ACTION_CALLING:
                return CallingUI.class;
            case UICore.ACTION_SPORT:
                return SportTrackUI.class;
            case UICore.ACTION_CONTACTS:
                return ContactsUI.class;
            case UICore.ACTION_CONTACTS_EMG:
                return EmgContactsUI.class;
            case UICore.ACTION_ALARM:
                return AlarmUI.class;
            case UICore.ACTION_ALARM_ADD:
                return AlarmAddUI.class;
            case UICore.ACTION_SMS_LOGIN:
                return SmsLoginUI.class;
            case UICore.ACTION_CHAT:
                return ChatUI.class;
            case UICore.ACTION_ABOUT:
                return AboutUI.class;
            case UICore.ACTION_USER_PROFILE:
                return UserProfileUI.class;
            case UICore.ACTION_LICENCE:
                return LicenceUI.class;
            case UICore.ACTION_ABOUT_WATCH:
                return AboutWatchUI.class;
            case UICore.ACTION_HR_WATCH:
                return AboutHeartRateUI.class;
            case UICore.ACTION_OH_MARKET:
            case UICore.ACTION_GAME_STORE:
                return OhMarketUI.class;
            case UICore.ACTION_FAQ:
                return FaqUI.class;
            case UICore.ACTION_DEBUG:
                return DebugUI.class;
            case UICore.ACTION_PRIVACY:
                return PrivacyUI.class;
            case UICore.ACTION_SPORT_RECORD:
                return SportRecordUI.class;
            case UICore.ACTION_SPORT_DETAIL:
                return SportDetailUI.class;
            case UICore.ACTION_FENCE:
                return FenceUI.class;
            case UICore.ACTION_SET_HEALTH:
                return SettingsHealthUI.class;
            case UICore.ACTION_SET_BRIGHT:
                return SettingsBrightUI.class;
            case UICore.ACTION_SET_DISPLAY:
                return SettingsDisplayUI.class;
            case UICore.ACTION_SET_SPORTS_GOAL:
                return SettingsSportsGoalUI.class;
        }
        throw new IllegalArgumentException("No screen for action " + action);
    }

    /**
     * The host layout of a screen. Screens that look up their own views in the activity get the
     * layout that holds them; the rest share activity_sslayout.
     */
    static ViewBinding inflateLayout(Class<?> uiClass, LayoutInflater inflater) {
        // Matches exact classes, so a subclass of a listed screen gets the default layout.
        // Whatever layout is returned must hold toolbar, toolbar_title and toolbar_bt, which
        // onCreate uses without null checks. toolbar_bt_ok, action_share and rv_list_view may be
        // missing.
        if (uiClass == AboutUI.class) return ActivitySslayoutAboutBinding.inflate(inflater);
        if (uiClass == ChatUI.class) return ActivitySslayoutChatBinding.inflate(inflater);
        if (uiClass == MqttUI.class) return ActivitySslayoutMqttBinding.inflate(inflater);
        if (uiClass == ContactsUI.class) return ActivitySslayoutContactsBinding.inflate(inflater);
        if (uiClass == DialMarketUI.class) return ActivitySslayoutTabBinding.inflate(inflater);
        if (uiClass == DialListUI.class || uiClass == DialOpUI.class) return ActivitySslayoutDialBinding.inflate(inflater);
        if (uiClass == AlarmUI.class) return ActivitySslayoutDragBinding.inflate(inflater);
        if (uiClass == SportDetailUI.class) return ActivitySslayoutShareBinding.inflate(inflater);
        return ActivitySslayoutBinding.inflate(inflater);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String name = getIntent().getStringExtra("ui");
        Class<?> uiClass;
        try {
            // A set extra wins over the action. A class name that cannot be loaded ends the launch
            // with an IllegalArgumentException.
            uiClass = TextUtils.isEmpty(name) ? uiClassOf(getIntent().getAction()) : Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        ViewBinding binding = inflateLayout(uiClass, getLayoutInflater());
        // The layout is set before the screen is built, because screens look up views in the
        // activity from their constructors.
        setContentView(binding.getRoot());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The built-in title is hidden because toolbar_title shows the screen's title instead.
            actionBar.setDisplayShowTitleEnabled(false);
        }
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        View toolbarBt = findViewById(R.id.toolbar_bt);
        View toolbarBtOk = findViewById(R.id.toolbar_bt_ok);
        // Clicks on the title reach onClick, which treats them as back.
        toolbarTitle.setOnClickListener(this);
        // Set before the screen is built, so a screen may replace the listener with its own.
        toolbarBt.setOnClickListener(this);
        // The extra button shows only for AlarmUI, ContactsUI and DialOpUI; every other screen
        // gets it hidden.
        toolbarBt.setVisibility(uiClass == AlarmUI.class || uiClass == ContactsUI.class
                || uiClass == DialOpUI.class ? View.VISIBLE : View.GONE);
        // Not every host layout has this button or the share action, hence the null checks. The OK
        // button shows only for AlarmAddUI.
        if (toolbarBtOk != null) {
            toolbarBtOk.setOnClickListener(this);
            toolbarBtOk.setVisibility(uiClass == AlarmAddUI.class ? View.VISIBLE : View.GONE);
        }
        View actionShare = findViewById(R.id.action_share);
        if (actionShare != null) actionShare.setOnClickListener(this);

        // Made before the screen so that it can be passed to UserProfileUI below.
        pictureSelectionProxy = new PictureSelectionProxy(this);
        try {
            // getConstructor finds only a public constructor whose single parameter is exactly
            // Activity. A screen without one fails here with IllegalStateException.
            ui = (BaseUI<?, ?>) uiClass.getConstructor(Activity.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The binding is handed over before build so the screen can reach its views while
        // building.
        ui.setViewBinding(binding);
        // There is one launcher, so its callback runs for results started by either screen.
        if (ui instanceof UserProfileUI) {
            ((UserProfileUI) ui).setPictureSelectionProxy(pictureSelectionProxy, launcher);
        } else if (ui instanceof DebugUI) {
            ((DebugUI) ui).setLauncher(launcher);
        }
        // findViewById returns null when the layout has no rv_list_view, and build then receives
        // null.
        RecyclerView listView = findViewById(R.id.rv_list_view);
        ui.build(this, listView);
        // The screen is loaded before its title is put into the toolbar.
        ui.load();
        toolbarTitle.setText(ui.getTitle());
    }

    /**
     * EasyPermissions calls this again once the storage permission is granted. That needs the
     * results forwarded as onRequestPermissionsResult below does.
     */
    @AfterPermissionGranted(PermissionUtil.PERMISSION_STORAGE)
    public void onRequestStoragePermissions() {
        PermissionUtil.onRequestStoragePermissions(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The screen sees the result before the base activity handles it.
        ui.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The screen's return value decides whether the menu is shown at all.
        return ui.onCreateOptionsMenu(menu);
    }

    /**
     * A menu item goes to the screen, as the toolbar's buttons do.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returning true without calling super means the home item, too, goes only to onAction.
        ui.onAction(item.getItemId());
        return true;
    }

    @Override
    protected void onResume() {
        // The screen resumes after the activity and pauses after it too; on destroy it is told
        // before the activity.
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
        ui.onDestroy();
        super.onDestroy();
    }

    /**
     * A screen that is busy, or that steps back within itself, keeps the activity open.
     */
    @Override
    public void onBackPressed() {
        // When isLockedFinish is true the press is dropped and nothing else happens.
        if (!ui.isLockedFinish()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The toolbar title is the back button: the screen sees it first, then the back press
        // runs. The buttons only go to the screen.
        int id = v.getId();
        // onAction gets the clicked view's id, such as R.id.toolbar_bt or R.id.action_share. Only
        // R.id.toolbar_title goes on to onBackPressed, which the screen may still block.
        ui.onAction(id);
        if (id == R.id.toolbar_title) {
            onBackPressed();
        }
    }
}
