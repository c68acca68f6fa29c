/*
 * Binds the profile_top layout: a RelativeLayout root holding two required views, a TextView and a
 * ShapeableImageView from the Material components library. Both inflate overloads go through bind.
 * bind finds the two ids in turn and throws a NullPointerException naming the first one that is
 * absent.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class ProfileTopBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textNickName;

  @NonNull
  public final ShapeableImageView userLogo;

  private ProfileTopBinding(@NonNull RelativeLayout rootView, @NonNull TextView textNickName,
      @NonNull ShapeableImageView userLogo) {
    this.rootView = rootView;
    this.textNickName = textNickName;
    this.userLogo = userLogo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies LayoutParams here. The root is added to parent below only
    // when attachToParent is true, and parent must then not be null.
    View root = inflater.inflate(R.layout.profile_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileTopBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // text_nick_name is checked before user_logo, so if both are missing the error names
      // text_nick_name.
      id = R.id.text_nick_name;
      TextView textNickName = ViewBindings.findChildViewById(rootView, id);
      if (textNickName == null) {
        break missingId;
      }

      id = R.id.user_logo;
      ShapeableImageView userLogo = ViewBindings.findChildViewById(rootView, id);
      if (userLogo == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ProfileTopBinding((RelativeLayout) rootView, textNickName, userLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
