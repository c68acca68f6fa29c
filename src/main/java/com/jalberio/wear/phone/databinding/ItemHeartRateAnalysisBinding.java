/*
 * Abstract data-binding holder for the item_heart_rate_analysis layout. It keeps final references
 * to the card root and ten child views (the description icon and text, a line, the max, min, rest
 * and average value texts, their marker images and the value container), so callers can fill them
 * without findViewById. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, which returns the
 * concrete subclass that passes the views in through the protected constructor. Overloads without
 * a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalberio.wear.phone.R;

public abstract class ItemHeartRateAnalysisBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvBg;

  @NonNull
  public final ImageView ivIconDescribe;

  @NonNull
  public final TextView todayOverviewAveValue;

  @NonNull
  public final View todayOverviewLine;

  @NonNull
  public final ImageView todayOverviewMaxPoint;

  @NonNull
  public final TextView todayOverviewMaxValue;

  @NonNull
  public final TextView todayOverviewMinValue;

  @NonNull
  public final ImageView todayOverviewRestPoint;

  @NonNull
  public final TextView todayOverviewRestValue;

  @NonNull
  public final ConstraintLayout todayOverviewValuePage;

  @NonNull
  public final TextView tvHeartRateDescribeType;

  /**
   * _localFieldCount sizes the superclass's table of observed fields. Subclasses must pass the
   * views in exactly this parameter order, because several arguments share the TextView or
   * ImageView type and a swap would bind the wrong view without any compile error.
   */
  protected ItemHeartRateAnalysisBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvBg, ImageView ivIconDescribe, TextView todayOverviewAveValue, View todayOverviewLine,
      ImageView todayOverviewMaxPoint, TextView todayOverviewMaxValue, TextView todayOverviewMinValue,
      ImageView todayOverviewRestPoint, TextView todayOverviewRestValue, ConstraintLayout todayOverviewValuePage,
      TextView tvHeartRateDescribeType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvBg = cvBg;
    this.ivIconDescribe = ivIconDescribe;
    this.todayOverviewAveValue = todayOverviewAveValue;
    this.todayOverviewLine = todayOverviewLine;
    this.todayOverviewMaxPoint = todayOverviewMaxPoint;
    this.todayOverviewMaxValue = todayOverviewMaxValue;
    this.todayOverviewMinValue = todayOverviewMinValue;
    this.todayOverviewRestPoint = todayOverviewRestPoint;
    this.todayOverviewRestValue = todayOverviewRestValue;
    this.todayOverviewValuePage = todayOverviewValuePage;
    this.tvHeartRateDescribeType = tvHeartRateDescribeType;
  }

  @NonNull
  public static ItemHeartRateAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // root is always used for layout parameters, but the inflated view is added to it only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeartRateAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal builds, which is why the result
    // can be typed as ItemHeartRateAnalysisBinding.
    return ViewDataBinding.<ItemHeartRateAnalysisBinding>inflateInternal(inflater, R.layout.item_heart_rate_analysis, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeartRateAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeartRateAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the view gets no parent layout parameters and stays detached,
    // so the caller must add it somewhere.
    return ViewDataBinding.<ItemHeartRateAnalysisBinding>inflateInternal(inflater, R.layout.item_heart_rate_analysis, null, false, component);
  }

  public static ItemHeartRateAnalysisBinding bind(@NonNull View view) {
    // The view should be the root of an inflated item_heart_rate_analysis layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeartRateAnalysisBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id selecting this binding type for the given view.
    return (ItemHeartRateAnalysisBinding)bind(component, view, R.layout.item_heart_rate_analysis);
  }
}
