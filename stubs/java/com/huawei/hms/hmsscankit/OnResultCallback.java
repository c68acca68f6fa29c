// Stand-in for com.huawei.hms.hmsscankit.OnResultCallback of the HMS scan kit (not served by any
// registry here).
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
