/*
 * Binds the item_blood_oxygen_analysis layout, in which the ConstraintLayout root itself doubles
 * as the value background, plus a time TextView and a value TextView. The inflate overloads
 * inflate the layout and then call bind, which resolves the two children and throws with the
 * resource name of the first one missing.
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

public final class ItemBloodOxygenAnalysisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bloodOxygenValueBg;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvValue;

  private ItemBloodOxygenAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bloodOxygenValueBg, @NonNull TextView tvTime,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.bloodOxygenValueBg = bloodOxygenValueBg;
    this.tvTime = tvTime;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBloodOxygenAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBloodOxygenAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_blood_oxygen_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBloodOxygenAnalysisBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // bloodOxygenValueBg is the root view itself, not a looked-up child, so it can never trigger
      // the missing-view path and getRoot() returns the same object. A root that is not a
      // ConstraintLayout throws ClassCastException here, before any lookup.
      ConstraintLayout bloodOxygenValueBg = (ConstraintLayout) rootView;

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new ItemBloodOxygenAnalysisBinding((ConstraintLayout) rootView, bloodOxygenValueBg,
          tvTime, tvValue);
    }
    // Only tv_time or tv_value can reach here. For example, with tv_time present and tv_value
    // absent, id is R.id.tv_value and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
