package com.journeyapps.barcodescanner;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.client.android.R;
import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;

/**
 * Hosts the HMS RemoteView scanner for QR and Data Matrix codes and returns the first scanned
 * value in a ZXing-style SCAN result intent.
 */
public class CaptureXActivity extends AppCompatActivity {

    protected DecoratedBarcodeView barcodeScannerView;
    ImageView flushBtn;

    RemoteView remoteView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.zxing_capture_x);
        FrameLayout frameLayout = findViewById(R.id.capture);

        float scaleSize = getResources().getDisplayMetrics().density;
        // The width and height of the screen.
        int max_Width = getResources().getDisplayMetrics().widthPixels;
        int max_Height = getResources().getDisplayMetrics().heightPixels;
        // Set the height and width of the viewfinder to 300 dp.
        int maxRect = (int) (scaleSize * 300);
        // Centres a 300 dp square on the screen. For example, density 3.0 gives maxRect 900, and a
        // 1080x2340 screen gives left 90, right 990, top 720 and bottom 1620.
        Rect scanFrame = new Rect();
        scanFrame.left = max_Width / 2 - maxRect / 2;
        scanFrame.right = max_Width / 2 + maxRect / 2;
        scanFrame.top = max_Height / 2 - maxRect / 2;
        scanFrame.bottom = max_Height / 2 + maxRect / 2;
        // Instantiate the RemoteView through its builder.
        remoteView = new RemoteView.Builder().setContext(this).setBoundingBox(scanFrame).setContinuouslyScan(true).setFormat(HmsScan.QRCODE_SCAN_TYPE, HmsScan.DATAMATRIX_SCAN_TYPE).build();
        // Bind the onCreate() method of the RemoteView class to the lifecycle of the activity.
        remoteView.onCreate(savedInstanceState);
        // Add remoteView to the FrameLayout.

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        frameLayout.addView(remoteView, params);
        flushBtn = findViewById(R.id.flush_btn);
        // The icon follows the light state at creation; the layout's default icon is kept when the
        // light is off.
        if (remoteView.getLightStatus()) {
            flushBtn.setImageResource(R.drawable.flashlight_on);
        }
        // Both branches toggle the light, and the icon then shows the state after the toggle.
        flushBtn.setOnClickListener(view -> {
            if (remoteView.getLightStatus()) {
                remoteView.switchLight();
                flushBtn.setImageResource(R.drawable.flashlight_off);
            } else {
                remoteView.switchLight();
                flushBtn.setImageResource(R.drawable.flashlight_on);
            }
        });

        remoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] result) {
                // Continuous scanning is on, so scanning is stopped first to keep later frames
                // from reporting again. Only result[0] is returned.
                remoteView.onStop();
                Intent resultIntent = new Intent("com.google.zxing.client.android.SCAN");
                resultIntent.putExtra("SCAN_RESULT", result[0].originalValue);
                // The format extra is always the fixed string "scanplus", whatever the decoded
                // symbology.
                resultIntent.putExtra("SCAN_RESULT_FORMAT", "scanplus");
                setResult(RESULT_OK, resultIntent);
                Log.e("Capture", "onResult: " + result[0].originalValue);
                finish();
            }
        });
    }

    protected DecoratedBarcodeView initializeContent() {
        this.setContentView(R.layout.zxing_capture);
        return (DecoratedBarcodeView) this.findViewById(R.id.zxing_barcode_scanner);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Bind the onStart() method of the RemoteView class to the lifecycle of the activity.
        remoteView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bind the onResume() method of the RemoteView class to the lifecycle of the activity.
        remoteView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Turn off the flashlight.
        if (remoteView.getLightStatus()) {
            remoteView.switchLight();
            flushBtn.setImageResource(R.drawable.flashlight_off);
        }
        // Bind the onPause() method of the RemoteView class to the lifecycle of the activity.
        remoteView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Bind the onDestroy() method of the RemoteView class to the lifecycle of the activity.
        remoteView.onDestroy();
        // The RemoteView is destroyed before the activity's own teardown.
        super.onDestroy();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
