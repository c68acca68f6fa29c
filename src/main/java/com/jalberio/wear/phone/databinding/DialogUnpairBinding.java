/*
 * Binds the dialog_unpair layout: cancel and confirm text views plus an ImageView, all under a
 * RelativeLayout root. bind does the work of finding and checking each child. The inflate
 * overloads only create the tree, optionally add it to a parent, and then call bind.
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

public final class DialogUnpairBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  /**
   * Held as ImageView, so a view with ID imageview of an unrelated type makes bind fail with
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final ImageView imageview;

  private DialogUnpairBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonCancel,
      @NonNull TextView buttonConfirm, @NonNull ImageView imageview) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.imageview = imageview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnpairBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is involved, so the returned root is unattached and its layout attributes are not
    // turned into parameters for a particular parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnpairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unpair, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. With a null parent, this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnpairBinding bind(@NonNull View rootView) {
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

      // The binding is built around rootView itself, so getRoot later returns exactly the view
      // that was passed to bind.
      return new DialogUnpairBinding((RelativeLayout) rootView, buttonCancel, buttonConfirm,
          imageview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
