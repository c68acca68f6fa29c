/*
 * Wraps a plain Dialog with no title that shows the dialog_refresh layout; it is built once in the
 * constructor and cannot be cancelled. show() and hide() toggle it, and show() returns this so
 * calls can be chained.
 */
package com.jalberio.wear.phone.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jalberio.wear.phone.R;

public class RefreshDialog {
    private Dialog mRefreshDlg;
    private View mDlgView;

    public RefreshDialog(Context context) {
        createDialog(context);
    }

    private void createDialog(Context context) {
        mDlgView = LayoutInflater.from(context).inflate(R.layout.dialog_refresh, null);
        mRefreshDlg = new Dialog(context, R.style.dialog);
        Window dialogWindow = mRefreshDlg.getWindow();
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        dialogWindow.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // Window features must be requested before content is set, so this call comes ahead of
        // setContentView.
        mRefreshDlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRefreshDlg.setContentView(mDlgView);
        mRefreshDlg.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL ,0);
        // The back key cannot close it; only hide() dismisses it.
        mRefreshDlg.setCancelable(false);
    }

    public RefreshDialog show() {
        if (mRefreshDlg != null)
            mRefreshDlg.show();
        return this;
    }

    public void hide() {
        if (mRefreshDlg != null)
            mRefreshDlg.dismiss();
    }
}
