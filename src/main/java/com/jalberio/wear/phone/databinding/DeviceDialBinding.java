/*
 * Binds the device_dial layout: a RelativeLayout root with two TextViews, a LinearLayout and a
 * HorizontalScrollView, each resolved by id. Both inflate overloads end in bind, which resolves
 * all four children in order and builds the binding only when none is missing; otherwise it throws
 * naming the first absent id.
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

public final class DeviceDialBinding implements ViewBinding {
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

  private DeviceDialBinding(@NonNull RelativeLayout rootView, @NonNull TextView actionMore,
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
  public static DeviceDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attaching is done by the explicit addView, so attachToParent
    // true with a null parent fails there.
    View root = inflater.inflate(R.layout.device_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceDialBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup and read only after a break, so the exception names the
    // first child in the order action_more, dial, dial_items, dial_items_scroll that could not be
    // found.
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
      LinearLayout dialItems = ViewBindings.findChildViewById(rootView, id);
      if (dialItems == null) {
        break missingId;
      }

      id = R.id.dial_items_scroll;
      // Assigning the lookup to HorizontalScrollView casts it; a differently typed view with this
      // id fails with ClassCastException instead of the missing-id message.
      HorizontalScrollView dialItemsScroll = ViewBindings.findChildViewById(rootView, id);
      if (dialItemsScroll == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout fails at this cast after every child was found.
      return new DeviceDialBinding((RelativeLayout) rootView, actionMore, dial, dialItems,
          dialItemsScroll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
