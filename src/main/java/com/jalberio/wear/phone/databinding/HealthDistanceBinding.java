/*
 * Binds health_distance: a ConstraintLayout root with three text views and an untyped workout
 * view. The inflate overloads inflate without attaching, add the view to the parent on request,
 * and delegate to bind. bind resolves the four children in order; a missing child stops the
 * search, and a NullPointerException carries its resource name.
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

public final class HealthDistanceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDistance;

  @NonNull
  public final TextView itemDistanceDetail;

  @NonNull
  public final TextView itemTitle;

  @NonNull
  public final View itemWorkout;

  private HealthDistanceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemDistance,
      @NonNull TextView itemDistanceDetail, @NonNull TextView itemTitle, @NonNull View itemWorkout) {
    this.rootView = rootView;
    this.itemDistance = itemDistance;
    this.itemDistanceDetail = itemDistanceDetail;
    this.itemTitle = itemTitle;
    this.itemWorkout = itemWorkout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthDistanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthDistanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which is what bind needs to wrap;
    // attaching happens afterwards with addView.
    View root = inflater.inflate(R.layout.health_distance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthDistanceBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out with its id for the error message.
    int id;
    // The labeled block acts as an early exit: when all four views are found it returns from
    // inside, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.item_distance;
      TextView itemDistance = ViewBindings.findChildViewById(rootView, id);
      if (itemDistance == null) {
        break missingId;
      }

      id = R.id.item_distance_detail;
      TextView itemDistanceDetail = ViewBindings.findChildViewById(rootView, id);
      if (itemDistanceDetail == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      id = R.id.item_workout;
      // Typed as View, so any widget with this id is accepted.
      View itemWorkout = ViewBindings.findChildViewById(rootView, id);
      if (itemWorkout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout root is a ConstraintLayout.
      return new HealthDistanceBinding((ConstraintLayout) rootView, itemDistance,
          itemDistanceDetail, itemTitle, itemWorkout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
