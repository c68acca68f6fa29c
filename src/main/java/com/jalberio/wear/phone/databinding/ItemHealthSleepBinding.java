/*
 * Binds the item_health_sleep layout, with a preview image and separate hour and minute value and
 * unit texts beside the logo, date, empty and type views, to typed fields. The inflate overloads
 * create the tree and pass it to bind; an existing root can go to bind directly. bind checks nine
 * children one after another, builds the binding only when all are present, and otherwise reports
 * the first absent one in a NullPointerException.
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

public final class ItemHealthSleepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * An ImageView, not a chart widget, so bind expects an image under chart_preview_sleep and a
   * different view type fails with ClassCastException at its lookup.
   */
  @NonNull
  public final ImageView chartPreviewSleep;

  @NonNull
  public final ImageView ivHealthLogo;

  @NonNull
  public final TextView tvHealthDate;

  @NonNull
  public final TextView tvHealthEmpty;

  @NonNull
  public final TextView tvHealthType;

  @NonNull
  public final TextView tvHourUnit;

  /**
   * Hours and minutes sit in separate value and unit views, so a duration must be split into both
   * pairs.
   */
  @NonNull
  public final TextView tvHourValue;

  @NonNull
  public final TextView tvMinUnit;

  @NonNull
  public final TextView tvMinValue;

  /**
   * Private: bind is the only caller, and only after all nine views were found, which is why every
   * field can be NonNull.
   */
  private ItemHealthSleepBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView chartPreviewSleep, @NonNull ImageView ivHealthLogo,
      @NonNull TextView tvHealthDate, @NonNull TextView tvHealthEmpty,
      @NonNull TextView tvHealthType, @NonNull TextView tvHourUnit, @NonNull TextView tvHourValue,
      @NonNull TextView tvMinUnit, @NonNull TextView tvMinValue) {
    this.rootView = rootView;
    this.chartPreviewSleep = chartPreviewSleep;
    this.ivHealthLogo = ivHealthLogo;
    this.tvHealthDate = tvHealthDate;
    this.tvHealthEmpty = tvHealthEmpty;
    this.tvHealthType = tvHealthType;
    this.tvHourUnit = tvHourUnit;
    this.tvHourValue = tvHourValue;
    this.tvMinUnit = tvMinUnit;
    this.tvMinValue = tvMinValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthSleepBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and false, so the root stays detached and has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by the flag check below rather than by the inflater; with the flag true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_health_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthSleepBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Nine lookups in field order; if tv_hour_unit and tv_min_value are both absent, the sixth
    // lookup breaks first, so the message names tv_hour_unit and the last three are never
    // searched.
    missingId: {
      id = R.id.chart_preview_sleep;
      ImageView chartPreviewSleep = ViewBindings.findChildViewById(rootView, id);
      if (chartPreviewSleep == null) {
        break missingId;
      }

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

      id = R.id.tv_hour_unit;
      TextView tvHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_hour_value;
      TextView tvHourValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHourValue == null) {
        break missingId;
      }

      id = R.id.tv_min_unit;
      TextView tvMinUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvMinUnit == null) {
        break missingId;
      }

      id = R.id.tv_min_value;
      TextView tvMinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinValue == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout throws
      // ClassCastException only once all nine children exist.
      return new ItemHealthSleepBinding((ConstraintLayout) rootView, chartPreviewSleep,
          ivHealthLogo, tvHealthDate, tvHealthEmpty, tvHealthType, tvHourUnit, tvHourValue,
          tvMinUnit, tvMinValue);
    }
    // id holds the id of the failed lookup, because each break comes right after its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
