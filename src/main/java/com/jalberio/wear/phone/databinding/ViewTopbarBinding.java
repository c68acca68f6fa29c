/*
 * Binds the view_topbar layout: a ConstraintLayout root with one plain TextView and two
 * FocusTextView views. bind looks up the three ids in turn and throws a NullPointerException
 * naming the first missing one. Both inflate overloads finish through bind.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.widget.FocusTextView;

public final class ViewTopbarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTopbarLeft;

  /**
   * Typed as FocusTextView, so the layout must declare that class for this id or the cast on
   * lookup fails.
   */
  @NonNull
  public final FocusTextView tvTopbarRight;

  @NonNull
  public final FocusTextView tvTopbarTitle;

  private ViewTopbarBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvTopbarLeft,
      @NonNull FocusTextView tvTopbarRight, @NonNull FocusTextView tvTopbarTitle) {
    this.rootView = rootView;
    this.tvTopbarLeft = tvTopbarLeft;
    this.tvTopbarRight = tvTopbarRight;
    this.tvTopbarTitle = tvTopbarTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent only when attachToParent is true; parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.view_topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_topbar_left;
      TextView tvTopbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarLeft == null) {
        break missingId;
      }

      id = R.id.tv_topbar_right;
      // The generic findChildViewById infers FocusTextView here from the target variable.
      FocusTextView tvTopbarRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarRight == null) {
        break missingId;
      }

      id = R.id.tv_topbar_title;
      FocusTextView tvTopbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopbarTitle == null) {
        break missingId;
      }

      return new ViewTopbarBinding((ConstraintLayout) rootView, tvTopbarLeft, tvTopbarRight,
          tvTopbarTitle);
    }
    // Builds the error text from the id left by the last lookup attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
