/*
 * Binds the item_health_movement_record layout, whose distance value and unit texts sit beside the
 * logo, date, empty and type views, to typed fields. Inflating or binding an existing root both
 * run through bind, which walks the six children in declaration order. A binding is built only
 * when all six exist; otherwise the first absent one is reported by its resource name in a
 * NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class ItemHealthMovementRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHealthLogo;

  /**
   * Holds the distance text; tvDistanceUnit is a separate view, so value and unit are set
   * independently.
   */
  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvHealthDate;

  @NonNull
  public final TextView tvHealthEmpty;

  @NonNull
  public final TextView tvHealthType;

  /**
   * Only bind calls this, after all six views were found, so no field is ever null.
   */
  private ItemHealthMovementRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHealthLogo, @NonNull TextView tvDistance,
      @NonNull TextView tvDistanceUnit, @NonNull TextView tvHealthDate,
      @NonNull TextView tvHealthEmpty, @NonNull TextView tvHealthType) {
    this.rootView = rootView;
    this.ivHealthLogo = ivHealthLogo;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvHealthDate = tvHealthDate;
    this.tvHealthEmpty = tvHealthEmpty;
    this.tvHealthType = tvHealthType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthMovementRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthMovementRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false sizes the root from the parent's layout params without
    // adding it; the flag check below adds it, and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_health_movement_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthMovementRecordBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if only tv_distance_unit is absent, iv_health_logo and tv_distance are found, the
    // third lookup yields null, and the message names tv_distance_unit.
    missingId: {
      id = R.id.iv_health_logo;
      ImageView ivHealthLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthLogo == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_health_date;
      TextView tvHealthDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthDate == null) {
        break missingId;
      }

      id = R.id.tv_health_empty;
      TextView tvHealthEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthEmpty == null) {
        break missingId;
      }

      id = R.id.tv_health_type;
      TextView tvHealthType = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthType == null) {
        break missingId;
      }

      // The root is cast here, after all lookups, so a wrong root type surfaces only when every
      // child exists.
      return new ItemHealthMovementRecordBinding((ConstraintLayout) rootView, ivHealthLogo,
          tvDistance, tvDistanceUnit, tvHealthDate, tvHealthEmpty, tvHealthType);
    }
    // The resource name gives the id its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
