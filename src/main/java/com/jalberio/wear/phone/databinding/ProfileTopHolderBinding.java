/*
 * Wraps the profile_top_holder layout, whose FrameLayout root is the only view it exposes:
 * privately as the root and publicly as clickArea. No child lookup takes place, so bind never
 * fails for a missing id.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalberio.wear.phone.R;

public final class ProfileTopHolderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout clickArea;

  private ProfileTopHolderBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout clickArea) {
    this.rootView = rootView;
    this.clickArea = clickArea;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileTopHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileTopHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_top_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileTopHolderBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what stops a null root from being stored in
    // both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // clickArea and the root are the same object, so a listener set on clickArea acts on the whole
    // layout.
    FrameLayout clickArea = (FrameLayout) rootView;

    return new ProfileTopHolderBinding((FrameLayout) rootView, clickArea);
  }
}
