/*
 * Collects references to seven required children of the health_sport_detail_tabs layout, one
 * TabLayout and six TextViews, under a ConstraintLayout root. inflate builds the view tree and
 * hands it to bind, which looks up every child and either returns a complete binding or throws
 * naming the first child it could not find. All references are final, so one binding stays tied to
 * the one tree it was bound from.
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
import com.google.android.material.tabs.TabLayout;

public final class HealthSportDetailTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView stateGpsDistance;

  /**
   * The only child typed as TabLayout; bind fails with ClassCastException if the layout declares
   * another widget type under this id.
   */
  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textGpsDistance;

  @NonNull
  public final TextView textSportTime;

  @NonNull
  public final TextView titleDistance;

  @NonNull
  public final TextView unitGpsDistance;

  /**
   * Called only from bind, once every argument has been found non-null.
   */
  private HealthSportDetailTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView stateGpsDistance, @NonNull TabLayout tabTitle,
      @NonNull TextView textDistance, @NonNull TextView textGpsDistance,
      @NonNull TextView textSportTime, @NonNull TextView titleDistance,
      @NonNull TextView unitGpsDistance) {
    this.rootView = rootView;
    this.stateGpsDistance = stateGpsDistance;
    this.tabTitle = tabTitle;
    this.textDistance = textDistance;
    this.textGpsDistance = textGpsDistance;
    this.textSportTime = textSportTime;
    this.titleDistance = titleDistance;
    this.unitGpsDistance = unitGpsDistance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthSportDetailTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthSportDetailTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added in the branch below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.health_sport_detail_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Children are looked up in the order the fields are declared, and that order decides which id
   * is reported when more than one is missing.
   */
  @NonNull
  public static HealthSportDetailTabsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so when the block is left by break it still names the missing
    // child.
    int id;
    missingId: {
      id = R.id.stateGpsDistance;
      TextView stateGpsDistance = ViewBindings.findChildViewById(rootView, id);
      if (stateGpsDistance == null) {
        break missingId;
      }

      id = R.id.tabTitle;
      TabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.textDistance;
      TextView textDistance = ViewBindings.findChildViewById(rootView, id);
      if (textDistance == null) {
        break missingId;
      }

      id = R.id.textGpsDistance;
      TextView textGpsDistance = ViewBindings.findChildViewById(rootView, id);
      if (textGpsDistance == null) {
        break missingId;
      }

      id = R.id.textSportTime;
      TextView textSportTime = ViewBindings.findChildViewById(rootView, id);
      if (textSportTime == null) {
        break missingId;
      }

      id = R.id.titleDistance;
      TextView titleDistance = ViewBindings.findChildViewById(rootView, id);
      if (titleDistance == null) {
        break missingId;
      }

      id = R.id.unitGpsDistance;
      TextView unitGpsDistance = ViewBindings.findChildViewById(rootView, id);
      if (unitGpsDistance == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast still throws if the root is not a
      // ConstraintLayout.
      return new HealthSportDetailTabsBinding((ConstraintLayout) rootView, stateGpsDistance,
          tabTitle, textDistance, textGpsDistance, textSportTime, titleDistance, unitGpsDistance);
    }
    // Example: stateGpsDistance and tabTitle are found but textDistance is null, so id equals
    // R.id.textDistance here and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null so the @NonNull result of bind holds for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
