/*
 * Wraps the item_dial_login layout so callers reach its login button and text view as typed fields
 * instead of looking them up by id. Both inflate overloads end in bind, which checks each required
 * view before the private constructor runs, so an instance exists only once every view was found.
 * The root layout also serves as llItem.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class ItemDialLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionLogin;

  /**
   * Same object as the root view: bind assigns it by casting rootView, not by searching the
   * children.
   */
  @NonNull
  public final ConstraintLayout llItem;

  @NonNull
  public final TextView textContent;

  private ItemDialLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionLogin,
      @NonNull ConstraintLayout llItem, @NonNull TextView textContent) {
    this.rootView = rootView;
    this.actionLogin = actionLogin;
    this.llItem = llItem;
    this.textContent = textContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDialLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDialLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater use the parent's layout params
    // without adding the view; adding is done just below, and a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.item_dial_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDialLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_login;
      Button actionLogin = ViewBindings.findChildViewById(rootView, id);
      if (actionLogin == null) {
        break missingId;
      }

      // No lookup happens here, so a root that is not a ConstraintLayout throws ClassCastException
      // instead of the missing-view error.
      ConstraintLayout llItem = (ConstraintLayout) rootView;

      id = R.id.text_content;
      TextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      return new ItemDialLoginBinding((ConstraintLayout) rootView, actionLogin, llItem,
          textContent);
    }
    // Reached only through a break; id still holds the last id tried, which getResourceName turns
    // into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
