/*
 * A CameraX analyzer that looks for a QR code in each camera frame with ZXing and reports the
 * first non-empty decode to a callback. Frames not in YUV_420_888 are closed and skipped. For the
 * rest, the luminance (Y) plane is copied into a reused packed buffer and the frame is released.
 * The copy is then binarized and decoded. Frames with no code are dropped silently, and any other
 * error goes to onFail.
 */
package com.journeyapps.barcodescanner;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ZXingAnalysis implements ImageAnalysis.Analyzer {

    final ViewfinderView finderView;
    final Callback handler;
    /**
     * Reused across frames and reallocated only when the Y plane's byte count changes.
     */
    byte[] mYBuffer = new byte[0];
    MultiFormatReader reader = new MultiFormatReader();

    /**
     * Set after the first successful decode and never reset, so one instance calls onSuccess at
     * most once.
     */
    boolean analysisSuccess;

    public ZXingAnalysis(ViewfinderView finderView, Callback handler) {
        Map<DecodeHintType, Object> decodeHint = new HashMap<>();
        // Limits the reader to QR codes, so other barcode formats are not reported.
        decodeHint.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        reader.setHints(decodeHint);
        analysisSuccess = false;
        this.handler = handler;
        this.finderView = finderView;
    }

    public interface Callback {
        void onSuccess(Result result);

        void onFail(String message);
    }

    @SuppressLint("UnsafeOptInUsageError")
    @Override
    public void analyze(@NonNull ImageProxy imageProxy) {
        // Unsupported frames must still be closed, or CameraX stops delivering new frames to this
        // analyzer.
        if (ImageFormat.YUV_420_888 != imageProxy.getFormat()) {
            Log.d("Analyse", "analyze: no YUV_420_888");
            imageProxy.close();
            return;
        }
        Rect rect = finderView.framingRect;
        imageProxy.setCropRect(rect);
        int height = imageProxy.getHeight();
        int width = imageProxy.getWidth();
        // Covers the whole frame from offset 0,0 with no horizontal flip.
        PlanarYUVLuminanceSource yuvLuminanceSource = new PlanarYUVLuminanceSource(toYBuffer(imageProxy), width, height, 0, 0, width, height, false);
        // The pixels are already copied into mYBuffer, so the frame is released before the slower
        // binarize and decode steps.
        imageProxy.close();
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(yuvLuminanceSource));
        try {
            // decodeWithState reuses the hints set in the constructor instead of resetting them on
            // each call.
            Result result = reader.decodeWithState(binaryBitmap);
            if (!analysisSuccess && result != null && !TextUtils.isEmpty(result.getText())) {
                analysisSuccess = true;
                Log.d("Analyse", "analyze: " + rect + " > " + result);
                handler.onSuccess(result);
            }
        } catch (NotFoundException ignored) {
        } catch (Throwable t) {
            // The message passed on may be null when the throwable has none.
            handler.onFail(t.getMessage());
        }
    }

    // Copies the Y plane row by row into a tightly packed buffer, skipping row stride padding.
    private byte[] toYBuffer(ImageProxy imageProxy) {
        // For YUV_420_888, plane 0 is the full-resolution luminance plane.
        ImageProxy.PlaneProxy[] planes = imageProxy.getPlanes();
        ImageProxy.PlaneProxy yPlane = planes[0];
        ByteBuffer yBuffer = yPlane.getBuffer();
        yBuffer.rewind();
        int ySize = yBuffer.remaining();
        if (mYBuffer.length != ySize) {
            mYBuffer = new byte[ySize];
        }
        int position = 0;
        int rowStride = yPlane.getRowStride();
        for (int row = 0; row < imageProxy.getHeight(); row++) {
            yBuffer.get(mYBuffer, position, imageProxy.getWidth());
            position += imageProxy.getWidth();
            // Moves back to the start of the row just read, then forward one stride. With width
            // 640 and rowStride 704, a row read from position p ends at p+640, and next is p+704,
            // the start of the following row.
            int next = yBuffer.position() - imageProxy.getWidth() + rowStride;
            // Clamping to ySize keeps the position valid after the last row, which may not have
            // stride padding after it.
            yBuffer.position(Math.min(ySize, next));
        }
        return mYBuffer;
    }
}
