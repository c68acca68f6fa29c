/*
 * Binds the sport-record layout, whose root is a FrameLayout, to nine required children: seven
 * text views and two LinearLayout containers. Both inflate overloads go to bind. bind finds every
 * child and throws if one is missing; otherwise it passes them all to the private constructor.
 * getRoot here returns a FrameLayout, unlike the ConstraintLayout roots of the bindings beside it.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class HealthSportRecordBinding implements ViewBinding {
  /**
   * bind casts the incoming root to FrameLayout, so this layout must keep a FrameLayout at the
   * top.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView actionUpdate;

  @NonNull
  public final LinearLayout listSettings;

  @NonNull
  public final TextView sportCalorie;

  @NonNull
  public final TextView sportDist;

  @NonNull
  public final TextView sportStep;

  @NonNull
  public final LinearLayout sportStepFrame;

  @NonNull
  public final TextView sportTime;

  /**
   * Declared as TextView, so whatever it shows is set through TextView methods, not ImageView
   * ones. The same field name is an ImageView in HealthSportRecord2Binding.
   */
  @NonNull
  public final TextView sportTypeIcon;

  @NonNull
  public final TextView sportTypeTitle;

  /**
   * Private and called only from bind, once every child has been found, so no instance ever holds
   * a null field.
   */
  private HealthSportRecordBinding(@NonNull FrameLayout rootView, @NonNull TextView actionUpdate,
      @NonNull LinearLayout listSettings, @NonNull TextView sportCalorie,
      @NonNull TextView sportDist, @NonNull TextView sportStep,
      @NonNull LinearLayout sportStepFrame, @NonNull TextView sportTime,
      @NonNull TextView sportTypeIcon, @NonNull TextView sportTypeTitle) {
    this.rootView = rootView;
    this.actionUpdate = actionUpdate;
    this.listSettings = listSettings;
    this.sportCalorie = sportCalorie;
    this.sportDist = sportDist;
    this.sportStep = sportStep;
    this.sportStepFrame = sportStepFrame;
    this.sportTime = sportTime;
    this.sportTypeIcon = sportTypeIcon;
    this.sportTypeTitle = sportTypeTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthSportRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent layout parameters, which the caller must add to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthSportRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build matching layout parameters; false leaves attaching to the
    // step below.
    View root = inflater.inflate(R.layout.health_sport_record, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it without
      // a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthSportRecordBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed lookup leaves this block through break, so id keeps the failing ID for the message.
    // For example, with sport_step_frame absent, five lookups succeed, and id ends as
    // R.id.sport_step_frame.
    missingId: {
      id = R.id.action_update;
      TextView actionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (actionUpdate == null) {
        break missingId;
      }

      id = R.id.list_settings;
      LinearLayout listSettings = ViewBindings.findChildViewById(rootView, id);
      if (listSettings == null) {
        break missingId;
      }

      id = R.id.sport_calorie;
      TextView sportCalorie = ViewBindings.findChildViewById(rootView, id);
      if (sportCalorie == null) {
        break missingId;
      }

      id = R.id.sport_dist;
      TextView sportDist = ViewBindings.findChildViewById(rootView, id);
      if (sportDist == null) {
        break missingId;
      }

      id = R.id.sport_step;
      TextView sportStep = ViewBindings.findChildViewById(rootView, id);
      if (sportStep == null) {
        break missingId;
      }

      id = R.id.sport_step_frame;
      LinearLayout sportStepFrame = ViewBindings.findChildViewById(rootView, id);
      if (sportStepFrame == null) {
        break missingId;
      }

      id = R.id.sport_time;
      TextView sportTime = ViewBindings.findChildViewById(rootView, id);
      if (sportTime == null) {
        break missingId;
      }

      id = R.id.sport_type_icon;
      TextView sportTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (sportTypeIcon == null) {
        break missingId;
      }

      id = R.id.sport_type_title;
      TextView sportTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (sportTypeTitle == null) {
        break missingId;
      }

      // This is the only cast of the root in this binding. A root of another type passes every
      // lookup and then fails here with ClassCastException instead of the missing-ID error.
      return new HealthSportRecordBinding((FrameLayout) rootView, actionUpdate, listSettings,
          sportCalorie, sportDist, sportStep, sportStepFrame, sportTime, sportTypeIcon,
          sportTypeTitle);
    }
    // Turns the integer ID into its package:type/entry name so the exception shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
