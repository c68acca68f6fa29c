/*
 * Wraps the ui_fence layout, whose root is a KMapLayout, and exposes nine typed child views. These
 * include a map view, a switch, a radius text field and several text views. Either inflate
 * overload builds the tree and passes its root to bind. bind looks up every view, fails on the
 * first one absent, and only then calls the private constructor. All fields point into the one
 * inflated tree.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.MapView;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.view.KMapLayout;

public final class UiFenceBinding implements ViewBinding {
  /**
   * bind fills this with a KMapLayout cast of the root it receives, so that layout must use
   * KMapLayout as its root type.
   */
  @NonNull
  private final KMapLayout rootView;

  @NonNull
  public final Button actionAdd;

  @NonNull
  public final MapView bdMapView;

  @NonNull
  public final SwitchCompat checkFence;

  @NonNull
  public final EditText editRadius;

  @NonNull
  public final TextView fenceInfo;

  @NonNull
  public final TextView fenceLabel;

  @NonNull
  public final TextView geoInfo;

  @NonNull
  public final TextView geoTime;

  @NonNull
  public final TextView labelHint;

  /**
   * Reached only from bind, after all nine lookups have returned non-null views.
   */
  private UiFenceBinding(@NonNull KMapLayout rootView, @NonNull Button actionAdd,
      @NonNull MapView bdMapView, @NonNull SwitchCompat checkFence, @NonNull EditText editRadius,
      @NonNull TextView fenceInfo, @NonNull TextView fenceLabel, @NonNull TextView geoInfo,
      @NonNull TextView geoTime, @NonNull TextView labelHint) {
    this.rootView = rootView;
    this.actionAdd = actionAdd;
    this.bdMapView = bdMapView;
    this.checkFence = checkFence;
    this.editRadius = editRadius;
    this.fenceInfo = fenceInfo;
    this.fenceLabel = fenceLabel;
    this.geoInfo = geoInfo;
    this.geoTime = geoTime;
    this.labelHint = labelHint;
  }

  @Override
  @NonNull
  public KMapLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiFenceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, leaving the root without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is never left to the inflater. Passing the parent here only supplies layout
    // parameters, and the view is added below when requested.
    View root = inflater.inflate(R.layout.ui_fence, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFenceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A break leaves this block with id set to the view that was not found. Control then falls
    // through to the exception. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.action_add;
      Button actionAdd = ViewBindings.findChildViewById(rootView, id);
      if (actionAdd == null) {
        break missingId;
      }

      id = R.id.bdMapView;
      // The assignment checks the found view's type. If the view with id bdMapView is not a
      // MapView, a ClassCastException is thrown instead of the missing-view exception.
      MapView bdMapView = ViewBindings.findChildViewById(rootView, id);
      if (bdMapView == null) {
        break missingId;
      }

      id = R.id.check_fence;
      SwitchCompat checkFence = ViewBindings.findChildViewById(rootView, id);
      if (checkFence == null) {
        break missingId;
      }

      id = R.id.edit_radius;
      EditText editRadius = ViewBindings.findChildViewById(rootView, id);
      if (editRadius == null) {
        break missingId;
      }

      id = R.id.fence_info;
      TextView fenceInfo = ViewBindings.findChildViewById(rootView, id);
      if (fenceInfo == null) {
        break missingId;
      }

      id = R.id.fence_label;
      TextView fenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (fenceLabel == null) {
        break missingId;
      }

      id = R.id.geo_info;
      TextView geoInfo = ViewBindings.findChildViewById(rootView, id);
      if (geoInfo == null) {
        break missingId;
      }

      id = R.id.geo_time;
      TextView geoTime = ViewBindings.findChildViewById(rootView, id);
      if (geoTime == null) {
        break missingId;
      }

      id = R.id.label_hint;
      TextView labelHint = ViewBindings.findChildViewById(rootView, id);
      if (labelHint == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type surfaces here as a
      // ClassCastException.
      return new UiFenceBinding((KMapLayout) rootView, actionAdd, bdMapView, checkFence, editRadius,
          fenceInfo, fenceLabel, geoInfo, geoTime, labelHint);
    }
    // Resolves id to its resource name, so the message names the missing view rather than a raw
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
