/*
 * Runs a one-tap phone-number login and then routes the user by the state of their server profile.
 * onCreate calls sdkInit to create the auth helper and its token listener, builds the custom UI
 * config on that helper, and then opens the auth page. When the listener gets code "600000",
 * getResultWithToken trades the gateway token for an account token and uid on a worker thread,
 * stores them through SpApi, and onProfile fetches the profile and starts the next screen. On
 * failure the page closes and a profile options screen opens instead. sdkInit must run before the
 * UI config and oneKeyLogin, because both depend on mPhoneNumberAuthHelper and
 * mTokenResultListener.
 */
package com.jalberio.sdk.ali;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.PersonalInfo;
import com.api.btsdk.store.entiy.PersonalProfileInfo;
import com.api.btsdk.store.entiy.ProfileInfo;
import com.api.btsdk.util.OkHttpUtil;
import com.api.btsdk.util.OkRemoteUtil;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.activity.ProfileActivity;
import com.jalberio.wear.phone.ui.activity.ProfileOptions;
import com.jalberio.wear.phone.ui.activity.SSActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.io.IOException;
import java.util.Calendar;

public class OneKeyLogin {
    private static final String TAG = OneKeyLogin.class.getSimpleName();

    /**
     * Assigned in sdkInit or sdkInit2 and assigned again in oneKeyLogin, so every later call goes
     * through the last instance obtained.
     */
    private PhoneNumberAuthHelper mPhoneNumberAuthHelper;
    private TokenResultListener mTokenResultListener;
    private BaseUIConfig mUIConfig;
    /**
     * Used for toasts, posts to the UI thread and starting activities, including from worker
     * threads.
     */
    final Activity activity;

    public OneKeyLogin(Activity activity) {
        this.activity = activity;
    }

    /**
     * The order matters: CustomMovConfig gets the helper that sdkInit created, and oneKeyLogin
     * reuses the listener that sdkInit installed.
     */
    public void onCreate() {
        String securityphone = "YOUR_AUTH_SDK_SECRET";
        sdkInit(securityphone);
        mUIConfig = new CustomMovConfig(activity, mPhoneNumberAuthHelper);
        // 自定义UI需要调用之后才能生效
        oneKeyLogin();
    }


    /**
     * 获取SDK和网关相关信息，用于交互网关鉴权
     * @param secretInfo
     */
    void sdkInit(String secretInfo){
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                Logger.e(TAG, "获取token成功：" + ret);
                try {
                    TokenRet js = TokenRet.fromJson(ret);
                    // Code "600001" is only logged and starts nothing.
                    if ("600001".equals(js.getCode())) {
                        Logger.i(TAG, "唤起授权页成功：" + ret);
                    }

                    // Only this code starts the token exchange, and the listener is detached
                    // afterwards so that further results do not reach it.
                    if ("600000".equals(js.getCode())) {
                        Logger.i(TAG, "获取token成功：" + ret);
                        getResultWithToken(js.getToken());
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                Logger.e(TAG, "获取token失败：" + ret);
                mPhoneNumberAuthHelper.hideLoginLoading();
                try {
                    TokenRet js = TokenRet.fromJson(ret);
                    // Code "700000" skips the toast and any other code shows it; a ret that cannot
                    // be parsed throws before the check, so no toast appears then either.
                    if(!"700000".equals(js.getCode())) {
                        Toast.makeText(activity, R.string.login_other, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Whatever the code, the failure path closes the page, detaches the listener and
                // opens the profile options screen.
                mPhoneNumberAuthHelper.quitLoginPage();

                mPhoneNumberAuthHelper.setAuthListener(null);
                asResult(new ProfileOptions().createIntent(activity, "UI.profile.protect"));
            }
        };
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(activity, mTokenResultListener);
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
    }

    /**
     * This variant sends both the success code and every failure to getDemoToken, so the gateway
     * token is never used.
     */
    void sdkInit2(String secretInfo) {
        mTokenResultListener = new TokenResultListener() {
            @Override
            public void onTokenSuccess(String ret) {
                Logger.e(TAG, "获取token成功：" + ret);
                try {
                    TokenRet js = TokenRet.fromJson(ret);
                    if ("600001".equals(js.getCode())) {
                        Logger.i(TAG, "唤起授权页成功：" + ret);
                    }

                    if ("600000".equals(js.getCode())) {
                        Logger.i(TAG, "获取token成功："+ ret);
                        getDemoToken();
                        mPhoneNumberAuthHelper.setAuthListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTokenFailed(String ret) {
                // get demo token
                getDemoToken();
            }
        };
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(activity, mTokenResultListener);
        mPhoneNumberAuthHelper.getReporter().setLoggerEnable(true);
        mPhoneNumberAuthHelper.setAuthSDKInfo(secretInfo);
    }

    /**
     * Does the same parse, store and onProfile steps as getResultWithToken on its own thread, but
     * closes the auth page only after onProfile returns, by posting to the UI thread.
     */
    void getDemoToken() {
        new Thread (new Runnable() {
            @Override
            public void run() {
                try {
                    String json = OkRemoteUtil.single().doDemoLogin();
                    Logger.e("login_pass_info",  json);
                    Gson gson = new Gson();
                    ProfileInfo se = gson.fromJson(json, ProfileInfo.class);
                    // A null reply, a nonzero code or missing data shows the retry-later toast,
                    // and the auth page stays open.
                    if (se != null && se.getCode() == 0 && se.getData() != null) {
                        SpApi.setTokenInfo(se.getData());
                        int uid = se.getData().getUid();
                        String token = se.getData().getToken();
                        onProfile(uid, token);
                        activity.runOnUiThread(() ->{
                            mPhoneNumberAuthHelper.hideLoginLoading();
                            mPhoneNumberAuthHelper.quitLoginPage();
                            mPhoneNumberAuthHelper.setAuthListener(null);
                        });
                    } else {
                        activity.runOnUiThread(() -> Toast.makeText(activity, R.string.login_fail_try_later, Toast.LENGTH_SHORT).show());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }


    /**
     * 拉起授权页
     */
    private void oneKeyLogin() {
        // Fetched again with the application context and bound to the listener that sdkInit built.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(activity.getApplicationContext(), mTokenResultListener);
        mPhoneNumberAuthHelper.checkEnvAvailable();
        //如果对UI有特定要求，请使用UI自定义的方式拉起授权页
        mUIConfig.configAuthPage();



        //关闭按钮是否展示
         mPhoneNumberAuthHelper.userControlAuthPageCancel();
        //是否支持横竖屏
        mPhoneNumberAuthHelper.keepAuthPageLandscapeFullSreen(true);
        //隐藏导航栏
        mPhoneNumberAuthHelper.keepAllPageHideNavigationBar();
        //checkBox是否选中
        mPhoneNumberAuthHelper.expandAuthPageCheckedScope(true);

        // Opens the page with a 5000 ms timeout; the result comes back only through
        // mTokenResultListener.
        getLoginToken(5000);
    }
    /**
     * 调用SDK
     *
     */
    public void getLoginToken(int timeOut) {
        mPhoneNumberAuthHelper.getLoginToken(activity, timeOut);
    }

    public final void asResult(Intent intent) {
        // Request code 0, so any result is delivered to the host activity's onActivityResult.
        activity.startActivityForResult(intent, 0, null);
    }
    /**
     * Runs on the caller's worker thread because it does blocking network I/O, and it starts the
     * next activity from that thread. If height and weight are both 0, the server values are
     * copied into the local profile and SSActivity opens. Otherwise the raw JSON and token go to
     * ProfileActivity. A reply without data shows the login failure and opens nothing.
     */
    void onProfile(int uid, String token) throws IOException {
        String json = OkHttpUtil.single().requestPersonProfileInfo(token, uid);

        // Date fields in the reply are parsed with this pattern, so birthday is read correctly
        // only if the server sends it in this format.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        PersonalProfileInfo se = gson.fromJson(json, PersonalProfileInfo.class);
        if (se == null || se.getData() == null) {
            activity.runOnUiThread(() -> Toast.makeText(activity, R.string.login_fail_try_later, Toast.LENGTH_SHORT).show());
            return;
        }
        if (se.getData().getHeight() == 0 && se.getData().getWeight() == 0) {
            // Starts from the stored local profile, so a field the server leaves out keeps its
            // local value.
            PersonalInfo info = SpApi.getProfile();
            info.setAge(se.getData().getAge());
            // Gender arrives as a string; a non-numeric value leaves the stored gender as it was.
            try {
                info.setGender(Integer.parseInt(se.getData().getGender()));
            } catch (NumberFormatException e) {
            }
            info.setHeight(se.getData().getHeight());
            info.setWeight(se.getData().getWeight());
            // A user who never set a birthday gets none; the stored one stays.
            if (se.getData().getBirthday() != null) info.setMillis(se.getData().getBirthday().getTime());
            info.setId(se.getData().getId());
            info.setAvatar(se.getData().getAvatar());
            info.setNick_name(se.getData().getNickname());
            info.setMobile(se.getData().getMobile());
            // When the copied age is 0, reset() restores default values and the birthday is set
            // that many years back from today; for example, if reset gives age 30, the millis fall
            // 30 years before now.
            if (info.age == 0) {
                info.reset();
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.YEAR, -info.age);
                info.setMillis(calendar.getTimeInMillis());
            }
            SpApi.setProfile(info);

            asResult(new Intent(activity, SSActivity.class).setAction("UI.action.profile"));
        } else {
            Logger.e(TAG, "user info: " + json);
            Intent intent = new Intent(activity, ProfileActivity.class);
            intent.setAction("UI.profile.login");
            intent.putExtra("person_profile_info",json);
            intent.putExtra("login_token", token);
           asResult(intent);
        }

        // Set on both routing branches, but not when the reply has no data.
        SpApi.setObj("avatar", true);

    }
    public void getResultWithToken(final String tk){
        // Closed on the calling thread before the network call, so the page goes away while the
        // exchange runs.
        mPhoneNumberAuthHelper.quitLoginPage();
        new Thread (new Runnable() {
            @Override
            public void run() {
                try {
                    String json = OkHttpUtil.single().requestOneKeyLogin(tk);
                    Logger.e("login_pass_info",  json);
                    Gson gson = new Gson();
                    ProfileInfo se = gson.fromJson(json, ProfileInfo.class);
                    if (se != null && se.getCode() == 0 && se.getData() != null) {
                        SpApi.setTokenInfo(se.getData());
                        int uid = se.getData().getUid();
                        String token = se.getData().getToken();
                        // onProfile runs on this worker thread and starts the next activity from
                        // it.
                        onProfile(uid, token);
                    } else {
                        activity.runOnUiThread(() -> Toast.makeText(activity, R.string.login_fail_try_later, Toast.LENGTH_SHORT).show());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public void onResume() {
        // Needs onCreate to have run first, because mUIConfig is created there.
        mUIConfig.onResume();
    }
}
