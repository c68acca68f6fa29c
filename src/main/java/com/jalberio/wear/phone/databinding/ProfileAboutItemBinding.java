/*
 * Collects the six views of the profile_about_item layout, under a FrameLayout root, into a
 * binding whose fields never change. inflate creates the tree and defers to bind. bind resolves
 * item_faq through text_version in that order, returning the binding when all are found and
 * otherwise throwing with the name of the first missing id.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

/**
 * A view binding implementation for `res/layout/profile_about_item.xml` file.
 */
public final class ProfileAboutItemBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView itemFaq;

  public final TextView itemLicence;

  public final TextView itemPrivacy;

  public final TextView itemVersion;

  public final LinearLayout listSettings;

  public final TextView textVersion;

  private ProfileAboutItemBinding(FrameLayout rootView, TextView itemFaq, TextView itemLicence,
      TextView itemPrivacy, TextView itemVersion, LinearLayout listSettings, TextView textVersion) {
    this.rootView = rootView;
    this.itemFaq = itemFaq;
    this.itemLicence = itemLicence;
    this.itemPrivacy = itemPrivacy;
    this.itemVersion = itemVersion;
    this.listSettings = listSettings;
    this.textVersion = textVersion;
  }

  /**
   * Returns the root the binding was built on, the same FrameLayout on every call.
   */
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ProfileAboutItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself; attachToParent controls a separate addView, which
   * needs a non-null parent.
   */
  public static ProfileAboutItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_about_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileAboutItemBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_faq;
      TextView itemFaq = ViewBindings.findChildViewById(rootView, id);
      if (itemFaq == null) {
        break missingId;
      }

      id = R.id.item_licence;
      TextView itemLicence = ViewBindings.findChildViewById(rootView, id);
      if (itemLicence == null) {
        break missingId;
      }

      id = R.id.item_privacy;
      TextView itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }

      id = R.id.item_version;
      TextView itemVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemVersion == null) {
        break missingId;
      }

      // The profile_about and profile_detail bindings look up list_settings the same way, and each
      // binding resolves it only within its own tree.
      id = R.id.list_settings;
      LinearLayout listSettings = ViewBindings.findChildViewById(rootView, id);
      if (listSettings == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      // The FrameLayout cast succeeds only when bind receives this layout's root; any other view
      // fails here with ClassCastException or earlier with the missing-view error.
      return new ProfileAboutItemBinding((FrameLayout) rootView, itemFaq, itemLicence, itemPrivacy,
          itemVersion, listSettings, textVersion);
    }
    // For instance, a tree lacking only text_version passes the first five checks and is reported
    // by text_version's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
