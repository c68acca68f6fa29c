/*
 * Abstract data-binding holder for item_pressure_analysis. The layout is a card with an average
 * section (description, value, status, range and min/max text), an analysis section with a chart
 * container, four colour-tag labels each paired with a value text, and an analysis text. It stores
 * these eighteen views as final public fields so callers fill them directly. Every static inflate
 * or bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this
 * layout id. Overloads without a component argument substitute
 * DataBindingUtil.getDefaultComponent().
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalberio.wear.phone.R;

public abstract class ItemPressureAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAnalysis;

  @NonNull
  public final ConstraintLayout clAverage;

  @NonNull
  public final CardView cvBg;

  @NonNull
  public final FrameLayout flChartsPressureProportion;

  @NonNull
  public final TextView tvPressureAnalysis;

  @NonNull
  public final TextView tvPressureAvgDescribe;

  @NonNull
  public final TextView tvPressureAvgStatu;

  @NonNull
  public final TextView tvPressureAvgValue;

  @NonNull
  public final TextView tvPressureColorTagHigh;

  @NonNull
  public final TextView tvPressureColorTagHighValue;

  @NonNull
  public final TextView tvPressureColorTagMedium;

  @NonNull
  public final TextView tvPressureColorTagMediumValue;

  @NonNull
  public final TextView tvPressureColorTagNormal;

  @NonNull
  public final TextView tvPressureColorTagNormalValue;

  @NonNull
  public final TextView tvPressureColorTagRelax;

  @NonNull
  public final TextView tvPressureColorTagRelaxValue;

  @NonNull
  public final TextView tvPressureMinMax;

  @NonNull
  public final TextView tvPressureRangeValue;

  /**
   * Parameters arrive in alphabetical field order, not in layout order. Subclasses must match this
   * order exactly, because fourteen arguments share the TextView type and a swap would not be
   * caught at compile time.
   */
  protected ItemPressureAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAnalysis, ConstraintLayout clAverage, CardView cvBg,
      FrameLayout flChartsPressureProportion, TextView tvPressureAnalysis,
      TextView tvPressureAvgDescribe, TextView tvPressureAvgStatu, TextView tvPressureAvgValue,
      TextView tvPressureColorTagHigh, TextView tvPressureColorTagHighValue,
      TextView tvPressureColorTagMedium, TextView tvPressureColorTagMediumValue,
      TextView tvPressureColorTagNormal, TextView tvPressureColorTagNormalValue,
      TextView tvPressureColorTagRelax, TextView tvPressureColorTagRelaxValue,
      TextView tvPressureMinMax, TextView tvPressureRangeValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAnalysis = clAnalysis;
    this.clAverage = clAverage;
    this.cvBg = cvBg;
    this.flChartsPressureProportion = flChartsPressureProportion;
    this.tvPressureAnalysis = tvPressureAnalysis;
    this.tvPressureAvgDescribe = tvPressureAvgDescribe;
    this.tvPressureAvgStatu = tvPressureAvgStatu;
    this.tvPressureAvgValue = tvPressureAvgValue;
    this.tvPressureColorTagHigh = tvPressureColorTagHigh;
    this.tvPressureColorTagHighValue = tvPressureColorTagHighValue;
    this.tvPressureColorTagMedium = tvPressureColorTagMedium;
    this.tvPressureColorTagMediumValue = tvPressureColorTagMediumValue;
    this.tvPressureColorTagNormal = tvPressureColorTagNormal;
    this.tvPressureColorTagNormalValue = tvPressureColorTagNormalValue;
    this.tvPressureColorTagRelax = tvPressureColorTagRelax;
    this.tvPressureColorTagRelaxValue = tvPressureColorTagRelaxValue;
    this.tvPressureMinMax = tvPressureMinMax;
    this.tvPressureRangeValue = tvPressureRangeValue;
  }

  @NonNull
  public static ItemPressureAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. root always supplies layout parameters, and the view
    // is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPressureAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id determines which binding class inflateInternal builds, which is why the result
    // can be typed as ItemPressureAnalysisBinding.
    return ViewDataBinding.<ItemPressureAnalysisBinding>inflateInternal(inflater, R.layout.item_pressure_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPressureAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPressureAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false leaves the view detached and without parent layout parameters, so
    // the caller must add it.
    return ViewDataBinding.<ItemPressureAnalysisBinding>inflateInternal(inflater, R.layout.item_pressure_analysis, null, false, component);
  }

  public static ItemPressureAnalysisBinding bind(@NonNull View view) {
    // The view should be the root of an inflated item_pressure_analysis layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPressureAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here decides the binding type that the result is cast to.
    return (ItemPressureAnalysisBinding)bind(component, view, R.layout.item_pressure_analysis);
  }
}
