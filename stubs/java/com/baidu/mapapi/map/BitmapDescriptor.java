// Stand-in for com.baidu.mapapi.map.BitmapDescriptor of the Baidu map SDK (a map/location SDK not
// served by any registry here): a marker icon named by a drawable resource or an asset file. The
// image is loaded on first draw with the map view's context; a missing asset, or a recycled
// descriptor, gives no image.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public final class BitmapDescriptor {
    private final int resId;
    private final String assetName;
    private Drawable drawable;
    private boolean recycled;

    BitmapDescriptor(int resId, String assetName) {
        this.resId = resId;
        this.assetName = assetName;
    }

    Drawable getDrawable(Context context) {
        if (drawable == null && !recycled) {
            if (assetName == null) {
                drawable = context.getDrawable(resId);
            } else {
                try (InputStream in = context.getAssets().open(assetName)) {
                    drawable = new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
                } catch (IOException e) {
                    return null;
                }
            }
        }
        return drawable;
    }

    public void recycle() {
        recycled = true;
        drawable = null;
    }
}
