/*
 * Binds the profile_licence layout, whose FrameLayout root must hold a KMarkdownView with id
 * markdown. inflate creates the tree and hands its root to bind, which returns a holder for the
 * root and that view or throws a NullPointerException naming the id it could not find.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.view.KMarkdownView;

public final class ProfileLicenceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as KMarkdownView, so the view found under this id must be that class or a subclass.
   */
  @NonNull
  public final KMarkdownView markdown;

  private ProfileLicenceBinding(@NonNull FrameLayout rootView, @NonNull KMarkdownView markdown) {
    this.rootView = rootView;
    this.markdown = markdown;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLicenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileLicenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // root; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_licence, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLicenceBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.markdown;
      KMarkdownView markdown = ViewBindings.findChildViewById(rootView, id);
      if (markdown == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new ProfileLicenceBinding((FrameLayout) rootView, markdown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
