/*
 * Binds dialog_alarm_settings: a RelativeLayout root with two TextView buttons, four RadioButtons
 * and the RadioGroup rg_alarm. bind checks seven ids in a fixed order: cancel and confirm first,
 * then the four radio buttons, then the group. It builds the holder only if each one exists. The
 * holder keeps the buttons and the group as separate fields and adds no link between them.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class DialogAlarmSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final RadioButton rbCustomDay;

  @NonNull
  public final RadioButton rbEveryday;

  @NonNull
  public final RadioButton rbNone;

  @NonNull
  public final RadioButton rbWorkDay;

  /**
   * Looked up after the four buttons, so if the group and a button are both missing, the message
   * names the button.
   */
  @NonNull
  public final RadioGroup rgAlarm;

  private DialogAlarmSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonConfirm,
      @NonNull RadioButton rbCustomDay, @NonNull RadioButton rbEveryday,
      @NonNull RadioButton rbNone, @NonNull RadioButton rbWorkDay, @NonNull RadioGroup rgAlarm) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.rbCustomDay = rbCustomDay;
    this.rbEveryday = rbEveryday;
    this.rbNone = rbNone;
    this.rbWorkDay = rbWorkDay;
    this.rgAlarm = rgAlarm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlarmSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlarmSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, so the returned view is this dialog's
    // RelativeLayout root that bind expects.
    View root = inflater.inflate(R.layout.dialog_alarm_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlarmSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      // Each radio button is searched from the root rather than from inside rgAlarm, so it is
      // found wherever it sits in the tree.
      id = R.id.rb_custom_day;
      // A view under this id that is not a RadioButton fails the assignment with a
      // ClassCastException rather than being reported as missing.
      RadioButton rbCustomDay = ViewBindings.findChildViewById(rootView, id);
      if (rbCustomDay == null) {
        break missingId;
      }

      id = R.id.rb_everyday;
      RadioButton rbEveryday = ViewBindings.findChildViewById(rootView, id);
      if (rbEveryday == null) {
        break missingId;
      }

      id = R.id.rb_none;
      RadioButton rbNone = ViewBindings.findChildViewById(rootView, id);
      if (rbNone == null) {
        break missingId;
      }

      id = R.id.rb_work_day;
      RadioButton rbWorkDay = ViewBindings.findChildViewById(rootView, id);
      if (rbWorkDay == null) {
        break missingId;
      }

      id = R.id.rg_alarm;
      RadioGroup rgAlarm = ViewBindings.findChildViewById(rootView, id);
      if (rgAlarm == null) {
        break missingId;
      }

      // Reached only after all seven lookups return non-null views. The root cast throws
      // ClassCastException for any root that is not a RelativeLayout.
      return new DialogAlarmSettingsBinding((RelativeLayout) rootView, buttonCancel, buttonConfirm,
          rbCustomDay, rbEveryday, rbNone, rbWorkDay, rgAlarm);
    }
    // e.g. "com.jalberio.wear.phone:id/rb_none" when rb_none is the only view absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
