/*
 * Binds the dialog_wait layout, whose root is a LinearLayout, to a typed field for its progress
 * bar. The inflate overloads inflate the layout and pass the root to bind. bind looks the progress
 * bar up by id and throws if it is absent, so a returned binding holds both views.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class DialogWaitBinding implements ViewBinding {
  @NonNull
  public final ProgressBar CustomprogressBar;

  @NonNull
  private final LinearLayout rootView;

  private DialogWaitBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar CustomprogressBar) {
    this.rootView = rootView;
    this.CustomprogressBar = CustomprogressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so the root is inflated without a parent's layout
    // params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params; attaching happens separately
    // below. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.CustomprogressBar;
      ProgressBar CustomprogressBar = ViewBindings.findChildViewById(rootView, id);
      if (CustomprogressBar == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type raises
      // ClassCastException here.
      return new DialogWaitBinding((LinearLayout) rootView, CustomprogressBar);
    }
    // id still holds the id whose lookup failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
