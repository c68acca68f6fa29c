// Stand-in for com.mobile.auth.gatewayauth.TokenResultListener of the phone-number sign-in SDK
// (not served by any registry here): receives the results as JSON text.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
