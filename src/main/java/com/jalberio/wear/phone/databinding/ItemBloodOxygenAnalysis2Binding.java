/*
 * Wraps the item_blood_oxygen_analysis2 layout, whose ConstraintLayout root contains four
 * TextViews: a min/max label and value, and a newest time and value. Instances come only from
 * bind, reached either directly or through the inflate overloads. bind fails fast with a
 * NullPointerException naming the first child it cannot find. The private constructor only stores
 * references and checks nothing, so non-null fields depend on bind's lookups.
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

public final class ItemBloodOxygenAnalysis2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvMinMax;

  @NonNull
  public final TextView tvMinMaxValue;

  @NonNull
  public final TextView tvNewestTime;

  @NonNull
  public final TextView tvNewestValue;

  private ItemBloodOxygenAnalysis2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvMinMax, @NonNull TextView tvMinMaxValue, @NonNull TextView tvNewestTime,
      @NonNull TextView tvNewestValue) {
    this.rootView = rootView;
    this.tvMinMax = tvMinMax;
    this.tvMinMaxValue = tvMinMaxValue;
    this.tvNewestTime = tvNewestTime;
    this.tvNewestValue = tvNewestValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBloodOxygenAnalysis2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false lets the inflater size the root for that parent. addView then
   * attaches it only on request, so with attachToParent true a null parent fails here.
   */
  @NonNull
  public static ItemBloodOxygenAnalysis2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_blood_oxygen_analysis2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBloodOxygenAnalysis2Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order: tv_min_max, tv_min_max_value, tv_newest_time, tv_newest_value.
    // id is reassigned before each one, so on break it holds the one that failed.
    missingId: {
      id = R.id.tv_min_max;
      TextView tvMinMax = ViewBindings.findChildViewById(rootView, id);
      if (tvMinMax == null) {
        break missingId;
      }

      id = R.id.tv_min_max_value;
      TextView tvMinMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinMaxValue == null) {
        break missingId;
      }

      id = R.id.tv_newest_time;
      TextView tvNewestTime = ViewBindings.findChildViewById(rootView, id);
      if (tvNewestTime == null) {
        break missingId;
      }

      id = R.id.tv_newest_value;
      TextView tvNewestValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNewestValue == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root; another root type throws ClassCastException
      // rather than the missing-view error.
      return new ItemBloodOxygenAnalysis2Binding((ConstraintLayout) rootView, tvMinMax,
          tvMinMaxValue, tvNewestTime, tvNewestValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
