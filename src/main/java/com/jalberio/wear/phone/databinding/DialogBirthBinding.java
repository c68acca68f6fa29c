/*
 * Binds dialog_birth, exposing a RelativeLayout root, TextView cancel and confirm buttons, and
 * three PickerView fields for day, month and year. bind resolves the five children in the order
 * cancel, confirm, day, month, year. It builds the holder only when all exist and otherwise throws
 * with the first missing id.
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
import com.jalberio.wear.phone.view.PickerView;

public final class DialogBirthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  /**
   * PickerView comes from the app's own view package. The holder only stores it, and the layout
   * must create that class or a subclass under picker_day, or bind fails with a
   * ClassCastException.
   */
  @NonNull
  public final PickerView pickerDay;

  @NonNull
  public final PickerView pickerMonth;

  @NonNull
  public final PickerView pickerYear;

  private DialogBirthBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonCancel,
      @NonNull TextView buttonConfirm, @NonNull PickerView pickerDay,
      @NonNull PickerView pickerMonth, @NonNull PickerView pickerYear) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.pickerDay = pickerDay;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBirthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBirthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated RelativeLayout as the return value, and the optional parent only
    // supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_birth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBirthBinding bind(@NonNull View rootView) {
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

      id = R.id.picker_day;
      // The three pickers are looked up after both buttons and in day, month, year order, matching
      // the constructor's argument order.
      PickerView pickerDay = ViewBindings.findChildViewById(rootView, id);
      if (pickerDay == null) {
        break missingId;
      }

      id = R.id.picker_month;
      PickerView pickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (pickerMonth == null) {
        break missingId;
      }

      id = R.id.picker_year;
      PickerView pickerYear = ViewBindings.findChildViewById(rootView, id);
      if (pickerYear == null) {
        break missingId;
      }

      return new DialogBirthBinding((RelativeLayout) rootView, buttonCancel, buttonConfirm,
          pickerDay, pickerMonth, pickerYear);
    }
    // e.g. when only picker_year is absent, the four earlier lookups succeed and the message ends
    // in id/picker_year.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
