/*
 * Binds the device_classify_other layout, which names no child views, so the binding carries only
 * its RelativeLayout root. The inflate overloads build the tree and delegate to bind, which
 * rejects a null root and casts the rest.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalberio.wear.phone.R;

public final class DeviceClassifyOtherBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DeviceClassifyOtherBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceClassifyOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceClassifyOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; attaching is a separate addView call, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.device_classify_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceClassifyOtherBinding bind(@NonNull View rootView) {
    // No id lookups exist for this layout, so this null check is the only guard; a
    // non-RelativeLayout root throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DeviceClassifyOtherBinding((RelativeLayout) rootView);
  }
}
