/*
 * Declares the data-binding base for the fragment_weight_data layout: nine view references plus
 * one bindable WeightViewModel variable. A subclass stores the variable and updates the views. The
 * static inflate and bind overloads all end in ViewDataBinding library calls with this layout's
 * id, and the library creates the concrete binding. Overloads without a component argument supply
 * DataBindingUtil's default component, so callers normally never pass one.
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
import com.jalberio.wear.phone.ui.health.weight.WeightViewModel;
import com.jalberio.wear.phone.ui.widget.CalenderSelectorView;

public abstract class FragmentWeightDataBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flChartsParent;

  @NonNull
  public final CalenderSelectorView layoutCalenderSelector;

  @NonNull
  public final RecyclerView rvAnalysis;

  @NonNull
  public final TextView tvBmi;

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
   * Set only through the abstract setter. The getter returns the last value set, which may be
   * null.
   */
  @Bindable
  protected WeightViewModel mWeightViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the subclass passes 2
   * for its two LiveData sources.
   */
  protected FragmentWeightDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flChartsParent, CalenderSelectorView layoutCalenderSelector,
      RecyclerView rvAnalysis, TextView tvBmi, TextView tvDate, TextView tvWeightAvg,
      TextView tvWeightRange, TextView tvWeightUnit, View viewBgTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flChartsParent = flChartsParent;
    this.layoutCalenderSelector = layoutCalenderSelector;
    this.rvAnalysis = rvAnalysis;
    this.tvBmi = tvBmi;
    this.tvDate = tvDate;
    this.tvWeightAvg = tvWeightAvg;
    this.tvWeightRange = tvWeightRange;
    this.tvWeightUnit = tvWeightUnit;
    this.viewBgTop = viewBgTop;
  }

  /**
   * Implementations store the model and request a rebind, so the views change on the next binding
   * pass.
   */
  public abstract void setWeightViewModel(@Nullable WeightViewModel weightViewModel);

  @Nullable
  public WeightViewModel getWeightViewModel() {
    return mWeightViewModel;
  }

  @NonNull
  public static FragmentWeightDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, so the deprecated overload performs the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeightDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_weight_data and returns the binding the library creates
    // for it. When attachToRoot is true, the view is attached to root.
    return ViewDataBinding.<FragmentWeightDataBinding>inflateInternal(inflater, R.layout.fragment_weight_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWeightDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeightDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWeightDataBinding>inflateInternal(inflater, R.layout.fragment_weight_data, null, false, component);
  }

  public static FragmentWeightDataBinding bind(@NonNull View view) {
    // Binds an already inflated fragment_weight_data view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeightDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create; the result is cast to this base
    // type.
    return (FragmentWeightDataBinding)bind(component, view, R.layout.fragment_weight_data);
  }
}
