/*
 * Binds the content_bluetooth_status layout, a LinearLayout root with a nested LinearLayout and
 * four text views. bind takes btContentLayout from the root itself and looks up the other five
 * views by ID in order. It throws a NullPointerException naming the first missing ID, and
 * otherwise returns a binding that holds every view.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class ContentBluetoothStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as the root, so btContentLayout and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout btContentLayout;

  @NonNull
  public final LinearLayout btContentLayoutItem;

  @NonNull
  public final TextView btContentMac;

  @NonNull
  public final TextView btContentName;

  @NonNull
  public final TextView btIndex;

  @NonNull
  public final TextView btResult;

  private ContentBluetoothStatusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btContentLayout, @NonNull LinearLayout btContentLayoutItem,
      @NonNull TextView btContentMac, @NonNull TextView btContentName, @NonNull TextView btIndex,
      @NonNull TextView btResult) {
    this.rootView = rootView;
    this.btContentLayout = btContentLayout;
    this.btContentLayoutItem = btContentLayoutItem;
    this.btContentMac = btContentMac;
    this.btContentName = btContentName;
    this.btIndex = btIndex;
    this.btResult = btResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBluetoothStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBluetoothStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.content_bluetooth_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBluetoothStatusBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    missingId: {
      // Cast rather than looked up, because findChildViewById searches only below the root. A root
      // of another type throws ClassCastException before any child is checked. No ID is set at
      // this step, so the error path can only be reached after a lookup below has assigned id.
      LinearLayout btContentLayout = (LinearLayout) rootView;

      // From here, lookups stop at the first miss. For example, a tree with bt_content_layout_item
      // but no bt_content_mac reports only bt_content_mac, even if later IDs are absent too.
      id = R.id.bt_content_layout_item;
      LinearLayout btContentLayoutItem = ViewBindings.findChildViewById(rootView, id);
      if (btContentLayoutItem == null) {
        break missingId;
      }

      id = R.id.bt_content_mac;
      TextView btContentMac = ViewBindings.findChildViewById(rootView, id);
      if (btContentMac == null) {
        break missingId;
      }

      id = R.id.bt_content_name;
      TextView btContentName = ViewBindings.findChildViewById(rootView, id);
      if (btContentName == null) {
        break missingId;
      }

      id = R.id.bt_index;
      TextView btIndex = ViewBindings.findChildViewById(rootView, id);
      if (btIndex == null) {
        break missingId;
      }

      id = R.id.bt_result;
      TextView btResult = ViewBindings.findChildViewById(rootView, id);
      if (btResult == null) {
        break missingId;
      }

      // All five lookups succeeded by this point, so each field is non-null as its annotation
      // states.
      return new ContentBluetoothStatusBinding((LinearLayout) rootView, btContentLayout,
          btContentLayoutItem, btContentMac, btContentName, btIndex, btResult);
    }
    // id holds the ID of the failed lookup, rendered by getResourceName in the form
    // package:id/bt_index.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
