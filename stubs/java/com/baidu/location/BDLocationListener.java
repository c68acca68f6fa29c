// Stand-in for com.baidu.location.BDLocationListener of the Baidu location SDK (a map/location SDK
// not served by any registry here): receives the fixes of a LocationClient.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
