/*
 * Binds device_find_device, whose ConstraintLayout root contains a Button, an ImageView, a
 * TextView and a WaveView, each located by id. Either inflate overload produces the tree and
 * delegates to bind, which resolves the children in order and stores them alongside the root. The
 * relativeLayout field is the root itself, so it and getRoot return the same object.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.view.WaveView;

public final class DeviceFindDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionFind;

  @NonNull
  public final ImageView boxWatch;

  @NonNull
  public final ConstraintLayout relativeLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final WaveView waveView;

  private DeviceFindDeviceBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionFind,
      @NonNull ImageView boxWatch, @NonNull ConstraintLayout relativeLayout, @NonNull TextView textView,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.actionFind = actionFind;
    this.boxWatch = boxWatch;
    this.relativeLayout = relativeLayout;
    this.textView = textView;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceFindDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceFindDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; a true attachToParent then calls addView, which fails if
    // parent is null.
    View root = inflater.inflate(R.layout.device_find_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceFindDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run action_find, box_watch, textView, wave_view; after a break, id holds the first
    // of these that was absent, and the exception reports that name.
    missingId: {
      id = R.id.action_find;
      // The result is cast to Button on assignment, so a view with this id of an unrelated class
      // throws ClassCastException instead of reaching the null check.
      Button actionFind = ViewBindings.findChildViewById(rootView, id);
      if (actionFind == null) {
        break missingId;
      }

      id = R.id.box_watch;
      ImageView boxWatch = ViewBindings.findChildViewById(rootView, id);
      if (boxWatch == null) {
        break missingId;
      }

      // This value is the root cast, not a child search, so this step can never send control to
      // the missing-id branch.
      ConstraintLayout relativeLayout = (ConstraintLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.wave_view;
      // WaveView is an app view class; the same assignment cast applies, so a different view type
      // under this id fails here.
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      return new DeviceFindDeviceBinding((ConstraintLayout) rootView, actionFind, boxWatch,
          relativeLayout, textView, waveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
