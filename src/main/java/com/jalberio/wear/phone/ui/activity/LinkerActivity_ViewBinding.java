/*
 * Copies three views found by id in the source view into LinkerActivity's fields, and clears them
 * again in unbind. The stored target doubles as the flag that says the views are bound.
 */
package com.jalberio.wear.phone.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberio.wear.phone.R;

/**
 * ButterKnife binding that fills LinkerActivity's loadingText, loadingProgress and pairText from
 * the source view. The one-argument form uses the window's decor view as the source.
 */
public class LinkerActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a second unbind throws instead of clearing
   * twice.
   */
  private LinkerActivity target;

  @UiThread
  public LinkerActivity_ViewBinding(LinkerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LinkerActivity_ViewBinding(LinkerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted name
    // identifies the field in that error.
    target.loadingText = Utils.findRequiredViewAsType(source, R.id.loading_text, "field 'loadingText'", TextView.class);
    target.loadingProgress = Utils.findRequiredViewAsType(source, R.id.loading_progress, "field 'loadingProgress'", ImageView.class);
    target.pairText = Utils.findRequiredViewAsType(source, R.id.pair_prompt, "field 'pairText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LinkerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingText = null;
    target.loadingProgress = null;
    target.pairText = null;
  }
}
