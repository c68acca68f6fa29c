/*
 * Wraps the ui_profile_name layout, a ConstraintLayout with a button, an EditText and a
 * ShapeableImageView. The inflate overloads create the tree and pass its root to bind. bind
 * resolves each child and throws on the first absent one. container is the root cast, not a
 * looked-up child, so it refers to the same object getRoot returns.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class UiProfileNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout container;

  /**
   * editor_name is an EditText in this layout, while other profile layouts use a container type
   * for the same id. A type mismatch throws ClassCastException in bind.
   */
  @NonNull
  public final EditText editorName;

  @NonNull
  public final ShapeableImageView userLogo;

  private UiProfileNameBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout container, @NonNull EditText editorName,
      @NonNull ShapeableImageView userLogo) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.editorName = editorName;
    this.userLogo = userLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiProfileNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller supplies layout parameters when adding the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiProfileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. The parent, if any, only shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.ui_profile_name, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiProfileNameBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break leaves with id naming the missing view. The return runs only after all three lookups
    // succeed.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Needs no null check, since it is the root itself. A non-ConstraintLayout root throws
      // ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.editor_name;
      EditText editorName = ViewBindings.findChildViewById(rootView, id);
      if (editorName == null) {
        break missingId;
      }

      id = R.id.user_logo;
      ShapeableImageView userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      return new UiProfileNameBinding((ConstraintLayout) rootView, button, container, editorName,
          userLogo);
    }
    // Maps the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
