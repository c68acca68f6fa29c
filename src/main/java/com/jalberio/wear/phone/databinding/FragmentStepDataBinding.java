/*
 * Declares the data-binding base for the fragment_step_data layout: seven view references plus one
 * bindable StepViewModel variable. A subclass does the work of setting the variable and pushing
 * values into views. Every static inflate and bind overload ends in a ViewDataBinding library call
 * with this layout's id, and the library then creates the concrete binding. The overloads without
 * a component argument pass DataBindingUtil's default component, so callers normally never supply
 * one.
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
import com.jalberio.wear.phone.ui.health.step.StepViewModel;
import com.jalberio.wear.phone.ui.widget.CalenderSelectorView;

public abstract class FragmentStepDataBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flChartsParent;

  @NonNull
  public final CalenderSelectorView layoutCalenderSelector;

  @NonNull
  public final RecyclerView rvSleepDataAnalysis;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSleepTimeHourUnit;

  @NonNull
  public final TextView tvStepNumber;

  @NonNull
  public final View viewBgTop;

  /**
   * Written only through the abstract setter. The getter returns whatever was last set, including
   * null.
   */
  @Bindable
  protected StepViewModel mStepViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the subclass passes 2 for
   * its two LiveData sources.
   */
  protected FragmentStepDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flChartsParent, CalenderSelectorView layoutCalenderSelector,
      RecyclerView rvSleepDataAnalysis, TextView tvDate, TextView tvSleepTimeHourUnit,
      TextView tvStepNumber, View viewBgTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flChartsParent = flChartsParent;
    this.layoutCalenderSelector = layoutCalenderSelector;
    this.rvSleepDataAnalysis = rvSleepDataAnalysis;
    this.tvDate = tvDate;
    this.tvSleepTimeHourUnit = tvSleepTimeHourUnit;
    this.tvStepNumber = tvStepNumber;
    this.viewBgTop = viewBgTop;
  }

  /**
   * Implementations store the model and schedule a rebind, so the views update on the next binding
   * pass, not inside this call.
   */
  public abstract void setStepViewModel(@Nullable StepViewModel stepViewModel);

  @Nullable
  public StepViewModel getStepViewModel() {
    return mStepViewModel;
  }

  @NonNull
  public static FragmentStepDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so the deprecated overload below does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStepDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library creates for it. When
    // attachToRoot is true, the view is attached to root.
    return ViewDataBinding.<FragmentStepDataBinding>inflateInternal(inflater, R.layout.fragment_step_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStepDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component-taking overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStepDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStepDataBinding>inflateInternal(inflater, R.layout.fragment_step_data, null, false, component);
  }

  /**
   * Binds a view that was already inflated from fragment_step_data, using the default component.
   */
  public static FragmentStepDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStepDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create for the view; the result is
    // cast to this base type.
    return (FragmentStepDataBinding)bind(component, view, R.layout.fragment_step_data);
  }
}
