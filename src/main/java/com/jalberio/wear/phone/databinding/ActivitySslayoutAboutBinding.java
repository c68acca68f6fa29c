/*
 * Holds typed references to the views of the activity_sslayout_about layout, so callers reach each
 * child without their own findViewById calls. Both inflate overloads build the view tree and pass
 * it to bind, which looks up every required child by ID and either returns a filled instance or
 * throws. Callers that already have the tree can call bind directly, and getRoot returns the
 * top-level layout.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class ActivitySslayoutAboutBinding implements ViewBinding {
  /**
   * Top-level ConstraintLayout; bind stores the same object here and in container, so getRoot()
   * and container are one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final RecyclerView rvListView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBt;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView toolbarTitleCenter;

  /**
   * Private so that instances come only from bind, which passes a constructor argument only after
   * finding the view.
   */
  private ActivitySslayoutAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView imgLogo,
      @NonNull RecyclerView rvListView, @NonNull Toolbar toolbar, @NonNull ImageView toolbarBt,
      @NonNull TextView toolbarTitle, @NonNull TextView toolbarTitleCenter) {
    this.rootView = rootView;
    this.container = container;
    this.imgLogo = imgLogo;
    this.rvListView = rvListView;
    this.toolbar = toolbar;
    this.toolbarBt = toolbarBt;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleCenter = toolbarTitleCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySslayoutAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySslayoutAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params that suit it, while false keeps the
    // root detached; attaching happens below only on request, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_sslayout_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySslayoutAboutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The root is the container itself; the cast throws ClassCastException if the top view of
      // the layout is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.img_logo;
      // findChildViewById searches only below the root, and a view of the wrong type at this ID
      // fails the assignment with ClassCastException instead of taking the missing-view path.
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.rv_list_view;
      RecyclerView rvListView = ViewBindings.findChildViewById(rootView, id);
      if (rvListView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_bt;
      ImageView toolbarBt = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBt == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title_center;
      TextView toolbarTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleCenter == null) {
        break missingId;
      }

      return new ActivitySslayoutAboutBinding((ConstraintLayout) rootView, container, imgLogo,
          rvListView, toolbar, toolbarBt, toolbarTitle, toolbarTitleCenter);
    }
    // id still holds the lookup that failed: if img_logo and toolbar were both absent, the checks
    // stop at img_logo, and the message gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
