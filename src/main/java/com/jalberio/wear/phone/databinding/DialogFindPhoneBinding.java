/*
 * Holds the views of the dialog_find_phone layout: a RelativeLayout root with TextViews named
 * buttonCancel and buttonConfirm, an ImageView and a message TextView. Both inflate overloads hand
 * the inflated root to bind. bind finds the four children by ID, throws if any is absent, and
 * otherwise passes them to the private constructor.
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

public final class DialogFindPhoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView buttonCancel;

  @NonNull
  public final TextView buttonConfirm;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final TextView updateMsg;

  private DialogFindPhoneBinding(@NonNull RelativeLayout rootView, @NonNull TextView buttonCancel,
      @NonNull TextView buttonConfirm, @NonNull ImageView imageview,
      @NonNull TextView updateMsg) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.imageview = imageview;
    this.updateMsg = updateMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false whatever the flag says, so inflate returns the layout root itself.
    // Attaching is done by addView, which means the same root reaches bind either way.
    View root = inflater.inflate(R.layout.dialog_find_phone, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFindPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, and breaking out of this block carries the failing ID
    // to the throw below. Checks follow field order, so if imageview and update_msg are both
    // missing, the message names imageview.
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

      id = R.id.update_msg;
      TextView updateMsg = ViewBindings.findChildViewById(rootView, id);
      if (updateMsg == null) {
        break missingId;
      }

      return new DialogFindPhoneBinding((RelativeLayout) rootView, buttonCancel, buttonConfirm,
          imageview, updateMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
