/*
 * Holds the data-binding references for the weight setting screen: final fields for the layout's
 * views and for the bindings of its included layouts, plus static factories that either inflate
 * R.layout.fragment_weight_setting or attach to an existing view. Every factory ends in
 * ViewDataBinding's inflateInternal or bind with that same layout id, so the data-binding
 * machinery picks and builds the concrete subclass. The overloads that take no component pass
 * DataBindingUtil's default component.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.widget.rulerview.RulerView;

public abstract class FragmentWeightSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout clTime;

  @NonNull
  public final ConstraintLayout frameLayout;

  /**
   * This is a nested binding for an included setting-item layout rather than a plain view, so the
   * included layout's children are reached through its own fields.
   */
  @NonNull
  public final LayoutSettingItemBinding layoutCalender;

  @NonNull
  public final LayoutSettingItemBinding layoutTime;

  @NonNull
  public final ViewTopbarBinding layoutTopbar;

  @NonNull
  public final ConstraintLayout llTargetWeight;

  @NonNull
  public final RulerView scaleViewWeight;

  @NonNull
  public final TextView tvTargetWeightUnit;

  @NonNull
  public final TextView tvTargetWeightValue;

  @NonNull
  public final TextView tvWeightTip;

  /**
   * Stores the views the subclass has already resolved; _localFieldCount tells the base class how
   * many observable fields it must track.
   */
  protected FragmentWeightSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnConfirm, ConstraintLayout clTime, ConstraintLayout frameLayout,
      LayoutSettingItemBinding layoutCalender, LayoutSettingItemBinding layoutTime,
      ViewTopbarBinding layoutTopbar, ConstraintLayout llTargetWeight, RulerView scaleViewWeight,
      TextView tvTargetWeightUnit, TextView tvTargetWeightValue, TextView tvWeightTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnConfirm = btnConfirm;
    this.clTime = clTime;
    this.frameLayout = frameLayout;
    this.layoutCalender = layoutCalender;
    this.layoutTime = layoutTime;
    this.layoutTopbar = layoutTopbar;
    this.llTargetWeight = llTargetWeight;
    this.scaleViewWeight = scaleViewWeight;
    this.tvTargetWeightUnit = tvTargetWeightUnit;
    this.tvTargetWeightValue = tvTargetWeightValue;
    this.tvWeightTip = tvWeightTip;
  }

  @NonNull
  public static FragmentWeightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates under root with the default component; when attachToRoot is false, root only
    // supplies layout parameters to the inflated view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentWeightSettingBinding>inflateInternal(inflater, R.layout.fragment_weight_setting, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWeightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view gets no layout parameters from a
    // container until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWeightSettingBinding>inflateInternal(inflater, R.layout.fragment_weight_setting, null, false, component);
  }

  public static FragmentWeightSettingBinding bind(@NonNull View view) {
    // Wraps an existing view, which must have been inflated from fragment_weight_setting; the cast
    // in the component overload relies on the base bind returning the binding for that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeightSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWeightSettingBinding)bind(component, view, R.layout.fragment_weight_setting);
  }
}
