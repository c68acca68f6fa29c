package com.jalberio.wear.phone.view.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain dialog that the progress dialogs build on; the caller sets its content and window.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }
}
