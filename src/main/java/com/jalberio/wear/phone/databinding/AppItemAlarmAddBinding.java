/*
 * Holds the views of the app_item_alarm_add layout: a KLinearLayout root, FrameLayouts
 * action_alarm_settings and action_alarm_settings_name, TextViews alarm_name and alarm_period, and
 * PickerViews picker_hour and picker_munite. inflate reads the layout, optionally adds it to a
 * parent, and passes the root to bind. bind looks up all six children in a fixed order and returns
 * the holder, or throws a NullPointerException naming the first missing ID.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.view.KLinearLayout;
import com.jalberio.wear.phone.view.PickerView;

public final class AppItemAlarmAddBinding implements ViewBinding {
  /**
   * The root is typed KLinearLayout, so getRoot returns it without a cast, but bind needs the
   * layout's root to be that type.
   */
  @NonNull
  private final KLinearLayout rootView;

  @NonNull
  public final FrameLayout actionAlarmSettings;

  @NonNull
  public final FrameLayout actionAlarmSettingsName;

  @NonNull
  public final TextView alarmName;

  @NonNull
  public final TextView alarmPeriod;

  @NonNull
  public final PickerView pickerHour;

  /**
   * Found by the exact ID picker_munite; the field name and the layout ID have to change together
   * or bind fails.
   */
  @NonNull
  public final PickerView pickerMunite;

  /**
   * Private: only bind builds instances, after every lookup has succeeded.
   */
  private AppItemAlarmAddBinding(@NonNull KLinearLayout rootView,
      @NonNull FrameLayout actionAlarmSettings, @NonNull FrameLayout actionAlarmSettingsName,
      @NonNull TextView alarmName, @NonNull TextView alarmPeriod, @NonNull PickerView pickerHour,
      @NonNull PickerView pickerMunite) {
    this.rootView = rootView;
    this.actionAlarmSettings = actionAlarmSettings;
    this.actionAlarmSettingsName = actionAlarmSettingsName;
    this.alarmName = alarmName;
    this.alarmPeriod = alarmPeriod;
    this.pickerHour = pickerHour;
    this.pickerMunite = pickerMunite;
  }

  @Override
  @NonNull
  public KLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemAlarmAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemAlarmAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets it supply layout params; adding the root waits for the
    // attachToParent check.
    View root = inflater.inflate(R.layout.app_item_alarm_add, parent, false);
    // A null parent with attachToParent true throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemAlarmAddBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    // Six lookups in field order; the first null leaves the block with id still set to that view,
    // for example R.id.alarm_period, and the rest are skipped.
    missingId: {
      id = R.id.action_alarm_settings;
      FrameLayout actionAlarmSettings = ViewBindings.findChildViewById(rootView, id);
      if (actionAlarmSettings == null) {
        break missingId;
      }

      id = R.id.action_alarm_settings_name;
      FrameLayout actionAlarmSettingsName = ViewBindings.findChildViewById(rootView, id);
      if (actionAlarmSettingsName == null) {
        break missingId;
      }

      id = R.id.alarm_name;
      TextView alarmName = ViewBindings.findChildViewById(rootView, id);
      if (alarmName == null) {
        break missingId;
      }

      id = R.id.alarm_period;
      TextView alarmPeriod = ViewBindings.findChildViewById(rootView, id);
      if (alarmPeriod == null) {
        break missingId;
      }

      id = R.id.picker_hour;
      PickerView pickerHour = ViewBindings.findChildViewById(rootView, id);
      if (pickerHour == null) {
        break missingId;
      }

      id = R.id.picker_munite;
      PickerView pickerMunite = ViewBindings.findChildViewById(rootView, id);
      if (pickerMunite == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a KLinearLayout.
      return new AppItemAlarmAddBinding((KLinearLayout) rootView, actionAlarmSettings,
          actionAlarmSettingsName, alarmName, alarmPeriod, pickerHour, pickerMunite);
    }
    // The failed ID is turned into its resource name, so the message names the view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
