/*
 * Binds health_exercise: a ConstraintLayout root with five text views and two plain views,
 * item_action and item_line. inflate creates the layout and hands it to bind, which fetches the
 * seven children in a fixed order. The first missing child halts the lookup and is named in a
 * NullPointerException; otherwise the binding is built from all seven.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class HealthExerciseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View itemAction;

  @NonNull
  public final TextView itemDuration;

  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemTime;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final TextView itemValue;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private HealthExerciseBinding(@NonNull ConstraintLayout rootView, @NonNull View itemAction,
      @NonNull TextView itemDuration, @NonNull View itemLine, @NonNull TextView itemName,
      @NonNull TextView itemTime, @NonNull TextView itemTitle, @NonNull TextView itemValue) {
    this.rootView = rootView;
    this.itemAction = itemAction;
    this.itemDuration = itemDuration;
    this.itemLine = itemLine;
    this.itemName = itemName;
    this.itemTime = itemTime;
    this.itemTitle = itemTitle;
    this.itemValue = itemValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthExerciseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthExerciseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout parameters because attach is false; the following
    // addView attaches the view and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.health_exercise, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthExerciseBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out with its id for the error message.
    int id;
    // Each step writes id first, so on a break id names the missing view. With item_action and
    // item_duration present but item_line absent, id is R.id.item_line when the block exits.
    missingId: {
      id = R.id.item_action;
      View itemAction = ViewBindings.findChildViewById(rootView, id);
      if (itemAction == null) {
        break missingId;
      }

      id = R.id.item_duration;
      TextView itemDuration = ViewBindings.findChildViewById(rootView, id);
      if (itemDuration == null) {
        break missingId;
      }

      id = R.id.item_line;
      // A plain View is enough here, so any widget type with this id passes.
      View itemLine = ViewBindings.findChildViewById(rootView, id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_time;
      TextView itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_value;
      TextView itemValue = ViewBindings.findChildViewById(rootView, id);
      if (itemValue == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
      return new HealthExerciseBinding((ConstraintLayout) rootView, itemAction, itemDuration,
          itemLine, itemName, itemTime, itemTitle, itemValue);
    }
    // The exception message ends with the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
