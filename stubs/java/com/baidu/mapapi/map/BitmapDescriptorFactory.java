// Stand-in for com.baidu.mapapi.map.BitmapDescriptorFactory of the Baidu map SDK (a map/location
// SDK not served by any registry here): names marker icons. fromAssetWithDpi is the same as
// fromAsset, the image scaled by the screen density as any BitmapDrawable is.
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor(resId, null);
    }

    public static BitmapDescriptor fromAsset(String assetName) {
        return new BitmapDescriptor(0, assetName);
    }

    public static BitmapDescriptor fromAssetWithDpi(String assetName) {
        return fromAsset(assetName);
    }
}
