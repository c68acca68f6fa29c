/*
 * Runs a one-item RecyclerView screen for logging in, resetting a password or registering, with
 * the mode taken from the hosting activity's intent action. Each bind variant looks up its views,
 * keeps them in fields shared with onClick, and wires the listeners. onClick sends the confirm
 * button to login, confirm or register by that same action. Network calls run on JobExecutor,
 * parse JSON with Gson and hand results back to the UI thread. On success onProfile fetches the
 * profile, may merge it into the stored PersonalInfo, then starts ProfileActivity and finishes the
 * current activity.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.executor.JobExecutor;
import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.CaptchaInfo;
import com.api.btsdk.store.entiy.PersonalInfo;
import com.api.btsdk.store.entiy.PersonalProfileInfo;
import com.api.btsdk.store.entiy.ProfileInfo;
import com.api.btsdk.util.OkHttpUtil;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;
import com.jalberio.wear.phone.ui.activity.ProfileActivity;
import com.jalberio.wear.phone.ui.activity.ProfileOptions;
import com.jalberio.wear.phone.ui.activity.SSActivity;
import com.jalberio.wear.phone.util.ValueUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.Calendar;
import java.util.regex.Pattern;

public class ProfileLoginUI extends BaseUI<ProfileLoginUI, Object> implements View.OnClickListener, View.OnFocusChangeListener {
    private static final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

    /**
     * Compiled once and shared by all instances.
     */
    private static Pattern pattern = Pattern.compile(EMAIL_PATTERN);

    /**
     * View fields are filled by whichever bind method ran last and are read later by onClick and
     * by the worker lambdas. The two eye icons are toggled so that one of them shows at a time.
     */
    ImageView getEyesClose;
    ImageView getEyesOpen;

    TextView loginForget;
    TextView loginRegister;
    Button confirm;

    /**
     * Read at submit time inside the JobExecutor lambdas.
     */
    EditText emailEditor;
    EditText passwordEditor;

    ImageView verifyImage;
    TextView verifyChange;
    EditText verifyEditor;

    //mail verify code
    TextView verifyMailChange;
    /**
     * Set by the forget and register binds but not by the protect bind; confirm and register parse
     * its text as an int.
     */
    EditText verifyEmailEditor;

    /**
     * The checkbox's tag is its state: null means unchecked and "check" means checked. login and
     * register refuse to proceed while it is null.
     */
    TextView checkboxLicence;

    /**
     * Written on the worker thread by getBitmap after a successful captcha response, and sent with
     * the typed code by login and register. A failed request leaves the previous value, which is
     * null before the first success.
     */
    String captcha_id;

    /**
     * Matches the whole string, not a substring; getVerifyMail checks it before requesting a mail
     * code.
     */
    public static boolean isValidEmail(String email) {
        return pattern.matcher(email).matches();
    }

    /**
     * Hint shown when the user submits without ticking the licence checkbox; any click on the
     * checkbox hides it again.
     */
    View tipsInfo;

    public ProfileLoginUI(Activity context) {
        super(context);
    }

    @Override
    public ProfileLoginUI build(Activity context, RecyclerView recyclerView) {
        return super.build(context, recyclerView);
    }

    /**
     * Replaces the list with a single item whose type selects the layout. Any action other than
     * forget or register falls to PROFILE_PROTECT, but the String switch still needs a non-null
     * action.
     */
    void onInitProfileLogin() {
        clear();
        switch (uiContext.getIntent().getAction()) {
            case "UI.profile.forget":
                add(ViewItem.Type.PROFILE_FORGET);
                break;
            case "UI.profile.register":
                add(ViewItem.Type.PROFILE_REGISTER);
                break;
            case "UI.profile.protect":
            case "UI.profile.default":
            default:
                add(ViewItem.Type.PROFILE_PROTECT);
                break;
        }
        // Makes the RecyclerView rebind, which reaches onBind and so the matching bind method.
        notifyDataSetChanged();
    }

    @Override
    public void load() {
        // Rebuilds the item from the current intent action on every load.
        onInitProfileLogin();
    }


    /************************************************************ [profile protect actions] */
    public void profile_protect_onBind(BaseViewHolder holder, View itemView, ViewItem item, int position) {
        // Binds the login layout: captcha image, email and password fields, licence checkbox and
        // links. It then requests the first captcha.
        getEyesClose = itemView.findViewById(R.id.password_eyes_close);
        getEyesOpen = itemView.findViewById(R.id.password_eyes_open);
        loginForget = itemView.findViewById(R.id.login_forget);
        loginRegister = itemView.findViewById(R.id.login_register);
        confirm = itemView.findViewById(R.id.confirm);

        verifyImage = itemView.findViewById(R.id.verify_image);
        verifyChange = itemView.findViewById(R.id.verify_change);

        emailEditor = itemView.findViewById(R.id.email_editor);
        passwordEditor = itemView.findViewById(R.id.password_editor);
        // The password starts masked, which matches onClick treating the closed eye as the masked
        // state.
        passwordEditor.setTransformationMethod(PasswordTransformationMethod.getInstance());
        verifyEditor = itemView.findViewById(R.id.verify_editor);
        
        tipsInfo = itemView.findViewById(R.id.tips_info);

        checkboxLicence = itemView.findViewById(R.id.checkbox_licence);
        // Clicking the checkbox flips its tag between null and "check" and swaps the drawable to
        // match.
        checkboxLicence.setOnClickListener(v -> {
            tipsInfo.setVisibility(View.INVISIBLE);
            if (checkboxLicence.getTag() == null) {
                checkboxLicence.setTag("check");
                checkboxLicence.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_circle_checked, 0, 0, 0);
            } else {
                checkboxLicence.setTag(null);
                checkboxLicence.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_circle, 0, 0, 0);
            }
        });
        // The user-licence and privacy links both open SSActivity and differ only in the action
        // string.
        itemView.findViewById(R.id.licence_user).setOnClickListener(v ->
                asResult(new Intent(uiContext, SSActivity.class).setAction("UI.action.licence")));

        itemView.findViewById(R.id.licence_privacy).setOnClickListener(v ->
                asResult(new Intent(uiContext, SSActivity.class).setAction("UI.action.privacy")));
        // Each bind fetches a fresh captcha, so rebinding replaces both the image and captcha_id.
        getBitmap();

        getEyesClose.setOnClickListener(this);
        getEyesOpen.setOnClickListener(this);

        loginForget.setOnClickListener(this);
        loginRegister.setOnClickListener(this);

        // The focus listener is this class, whose onFocusChange does nothing.
        emailEditor.setOnFocusChangeListener(this);
        passwordEditor.setOnFocusChangeListener(this);
        verifyEditor.setOnFocusChangeListener(this);

        verifyChange.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }


    public void getBitmap() {
        Logger.e("captchaInfo", "start get base64 image...");
        // The captcha request is blocking, so it runs on the executor rather than the UI thread.
        JobExecutor.getInstance().execute(() -> {
            try {
                String json = OkHttpUtil.single().requestCaptcha();
                CaptchaInfo captchaInfo = new Gson().fromJson(json, CaptchaInfo.class);
                Logger.e("captchaInfo", (Object) json);
                // The image is shown only for result code 0 with a non-null data block; otherwise
                // the old image and id stay.
                if (captchaInfo.getCode() == 0 && captchaInfo.getData() != null) {
                    String image = captchaInfo.getData().getPicPath();
                    String captchaId = captchaInfo.getData().getCaptchaId();
                    // The first 21 characters of the returned path are dropped and the rest is
                    // decoded as Base64.
                    image = image.substring(21, image.length());
                    Bitmap bitmap = base64ToBitmap(image);
                    Logger.e("bitmap", (Object) image);
                    // Views may only be touched on the UI thread, so setting the image is posted
                    // to the view.
                    verifyImage.post(() -> verifyImage.setImageBitmap(bitmap));
                    captcha_id = captchaId;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Sends an emailed verification code for the forget or register flow. An invalid address shows
     * a toast and stops before any request is made or the countdown starts.
     */
    public void getVerifyMail(String action) {
        if (!isValidEmail(emailEditor.getText().toString())) {
            Toast.makeText(uiContext.getApplicationContext(),
                    getString(R.string.text_not_an_email) + "!!!", Toast.LENGTH_SHORT).show();
            return;
        }

        JobExecutor.getInstance().execute(() -> {
            try {
                String json = null;
                String email = emailEditor.getText().toString();
                // The action picks the mail type: 2 for forget, 1 for register. Any other action
                // leaves json null, Gson returns null for it, and the exception this causes on the
                // next line is caught below.
                switch (action) {
                    case "UI.profile.forget":
                        json = OkHttpUtil.single().requestSendMail(email, 2);
                        break;
                    case "UI.profile.register":
                        json = OkHttpUtil.single().requestSendMail(email, 1);
                        break;
                }
                Logger.e("verifyMailInfo", json);
                ProfileInfo profileInfo = new Gson().fromJson(json, ProfileInfo.class);
                // A sent mail is signalled by code 0 with no data block, unlike login, where
                // success needs data.
                if (profileInfo.getCode() == 0 && profileInfo.getData() == null) {
                    // The toast is shown on the UI thread because this runs on the worker.
                    uiContext.runOnUiThread(() -> Toast.makeText(uiContext, uiContext.getString(R.string.toast_mail_send_to, email), Toast.LENGTH_SHORT).show());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // The resend button is disabled at once, whatever the request's result, and stays so for
        // 80 seconds.
        verifyMailChange.setTextColor(Color.LTGRAY);
        verifyMailChange.setEnabled(false);
        new CountDownTimer(80000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division of the remaining milliseconds gives whole seconds; for example
                // 45500 ms shows "45s".
                verifyMailChange.setText((millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                // After the countdown the button is enabled again with red text and its original
                // label.
                verifyMailChange.setTextColor(Color.RED);
                verifyMailChange.setEnabled(true);
                verifyMailChange.setText(getString(R.string.text_profile_login_forget_get_email_verify));
            }
        }.start();
    }

    /**
     * Called from the worker lambdas after a successful login, reset or register, so it runs off
     * the UI thread. Network and parse failures go to the caller's catch.
     */
    void onProfile(int uid, String token) throws IOException {
        //save profile
        String json = OkHttpUtil.single().requestPersonProfileInfo(token , uid);
        // The date format lets Gson parse the birthday into a Date.
        PersonalProfileInfo profileInfo = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().fromJson(json, PersonalProfileInfo.class);
        // The server profile is merged into local storage only when its height and weight are both
        // zero; otherwise the stored profile is left untouched.
        if (profileInfo.getData().getHeight() == 0 && profileInfo.getData().getWeight() == 0) {
            // Starts from the stored profile, so fields not copied below keep their local values.
            PersonalInfo personalInfo = SpApi.getProfile();
            personalInfo.setAge(profileInfo.getData().getAge());
            // The server sends gender as a string. A non-numeric value leaves the stored gender
            // as it was.
            try {
                personalInfo.setGender(Integer.parseInt(profileInfo.getData().getGender()));
            } catch (NumberFormatException e) {
            }

            // A null birthday keeps the stored birth time.
            if (profileInfo.getData().getBirthday() != null) personalInfo.setMillis(profileInfo.getData().getBirthday().getTime());
            personalInfo.setId(profileInfo.getData().getId());
            personalInfo.setAvatar(profileInfo.getData().getAvatar());
            personalInfo.setNick_name(profileInfo.getData().getNickname());
            personalInfo.setMobile(profileInfo.getData().getMobile());

            // If age is 0 after the merge, the profile is reset and the birth time becomes now
            // minus the age left after reset. For example, an age of 25 gives a birth time 25
            // years before now.
            if (personalInfo.age == 0) {
                personalInfo.reset();
                Calendar instance = Calendar.getInstance();
                instance.add(Calendar.YEAR,-(personalInfo.age));
                personalInfo.setMillis(instance.getTimeInMillis());
            }
            SpApi.setProfile(personalInfo);

        }

        Intent intent = new Intent(uiContext, ProfileActivity.class);
        intent.setAction("UI.profile.login");
        // ProfileActivity receives the raw profile JSON and the token, not the parsed object.
        intent.putExtra("person_profile_info", json);
        intent.putExtra("login_token", token);
        uiContext.startActivityForResult(intent, 0, null);
        // Finishing this activity removes the login screen from the back stack.
        uiContext.finish();
    }

    public void login() {
        // Without the licence tick, the hint appears and no request is sent.
        if (checkboxLicence.getTag() == null) {
            tipsInfo.setVisibility(View.VISIBLE);
            View checkboxView = (View) checkboxLicence.getParent();
            View tipsPointView = uiContext.findViewById(R.id.tips_pointer);

            // Moves the tip pointer horizontally under the checkbox. The shift is the checkbox
            // row's left minus the pointer's left, plus 7 dp; for example, lefts of 40 and 100
            // with dp2px giving 21 yield -39.
            tipsPointView.setTranslationX(checkboxView.getLeft() - tipsPointView.getLeft() + ValueUtil.dp2px(uiContext, 7));

            return;
        }

        JobExecutor.getInstance().execute(() -> {
            try {
                String email = emailEditor.getText().toString();
                String pass = passwordEditor.getText().toString();
                String code = verifyEditor.getText().toString();
                // The typed captcha text is sent with captcha_id, so it must be checked against
                // the image from the latest getBitmap.
                String json = OkHttpUtil.single().requestLogin(email, pass, code, captcha_id);
                ProfileInfo profileInfo = new Gson().fromJson(json, ProfileInfo.class);
                // the response carries the login token, so only the result code is logged
                Logger.e("login_pass_info", (Object) profileInfo.getCode());
                if (profileInfo.getCode() == 0 && profileInfo.getData() != null) {
                    // The token is stored before onProfile runs, so it is kept even if the profile
                    // fetch then fails.
                    SpApi.setTokenInfo(profileInfo.getData());
                    onProfile(profileInfo.getData().getUid(), profileInfo.getData().getToken());
                } else {
                    uiContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(uiContext.getApplicationContext(),
                                    profileInfo.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            } catch(Exception e){
                // Network or parse errors show a generic retry toast on the UI thread.
                e.printStackTrace();
                uiContext.runOnUiThread(() -> Toast.makeText(uiContext.getApplicationContext(),
                        R.string.login_fail_try_later, Toast.LENGTH_SHORT).show());
            }
        });

    }

    /**
     * Password-reset flow: sends the email, the emailed code and the new password, and logs in
     * with the returned token on success. There is no licence check here.
     */
    public void confirm() {
        JobExecutor.getInstance().execute(() -> {
            try {
                String email = emailEditor.getText().toString();
                String pass = passwordEditor.getText().toString();
                // An empty or non-numeric code throws NumberFormatException, which the catch below
                // prints without showing a toast.
                int emailCode = Integer.parseInt(verifyEmailEditor.getText().toString());

                String json = OkHttpUtil.single().requestForget(email, emailCode, pass);
                ProfileInfo profileInfo = new Gson().fromJson(json, ProfileInfo.class);
                // the response carries the login token, so only the result code is logged
                Logger.e("login_pass_info", (Object) profileInfo.getCode());
                if (profileInfo.getCode() == 0 && profileInfo.getData() != null) {
                    // Unlike login and register, this path does not call SpApi.setTokenInfo;
                    // onProfile gets the token directly.
                    onProfile(profileInfo.getData().getUid(), profileInfo.getData().getToken());
                } else {
                    uiContext.runOnUiThread(() -> Toast.makeText(uiContext.getApplicationContext(),
                            profileInfo.getMsg(), Toast.LENGTH_SHORT).show());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    public void register() {
        // Same licence guard and pointer placement as login.
        if (checkboxLicence.getTag() == null) {
            tipsInfo.setVisibility(View.VISIBLE);
            View checkboxView = (View) checkboxLicence.getParent();
            View tipsPointView = uiContext.findViewById(R.id.tips_pointer);

            tipsPointView.setTranslationX(checkboxView.getLeft() - tipsPointView.getLeft() + ValueUtil.dp2px(uiContext, 7));

            return;
        }
        JobExecutor.getInstance().execute(() -> {

            try {
                String email = emailEditor.getText().toString();
                String pass = passwordEditor.getText().toString();
                String code = verifyEditor.getText().toString();
                // Register needs both the emailed numeric code and the captcha text with
                // captcha_id.
                int emailCode = Integer.parseInt(verifyEmailEditor.getText().toString());
                String json = OkHttpUtil.single().requestRegister(email, emailCode, pass, code, captcha_id);
                ProfileInfo profileInfo = new Gson().fromJson(json, ProfileInfo.class);
                // the response carries the login token, so only the result code is logged
                Logger.e("login_pass_info", (Object) profileInfo.getCode());
                if (profileInfo.getCode() == 0 && profileInfo.getData() != null) {
                    // As in login, the token is stored before the profile fetch.
                    SpApi.setTokenInfo(profileInfo.getData());
                    onProfile(profileInfo.getData().getUid(), profileInfo.getData().getToken());
                } else {
                    uiContext.runOnUiThread(() -> Toast.makeText(uiContext, profileInfo.getMsg(), Toast.LENGTH_SHORT).show());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

    }

    /************************************************************ [profile forget actions] */

    public void profile_forget_onBind(BaseViewHolder holder, View itemView, ViewItem item, int position) {
        // Binds the reset layout, which has no captcha or licence views, so those fields keep
        // whatever an earlier bind set.
        getEyesClose = itemView.findViewById(R.id.password_eyes_close);
        getEyesOpen = itemView.findViewById(R.id.password_eyes_open);
        // The mail-code button on this layout calls getVerifyMail through onClick.
        verifyMailChange = itemView.findViewById(R.id.verify_mail_change);

        emailEditor = itemView.findViewById(R.id.email_editor);
        confirm = itemView.findViewById(R.id.confirm);

        passwordEditor = itemView.findViewById(R.id.password_editor);
        passwordEditor.setTransformationMethod(PasswordTransformationMethod.getInstance());
        verifyEmailEditor = itemView.findViewById(R.id.verify_mail_editor);

        getEyesClose.setOnClickListener(this);
        getEyesOpen.setOnClickListener(this);

        emailEditor.setOnFocusChangeListener(this);
        passwordEditor.setOnFocusChangeListener(this);
        verifyEmailEditor.setOnFocusChangeListener(this);

        verifyMailChange.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    /************************************************************ [profile register actions] */
    public void profile_register_onBind(BaseViewHolder holder, View itemView, ViewItem item, int position) {
        // Binds the register layout, which combines the captcha, the mail-code field and the
        // licence checkbox.
        getEyesClose = itemView.findViewById(R.id.password_eyes_close);
        getEyesOpen = itemView.findViewById(R.id.password_eyes_open);
        confirm = itemView.findViewById(R.id.confirm);

        emailEditor = itemView.findViewById(R.id.email_editor);
        passwordEditor = itemView.findViewById(R.id.password_editor);
        passwordEditor.setTransformationMethod(PasswordTransformationMethod.getInstance());

        verifyImage = itemView.findViewById(R.id.verify_image);
        verifyChange = itemView.findViewById(R.id.verify_change);
        verifyMailChange = itemView.findViewById(R.id.verify_mail_change);
        verifyEmailEditor = itemView.findViewById(R.id.verify_mail_editor);
        verifyEditor = itemView.findViewById(R.id.verify_editor);

        tipsInfo = itemView.findViewById(R.id.tips_info);

        checkboxLicence = itemView.findViewById(R.id.checkbox_licence);
        checkboxLicence.setOnClickListener(v -> {
            tipsInfo.setVisibility(View.INVISIBLE);
            if (checkboxLicence.getTag() == null) {
                checkboxLicence.setTag("check");
                checkboxLicence.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_circle_checked, 0, 0, 0);
            } else {
                checkboxLicence.setTag(null);
                checkboxLicence.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_circle, 0, 0, 0);
            }
        });
        itemView.findViewById(R.id.licence_user).setOnClickListener(v ->
                asResult(new Intent(uiContext, SSActivity.class).setAction("UI.action.licence")));

        itemView.findViewById(R.id.licence_privacy).setOnClickListener(v ->
                asResult(new Intent(uiContext, SSActivity.class).setAction("UI.action.privacy")));

        // As on the login layout, a fresh captcha is loaded on each bind.
        getBitmap();

        getEyesClose.setOnClickListener(this);
        getEyesOpen.setOnClickListener(this);

        emailEditor.setOnFocusChangeListener(this);
        passwordEditor.setOnFocusChangeListener(this);
        verifyEmailEditor.setOnFocusChangeListener(this);

        verifyEditor.setOnFocusChangeListener(this);

        verifyChange.setOnClickListener(this);
        verifyMailChange.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onBind(BaseViewHolder<?> baseViewHolder, View itemView, ViewItem<Object> item, int position) {
        // Sends each item type to its bind method; an unknown type falls to the login bind.
        switch (item.viewType) {
            case PROFILE_FORGET:
                profile_forget_onBind(baseViewHolder, itemView, item, position);
                break;
            case PROFILE_REGISTER:
                profile_register_onBind(baseViewHolder, itemView, item, position);
                break;
            case PROFILE_PROTECT:
            default:
                profile_protect_onBind(baseViewHolder, itemView, item, position);
                break;
        }
    }

    @Override
    public CharSequence getTitle() {
        CharSequence temp;
        // The title follows the same action mapping as onInitProfileLogin, so title and layout
        // always agree.
        switch (uiContext.getIntent().getAction()) {
            case "UI.profile.forget":
                temp = getString(R.string.text_profile_login_forget);
                break;
            case "UI.profile.register":
                temp = getString(R.string.text_profile_login_register);
                break;
            case "UI.profile.protect":
            case "UI.profile.default":
            default:
                temp = getString(R.string.text_profile_login);
                break;
        }
        return temp;
    }

    @Override
    public void onClick(View view) {
        // A single click listener handles every button in all three layouts, told apart by view
        // id.
        switch (view.getId()) {
            // Clicking the open eye masks the password again and shows the closed eye.
            case R.id.password_eyes_open:
                getEyesClose.setVisibility(View.VISIBLE);
                getEyesOpen.setVisibility(View.GONE);
                passwordEditor.setTransformationMethod(PasswordTransformationMethod.getInstance());
                break;
            case R.id.password_eyes_close:
                getEyesOpen.setVisibility(View.VISIBLE);
                getEyesClose.setVisibility(View.GONE);
                // A null transformation method shows the password as plain text.
                passwordEditor.setTransformationMethod(null);

                break;
            case R.id.verify_change:
                getBitmap();
                break;
            case R.id.verify_mail_change:
                // The current action decides which mail type getVerifyMail asks for.
                getVerifyMail(uiContext.getIntent().getAction());
                break;
            case R.id.confirm:
                // The confirm button's action depends on the mode: reset, register, or login by
                // default.
                switch (uiContext.getIntent().getAction()) {
                    case "UI.profile.forget":
                        confirm();
                        break;
                    case "UI.profile.register":
                        register();
                        break;
                    case "UI.profile.protect":
                    default:
                        login();
                        break;
                }
                break;
            case R.id.login_forget:
                // Switching to reset or register starts a new activity with that action and
                // finishes this one rather than rebinding in place.
                uiContext.startActivityForResult(
                        new ProfileOptions().createIntent(uiContext.getApplicationContext(), "UI.profile.forget"), 0, null);
                uiContext.finish();
                break;
            case R.id.login_register:
                uiContext.startActivityForResult(
                        new ProfileOptions().createIntent(uiContext.getApplicationContext(), "UI.profile.register"), 0, null);
                uiContext.finish();
                break;
        }
    }

    /**
     * Registered on the text fields but does nothing.
     */
    @Override
    public void onFocusChange(View view, boolean b) {

    }

    /**
     * Decodes standard Base64 into a Bitmap. BitmapFactory returns null if the bytes are not an
     * image, and invalid Base64 throws IllegalArgumentException.
     */
    public static Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
