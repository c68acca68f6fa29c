// Stand-in for com.mobile.auth.gatewayauth.AuthUIConfig of the phone-number sign-in SDK (not
// served by any registry here): holds the login page texts that the app sets.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {
    final String logBtnText;
    final String privacyBefore;
    final String appPrivacyName;
    final String appPrivacyUrl;

    AuthUIConfig(Builder builder) {
        logBtnText = builder.logBtnText;
        privacyBefore = builder.privacyBefore;
        appPrivacyName = builder.appPrivacyName;
        appPrivacyUrl = builder.appPrivacyUrl;
    }

    public static class Builder {
        String logBtnText;
        String privacyBefore;
        String appPrivacyName;
        String appPrivacyUrl;

        public Builder setLogBtnText(String text) {
            logBtnText = text;
            return this;
        }

        public Builder setPrivacyBefore(String text) {
            privacyBefore = text;
            return this;
        }

        public Builder setAppPrivacyOne(String name, String url) {
            appPrivacyName = name;
            appPrivacyUrl = url;
            return this;
        }

        public AuthUIConfig build() {
            return new AuthUIConfig(this);
        }
    }
}
