/*
 * Binds device_set_health, whose root is a TableLayout, exposing two TextViews, an appcompat
 * Toolbar, an ImageView and two title TextViews, all looked up by id from the root. Either inflate
 * overload produces the tree and hands it to bind, which resolves the six children in a fixed
 * order and builds the binding only if every one is found. Any absent child ends the lookup with a
 * NullPointerException naming that resource.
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

public final class DeviceSetHealthBinding implements ViewBinding {
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textViewsteps;

  /**
   * Typed as the androidx appcompat Toolbar, so the view carrying this id must be that class; any
   * other view class fails the cast in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBt;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView toolbarTitleCenter;

  private DeviceSetHealthBinding(@NonNull TableLayout rootView, @NonNull TextView textView25,
      @NonNull TextView textViewsteps, @NonNull Toolbar toolbar, @NonNull ImageView toolbarBt,
      @NonNull TextView toolbarTitle, @NonNull TextView toolbarTitleCenter) {
    this.rootView = rootView;
    this.textView25 = textView25;
    this.textViewsteps = textViewsteps;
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
  public static DeviceSetHealthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSetHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; attaching is the addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.device_set_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSetHealthBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup records its id first, so after a break id identifies the first missing child in
    // the order textView25, textViewsteps, toolbar, toolbar_bt, toolbar_title,
    // toolbar_title_center; with toolbar and toolbar_title both absent, the message names toolbar.
    missingId: {
      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textViewsteps;
      TextView textViewsteps = ViewBindings.findChildViewById(rootView, id);
      if (textViewsteps == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Assigning the result casts it to the appcompat Toolbar; a view of another class with this
      // id throws ClassCastException here rather than reaching the null check.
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

      // The root is cast, not looked up; a layout whose top element is not a TableLayout throws
      // ClassCastException here after all six lookups succeeded.
      return new DeviceSetHealthBinding((TableLayout) rootView, textView25, textViewsteps, toolbar,
          toolbarBt, toolbarTitle, toolbarTitleCenter);
    }
    // getResourceName turns the failing id into its qualified resource name, so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
