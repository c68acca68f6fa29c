/*
 * Declares the view fields of the sleep data screen for a data binding, together with the static
 * entry points that create one from R.layout.fragment_sleep_data. The constructor takes every view
 * already found, plus the count of observed local fields, and passes the component, root and count
 * on to ViewDataBinding; a subclass such as FragmentSleepDataBindingImpl does the lookup and
 * supplies the views. inflate and bind without a component use
 * DataBindingUtil.getDefaultComponent(), and the overloads that take one go through
 * inflateInternal or ViewDataBinding.bind with the layout id, which pick the concrete binding for
 * that layout.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.widget.CalenderSelectorView;

public abstract class FragmentSleepDataBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flChartsParent;

  @NonNull
  public final CalenderSelectorView layoutCalenderSelector;

  /**
   * A binding of an included layout rather than a plain view; its own fields reach the views
   * inside that layout, and the same holds for layoutSleepPieAnalysis below.
   */
  @NonNull
  public final LayoutSleepColorTagBinding layoutSleepColorTap;

  @NonNull
  public final ItemSleepAnalysisBinding layoutSleepPieAnalysis;

  @NonNull
  public final NestedScrollView nestedScrollviewSleep;

  @NonNull
  public final RecyclerView rvSleepDataAnalysis;

  @NonNull
  public final RecyclerView rvSleepDataNap;

  @NonNull
  public final RecyclerView rvSleepStatistics;

  @NonNull
  public final Space spaceTimeHour;

  @NonNull
  public final Space spacer;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSleepTimeHour;

  @NonNull
  public final TextView tvSleepTimeHourUnit;

  @NonNull
  public final TextView tvSleepTimeMin;

  @NonNull
  public final TextView tvSleepTimeMinUnit;

  @NonNull
  public final View view;

  @NonNull
  public final View viewBgTop;

  /**
   * _localFieldCount tells the base class how many observable slots this binding tracks.
   */
  protected FragmentSleepDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull FrameLayout flChartsParent, @NonNull CalenderSelectorView layoutCalenderSelector,
      @NonNull LayoutSleepColorTagBinding layoutSleepColorTap,
      @NonNull ItemSleepAnalysisBinding layoutSleepPieAnalysis,
      @NonNull NestedScrollView nestedScrollviewSleep, @NonNull RecyclerView rvSleepDataAnalysis,
      @NonNull RecyclerView rvSleepDataNap, @NonNull RecyclerView rvSleepStatistics,
      @NonNull Space spaceTimeHour, @NonNull Space spacer, @NonNull TextView tvDate,
      @NonNull TextView tvSleepTimeHour, @NonNull TextView tvSleepTimeHourUnit,
      @NonNull TextView tvSleepTimeMin, @NonNull TextView tvSleepTimeMinUnit, @NonNull View view,
      @NonNull View viewBgTop) {
    super(_bindingComponent, _root, _localFieldCount);
    // All fields are final and set once here, so they refer to the same views for the life of the
    // binding.
    this.flChartsParent = flChartsParent;
    this.layoutCalenderSelector = layoutCalenderSelector;
    this.layoutSleepColorTap = layoutSleepColorTap;
    this.layoutSleepPieAnalysis = layoutSleepPieAnalysis;
    this.nestedScrollviewSleep = nestedScrollviewSleep;
    this.rvSleepDataAnalysis = rvSleepDataAnalysis;
    this.rvSleepDataNap = rvSleepDataNap;
    this.rvSleepStatistics = rvSleepStatistics;
    this.spaceTimeHour = spaceTimeHour;
    this.spacer = spacer;
    this.tvDate = tvDate;
    this.tvSleepTimeHour = tvSleepTimeHour;
    this.tvSleepTimeHourUnit = tvSleepTimeHourUnit;
    this.tvSleepTimeMin = tvSleepTimeMin;
    this.tvSleepTimeMinUnit = tvSleepTimeMinUnit;
    this.view = view;
    this.viewBgTop = viewBgTop;
  }

  @NonNull
  public static FragmentSleepDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, which is marked deprecated for callers but still
    // does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSleepDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSleepDataBinding>inflateInternal(inflater, R.layout.fragment_sleep_data, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSleepDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSleepDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the view tree with no parent and unattached, so the root is the layout's own view.
    return ViewDataBinding.<FragmentSleepDataBinding>inflateInternal(inflater, R.layout.fragment_sleep_data, null, false, component);
  }

  @NonNull
  public static FragmentSleepDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSleepDataBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_sleep_data, since the binding is chosen
    // by that layout id.
    return (FragmentSleepDataBinding)bind(component, view, R.layout.fragment_sleep_data);
  }
}
