/*
 * Binds the profile_sms_login layout: a FrameLayout root and thirteen required descendants. Those
 * are three EditText inputs, a Button, five TextViews, an ImageView, two LinearLayouts and a plain
 * View. Both inflate overloads route into bind, which resolves each id below the root in field
 * order. It either returns a fully populated, immutable holder or throws, naming the first id it
 * could not find. Many ids, such as confirm and verify_editor, are the same R.id constants that
 * ProfileRegisterBinding looks up.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class ProfileSmsLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView checkboxLicence;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView licencePrivacy;

  @NonNull
  public final TextView licenceUser;

  @NonNull
  public final LinearLayout listSettings;

  @NonNull
  public final EditText smsEditor;

  @NonNull
  public final LinearLayout tipsInfo;

  @NonNull
  public final View tipsPointer;

  @NonNull
  public final TextView verifyChange;

  @NonNull
  public final EditText verifyEditor;

  @NonNull
  public final ImageView verifyImage;

  @NonNull
  public final TextView verifySmsChange;

  @NonNull
  public final EditText verifySmsEditor;

  /**
   * Only bind calls this, and only after every view has been found, so no field is null once the
   * object exists.
   */
  private ProfileSmsLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView checkboxLicence,
      @NonNull Button confirm, @NonNull TextView licencePrivacy, @NonNull TextView licenceUser,
      @NonNull LinearLayout listSettings, @NonNull EditText smsEditor,
      @NonNull LinearLayout tipsInfo, @NonNull View tipsPointer, @NonNull TextView verifyChange,
      @NonNull EditText verifyEditor, @NonNull ImageView verifyImage,
      @NonNull TextView verifySmsChange, @NonNull EditText verifySmsEditor) {
    this.rootView = rootView;
    this.checkboxLicence = checkboxLicence;
    this.confirm = confirm;
    this.licencePrivacy = licencePrivacy;
    this.licenceUser = licenceUser;
    this.listSettings = listSettings;
    this.smsEditor = smsEditor;
    this.tipsInfo = tipsInfo;
    this.tipsPointer = tipsPointer;
    this.verifyChange = verifyChange;
    this.verifyEditor = verifyEditor;
    this.verifyImage = verifyImage;
    this.verifySmsChange = verifySmsChange;
    this.verifySmsEditor = verifySmsEditor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileSmsLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent; the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileSmsLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false because with true the inflater would return parent instead of
    // the inflated root. bind needs that root to search for the children and to cast it to
    // FrameLayout.
    View root = inflater.inflate(R.layout.profile_sms_login, parent, false);
    if (attachToParent) {
      // Adding happens only when asked; a null parent with attachToParent true fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileSmsLoginBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block, so reaching its end means all thirteen views
    // were found.
    missingId: {
      id = R.id.checkbox_licence;
      TextView checkboxLicence = ViewBindings.findChildViewById(rootView, id);
      if (checkboxLicence == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.licence_privacy;
      TextView licencePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (licencePrivacy == null) {
        break missingId;
      }

      id = R.id.licence_user;
      TextView licenceUser = ViewBindings.findChildViewById(rootView, id);
      if (licenceUser == null) {
        break missingId;
      }

      id = R.id.list_settings;
      LinearLayout listSettings = ViewBindings.findChildViewById(rootView, id);
      if (listSettings == null) {
        break missingId;
      }

      id = R.id.sms_editor;
      EditText smsEditor = ViewBindings.findChildViewById(rootView, id);
      if (smsEditor == null) {
        break missingId;
      }

      id = R.id.tips_info;
      LinearLayout tipsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tipsInfo == null) {
        break missingId;
      }

      id = R.id.tips_pointer;
      View tipsPointer = ViewBindings.findChildViewById(rootView, id);
      if (tipsPointer == null) {
        break missingId;
      }

      id = R.id.verify_change;
      TextView verifyChange = ViewBindings.findChildViewById(rootView, id);
      if (verifyChange == null) {
        break missingId;
      }

      id = R.id.verify_editor;
      EditText verifyEditor = ViewBindings.findChildViewById(rootView, id);
      if (verifyEditor == null) {
        break missingId;
      }

      id = R.id.verify_image;
      ImageView verifyImage = ViewBindings.findChildViewById(rootView, id);
      if (verifyImage == null) {
        break missingId;
      }

      id = R.id.verify_sms_change;
      TextView verifySmsChange = ViewBindings.findChildViewById(rootView, id);
      if (verifySmsChange == null) {
        break missingId;
      }

      id = R.id.verify_sms_editor;
      EditText verifySmsEditor = ViewBindings.findChildViewById(rootView, id);
      if (verifySmsEditor == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is handed a root that is not a FrameLayout, even one
      // from another layout that contains the same ids.
      return new ProfileSmsLoginBinding((FrameLayout) rootView, checkboxLicence, confirm,
          licencePrivacy, licenceUser, listSettings, smsEditor, tipsInfo, tipsPointer, verifyChange,
          verifyEditor, verifyImage, verifySmsChange, verifySmsEditor);
    }
    // getResourceName turns the int id back into its name. If sms_editor is the first missing
    // view, the message ends with the name of R.id.sms_editor rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
