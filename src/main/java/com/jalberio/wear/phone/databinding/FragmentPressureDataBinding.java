/*
 * Defines the data-binding type for the pressure data screen. Eight views from
 * R.layout.fragment_pressure_data are held as final fields, and a PressureViewModel is the
 * bindable variable. The inflate and bind overloads hand the layout ID to ViewDataBinding, which
 * returns the concrete binding for it. That subclass implements setPressureViewModel. The view
 * fields are fixed at construction, while the model can be replaced at any time through the
 * setter.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.health.pressure.PressureViewModel;
import com.jalberio.wear.phone.ui.widget.CalenderSelectorView;

public abstract class FragmentPressureDataBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flChartsParent;

  @NonNull
  public final CalenderSelectorView layoutCalenderSelector;

  @NonNull
  public final RecyclerView rvPressureAnalysis;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWeightAvg;

  @NonNull
  public final TextView tvWeightRange;

  @NonNull
  public final TextView tvWeightUnit;

  @NonNull
  public final View viewBgTop;

  /**
   * Holds the last model passed to setPressureViewModel. It is null until then and is read through
   * getPressureViewModel.
   */
  @Bindable
  protected PressureViewModel mPressureViewModel;

  /**
   * _localFieldCount sizes the set of observable fields the base class may track for this layout.
   * The views are passed in already found, in field order.
   */
  protected FragmentPressureDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flChartsParent, CalenderSelectorView layoutCalenderSelector,
      RecyclerView rvPressureAnalysis, TextView tvDate, TextView tvWeightAvg, TextView tvWeightRange,
      TextView tvWeightUnit, View viewBgTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flChartsParent = flChartsParent;
    this.layoutCalenderSelector = layoutCalenderSelector;
    this.rvPressureAnalysis = rvPressureAnalysis;
    this.tvDate = tvDate;
    this.tvWeightAvg = tvWeightAvg;
    this.tvWeightRange = tvWeightRange;
    this.tvWeightUnit = tvWeightUnit;
    this.viewBgTop = viewBgTop;
  }

  /**
   * Abstract so the concrete binding can store the model and queue a rebind; null is accepted.
   */
  public abstract void setPressureViewModel(@Nullable PressureViewModel pressureViewModel);

  @Nullable
  public PressureViewModel getPressureViewModel() {
    return mPressureViewModel;
  }

  @NonNull
  public static FragmentPressureDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; the overloads that take an explicit component are
    // deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPressureDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root and builds the matching binding, attaching
    // to root only if attachToRoot is true.
    return ViewDataBinding.<FragmentPressureDataBinding>inflateInternal(inflater, R.layout.fragment_pressure_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPressureDataBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form also uses the default component, but inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPressureDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attachment, the layout is inflated detached and without parent
    // layout params.
    return ViewDataBinding.<FragmentPressureDataBinding>inflateInternal(inflater, R.layout.fragment_pressure_data, null, false, component);
  }

  @NonNull
  public static FragmentPressureDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPressureDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from fragment_pressure_data, which is the layout ID
    // passed here.
    return (FragmentPressureDataBinding)bind(component, view, R.layout.fragment_pressure_data);
  }
}
