/*
 * Wraps the ui_profile_weight layout, a ConstraintLayout with a button, a FrameLayout, a number
 * picker and a text view. Both inflate overloads create the tree and pass its root to bind. bind
 * checks each required child before calling the private constructor. The container field is the
 * root cast and shares its identity with getRoot.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.view.NumberPickerView;

public final class UiProfileWeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout editorName;

  /**
   * The picker_weight view must be a NumberPickerView. A different type throws ClassCastException
   * in bind rather than a missing-view error.
   */
  @NonNull
  public final NumberPickerView pickerWeight;

  @NonNull
  public final TextView text;

  private UiProfileWeightBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout container, @NonNull FrameLayout editorName,
      @NonNull NumberPickerView pickerWeight, @NonNull TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.editorName = editorName;
    this.pickerWeight = pickerWeight;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiProfileWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiProfileWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. A given parent only lends layout parameters, and the explicit
    // add follows.
    View root = inflater.inflate(R.layout.ui_profile_weight, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiProfileWeightBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any break leaves this block with id set to the missing view. Later lookups are skipped.
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // Cast from the root rather than looked up, so it cannot be missing. A non-ConstraintLayout
      // root throws ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.editor_name;
      FrameLayout editorName = ViewBindings.findChildViewById(rootView, id);
      if (editorName == null) {
        break missingId;
      }

      id = R.id.picker_weight;
      NumberPickerView pickerWeight = ViewBindings.findChildViewById(rootView, id);
      if (pickerWeight == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new UiProfileWeightBinding((ConstraintLayout) rootView, button, container, editorName,
          pickerWeight, text);
    }
    // Converts the failing id to its resource name so the exception names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
