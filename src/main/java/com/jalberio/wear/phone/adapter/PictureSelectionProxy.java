/*
 * Lets an activity pick one image. onCreatePictureSelector starts the gallery through an
 * ActivityResultLauncher that the caller registered. When that launcher reports back, the caller
 * passes the ActivityResult to onActivityResult to get the picked LocalMedia. The Glide-based
 * engine belongs to the instance and is handed to the selector on each launch. Nothing is kept
 * between the two calls, so one proxy can serve repeated picks.
 */
package com.jalberio.wear.phone.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/**
 * Opens the picture selector for a single image through the caller's launcher, and reads the
 * picked media back from the launcher's result.
 */
public class PictureSelectionProxy {

    /**
     * The selector draws its thumbnails and previews with Glide.
     */
    final ImageEngine imageEngine = new ImageEngine() {
        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            // The override makes Glide decode to the requested bounds rather than to the view's
            // size.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            // Album covers and grid cells fill their ImageView and crop any overflow, unlike the
            // plain loads above.
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            Glide.with(context).load(url).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            // Holds the loads tied to this context until resumeRequests restarts them.
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    };

    public PictureSelectionProxy(AppCompatActivity activity) {
    }

    public void onCreatePictureSelector(AppCompatActivity activity, ActivityResultLauncher<Intent> launcher) {
        // Single mode together with a maximum of 1 keeps the result to at most one item. forResult
        // sends the intent through the launcher, so the pick comes back in that launcher's
        // callback.
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(imageEngine)
                .setSelectionMode(SelectModeConfig.SINGLE)
                .setMaxSelectNum(1)
                .forResult(launcher);
    }

    /**
     * The picked media, or an empty list when the selector was cancelled.
     */
    public ArrayList<LocalMedia> onActivityResult(ActivityResult result, AppCompatActivity activity) {
        // Any other code, such as a cancel or back press, gives a new empty list rather than null,
        // so callers only need to check isEmpty.
        if (result.getResultCode() == Activity.RESULT_OK) {
            return PictureSelector.obtainSelectorList(result.getData());
        }
        return new ArrayList<>();
    }
}
