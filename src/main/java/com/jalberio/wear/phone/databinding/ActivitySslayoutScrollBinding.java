/*
 * Binds the activity_sslayout_scroll layout, whose ConstraintLayout root holds a list and a
 * toolbar with an image button, two title texts and a text action. The inflate methods inflate the
 * layout and pass the root to bind. bind finds each child by id in order and builds the instance
 * through the private constructor. The first id not found ends binding with a NullPointerException
 * that names that id.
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

public final class ActivitySslayoutScrollBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as container, since bind casts the one root view
   * for both.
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
   * Reached only from bind once every lookup has succeeded, so none of the fields is ever null.
   */
  private ActivitySslayoutScrollBinding(@NonNull ConstraintLayout rootView,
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

  /**
   * With no parent, the root is inflated without layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static ActivitySslayoutScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so that the layout's own root is bound, then adds it to parent only
   * on request. A null parent with attachToParent true makes addView throw.
   */
  @NonNull
  public static ActivitySslayoutScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sslayout_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast to ConstraintLayout throws ClassCastException for any other root type, and it does so
   * before any lookup runs.
   */
  @NonNull
  public static ActivitySslayoutScrollBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      // id is updated before each lookup, so after an early exit it names the view that was not
      // found.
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

      return new ActivitySslayoutScrollBinding((ConstraintLayout) rootView, container, rvListView,
          toolbar, toolbarBt, toolbarBtOk, toolbarTitle, toolbarTitleCenter);
    }
    // Reached only by leaving the labelled block early. The resource name of the last id that was
    // tried goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
