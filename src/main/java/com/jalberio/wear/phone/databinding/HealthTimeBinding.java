/*
 * Binds the health_time layout, a FrameLayout root holding a BarChart and a time TextView, into
 * one holder with final public fields. The inflate overloads inflate the layout and defer to bind,
 * which resolves both children in order and throws if either is missing, so a returned holder
 * always has non-null views.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;
import com.github.mikephil.charting.charts.BarChart;

public final class HealthTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BarChart itemChart;

  @NonNull
  public final TextView itemTime;

  private HealthTimeBinding(@NonNull FrameLayout rootView, @NonNull BarChart itemChart,
      @NonNull TextView itemTime) {
    this.rootView = rootView;
    this.itemChart = itemChart;
    this.itemTime = itemTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses parent only for layout params. The view joins parent only when attachToParent
   * is true, and then parent must not be null.
   */
  @NonNull
  public static HealthTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.health_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthTimeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // item_chart is checked before item_time, so when both are absent the exception names
    // item_chart.
    missingId: {
      id = R.id.item_chart;
      BarChart itemChart = ViewBindings.findChildViewById(rootView, id);
      if (itemChart == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      return new HealthTimeBinding((FrameLayout) rootView, itemChart, itemTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
