/*
 * Holds typed references to the views of the activity_sslayout_mqtt layout, whose root is a
 * ConstraintLayout holding a toolbar, a list, images, a button, an edit text and a LinearLayout.
 * Both inflate methods inflate that layout and hand its root to bind. bind looks up each child by
 * id in a fixed order and passes them all to the private constructor, so every public field of an
 * instance is set. If an id is not found, bind throws a NullPointerException naming the first id
 * that was missing.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class ActivitySslayoutMqttBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; container holds the same object, because bind passes
   * the one cast root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView emoji;

  @NonNull
  public final Button messIv;

  @NonNull
  public final RecyclerView rvListView;

  @NonNull
  public final LinearLayout tongbaoUtils;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBt;

  @NonNull
  public final TextView toolbarBtOk;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView toolbarTitleCenter;

  @NonNull
  public final EditText voiceBtn;

  @NonNull
  public final ImageView voiceIv;

  /**
   * Private, so instances come only from bind, which has already checked that each view it passes
   * is non-null.
   */
  private ActivitySslayoutMqttBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView emoji, @NonNull Button messIv,
      @NonNull RecyclerView rvListView, @NonNull LinearLayout tongbaoUtils, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBt, @NonNull TextView toolbarBtOk, @NonNull TextView toolbarTitle,
      @NonNull TextView toolbarTitleCenter, @NonNull EditText voiceBtn,
      @NonNull ImageView voiceIv) {
    this.rootView = rootView;
    this.container = container;
    this.emoji = emoji;
    this.messIv = messIv;
    this.rvListView = rvListView;
    this.tongbaoUtils = tongbaoUtils;
    this.toolbar = toolbar;
    this.toolbarBt = toolbarBt;
    this.toolbarBtOk = toolbarBtOk;
    this.toolbarTitle = toolbarTitle;
    this.toolbarTitleCenter = toolbarTitleCenter;
    this.voiceBtn = voiceBtn;
    this.voiceIv = voiceIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached.
   */
  @NonNull
  public static ActivitySslayoutMqttBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater only so the root gets matching layout parameters. Attaching is
   * done separately with addView so that bind always receives the layout's own root and not the
   * parent. When attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static ActivitySslayoutMqttBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sslayout_mqtt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a ConstraintLayout. Each lookup first stores its
   * id in id, so when a lookup leaves the labelled block early, id still holds the id that was not
   * found.
   */
  @NonNull
  public static ActivitySslayoutMqttBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root serves as the container field. This cast runs before any lookup, so a root of the
      // wrong type fails here before any missing id can be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Lookups run in this order and stop at the first miss. For example, if both emoji and
      // voice_iv are absent, only emoji is reported.
      id = R.id.emoji;
      ImageView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.mess_iv;
      Button messIv = ViewBindings.findChildViewById(rootView, id);
      if (messIv == null) {
        break missingId;
      }

      id = R.id.rv_list_view;
      RecyclerView rvListView = ViewBindings.findChildViewById(rootView, id);
      if (rvListView == null) {
        break missingId;
      }

      id = R.id.tongbao_utils;
      LinearLayout tongbaoUtils = ViewBindings.findChildViewById(rootView, id);
      if (tongbaoUtils == null) {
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

      id = R.id.toolbar_bt_ok;
      TextView toolbarBtOk = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBtOk == null) {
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

      id = R.id.voice_btn;
      EditText voiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceBtn == null) {
        break missingId;
      }

      id = R.id.voice_iv;
      ImageView voiceIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceIv == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView field and is the same object as container.
      return new ActivitySslayoutMqttBinding((ConstraintLayout) rootView, container, emoji, messIv,
          rvListView, tongbaoUtils, toolbar, toolbarBt, toolbarBtOk, toolbarTitle,
          toolbarTitleCenter, voiceBtn, voiceIv);
    }
    // This is reached only through a break. The message carries the full resource name, for
    // example "com.jalberio.wear.phone:id/emoji".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
