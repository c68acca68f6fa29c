/*
 * Binds the item_health_blood_oxygen layout, a logo image plus date, empty-state and type text
 * views, to typed fields. Callers inflate through either overload or pass an existing root to
 * bind. Every path ends in bind, which searches the root's children in a fixed order and either
 * builds the binding with all four views or throws before anything is returned.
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

public final class ItemHealthBloodOxygenBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it is given.
   */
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

  private ItemHealthBloodOxygenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivHealthLogo, @NonNull TextView tvHealthDate,
      @NonNull TextView tvHealthEmpty, @NonNull TextView tvHealthType) {
    this.rootView = rootView;
    this.ivHealthLogo = ivHealthLogo;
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
  public static ItemHealthBloodOxygenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHealthBloodOxygenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the flag below decides whether the root is
    // really added, and true with a null parent fails.
    View root = inflater.inflate(R.layout.item_health_blood_oxygen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHealthBloodOxygenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order; if tv_health_date is absent, the break fires with id still at
    // R.id.tv_health_date, so the error names that view and the two after it are never searched.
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

      // The root is cast only after all four lookups pass, so a non-ConstraintLayout root with a
      // missing child reports the missing child first.
      return new ItemHealthBloodOxygenBinding((ConstraintLayout) rootView, ivHealthLogo,
          tvHealthDate, tvHealthEmpty, tvHealthType);
    }
    // getResourceName throws its own exception if id is not a known resource, replacing the
    // NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
