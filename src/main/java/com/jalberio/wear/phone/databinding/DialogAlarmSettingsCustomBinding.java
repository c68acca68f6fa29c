/*
 * Binds dialog_alarm_settings_custom, holding its RelativeLayout root, two TextView buttons, seven
 * CheckBoxes numbered 1 to 7 and a RadioGroup. inflate hands the new tree to bind, which checks
 * ten child ids in order: the buttons, then checkbox_1 to checkbox_7, then rg_alarm last. It
 * throws naming the first one absent. The checkboxes are separate fields, not an array, so code
 * that walks them must name each of the seven.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class DialogAlarmSettingsCustomBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  /**
   * Field numbers follow the id suffixes: checkbox1 maps to checkbox_1, and so on up to checkbox7
   * and checkbox_7.
   */
  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final CheckBox checkbox2;

  @NonNull
  public final CheckBox checkbox3;

  @NonNull
  public final CheckBox checkbox4;

  @NonNull
  public final CheckBox checkbox5;

  @NonNull
  public final CheckBox checkbox6;

  @NonNull
  public final CheckBox checkbox7;

  /**
   * Uses the same R.id.rg_alarm constant as DialogAlarmSettingsBinding. Each binding resolves it
   * only within the tree it was given.
   */
  @NonNull
  public final RadioGroup rgAlarm;

  private DialogAlarmSettingsCustomBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonConfirm, @NonNull CheckBox checkbox1,
      @NonNull CheckBox checkbox2, @NonNull CheckBox checkbox3, @NonNull CheckBox checkbox4,
      @NonNull CheckBox checkbox5, @NonNull CheckBox checkbox6, @NonNull CheckBox checkbox7,
      @NonNull RadioGroup rgAlarm) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.checkbox4 = checkbox4;
    this.checkbox5 = checkbox5;
    this.checkbox6 = checkbox6;
    this.checkbox7 = checkbox7;
    this.rgAlarm = rgAlarm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlarmSettingsCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlarmSettingsCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes the root's layout params; attaching is done separately so
    // bind receives the dialog's own root.
    View root = inflater.inflate(R.layout.dialog_alarm_settings_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlarmSettingsCustomBinding bind(@NonNull View rootView) {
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

      // Example: if checkbox_4 is absent, lookups 1 to 3 succeed, id is left at R.id.checkbox_4,
      // and checkboxes 5 to 7 and the group are never searched.
      id = R.id.checkbox_1;
      CheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = R.id.checkbox_2;
      CheckBox checkbox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = R.id.checkbox_3;
      CheckBox checkbox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox3 == null) {
        break missingId;
      }

      id = R.id.checkbox_4;
      CheckBox checkbox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox4 == null) {
        break missingId;
      }

      id = R.id.checkbox_5;
      CheckBox checkbox5 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox5 == null) {
        break missingId;
      }

      id = R.id.checkbox_6;
      CheckBox checkbox6 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox6 == null) {
        break missingId;
      }

      id = R.id.checkbox_7;
      CheckBox checkbox7 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox7 == null) {
        break missingId;
      }

      id = R.id.rg_alarm;
      RadioGroup rgAlarm = ViewBindings.findChildViewById(rootView, id);
      if (rgAlarm == null) {
        break missingId;
      }

      // Runs only when all ten children were found. The root cast requires the layout's top
      // element to be a RelativeLayout.
      return new DialogAlarmSettingsCustomBinding((RelativeLayout) rootView, buttonCancel,
          buttonConfirm, checkbox1, checkbox2, checkbox3, checkbox4, checkbox5, checkbox6,
          checkbox7, rgAlarm);
    }
    // The resource name fills out the message, e.g. ending in id/rg_alarm when only the group is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
