/*
 * Wraps the dialog_refresh layout and exposes only its LinearLayout root. No child views are
 * looked up, so bind cannot fail for a missing ID.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalberio.wear.phone.R;

public final class DialogRefreshBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogRefreshBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so that the layout root, not the parent, is returned and passed to
    // bind.
    View root = inflater.inflate(R.layout.dialog_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRefreshBinding bind(@NonNull View rootView) {
    // Without this check a null would pass the cast unchanged and be stored as the root, breaking
    // getRoot's non-null contract.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new DialogRefreshBinding((LinearLayout) rootView);
  }
}
