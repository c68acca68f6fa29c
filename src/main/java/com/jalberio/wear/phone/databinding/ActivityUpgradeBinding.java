/*
 * Binds the activity_upgrade layout to typed fields: a RelativeLayout root, two buttons and six
 * text views. inflate builds the view tree unattached, optionally adds it to the given parent, and
 * passes it to bind. bind resolves every child id in turn and throws as soon as one is absent.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class ActivityUpgradeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView size;

  @NonNull
  public final Button start;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView version;

  /**
   * Private constructor; bind creates all instances, and only after every view lookup succeeds.
   */
  private ActivityUpgradeBinding(@NonNull RelativeLayout rootView, @NonNull Button cancel,
      @NonNull TextView content, @NonNull TextView size, @NonNull Button start,
      @NonNull TextView time, @NonNull TextView title, @NonNull TextView tv,
      @NonNull TextView version) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.size = size;
    this.start = start;
    this.time = time;
    this.title = title;
    this.tv = tv;
    this.version = version;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached and added separately, so bind always gets the layout root. A
    // true attachToParent with a null parent throws when addView is called.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error message names the exact view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this block. The views are checked in field order, cancel
    // first and version last, so the first missing one is reported.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.start;
      Button start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type raises
      // ClassCastException here.
      return new ActivityUpgradeBinding((RelativeLayout) rootView, cancel, content, size, start,
          time, title, tv, version);
    }
    // Converts the failing id to its full resource name. For example, a layout without the version
    // view reports that name in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
