/*
 * Binds the item_health_pressure layout, a logo plus date, empty, type and unit text views, to
 * typed fields. All creation goes through bind, either directly with an existing root or through
 * the inflate overloads. bind checks the five children in a fixed order and returns a binding only
 * when each is present, otherwise throwing with the first absent view's resource name.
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

public final class ItemHealthPressureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHealthLogo;

  @NonNull
  public final TextView tvHealthDate;

  @NonNull
  public final TextView tvHealthEmpty;

  @NonNull
  public final TextView tvHealthType;

  /**
   * Bound from the tv_unit id, not tv_health_unit as in the heart-rate layout; a layout reusing
   * that other id would fail here.
   */
  @NonNull
  public final TextView tvUnit;

  private ItemHealthPressureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHealthLogo, @NonNull TextView tvHealthDate,
      @NonNull TextView tvHealthEmpty, @NonNull TextView tvHealthType, @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.ivHealthLogo = ivHealthLogo;
    this.tvHealthDate = tvHealthDate;
    this.tvHealthEmpty = tvHealthEmpty;
    this.tvHealthType = tvHealthType;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthPressureBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the root receives no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthPressureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false; the flag below adds the root, which throws if attachToParent
    // is true and parent is null.
    View root = inflater.inflate(R.layout.item_health_pressure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthPressureBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If tv_unit alone is absent, four lookups succeed and the fifth breaks with id at
    // R.id.tv_unit, so the message names tv_unit.
    missingId: {
      id = R.id.iv_health_logo;
      ImageView ivHealthLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivHealthLogo == null) {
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

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // The cast of rootView runs only after every child was found.
      return new ItemHealthPressureBinding((ConstraintLayout) rootView, ivHealthLogo, tvHealthDate,
          tvHealthEmpty, tvHealthType, tvUnit);
    }
    // Turns the numeric id left by the break into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
