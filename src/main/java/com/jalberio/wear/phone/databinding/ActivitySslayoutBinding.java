/*
 * Gives typed access to the views of the activity_sslayout layout: a list, a toolbar and several
 * toolbar children, including an OK text view. inflate builds the tree and delegates to bind,
 * which checks the required IDs in a fixed order and throws on the first one it cannot find. A
 * returned instance therefore always has every field set, and its root doubles as the container
 * field.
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

public final class ActivitySslayoutBinding implements ViewBinding {
  /**
   * Same object as container, since bind casts the root once and uses it for both.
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
   * Only bind calls this, and it does so after all six child lookups succeed, so no argument is
   * null.
   */
  private ActivitySslayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivitySslayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form for callers that set the root as content themselves; it passes no parent and does
    // not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySslayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root rather than the parent, which
    // bind needs; the optional addView then attaches it and fails if parent is null.
    View root = inflater.inflate(R.layout.activity_sslayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySslayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the layout root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rv_list_view;
      // Lookups run below the root only; a view found here of a type other than RecyclerView
      // throws ClassCastException on assignment.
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
      // toolbar_bt_ok is required here, so a layout without the OK view cannot be bound even if
      // all other views exist.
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

      return new ActivitySslayoutBinding((ConstraintLayout) rootView, container, rvListView,
          toolbar, toolbarBt, toolbarBtOk, toolbarTitle, toolbarTitleCenter);
    }
    // Reached only through a break; id names the first absent view in lookup order, for example
    // toolbar_bt when both it and toolbar_title are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
