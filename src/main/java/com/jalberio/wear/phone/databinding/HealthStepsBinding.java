/*
 * Holds typed references to the views of the health_steps layout: an action view, three PieChart
 * views and a goal TextView under a FrameLayout root. Callers either inflate the layout through
 * one of the inflate overloads, which then call bind, or pass an already inflated root straight to
 * bind. bind looks up each required child in a fixed order and either builds the holder or throws,
 * so a returned instance never carries a null view. The fields are final and set once in the
 * private constructor, and getRoot returns the same root view that bind received.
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
import com.github.mikephil.charting.charts.PieChart;

public final class HealthStepsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View itemAction;

  @NonNull
  public final PieChart itemLineChart;

  @NonNull
  public final PieChart itemLineChart1;

  @NonNull
  public final PieChart itemLineChart2;

  @NonNull
  public final TextView txtStepsGoal;

  private HealthStepsBinding(@NonNull FrameLayout rootView, @NonNull View itemAction,
      @NonNull PieChart itemLineChart, @NonNull PieChart itemLineChart1,
      @NonNull PieChart itemLineChart2, @NonNull TextView txtStepsGoal) {
    this.rootView = rootView;
    this.itemAction = itemAction;
    this.itemLineChart = itemLineChart;
    this.itemLineChart1 = itemLineChart1;
    this.itemLineChart2 = itemLineChart2;
    this.txtStepsGoal = txtStepsGoal;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthStepsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater with attach set to false, so the root gets layout params
   * from the parent without being added to it. It is added by hand only when attachToParent is
   * true, and that case therefore needs a non-null parent.
   */
  @NonNull
  public static HealthStepsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.health_steps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthStepsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_action;
      View itemAction = ViewBindings.findChildViewById(rootView, id);
      if (itemAction == null) {
        break missingId;
      }

      id = R.id.item_lineChart;
      PieChart itemLineChart = ViewBindings.findChildViewById(rootView, id);
      if (itemLineChart == null) {
        break missingId;
      }

      id = R.id.item_lineChart1;
      PieChart itemLineChart1 = ViewBindings.findChildViewById(rootView, id);
      if (itemLineChart1 == null) {
        break missingId;
      }

      id = R.id.item_lineChart2;
      PieChart itemLineChart2 = ViewBindings.findChildViewById(rootView, id);
      if (itemLineChart2 == null) {
        break missingId;
      }

      id = R.id.txt_steps_goal;
      TextView txtStepsGoal = ViewBindings.findChildViewById(rootView, id);
      if (txtStepsGoal == null) {
        break missingId;
      }

      // The cast needs the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new HealthStepsBinding((FrameLayout) rootView, itemAction, itemLineChart,
          itemLineChart1, itemLineChart2, txtStepsGoal);
    }
    // If item_lineChart1 is missing, id still holds R.id.item_lineChart1, so the message names
    // that view in the package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
