/*
 * Holds the five TextViews of the app_item_about layout inside a LinearLayout root:
 * txt_device_bt_mac, txt_device_gxver, txt_device_hsver, txt_device_provider and
 * txt_device_version. inflate reads the layout, optionally adds it to a parent, and passes the
 * root to bind. bind finds each child in that order and returns the holder, or throws a
 * NullPointerException naming the first ID it could not find.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class AppItemAboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtDeviceBtMac;

  @NonNull
  public final TextView txtDeviceGxver;

  @NonNull
  public final TextView txtDeviceHsver;

  @NonNull
  public final TextView txtDeviceProvider;

  @NonNull
  public final TextView txtDeviceVersion;

  /**
   * Private: only bind creates instances, after checking every child for null.
   */
  private AppItemAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView txtDeviceBtMac,
      @NonNull TextView txtDeviceGxver, @NonNull TextView txtDeviceHsver,
      @NonNull TextView txtDeviceProvider, @NonNull TextView txtDeviceVersion) {
    this.rootView = rootView;
    this.txtDeviceBtMac = txtDeviceBtMac;
    this.txtDeviceGxver = txtDeviceGxver;
    this.txtDeviceHsver = txtDeviceHsver;
    this.txtDeviceProvider = txtDeviceProvider;
    this.txtDeviceVersion = txtDeviceVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemAboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; whether the root is added to it is decided by
    // attachToParent below.
    View root = inflater.inflate(R.layout.app_item_about, parent, false);
    // attachToParent true with a null parent makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemAboutBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    // The five lookups stop at the first miss; if txt_device_hsver is absent, id holds
    // R.id.txt_device_hsver and the last two views are not searched.
    missingId: {
      id = R.id.txt_device_bt_mac;
      TextView txtDeviceBtMac = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceBtMac == null) {
        break missingId;
      }

      id = R.id.txt_device_gxver;
      TextView txtDeviceGxver = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceGxver == null) {
        break missingId;
      }

      id = R.id.txt_device_hsver;
      TextView txtDeviceHsver = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceHsver == null) {
        break missingId;
      }

      id = R.id.txt_device_provider;
      TextView txtDeviceProvider = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceProvider == null) {
        break missingId;
      }

      id = R.id.txt_device_version;
      TextView txtDeviceVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtDeviceVersion == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new AppItemAboutBinding((LinearLayout) rootView, txtDeviceBtMac, txtDeviceGxver,
          txtDeviceHsver, txtDeviceProvider, txtDeviceVersion);
    }
    // id is the one from the failed step, shown by its resource name rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
