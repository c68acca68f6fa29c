/*
 * Binds the health_about_hr layout, which exposes only its root LinearLayout; the inflate methods
 * inflate the layout and hand it to bind, which wraps it.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalberio.wear.phone.R;

public final class HealthAboutHrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private HealthAboutHrBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthAboutHrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthAboutHrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters; when attachToParent
    // is true the view is added here, so parent must then be non-null.
    View root = inflater.inflate(R.layout.health_about_hr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthAboutHrBinding bind(@NonNull View rootView) {
    // Checks the argument at runtime despite the annotation; the cast below throws
    // ClassCastException if the view is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new HealthAboutHrBinding((LinearLayout) rootView);
  }
}
