/*
 * Binds the second sport-record layout: a ConstraintLayout root with fifteen public references.
 * These are ten text views, one image view, two guidelines and two ConstraintLayouts. Either
 * inflate overload ends in bind, which checks child IDs in a fixed order and is the only caller of
 * the private constructor. The root is exposed twice, through getRoot and through frameLayout3,
 * because bind passes the same object for both.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class HealthSportRecord2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView actionUpdate;

  /**
   * This is the root view itself, not a child, so a change made through this field, such as to
   * visibility or padding, affects the whole layout.
   */
  @NonNull
  public final ConstraintLayout frameLayout3;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final TextView sportCalorie;

  @NonNull
  public final TextView sportDate;

  @NonNull
  public final TextView sportDist;

  @NonNull
  public final TextView sportDistUnit;

  @NonNull
  public final TextView sportStep;

  @NonNull
  public final TextView sportTime;

  /**
   * Typed as ImageView here, while HealthSportRecordBinding declares a field of the same name as
   * TextView. Code that handles both layouts cannot treat the two fields the same way.
   */
  @NonNull
  public final ImageView sportTypeIcon;

  @NonNull
  public final TextView sportTypeTitle;

  @NonNull
  public final TextView sportUnit;

  /**
   * Found by a lookup below the root, so this is a separate nested container, distinct from
   * frameLayout3.
   */
  @NonNull
  public final ConstraintLayout tableLayout;

  @NonNull
  public final TextView textView13;

  private HealthSportRecord2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView actionUpdate, @NonNull ConstraintLayout frameLayout3,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineTop,
      @NonNull TextView sportCalorie, @NonNull TextView sportDate, @NonNull TextView sportDist,
      @NonNull TextView sportDistUnit, @NonNull TextView sportStep, @NonNull TextView sportTime,
      @NonNull ImageView sportTypeIcon, @NonNull TextView sportTypeTitle,
      @NonNull TextView sportUnit, @NonNull ConstraintLayout tableLayout,
      @NonNull TextView textView13) {
    this.rootView = rootView;
    this.actionUpdate = actionUpdate;
    this.frameLayout3 = frameLayout3;
    this.guidelineCenter = guidelineCenter;
    this.guidelineTop = guidelineTop;
    this.sportCalorie = sportCalorie;
    this.sportDate = sportDate;
    this.sportDist = sportDist;
    this.sportDistUnit = sportDistUnit;
    this.sportStep = sportStep;
    this.sportTime = sportTime;
    this.sportTypeIcon = sportTypeIcon;
    this.sportTypeTitle = sportTypeTitle;
    this.sportUnit = sportUnit;
    this.tableLayout = tableLayout;
    this.textView13 = textView13;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthSportRecord2Binding inflate(@NonNull LayoutInflater inflater) {
    // Gives the root no parent and no layout parameters from one; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthSportRecord2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent but false lets the inflater size the layout parameters for that parent
    // without attaching the view; attaching is done just below.
    View root = inflater.inflate(R.layout.health_sport_record2, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthSportRecord2Binding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed check leaves this block through break and skips the return, so id still names
    // the ID that failed. For example, if guideline_top is absent, action_update and
    // guideline_center are found first, and the message then names guideline_top.
    missingId: {
      id = R.id.action_update;
      TextView actionUpdate = ViewBindings.findChildViewById(rootView, id);
      if (actionUpdate == null) {
        break missingId;
      }

      // There is no lookup or null check for this field, because the root itself is used. A root
      // that is not a ConstraintLayout throws ClassCastException here, after action_update has
      // been found, and never reaches the missing-ID message.
      ConstraintLayout frameLayout3 = (ConstraintLayout) rootView;

      id = R.id.guideline_center;
      // Guidelines are views in the hierarchy, so a missing guideline stops binding in the same
      // way as a missing widget.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.sport_calorie;
      TextView sportCalorie = ViewBindings.findChildViewById(rootView, id);
      if (sportCalorie == null) {
        break missingId;
      }

      id = R.id.sport_date;
      TextView sportDate = ViewBindings.findChildViewById(rootView, id);
      if (sportDate == null) {
        break missingId;
      }

      id = R.id.sport_dist;
      TextView sportDist = ViewBindings.findChildViewById(rootView, id);
      if (sportDist == null) {
        break missingId;
      }

      id = R.id.sport_dist_unit;
      TextView sportDistUnit = ViewBindings.findChildViewById(rootView, id);
      if (sportDistUnit == null) {
        break missingId;
      }

      id = R.id.sport_step;
      TextView sportStep = ViewBindings.findChildViewById(rootView, id);
      if (sportStep == null) {
        break missingId;
      }

      id = R.id.sport_time;
      TextView sportTime = ViewBindings.findChildViewById(rootView, id);
      if (sportTime == null) {
        break missingId;
      }

      id = R.id.sport_type_icon;
      ImageView sportTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (sportTypeIcon == null) {
        break missingId;
      }

      id = R.id.sport_type_title;
      TextView sportTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (sportTypeTitle == null) {
        break missingId;
      }

      id = R.id.sport_unit;
      TextView sportUnit = ViewBindings.findChildViewById(rootView, id);
      if (sportUnit == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      ConstraintLayout tableLayout = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, because the same cast already succeeded when
      // frameLayout3 was set.
      return new HealthSportRecord2Binding((ConstraintLayout) rootView, actionUpdate,
          frameLayout3, guidelineCenter, guidelineTop, sportCalorie, sportDate, sportDist,
          sportDistUnit, sportStep, sportTime, sportTypeIcon, sportTypeTitle, sportUnit,
          tableLayout, textView13);
    }
    // The name comes in the package:type/entry form of the ID held in id at the moment of the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
