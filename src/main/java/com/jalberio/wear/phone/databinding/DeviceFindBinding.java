/*
 * Wraps the device_find layout so code can reach its RelativeLayout root and the action_find
 * TextView directly. The inflate overloads create the tree and pass it to bind, which looks the
 * child up once and either returns the binding or throws a NullPointerException naming the missing
 * id.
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

public final class DeviceFindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionFind;

  private DeviceFindBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionFind) {
    this.rootView = rootView;
    this.actionFind = actionFind;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceFindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent serves only for layout parameters; attaching is the
    // explicit addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.device_find, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.action_find;
      TextView actionFind = ViewBindings.findChildViewById(rootView, id);
      if (actionFind == null) {
        break missingId;
      }

      // Reached only when action_find was found; a non-RelativeLayout root still throws
      // ClassCastException at this cast.
      return new DeviceFindBinding((RelativeLayout) rootView, actionFind);
    }
    // Only one id is looked up, so a failure here always names action_find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
