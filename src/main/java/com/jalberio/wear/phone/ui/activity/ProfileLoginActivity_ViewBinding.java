/*
 * Binds ProfileLoginActivity's list and toolbar button fields from a root view, by default the
 * decor view, and nulls them on unbind. A second unbind throws IllegalStateException because the
 * target is already cleared.
 */
package com.jalberio.wear.phone.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberio.wear.phone.R;

public class ProfileLoginActivity_ViewBinding implements Unbinder {
  private ProfileLoginActivity target;

  @UiThread
  public ProfileLoginActivity_ViewBinding(ProfileLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProfileLoginActivity_ViewBinding(ProfileLoginActivity target, View source) {
    this.target = target;

    // Each required lookup fails at once if the id is missing or the view has another type.
    target.mCardListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'mCardListView'", RecyclerView.class);
    target.mActionView = Utils.findRequiredViewAsType(source, R.id.toolbar_bt, "field 'mActionView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardListView = null;
    target.mActionView = null;
  }
}
