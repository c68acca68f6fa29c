/*
 * Holds the views of the app_item_middle layout: a FrameLayout root with a SwitchCompat
 * info_checked and a TextView info_label. inflate reads the layout, adds it to a parent only when
 * attachToParent is true, and passes the root to bind. bind looks up both children in order and
 * returns the holder, or throws a NullPointerException naming the first missing ID.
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

public final class AppItemMiddleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchCompat infoChecked;

  @NonNull
  public final TextView infoLabel;

  /**
   * Private, so every instance comes from bind with both children already checked.
   */
  private AppItemMiddleBinding(@NonNull FrameLayout rootView, @NonNull SwitchCompat infoChecked,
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
  public static AppItemMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params; adding the root is a separate step.
    View root = inflater.inflate(R.layout.app_item_middle, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemMiddleBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    // The first null lookup ends the block; if info_checked is missing, info_label is never
    // searched.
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

      // Throws ClassCastException if the root is not a FrameLayout.
      return new AppItemMiddleBinding((FrameLayout) rootView, infoChecked, infoLabel);
    }
    // id from the failed step is turned into its resource name, such as package:id/info_checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
