/*
 * Binds the device_sethealthgoal layout, rooted at a TableLayout, to typed references for the
 * mysetgol text view and a toolbar with its image button and two title texts. Both inflate methods
 * inflate the layout and pass its root to bind, and a root inflated elsewhere can be passed to
 * bind directly. bind resolves each child by id and returns a binding only when all five are
 * found. Otherwise it throws with the resource name of the missing view.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class DeviceSethealthgoalBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView mysetgol;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBt;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView toolbarTitleCenter;

  private DeviceSethealthgoalBinding(@NonNull TableLayout rootView, @NonNull TextView mysetgol,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarBt, @NonNull TextView toolbarTitle,
      @NonNull TextView toolbarTitleCenter) {
    this.rootView = rootView;
    this.mysetgol = mysetgol;
    this.toolbar = toolbar;
    this.toolbarBt = toolbarBt;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleCenter = toolbarTitleCenter;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSethealthgoalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSethealthgoalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to addView below, while parent still provides layout
    // parameters. Passing attachToParent as true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.device_sethealthgoal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSethealthgoalBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Leaving this block is the only way to reach the throw below. At that point id holds the
    // first id whose lookup returned null, checked in the order mysetgol, toolbar, toolbar_bt,
    // toolbar_title, toolbar_title_center.
    missingId: {
      id = R.id.mysetgol;
      TextView mysetgol = ViewBindings.findChildViewById(rootView, id);
      if (mysetgol == null) {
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

      // This line is reached only when every lookup succeeded. The cast requires the passed root
      // to be a TableLayout.
      return new DeviceSethealthgoalBinding((TableLayout) rootView, mysetgol, toolbar, toolbarBt,
          toolbarTitle, toolbarTitleCenter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
