// Stand-in for com.baidu.mapapi.SDKInitializer of the Baidu map SDK (a map/location SDK not served
// by any registry here). Nothing is loaded: the calls only record the consent, the application
// context and the coordinate type. As in the app's use, initialize fails until privacy consent
// has been given.
package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.common.BaiduMapSDKException;

public class SDKInitializer {
    private static boolean agreePrivacy;
    private static Context context;
    private static CoordType coordType;

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreePrivacy = agree;
    }

    public static void initialize(Context context) {
        if (!agreePrivacy) {
            throw new BaiduMapSDKException("privacy consent not given");
        }
        SDKInitializer.context = context.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
