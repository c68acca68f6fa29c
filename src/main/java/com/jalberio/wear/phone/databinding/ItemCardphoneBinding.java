/*
 * Holds the views of the item_cardphone layout: a LinearLayout root with a RelativeLayout, two
 * ImageViews for the call and message actions, and a phone-number TextView. The inflate overloads
 * produce the root and delegate to bind, which is the only caller of the private constructor. bind
 * finds each child in a fixed order and throws a NullPointerException naming the first missing id,
 * so every public field of a returned instance is non-null.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class ItemCardphoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCallMessage;

  @NonNull
  public final ImageView imgCallPhone;

  @NonNull
  public final RelativeLayout rlItemCardPhone;

  @NonNull
  public final TextView txtPhoneNumber;

  private ItemCardphoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCallMessage,
      @NonNull ImageView imgCallPhone, @NonNull RelativeLayout rlItemCardPhone,
      @NonNull TextView txtPhoneNumber) {
    this.rootView = rootView;
    this.imgCallMessage = imgCallMessage;
    this.imgCallPhone = imgCallPhone;
    this.rlItemCardPhone = rlItemCardPhone;
    this.txtPhoneNumber = txtPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardphoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated against parent for layout params but not attached. addView runs only if
   * attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static ItemCardphoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cardphone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardphoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The ids mix camelCase names such as imgCallMessage with mixed names such as
    // rl_itemCardPhone. Each must match the layout's id exactly, or its lookup returns null and
    // ends in the exception.
    missingId: {
      id = R.id.imgCallMessage;
      ImageView imgCallMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgCallMessage == null) {
        break missingId;
      }

      id = R.id.imgCallPhone;
      ImageView imgCallPhone = ViewBindings.findChildViewById(rootView, id);
      if (imgCallPhone == null) {
        break missingId;
      }

      id = R.id.rl_itemCardPhone;
      RelativeLayout rlItemCardPhone = ViewBindings.findChildViewById(rootView, id);
      if (rlItemCardPhone == null) {
        break missingId;
      }

      id = R.id.txtPhoneNumber;
      TextView txtPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (txtPhoneNumber == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCardphoneBinding((LinearLayout) rootView, imgCallMessage, imgCallPhone,
          rlItemCardPhone, txtPhoneNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
