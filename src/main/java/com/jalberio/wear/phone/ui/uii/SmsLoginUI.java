/*
 * Shows a one-item SMS login form in a RecyclerView. The user enters a phone number, requests a
 * verification code, ticks a licence checkbox and confirms. onBind looks up the item's views and
 * keeps them in fields, so getSmsAuthCode and doLogin only work after the SMS_LOGIN item has been
 * bound. Network calls run on JobExecutor threads and show toasts through runOnUiThread. A
 * successful login stores the returned id, nick name and token data through SpApi and finishes the
 * activity.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.executor.JobExecutor;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.entiy.PersonalInfo;
import com.api.btsdk.store.entiy.ProfileInfo;
import com.api.btsdk.util.OkHttpUtil;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;
import com.jalberio.wear.phone.ui.activity.SSActivity;
import com.jalberio.wear.phone.util.ValueUtil;
import com.google.gson.Gson;

public class SmsLoginUI extends BaseUI<SmsLoginUI, AppInfoEntity> {
    View tipsInfo;
    /**
     * The checked state is kept in this view's tag. A null tag means unchecked and any non-null
     * tag means checked, and doLogin reads it the same way.
     */
    TextView checkboxLicence;

    EditText phoneEditor;
    EditText verifySmsEditor;
    TextView verifyChange;
    String captcha_id;

    public SmsLoginUI(Activity uiContext) {
        super(uiContext);
    }

    @Override
    public SmsLoginUI build(Activity uiContext, RecyclerView uiView) {
        return super.build(uiContext, uiView);
    }

    /**
     * Clearing first means repeated load calls leave exactly one form item instead of stacking
     * duplicates.
     */
    void onLoad() {
        clear();
        add(ViewItem.Type.SMS_LOGIN);
        notifyDataSetChanged();
    }

    @Override
    public void load() {
        onLoad();
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.text_profile_sms_login);
    }

    @Override
    public void onBind(BaseViewHolder<?> holder, View itemView, ViewItem<AppInfoEntity> viewItem, int position) {
        if (viewItem.viewType == ViewItem.Type.SMS_LOGIN) {
            phoneEditor = itemView.findViewById(R.id.sms_editor);
            verifySmsEditor = itemView.findViewById(R.id.verify_sms_editor);
            tipsInfo = itemView.findViewById(R.id.tips_info);

            checkboxLicence = itemView.findViewById(R.id.checkbox_licence);
            checkboxLicence.setOnClickListener(view -> {
                // Any tap hides the warning that doLogin shows, whether the box is being checked
                // or unchecked.
                tipsInfo.setVisibility(View.INVISIBLE);
                if (checkboxLicence.getTag() == null) {
                    checkboxLicence.setTag("check");
                    checkboxLicence.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_circle_checked, 0, 0, 0);
                } else {
                    checkboxLicence.setTag(null);
                    checkboxLicence.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_circle, 0, 0, 0);
                }
            });
            // Both links start SSActivity, and only the action string differs between the user
            // licence page and the privacy page.
            itemView.findViewById(R.id.licence_user).setOnClickListener(clicked -> asResult(new Intent(uiContext, SSActivity.class).setAction("UI.action.licence")));
            itemView.findViewById(R.id.licence_privacy).setOnClickListener(clicked -> asResult(new Intent(uiContext, SSActivity.class).setAction("UI.action.privacy")));

            verifyChange = itemView.findViewById(R.id.verify_sms_change);
            verifyChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getSmsAuthCode();
                }
            });

            itemView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    doLogin();
                }
            });
        }
    }

    void doLogin() {
        // Login goes no further until the licence tag is set, so no request is sent with the box
        // unchecked.
        if (checkboxLicence.getTag() == null) {
            tipsInfo.setVisibility(View.VISIBLE);
            // point the tip arrow at the licence checkbox
            View parent = (View) checkboxLicence.getParent();
            View arrow = uiContext.findViewById(R.id.tips_pointer);
            // The arrow is moved by the gap between the checkbox row's left edge and its own left
            // edge, plus 7dp. For example, with the row at 40px, the arrow at 100px and 7dp equal
            // to 21px, the translation is 40 - 100 + 21 = -39px.
            arrow.setTranslationX(parent.getLeft() -arrow.getLeft() + ValueUtil.dp2px(uiContext, 7));
            return;
        }
        // Both texts are read here on the UI thread, before the work moves to the executor thread.
        String phone = phoneEditor.getText().toString();
        String smsCode = verifySmsEditor.getText().toString();
        JobExecutor.getInstance().execute(() -> {
            try {

                String json = OkHttpUtil.single().requestSmsLogin(phone, smsCode);
                // the response carries the token, so its body is not logged
                Logger.d("sms", "json > " + (json == null ? 0 : json.length()) + " chars");
                // Gson returns null for a null body, so info.getCode() then throws and the catch
                // below shows the generic failure toast.
                ProfileInfo info = new Gson().fromJson(json, ProfileInfo.class);
                // A code of 0 is success. Any other code shows the server's message and keeps the
                // screen open.
                if (info.getCode() == 0) {
                    PersonalInfo profile = SpApi.getProfile();
                    // The id and nick name are copied into the stored profile. The token data is
                    // saved separately.
                    profile.setId(info.getData().getId());
                    profile.setNick_name(info.getData().getNick_name());
                    SpApi.setProfile(profile);
                    SpApi.setTokenInfo(info.getData());

                    uiContext.runOnUiThread(() -> Toast.makeText(uiContext, R.string.toast_sms_login_success, Toast.LENGTH_SHORT).show());
                    uiContext.finish();
                } else {

                    uiContext.runOnUiThread(() -> Toast.makeText(uiContext, info.getMsg(), Toast.LENGTH_SHORT).show());
                }
            } catch (Throwable e) {
                // Failures are printed and shown to the user as a toast.
                try {
                    e.printStackTrace();
                    uiContext.runOnUiThread(() -> Toast.makeText(uiContext, R.string.login_fail_try_later, Toast.LENGTH_SHORT).show());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        });
    }

    public void getSmsAuthCode() {

        String phone = phoneEditor.getText().toString();
        // An empty number shows a toast and returns before the timer starts or any request is
        // sent.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(uiContext, R.string.toast_number_cannot_be_null, Toast.LENGTH_SHORT).show();
            return;
        }

        // The button stays disabled until onFinish, or until the request fails.
        verifyChange.setEnabled(false);
        // The timer counts down 80 seconds in 1-second ticks. onTick shows whole seconds left, so
        // 45000 ms remaining reads "45s".
        CountDownTimer timer = new CountDownTimer(80000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                verifyChange.setText(millisUntilFinished / 1000L + "s");
            }

            @Override
            public void onFinish() {
                verifyChange.setEnabled(true);
                verifyChange.setText(getString(R.string.text_profile_login_forget_get_email_verify));
            }
        };
        timer.start();

        JobExecutor.getInstance().execute(() -> {
            try {
                // The response is only logged and its content is not checked. Only an exception
                // resets the button early.
                Logger.d("sms", "json > " + OkHttpUtil.single().requestSmsAuthCode(phone));
            } catch (Exception e) {
                e.printStackTrace();
                uiContext.runOnUiThread(() -> {
                    // The timer is cancelled first so a later tick cannot overwrite the label that
                    // the next lines restore.
                    timer.cancel();
                    verifyChange.setEnabled(true);
                    verifyChange.setText(getString(R.string.text_profile_login_forget_get_email_verify));
                    Toast.makeText(uiContext, R.string.network_error_tip, Toast.LENGTH_SHORT).show();
                });
            }
        });
    }
}
