// Stand-in for the phone-number sign-in SDK's reporter (not served by any registry here): only
// the logger switch that the app sets.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    boolean loggerEnable;

    public void setLoggerEnable(boolean enable) {
        loggerEnable = enable;
    }
}
