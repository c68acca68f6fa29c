/*
 * Wraps one AlertDialog for update prompts and an OTA progress view. show(layout, ok, cancel)
 * installs a layout and dismisses the dialog before running the matching callback; the shorter
 * overloads choose the upgrade layouts. updateText changes the message of a dialog already shown.
 * closeProgressDialog nulls the dialog, so it must be the last call on an instance;
 * createProgressDialog builds a separate dialog that needs no instance.
 */
package com.jalberio.wear.phone.view.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jalberio.wear.phone.R;

public class UpdateDialog {
    AlertDialog mAlertDialog;

    public UpdateDialog(Context context) {
        mAlertDialog = new AlertDialog.Builder(context).create();
    }

    /**
     * Dismissing before running the callback means ok or cancel can open another dialog without
     * this one staying on screen.
     */
    public AlertDialog show(int layout, Runnable ok, Runnable cancel) {
        mAlertDialog.show();
        mAlertDialog.setCancelable(true);
        Window window = mAlertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.horizontalWeight = 0.2f;
        window.setAttributes(params);

        mAlertDialog.getWindow().setBackgroundDrawable(null);

        mAlertDialog.getWindow().setContentView(layout);

        mAlertDialog.findViewById(R.id.buttonCancel).setOnClickListener(v -> {
                    mAlertDialog.dismiss();
                    cancel.run();
                }
        );

        mAlertDialog.findViewById(R.id.buttonConfirm).setOnClickListener(v -> {
                    mAlertDialog.dismiss();
                    ok.run();
                }
        );

        return mAlertDialog;
    }

    public AlertDialog show(Runnable ok, Runnable cancel) {
        return show(R.layout.dialog_upgrade, ok, cancel);
    }

    /**
     * Uses an empty cancel action, so Cancel only dismisses.
     */
    public AlertDialog show(Runnable ok) {
        return show(R.layout.dialog_upgrade_app, ok, new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * The current layout must contain update_msg. post() runs setText on the view's UI thread, so
     * this can be called from a worker thread.
     */
    public void updateText(final String msg) {
        final TextView update_msg = mAlertDialog.findViewById(R.id.update_msg);
        update_msg.post(new Runnable() {
            @Override
            public void run() {
                update_msg.setText(msg);
            }
        });
    }

    /**
     * Not cancelable, so only closeProgressDialog removes it; the loading image's drawable must be
     * an AnimationDrawable for the cast and start() to work.
     */
    public void showProgressDialog() {
        mAlertDialog.show();
        mAlertDialog.setCancelable(false);
        Window window = mAlertDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.horizontalWeight = 0.2f;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        mAlertDialog.getWindow().setBackgroundDrawable(null);
        mAlertDialog.getWindow().setContentView(R.layout.dialog_ota_progress);
        ImageView imageView = mAlertDialog.findViewById(R.id.loading_ota_progress);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
    }

    public void closeProgressDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    /**
     * Builds a new, cancelable CustomDialog with the same progress layout, independent of
     * mAlertDialog, and returns it without showing it.
     */
    public static CustomDialog createProgressDialog(Context context) {

        final CustomDialog customDialog = new CustomDialog(context, R.style.CustomProgressDialog);
        customDialog.setCancelable(true);
        customDialog.setContentView(R.layout.dialog_ota_progress);
        customDialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        customDialog.getWindow().getAttributes().horizontalWeight = 0.2f;
        ImageView imageView = customDialog.findViewById(R.id.loading_ota_progress);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        animationDrawable.start();
        return customDialog;
    }

}
