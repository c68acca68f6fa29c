package com.jalberio.wear.phone.view.dialog;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalberio.wear.phone.R;

/**
 * Only the most recently created dialog is held statically, until it stops. Focus handling and
 * setMessage act on this instance.
 */
public class CustomProgressDialogCenter extends CustomDialog
{
    
    /** The context. */
    private Context context = null;
    
    /** The custom progress dialog. */
    private static CustomProgressDialogCenter customProgressDialog = null;
    
    /**
     * The Constructor.
     *
     * @param ctxt the ctxt
     * @param theme the theme
     */
    public CustomProgressDialogCenter(Context ctxt, int theme)
    {
        super(ctxt, theme);
    }
    
    /**
     * The Constructor.
     *
     * @param ctxt the ctxt
     */
    public CustomProgressDialogCenter(Context ctxt)
    {
        super(ctxt);
        this.context = ctxt;
    }
    
    /**
     * Creates the dialog.
     *
     * @param ctxt the ctxt
     * @return the custom progress dialog
     */
    public static CustomProgressDialogCenter createDialog(Context ctxt)
    {
        // Each call replaces the stored dialog, so earlier instances then update the newest one's
        // views.
        customProgressDialog = new CustomProgressDialogCenter(ctxt, R.style.CustomProgressDialog);
        customProgressDialog.setContentView(R.layout.custom_progressdialog_center);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        
        return customProgressDialog;
    }
    
    @Override
    protected void onStop()
    {
        super.onStop();
        if (customProgressDialog == this)
        {
            customProgressDialog = null;
        }
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        ImageView imageView = findViewById(R.id.loadingImageView2);
        if (imageView == null)
        {
            return;
        }
        // The animation starts on a focus change because the window is attached by then. The
        // image's background must be an AnimationDrawable, or the cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getBackground();
        animationDrawable.start();
    }
    
    /**
     * Sets the titile.
     *
     * @param strTitle the str title
     * @return the custom progress dialog
     */
    public CustomProgressDialogCenter setTitile(String strTitle)
    {
        return this;
    }
    
    /**
     * Sets the message.
     *
     * @param strMessage the str message
     * @return the custom progress dialog
     */
    public CustomProgressDialogCenter setMessage(String strMessage)
    {
        TextView tvMsg = findViewById(R.id.id_tv_loadingmsg2);
        if (null != tvMsg)
        {
            tvMsg.setText(strMessage);
        }
        
        return this;
    }
}
