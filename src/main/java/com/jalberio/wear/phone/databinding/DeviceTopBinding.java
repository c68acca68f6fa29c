/*
 * Binds the device_top layout. inflate builds the tree, and bind collects eight named children
 * plus the root into final fields, or throws naming the first child it could not find. The root is
 * a RelativeLayout and is held twice, as the private rootView behind getRoot and as the public
 * deviceTop field, both pointing at one object. Apart from that root, lookups run in field order,
 * and each must succeed before the holder is built.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class DeviceTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView battery;

  @NonNull
  public final TextView bluetooth;

  @NonNull
  public final TextView btnReconnect;

  @NonNull
  public final TextView device;

  /**
   * Same object as rootView. bind takes it from the root itself rather than searching for it by
   * id.
   */
  @NonNull
  public final RelativeLayout deviceTop;

  @NonNull
  public final FrameLayout iconFrame;

  @NonNull
  public final AppCompatImageView iconWatch;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so any view class carrying v_center passes the lookup.
   */
  @NonNull
  public final View vCenter;

  private DeviceTopBinding(@NonNull RelativeLayout rootView, @NonNull TextView battery,
      @NonNull TextView bluetooth, @NonNull TextView btnReconnect, @NonNull TextView device,
      @NonNull RelativeLayout deviceTop, @NonNull FrameLayout iconFrame,
      @NonNull AppCompatImageView iconWatch, @NonNull TextView title, @NonNull View vCenter) {
    this.rootView = rootView;
    this.battery = battery;
    this.bluetooth = bluetooth;
    this.btnReconnect = btnReconnect;
    this.device = device;
    this.deviceTop = deviceTop;
    this.iconFrame = iconFrame;
    this.iconWatch = iconWatch;
    this.title = title;
    this.vCenter = vCenter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout's own root, which bind needs. Attaching happens just
    // below if asked.
    View root = inflater.inflate(R.layout.device_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceTopBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.battery;
      TextView battery = ViewBindings.findChildViewById(rootView, id);
      if (battery == null) {
        break missingId;
      }

      id = R.id.bluetooth;
      TextView bluetooth = ViewBindings.findChildViewById(rootView, id);
      if (bluetooth == null) {
        break missingId;
      }

      id = R.id.btn_reconnect;
      TextView btnReconnect = ViewBindings.findChildViewById(rootView, id);
      if (btnReconnect == null) {
        break missingId;
      }

      id = R.id.device;
      TextView device = ViewBindings.findChildViewById(rootView, id);
      if (device == null) {
        break missingId;
      }

      // Taken from the root itself, so no lookup runs and id is not updated; this step can never
      // be the one named in the exception. The cast throws ClassCastException if the root is not a
      // RelativeLayout.
      RelativeLayout deviceTop = (RelativeLayout) rootView;

      id = R.id.icon_frame;
      FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
      if (iconFrame == null) {
        break missingId;
      }

      id = R.id.icon_watch;
      // The view under icon_watch must be an AppCompatImageView or a subclass; a plain ImageView
      // fails this assignment with ClassCastException.
      AppCompatImageView iconWatch = ViewBindings.findChildViewById(rootView, id);
      if (iconWatch == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.v_center;
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      // rootView and deviceTop receive the same RelativeLayout reference.
      return new DeviceTopBinding((RelativeLayout) rootView, battery, bluetooth, btnReconnect,
          device, deviceTop, iconFrame, iconWatch, title, vCenter);
    }
    // Names the first failed lookup in order, e.g. "com.jalberio.wear.phone:id/battery" when battery
    // and title are both missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
