/*
 * Reuses the barcode library's capture screen as is and, once the parent has inflated its layout,
 * turns on automatic torch control in the scanner's camera settings; the null check skips this
 * when the layout has no scanner view.
 */
package com.jalberio.wear.phone.ui.activity;

import android.os.Bundle;

import com.google.zxing.client.android.R;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class HuaweiCaptureActivity extends CaptureActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DecoratedBarcodeView barcodeScannerView = findViewById(R.id.zxing_barcode_scanner);
        if (barcodeScannerView!=null){
            barcodeScannerView.getBarcodeView().getCameraSettings().setAutoTorchEnabled(true);
        }

    }
}
