/*
 * A frameless wait dialog that inflates dialog_wait, centres it without dimming the screen behind,
 * and shows itself during construction, so creating one displays it and the caller only has to
 * dismiss it.
 */
package com.jalberio.wear.phone.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.jalberio.wear.phone.R;

public class WaitDialog extends Dialog {

    public WaitDialog(Context context) {
        super(context, R.style.NoTitleNoFrameDialog);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 设置布局xml文件
        setContentView(inflater.inflate(R.layout.dialog_wait, null));

        // 设置布局整体的gravity方向：居中
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER; // 居中
        lp.dimAmount = 0.0f;// 不使用遮罩
        lp.alpha = 1.0f;// 透明度
        // 将设置的布局属性，通过以下方法传输到当前窗口
        getWindow().setAttributes(lp);

        // Because the constructor shows the dialog, the Context passed in must be able to display
        // a window right away.
        show();
    }
}
