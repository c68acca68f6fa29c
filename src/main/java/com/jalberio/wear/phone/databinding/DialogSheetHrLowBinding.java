/*
 * Binds the dialog_sheet_hr_low layout, exposing cancel and confirm text views, the radioWarning
 * group and three radio buttons named 30, 40 and 50. Control goes from either inflate overload
 * into bind. bind checks every required child before the private constructor runs, so a binding it
 * returns never holds a null field.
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

public final class DialogSheetHrLowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  /**
   * The group and its buttons are separate lookups. bind only checks that each ID exists under
   * rootView, not that the buttons are actually inside the group.
   */
  @NonNull
  public final RadioGroup radioWarning;

  @NonNull
  public final RadioButton radioWarning30;

  @NonNull
  public final RadioButton radioWarning40;

  @NonNull
  public final RadioButton radioWarning50;

  private DialogSheetHrLowBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonConfirm,
      @NonNull RadioGroup radioWarning, @NonNull RadioButton radioWarning30,
      @NonNull RadioButton radioWarning40, @NonNull RadioButton radioWarning50) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.radioWarning = radioWarning;
    this.radioWarning30 = radioWarning30;
    this.radioWarning40 = radioWarning40;
    this.radioWarning50 = radioWarning50;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSheetHrLowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, the only combination that needs no
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSheetHrLowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it supplies layout parameters to the inflated root. Attaching is left
    // to the branch below.
    View root = inflater.inflate(R.layout.dialog_sheet_hr_low, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSheetHrLowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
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

      id = R.id.radio_warning;
      RadioGroup radioWarning = ViewBindings.findChildViewById(rootView, id);
      if (radioWarning == null) {
        break missingId;
      }

      // Buttons are checked in the order 30, 40, 50, so when several are missing, the earliest in
      // that order is the one reported.
      id = R.id.radio_warning_30;
      RadioButton radioWarning30 = ViewBindings.findChildViewById(rootView, id);
      if (radioWarning30 == null) {
        break missingId;
      }

      id = R.id.radio_warning_40;
      RadioButton radioWarning40 = ViewBindings.findChildViewById(rootView, id);
      if (radioWarning40 == null) {
        break missingId;
      }

      id = R.id.radio_warning_50;
      RadioButton radioWarning50 = ViewBindings.findChildViewById(rootView, id);
      if (radioWarning50 == null) {
        break missingId;
      }

      // Here all six children are non-null. The RelativeLayout cast is the one remaining way bind
      // can fail on a layout that passed every lookup.
      return new DialogSheetHrLowBinding((RelativeLayout) rootView, buttonCancel, buttonConfirm,
          radioWarning, radioWarning30, radioWarning40, radioWarning50);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
