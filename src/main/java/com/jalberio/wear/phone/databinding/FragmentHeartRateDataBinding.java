/*
 * Declares the data-binding type for the heart-rate data screen. Seven views from
 * R.layout.fragment_heart_rate_data are exposed as final fields, and a HeartRateViewModel is held
 * as the bindable variable. The static inflate and bind overloads pass the layout ID to
 * ViewDataBinding, which creates the concrete binding for it. Storing the model is left to that
 * subclass through the abstract setter, while the getter only returns what was last stored.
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
import com.jalberio.wear.phone.ui.health.heartrate.HeartRateViewModel;
import com.jalberio.wear.phone.ui.widget.CalenderSelectorView;

public abstract class FragmentHeartRateDataBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flChartsParent;

  @NonNull
  public final CalenderSelectorView layoutCalenderSelector;

  @NonNull
  public final RecyclerView rvHeartRateAnalysis;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvHeartRateRange;

  @NonNull
  public final TextView tvHeartRateUnit;

  @NonNull
  public final View viewBgTop;

  /**
   * Null until setHeartRateViewModel is called; the concrete binding reads it when bindings
   * execute.
   */
  @Bindable
  protected HeartRateViewModel mHeartRateViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields this binding may track. The
   * views arrive already resolved, in the order the fields are declared.
   */
  protected FragmentHeartRateDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flChartsParent, CalenderSelectorView layoutCalenderSelector,
      RecyclerView rvHeartRateAnalysis, TextView tvDate, TextView tvHeartRateRange,
      TextView tvHeartRateUnit, View viewBgTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flChartsParent = flChartsParent;
    this.layoutCalenderSelector = layoutCalenderSelector;
    this.rvHeartRateAnalysis = rvHeartRateAnalysis;
    this.tvDate = tvDate;
    this.tvHeartRateRange = tvHeartRateRange;
    this.tvHeartRateUnit = tvHeartRateUnit;
    this.viewBgTop = viewBgTop;
  }

  /**
   * Implementations store the model and schedule a rebind; null is accepted.
   */
  public abstract void setHeartRateViewModel(@Nullable HeartRateViewModel heartRateViewModel);

  @Nullable
  public HeartRateViewModel getHeartRateViewModel() {
    return mHeartRateViewModel;
  }

  @NonNull
  public static FragmentHeartRateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component; the overloads that
    // take an explicit component are deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeartRateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout against root and returns the binding for it, attaching
    // only when attachToRoot is true.
    return ViewDataBinding.<FragmentHeartRateDataBinding>inflateInternal(inflater, R.layout.fragment_heart_rate_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHeartRateDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeartRateDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the layout is inflated detached and without parent layout params.
    return ViewDataBinding.<FragmentHeartRateDataBinding>inflateInternal(inflater, R.layout.fragment_heart_rate_data, null, false, component);
  }

  @NonNull
  public static FragmentHeartRateDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHeartRateDataBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only on a view inflated from fragment_heart_rate_data, which is why the layout ID is
    // passed along and the result is cast to this type.
    return (FragmentHeartRateDataBinding)bind(component, view, R.layout.fragment_heart_rate_data);
  }
}
