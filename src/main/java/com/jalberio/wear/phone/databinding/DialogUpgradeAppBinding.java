/*
 * Binds the dialog_upgrade_app layout, giving typed access to cancel and confirm text views, an
 * ImageView and three text views named updateFeature, updateInfo and updateMsg. Either inflate
 * overload inflates the layout and hands the root to bind. bind finds the six children in a fixed
 * order, then either builds the binding or throws an exception naming the first absent ID.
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

public final class DialogUpgradeAppBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final ImageView imageview;

  /**
   * The three update text views are required just like the buttons, so a layout without any one of
   * them cannot be bound.
   */
  @NonNull
  public final TextView updateFeature;

  @NonNull
  public final TextView updateInfo;

  @NonNull
  public final TextView updateMsg;

  /**
   * Private, so bind is the only way in, and every reference it receives has already been checked
   * for null.
   */
  private DialogUpgradeAppBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonConfirm,
      @NonNull ImageView imageview, @NonNull TextView updateFeature,
      @NonNull TextView updateInfo, @NonNull TextView updateMsg) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.imageview = imageview;
    this.updateFeature = updateFeature;
    this.updateInfo = updateInfo;
    this.updateMsg = updateMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the return value is the layout's own root, which
    // bind then casts. The addView below handles attaching.
    View root = inflater.inflate(R.layout.dialog_upgrade_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeAppBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.buttonCancel;
      TextView buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonConfirm;
      TextView buttonConfirm = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirm == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // The update lookups come after imageview, so when both it and an update view are absent,
      // the message names imageview.
      id = R.id.update_feature;
      TextView updateFeature = ViewBindings.findChildViewById(rootView, id);
      if (updateFeature == null) {
        break missingId;
      }

      id = R.id.update_info;
      TextView updateInfo = ViewBindings.findChildViewById(rootView, id);
      if (updateInfo == null) {
        break missingId;
      }

      id = R.id.update_msg;
      TextView updateMsg = ViewBindings.findChildViewById(rootView, id);
      if (updateMsg == null) {
        break missingId;
      }

      return new DialogUpgradeAppBinding((RelativeLayout) rootView, buttonCancel, buttonConfirm,
          imageview, updateFeature, updateInfo, updateMsg);
    }
    // Example: a layout lacking only update_msg passes the first five checks, breaks out at the
    // sixth, and the message ends with id/update_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
