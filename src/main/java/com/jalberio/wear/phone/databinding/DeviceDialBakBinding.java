/*
 * Binds the device_dial_bak layout, exposing its RelativeLayout root plus two TextViews, a
 * LinearLayout and a HorizontalScrollView found by id. inflate creates the tree, attaches it when
 * asked, then calls bind, which looks up the four children in a fixed order before building the
 * instance. Its fields and lookups match the device_dial binding; only the inflated layout
 * resource differs.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class DeviceDialBakBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionMore;

  @NonNull
  public final TextView dial;

  @NonNull
  public final LinearLayout dialItems;

  @NonNull
  public final HorizontalScrollView dialItemsScroll;

  private DeviceDialBakBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionMore,
      @NonNull TextView dial, @NonNull LinearLayout dialItems,
      @NonNull HorizontalScrollView dialItemsScroll) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.dial = dial;
    this.dialItems = dialItems;
    this.dialItemsScroll = dialItemsScroll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceDialBakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDialBakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater only borrows parent's layout parameters; the explicit
    // addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.device_dial_bak, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDialBakBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its resource id before searching, so after a break id names exactly the
    // absent child. The order is action_more, dial, dial_items, dial_items_scroll: if both dial
    // and dial_items are missing, the message names dial.
    missingId: {
      id = R.id.action_more;
      TextView actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.dial;
      TextView dial = ViewBindings.findChildViewById(rootView, id);
      if (dial == null) {
        break missingId;
      }

      id = R.id.dial_items;
      // The lookup result is assigned straight to the declared type, so a view with this id that
      // is not a LinearLayout throws ClassCastException here rather than reaching the null check.
      LinearLayout dialItems = ViewBindings.findChildViewById(rootView, id);
      if (dialItems == null) {
        break missingId;
      }

      id = R.id.dial_items_scroll;
      HorizontalScrollView dialItemsScroll = ViewBindings.findChildViewById(rootView, id);
      if (dialItemsScroll == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a top element other than RelativeLayout throws
      // ClassCastException even when all four children were found.
      return new DeviceDialBakBinding((RelativeLayout) rootView, actionMore, dial, dialItems,
          dialItemsScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
