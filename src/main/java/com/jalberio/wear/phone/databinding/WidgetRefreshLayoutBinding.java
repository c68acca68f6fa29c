/*
 * Binds the widget_refresh_layout layout, a LinearLayout root with one ImageView, so callers can
 * reach that image without a lookup. bind fails with a NullPointerException naming the id when the
 * image is absent. Both inflate overloads return through bind.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class WidgetRefreshLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child bound; non-null because bind throws instead of constructing when it is missing.
   */
  @NonNull
  public final ImageView widgetRefreshIv;

  private WidgetRefreshLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView widgetRefreshIv) {
    this.rootView = rootView;
    this.widgetRefreshIv = widgetRefreshIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRefreshLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Root created detached and attached manually only on request, keeping the returned view as
    // the layout root.
    View root = inflater.inflate(R.layout.widget_refresh_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRefreshLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.widget_refresh_iv;
      ImageView widgetRefreshIv = ViewBindings.findChildViewById(rootView, id);
      if (widgetRefreshIv == null) {
        break missingId;
      }

      return new WidgetRefreshLayoutBinding((LinearLayout) rootView, widgetRefreshIv);
    }
    // Reached only when the single lookup fails, so id here is always widget_refresh_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
