package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jalberio.wear.phone.R;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public abstract class FragmentCalendarDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btNext;

  @NonNull
  public final ImageButton btPrev;

  @NonNull
  public final CalendarLayout calendarLayout;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final ConstraintLayout frameLayout2;

  @NonNull
  public final RecyclerView rvMonthAndYear;

  @NonNull
  public final TextView tvCurrentCalendar;

  /**
   * The views arrive in this order from the subclass's bindings array; the subclass passes 0 for
   * _localFieldCount because it observes nothing.
   */
  protected FragmentCalendarDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton btNext, ImageButton btPrev, CalendarLayout calendarLayout,
      CalendarView calendarView, ConstraintLayout frameLayout2, RecyclerView rvMonthAndYear,
      TextView tvCurrentCalendar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btNext = btNext;
    this.btPrev = btPrev;
    this.calendarLayout = calendarLayout;
    this.calendarView = calendarView;
    this.frameLayout2 = frameLayout2;
    this.rvMonthAndYear = rvMonthAndYear;
    this.tvCurrentCalendar = tvCurrentCalendar;
  }

  @NonNull
  public static FragmentCalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_dialog, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding; attachToRoot decides whether
    // the view is added to root.
    return ViewDataBinding.<FragmentCalendarDialogBinding>inflateInternal(inflater, R.layout.fragment_calendar_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCalendarDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_calendar_dialog, null, false, component)
   */
  @NonNull
  @Deprecated
  public static FragmentCalendarDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attach false gives a detached view tree.
    return ViewDataBinding.<FragmentCalendarDialogBinding>inflateInternal(inflater, R.layout.fragment_calendar_dialog, null, false, component);
  }

  public static FragmentCalendarDialogBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static FragmentCalendarDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base bind create this layout's binding; the result is cast to this
    // type.
    return (FragmentCalendarDialogBinding)bind(component, view, R.layout.fragment_calendar_dialog);
  }
}
