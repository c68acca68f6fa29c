/*
 * Binds the item_dial_detail layout: a LinearLayout root with a ProgressButton, a StarsView, an
 * icon FrameLayout, an AppCompatImageView and four TextViews. Instances come only from bind,
 * either directly or after one of the inflate overloads inflates the layout. bind resolves eight
 * children in a fixed order, throwing a NullPointerException that names the first missing id, and
 * takes llItem as the root itself rather than a child. The private constructor just stores these
 * ten references, so every field of a returned holder is non-null.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.widget.ProgressButton;
import com.jalberio.wear.phone.view.StarsView;

public final class ItemDialDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressButton actionInstall;

  @NonNull
  public final StarsView actionStar;

  @NonNull
  public final FrameLayout iconFrame;

  @NonNull
  public final AppCompatImageView iconWatch;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final TextView textAuthor;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textSize;

  private ItemDialDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressButton actionInstall, @NonNull StarsView actionStar,
      @NonNull FrameLayout iconFrame, @NonNull AppCompatImageView iconWatch,
      @NonNull TextView infoLabel, @NonNull LinearLayout llItem, @NonNull TextView textAuthor,
      @NonNull TextView textContent, @NonNull TextView textSize) {
    this.rootView = rootView;
    this.actionInstall = actionInstall;
    this.actionStar = actionStar;
    this.iconFrame = iconFrame;
    this.iconWatch = iconWatch;
    this.infoLabel = infoLabel;
    this.llItem = llItem;
    this.textAuthor = textAuthor;
    this.textContent = textContent;
    this.textSize = textSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent for layout params and attached only when attachToParent is
   * true. In that case the view is already in parent before bind checks its children.
   */
  @NonNull
  public static ItemDialDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dial_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Checks run in this order: action_install, action_star, icon_frame, icon_watch, info_label,
    // then text_author, text_content, text_size. The message names whichever missing id comes
    // first; for example, with icon_frame and text_size both absent it names icon_frame.
    missingId: {
      id = R.id.action_install;
      ProgressButton actionInstall = ViewBindings.findChildViewById(rootView, id);
      if (actionInstall == null) {
        break missingId;
      }

      id = R.id.action_star;
      StarsView actionStar = ViewBindings.findChildViewById(rootView, id);
      if (actionStar == null) {
        break missingId;
      }

      id = R.id.icon_frame;
      FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
      if (iconFrame == null) {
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

      // llItem is the root cast to LinearLayout, done between the info_label and text_author
      // checks. A wrong root type throws ClassCastException here even if later children are
      // missing.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.text_author;
      TextView textAuthor = ViewBindings.findChildViewById(rootView, id);
      if (textAuthor == null) {
        break missingId;
      }

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.text_size;
      TextView textSize = ViewBindings.findChildViewById(rootView, id);
      if (textSize == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order; rootView and llItem are the same
      // object.
      return new ItemDialDetailBinding((LinearLayout) rootView, actionInstall, actionStar,
          iconFrame, iconWatch, infoLabel, llItem, textAuthor, textContent, textSize);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
