/*
 * Holds the views of the item_dial_catigory layout: a LinearLayout root with two TextViews,
 * actionMore and dialName. The inflate overloads delegate to bind, which looks up both children
 * and throws on the first one missing. llItem is the root itself, so llItem and getRoot() return
 * the same view.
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

public final class ItemDialCatigoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView actionMore;

  @NonNull
  public final TextView dialName;

  @NonNull
  public final LinearLayout llItem;

  private ItemDialCatigoryBinding(@NonNull LinearLayout rootView, @NonNull TextView actionMore,
      @NonNull TextView dialName, @NonNull LinearLayout llItem) {
    this.rootView = rootView;
    this.actionMore = actionMore;
    this.dialName = dialName;
    this.llItem = llItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialCatigoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The single-argument overload reaches here with parent null and attachToParent false, so no
   * addView call happens. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static ItemDialCatigoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_dial_catigory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialCatigoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_more;
      TextView actionMore = ViewBindings.findChildViewById(rootView, id);
      if (actionMore == null) {
        break missingId;
      }

      id = R.id.dial_name;
      TextView dialName = ViewBindings.findChildViewById(rootView, id);
      if (dialName == null) {
        break missingId;
      }

      // This cast comes after both lookups succeed. If the root is not a LinearLayout it throws
      // ClassCastException here, not the missing-view error.
      LinearLayout llItem = (LinearLayout) rootView;

      return new ItemDialCatigoryBinding((LinearLayout) rootView, actionMore, dialName, llItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
