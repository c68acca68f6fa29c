/*
 * Wraps the profile_faq layout, a FrameLayout root with one KWebView, in a binding whose inflate
 * overloads build the tree and call bind. bind looks up the webView id and returns the binding, or
 * throws with that id's resource name when the view is absent.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.view.KWebView;

/**
 * A view binding implementation for `res/layout/profile_faq.xml` file.
 */
public final class ProfileFaqBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final KWebView webView;

  private ProfileFaqBinding(FrameLayout rootView, KWebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ProfileFaqBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null, since addView is called on it directly.
   */
  public static ProfileFaqBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_faq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileFaqBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.webView;
      KWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // With a single required child, bind can only fail here through a missing webView or a root
      // that is not a FrameLayout.
      return new ProfileFaqBinding((FrameLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
