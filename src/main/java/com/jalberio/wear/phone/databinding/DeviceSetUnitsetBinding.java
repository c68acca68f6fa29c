/*
 * Binds the device_set_unitset layout, whose root is a TableLayout, to typed references for seven
 * children: three text views and a toolbar with its image button and two title texts. Both inflate
 * methods inflate the layout and hand its root to bind, and callers with an already inflated root
 * can call bind directly. bind looks up every child by id and builds the binding only when all of
 * them are found. Each field is final and set once in the private constructor, so a binding always
 * refers to one fixed view tree.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class DeviceSetUnitsetBinding implements ViewBinding {
  /**
   * This is the layout's root and is returned by getRoot. bind casts the passed view to
   * TableLayout, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final TableLayout rootView;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView25;

  @NonNull
  public final TextView textViewsteps;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBt;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView toolbarTitleCenter;

  private DeviceSetUnitsetBinding(@NonNull TableLayout rootView, @NonNull TextView textView23,
      @NonNull TextView textView25, @NonNull TextView textViewsteps, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBt, @NonNull TextView toolbarTitle,
      @NonNull TextView toolbarTitleCenter) {
    this.rootView = rootView;
    this.textView23 = textView23;
    this.textView25 = textView25;
    this.textViewsteps = textViewsteps;
    this.toolbar = toolbar;
    this.toolbarBt = toolbarBt;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleCenter = toolbarTitleCenter;
  }

  @Override
  @NonNull
  public TableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSetUnitsetBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so the root is created detached and gets no layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSetUnitsetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done separately by addView below. parent
    // only supplies layout parameters, so passing attachToParent as true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.device_set_unitset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSetUnitsetBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // The lookups run in field order. For example, if both textView25 and toolbar are absent, the
    // exception names only textView25.
    missingId: {
      id = R.id.textView23;
      TextView textView23 = ViewBindings.findChildViewById(rootView, id);
      if (textView23 == null) {
        break missingId;
      }

      id = R.id.textView25;
      TextView textView25 = ViewBindings.findChildViewById(rootView, id);
      if (textView25 == null) {
        break missingId;
      }

      id = R.id.textViewsteps;
      TextView textViewsteps = ViewBindings.findChildViewById(rootView, id);
      if (textViewsteps == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_bt;
      ImageView toolbarBt = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBt == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.toolbar_title_center;
      TextView toolbarTitleCenter = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitleCenter == null) {
        break missingId;
      }

      return new DeviceSetUnitsetBinding((TableLayout) rootView, textView23, textView25,
          textViewsteps, toolbar, toolbarBt, toolbarTitle, toolbarTitleCenter);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
