/*
 * Binds the profile_personal layout to a holder with a TextView item_profile, a LinearLayout
 * list_settings and the FrameLayout root. inflate creates the tree and hands the root to bind.
 * bind checks item_profile first and list_settings second and builds the holder only when both are
 * found. Otherwise it throws a NullPointerException naming the first id that has no view.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class ProfilePersonalBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemProfile;

  /**
   * Only LinearLayout members are reachable here, and the view found under this id must be that
   * class or a subclass.
   */
  @NonNull
  public final LinearLayout listSettings;

  private ProfilePersonalBinding(@NonNull FrameLayout rootView, @NonNull TextView itemProfile,
      @NonNull LinearLayout listSettings) {
    this.rootView = rootView;
    this.itemProfile = itemProfile;
    this.listSettings = listSettings;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached by the inflater; when attachToParent is true the parent must be
    // non-null for the addView call.
    View root = inflater.inflate(R.layout.profile_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePersonalBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.item_profile;
      // Only descendants of rootView are searched, and null comes back when no view has this id.
      TextView itemProfile = ViewBindings.findChildViewById(rootView, id);
      if (itemProfile == null) {
        break missingId;
      }

      id = R.id.list_settings;
      LinearLayout listSettings = ViewBindings.findChildViewById(rootView, id);
      if (listSettings == null) {
        break missingId;
      }

      // Both lookups succeeded here, and a root that is not a FrameLayout throws
      // ClassCastException at the cast.
      return new ProfilePersonalBinding((FrameLayout) rootView, itemProfile, listSettings);
    }
    // If item_profile is found but list_settings is not, id still holds list_settings, so that is
    // the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
