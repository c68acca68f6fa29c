/*
 * Wraps the ui_profile_footer layout, a ConstraintLayout with one required ImageView child. The
 * inflate overloads create the tree and pass its root to bind. bind looks up that single child and
 * either builds the binding or throws naming the missing id.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class UiProfileFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView textItem1;

  private UiProfileFooterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView textItem1) {
    this.rootView = rootView;
    this.textItem1 = textItem1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiProfileFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiProfileFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ui_profile_footer, parent, false);
    // A null parent with attachToParent true makes this addView call fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiProfileFooterBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // With only one lookup, a break here always means textItem1 was not found under the root.
    missingId: {
      id = R.id.textItem1;
      ImageView textItem1 = ViewBindings.findChildViewById(rootView, id);
      if (textItem1 == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs after the lookup, so a wrong root type throws
      // ClassCastException here.
      return new UiProfileFooterBinding((ConstraintLayout) rootView, textItem1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
