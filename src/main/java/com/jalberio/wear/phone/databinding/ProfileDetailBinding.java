/*
 * Binds the profile_detail layout: a LinearLayout root holding five FrameLayouts, five TextViews,
 * a confirm Button and a LinearLayout list. Callers obtain it through inflate, which builds the
 * tree and passes it to bind, or by calling bind on an existing tree. bind resolves the twelve ids
 * in field order and either constructs the binding with every reference present or throws, naming
 * the first absent id. The fields are final, so a binding never points at views from another tree.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

/**
 * A view binding implementation for `res/layout/profile_detail.xml` file.
 */
public final class ProfileDetailBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Five FrameLayout action fields sit beside five TextView text fields. This class does not link
   * them, and the names do not match one-to-one (actionGender sits alongside textSex).
   */
  public final FrameLayout actionBirth;

  public final Button actionConfirm;

  public final FrameLayout actionGender;

  public final FrameLayout actionNickName;

  public final FrameLayout actionStature;

  public final FrameLayout actionWeight;

  public final LinearLayout listSettings;

  public final TextView textBirth;

  public final TextView textNickName;

  public final TextView textSex;

  public final TextView textStature;

  public final TextView textWeight;

  private ProfileDetailBinding(LinearLayout rootView, FrameLayout actionBirth, Button actionConfirm,
      FrameLayout actionGender, FrameLayout actionNickName, FrameLayout actionStature,
      FrameLayout actionWeight, LinearLayout listSettings, TextView textBirth,
      TextView textNickName, TextView textSex, TextView textStature, TextView textWeight) {
    this.rootView = rootView;
    this.actionBirth = actionBirth;
    this.actionConfirm = actionConfirm;
    this.actionGender = actionGender;
    this.actionNickName = actionNickName;
    this.actionStature = actionStature;
    this.actionWeight = actionWeight;
    this.listSettings = listSettings;
    this.textBirth = textBirth;
    this.textNickName = textNickName;
    this.textSex = textSex;
    this.textStature = textStature;
    this.textWeight = textWeight;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent: the root is built detached and without container layout params.
   */
  public static ProfileDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches by addView only when attachToParent is true, which then needs a non-null parent;
   * either way a non-null parent supplies layout params during inflation.
   */
  public static ProfileDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileDetailBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.action_birth;
      FrameLayout actionBirth = ViewBindings.findChildViewById(rootView, id);
      if (actionBirth == null) {
        break missingId;
      }

      // The layout's one Button; a view of another type under action_confirm fails the typed
      // assignment with ClassCastException rather than returning null.
      id = R.id.action_confirm;
      Button actionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (actionConfirm == null) {
        break missingId;
      }

      id = R.id.action_gender;
      FrameLayout actionGender = ViewBindings.findChildViewById(rootView, id);
      if (actionGender == null) {
        break missingId;
      }

      id = R.id.action_nick_name;
      FrameLayout actionNickName = ViewBindings.findChildViewById(rootView, id);
      if (actionNickName == null) {
        break missingId;
      }

      id = R.id.action_stature;
      FrameLayout actionStature = ViewBindings.findChildViewById(rootView, id);
      if (actionStature == null) {
        break missingId;
      }

      id = R.id.action_weight;
      FrameLayout actionWeight = ViewBindings.findChildViewById(rootView, id);
      if (actionWeight == null) {
        break missingId;
      }

      id = R.id.list_settings;
      LinearLayout listSettings = ViewBindings.findChildViewById(rootView, id);
      if (listSettings == null) {
        break missingId;
      }

      id = R.id.text_birth;
      TextView textBirth = ViewBindings.findChildViewById(rootView, id);
      if (textBirth == null) {
        break missingId;
      }

      id = R.id.text_nick_name;
      TextView textNickName = ViewBindings.findChildViewById(rootView, id);
      if (textNickName == null) {
        break missingId;
      }

      id = R.id.text_sex;
      TextView textSex = ViewBindings.findChildViewById(rootView, id);
      if (textSex == null) {
        break missingId;
      }

      id = R.id.text_stature;
      TextView textStature = ViewBindings.findChildViewById(rootView, id);
      if (textStature == null) {
        break missingId;
      }

      id = R.id.text_weight;
      TextView textWeight = ViewBindings.findChildViewById(rootView, id);
      if (textWeight == null) {
        break missingId;
      }

      // Reached only with all twelve references non-null. The cast of the root to LinearLayout is
      // the last check and throws ClassCastException for any other root type.
      return new ProfileDetailBinding((LinearLayout) rootView, actionBirth, actionConfirm,
          actionGender, actionNickName, actionStature, actionWeight, listSettings, textBirth,
          textNickName, textSex, textStature, textWeight);
    }
    // Example: a tree missing text_sex and text_weight passes nine lookups, breaks at the tenth,
    // and the message names only text_sex.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
