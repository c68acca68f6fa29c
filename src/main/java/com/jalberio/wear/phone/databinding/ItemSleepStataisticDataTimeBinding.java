/*
 * Provides final references to the six TextViews of the item_sleep_stataistic_data_time layout
 * under a ConstraintLayout root. Callers either use inflate, which inflates detached, optionally
 * adds the root to a parent and then binds, or call bind on a view already inflated from that
 * layout. bind performs six id lookups in field order and throws NullPointerException naming the
 * first absent id. The holder is built only when all six are found.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class ItemSleepStataisticDataTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSleepResult;

  @NonNull
  public final TextView tvSleepStatus;

  @NonNull
  public final TextView tvSleepTimeHour;

  @NonNull
  public final TextView tvSleepTimeHourUnit;

  @NonNull
  public final TextView tvSleepTimeMin;

  @NonNull
  public final TextView tvSleepTimeMinUnit;

  /**
   * Private, so instances exist only through bind, after every view has been found.
   */
  private ItemSleepStataisticDataTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSleepResult, @NonNull TextView tvSleepStatus,
      @NonNull TextView tvSleepTimeHour, @NonNull TextView tvSleepTimeHourUnit,
      @NonNull TextView tvSleepTimeMin, @NonNull TextView tvSleepTimeMinUnit) {
    this.rootView = rootView;
    this.tvSleepResult = tvSleepResult;
    this.tvSleepStatus = tvSleepStatus;
    this.tvSleepTimeHour = tvSleepTimeHour;
    this.tvSleepTimeHourUnit = tvSleepTimeHourUnit;
    this.tvSleepTimeMin = tvSleepTimeMin;
    this.tvSleepTimeMinUnit = tvSleepTimeMinUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepStataisticDataTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepStataisticDataTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below rather than the inflater. parent supplies layout params
    // when non-null and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_sleep_stataistic_data_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepStataisticDataTimeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // tv_sleep_result and tv_sleep_status are also ids in the score item, and bind checks only
      // ids, not which layout a view came from. Any tree containing all six ids passes.
      id = R.id.tv_sleep_result;
      TextView tvSleepResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepResult == null) {
        break missingId;
      }

      id = R.id.tv_sleep_status;
      TextView tvSleepStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepStatus == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_hour;
      TextView tvSleepTimeHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeHour == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_hour_unit;
      TextView tvSleepTimeHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_min;
      TextView tvSleepTimeMin = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeMin == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_min_unit;
      TextView tvSleepTimeMinUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeMinUnit == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; a different root type throws ClassCastException here.
      return new ItemSleepStataisticDataTimeBinding((ConstraintLayout) rootView, tvSleepResult,
          tvSleepStatus, tvSleepTimeHour, tvSleepTimeHourUnit, tvSleepTimeMin, tvSleepTimeMinUnit);
    }
    // For example, if tv_sleep_time_min is missing, the first four lookups succeed, id holds
    // R.id.tv_sleep_time_min, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
