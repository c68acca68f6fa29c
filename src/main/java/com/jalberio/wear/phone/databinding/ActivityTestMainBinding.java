/*
 * Binds the activity_test_main layout, whose CoordinatorLayout root holds a button and a
 * LinearLayout. The inflate methods inflate the layout and pass its root to bind. bind looks up
 * both children by id, uses the root as mainContent, and throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class ActivityTestMainBinding implements ViewBinding {
  /**
   * The root returned by getRoot; bind stores the same object in mainContent.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button btConnDisconn;

  @NonNull
  public final LinearLayout mContent;

  @NonNull
  public final CoordinatorLayout mainContent;

  private ActivityTestMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button btConnDisconn, @NonNull LinearLayout mContent,
      @NonNull CoordinatorLayout mainContent) {
    this.rootView = rootView;
    this.btConnDisconn = btConnDisconn;
    this.mContent = mContent;
    this.mainContent = mainContent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with parent's layout parameters but not attached. It is added only when
   * attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityTestMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_test_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Both lookups run before the root cast, so a missing id is reported before a root that is not a
   * CoordinatorLayout can cause a ClassCastException.
   */
  @NonNull
  public static ActivityTestMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.bt_conn_disconn;
      Button btConnDisconn = ViewBindings.findChildViewById(rootView, id);
      if (btConnDisconn == null) {
        break missingId;
      }

      id = R.id.m_content;
      LinearLayout mContent = ViewBindings.findChildViewById(rootView, id);
      if (mContent == null) {
        break missingId;
      }

      CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

      return new ActivityTestMainBinding((CoordinatorLayout) rootView, btConnDisconn, mContent,
          mainContent);
    }
    // Reached only by an early exit. id holds whichever of the two ids was not found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
