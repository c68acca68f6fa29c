/*
 * Holds the views of the app_item_bottom layout: a FrameLayout root with a SwitchCompat
 * info_checked and a TextView info_label. inflate reads the layout, optionally adds it to a
 * parent, and passes the root to bind. bind finds both children in order and returns the holder,
 * or throws a NullPointerException for the first ID it cannot find.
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

public final class AppItemBottomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchCompat infoChecked;

  @NonNull
  public final TextView infoLabel;

  /**
   * Private: only bind creates instances, after both lookups succeed.
   */
  private AppItemBottomBinding(@NonNull FrameLayout rootView, @NonNull SwitchCompat infoChecked,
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
  public static AppItemBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is decided by attachToParent below.
    View root = inflater.inflate(R.layout.app_item_bottom, parent, false);
    // With a null parent this addView throws a NullPointerException when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemBottomBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    // info_checked is searched first; a miss there leaves the block without checking info_label.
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
      return new AppItemBottomBinding((FrameLayout) rootView, infoChecked, infoLabel);
    }
    // id still holds the failed lookup's ID, turned into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
