/*
 * Fills ProfileFragment's three view fields from the inflated view by id, and each lookup casts to
 * the expected view type. unbind nulls those fields and drops the target. A second unbind throws
 * IllegalStateException instead of silently clearing fields again.
 */
package com.jalberio.wear.phone.ui.frag;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberio.wear.phone.R;
import com.google.android.material.imageview.ShapeableImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  private ProfileFragment target;

  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    target.mCardListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'mCardListView'", RecyclerView.class);
    target.mUserLogo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'mUserLogo'", ShapeableImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.text_nick_name, "field 'mNickName'", TextView.class);
  }

  @Override
  public void unbind() {
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardListView = null;
    target.mUserLogo = null;
    target.mNickName = null;
  }
}
