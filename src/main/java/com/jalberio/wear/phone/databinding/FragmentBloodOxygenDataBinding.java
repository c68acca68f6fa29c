/*
 * Declares the typed view fields and the blood-oxygen view model variable for the
 * fragment_blood_oxygen_data layout as an abstract data binding that a concrete subclass fills in.
 * The static inflate and bind methods pass that layout id to ViewDataBinding's inflateInternal or
 * bind. The overloads without a component use DataBindingUtil's default. The view model lives in
 * mBloodOxygenViewModel: the subclass's setter assigns it and the getter here reads it back.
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
import com.jalberio.wear.phone.ui.health.blood_oxygen.BloodOxygenViewModel;
import com.jalberio.wear.phone.ui.widget.CalenderSelectorView;

public abstract class FragmentBloodOxygenDataBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flChartsParent;

  /**
   * Holds the binding of an included layout rather than a plain view. The subclass builds it from
   * the included root with LayoutBloodOxygenColorTagBinding.bind, or passes null when that root
   * was not found.
   */
  @NonNull
  public final LayoutBloodOxygenColorTagBinding layoutBloodOxygenColorTap;

  @NonNull
  public final CalenderSelectorView layoutCalenderSelector;

  @NonNull
  public final RecyclerView rvBloodOxygenDataAnalysis;

  @NonNull
  public final TextView tvBloodOxygenAvgUnit;

  @NonNull
  public final TextView tvBloodOxygenCurrentValue;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final View viewBgTop;

  @Bindable
  protected BloodOxygenViewModel mBloodOxygenViewModel;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the subclass passes 3. The
   * view arguments arrive in this order from its bindings array.
   */
  protected FragmentBloodOxygenDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flChartsParent, LayoutBloodOxygenColorTagBinding layoutBloodOxygenColorTap,
      CalenderSelectorView layoutCalenderSelector, RecyclerView rvBloodOxygenDataAnalysis,
      TextView tvBloodOxygenAvgUnit, TextView tvBloodOxygenCurrentValue, TextView tvDate,
      View viewBgTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flChartsParent = flChartsParent;
    this.layoutBloodOxygenColorTap = layoutBloodOxygenColorTap;
    this.layoutCalenderSelector = layoutCalenderSelector;
    this.rvBloodOxygenDataAnalysis = rvBloodOxygenDataAnalysis;
    this.tvBloodOxygenAvgUnit = tvBloodOxygenAvgUnit;
    this.tvBloodOxygenCurrentValue = tvBloodOxygenCurrentValue;
    this.tvDate = tvDate;
    this.viewBgTop = viewBgTop;
  }

  /**
   * The subclass stores the model, marks it dirty, notifies property id 1 and requests a rebind.
   */
  public abstract void setBloodOxygenViewModel(@Nullable BloodOxygenViewModel bloodOxygenViewModel);

  @Nullable
  public BloodOxygenViewModel getBloodOxygenViewModel() {
    return mBloodOxygenViewModel;
  }

  @NonNull
  public static FragmentBloodOxygenDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_blood_oxygen_data, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBloodOxygenDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding; the root is attached only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentBloodOxygenDataBinding>inflateInternal(inflater, R.layout.fragment_blood_oxygen_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentBloodOxygenDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the two-argument overload and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_blood_oxygen_data, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentBloodOxygenDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false yields a detached view tree.
    return ViewDataBinding.<FragmentBloodOxygenDataBinding>inflateInternal(inflater, R.layout.fragment_blood_oxygen_data, null, false, component);
  }

  public static FragmentBloodOxygenDataBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentBloodOxygenDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id lets the base bind create the binding for this layout; the result is
    // cast to this type.
    return (FragmentBloodOxygenDataBinding)bind(component, view, R.layout.fragment_blood_oxygen_data);
  }
}
