/*
 * Binds the activity_test_reconnect layout, whose CoordinatorLayout root holds a LinearLayout and
 * eight text views. The inflate methods inflate the layout and pass its root to bind. bind finds
 * each child by id in order, uses the root itself as mainContent, and builds the instance through
 * the private constructor. When an id is not found, binding stops there and a NullPointerException
 * names that id.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class ActivityTestReconnectBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind stores the same root view in mainContent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LinearLayout mContent;

  @NonNull
  public final CoordinatorLayout mainContent;

  @NonNull
  public final TextView testConnActionConn;

  @NonNull
  public final TextView tvContentConnAction;

  @NonNull
  public final TextView tvContentConnActionConn;

  @NonNull
  public final TextView tvContentConnCount;

  @NonNull
  public final TextView tvContentConnStatus;

  @NonNull
  public final TextView tvTitleConnAction;

  @NonNull
  public final TextView tvTitleConnCount;

  @NonNull
  public final TextView tvTitleConnStatus;

  /**
   * Private and reached only from bind after each lookup has returned a view, so no field is null.
   */
  private ActivityTestReconnectBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout mContent, @NonNull CoordinatorLayout mainContent,
      @NonNull TextView testConnActionConn, @NonNull TextView tvContentConnAction,
      @NonNull TextView tvContentConnActionConn, @NonNull TextView tvContentConnCount,
      @NonNull TextView tvContentConnStatus, @NonNull TextView tvTitleConnAction,
      @NonNull TextView tvTitleConnCount, @NonNull TextView tvTitleConnStatus) {
    this.rootView = rootView;
    this.mContent = mContent;
    this.mainContent = mainContent;
    this.testConnActionConn = testConnActionConn;
    this.tvContentConnAction = tvContentConnAction;
    this.tvContentConnActionConn = tvContentConnActionConn;
    this.tvContentConnCount = tvContentConnCount;
    this.tvContentConnStatus = tvContentConnStatus;
    this.tvTitleConnAction = tvTitleConnAction;
    this.tvTitleConnCount = tvTitleConnCount;
    this.tvTitleConnStatus = tvTitleConnStatus;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached.
   */
  @NonNull
  public static ActivityTestReconnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is kept separate from inflation so that bind always receives the layout's root
   * rather than parent. If attachToParent is true with a null parent, addView throws.
   */
  @NonNull
  public static ActivityTestReconnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_reconnect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in id first. An early exit from the labelled block then leaves id
   * naming the view that was absent.
   */
  @NonNull
  public static ActivityTestReconnectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // This lookup runs before the root cast. A missing m_content is therefore reported even when
      // the root is not a CoordinatorLayout.
      id = R.id.m_content;
      LinearLayout mContent = ViewBindings.findChildViewById(rootView, id);
      if (mContent == null) {
        break missingId;
      }

      // Throws ClassCastException for a root of any other type, but only once m_content has been
      // found.
      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      // The remaining lookups stop at the first miss. For example, if both test_conn_action_conn
      // and tv_title_conn_status are absent, only test_conn_action_conn is reported.
      id = R.id.test_conn_action_conn;
      TextView testConnActionConn = ViewBindings.findChildViewById(rootView, id);
      if (testConnActionConn == null) {
        break missingId;
      }

      id = R.id.tv_content_conn_action;
      TextView tvContentConnAction = ViewBindings.findChildViewById(rootView, id);
      if (tvContentConnAction == null) {
        break missingId;
      }

      id = R.id.tv_content_conn_action_conn;
      TextView tvContentConnActionConn = ViewBindings.findChildViewById(rootView, id);
      if (tvContentConnActionConn == null) {
        break missingId;
      }

      id = R.id.tv_content_conn_count;
      TextView tvContentConnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvContentConnCount == null) {
        break missingId;
      }

      id = R.id.tv_content_conn_status;
      TextView tvContentConnStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvContentConnStatus == null) {
        break missingId;
      }

      id = R.id.tv_title_conn_action;
      TextView tvTitleConnAction = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleConnAction == null) {
        break missingId;
      }

      id = R.id.tv_title_conn_count;
      TextView tvTitleConnCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleConnCount == null) {
        break missingId;
      }

      id = R.id.tv_title_conn_status;
      TextView tvTitleConnStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleConnStatus == null) {
        break missingId;
      }

      return new ActivityTestReconnectBinding((CoordinatorLayout) rootView, mContent, mainContent,
          testConnActionConn, tvContentConnAction, tvContentConnActionConn, tvContentConnCount,
          tvContentConnStatus, tvTitleConnAction, tvTitleConnCount, tvTitleConnStatus);
    }
    // Reached only after an early exit from the block. The resource name of the missing id is
    // added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
