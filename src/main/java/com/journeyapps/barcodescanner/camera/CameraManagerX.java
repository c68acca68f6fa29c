/*
 * Runs a back-camera CameraX preview with QR analysis for a hosting Activity, returns the scanned
 * text as the activity result and finishes the Activity. startCamera obtains the camera provider
 * asynchronously and hands it to onBindPreview on the main thread. onBindPreview builds a Preview
 * and an ImageAnalysis matched to the display's aspect ratio and rotation, binds them to the
 * context's lifecycle and starts autofocus. The context is cast to both Activity and
 * LifecycleOwner, so it must be both. onDestroy unbinds and shuts down the provider, cancels
 * focus, clears the analyzer, stops its thread and drops the view references.
 */
package com.journeyapps.barcodescanner.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.camera.core.AspectRatio;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.journeyapps.barcodescanner.ZXingAnalysis;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraManagerX {
    private final Context context;
    /**
     * Assigned by startCamera and set to null by onDestroy. The listener checks it so it does no
     * work after teardown.
     */
    ListenableFuture<ProcessCameraProvider> cameraProviderFuture;

    PreviewView previewView;

    ViewfinderView finderView;

    /**
     * Rebuilt on every bind and cleared in onDestroy.
     */
    ImageAnalysis analysis;
    ExecutorService analysisExecutor;
    Camera cameraX;

    public CameraManagerX(Context context, PreviewView previewView, ViewfinderView finderView) {
        this.context = context;
        this.previewView = previewView;
        this.finderView = finderView;
    }

    public void startCamera() {
        cameraProviderFuture = ProcessCameraProvider.getInstance(context);
        // Runs on the main thread. If getting the provider fails, the error is logged and the
        // scan is cancelled.
        cameraProviderFuture.addListener(() -> {
            try {
                // onDestroy nulls this field, so a listener that runs after teardown returns
                // without binding.
                if (cameraProviderFuture == null) {
                    return;
                }
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                onBindPreview(cameraProvider, previewView, finderView);
            } catch (ExecutionException | InterruptedException e) {
                Log.e("CameraX", "camera provider unavailable", e);
                ((Activity) context).setResult(Activity.RESULT_CANCELED);
                ((Activity) context).finish();
            }
        }, ContextCompat.getMainExecutor(context));
    }

    @SuppressLint({"RestrictedApi", "UnsafeOptInUsageError"})
    void onBindPreview(ProcessCameraProvider cameraProvider, PreviewView previewView, ViewfinderView finderView) {
        CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_BACK).build();
        // A second provider future is requested, and the actual binding waits in its listener on
        // the main thread.
        ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(context);
        DisplayMetrics metrics = new DisplayMetrics();
        // Display metrics and rotation are read now, before the listener runs, so both use cases
        // are configured for the display state at call time.
        previewView.getDisplay().getRealMetrics(metrics);
        int aspectRatio = aspectRatio(metrics.widthPixels, metrics.heightPixels);
        int rotation = previewView.getDisplay().getRotation();
        future.addListener(() -> {
            Preview preview = new Preview.Builder()
                    .setTargetAspectRatio(aspectRatio)
                    .setTargetRotation(rotation)
                    .build();
            preview.setSurfaceProvider(previewView.getSurfaceProvider());

            // KEEP_ONLY_LATEST drops frames that arrive while the analyzer is busy, so each decode
            // works on the newest frame.
            analysis = new ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .setTargetAspectRatio(aspectRatio)
                    .setTargetRotation(rotation)
                    .build();

            // Stops the thread left from an earlier bind before a new single-thread executor
            // replaces it.
            if (analysisExecutor != null) {
                analysisExecutor.shutdown();
            }
            analysisExecutor = Executors.newSingleThreadExecutor();
            analysis.setAnalyzer(analysisExecutor, new ZXingAnalysis(finderView, new ZXingAnalysis.Callback() {
                @Override
                public void onSuccess(Result rawResult) {
                    // Runs on the analysis executor thread, because ZXingAnalysis calls back from
                    // analyze.
                    String result = rawResult.getText();
                    Log.e("CameraX", "url: " + rawResult.getText());
                    Intent resultIntent = new Intent("com.google.zxing.client.android.SCAN");
                    resultIntent.putExtra("SCAN_RESULT", result);
                    resultIntent.putExtra("SCAN_RESULT_FORMAT", rawResult.getBarcodeFormat().toString());
                    ((Activity) context).setResult(Activity.RESULT_OK, resultIntent);
                    ((Activity) context).finish();
                }

                @Override
                public void onFail(String message) {
                    // Any decode error other than "not found" ends the scan as cancelled.
                    Log.e("CameraX", "msg: " + message);
                    ((Activity) context).setResult(Activity.RESULT_CANCELED);
                    ((Activity) context).finish();
                }
            }));

            // Removes use cases bound earlier, so a repeat bind does not stack a second preview or
            // analysis.
            cameraProvider.unbindAll();

            cameraX = cameraProvider.bindToLifecycle(((LifecycleOwner) context), cameraSelector, preview, analysis);
            // Builds a metering point at the preview's top-left corner, 0,0, for autofocus only.
            // disableAutoCancel keeps it active until onDestroy cancels it.
            MeteringPoint point = previewView.getMeteringPointFactory().createPoint(0, 0);
            FocusMeteringAction action = new FocusMeteringAction.Builder(point, FocusMeteringAction.FLAG_AF)
                    .disableAutoCancel()
                    .build();
            cameraX.getCameraControl().startFocusAndMetering(action);
        }, ContextCompat.getMainExecutor(context));
    }

    // Picks the CameraX aspect ratio (4:3 or 16:9) closest to the display's.
    private int aspectRatio(int width, int height) {
        // Example with a 1080x2340 display: the ratio is about 2.167, which is 0.833 from 4:3 and
        // 0.389 from 16:9, so 16:9 wins. A 1200x1600 display gives exactly 1.333, which is 4:3.
        // Ties go to 4:3.
        float previewRatio = (float) Math.max(width, height) / Math.min(width, height);
        if (Math.abs(previewRatio - 4.0F / 3.0F) <= Math.abs(previewRatio - 16.0F / 9.0F)) {
            return AspectRatio.RATIO_4_3;
        }
        return AspectRatio.RATIO_16_9;
    }

    public void onDestroy() {
        if (cameraProviderFuture != null) {
            boolean mayInterruptIfRunning = true;
            // If the cancel takes effect, get throws CancellationException, which is caught. If
            // the future had already completed, get returns the provider, which is then unbound
            // and shut down.
            cameraProviderFuture.cancel(mayInterruptIfRunning);
            try {
                ProcessCameraProvider cameraProvider = cameraProviderFuture.get();
                cameraProvider.unbindAll();
                cameraProvider.shutdown();
            } catch (ExecutionException | InterruptedException | CancellationException e) {
            }
            cameraProviderFuture = null;
        }
        if (cameraX != null) {
            cameraX.getCameraControl().cancelFocusAndMetering();
            cameraX = null;
        }
        if (analysis != null) {
            analysis.clearAnalyzer();
            analysis = null;
        }
        if (analysisExecutor != null) {
            analysisExecutor.shutdown();
            analysisExecutor = null;
        }
        // Drops the view references so the manager no longer holds the Activity's views.
        previewView = null;
        finderView = null;
    }
}
