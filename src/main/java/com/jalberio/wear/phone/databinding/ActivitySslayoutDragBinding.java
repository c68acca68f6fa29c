/*
 * Binds the drag layout, activity_sslayout_drag, to typed fields, with the list at rv_list_view
 * typed as the app's DragRecyclerView and no OK button in the toolbar. inflate builds the tree and
 * passes it to bind, which checks five IDs in order and throws on the first one missing. The root
 * ConstraintLayout is both getRoot() and container.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.view.DragRecyclerView;

public final class ActivitySslayoutDragBinding implements ViewBinding {
  /**
   * Holds the same ConstraintLayout as container, from a single cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Typed as DragRecyclerView, not plain RecyclerView; a plain RecyclerView at rv_list_view would
   * make bind throw ClassCastException.
   */
  @NonNull
  public final DragRecyclerView rvListView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBt;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView toolbarTitleCenter;

  /**
   * Reached only from bind after all five lookups succeed.
   */
  private ActivitySslayoutDragBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull DragRecyclerView rvListView,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarBt, @NonNull TextView toolbarTitle,
      @NonNull TextView toolbarTitleCenter) {
    this.rootView = rootView;
    this.container = container;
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
  public static ActivitySslayoutDragBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySslayoutDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag makes the inflater return the layout root; attaching happens only on request
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sslayout_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySslayoutDragBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.rv_list_view;
      // The lookup is typed, so the view at rv_list_view must be a DragRecyclerView or a subclass.
      DragRecyclerView rvListView = ViewBindings.findChildViewById(rootView, id);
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

      return new ActivitySslayoutDragBinding((ConstraintLayout) rootView, container, rvListView,
          toolbar, toolbarBt, toolbarTitle, toolbarTitleCenter);
    }
    // id holds the failed lookup; with toolbar_bt and toolbar_title both absent, the message names
    // toolbar_bt, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
