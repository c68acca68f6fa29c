package com.jalberio.wear.phone.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalberio.wear.phone.R;

/**
 * The latest created dialog is held statically until it stops. onWindowFocusChanged and setMessage
 * use this instance.
 */
public class CustomProgressDialogLeft extends Dialog {
    /**
     * The context.
     */
    private Context context = null;

    /**
     * The custom progress dialog.
     */
    private static CustomProgressDialogLeft customProgressDialog = null;

    /**
     * The Constructor.
     *
     * @param ctxt  the ctxt
     * @param theme the theme
     */
    public CustomProgressDialogLeft(Context ctxt, int theme) {
        super(ctxt, theme);
    }

    /**
     * The Constructor.
     *
     * @param ctxt the ctxt
     */
    public CustomProgressDialogLeft(Context ctxt) {
        super(ctxt);
        this.context = ctxt;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (customProgressDialog == this) {
            customProgressDialog = null;
        }
    }

    /**
     * Creates the dialog.
     *
     * @param ctxt the ctxt
     * @return the custom progress dialog
     */
    public static CustomProgressDialogLeft createDialog(Context ctxt) {
        // Each call replaces the stored dialog. The left layout is used, but the window itself is
        // still centered.
        customProgressDialog = new CustomProgressDialogLeft(ctxt, R.style.CustomProgressDialog);
        customProgressDialog.setContentView(R.layout.custom_progressdialog_left);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        return customProgressDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ImageView imageView = findViewById(R.id.loadingImageView);
        if (imageView == null) {
            return;
        }
        // This runs on every focus change, gaining or losing, once the window is attached. The
        // image background must be an AnimationDrawable, otherwise the cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }

    /**
     * Sets the titile.
     *
     * @param strTitle the str title
     * @return the custom progress dialog
     */
    public CustomProgressDialogLeft setTitile(String strTitle) {
        return this;
    }

    /**
     * Sets the message.
     *
     * @param strMessage the str message
     * @return the custom progress dialog
     */
    public CustomProgressDialogLeft setMessage(String strMessage) {
        // A missing message view is skipped silently and the dialog is still returned.
        TextView tvMsg = findViewById(R.id.id_tv_loadingmsg);

        if (null != tvMsg) {
            tvMsg.setText(strMessage);
        }

        return this;
    }
}
