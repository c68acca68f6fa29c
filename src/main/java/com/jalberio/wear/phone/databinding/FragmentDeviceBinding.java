/*
 * Binds the fragment_device layout, rooted in a FrameLayout, to its list RecyclerView and a
 * SwipeRefreshLayout. inflate adds the root to the parent only on request and then calls bind.
 * bind looks up both views by id, list first, and throws a NullPointerException naming the first
 * one absent.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class FragmentDeviceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvListView;

  @NonNull
  public final SwipeRefreshLayout swfLayout;

  private FragmentDeviceBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvListView,
      @NonNull SwipeRefreshLayout swfLayout) {
    this.rootView = rootView;
    this.rvListView = rvListView;
    this.swfLayout = swfLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false gives a detached root without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below. A true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The list is checked before the refresh layout, so if both are missing only the list id is
      // reported.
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

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentDeviceBinding((FrameLayout) rootView, rvListView, swfLayout);
    }
    // id still holds the id of the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
