/*
 * Holds the views of the app_calling_settings layout: a LinearLayout root with a SwitchCompat
 * info_checked and a TextView info_label. inflate reads the layout, optionally adds it to a parent
 * and passes the root to bind. bind looks up both children in a fixed order and returns the
 * holder, or throws for the first one missing.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class AppCallingSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat infoChecked;

  @NonNull
  public final TextView infoLabel;

  /**
   * Private, so every instance comes from bind and all fields have passed their null check.
   */
  private AppCallingSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat infoChecked, @NonNull TextView infoLabel) {
    this.rootView = rootView;
    this.infoChecked = infoChecked;
    this.infoLabel = infoLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppCallingSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppCallingSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding happens below and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.app_calling_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppCallingSettingsBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    // Lookups run in field order: if info_checked is missing the block is left at once, info_label
    // is never searched, and the message names only info_checked.
    missingId: {
      id = R.id.info_checked;
      SwitchCompat infoChecked = ViewBindings.findChildViewById(rootView, id);
      if (infoChecked == null) {
        break missingId;
      }

      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when both children were
      // found.
      return new AppCallingSettingsBinding((LinearLayout) rootView, infoChecked, infoLabel);
    }
    // id still holds the ID from the lookup that failed, which is turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
