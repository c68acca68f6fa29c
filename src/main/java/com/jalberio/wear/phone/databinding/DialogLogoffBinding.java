/*
 * Binds the dialog_logoff layout: a RelativeLayout root with two TextViews and one ImageView,
 * exposed as final fields. Both inflate overloads end in bind. bind finds the three children by ID
 * and either builds the binding or throws NullPointerException carrying the missing view's
 * resource name.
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

public final class DialogLogoffBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final ImageView imageview;

  /**
   * Private, so instances come only from bind, which passes it only non-null views.
   */
  private DialogLogoffBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonCancel,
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
  public static DialogLogoffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLogoffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params, but attaching is left to addView. That way inflate
    // returns the layout's own root rather than the parent, and bind always receives that root.
    View root = inflater.inflate(R.layout.dialog_logoff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLogoffBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order buttonCancel, buttonConfirm, imageview. The first null result
    // breaks out with id set to that view's ID, and the throw after the block reports it.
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

      return new DialogLogoffBinding((RelativeLayout) rootView, buttonCancel, buttonConfirm,
          imageview);
    }
    // The resource name is used in place of the integer ID to make the failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
