/*
 * Binds the health_act layout: a root RelativeLayout plus a table, several text views, a plain
 * action view, three PieChart views and a LinearLayout pane. Both inflate overloads inflate the
 * layout without attaching, optionally add it to the parent, then call bind. bind looks up each
 * required child by id in a fixed order and builds the object only when all are found. The first
 * missing id ends the search and is reported by resource name in a NullPointerException.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;
import com.github.mikephil.charting.charts.PieChart;

public final class HealthActBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TableLayout actDetail;

  @NonNull
  public final TextView itemActExercise;

  @NonNull
  public final TextView itemActKcal;

  @NonNull
  public final TextView itemActStrength;

  /**
   * Typed only as View, so callers get no widget-specific methods through this field.
   */
  @NonNull
  public final View itemAction;

  /**
   * Holds a PieChart from the MPAndroidChart library, as do the next two fields.
   */
  @NonNull
  public final PieChart itemLineChart;

  @NonNull
  public final PieChart itemLineChart1;

  @NonNull
  public final PieChart itemLineChart2;

  @NonNull
  public final TextView itemSteps;

  @NonNull
  public final TextView itemTotalSteps;

  @NonNull
  public final LinearLayout todayStepPane;

  /**
   * The constructor is private, so instances come only from bind, which passes only non-null
   * views.
   */
  private HealthActBinding(@NonNull RelativeLayout rootView, @NonNull TableLayout actDetail,
      @NonNull TextView itemActExercise, @NonNull TextView itemActKcal,
      @NonNull TextView itemActStrength, @NonNull View itemAction, @NonNull PieChart itemLineChart,
      @NonNull PieChart itemLineChart1, @NonNull PieChart itemLineChart2,
      @NonNull TextView itemSteps, @NonNull TextView itemTotalSteps,
      @NonNull LinearLayout todayStepPane) {
    this.rootView = rootView;
    this.actDetail = actDetail;
    this.itemActExercise = itemActExercise;
    this.itemActKcal = itemActKcal;
    this.itemActStrength = itemActStrength;
    this.itemAction = itemAction;
    this.itemLineChart = itemLineChart;
    this.itemLineChart1 = itemLineChart1;
    this.itemLineChart2 = itemLineChart2;
    this.itemSteps = itemSteps;
    this.itemTotalSteps = itemTotalSteps;
    this.todayStepPane = todayStepPane;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthActBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the root then gets no layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, inflate returns the inflated root itself and not the parent.
    // Attaching is done by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.health_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthActBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out with its id for the error message.
    int id;
    // Each lookup sets id before searching, so on a break id still names the missing view. For
    // example, if act_detail is found but item_act_exercise is not, id holds
    // R.id.item_act_exercise when the exception is built.
    missingId: {
      id = R.id.act_detail;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup.
      TableLayout actDetail = ViewBindings.findChildViewById(rootView, id);
      if (actDetail == null) {
        break missingId;
      }

      id = R.id.item_act_exercise;
      TextView itemActExercise = ViewBindings.findChildViewById(rootView, id);
      if (itemActExercise == null) {
        break missingId;
      }

      id = R.id.item_act_kcal;
      TextView itemActKcal = ViewBindings.findChildViewById(rootView, id);
      if (itemActKcal == null) {
        break missingId;
      }

      id = R.id.item_act_strength;
      TextView itemActStrength = ViewBindings.findChildViewById(rootView, id);
      if (itemActStrength == null) {
        break missingId;
      }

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

      id = R.id.item_steps;
      TextView itemSteps = ViewBindings.findChildViewById(rootView, id);
      if (itemSteps == null) {
        break missingId;
      }

      id = R.id.item_total_steps;
      TextView itemTotalSteps = ViewBindings.findChildViewById(rootView, id);
      if (itemTotalSteps == null) {
        break missingId;
      }

      id = R.id.today_step_pane;
      LinearLayout todayStepPane = ViewBindings.findChildViewById(rootView, id);
      if (todayStepPane == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new HealthActBinding((RelativeLayout) rootView, actDetail, itemActExercise,
          itemActKcal, itemActStrength, itemAction, itemLineChart, itemLineChart1, itemLineChart2,
          itemSteps, itemTotalSteps, todayStepPane);
    }
    // getResourceName gives the full package:type/entry name, which becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
