/*
 * Binds health_hr: a ConstraintLayout root holding an action view, a LineChart from the
 * MPAndroidChart library, and time and title text views. The inflate overloads inflate the layout,
 * attach it on request and pass it to bind. bind resolves the four children in order and throws a
 * NullPointerException naming the first one not found.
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
import com.github.mikephil.charting.charts.LineChart;

public final class HealthHrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemAction;

  @NonNull
  public final LineChart itemChart;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemTitle;

  private HealthHrBinding(@NonNull ConstraintLayout rootView, @NonNull View itemAction,
      @NonNull LineChart itemChart, @NonNull TextView itemTime, @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemAction = itemAction;
    this.itemChart = itemChart;
    this.itemTime = itemTime;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthHrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthHrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the call returns the layout root itself; addView then attaches it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.health_hr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthHrBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out with its id for the error message.
    int id;
    // The block exits on the first missing view with id still set to that view's id; for example,
    // if item_chart is absent, item_time and item_title are never searched.
    missingId: {
      id = R.id.item_action;
      View itemAction = ViewBindings.findChildViewById(rootView, id);
      if (itemAction == null) {
        break missingId;
      }

      id = R.id.item_chart;
      LineChart itemChart = ViewBindings.findChildViewById(rootView, id);
      if (itemChart == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new HealthHrBinding((ConstraintLayout) rootView, itemAction, itemChart, itemTime,
          itemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
