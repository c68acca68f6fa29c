/*
 * Binds the views of the ui_remote_ctrl layout, a ConstraintLayout root holding eleven TextViews,
 * to typed fields so callers avoid repeated lookups. Both inflate overloads end in bind. bind
 * looks up each child by id in a fixed order and builds the binding only when all of them are
 * found. The first missing id aborts with a NullPointerException that names it, and getRoot hands
 * back the root for use as a content view or inside a parent.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class UiRemoteCtrlBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the passed view to ConstraintLayout, so a root of
   * another type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemDevice;

  @NonNull
  public final TextView itemDeviceBind;

  @NonNull
  public final TextView itemDeviceQuery;

  @NonNull
  public final TextView itemDeviceQuery2;

  @NonNull
  public final TextView itemDeviceQueryAll;

  @NonNull
  public final TextView itemFenceCreate;

  @NonNull
  public final TextView itemFenceGps;

  @NonNull
  public final TextView itemFenceGpsList;

  @NonNull
  public final TextView itemFenceList;

  @NonNull
  public final TextView itemFenceRemove;

  @NonNull
  public final TextView itemFenceUpdate;

  /**
   * Private so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private UiRemoteCtrlBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemDevice,
      @NonNull TextView itemDeviceBind, @NonNull TextView itemDeviceQuery,
      @NonNull TextView itemDeviceQuery2, @NonNull TextView itemDeviceQueryAll,
      @NonNull TextView itemFenceCreate, @NonNull TextView itemFenceGps,
      @NonNull TextView itemFenceGpsList, @NonNull TextView itemFenceList,
      @NonNull TextView itemFenceRemove, @NonNull TextView itemFenceUpdate) {
    this.rootView = rootView;
    this.itemDevice = itemDevice;
    this.itemDeviceBind = itemDeviceBind;
    this.itemDeviceQuery = itemDeviceQuery;
    this.itemDeviceQuery2 = itemDeviceQuery2;
    this.itemDeviceQueryAll = itemDeviceQueryAll;
    this.itemFenceCreate = itemFenceCreate;
    this.itemFenceGps = itemFenceGps;
    this.itemFenceGpsList = itemFenceGpsList;
    this.itemFenceList = itemFenceList;
    this.itemFenceRemove = itemFenceRemove;
    this.itemFenceUpdate = itemFenceUpdate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRemoteCtrlBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout attributes on the root element are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRemoteCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false so the root view is returned rather than the
    // parent; parent is still passed so the root gets layout params for it, and it is attached by
    // hand below when requested.
    View root = inflater.inflate(R.layout.ui_remote_ctrl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRemoteCtrlBinding bind(@NonNull View rootView) {
    // Holds the id being checked so the code after the block knows which lookup failed.
    int id;
    // Labelled block: each failed lookup breaks out of it, skipping the return and falling through
    // to the exception.
    missingId: {
      id = R.id.item_device;
      // Searches the descendants of rootView for the id; the result is cast to TextView through
      // the generic return type, so a view of another class with this id throws a
      // ClassCastException.
      TextView itemDevice = ViewBindings.findChildViewById(rootView, id);
      if (itemDevice == null) {
        break missingId;
      }

      id = R.id.item_device_bind;
      TextView itemDeviceBind = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceBind == null) {
        break missingId;
      }

      id = R.id.item_device_query;
      TextView itemDeviceQuery = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceQuery == null) {
        break missingId;
      }

      id = R.id.item_device_query2;
      TextView itemDeviceQuery2 = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceQuery2 == null) {
        break missingId;
      }

      id = R.id.item_device_query_all;
      TextView itemDeviceQueryAll = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceQueryAll == null) {
        break missingId;
      }

      id = R.id.item_fence_create;
      TextView itemFenceCreate = ViewBindings.findChildViewById(rootView, id);
      if (itemFenceCreate == null) {
        break missingId;
      }

      id = R.id.item_fence_gps;
      TextView itemFenceGps = ViewBindings.findChildViewById(rootView, id);
      if (itemFenceGps == null) {
        break missingId;
      }

      id = R.id.item_fence_gps_list;
      TextView itemFenceGpsList = ViewBindings.findChildViewById(rootView, id);
      if (itemFenceGpsList == null) {
        break missingId;
      }

      id = R.id.item_fence_list;
      TextView itemFenceList = ViewBindings.findChildViewById(rootView, id);
      if (itemFenceList == null) {
        break missingId;
      }

      id = R.id.item_fence_remove;
      TextView itemFenceRemove = ViewBindings.findChildViewById(rootView, id);
      if (itemFenceRemove == null) {
        break missingId;
      }

      id = R.id.item_fence_update;
      TextView itemFenceUpdate = ViewBindings.findChildViewById(rootView, id);
      if (itemFenceUpdate == null) {
        break missingId;
      }

      return new UiRemoteCtrlBinding((ConstraintLayout) rootView, itemDevice, itemDeviceBind,
          itemDeviceQuery, itemDeviceQuery2, itemDeviceQueryAll, itemFenceCreate, itemFenceGps,
          itemFenceGpsList, itemFenceList, itemFenceRemove, itemFenceUpdate);
    }
    // Turns the int id of the failed lookup into its full resource name for the message; for
    // example, a missing item_fence_gps is reported by that name with its package and type prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
