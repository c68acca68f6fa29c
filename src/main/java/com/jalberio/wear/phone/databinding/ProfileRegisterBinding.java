/*
 * Holds typed references to the views of the profile_register layout: a FrameLayout root with
 * sixteen required descendants. Those are four EditText inputs, a Button, five TextViews, three
 * ImageViews, two LinearLayouts and one plain View. Callers either inflate the layout through an
 * inflate overload or pass an already inflated root to bind. Both paths end in bind, which looks
 * up every id and throws as soon as one is absent. Once built, the object is immutable, so each
 * public field keeps pointing at the same view, and getRoot returns the view to attach or show.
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

public final class ProfileRegisterBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, whose FrameLayout return type narrows the View
   * return type declared by the ViewBinding interface.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView checkboxLicence;

  @NonNull
  public final Button confirm;

  @NonNull
  public final EditText emailEditor;

  @NonNull
  public final TextView licencePrivacy;

  @NonNull
  public final TextView licenceUser;

  @NonNull
  public final LinearLayout listSettings;

  @NonNull
  public final EditText passwordEditor;

  @NonNull
  public final ImageView passwordEyesClose;

  @NonNull
  public final ImageView passwordEyesOpen;

  @NonNull
  public final LinearLayout tipsInfo;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tipsPointer;

  @NonNull
  public final TextView verifyChange;

  @NonNull
  public final EditText verifyEditor;

  @NonNull
  public final ImageView verifyImage;

  @NonNull
  public final TextView verifyMailChange;

  @NonNull
  public final EditText verifyMailEditor;

  /**
   * Private, so bind is the only way to create an instance, and bind calls it only after every
   * argument has been found non-null; the constructor stores the references without checking them
   * again.
   */
  private ProfileRegisterBinding(@NonNull FrameLayout rootView, @NonNull TextView checkboxLicence,
      @NonNull Button confirm, @NonNull EditText emailEditor, @NonNull TextView licencePrivacy,
      @NonNull TextView licenceUser, @NonNull LinearLayout listSettings,
      @NonNull EditText passwordEditor, @NonNull ImageView passwordEyesClose,
      @NonNull ImageView passwordEyesOpen, @NonNull LinearLayout tipsInfo,
      @NonNull View tipsPointer, @NonNull TextView verifyChange, @NonNull EditText verifyEditor,
      @NonNull ImageView verifyImage, @NonNull TextView verifyMailChange,
      @NonNull EditText verifyMailEditor) {
    this.rootView = rootView;
    this.checkboxLicence = checkboxLicence;
    this.confirm = confirm;
    this.emailEditor = emailEditor;
    this.licencePrivacy = licencePrivacy;
    this.licenceUser = licenceUser;
    this.listSettings = listSettings;
    this.passwordEditor = passwordEditor;
    this.passwordEyesClose = passwordEyesClose;
    this.passwordEyesOpen = passwordEyesOpen;
    this.tipsInfo = tipsInfo;
    this.tipsPointer = tipsPointer;
    this.verifyChange = verifyChange;
    this.verifyEditor = verifyEditor;
    this.verifyImage = verifyImage;
    this.verifyMailChange = verifyMailChange;
    this.verifyMailEditor = verifyMailEditor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach or show getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false because with true the inflater would return parent instead of
    // the new root. bind needs the new root, both to search its children and to cast it to
    // FrameLayout.
    View root = inflater.inflate(R.layout.profile_register, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly and a
    // null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileRegisterBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the view that was not
    // found. Lookups run in a fixed order and stop at the first miss.
    int id;
    // Each failed lookup breaks out of this labeled block, jumping past the constructor call to
    // the shared error path below, so the throw is written once for all sixteen views.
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

      id = R.id.email_editor;
      EditText emailEditor = ViewBindings.findChildViewById(rootView, id);
      if (emailEditor == null) {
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

      id = R.id.password_editor;
      EditText passwordEditor = ViewBindings.findChildViewById(rootView, id);
      if (passwordEditor == null) {
        break missingId;
      }

      id = R.id.password_eyes_close;
      ImageView passwordEyesClose = ViewBindings.findChildViewById(rootView, id);
      if (passwordEyesClose == null) {
        break missingId;
      }

      id = R.id.password_eyes_open;
      ImageView passwordEyesOpen = ViewBindings.findChildViewById(rootView, id);
      if (passwordEyesOpen == null) {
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

      id = R.id.verify_mail_change;
      TextView verifyMailChange = ViewBindings.findChildViewById(rootView, id);
      if (verifyMailChange == null) {
        break missingId;
      }

      id = R.id.verify_mail_editor;
      EditText verifyMailEditor = ViewBindings.findChildViewById(rootView, id);
      if (verifyMailEditor == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout. A root of another type passed to bind throws
      // ClassCastException here, after all lookups have succeeded.
      return new ProfileRegisterBinding((FrameLayout) rootView, checkboxLicence, confirm,
          emailEditor, licencePrivacy, licenceUser, listSettings, passwordEditor,
          passwordEyesClose, passwordEyesOpen, tipsInfo, tipsPointer, verifyChange, verifyEditor,
          verifyImage, verifyMailChange, verifyMailEditor);
    }
    // Example: if email_editor is missing, checkbox_licence and confirm are found first, and id
    // still holds R.id.email_editor. getResourceName turns it into its full name in
    // package:id/email_editor form, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
