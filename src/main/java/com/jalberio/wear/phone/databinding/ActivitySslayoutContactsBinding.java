/*
 * Binds the contacts layout, activity_sslayout_contacts, to typed fields: a framework SearchView,
 * the app's SideLetterBar with a letter overlay text, a list and the toolbar views. Each inflate
 * overload creates the view tree and passes it to bind, which checks nine IDs in order and throws
 * on the first that is absent. The root ConstraintLayout serves as both getRoot() and container.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.view.SideLetterBar;

public final class ActivitySslayoutContactsBinding implements ViewBinding {
  /**
   * Shares its object with container; bind casts the root once for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  /**
   * android.widget.SearchView from the framework, not the AppCompat one, so the layout must
   * declare that class at edit_search.
   */
  @NonNull
  public final SearchView editSearch;

  /**
   * App-defined view; bind accepts only a SideLetterBar or a subclass at letter_bar.
   */
  @NonNull
  public final SideLetterBar letterBar;

  @NonNull
  public final TextView letterOverlay;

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
   * Private; bind supplies all eleven arguments, in this order, after every lookup succeeds.
   */
  private ActivitySslayoutContactsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull SearchView editSearch,
      @NonNull SideLetterBar letterBar, @NonNull TextView letterOverlay,
      @NonNull RecyclerView rvListView, @NonNull Toolbar toolbar, @NonNull ImageView toolbarBt,
      @NonNull TextView toolbarBtOk, @NonNull TextView toolbarTitle,
      @NonNull TextView toolbarTitleCenter) {
    this.rootView = rootView;
    this.container = container;
    this.editSearch = editSearch;
    this.letterBar = letterBar;
    this.letterOverlay = letterOverlay;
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
  public static ActivitySslayoutContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-based layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySslayoutContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root for bind; parent only
    // shapes layout params, and addView runs below only when asked, needing a non-null parent.
    View root = inflater.inflate(R.layout.activity_sslayout_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySslayoutContactsBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // A ClassCastException here means the layout root is not a ConstraintLayout; no lookups have
      // run yet.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.edit_search;
      // findChildViewById searches only under the root; a view of the wrong type at this ID fails
      // the assignment with ClassCastException rather than the missing-view error.
      SearchView editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.letter_bar;
      SideLetterBar letterBar = ViewBindings.findChildViewById(rootView, id);
      if (letterBar == null) {
        break missingId;
      }

      id = R.id.letter_overlay;
      TextView letterOverlay = ViewBindings.findChildViewById(rootView, id);
      if (letterOverlay == null) {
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

      // Only reached when all nine lookups found a view, so every field is non-null.
      return new ActivitySslayoutContactsBinding((ConstraintLayout) rootView, container, editSearch,
          letterBar, letterOverlay, rvListView, toolbar, toolbarBt, toolbarBtOk, toolbarTitle,
          toolbarTitleCenter);
    }
    // id still names the failed lookup; with both letter_overlay and toolbar_title missing, the
    // message names letter_overlay, which is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
