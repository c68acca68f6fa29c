/*
 * Binds the permission_isbind_dialog layout, a LinearLayout root with two nested LinearLayouts, a
 * message TextView and two Buttons, into one object. inflate produces the tree and hands it to
 * bind, which resolves the five ids in order and returns the binding or throws on the first one
 * that is absent.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

/**
 * A view binding implementation for `res/layout/permission_isbind_dialog.xml` file.
 */
public final class PermissionIsbindDialogBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout bottomButtonLayout;

  public final LinearLayout content;

  public final TextView message;

  public final Button negativeButton;

  public final Button positiveButton;

  private PermissionIsbindDialogBinding(LinearLayout rootView, LinearLayout bottomButtonLayout,
      LinearLayout content, TextView message, Button negativeButton, Button positiveButton) {
    this.rootView = rootView;
    this.bottomButtonLayout = bottomButtonLayout;
    this.content = content;
    this.message = message;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  /**
   * Typed as LinearLayout because bind casts the root to that type before constructing.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PermissionIsbindDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is optional unless attachToParent is true; with a null parent and true, parent.addView
   * throws NullPointerException.
   */
  public static PermissionIsbindDialogBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.permission_isbind_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PermissionIsbindDialogBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_button_layout;
      LinearLayout bottomButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomButtonLayout == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      // Built only after all five lookups succeed, so positiveButton and negativeButton are never
      // null on a returned binding.
      return new PermissionIsbindDialogBinding((LinearLayout) rootView, bottomButtonLayout, content,
          message, negativeButton, positiveButton);
    }
    // Turns the int id into its resource name for the message, so a missing message view is
    // reported by name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
