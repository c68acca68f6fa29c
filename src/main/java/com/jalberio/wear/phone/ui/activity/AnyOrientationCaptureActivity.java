package com.jalberio.wear.phone.ui.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The QR scanner screen for ScanOptions.setCaptureActivity. It is the library's CaptureActivity as
 * it is; its manifest entry lets it follow the device in any orientation (fullSensor).
 */
public class AnyOrientationCaptureActivity extends CaptureActivity {
}
