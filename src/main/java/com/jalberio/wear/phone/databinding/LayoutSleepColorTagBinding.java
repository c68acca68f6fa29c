/*
 * Abstract data binding for the sleep-stage legend. Each inflate and bind overload resolves to
 * ViewDataBinding's inflateInternal or bind for layout_sleep_color_tag, using DataBindingUtil's
 * default component unless one is passed. The object returned is whatever subclass the
 * data-binding mapper creates for that layout.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalberio.wear.phone.R;

/**
 * Data-binding form of R.layout.layout_sleep_color_tag, the colour legend of the sleep stages. It
 * exposes no child views; LayoutSleepColorTagBindingImpl is the concrete class.
 */
public abstract class LayoutSleepColorTagBinding extends ViewDataBinding {

  protected LayoutSleepColorTagBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount sizes ViewDataBinding's table of observed local fields.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutSleepColorTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through, so when attachToRoot is true the inflated view is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSleepColorTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSleepColorTagBinding>inflateInternal(inflater, R.layout.layout_sleep_color_tag, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSleepColorTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSleepColorTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSleepColorTagBinding>inflateInternal(inflater, R.layout.layout_sleep_color_tag, null, false, component);
  }

  public static LayoutSleepColorTagBinding bind(@NonNull View view) {
    // As with inflate, binding without a component falls back to the default one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSleepColorTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from layout_sleep_color_tag.
    return (LayoutSleepColorTagBinding)bind(component, view, R.layout.layout_sleep_color_tag);
  }
}
