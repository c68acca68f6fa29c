/*
 * Wraps the remote_register layout, which has a ConstraintLayout root and no child fields, so the
 * binding only inflates the layout and returns its root through getRoot.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalberio.wear.phone.R;

public final class RemoteRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private RemoteRegisterBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RemoteRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemoteRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning parent in place of the new root. Attachment happens
    // below and then needs a non-null parent.
    View root = inflater.inflate(R.layout.remote_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RemoteRegisterBinding bind(@NonNull View rootView) {
    // A null root is rejected here with the message "rootView", since casting null would not fail.
    // A root of any type other than ConstraintLayout throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new RemoteRegisterBinding((ConstraintLayout) rootView);
  }
}
