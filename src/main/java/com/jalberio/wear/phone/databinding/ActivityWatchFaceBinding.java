/*
 * Wraps the activity_watch_face layout, a LinearLayout root holding one DWebView with ID webview,
 * so callers reach both without repeated lookups. Callers either inflate the layout through
 * inflate, which always finishes in bind, or hand an already inflated root to bind directly. bind
 * checks the required child and builds the holder, or throws a NullPointerException naming the
 * missing ID.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;
import com.lannetec.watch.bridge.webview.DWebView;

public final class ActivityWatchFaceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and stores it in both fields.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final DWebView webview;

  private ActivityWatchFaceBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull DWebView webview) {
    this.rootView = rootView;
    this.main = main;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatchFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatchFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params; attaching is left to the next step
    // so attachToParent alone decides it.
    View root = inflater.inflate(R.layout.activity_watch_face, parent, false);
    // With attachToParent true and a null parent, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatchFaceBinding bind(@NonNull View rootView) {
    LinearLayout main = (LinearLayout) rootView;

    // A failed lookup breaks out with the ID of the missing view.
    int id;
    missingId: {
      id = R.id.webview;
      DWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityWatchFaceBinding((LinearLayout) rootView, main, webview);
    }
    // getResourceName turns the raw int into a full name such as package:id/webview, so the
    // message names the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
