/*
 * Holds typed references to the nine required views of the profile_about layout under a
 * FrameLayout root: a SwitchCompat, an ImageView and a FrameLayout alongside TextViews and a
 * LinearLayout. Construction runs through inflate, which builds the tree, then through bind, which
 * finds each view by id in declaration order. If any lookup returns null, bind stops there and
 * throws with that id's resource name. Otherwise it returns a binding whose fields are all
 * non-null and never reassigned.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

/**
 * A view binding implementation for `res/layout/profile_about.xml` file.
 */
public final class ProfileAboutBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * The lookup result is assigned to SwitchCompat, so a view of another type under action_alive
   * fails with ClassCastException in bind.
   */
  public final SwitchCompat actionAlive;

  public final TextView itemAbout;

  public final TextView itemGameStore;

  public final TextView itemLogoff;

  public final TextView itemLogout;

  public final ImageView itemNewVersion;

  public final TextView itemProfileProtect;

  public final FrameLayout itemUpdate;

  public final LinearLayout listSettings;

  private ProfileAboutBinding(FrameLayout rootView, SwitchCompat actionAlive, TextView itemAbout,
      TextView itemGameStore, TextView itemLogoff, TextView itemLogout, ImageView itemNewVersion,
      TextView itemProfileProtect, FrameLayout itemUpdate, LinearLayout listSettings) {
    this.rootView = rootView;
    this.actionAlive = actionAlive;
    this.itemAbout = itemAbout;
    this.itemGameStore = itemGameStore;
    this.itemLogoff = itemLogoff;
    this.itemLogout = itemLogout;
    this.itemNewVersion = itemNewVersion;
    this.itemProfileProtect = itemProfileProtect;
    this.itemUpdate = itemUpdate;
    this.listSettings = listSettings;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate with a null parent and no attaching.
   */
  public static ProfileAboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated detached, then attached only when asked; a non-null parent still shapes
   * its layout params.
   */
  public static ProfileAboutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileAboutBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_alive;
      SwitchCompat actionAlive = ViewBindings.findChildViewById(rootView, id);
      if (actionAlive == null) {
        break missingId;
      }

      id = R.id.item_about;
      TextView itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.item_game_store;
      TextView itemGameStore = ViewBindings.findChildViewById(rootView, id);
      if (itemGameStore == null) {
        break missingId;
      }

      id = R.id.item_logoff;
      TextView itemLogoff = ViewBindings.findChildViewById(rootView, id);
      if (itemLogoff == null) {
        break missingId;
      }

      id = R.id.item_logout;
      TextView itemLogout = ViewBindings.findChildViewById(rootView, id);
      if (itemLogout == null) {
        break missingId;
      }

      id = R.id.item_new_version;
      ImageView itemNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemNewVersion == null) {
        break missingId;
      }

      id = R.id.item_profile_protect;
      TextView itemProfileProtect = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileProtect == null) {
        break missingId;
      }

      id = R.id.item_update;
      FrameLayout itemUpdate = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdate == null) {
        break missingId;
      }

      id = R.id.list_settings;
      LinearLayout listSettings = ViewBindings.findChildViewById(rootView, id);
      if (listSettings == null) {
        break missingId;
      }

      // The cast comes last, after every lookup, so a wrong root type shows up here only once all
      // nine children exist.
      return new ProfileAboutBinding((FrameLayout) rootView, actionAlive, itemAbout, itemGameStore,
          itemLogoff, itemLogout, itemNewVersion, itemProfileProtect, itemUpdate, listSettings);
    }
    // Example: with item_logoff and list_settings both gone, the message names item_logoff, since
    // the fourth lookup breaks out before list_settings is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
