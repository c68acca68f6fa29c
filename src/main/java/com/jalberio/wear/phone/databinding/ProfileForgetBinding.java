/*
 * Binds the profile_forget layout to typed fields. inflate builds the view tree from the layout
 * resource and hands its root to bind. bind looks up eight child views by id and, only if all are
 * found, wraps them with the root in one holder whose fields never change. Callers reach the
 * widgets through the public final fields and the root through getRoot. Lookups run in a fixed
 * order, so the first absent view decides which id the error names.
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
 * The constructor is private, so instances come only from bind, and every field is set once there.
 */
public final class ProfileForgetBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a layout with any other root type fails there with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final EditText emailEditor;

  @NonNull
  public final LinearLayout listSettings;

  @NonNull
  public final EditText passwordEditor;

  @NonNull
  public final ImageView passwordEyesClose;

  @NonNull
  public final ImageView passwordEyesOpen;

  @NonNull
  public final TextView verifyMailChange;

  @NonNull
  public final EditText verifyMailEditor;

  private ProfileForgetBinding(@NonNull FrameLayout rootView, @NonNull Button confirm,
      @NonNull EditText emailEditor, @NonNull LinearLayout listSettings,
      @NonNull EditText passwordEditor, @NonNull ImageView passwordEyesClose,
      @NonNull ImageView passwordEyesOpen, @NonNull TextView verifyMailChange,
      @NonNull EditText verifyMailEditor) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.emailEditor = emailEditor;
    this.listSettings = listSettings;
    this.passwordEditor = passwordEditor;
    this.passwordEyesClose = passwordEyesClose;
    this.passwordEyesOpen = passwordEyesOpen;
    this.verifyMailChange = verifyMailChange;
    this.verifyMailEditor = verifyMailEditor;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileForgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, while a given parent still
    // supplies its layout params; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.profile_forget, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileForgetBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.confirm;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has this id.
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.email_editor;
      EditText emailEditor = ViewBindings.findChildViewById(rootView, id);
      if (emailEditor == null) {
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

      // Reached only after all eight lookups succeed, so every argument is non-null here.
      return new ProfileForgetBinding((FrameLayout) rootView, confirm, emailEditor, listSettings,
          passwordEditor, passwordEyesClose, passwordEyesOpen, verifyMailChange, verifyMailEditor);
    }
    // id still holds the lookup that failed: if confirm is found but email_editor is not, the
    // block is left at email_editor and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
