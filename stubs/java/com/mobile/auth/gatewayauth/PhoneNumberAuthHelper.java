// Stand-in for com.mobile.auth.gatewayauth.PhoneNumberAuthHelper of the phone-number sign-in SDK
// (not served by any registry here). No carrier gateway is reached and no page is drawn:
// getLoginToken hands the listener a token for the phone number that the run sets in the system
// property "stub.phone". The token is "stub-phone:" followed by that number, so a server
// replacement can turn it into a login. Without the property the listener gets a failure.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    private static PhoneNumberAuthHelper instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private String sdkInfo;
    private AuthUIConfig uiConfig;

    /**
     * One helper per process; each call sets the listener that gets the next results.
     */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    /**
     * The stand-in's sign-in is always available.
     */
    public boolean checkEnvAvailable() {
        return true;
    }

    // The page options below shape a login page that the stand-in does not draw.
    public void userControlAuthPageCancel() {
    }

    public void keepAuthPageLandscapeFullSreen(boolean keep) {
    }

    public void keepAllPageHideNavigationBar() {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    /**
     * On the main thread the listener first hears that the page is up (600001), then gets the
     * token (600000), or a failure (600011) when no phone number is set.
     */
    public void getLoginToken(Context context, int timeout) {
        final String phone = System.getProperty("stub.phone");
        handler.post(() -> {
            deliver(true, result("600001", "auth page shown", null));
            if (TextUtils.isEmpty(phone)) {
                deliver(false, result("600011", "no phone number", null));
            } else {
                deliver(true, result("600000", "success", "stub-phone:" + phone));
            }
        });
    }

    private void deliver(boolean success, String ret) {
        TokenResultListener l = listener;
        if (l == null) return;
        if (success) {
            l.onTokenSuccess(ret);
        } else {
            l.onTokenFailed(ret);
        }
    }

    private static String result(String code, String msg, String token) {
        try {
            JSONObject object = new JSONObject();
            object.put("code", code);
            object.put("msg", msg);
            if (token != null) object.put("token", token);
            return object.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
