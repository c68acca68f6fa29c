/*
 * Connects the four TextView fields of TestReconnectActivity to views in its layout and clears
 * them again. The one-argument constructor binds against the activity's window decor view, so the
 * layout must already be set. unbind nulls the fields and may be called only once.
 */
package com.jalberio.wear.phone.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberio.wear.phone.R;

public class TestReconnectActivity_ViewBinding implements Unbinder {
  private TestReconnectActivity target;

  public TestReconnectActivity_ViewBinding(TestReconnectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup finds the view by id and casts it to TextView; the quoted field name is used in
   * the error raised when a required view is absent.
   */
  public TestReconnectActivity_ViewBinding(TestReconnectActivity target, View source) {
    this.target = target;

    target.tv_content_conn_count = Utils.findRequiredViewAsType(source, R.id.tv_content_conn_count, "field 'tv_content_conn_count'", TextView.class);
    target.tv_content_conn_status = Utils.findRequiredViewAsType(source, R.id.tv_content_conn_status, "field 'tv_content_conn_status'", TextView.class);
    target.tv_content_conn_action = Utils.findRequiredViewAsType(source, R.id.tv_content_conn_action, "field 'tv_content_conn_action'", TextView.class);
    target.tv_content_conn_action_conn = Utils.findRequiredViewAsType(source, R.id.tv_content_conn_action_conn, "field 'tv_content_conn_action_conn'", TextView.class);
  }

  @Override
  public void unbind() {
    TestReconnectActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_content_conn_count = null;
    target.tv_content_conn_status = null;
    target.tv_content_conn_action = null;
    target.tv_content_conn_action_conn = null;
  }
}
