/*
 * Binds the device_classify_module layout, which exposes no child views, so the binding holds only
 * its RelativeLayout root. Either inflate overload creates the tree and hands it to bind, which
 * checks the root and casts it.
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

public final class DeviceClassifyModuleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DeviceClassifyModuleBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceClassifyModuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceClassifyModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here; a true attachToParent adds the view to parent afterwards and
    // so needs a non-null parent.
    View root = inflater.inflate(R.layout.device_classify_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceClassifyModuleBinding bind(@NonNull View rootView) {
    // With no ids to resolve, the only failure checked is a null root, reported with the message
    // rootView; a root of another type fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DeviceClassifyModuleBinding((RelativeLayout) rootView);
  }
}
