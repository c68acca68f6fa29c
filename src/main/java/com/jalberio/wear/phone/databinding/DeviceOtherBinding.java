/*
 * Binds device_other, a FrameLayout root holding three TextViews, a FrameLayout, an ImageView and
 * a LinearLayout located by id. Callers inflate through either overload, which always ends in
 * bind; bind looks up the six children in declaration order and constructs the binding only once
 * all are present. Any absent child stops the lookup and surfaces as a NullPointerException naming
 * that child's resource.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class DeviceOtherBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionAbout;

  @NonNull
  public final TextView actionOtaLabel;

  @NonNull
  public final TextView actionRemovePair;

  /**
   * Though typed as a FrameLayout like the root, this is a separate child found by id, not the
   * root itself.
   */
  @NonNull
  public final FrameLayout actionUpdate;

  @NonNull
  public final ImageView itemOtaNewVersion;

  @NonNull
  public final LinearLayout listSettings;

  private DeviceOtherBinding(@NonNull FrameLayout rootView, @NonNull TextView actionAbout,
      @NonNull TextView actionOtaLabel, @NonNull TextView actionRemovePair,
      @NonNull FrameLayout actionUpdate, @NonNull ImageView itemOtaNewVersion,
      @NonNull LinearLayout listSettings) {
    this.rootView = rootView;
    this.actionAbout = actionAbout;
    this.actionOtaLabel = actionOtaLabel;
    this.actionRemovePair = actionRemovePair;
    this.actionUpdate = actionUpdate;
    this.itemOtaNewVersion = itemOtaNewVersion;
    this.listSettings = listSettings;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent's layout parameters; attaching is the explicit addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.device_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceOtherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each search, so after a break it names the first missing child in the
    // order action_about, action_ota_label, action_remove_pair, action_update,
    // item_ota_new_version, list_settings; if the last two were both absent, the message would
    // name item_ota_new_version.
    missingId: {
      id = R.id.action_about;
      TextView actionAbout = ViewBindings.findChildViewById(rootView, id);
      if (actionAbout == null) {
        break missingId;
      }

      id = R.id.action_ota_label;
      TextView actionOtaLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionOtaLabel == null) {
        break missingId;
      }

      id = R.id.action_remove_pair;
      TextView actionRemovePair = ViewBindings.findChildViewById(rootView, id);
      if (actionRemovePair == null) {
        break missingId;
      }

      id = R.id.action_update;
      // The assignment casts the found view to FrameLayout, so a view of another class under this
      // id throws ClassCastException instead of reaching the null check.
      FrameLayout actionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (actionUpdate == null) {
        break missingId;
      }

      id = R.id.item_ota_new_version;
      ImageView itemOtaNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemOtaNewVersion == null) {
        break missingId;
      }

      id = R.id.list_settings;
      LinearLayout listSettings = ViewBindings.findChildViewById(rootView, id);
      if (listSettings == null) {
        break missingId;
      }

      // The root is cast, not searched; a top element other than FrameLayout throws
      // ClassCastException here even after all six children were found.
      return new DeviceOtherBinding((FrameLayout) rootView, actionAbout, actionOtaLabel,
          actionRemovePair, actionUpdate, itemOtaNewVersion, listSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
