/*
 * Binds the item_health_heart_rate layout, which adds a FrameLayout chart container and a unit
 * text to the logo, date, empty and type views, to typed fields. The two inflate overloads and
 * bind form one path: inflate creates the view tree, bind checks six children in order, and only a
 * complete set reaches the private constructor. A missing child becomes a NullPointerException
 * naming its resource.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class ItemHealthHeartRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as FrameLayout; the typed lookup in bind assigns whatever view carries
   * fl_charts_parent, so a view of another type fails with ClassCastException there.
   */
  @NonNull
  public final FrameLayout flChartsParent;

  @NonNull
  public final ImageView ivHealthLogo;

  @NonNull
  public final TextView tvHealthDate;

  @NonNull
  public final TextView tvHealthEmpty;

  @NonNull
  public final TextView tvHealthType;

  @NonNull
  public final TextView tvHealthUnit;

  /**
   * Private, so instances come only from bind after every lookup succeeded; that is what backs the
   * NonNull marks on each field.
   */
  private ItemHealthHeartRateBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flChartsParent, @NonNull ImageView ivHealthLogo,
      @NonNull TextView tvHealthDate, @NonNull TextView tvHealthEmpty,
      @NonNull TextView tvHealthType, @NonNull TextView tvHealthUnit) {
    this.rootView = rootView;
    this.flChartsParent = flChartsParent;
    this.ivHealthLogo = ivHealthLogo;
    this.tvHealthDate = tvHealthDate;
    this.tvHealthEmpty = tvHealthEmpty;
    this.tvHealthType = tvHealthType;
    this.tvHealthUnit = tvHealthUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHealthHeartRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthHeartRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater; with attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.item_health_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthHeartRateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Six checks in field order; if both tv_health_type and tv_health_unit are absent, only
    // tv_health_type is reported because the break comes at the first null.
    missingId: {
      id = R.id.fl_charts_parent;
      FrameLayout flChartsParent = ViewBindings.findChildViewById(rootView, id);
      if (flChartsParent == null) {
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

      id = R.id.tv_health_unit;
      TextView tvHealthUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthUnit == null) {
        break missingId;
      }

      // The root itself is cast, not searched, so a root of another class throws
      // ClassCastException here.
      return new ItemHealthHeartRateBinding((ConstraintLayout) rootView, flChartsParent, ivHealthLogo,
          tvHealthDate, tvHealthEmpty, tvHealthType, tvHealthUnit);
    }
    // id is definitely assigned here because each break follows an assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
