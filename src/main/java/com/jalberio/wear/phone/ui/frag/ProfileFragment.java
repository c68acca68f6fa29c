/*
 * Shows the profile screen: a one-column list of action rows from ProfileAdapter, plus an avatar
 * image and nickname read from the stored profile. Row taps reach the fragment as integer action
 * ids through iActionCallback, and a tap on the avatar reuses action 7. Account actions first
 * check the stored token, then open dialogs, activities or the picture picker. A picked image is
 * shown at once, then re-encoded and uploaded on a background executor, and the returned URL is
 * saved in the stored profile. Logout and logoff call SpApi.onLogout, post BLE event 180 through
 * the shared DeviceViewModel and reset the visible rows.
 */
package com.jalberio.wear.phone.ui.frag;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.api.btsdk.executor.JobExecutor;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.PersonalInfo;
import com.api.btsdk.store.entiy.ProfileInfo;
import com.api.btsdk.store.entiy.VersionInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.OkHttpUtil;
import com.api.btsdk.util.SystemUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jalberio.bleserver.permission.PermissionUtil;
import com.jalberio.sdk.ali.OneKeyLogin;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.PictureSelectionProxy;
import com.jalberio.wear.phone.adapter.ProfileAdapter;
import com.jalberio.wear.phone.ui.activity.ProfileOptions;
import com.jalberio.wear.phone.ui.activity.SSActivity;
import com.jalberio.wear.phone.view.dialog.DeviceDialog;
import com.jalberio.wear.phone.view.dialog.UpdateDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

//个人
public class ProfileFragment extends Fragment {
    private static final String TAG = "ProfileFragment";

    @BindView(R.id.rv_list_view)
    RecyclerView mCardListView;

    @BindView(R.id.user_logo)
    ShapeableImageView mUserLogo;

    @BindView(R.id.text_nick_name)
    TextView mNickName;

    ProfileAdapter profileAdapter;

    PictureSelectionProxy pictureSelectionProxy;
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. The launcher is handed to the picture picker by action 7.
     */
    final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult()
            , new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // The proxy turns the raw result into the selected media. Only the first item
                    // is used, and an empty selection changes nothing.
                    ArrayList<LocalMedia> selectedImages = pictureSelectionProxy.onActivityResult(result, (AppCompatActivity) requireActivity());
                    if (!selectedImages.isEmpty()){
                        LocalMedia localMedia=selectedImages.get(0);
                        String availablePath = localMedia.getAvailablePath();
                        Object path = availablePath;
                        if (PictureMimeType.isContent(availablePath) && !localMedia.isCut() && !localMedia.isCompressed()) {
                            path = Uri.parse(availablePath);
                        }
                        // Shows the picked image right away, before and whatever the outcome of
                        // the upload.
                        Glide.with(mUserLogo.getContext()).load(path).
                                centerCrop().
                                diskCacheStrategy(DiskCacheStrategy.ALL).into(mUserLogo);

                        // A second, separate load as a Bitmap supplies the bytes for the upload,
                        // so the image shown and the image uploaded are decoded independently.
                        Glide.with(mUserLogo.getContext()).asBitmap().load(path).
                                centerCrop().into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ByteArrayOutputStream baos=new ByteArrayOutputStream();
                                // Re-encodes as JPEG at quality 100 whatever the source format
                                // was.
                                resource.compress(Bitmap.CompressFormat.JPEG,100,baos);
                                byte[] imageBytes=baos.toByteArray();

                                // The upload is network I/O, so it runs on the JobExecutor and not
                                // on the main thread.
                                JobExecutor.getInstance().execute(()->{
                                    try {
                                        String rsp=OkHttpUtil.single().updateFile(imageBytes,SpApi.getToken());
                                        Logger.e(TAG, "Logorsp: "+rsp);
                                        JSONObject jsonObject=new JSONObject(rsp);
                                        // Only code 0 counts as success, and then the "data"
                                        // string is stored as the avatar URL. Other codes, bad
                                        // JSON and I/O errors are only logged or printed, and the
                                        // new image stays on screen.
                                        if(jsonObject.getInt("code")==0){
                                            String fileUrl=jsonObject.getString("data");
                                            PersonalInfo personalInfo=SpApi.getProfile();
                                            personalInfo.setAvatar(fileUrl);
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
    Unbinder unbinder;

    private DeviceViewModel vm;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view model is fetched first because the BLE observer below and the adapter's
        // getDeviceViewModel both read this field.
        vm = ViewModelKi.getDeviceViewModel(this);
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        unbinder = ButterKnife.bind(this, view);

        mUserLogo.setOnClickListener(userLogoOnClick);

        pictureSelectionProxy = new PictureSelectionProxy((AppCompatActivity) requireActivity());
        // The observer is tied to the view lifecycle. Only event 19 is handled, and it asks the
        // adapter to refresh its version row.
        vm.getBleEvent().observe(getViewLifecycleOwner(), bleEvent -> {
            switch (bleEvent.getEvent()) {
                case 19: {
                    ProfileAdapter adapter = (ProfileAdapter) mCardListView.getAdapter();
                    if (adapter != null) {
                        adapter.updateVersion();
                    }
                }
                break;
            }
        });
        // A span count of 1 makes the grid behave as a vertical list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
        mCardListView.setLayoutManager(gridLayoutManager);
        // Kept in a field as well, so userLogoOnClick can reach the adapter's callback.
        ProfileAdapter profileAdapter = new ProfileAdapter(iActionCallback);
        this.profileAdapter = profileAdapter;
        mCardListView.setAdapter(profileAdapter);

        onRefreshAvatar();
        return view;
    }

    /**
     * Needs both a stored token and a stored avatar URL. If either is empty, the default logo and
     * nickname from the layout stay in place.
     */
    void onRefreshAvatar() {
        PersonalInfo p = SpApi.getProfile();
        String token = SpApi.getToken();
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(p.getAvatar())) {
            return;
        }

        Glide.with(mUserLogo.getContext()).load(Uri.parse(p.getAvatar())).
                centerCrop().
                diskCacheStrategy(DiskCacheStrategy.ALL).into(mUserLogo);
        // The nickname is set through the view's message queue. Any exception there is only
        // printed.
        mNickName.post(() -> {
            try {
                mNickName.setText(p.getNick_name());
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Returns true when a token is stored. Otherwise it shows a toast, starts one-key login and
     * sets the "avatar" flag, so that onResume reloads the avatar once the login screen returns.
     */
    boolean checkLoginToken() {
        if (TextUtils.isEmpty(SpApi.getToken())) {
            Toast.makeText(requireContext(), R.string.dial_login_please, Toast.LENGTH_SHORT).show();
            OneKeyLogin akl = new OneKeyLogin(requireActivity());
            akl.onCreate();
            akl.onResume();
            SpApi.setObj("avatar", true);
            return false;
        }
        return true;
    }

    private final ProfileAdapter.IActionCallback iActionCallback = new ProfileAdapter.IActionCallback() {
        @Override
        public void onAction(int actionId) {
            // The action ids are the integers ProfileAdapter passes to onAction. Unknown ids do
            // nothing.
            switch (actionId) {
                case 1: {
                    if (checkLoginToken()) {
                        // Launched through the host activity with request code 0, and only when
                        // logged in.
                        requireActivity().startActivityForResult(new ProfileOptions().createIntent(requireActivity(), "UI.profile.base"), 0, null);

                    }
                }
                break;
                case 2:
                    UpdateDialog upDioalog = new UpdateDialog(requireContext());
                    // On confirm, the cached version response is used to pick a store: the
                    // merchant market if that app is installed, then the Tencent market, otherwise
                    // a toast and, 200 ms later, the web download page. Any failure is logged.
                    upDioalog.show(() -> {
                        VersionInfo.AnResponse anResponse = (VersionInfo.AnResponse) SpApi.getObj("version");
                        if (anResponse != null && anResponse.getCode() == 0) {
                            try {
                                if (anResponse.hasMerchant() && SystemUtil.checkAppInstalled(requireContext(), anResponse.getData().getMerchant().getMarket_info())) {
                                    SystemUtil.launchMarket(requireContext(), anResponse.getData().getMerchant().getMarket_info());
                                } else if (anResponse.hasTencent() && SystemUtil.checkAppInstalled(requireContext(), anResponse.getData().getTencent().getMarket_info())) {
                                    SystemUtil.launchMarket(requireContext(), anResponse.getData().getTencent().getMarket_info());
                                } else {
                                    Toast.makeText(requireContext(), R.string.toast_app_tencent, Toast.LENGTH_LONG).show();
                                    mCardListView.postDelayed(() -> SystemUtil.downloadWeb(requireContext()), 200);
                                }
                            } catch (Throwable e) {
                                Logger.e(TAG, "msg=" + e.getMessage());
                            }
                        }
                    });
                    // The dialog text is the Tencent update_info, with each "#br" marker turned
                    // into a newline. It falls back to the latest-version string when no response
                    // is cached, the code is not 0, or reading the field throws.
                    VersionInfo.AnResponse anRsp = (VersionInfo.AnResponse) SpApi.getObj("version");
                    if (anRsp == null || anRsp.getCode() != 0) {
                        upDioalog.updateText(getString(R.string.txt_ota_latest_version));
                    } else {
                        try {
                            upDioalog.updateText(anRsp.getData().getTencent().getUpdate_info().replaceAll("#br", "\n"));
                        } catch (Throwable e) {
                            Logger.e(TAG, "msg=" + e.getMessage());
                            upDioalog.updateText(getString(R.string.txt_ota_latest_version));
                        }
                    }
                    break;
                case 3:
                    asResult(new Intent(requireActivity(), SSActivity.class).setAction("UI.action.app.about"));
                    break;
                case 4: {
                    // Logoff runs only after the user confirms in the dialog.
                    new DeviceDialog(requireContext()).showLogoff(new Runnable() {
                        @Override
                        public void run() {
                            doLogoff();
                        }
                    });
                }
                break;
                case 5:
                    doLogout(getString(R.string.profile_logged_out));
                    break;
                case 6: {
                    if (TextUtils.isEmpty(SpApi.getToken())) {
                        OneKeyLogin akl = new OneKeyLogin(requireActivity());
                        akl.onCreate();
                        akl.onResume();
                    } else {
                        Toast.makeText(requireContext(), R.string.toast_login_already, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                case 7: {
                    // The proxy is created in onCreateView, so taps that arrive before it exists
                    // are ignored.
                    if (pictureSelectionProxy == null) {
                        return;
                    }
                    if(checkLoginToken()) {
                        // The cast works because the fragment's context is its host activity.
                        pictureSelectionProxy.onCreatePictureSelector((AppCompatActivity) requireContext(), activityResultLauncher);
                    }
                }
                break;
                case 8:
                    // buttomclick is static, so all instances share it. At 0, an explanation
                    // dialog comes first, and only its positive button opens the
                    // overlay-permission settings. Any other value skips the dialog once and
                    // resets the value to 0.
                    if (buttomclick == 0) {
                        PermissionUtil.showAliveDialog((Activity) getContext(), getString(R.string.permission_alive_contacts),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (DialogInterface.BUTTON_POSITIVE == which) {
                                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                                    Uri.parse("package:" + requireContext().getPackageName()));
                                            startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
                                        }
                                    }
                                });
                    } else {
                        buttomclick = 0;
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + requireContext().getPackageName()));
                        startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
                    }
                    break;
                case 9: {
                    requireActivity().startActivity(new Intent(requireContext(), SSActivity.class).setAction("UI.action.game_store"));
                }
                break;
            }
        }

        @Override
        public DeviceViewModel getDeviceViewModel() {
            return vm;
        }
    };

    /**
     * Must run on the main thread, because it touches views. It finds the protect, logout and
     * logoff rows inside the list by id, shows protect, hides logout and disables logoff, then
     * restores the default avatar and nickname.
     */
    void doLogout(String hint){
        Logger.w(TAG,"doLogout "+hint);
        SpApi.onLogout();
        vm.setBleEvent(new BleEvent(180));

        Toast.makeText(requireContext(), hint,Toast.LENGTH_SHORT).show();
        // These lookups also fill the fields that onActivityResult later toggles.
        protect = mCardListView.findViewById(R.id.item_profile_protect);
        logout = mCardListView.findViewById(R.id.item_logout);
        protect.setVisibility(View.VISIBLE);
        logout.setVisibility(View.GONE);
        mCardListView.findViewById(R.id.item_logoff).setEnabled(false);
        mUserLogo.setImageResource(R.drawable.profile_logo);
        mNickName.setText(getString(R.string.health_sports_expert));
    }

    /**
     * Runs the logoff request on the background executor. With no stored token info it stops
     * before any request. After a response of any content it logs out locally and posts doLogout
     * to the main thread, which calls onLogout and posts event 180 a second time. An IOException
     * only shows a failure toast.
     */
    void doLogoff(){
        JobExecutor.getInstance().execute(()->{
            try {
                ProfileInfo.InfoItem item=SpApi.getTokenInfo();
                Logger.w(TAG,"doLogoff "+item);
                if(item==null) return;
                int uid=item.getId();
                String rsp = OkHttpUtil.single().requestLogoff(item.getToken(),uid);
                SpApi.onLogout();
                vm.setBleEvent(new BleEvent(180));
                Logger.e(TAG, "person_profile_info_i=" + rsp);
                mCardListView.post(()->{
                    doLogout(getString(R.string.toast_user_logout_sucess));
                });
            } catch (IOException e) {
                e.printStackTrace();
                mCardListView.post(()->{
                    Toast.makeText(requireContext(), R.string.toast_user_logout_failed,Toast.LENGTH_SHORT).show();
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Observers are cleared before super.onDestroyView, while getViewLifecycleOwner is still
        // valid. The unbind afterwards nulls the three bound views.
        vm.clear(getViewLifecycleOwner());
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The rows are rebuilt only while logged in. Event 18 is posted on every resume.
        if (!TextUtils.isEmpty(SpApi.getToken())) {
            mCardListView.getAdapter().notifyDataSetChanged();
        }
        vm.setBleEvent(18);
        // An absent flag reads as false. Removing it first makes the avatar reload run once per
        // login.
        boolean refresh = (Boolean) SpApi.getObj("avatar", false);
        if (refresh) {
            SpApi.removeObj("avatar");
            onRefreshAvatar();
        }
    }

    /**
     * Request code used for both ways of opening the overlay-permission settings in action 8.
     */
    static final int OVERLAY_PERMISSION_REQ_CODE = 100;

    TextView protect;
    TextView logout;

    void asResult(Intent intent) {
        startActivityForResult(intent, 0, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Handles result code 1 with action "UI.profile.base". It copies the "id" extra into the
        // stored profile, then shows the protect row when no token is stored and the logout row
        // when one is.
        if (resultCode == 1 && "UI.profile.base".equals(data.getAction())) {
            int uid = data.getExtras().getInt("id");
            boolean logged = !TextUtils.isEmpty(SpApi.getToken());
            PersonalInfo profileInfo = SpApi.getProfile();
            profileInfo.setId(uid);
            SpApi.setProfile(profileInfo);
            if (!logged) {
                protect.setVisibility(View.VISIBLE);
                logout.setVisibility(View.GONE);
            } else {
                protect.setVisibility(View.GONE);
                logout.setVisibility(View.VISIBLE);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The avatar click goes through action 7, so it gets the same null check, login check and
     * picker as the list row.
     */
    private final View.OnClickListener userLogoOnClick=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(profileAdapter.callback!=null){
                profileAdapter.callback.onAction(7);
            }
        }
    };

    static int buttomclick;

}
