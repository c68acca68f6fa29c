/*
 * Wraps the device_top_holder layout, whose only bound view is its root, a KInterceptLayout.
 * inflate builds the tree, and bind only checks and casts that root, with no child lookups.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.view.KInterceptLayout;

public final class DeviceTopHolderBinding implements ViewBinding {
  @NonNull
  private final KInterceptLayout rootView;

  private DeviceTopHolderBinding(@NonNull KInterceptLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public KInterceptLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceTopHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTopHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.device_top_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTopHolderBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at run time, so a null argument is caught here and reported with
    // the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is any class other than KInterceptLayout or a
    // subclass of it.
    return new DeviceTopHolderBinding((KInterceptLayout) rootView);
  }
}
