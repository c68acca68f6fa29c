/*
 * Binds the dial layout, activity_sslayout_dial, to the same set of typed fields as the base list
 * screen: a list, a toolbar and its button, OK text and two titles. inflate creates the tree and
 * hands it to bind, which checks six child IDs in order and throws on the first that is absent.
 * The root ConstraintLayout is returned by getRoot() and also exposed as container.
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

public final class ActivitySslayoutDialBinding implements ViewBinding {
  /**
   * Same object as container; both come from a single cast of the root in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView rvListView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBt;

  @NonNull
  public final TextView toolbarBtOk;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView toolbarTitleCenter;

  /**
   * bind calls this only once all six lookups have succeeded, so every field ends up set.
   */
  private ActivitySslayoutDialBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RecyclerView rvListView,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarBt, @NonNull TextView toolbarBtOk,
      @NonNull TextView toolbarTitle, @NonNull TextView toolbarTitleCenter) {
    this.rootView = rootView;
    this.container = container;
    this.rvListView = rvListView;
    this.toolbar = toolbar;
    this.toolbarBt = toolbarBt;
    this.toolbarBtOk = toolbarBtOk;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleCenter = toolbarTitleCenter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySslayoutDialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySslayoutDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, which bind needs; parent shapes layout
    // params only, and the optional addView needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sslayout_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySslayoutDialBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root of activity_sslayout_dial is not a
      // ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rv_list_view;
      // Searches only descendants of the root; a non-RecyclerView at this ID throws
      // ClassCastException on assignment instead of reaching the missing-view error.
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

      id = R.id.toolbar_bt_ok;
      TextView toolbarBtOk = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBtOk == null) {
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

      // All six lookups found a view by this point, so no constructor argument is null.
      return new ActivitySslayoutDialBinding((ConstraintLayout) rootView, container, rvListView,
          toolbar, toolbarBt, toolbarBtOk, toolbarTitle, toolbarTitleCenter);
    }
    // id holds the lookup that failed; with toolbar and toolbar_title_center both missing, the
    // message names toolbar, checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
