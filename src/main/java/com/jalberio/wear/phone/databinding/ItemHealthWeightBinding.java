/*
 * Binds the item_health_weight layout, a logo plus date, empty, type and unit text views, to typed
 * fields. Both inflate overloads pass the inflated root to bind, which searches its children in
 * declaration order. A binding is returned only when all five are present; otherwise bind throws a
 * NullPointerException naming the first absent view.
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

public final class ItemHealthWeightBinding implements ViewBinding {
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
   * Looked up by tv_unit, the same id the pressure binding uses, so both layouts must define it.
   */
  @NonNull
  public final TextView tvUnit;

  private ItemHealthWeightBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemHealthWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor sized from parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment follows below, and true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_health_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthWeightBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: with tv_health_empty absent, logo and date are found, the third lookup yields null,
    // and tv_health_type and tv_unit are never searched.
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

      // The cast runs only after all five lookups pass, so a wrong root type surfaces only for a
      // complete layout.
      return new ItemHealthWeightBinding((ConstraintLayout) rootView, ivHealthLogo, tvHealthDate,
          tvHealthEmpty, tvHealthType, tvUnit);
    }
    // Converts the id left by the break into its package:type/name form so the error names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
