/*
 * Holds the views of the app_item_alone layout: a FrameLayout root with a SwitchCompat
 * info_checked and a TextView info_label. inflate reads the layout, adds it to a parent only when
 * asked, and passes the root to bind. bind searches for both children in order and returns the
 * holder, or throws a NullPointerException naming the first missing ID.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class AppItemAloneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchCompat infoChecked;

  @NonNull
  public final TextView infoLabel;

  /**
   * Private, so every instance comes from bind with both children checked.
   */
  private AppItemAloneBinding(@NonNull FrameLayout rootView, @NonNull SwitchCompat infoChecked,
      @NonNull TextView infoLabel) {
    this.rootView = rootView;
    this.infoChecked = infoChecked;
    this.infoLabel = infoLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemAloneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemAloneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; attachment follows separately.
    View root = inflater.inflate(R.layout.app_item_alone, parent, false);
    // attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemAloneBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    // If info_checked is missing the block is left before info_label is searched, so only the
    // first missing ID is ever reported.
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

      // Throws ClassCastException if rootView is not a FrameLayout.
      return new AppItemAloneBinding((FrameLayout) rootView, infoChecked, infoLabel);
    }
    // The failing ID is shown by its resource name, such as package:id/info_label.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
