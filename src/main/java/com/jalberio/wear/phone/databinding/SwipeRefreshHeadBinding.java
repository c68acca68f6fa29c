/*
 * Binds the swipe_refresh_head layout: a RelativeLayout root whose required children are an
 * ImageView, a ProgressBar and a TextView. These are exposed alongside headContainer, which is the
 * root under a second name. bind casts the root first, then looks up the three ids in order. It
 * throws a NullPointerException with the name of the first missing id.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class SwipeRefreshHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same RelativeLayout as rootView; it is not found by id.
   */
  @NonNull
  public final RelativeLayout headContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar pbView;

  @NonNull
  public final TextView textView;

  private SwipeRefreshHeadBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headContainer, @NonNull ImageView imageView,
      @NonNull ProgressBar pbView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.headContainer = headContainer;
    this.imageView = imageView;
    this.pbView = pbView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRefreshHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeRefreshHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the inflated RelativeLayout itself. Adding it to parent is
    // left to the branch below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.swipe_refresh_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRefreshHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when children are also missing.
      RelativeLayout headContainer = (RelativeLayout) rootView;

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.pb_view;
      ProgressBar pbView = ViewBindings.findChildViewById(rootView, id);
      if (pbView == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new SwipeRefreshHeadBinding((RelativeLayout) rootView, headContainer, imageView,
          pbView, textView);
    }
    // id can only be image_view, pb_view or text_view here, since the cast above assigns no id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
