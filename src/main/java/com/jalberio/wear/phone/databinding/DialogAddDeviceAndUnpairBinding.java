/*
 * Binds the dialog_add_device_and_unpair layout, exposing its RelativeLayout root and two TextView
 * children, buttonCancel and buttonConfirm. inflate builds the tree and passes its root to bind.
 * bind looks up cancel first and confirm second, and throws with the name of the first absent id.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class DialogAddDeviceAndUnpairBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  private DialogAddDeviceAndUnpairBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView buttonCancel, @NonNull TextView buttonConfirm) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddDeviceAndUnpairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddDeviceAndUnpairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, inflate can build the root's layout params from it, while false keeps
    // the return value the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_add_device_and_unpair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddDeviceAndUnpairBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // The same R.id.buttonCancel and R.id.buttonConfirm constants are used by the other dialog
      // bindings; each lookup searches only the tree under the rootView passed in.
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

      return new DialogAddDeviceAndUnpairBinding((RelativeLayout) rootView, buttonCancel,
          buttonConfirm);
    }
    // e.g. with only confirm missing, id still holds R.id.buttonConfirm, so the message ends in
    // id/buttonConfirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
