/*
 * View binding for the blood oxygen colour legend. inflate loads the layout unattached and adds it
 * to parent only when asked, and bind wraps the root view after a null check.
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

/**
 * Binds layout_blood_oxygen_color_tag, the colour legend of the blood oxygen chart. It exposes no
 * child views, only its ConstraintLayout root.
 */
public final class LayoutBloodOxygenColorTagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private LayoutBloodOxygenColorTagBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBloodOxygenColorTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBloodOxygenColorTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout's own root is returned. Attaching happens
    // just below when attachToParent is set, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_blood_oxygen_color_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBloodOxygenColorTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view given is not a ConstraintLayout.
    return new LayoutBloodOxygenColorTagBinding((ConstraintLayout) rootView);
  }
}
