package com.jalberio.sdk.ali;

import android.app.Activity;

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;

/**
 * Base of the one-tap login page setups. It keeps the activity and the auth helper; a subclass
 * sets the page up in configAuthPage before the page is opened.
 */
public abstract class BaseUIConfig {
    protected final Activity mActivity;
    protected final PhoneNumberAuthHelper mAuthHelper;

    public BaseUIConfig(Activity activity, PhoneNumberAuthHelper authHelper) {
        mActivity = activity;
        mAuthHelper = authHelper;
    }

    public abstract void configAuthPage();

    /**
     * Called when the host activity resumes. The base setup has nothing to restart.
     */
    public void onResume() {
    }
}
