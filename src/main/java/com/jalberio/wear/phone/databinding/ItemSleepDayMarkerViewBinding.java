/*
 * Holds the two TextViews of the item_sleep_day_marker_view layout under a RelativeLayout root.
 * inflate never lets the inflater attach the view, adds it to the parent itself when asked, and
 * passes the result to bind. bind resolves both children by id or throws NullPointerException
 * naming the one it could not find.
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

public final class ItemSleepDayMarkerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvSleepMarkerViewMin;

  @NonNull
  public final TextView tvSleepMarkerViewTime;

  private ItemSleepDayMarkerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvSleepMarkerViewMin, @NonNull TextView tvSleepMarkerViewTime) {
    this.rootView = rootView;
    this.tvSleepMarkerViewMin = tvSleepMarkerViewMin;
    this.tvSleepMarkerViewTime = tvSleepMarkerViewTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepDayMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepDayMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through the addView below, so asking to attach with a null parent
    // fails there; callers pass a parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_sleep_day_marker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepDayMarkerViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // The tvSleepMarkerViewMin lookup comes first, so if both ids are absent the error names
      // this one.
      id = R.id.tv_sleep_marker_view_min;
      TextView tvSleepMarkerViewMin = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepMarkerViewMin == null) {
        break missingId;
      }

      id = R.id.tv_sleep_marker_view_time;
      TextView tvSleepMarkerViewTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepMarkerViewTime == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a RelativeLayout.
      return new ItemSleepDayMarkerViewBinding((RelativeLayout) rootView, tvSleepMarkerViewMin,
          tvSleepMarkerViewTime);
    }
    // id still holds the id of the lookup that failed when control reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
