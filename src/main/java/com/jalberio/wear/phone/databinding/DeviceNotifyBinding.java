/*
 * Gives typed access to the device_notify layout, holding its RelativeLayout root and the
 * action_notify TextView. The inflate overloads build the tree and always pass it to bind, which
 * resolves that one child or throws a NullPointerException carrying the missing resource's name.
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

public final class DeviceNotifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionNotify;

  private DeviceNotifyBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionNotify) {
    this.rootView = rootView;
    this.actionNotify = actionNotify;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done by addView below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.device_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceNotifyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.action_notify;
      TextView actionNotify = ViewBindings.findChildViewById(rootView, id);
      if (actionNotify == null) {
        break missingId;
      }

      // Only a RelativeLayout root passes this cast; any other root type throws ClassCastException
      // after the lookup succeeded.
      return new DeviceNotifyBinding((RelativeLayout) rootView, actionNotify);
    }
    // With a single lookup, a failure here always names action_notify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
