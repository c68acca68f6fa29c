/*
 * Binds the activity_sslayout_tab layout, a ConstraintLayout root with a toolbar, a list and an
 * included head section. The inflate methods inflate the layout and pass its root to bind. bind
 * finds each child by id in order. For the head section it builds a nested SslayoutHeadBinding
 * from the view it found, and the result is stored as a typed field rather than as a plain view.
 * The first id that is missing among the direct lookups ends binding with a NullPointerException
 * naming it.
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

public final class ActivitySslayoutTabBinding implements ViewBinding {
  /**
   * The root view; bind stores this same object in container as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * A nested binding, so the views inside the head section are reached through this object's own
   * fields.
   */
  @NonNull
  public final SslayoutHeadBinding layoutHead;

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
   * Called only from bind once all lookups and the nested bind have succeeded.
   */
  private ActivitySslayoutTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull SslayoutHeadBinding layoutHead,
      @NonNull RecyclerView rvListView, @NonNull Toolbar toolbar, @NonNull ImageView toolbarBt,
      @NonNull TextView toolbarBtOk, @NonNull TextView toolbarTitle,
      @NonNull TextView toolbarTitleCenter) {
    this.rootView = rootView;
    this.container = container;
    this.layoutHead = layoutHead;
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
   * With no parent, the inflated root gets no container layout parameters and stays unattached.
   */
  @NonNull
  public static ActivitySslayoutTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation. The root is added with addView only
   * when attachToParent is true, and then parent must not be null.
   */
  @NonNull
  public static ActivitySslayoutTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sslayout_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast throws ClassCastException for a root that is not a ConstraintLayout, and it does
   * so before any lookup.
   */
  @NonNull
  public static ActivitySslayoutTabBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The head section is found as a plain View because it is handed on to
      // SslayoutHeadBinding.bind rather than stored directly.
      id = R.id.layout_head;
      View layoutHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHead == null) {
        break missingId;
      }
      // This runs before the remaining lookups, so the nested binding is built even when a later
      // id turns out to be missing.
      SslayoutHeadBinding binding_layoutHead = SslayoutHeadBinding.bind(layoutHead);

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

      return new ActivitySslayoutTabBinding((ConstraintLayout) rootView, container,
          binding_layoutHead, rvListView, toolbar, toolbarBt, toolbarBtOk, toolbarTitle,
          toolbarTitleCenter);
    }
    // Reached only by an early exit. id still holds the last id that was tried, which is the first
    // one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
