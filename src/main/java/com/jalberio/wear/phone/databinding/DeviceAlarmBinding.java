/*
 * Wraps the device_alarm layout so callers get its RelativeLayout root and the action_alarm
 * TextView as typed fields instead of repeated lookups. Both inflate overloads end in bind, which
 * resolves the child once and either returns a filled binding or throws, so an instance never
 * holds a null view.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class DeviceAlarmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionAlarm;

  private DeviceAlarmBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionAlarm) {
    this.rootView = rootView;
    this.actionAlarm = actionAlarm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout parameters, and the view is
    // attached by hand below; a true attachToParent with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.device_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceAlarmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.action_alarm;
      TextView actionAlarm = ViewBindings.findChildViewById(rootView, id);
      if (actionAlarm == null) {
        break missingId;
      }

      return new DeviceAlarmBinding((RelativeLayout) rootView, actionAlarm);
    }
    // Reached only by the break above, so id still holds action_alarm and the exception message
    // carries that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
