package com.jalberio.wear.phone.ui.activity;

import android.os.Bundle;

import com.journeyapps.barcodescanner.CaptureActivity;

public class HuaweiCaptureActivity extends CaptureActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // barcodeScannerView is checked after super.onCreate has set it up; when present,
        // automatic torch is enabled on its camera settings.
        if (barcodeScannerView!=null){
            barcodeScannerView.getBarcodeView().getCameraSettings().setAutoTorchEnabled(true);
        }

    }
}
