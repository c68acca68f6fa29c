/*
 * Binds the swipe_refresh_footer layout: a RelativeLayout root with a required ImageView,
 * ProgressBar and TextView below it. bind resolves those three ids in order and throws a
 * NullPointerException naming the first missing one. headContainer is not looked up; it is the
 * root itself, so it and getRoot return the same RelativeLayout.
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

public final class SwipeRefreshFooterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView footerImageView;

  @NonNull
  public final ProgressBar footerPbView;

  @NonNull
  public final TextView footerTextView;

  /**
   * Same object as rootView, exposed as a public field so callers can reach the container without
   * calling getRoot.
   */
  @NonNull
  public final RelativeLayout headContainer;

  private SwipeRefreshFooterBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView footerImageView, @NonNull ProgressBar footerPbView,
      @NonNull TextView footerTextView, @NonNull RelativeLayout headContainer) {
    this.rootView = rootView;
    this.footerImageView = footerImageView;
    this.footerPbView = footerPbView;
    this.footerTextView = footerTextView;
    this.headContainer = headContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRefreshFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeRefreshFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the new root rather than parent. A non-null parent only
    // supplies layout parameters until the addView below.
    View root = inflater.inflate(R.layout.swipe_refresh_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeRefreshFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order (image, then progress bar, then text) decides which id the error names
      // when several are missing.
      id = R.id.footer_image_view;
      ImageView footerImageView = ViewBindings.findChildViewById(rootView, id);
      if (footerImageView == null) {
        break missingId;
      }

      id = R.id.footer_pb_view;
      ProgressBar footerPbView = ViewBindings.findChildViewById(rootView, id);
      if (footerPbView == null) {
        break missingId;
      }

      id = R.id.footer_text_view;
      TextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      // Taken from the root only after all three lookups succeed, so a missing child is reported
      // before this cast can throw ClassCastException for a root that is not a RelativeLayout.
      RelativeLayout headContainer = (RelativeLayout) rootView;

      return new SwipeRefreshFooterBinding((RelativeLayout) rootView, footerImageView, footerPbView,
          footerTextView, headContainer);
    }
    // Example: with footer_image_view present but footer_pb_view absent, the block breaks while id
    // holds R.id.footer_pb_view, and that resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
