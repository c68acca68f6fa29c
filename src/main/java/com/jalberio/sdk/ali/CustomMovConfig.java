package com.jalberio.sdk.ali;

import android.app.Activity;

import com.api.btsdk.store.SpApi;
import com.jalberio.wear.phone.R;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Login page setup used by OneKeyLogin: the login button carries the app's own text, and the
 * agreement line links the app's privacy policy from the server's policy list.
 */
public class CustomMovConfig extends BaseUIConfig {

    public CustomMovConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        super(activity, authHelper);
    }

    @Override
    public void configAuthPage() {
        mAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setLogBtnText(mActivity.getString(R.string.one_click_login_btn))
                .setPrivacyBefore(mActivity.getString(R.string.one_click_login_agree))
                .setAppPrivacyOne(mActivity.getString(R.string.one_click_login_privacy), SpApi.getUrlInfo().getPrivacyUrl())
                .build());
    }
}
