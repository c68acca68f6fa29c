/*
 * Holds one AlertDialog, built at construction, and turns it into a confirm prompt: showUnPair and
 * showLogoff each show it, swap its window content for a fixed layout, and wire a cancel button
 * that only dismisses and a confirm button that dismisses and then runs the caller's action. The
 * static createProgressDialog stands apart and builds a centered CustomDialog from the progress
 * style and layout.
 */
package com.jalberio.wear.phone.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.jalberio.wear.phone.R;

public class DeviceDialog {
    AlertDialog mAlertDialog;

    public DeviceDialog(Context context) {
        mAlertDialog = new AlertDialog.Builder(context).create();
    }

    public AlertDialog showUnPair(Runnable actionConfirm) {
        // Shown before the window content is set, so the layout set below replaces what the dialog
        // installs when first created, and the button lookups then find views in that layout.
        mAlertDialog.show();
        mAlertDialog.setCancelable(true);
        WindowManager.LayoutParams p = mAlertDialog.getWindow().getAttributes();
        p.horizontalWeight = 0.2f;
        mAlertDialog.getWindow().setAttributes(p);
        // A null background leaves only the custom layout's own drawing visible.
        mAlertDialog.getWindow().setBackgroundDrawable(null);
        mAlertDialog.getWindow().setContentView(R.layout.dialog_unpair);
        mAlertDialog.findViewById(R.id.buttonCancel).setOnClickListener((v -> mAlertDialog.dismiss()));
        mAlertDialog.findViewById(R.id.buttonConfirm).setOnClickListener((v -> {
            mAlertDialog.dismiss();
            actionConfirm.run();
        }));
        return mAlertDialog;
    }

    public AlertDialog showLogoff(Runnable actionConfirm) {
        mAlertDialog.show();
        mAlertDialog.setCancelable(true);
        WindowManager.LayoutParams p = mAlertDialog.getWindow().getAttributes();
        p.horizontalWeight = 0.2f;
        mAlertDialog.getWindow().setAttributes(p);
        mAlertDialog.getWindow().setBackgroundDrawable(null);
        mAlertDialog.getWindow().setContentView(R.layout.dialog_logoff);
        mAlertDialog.findViewById(R.id.buttonCancel).setOnClickListener((v -> mAlertDialog.dismiss()));
        mAlertDialog.findViewById(R.id.buttonConfirm).setOnClickListener((v -> {
            mAlertDialog.dismiss();
            actionConfirm.run();
        }));
        return mAlertDialog;
    }

    public static CustomDialog createProgressDialog(Context context) {
        CustomDialog customProgressDialog = new CustomDialog(context, R.style.CustomProgressDialog);
        customProgressDialog.setContentView(R.layout.custom_progressdialog_center);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Not cancelable, so back presses and outside taps do not close it; the caller must
        // dismiss it.
        customProgressDialog.setCancelable(false);

        return customProgressDialog;
    }
}
