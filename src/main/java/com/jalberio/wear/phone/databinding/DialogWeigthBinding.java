/*
 * Binds the dialog_weigth layout, under a RelativeLayout root, to typed references for its cancel
 * and confirm text views and its integer and decimal PickerView widgets. inflate inflates without
 * attaching, adds the root to the parent only when asked, then calls bind. bind looks the four
 * views up in a fixed order and stops at the first missing one. Callers get either a binding with
 * every field set or a NullPointerException naming the missing id.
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

public final class DialogWeigthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final PickerView pickerDecimal;

  @NonNull
  public final PickerView pickerInteger;

  private DialogWeigthBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonCancel,
      @NonNull TextView buttonConfirm, @NonNull PickerView pickerDecimal,
      @NonNull PickerView pickerInteger) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.pickerDecimal = pickerDecimal;
    this.pickerInteger = pickerInteger;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWeigthBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false gives a detached root with no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWeigthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params while attach stays false; the addView below attaches.
    // attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_weigth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWeigthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order cancel, confirm, decimal picker, integer picker; when several are
      // missing, only the first in this order is reported.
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

      id = R.id.picker_decimal;
      PickerView pickerDecimal = ViewBindings.findChildViewById(rootView, id);
      if (pickerDecimal == null) {
        break missingId;
      }

      id = R.id.picker_integer;
      PickerView pickerInteger = ViewBindings.findChildViewById(rootView, id);
      if (pickerInteger == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; another root type throws
      // ClassCastException.
      return new DialogWeigthBinding((RelativeLayout) rootView, buttonCancel, buttonConfirm,
          pickerDecimal, pickerInteger);
    }
    // id holds the last id tried, which is the one that was not found, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
