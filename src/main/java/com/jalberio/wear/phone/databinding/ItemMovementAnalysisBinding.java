/*
 * View-binding holder for item_movement_analysis, a ConstraintLayout showing an icon, a title and
 * two step figures (total and average), each with description, value and unit text, separated by a
 * line view. inflate always inflates without attaching, optionally adds the result to the parent,
 * then calls bind. bind looks up the nine children under the root in a fixed order. If a lookup
 * finds nothing, bind stops there and throws with that id's resource name; otherwise it builds the
 * instance, whose fields never change afterwards.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class ItemMovementAnalysisBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconOverview;

  @NonNull
  public final TextView textTitleOverview;

  @NonNull
  public final TextView tvAllStepDescribe;

  @NonNull
  public final TextView tvAllStepUnit;

  @NonNull
  public final TextView tvAllStepValue;

  @NonNull
  public final TextView tvAverageStepDescribe;

  @NonNull
  public final TextView tvAverageStepUnit;

  @NonNull
  public final TextView tvAverageStepValue;

  @NonNull
  public final View viewLine;

  private ItemMovementAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconOverview, @NonNull TextView textTitleOverview,
      @NonNull TextView tvAllStepDescribe, @NonNull TextView tvAllStepUnit,
      @NonNull TextView tvAllStepValue, @NonNull TextView tvAverageStepDescribe,
      @NonNull TextView tvAverageStepUnit, @NonNull TextView tvAverageStepValue,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.iconOverview = iconOverview;
    this.textTitleOverview = textTitleOverview;
    this.tvAllStepDescribe = tvAllStepDescribe;
    this.tvAllStepUnit = tvAllStepUnit;
    this.tvAllStepValue = tvAllStepValue;
    this.tvAverageStepDescribe = tvAverageStepDescribe;
    this.tvAverageStepUnit = tvAverageStepUnit;
    this.tvAverageStepValue = tvAverageStepValue;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMovementAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout parameters and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMovementAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent while
    // returning the inflated root itself rather than the parent. Attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.item_movement_analysis, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMovementAnalysisBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.icon_overview;
      // findChildViewById searches the root's descendants. The first null ends the sequence, so
      // ids after it are never checked.
      ImageView iconOverview = ViewBindings.findChildViewById(rootView, id);
      if (iconOverview == null) {
        break missingId;
      }

      id = R.id.text_title_overview;
      TextView textTitleOverview = ViewBindings.findChildViewById(rootView, id);
      if (textTitleOverview == null) {
        break missingId;
      }

      id = R.id.tv_all_step_describe;
      TextView tvAllStepDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvAllStepDescribe == null) {
        break missingId;
      }

      id = R.id.tv_all_step_unit;
      TextView tvAllStepUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAllStepUnit == null) {
        break missingId;
      }

      id = R.id.tv_all_step_value;
      TextView tvAllStepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAllStepValue == null) {
        break missingId;
      }

      id = R.id.tv_average_step_describe;
      TextView tvAverageStepDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageStepDescribe == null) {
        break missingId;
      }

      id = R.id.tv_average_step_unit;
      TextView tvAverageStepUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageStepUnit == null) {
        break missingId;
      }

      id = R.id.tv_average_step_value;
      TextView tvAverageStepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageStepValue == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout, even
      // when every child was found.
      return new ItemMovementAnalysisBinding((ConstraintLayout) rootView, iconOverview,
          textTitleOverview, tvAllStepDescribe, tvAllStepUnit, tvAllStepValue,
          tvAverageStepDescribe, tvAverageStepUnit, tvAverageStepValue, viewLine);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // tv_all_step_unit is absent, the message ends with "<package>:id/tv_all_step_unit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
