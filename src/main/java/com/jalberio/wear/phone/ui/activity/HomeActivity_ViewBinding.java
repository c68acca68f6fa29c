/*
 * Wires two TextView fields of HomeActivity to views in its layout. By default the lookup starts
 * from the window's decor view, and a missing or wrongly typed view fails right away with a
 * message naming the field. unbind nulls both fields and drops the reference to the activity.
 */
package com.jalberio.wear.phone.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberio.wear.phone.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mStatePane = Utils.findRequiredViewAsType(source, R.id.text_work_state, "field 'mStatePane'", TextView.class);
    target.mConnectPane = Utils.findRequiredViewAsType(source, R.id.text_connect_state, "field 'mConnectPane'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind call throws instead of doing nothing, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStatePane = null;
    target.mConnectPane = null;
  }
}
