/*
 * Binds health_calorie: a FrameLayout root holding an action view, a calorie text view and a
 * BarChart. inflate creates the view and passes it to bind, which looks up the three children in
 * order and throws a NullPointerException naming the first one that is missing.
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

public final class HealthCalorieBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View itemAction;

  @NonNull
  public final TextView itemCalorie;

  @NonNull
  public final BarChart itemChart;

  private HealthCalorieBinding(@NonNull FrameLayout rootView, @NonNull View itemAction,
      @NonNull TextView itemCalorie, @NonNull BarChart itemChart) {
    this.rootView = rootView;
    this.itemAction = itemAction;
    this.itemCalorie = itemCalorie;
    this.itemChart = itemChart;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthCalorieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthCalorieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout parameters; the
    // addView below then attaches the view by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.health_calorie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthCalorieBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out with its id for the error message.
    int id;
    // id is assigned before each lookup, so a break leaves it pointing at the missing view; if
    // only item_chart is absent, id ends as R.id.item_chart.
    missingId: {
      id = R.id.item_action;
      View itemAction = ViewBindings.findChildViewById(rootView, id);
      if (itemAction == null) {
        break missingId;
      }

      id = R.id.item_calorie;
      TextView itemCalorie = ViewBindings.findChildViewById(rootView, id);
      if (itemCalorie == null) {
        break missingId;
      }

      id = R.id.item_chart;
      BarChart itemChart = ViewBindings.findChildViewById(rootView, id);
      if (itemChart == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new HealthCalorieBinding((FrameLayout) rootView, itemAction, itemCalorie, itemChart);
    }
    // Builds the message from the resource name of the id left set by the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
