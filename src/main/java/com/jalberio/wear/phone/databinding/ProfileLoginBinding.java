/*
 * Binds the profile_login layout to sixteen typed child fields plus its FrameLayout root. inflate
 * builds the tree from the layout resource and passes the root to bind. bind resolves each id in
 * turn and builds the holder only when every view is found. Otherwise it throws a
 * NullPointerException naming the first id in its order that has no view. The fields are public
 * and final, so callers read the widgets directly and cannot swap them.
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

/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ProfileLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as TextView, so any TextView subclass under this id fits, but only TextView members
   * are reachable through this field.
   */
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
  public final TextView loginForget;

  @NonNull
  public final TextView loginRegister;

  @NonNull
  public final EditText passwordEditor;

  @NonNull
  public final ImageView passwordEyesClose;

  @NonNull
  public final ImageView passwordEyesOpen;

  @NonNull
  public final LinearLayout tipsInfo;

  /**
   * Typed as plain View, so the view under this id may be of any class and only View members are
   * reachable here.
   */
  @NonNull
  public final View tipsPointer;

  @NonNull
  public final TextView verifyChange;

  @NonNull
  public final EditText verifyEditor;

  @NonNull
  public final ImageView verifyImage;

  /**
   * Parameters follow the same order as the lookups in bind and the call at its end, so adding a
   * view means changing all three in step.
   */
  private ProfileLoginBinding(@NonNull FrameLayout rootView, @NonNull TextView checkboxLicence,
      @NonNull Button confirm, @NonNull EditText emailEditor, @NonNull TextView licencePrivacy,
      @NonNull TextView licenceUser, @NonNull LinearLayout listSettings,
      @NonNull TextView loginForget, @NonNull TextView loginRegister,
      @NonNull EditText passwordEditor, @NonNull ImageView passwordEyesClose,
      @NonNull ImageView passwordEyesOpen, @NonNull LinearLayout tipsInfo,
      @NonNull View tipsPointer, @NonNull TextView verifyChange, @NonNull EditText verifyEditor,
      @NonNull ImageView verifyImage) {
    this.rootView = rootView;
    this.checkboxLicence = checkboxLicence;
    this.confirm = confirm;
    this.emailEditor = emailEditor;
    this.licencePrivacy = licencePrivacy;
    this.licenceUser = licenceUser;
    this.listSettings = listSettings;
    this.loginForget = loginForget;
    this.loginRegister = loginRegister;
    this.passwordEditor = passwordEditor;
    this.passwordEyesClose = passwordEyesClose;
    this.passwordEyesOpen = passwordEyesOpen;
    this.tipsInfo = tipsInfo;
    this.tipsPointer = tipsPointer;
    this.verifyChange = verifyChange;
    this.verifyEditor = verifyEditor;
    this.verifyImage = verifyImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, if given, still shapes the root's
    // layout params, and attaching happens explicitly below.
    View root = inflater.inflate(R.layout.profile_login, parent, false);
    // Reached only when attachToParent is true, and then a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLoginBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in this fixed order, and the first one that returns null stops the rest from
      // running.
      id = R.id.checkbox_licence;
      // findChildViewById looks only among descendants of rootView, not at rootView itself, and
      // returns null when no view has the id.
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

      id = R.id.login_forget;
      TextView loginForget = ViewBindings.findChildViewById(rootView, id);
      if (loginForget == null) {
        break missingId;
      }

      id = R.id.login_register;
      TextView loginRegister = ViewBindings.findChildViewById(rootView, id);
      if (loginRegister == null) {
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

      // All sixteen locals are non-null here, and the cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new ProfileLoginBinding((FrameLayout) rootView, checkboxLicence, confirm, emailEditor,
          licencePrivacy, licenceUser, listSettings, loginForget, loginRegister, passwordEditor,
          passwordEyesClose, passwordEyesOpen, tipsInfo, tipsPointer, verifyChange, verifyEditor,
          verifyImage);
    }
    // id holds the failed lookup: if every view through login_register is found but
    // password_editor is not, the message names password_editor, since later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
