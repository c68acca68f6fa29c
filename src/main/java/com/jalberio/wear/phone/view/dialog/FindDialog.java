/*
 * Shows one AlertDialog, built at construction, as a prompt whose window content is a caller-given
 * layout with cancel and confirm buttons, each dismissing the dialog before running its action.
 * The short show overload uses the find-phone layout with an empty cancel action. close detaches
 * the dismiss listener before dismissing, then drops the dialog.
 */
package com.jalberio.wear.phone.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.jalberio.wear.phone.R;

public class FindDialog {
    AlertDialog mAlertDialog;

    public FindDialog(Context context) {
        mAlertDialog = new AlertDialog.Builder(context).create();
    }

    /**
     * All three actions must be non-null. The dismiss listener fires when the user closes the
     * dialog, after either button too, so actionDismiss runs in addition to actionCancel or
     * actionConfirm; close() by the app runs none of them.
     */
    public AlertDialog show(int layoutId, Runnable actionConfirm, Runnable actionDismiss, Runnable actionCancel) {
        mAlertDialog.show();
        mAlertDialog.setCancelable(true);
        WindowManager.LayoutParams p = mAlertDialog.getWindow().getAttributes();
        p.horizontalWeight = 0.2f;
        mAlertDialog.getWindow().setAttributes(p);
        mAlertDialog.getWindow().setBackgroundDrawable(null);
        mAlertDialog.getWindow().setContentView(layoutId);
        mAlertDialog.findViewById(R.id.buttonCancel).setOnClickListener((v -> {
            mAlertDialog.dismiss();
            actionCancel.run();

        }));
        mAlertDialog.findViewById(R.id.buttonConfirm).setOnClickListener((v -> {
            mAlertDialog.dismiss();
            actionConfirm.run();

        }));
        // Set on each show, replacing any earlier listener, so only the latest actionDismiss runs.
        mAlertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                actionDismiss.run();

            }
        });
        return mAlertDialog;
    }

    public AlertDialog show(Runnable actionConfirm, Runnable actionDismiss) {
        // The empty cancel action leaves the cancel button to only dismiss, which still triggers
        // actionDismiss.
        return show(R.layout.dialog_find_phone, actionConfirm, actionDismiss, new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public void close() {
        if (mAlertDialog != null) {
            // Cleared first so this app-side dismissal does not run actionDismiss.
            mAlertDialog.setOnDismissListener(null);
            mAlertDialog.dismiss();
            // With the field null, a second close does nothing.
            mAlertDialog = null;
        }

    }
}
