/*
 * Holds the views of the app_contact_emg layout: a ConstraintLayout root with a Button
 * action_save, EditTexts edit_name and edit_number, TextViews text_name and text_number, and three
 * Guidelines. inflate reads the layout and hands the root to bind, optionally after adding it to a
 * parent. bind searches all eight children in a fixed order, returns the holder when every one is
 * found, and otherwise throws a NullPointerException naming the first missing ID.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class AppContactEmgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionSave;

  @NonNull
  public final EditText editName;

  @NonNull
  public final EditText editNumber;

  /**
   * The Guidelines are required like any other child: a layout without guideline2, guideline3 or
   * guideline4 fails to bind even though a Guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textNumber;

  /**
   * Private: instances come only from bind, so no field can be null.
   */
  private AppContactEmgBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionSave,
      @NonNull EditText editName, @NonNull EditText editNumber, @NonNull Guideline guideline2,
      @NonNull Guideline guideline3, @NonNull Guideline guideline4, @NonNull TextView textName,
      @NonNull TextView textNumber) {
    this.rootView = rootView;
    this.actionSave = actionSave;
    this.editName = editName;
    this.editNumber = editNumber;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.textName = textName;
    this.textNumber = textNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppContactEmgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppContactEmgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets it provide layout params; attachment is
    // decided separately below.
    View root = inflater.inflate(R.layout.app_contact_emg, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppContactEmgBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the ID of the missing view.
    int id;
    // All eight lookups must succeed; for example, if edit_number is absent, id holds
    // R.id.edit_number when the block is left, and guideline2 onward are never searched.
    missingId: {
      id = R.id.action_save;
      Button actionSave = ViewBindings.findChildViewById(rootView, id);
      if (actionSave == null) {
        break missingId;
      }

      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_number;
      EditText editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_number;
      TextView textNumber = ViewBindings.findChildViewById(rootView, id);
      if (textNumber == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new AppContactEmgBinding((ConstraintLayout) rootView, actionSave, editName, editNumber,
          guideline2, guideline3, guideline4, textName, textNumber);
    }
    // The failing step's ID becomes a readable resource name such as package:id/edit_number for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
