/*
 * Binds the dialog_sheet_hr_high layout: two text views for cancel and confirm, a RadioGroup
 * called radioWarning and the five radio buttons named 110 through 150. inflate builds the view
 * tree and hands it to bind, which looks up all eight children and passes them to the private
 * constructor. Callers then read the public final fields and use getRoot to reach the tree. Every
 * field is set once and never changes.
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

public final class DialogSheetHrHighBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final RadioGroup radioWarning;

  /**
   * The buttons are looked up from rootView, not from radioWarning, so bind finds them wherever
   * they sit in the tree and does not check that they are inside the group.
   */
  @NonNull
  public final RadioButton radioWarning110;

  @NonNull
  public final RadioButton radioWarning120;

  @NonNull
  public final RadioButton radioWarning130;

  @NonNull
  public final RadioButton radioWarning140;

  @NonNull
  public final RadioButton radioWarning150;

  private DialogSheetHrHighBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonConfirm,
      @NonNull RadioGroup radioWarning, @NonNull RadioButton radioWarning110,
      @NonNull RadioButton radioWarning120, @NonNull RadioButton radioWarning130,
      @NonNull RadioButton radioWarning140, @NonNull RadioButton radioWarning150) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.radioWarning = radioWarning;
    this.radioWarning110 = radioWarning110;
    this.radioWarning120 = radioWarning120;
    this.radioWarning130 = radioWarning130;
    this.radioWarning140 = radioWarning140;
    this.radioWarning150 = radioWarning150;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSheetHrHighBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the result is detached, and its root gets no layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSheetHrHighBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed here and addView is called afterwards, a true attachToParent with a
    // null parent throws NullPointerException, while false accepts null.
    View root = inflater.inflate(R.layout.dialog_sheet_hr_high, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSheetHrHighBinding bind(@NonNull View rootView) {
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

      // radio_warning is checked before its buttons, so if both the group and a button are
      // missing, the exception names radio_warning, since the first null ends the block.
      id = R.id.radio_warning;
      RadioGroup radioWarning = ViewBindings.findChildViewById(rootView, id);
      if (radioWarning == null) {
        break missingId;
      }

      id = R.id.radio_warning_110;
      RadioButton radioWarning110 = ViewBindings.findChildViewById(rootView, id);
      if (radioWarning110 == null) {
        break missingId;
      }

      id = R.id.radio_warning_120;
      RadioButton radioWarning120 = ViewBindings.findChildViewById(rootView, id);
      if (radioWarning120 == null) {
        break missingId;
      }

      id = R.id.radio_warning_130;
      RadioButton radioWarning130 = ViewBindings.findChildViewById(rootView, id);
      if (radioWarning130 == null) {
        break missingId;
      }

      id = R.id.radio_warning_140;
      RadioButton radioWarning140 = ViewBindings.findChildViewById(rootView, id);
      if (radioWarning140 == null) {
        break missingId;
      }

      id = R.id.radio_warning_150;
      RadioButton radioWarning150 = ViewBindings.findChildViewById(rootView, id);
      if (radioWarning150 == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast assumes the layout's root is a
      // RelativeLayout.
      return new DialogSheetHrHighBinding((RelativeLayout) rootView, buttonCancel, buttonConfirm,
          radioWarning, radioWarning110, radioWarning120, radioWarning130, radioWarning140,
          radioWarning150);
    }
    // id still holds the last ID tried, which is the missing one. getResourceName turns it into a
    // readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
