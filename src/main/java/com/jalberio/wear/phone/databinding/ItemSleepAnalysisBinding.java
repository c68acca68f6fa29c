/*
 * Holds final references to the views of the item_sleep_analysis layout and provides static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * inflate and bind overloads that take no component fill in DataBindingUtil.getDefaultComponent()
 * and delegate to their deprecated counterparts. Those counterparts pass the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind. No view lookup happens here;
 * ItemSleepAnalysisBindingImpl finds the views and passes them up through the protected
 * constructor.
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

/**
 * Abstract, so callers obtain instances only through inflate or bind, and every view field is
 * assigned exactly once in the constructor.
 */
public abstract class ItemSleepAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clAnalysis;

  @NonNull
  public final CardView cvBg;

  @NonNull
  public final FrameLayout flChartsPressureProportion;

  @NonNull
  public final View lineDivision;

  @NonNull
  public final TextView percentAwake;

  @NonNull
  public final TextView percentDeepSleep;

  @NonNull
  public final TextView percentFallAsleep;

  @NonNull
  public final TextView percentLightSleep;

  @NonNull
  public final TextView sleepQualityTitle;

  @NonNull
  public final TextView sleepQualityValue;

  @NonNull
  public final TextView timeAwake;

  @NonNull
  public final TextView timeDeepSleep;

  @NonNull
  public final TextView timeFallAsleep;

  @NonNull
  public final TextView timeLightSleep;

  @NonNull
  public final TextView tvSleepAwake;

  @NonNull
  public final TextView tvSleepDeep;

  @NonNull
  public final TextView tvSleepFallAsleep;

  @NonNull
  public final TextView tvSleepLight;

  /**
   * Parameter order must match the positional arguments in ItemSleepAnalysisBindingImpl. Each
   * argument there is a cast of one slot in its bindings array, so swapping two TextViews would
   * still compile but wire the wrong view. _localFieldCount is the number of observed fields
   * handed to the base class; the subclass passes 0.
   */
  protected ItemSleepAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clAnalysis, CardView cvBg, FrameLayout flChartsPressureProportion,
      View lineDivision, TextView percentAwake, TextView percentDeepSleep,
      TextView percentFallAsleep, TextView percentLightSleep, TextView sleepQualityTitle,
      TextView sleepQualityValue, TextView timeAwake, TextView timeDeepSleep,
      TextView timeFallAsleep, TextView timeLightSleep, TextView tvSleepAwake,
      TextView tvSleepDeep, TextView tvSleepFallAsleep, TextView tvSleepLight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clAnalysis = clAnalysis;
    this.cvBg = cvBg;
    this.flChartsPressureProportion = flChartsPressureProportion;
    this.lineDivision = lineDivision;
    this.percentAwake = percentAwake;
    this.percentDeepSleep = percentDeepSleep;
    this.percentFallAsleep = percentFallAsleep;
    this.percentLightSleep = percentLightSleep;
    this.sleepQualityTitle = sleepQualityTitle;
    this.sleepQualityValue = sleepQualityValue;
    this.timeAwake = timeAwake;
    this.timeDeepSleep = timeDeepSleep;
    this.timeFallAsleep = timeFallAsleep;
    this.timeLightSleep = timeLightSleep;
    this.tvSleepAwake = tvSleepAwake;
    this.tvSleepDeep = tvSleepDeep;
    this.tvSleepFallAsleep = tvSleepFallAsleep;
    this.tvSleepLight = tvSleepLight;
  }

  @NonNull
  public static ItemSleepAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless DataBindingUtil.setDefaultComponent has been called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSleepAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the inflated view, and attachToRoot decides
    // whether the view is also added to root.
    return ViewDataBinding.<ItemSleepAnalysisBinding>inflateInternal(inflater, R.layout.item_sleep_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSleepAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSleepAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root element's layout_ attributes have nothing to resolve against,
    // so code that later adds the view to a container has to supply layout params.
    return ViewDataBinding.<ItemSleepAnalysisBinding>inflateInternal(inflater, R.layout.item_sleep_analysis, null, false, component);
  }

  @NonNull
  public static ItemSleepAnalysisBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSleepAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from item_sleep_analysis; that layout id is what
    // ViewDataBinding.bind uses to choose the binding class.
    return (ItemSleepAnalysisBinding)bind(component, view, R.layout.item_sleep_analysis);
  }
}
