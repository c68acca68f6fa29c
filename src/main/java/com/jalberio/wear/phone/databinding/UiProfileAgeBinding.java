/*
 * Wraps the ui_profile_age layout, a ConstraintLayout holding a button, a text view, a
 * LinearLayout and three number pickers for day, month and year. The inflate overloads create the
 * tree and pass its root to bind. bind resolves each child in order and throws on the first one
 * missing. It returns a binding only once every required view exists.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.view.NumberPickerView;

public final class UiProfileAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  /**
   * This is the root view itself, not a separate child. It refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout editorName;

  @NonNull
  public final NumberPickerView pickerDay;

  @NonNull
  public final NumberPickerView pickerMonth;

  @NonNull
  public final NumberPickerView pickerYear;

  @NonNull
  public final TextView text;

  /**
   * Private, so only bind creates instances, after every lookup has succeeded.
   */
  private UiProfileAgeBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout container, @NonNull LinearLayout editorName,
      @NonNull NumberPickerView pickerDay, @NonNull NumberPickerView pickerMonth,
      @NonNull NumberPickerView pickerYear, @NonNull TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.editorName = editorName;
    this.pickerDay = pickerDay;
    this.pickerMonth = pickerMonth;
    this.pickerYear = pickerYear;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiProfileAgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiProfileAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent, when given, supplies layout parameters, and
    // the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.ui_profile_age, parent, false);
    // With attachToParent true, a null parent makes addView fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiProfileAgeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break lands after this block with id naming the failed lookup. The return inside is
    // reached only when all lookups find their views.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Taken by casting the root rather than by lookup, so it needs no null check. A root that is
      // not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.editor_name;
      // editor_name must be a LinearLayout in this layout. A view of another type with that id
      // throws ClassCastException on this assignment.
      LinearLayout editorName = ViewBindings.findChildViewById(rootView, id);
      if (editorName == null) {
        break missingId;
      }

      id = R.id.picker_day;
      NumberPickerView pickerDay = ViewBindings.findChildViewById(rootView, id);
      if (pickerDay == null) {
        break missingId;
      }

      id = R.id.picker_month;
      NumberPickerView pickerMonth = ViewBindings.findChildViewById(rootView, id);
      if (pickerMonth == null) {
        break missingId;
      }

      id = R.id.picker_year;
      NumberPickerView pickerYear = ViewBindings.findChildViewById(rootView, id);
      if (pickerYear == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new UiProfileAgeBinding((ConstraintLayout) rootView, button, container, editorName,
          pickerDay, pickerMonth, pickerYear, text);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
