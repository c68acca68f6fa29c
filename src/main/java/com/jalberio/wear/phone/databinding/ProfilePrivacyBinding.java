/*
 * Binds the profile_privacy layout to a holder with a Button item_privacy, a KWebView webView and
 * the FrameLayout root. inflate creates the tree and passes the root to bind. bind resolves
 * item_privacy before webView, so the first id without a view is the one named in its
 * NullPointerException.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.view.KWebView;

public final class ProfilePrivacyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button itemPrivacy;

  /**
   * Typed as KWebView, so the view under the id webView in this layout must be that class or a
   * subclass.
   */
  @NonNull
  public final KWebView webView;

  private ProfilePrivacyBinding(@NonNull FrameLayout rootView, @NonNull Button itemPrivacy,
      @NonNull KWebView webView) {
    this.rootView = rootView;
    this.itemPrivacy = itemPrivacy;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching so the parent only sets layout params; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.profile_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePrivacyBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.item_privacy;
      // findChildViewById skips rootView itself and searches only its descendants, returning null
      // when no view has this id.
      Button itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.webView;
      KWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only with both views found, and the cast throws ClassCastException unless the root
      // is a FrameLayout.
      return new ProfilePrivacyBinding((FrameLayout) rootView, itemPrivacy, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
