/*
 * Declares the data-binding holder for item_calendar, exposing one TextView, tvCalendar. Unlike
 * the view-binding holders beside it, it is abstract and extends ViewDataBinding, so instances
 * come from the library's inflateInternal and bind calls keyed on R.layout.item_calendar. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jalberio.wear.phone.R;

public abstract class ItemCalendarBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCalendar;

  /**
   * The first three arguments go straight to ViewDataBinding; tvCalendar is stored as a final
   * reference.
   */
  protected ItemCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvCalendar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCalendar = tvCalendar;
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarBinding>inflateInternal(inflater, R.layout.item_calendar, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCalendarBinding>inflateInternal(inflater, R.layout.item_calendar, null, false, component);
  }

  public static ItemCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns a general binding for the layout id, so the result
    // is cast to ItemCalendarBinding.
    return (ItemCalendarBinding)bind(component, view, R.layout.item_calendar);
  }
}
