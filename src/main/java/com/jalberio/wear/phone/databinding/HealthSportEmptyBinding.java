/*
 * Binds the empty-state sport layout, exposing its one required text view next to its
 * ConstraintLayout root. Both inflate overloads end in bind, which checks for that view before
 * building the object.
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

public final class HealthSportEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textOverview;

  private HealthSportEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView textOverview) {
    this.rootView = rootView;
    this.textOverview = textOverview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthSportEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout parameters, so the caller must add it to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthSportEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.health_sport_empty, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthSportEmptyBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // There is a single lookup, so the only way to reach the throw below is a missing
    // textOverview, and the message then names that ID.
    missingId: {
      id = R.id.textOverview;
      TextView textOverview = ViewBindings.findChildViewById(rootView, id);
      if (textOverview == null) {
        break missingId;
      }

      return new HealthSportEmptyBinding((ConstraintLayout) rootView, textOverview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
