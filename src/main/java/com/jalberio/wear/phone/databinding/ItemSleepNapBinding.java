/*
 * Binds the item_sleep_nap layout: a ConstraintLayout root holding one ImageView and three
 * TextViews, exposed as final fields. inflate builds the tree without attaching it, adds it to the
 * parent on request, then calls bind. bind fetches each child by id in field order and returns the
 * holder only if all four exist. Otherwise it throws NullPointerException with the resource name
 * of the first missing id.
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

public final class ItemSleepNapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNapType;

  @NonNull
  public final TextView tvNapDuration;

  @NonNull
  public final TextView tvNapStamp;

  @NonNull
  public final TextView tvNapType;

  private ItemSleepNapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNapType,
      @NonNull TextView tvNapDuration, @NonNull TextView tvNapStamp, @NonNull TextView tvNapType) {
    this.rootView = rootView;
    this.ivNapType = ivNapType;
    this.tvNapDuration = tvNapDuration;
    this.tvNapStamp = tvNapStamp;
    this.tvNapType = tvNapType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepNapBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving it to the caller to add the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepNapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the addView below is the only attachment, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_sleep_nap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepNapBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.iv_nap_type;
      // findChildViewById searches below the root rather than the root itself, so the ImageView
      // may be nested deeper than a direct child.
      ImageView ivNapType = ViewBindings.findChildViewById(rootView, id);
      if (ivNapType == null) {
        break missingId;
      }

      id = R.id.tv_nap_duration;
      TextView tvNapDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvNapDuration == null) {
        break missingId;
      }

      id = R.id.tv_nap_stamp;
      TextView tvNapStamp = ViewBindings.findChildViewById(rootView, id);
      if (tvNapStamp == null) {
        break missingId;
      }

      id = R.id.tv_nap_type;
      TextView tvNapType = ViewBindings.findChildViewById(rootView, id);
      if (tvNapType == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed, so no field of the holder is ever null.
      return new ItemSleepNapBinding((ConstraintLayout) rootView, ivNapType, tvNapDuration,
          tvNapStamp, tvNapType);
    }
    // id is the one from the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
