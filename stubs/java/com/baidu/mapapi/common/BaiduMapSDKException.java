// Stand-in for com.baidu.mapapi.common.BaiduMapSDKException of the Baidu map SDK (a map/location
// SDK not served by any registry here): thrown by SDKInitializer.initialize before privacy consent.
package com.baidu.mapapi.common;

public class BaiduMapSDKException extends RuntimeException {
    public BaiduMapSDKException(String message) {
        super(message);
    }
}
