/*
 * A confirm-or-cancel dialog for unbinding. The caller opens it with show and passes the action to
 * run on confirm. onStart pins the window to the top end corner with its content width. When the
 * dialog closes, onDestroyView clears the stored action, so it runs at most once per showing.
 */
package com.jalberio.wear.phone.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.api.btsdk.logger.Logger;
import com.jalberio.wear.phone.R;

import java.util.Objects;

public class UnbindDialog extends DialogFragment {
    static final String TAG = "UnbindDialog";

    /**
     * Set only by show and read by the confirm click; it stays null when the dialog is shown
     * through the inherited show methods, and confirming then just closes the dialog.
     */
    Runnable okAction;

    public static UnbindDialog newInstance() {
        UnbindDialog dialog = new UnbindDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated with its activity (after a rotation), the dialog has lost the caller's action:
        // it closes instead of offering a confirm that does nothing.
        if (savedInstanceState != null) dismiss();
    }

    @Override
    public void onDestroyView() {
        // Drops the reference to the caller's action once the view is gone.
        okAction = null;
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.UnbindDialogStyle);

        Window window = Objects.requireNonNull(getDialog()).getWindow();
        Objects.requireNonNull(window).setBackgroundDrawable(null);

        WindowManager.LayoutParams wlp = window.getAttributes();
        // END resolves to the right edge in left-to-right layouts and to the left edge in
        // right-to-left ones.
        wlp.gravity = Gravity.TOP | Gravity.END;
        wlp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wlp);

        // Back presses and outside touches close the dialog window, and dismissNow then removes
        // the fragment at once instead of through a queued transaction.
        getDialog().setOnDismissListener(dialog -> dismissNow());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_add_device_and_unpair, container, false);

        Objects.requireNonNull(view).findViewById(R.id.buttonConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss only queues the fragment's removal, so onDestroyView has not yet cleared
                // okAction when the next lines read it.
                dismiss();
                Logger.d(TAG, "UnbindDialog confirm");
                if (okAction != null) okAction.run();
            }
        });
        Objects.requireNonNull(view).findViewById(R.id.buttonCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return view;
    }

    public void show(FragmentManager fragmentManager, Runnable action) {
        // The show transaction is committed asynchronously, so okAction is assigned before the
        // view, and with it any click, exists.
        this.show(fragmentManager, TAG);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.UnbindDialogStyle);
        okAction = action;
    }
}
