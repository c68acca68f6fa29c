/*
 * Binds the dialog_user_service layout, whose root is a ConstraintLayout rather than a
 * RelativeLayout. It exposes title, content, agree and exit text views and a plain View named
 * viewUserServiceLine. Both inflate overloads end in bind, which looks up the five children in
 * order and builds the binding, or throws a NullPointerException naming the first child it could
 * not find.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class DialogUserServiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvUserServiceAgree;

  @NonNull
  public final TextView tvUserServiceContent;

  @NonNull
  public final TextView tvUserServiceExit;

  @NonNull
  public final TextView tvUserServiceTitle;

  /**
   * Declared as plain View, so a view of any class with this ID satisfies the lookup. Only its
   * presence is checked.
   */
  @NonNull
  public final View viewUserServiceLine;

  /**
   * Only bind calls this, after every argument has passed its null check.
   */
  private DialogUserServiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvUserServiceAgree, @NonNull TextView tvUserServiceContent,
      @NonNull TextView tvUserServiceExit, @NonNull TextView tvUserServiceTitle,
      @NonNull View viewUserServiceLine) {
    this.rootView = rootView;
    this.tvUserServiceAgree = tvUserServiceAgree;
    this.tvUserServiceContent = tvUserServiceContent;
    this.tvUserServiceExit = tvUserServiceExit;
    this.tvUserServiceTitle = tvUserServiceTitle;
    this.viewUserServiceLine = viewUserServiceLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUserServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUserServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout parameters. Attaching, if asked for, happens in the addView call
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_user_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.tv_user_service_agree;
      TextView tvUserServiceAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvUserServiceAgree == null) {
        break missingId;
      }

      id = R.id.tv_user_service_content;
      TextView tvUserServiceContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUserServiceContent == null) {
        break missingId;
      }

      id = R.id.tv_user_service_exit;
      TextView tvUserServiceExit = ViewBindings.findChildViewById(rootView, id);
      if (tvUserServiceExit == null) {
        break missingId;
      }

      id = R.id.tv_user_service_title;
      TextView tvUserServiceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUserServiceTitle == null) {
        break missingId;
      }

      // The line view is looked up last, so it is reported only when all four text views are
      // present.
      id = R.id.view_user_service_line;
      View viewUserServiceLine = ViewBindings.findChildViewById(rootView, id);
      if (viewUserServiceLine == null) {
        break missingId;
      }

      // The ConstraintLayout cast assumes the caller passed this layout's root. Binding a view
      // from a different layout fails here or at an earlier lookup.
      return new DialogUserServiceBinding((ConstraintLayout) rootView, tvUserServiceAgree,
          tvUserServiceContent, tvUserServiceExit, tvUserServiceTitle, viewUserServiceLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
