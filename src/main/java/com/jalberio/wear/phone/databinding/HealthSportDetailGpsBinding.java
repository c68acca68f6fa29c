/*
 * Wraps an inflated health_sport_detail_gps tree whose root is a ConstraintLayout; it keeps no
 * child references, so bind only checks and casts the root.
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

public final class HealthSportDetailGpsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private HealthSportDetailGpsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthSportDetailGpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthSportDetailGpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment happens in the branch below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.health_sport_detail_gps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthSportDetailGpsBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored and only
    // fail later at use.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than ConstraintLayout throws ClassCastException here.
    return new HealthSportDetailGpsBinding((ConstraintLayout) rootView);
  }
}
