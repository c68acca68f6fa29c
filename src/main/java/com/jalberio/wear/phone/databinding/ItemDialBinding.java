/*
 * Binds the item_dial layout: a ConstraintLayout root containing a clickable ConstraintLayout, an
 * AppCompatImageView and a label TextView. The inflate overloads inflate the layout and hand the
 * root to bind, which checks the three children in order and then builds the holder. llItem is not
 * a separate child but the root view, so the holder stores that view twice: once as llItem and
 * once as the value getRoot returns.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class ItemDialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout actionClick;

  @NonNull
  public final AppCompatImageView iconWatch;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final ConstraintLayout llItem;

  private ItemDialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionClick, @NonNull AppCompatImageView iconWatch,
      @NonNull TextView infoLabel, @NonNull ConstraintLayout llItem) {
    this.rootView = rootView;
    this.actionClick = actionClick;
    this.iconWatch = iconWatch;
    this.infoLabel = infoLabel;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. With attachToParent true the root is
   * added through addView before bind runs, so a missing child then throws after the view is
   * already in parent.
   */
  @NonNull
  public static ItemDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_click;
      ConstraintLayout actionClick = ViewBindings.findChildViewById(rootView, id);
      if (actionClick == null) {
        break missingId;
      }

      id = R.id.icon_watch;
      AppCompatImageView iconWatch = ViewBindings.findChildViewById(rootView, id);
      if (iconWatch == null) {
        break missingId;
      }

      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      // There is no lookup for llItem, so only action_click, icon_watch and info_label can cause
      // the exception. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout llItem = (ConstraintLayout) rootView;

      return new ItemDialBinding((ConstraintLayout) rootView, actionClick, iconWatch, infoLabel,
          llItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
