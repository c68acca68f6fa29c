/*
 * Shows and edits the signed-in user's profile: a one-column list driven by ProfileDetailAdapter
 * plus an avatar image. The launching intent's action picks how the stored profile is filled. For
 * "UI.profile.base" it is fetched from the server in the background, and for "UI.profile.login" it
 * is parsed from login extras; both paths save through SpApi.setProfile before the list reloads.
 * Edits go through ProfileDialog, which calls back onUiEvent to redraw the list, and onConfirm
 * hands the stored values to ProfileUpdateService. A new avatar is picked through
 * PictureSelectionProxy, shown at once, then uploaded, and its returned URL is stored.
 */
package com.jalberio.wear.phone.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.api.btsdk.executor.JobExecutor;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.PersonalInfo;
import com.api.btsdk.store.entiy.PersonalInfoRemote;
import com.api.btsdk.store.entiy.PersonalProfileInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.OkHttpUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.PictureSelectionProxy;
import com.jalberio.wear.phone.adapter.ProfileAdapter;
import com.jalberio.wear.phone.adapter.ProfileDetailAdapter;
import com.jalberio.wear.phone.common.BaseActivity;
import com.jalberio.wear.phone.service.ProfileUpdateService;
import com.jalberio.wear.phone.view.dialog.ProfileDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONObject;

/**
 * Implements ProfileAdapter.IActionCallback so list rows can open editors and reach the view
 * model, and ProfileDialog.OnUIRefresh so open dialogs can ask for a redraw.
 */
public class ProfileActivity extends BaseActivity
        implements ProfileAdapter.IActionCallback, ProfileDialog.OnUIRefresh, View.OnClickListener {

    private static final String TAG = "ProfileActivity";

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ImageView toolbarBt;

    @BindView(R.id.rv_list_view)
    RecyclerView mCardListView;


    @BindView(R.id.user_logo)
    ShapeableImageView mUserLogo;



    DeviceViewModel vm;
    PictureSelectionProxy pictureSelectionProxy;
    /**
     * Registered in a field initializer so registration happens while the activity is constructed,
     * before it reaches STARTED, as the Activity Result API requires; onAction case 100 launches
     * it through PictureSelectionProxy.
     */
    final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // Only the first selected item is used; an empty selection leaves the avatar
                    // untouched.
                    ArrayList<LocalMedia> selectList = pictureSelectionProxy.onActivityResult(result, ProfileActivity.this);
                    if (!selectList.isEmpty()){
                        LocalMedia localMedia = selectList.get(0);
                        String availablePath = localMedia.getAvailablePath();
                        Object data = availablePath;
                        if (PictureMimeType.isContent(availablePath) && !localMedia.isCut() && !localMedia.isCompressed()) {
                            data = Uri.parse(availablePath);
                        }
                        Glide.with(mUserLogo.getContext())
                                .load(data)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(mUserLogo);
                        // The flag is written before the upload below has run, so it is set even
                        // if the upload later fails.
                        SpApi.setObj("avatar",true);

                        // A second load of the same source decodes a Bitmap for the upload,
                        // separate from the display load above.
                        Glide.with(mUserLogo.getContext())
                                .asBitmap()
                                .load(data)
                                .centerCrop()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        ByteArrayOutputStream baos = new ByteArrayOutputStream();  //io读取流
                                        // Quality 100 is the highest JPEG setting, and the whole
                                        // image is sent as one byte array.
                                        resource.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                                        byte[] bytes = baos.toByteArray();  //转为byte数组
                                        // The upload runs on the job executor, off the main
                                        // thread, with the stored token.
                                        JobExecutor.getInstance().execute(()->{
                                            try {
                                                String rsp = OkHttpUtil.single().updateFile(bytes, SpApi.getToken());
                                                Logger.e("Logo","rsp: " + rsp);
                                                JSONObject rspJson = new JSONObject(rsp);
                                                // Only response code 0 counts as success, and its
                                                // data string becomes the avatar URL in the stored
                                                // profile; any other code or a parse error leaves
                                                // the stored avatar as it was, with exceptions only
                                                // printed.
                                                if (rspJson.getInt("code") == 0) {
                                                    String url = rspJson.getString("data");
                                                    PersonalInfo personalInfo = SpApi.getProfile();
                                                    personalInfo.setAvatar(url);
                                                    SpApi.setProfile(personalInfo);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        });
                                    }
                                });

                    }
                }
            });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        ButterKnife.bind(this);

        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarBt = findViewById(R.id.toolbar_bt);
        setSupportActionBar((Toolbar)toolbar);
        ActionBar actionBar = getSupportActionBar();
        if ((actionBar != null)){
            actionBar.setDisplayShowTitleEnabled(false);
        }


        // A span count of 1 makes the grid a single column.
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        mCardListView.setLayoutManager(mLayoutManager);
        ProfileDetailAdapter checkListAdapter = new ProfileDetailAdapter(this);
        mCardListView.setAdapter(checkListAdapter);
        toolbarTitle.setOnClickListener(this);

        vm = ViewModelKi.getDeviceViewModel(this);
        Logger.e(TAG, "action >> " + getIntent().getAction());
        // The intent must carry an action, since a switch on a null String throws
        // NullPointerException; ProfileOptions sets one on every intent it builds.
        switch (getIntent().getAction()){
            case "UI.profile.base":
                // Refreshes the stored profile on a background thread using the stored id and
                // token; the list reloads on the UI thread only when the reply has code 0 and
                // non-null data.
                JobExecutor.getInstance().execute(()->{
                    try {
                        PersonalInfo personalInfo = SpApi.getProfile();
                        int id = personalInfo.getId();
                        String rsp = OkHttpUtil.single().requestPersonProfileInfo(SpApi.getToken(), id);
                        Logger.e("person_profile_info_i", rsp);
                        // Dates in the reply are parsed with the pattern yyyy-MM-dd HH:mm:ss,
                        // which produces the birthday Date read below.
                        PersonalProfileInfo info = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(rsp, PersonalProfileInfo.class);
                        if (info.getCode() == 0 && info.getData() != null){
                            personalInfo.setAge(info.getData().getAge());
                            personalInfo.setWeight(info.getData().getWeight());
                            personalInfo.setHeight(info.getData().getHeight());
                            // A gender that is not a plain integer is ignored and the stored
                            // gender kept.
                            try {
                                personalInfo.setGender(Integer.parseInt(info.getData().getGender()));
                            } catch (NumberFormatException e) {
                            }
                            // The birthday is stored as epoch milliseconds; when the reply has
                            // none, the stored value stays unchanged.
                            if (info.getData().getBirthday() != null) personalInfo.setMillis(info.getData().getBirthday().getTime());
                            personalInfo.setAvatar(info.getData().getAvatar());
                            personalInfo.setNick_name(info.getData().getNickname());
                            SpApi.setProfile(personalInfo);
                            runOnUiThread(()->{
                                checkListAdapter.onLoad();
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                });

                break;
            case "UI.profile.login":
                // This branch runs on the main thread and reads the login reply from a JSON string
                // extra; a fresh PersonalInfo replaces whatever profile was stored.
                String ag = getIntent().getExtras().getString("person_profile_info");
                Logger.e("person_profile_info", ag);
                String token = getIntent().getExtras().getString("login_token");
                final Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                PersonalProfileInfo info = gson.fromJson(ag, PersonalProfileInfo.class);
                if (info.getCode() == 0 && info.getData() != null){
                    PersonalInfo personalInfo = new PersonalInfo();
                    try {
                        // Any failure while parsing gender, not only a bad number, leaves the new
                        // profile's default gender.
                        personalInfo.setGender(Integer.parseInt(info.getData().getGender()));
                    }catch (Throwable t){
                    }
                    personalInfo.setAge(info.getData().getAge());
                    personalInfo.setHeight(info.getData().getHeight());
                    personalInfo.setWeight(info.getData().getWeight());
                    // A user who never set a birthday gets none from the server.
                    if (info.getData().getBirthday() != null) {
                        long times = info.getData().getBirthday().getTime();
                        personalInfo.setMillis(times);
                    }
                    personalInfo.setId(info.getData().getId());
                    personalInfo.setAvatar(info.getData().getAvatar());
                    personalInfo.setNick_name(info.getData().getNickname());
                    personalInfo.setMobile(info.getData().getMobile());

                    // An age of 0 from the server resets the profile and then derives a birthday
                    // from the age that reset() leaves. For an age of 25, the calendar moves 25
                    // years back from now and that instant becomes the birthday millis.
                    if (personalInfo.age == 0){
                        personalInfo.reset();
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.YEAR, - personalInfo.age);
                        personalInfo.setMillis(calendar.getTimeInMillis());
                    }

                    // The profile goes out as JSON inside a view model event numbered 109, before
                    // it is saved locally and the list reloads.
                    PersonalInfoRemote personalInfoRemote = new PersonalInfoRemote(personalInfo);
                    vm.setBleEvent(new BleEvent(109,gson.toJson(personalInfoRemote)));

                    SpApi.setProfile(personalInfo);
                    checkListAdapter.onLoad();
                }else {
                    Toast.makeText(getApplicationContext(), info.getMsg(), Toast.LENGTH_LONG).show();
                }
                break;
            default:

        }

        // The picker callback above reads this field, so it must be set before onAction case 100
        // can launch the picker.
        pictureSelectionProxy = new PictureSelectionProxy(this);
        PersonalInfo personalInfo = SpApi.getProfile();
        // The stored avatar is shown only while a token exists and the avatar string is non-empty;
        // it is parsed as a Uri, so a URL saved by the upload above loads here.
        if (!TextUtils.isEmpty(SpApi.getToken()) && !TextUtils.isEmpty(personalInfo.getAvatar())){
            Glide.with(mUserLogo.getContext())
                    .load(Uri.parse(personalInfo.getAvatar()))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mUserLogo);
        }

        // The observer is tied to this activity's lifecycle. Event 86 shows the sync toast and
        // finishes the screen 500 ms later; every other event is ignored.
        vm.getBleEvent().observe(this,ble->{
            switch (ble.getEvent()){
                case 86:
                    Toast.makeText(getApplicationContext(), R.string.toast_sync_success, Toast.LENGTH_LONG).show();
                    if (mCardListView != null){
                        mCardListView.postDelayed(()->{finish();}, 500);
                    }

                    break;
                default:
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public DeviceViewModel getDeviceViewModel() {
        return vm;
    }

    @Override
    public void onAction(int action) {
        switch (action){
            case R.id.action_nick_name:
                new ProfileDialog(this).showSetNickName(this);
                break;
            case R.id.action_gender:
                new ProfileDialog(this).showGender(this);
                break;
            case R.id.action_birth:
                new ProfileDialog(this).showBirth(this);
                break;
            case R.id.action_stature:
                new ProfileDialog(this).showStature(this);
                break;
            case R.id.action_weight:
                new ProfileDialog(this).showWeight(this);
                break;
            case R.id.action_confirm:
                onConfirm();
                break;
            case 100:
                pictureSelectionProxy.onCreatePictureSelector(this, activityResultLauncher);
                break;
            default:

        }
    }



    /**
     * Reads the stored profile on the job executor and passes its fields as extras to
     * ProfileUpdateService. Gender travels as a String, and weight is rounded to an int, so 62.5
     * becomes 63 and 62.4 becomes 62.
     */
    void onConfirm(){
        Logger.e("Profile", "on confirm");
        JobExecutor.getInstance().execute(()->{
           try {
               PersonalInfo personalInfo = SpApi.getProfile();
               String g = personalInfo.getGender() + "";
               int w = Math.round(personalInfo.getWeight());
               int s = personalInfo.getHeight();
               int id = personalInfo.getId();
               Date birth = new Date(personalInfo.getMillis());

               Intent intent = new Intent(this, ProfileUpdateService.class);
               intent.putExtra("gender", g);
               intent.putExtra("weight", w);
               intent.putExtra("height", s);
               intent.putExtra("id", id);
               intent.putExtra("birthday_millis", personalInfo.getMillis());
               startService(intent);
           }catch (Exception e){
               e.printStackTrace();
           }
        });
    }

    @Override
    protected void onDestroy() {
        // The view model is cleared for this activity before the framework tears it down.
        vm.clear(this);
        super.onDestroy();
    }

    @Override
    public void onUiEvent(int event) {

        mCardListView.getAdapter().notifyDataSetChanged();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        finishAfterTransition();
    }
}
