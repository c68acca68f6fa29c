/*
 * Gives typed access to the device_call layout: its RelativeLayout root and the action_call
 * TextView. The inflate overloads build the view tree and always pass it to bind, which finds the
 * single child or throws before any binding object exists.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class DeviceCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionCall;

  private DeviceCallBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionCall) {
    this.rootView = rootView;
    this.actionCall = actionCall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToRoot false and attaching happens in the next step, so parent may
    // be null only while attachToParent is false.
    View root = inflater.inflate(R.layout.device_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceCallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.action_call;
      TextView actionCall = ViewBindings.findChildViewById(rootView, id);
      if (actionCall == null) {
        break missingId;
      }

      // The root is cast, not looked up; if the layout's top element is not a RelativeLayout this
      // throws ClassCastException even though action_call was found.
      return new DeviceCallBinding((RelativeLayout) rootView, actionCall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
