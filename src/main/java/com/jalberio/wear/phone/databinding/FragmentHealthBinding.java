/*
 * Binds the health list screen to typed fields. inflate builds the view tree from
 * R.layout.fragment_health and hands its root to bind. bind looks up the list and the
 * swipe-refresh container by ID and wraps them together with the root. Callers then use rvListView
 * and swfLayout directly, and show getRoot.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class FragmentHealthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvListView;

  @NonNull
  public final SwipeRefreshLayout swfLayout;

  private FragmentHealthBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvListView,
      @NonNull SwipeRefreshLayout swfLayout) {
    this.rootView = rootView;
    this.rvListView = rvListView;
    this.swfLayout = swfLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added by hand only when asked, so the value
    // handed to bind is always the layout's own root. Passing attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before testing the result. A break therefore carries the ID
    // of the first missing view down to the exception.
    missingId: {
      id = R.id.rv_list_view;
      RecyclerView rvListView = ViewBindings.findChildViewById(rootView, id);
      if (rvListView == null) {
        break missingId;
      }

      id = R.id.swf_layout;
      SwipeRefreshLayout swfLayout = ViewBindings.findChildViewById(rootView, id);
      if (swfLayout == null) {
        break missingId;
      }

      // The cast relies on the layout's root element being a LinearLayout; any other root type
      // throws ClassCastException here.
      return new FragmentHealthBinding((LinearLayout) rootView, rvListView, swfLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
