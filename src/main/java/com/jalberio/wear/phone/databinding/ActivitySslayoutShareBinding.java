/*
 * Binds the activity_sslayout_share layout, a ConstraintLayout root with a share button, a list
 * and a toolbar holding an image, a text action and two titles. The inflate methods inflate that
 * layout and pass its root to bind. bind resolves each child by id in order and stores it through
 * the private constructor. At the first id that is not found, bind stops and throws a
 * NullPointerException naming it.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class ActivitySslayoutShareBinding implements ViewBinding {
  /**
   * getRoot returns this. bind stores the same root view here and in container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionShare;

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
   * Only bind calls this, after every lookup has returned a view, so each field is non-null.
   */
  private ActivitySslayoutShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionShare, @NonNull ConstraintLayout container,
      @NonNull RecyclerView rvListView, @NonNull Toolbar toolbar, @NonNull ImageView toolbarBt,
      @NonNull TextView toolbarBtOk, @NonNull TextView toolbarTitle,
      @NonNull TextView toolbarTitleCenter) {
    this.rootView = rootView;
    this.actionShare = actionShare;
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
   * Inflates with a null parent and no attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivitySslayoutShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself, so bind gets the layout's root and not parent.
   * The root is added to parent afterward only on request, which needs a non-null parent.
   */
  @NonNull
  public static ActivitySslayoutShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sslayout_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup first stores its id in id, so an early exit leaves id holding the view that was
   * missing.
   */
  @NonNull
  public static ActivitySslayoutShareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This lookup comes before the root cast. A missing action_share is therefore reported as a
      // NullPointerException even when the root is not a ConstraintLayout.
      id = R.id.action_share;
      Button actionShare = ViewBindings.findChildViewById(rootView, id);
      if (actionShare == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is another view type. Otherwise the root also serves
      // as container.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      return new ActivitySslayoutShareBinding((ConstraintLayout) rootView, actionShare, container,
          rvListView, toolbar, toolbarBt, toolbarBtOk, toolbarTitle, toolbarTitleCenter);
    }
    // Reached only after an early exit from the block. The message names the first id, in lookup
    // order, that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
