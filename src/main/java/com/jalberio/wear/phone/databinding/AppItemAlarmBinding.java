/*
 * Holds the views of the app_item_alarm layout: a FrameLayout root with SwitchCompat info_checked,
 * TextViews info_period and info_time, AppCompatImageView item_delete and a second FrameLayout
 * layout_float. inflate reads the layout, optionally adds it to a parent, and passes the root to
 * bind. bind looks up the five children in order and returns the holder, or throws a
 * NullPointerException naming the first missing ID.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class AppItemAlarmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchCompat infoChecked;

  @NonNull
  public final TextView infoPeriod;

  @NonNull
  public final TextView infoTime;

  @NonNull
  public final AppCompatImageView itemDelete;

  /**
   * A child FrameLayout found by ID, distinct from the root FrameLayout held in rootView.
   */
  @NonNull
  public final FrameLayout layoutFloat;

  /**
   * Private: instances come only from bind, so all five views are non-null.
   */
  private AppItemAlarmBinding(@NonNull FrameLayout rootView, @NonNull SwitchCompat infoChecked,
      @NonNull TextView infoPeriod, @NonNull TextView infoTime,
      @NonNull AppCompatImageView itemDelete, @NonNull FrameLayout layoutFloat) {
    this.rootView = rootView;
    this.infoChecked = infoChecked;
    this.infoPeriod = infoPeriod;
    this.infoTime = infoTime;
    this.itemDelete = itemDelete;
    this.layoutFloat = layoutFloat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attachToParent decides below whether the root
    // is added.
    View root = inflater.inflate(R.layout.app_item_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemAlarmBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    // Lookups stop at the first miss; if item_delete is absent, id holds R.id.item_delete and
    // layout_float is not searched.
    missingId: {
      id = R.id.info_checked;
      SwitchCompat infoChecked = ViewBindings.findChildViewById(rootView, id);
      if (infoChecked == null) {
        break missingId;
      }

      id = R.id.info_period;
      TextView infoPeriod = ViewBindings.findChildViewById(rootView, id);
      if (infoPeriod == null) {
        break missingId;
      }

      id = R.id.info_time;
      TextView infoTime = ViewBindings.findChildViewById(rootView, id);
      if (infoTime == null) {
        break missingId;
      }

      id = R.id.item_delete;
      AppCompatImageView itemDelete = ViewBindings.findChildViewById(rootView, id);
      if (itemDelete == null) {
        break missingId;
      }

      id = R.id.layout_float;
      FrameLayout layoutFloat = ViewBindings.findChildViewById(rootView, id);
      if (layoutFloat == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new AppItemAlarmBinding((FrameLayout) rootView, infoChecked, infoPeriod, infoTime,
          itemDelete, layoutFloat);
    }
    // id from the failed step becomes its resource name in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
