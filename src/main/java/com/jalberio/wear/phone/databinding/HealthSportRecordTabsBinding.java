/*
 * Binds the sport-record tabs layout: a ConstraintLayout root with a Material TabLayout and seven
 * required text views. Three title views share suffixes with three text views, and textOverview
 * stands alone. Both inflate overloads end in bind, which finds each child in order, throws on the
 * first one missing, and otherwise builds the object through the private constructor.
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

public final class HealthSportRecordTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child that is not a TextView. bind just stores the reference, so adding tabs and
   * handling selection are left to the caller.
   */
  @NonNull
  public final TabLayout tabTitle;

  @NonNull
  public final TextView textDuration;

  @NonNull
  public final TextView textFrequency;

  @NonNull
  public final TextView textHeat;

  /**
   * HealthSportEmptyBinding looks up the same ID. Each bind searches only below its own root, so
   * the two fields refer to views in different layouts.
   */
  @NonNull
  public final TextView textOverview;

  @NonNull
  public final TextView titleDuration;

  @NonNull
  public final TextView titleFrequency;

  @NonNull
  public final TextView titleHeat;

  /**
   * Called only from bind after all eight lookups succeed, so every field is non-null from
   * construction on.
   */
  private HealthSportRecordTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabTitle, @NonNull TextView textDuration,
      @NonNull TextView textFrequency, @NonNull TextView textHeat, @NonNull TextView textOverview,
      @NonNull TextView titleDuration, @NonNull TextView titleFrequency,
      @NonNull TextView titleHeat) {
    this.rootView = rootView;
    this.tabTitle = tabTitle;
    this.textDuration = textDuration;
    this.textFrequency = textFrequency;
    this.textHeat = textHeat;
    this.textOverview = textOverview;
    this.titleDuration = titleDuration;
    this.titleFrequency = titleFrequency;
    this.titleHeat = titleHeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthSportRecordTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout parameters, so the caller must add it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthSportRecordTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; false keeps the inflater from attaching, which
    // is done below on request.
    View root = inflater.inflate(R.layout.health_sport_record_tabs, parent, false);
    if (attachToParent) {
      // Runs only for a true attachToParent, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthSportRecordTabsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The first null result breaks out before the return, so id holds that ID at the throw. For
    // example, a layout missing titleFrequency gets past tabTitle and the four text views and the
    // title before it, then reports titleFrequency.
    missingId: {
      id = R.id.tabTitle;
      TabLayout tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missingId;
      }

      id = R.id.textDuration;
      TextView textDuration = ViewBindings.findChildViewById(rootView, id);
      if (textDuration == null) {
        break missingId;
      }

      id = R.id.textFrequency;
      TextView textFrequency = ViewBindings.findChildViewById(rootView, id);
      if (textFrequency == null) {
        break missingId;
      }

      id = R.id.textHeat;
      TextView textHeat = ViewBindings.findChildViewById(rootView, id);
      if (textHeat == null) {
        break missingId;
      }

      id = R.id.textOverview;
      TextView textOverview = ViewBindings.findChildViewById(rootView, id);
      if (textOverview == null) {
        break missingId;
      }

      id = R.id.titleDuration;
      TextView titleDuration = ViewBindings.findChildViewById(rootView, id);
      if (titleDuration == null) {
        break missingId;
      }

      id = R.id.titleFrequency;
      TextView titleFrequency = ViewBindings.findChildViewById(rootView, id);
      if (titleFrequency == null) {
        break missingId;
      }

      id = R.id.titleHeat;
      TextView titleHeat = ViewBindings.findChildViewById(rootView, id);
      if (titleHeat == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all lookups
      // have passed.
      return new HealthSportRecordTabsBinding((ConstraintLayout) rootView, tabTitle, textDuration,
          textFrequency, textHeat, textOverview, titleDuration, titleFrequency, titleHeat);
    }
    // Gives the ID's package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
