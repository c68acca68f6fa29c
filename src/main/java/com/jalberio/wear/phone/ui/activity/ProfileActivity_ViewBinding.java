/*
 * Wires ProfileActivity's list and avatar fields to views found under a root view, by default the
 * window's decor view, and clears them on unbind. Unbind may run only once; a second call finds
 * the target already null and throws IllegalStateException.
 */
package com.jalberio.wear.phone.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberio.wear.phone.R;
import com.google.android.material.imageview.ShapeableImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  private ProfileActivity target;

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // A required lookup fails at once if the layout lacks the id or the view has another type.
    target.mCardListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'mCardListView'", RecyclerView.class);
    target.mUserLogo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'mUserLogo'", ShapeableImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardListView = null;
    target.mUserLogo = null;
  }
}
