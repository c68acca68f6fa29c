// Stand-in for com.huawei.hms.ml.scan.HmsScan of the HMS scan kit (not served by any registry
// here): a scanned code's text and the format constants the app asks for.
package com.huawei.hms.ml.scan;

public class HmsScan {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int DATAMATRIX_SCAN_TYPE = 1 << 4;

    public String originalValue;
}
