/*
 * Binds dialog_ota_progress, a RelativeLayout root holding two ImageViews and a TextView, with no
 * button fields. bind, which every inflate overload calls, resolves these views by ID and stores
 * them in final fields through the private constructor. A missing view aborts binding with
 * NullPointerException.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class DialogOtaProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView loadingOtaProgress;

  @NonNull
  public final TextView updateInfo;

  private DialogOtaProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageview, @NonNull ImageView loadingOtaProgress,
      @NonNull TextView updateInfo) {
    this.rootView = rootView;
    this.imageview = imageview;
    this.loadingOtaProgress = loadingOtaProgress;
    this.updateInfo = updateInfo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOtaProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOtaProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns the layout's root and not the parent; bind
    // needs that root to find the children.
    View root = inflater.inflate(R.layout.dialog_ota_progress, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOtaProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Before every lookup, id is set to the ID being sought. On a null result the break skips the
    // constructor, and id identifies what was missing. The order affects only the message: if
    // imageview and update_info are both absent, imageview is reported.
    missingId: {
      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.loading_ota_progress;
      ImageView loadingOtaProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingOtaProgress == null) {
        break missingId;
      }

      id = R.id.update_info;
      TextView updateInfo = ViewBindings.findChildViewById(rootView, id);
      if (updateInfo == null) {
        break missingId;
      }

      // Reached after all three views are found; the root must be a RelativeLayout for the cast to
      // succeed.
      return new DialogOtaProgressBinding((RelativeLayout) rootView, imageview, loadingOtaProgress,
          updateInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
