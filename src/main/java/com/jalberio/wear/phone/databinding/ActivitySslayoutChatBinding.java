/*
 * Binds the chat screen layout, activity_sslayout_chat, to typed fields covering a list, a
 * toolbar, image views, a LinearLayout and a voice recording button. The inflate overloads build
 * the view tree and pass it to bind, which checks eleven child IDs in order and stops at the first
 * one it cannot find. The root ConstraintLayout serves as both getRoot() and container.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.jalberio.chat.AudioRecordButton;
import com.jalberio.wear.phone.R;

/**
 * Typed handles to the views of activity_sslayout_chat, including the AudioRecordButton from
 * com.jalberio.chat. bind either fills every field or throws, so no field is ever null.
 */
public final class ActivitySslayoutChatBinding implements ViewBinding {
  /**
   * Holds the same ConstraintLayout as container; bind casts the root once and passes it for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView emoji;

  @NonNull
  public final ImageView messIv;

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

  /**
   * Typed as AudioRecordButton, so the view found at voice_btn must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final AudioRecordButton voiceBtn;

  @NonNull
  public final ImageView voiceIv;

  /**
   * Arguments come in the same order bind passes them; all thirteen must be non-null, which bind
   * ensures before calling.
   */
  private ActivitySslayoutChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView emoji, @NonNull ImageView messIv,
      @NonNull RecyclerView rvListView, @NonNull LinearLayout tongbaoUtils,
      @NonNull Toolbar toolbar, @NonNull ImageView toolbarBt, @NonNull TextView toolbarBtOk,
      @NonNull TextView toolbarTitle, @NonNull TextView toolbarTitleCenter,
      @NonNull AudioRecordButton voiceBtn, @NonNull ImageView voiceIv) {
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

  @NonNull
  public static ActivitySslayoutChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySslayoutChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the root detached so the call returns the layout root itself; a parent is still
    // passed so layout params suit it, and attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_sslayout_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySslayoutChatBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The root is cast, not looked up, so a layout whose top view is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.emoji;
      // findChildViewById looks only at descendants of the root; a view at this ID of another type
      // throws ClassCastException on assignment instead of reaching the missing-view error.
      ImageView emoji = ViewBindings.findChildViewById(rootView, id);
      if (emoji == null) {
        break missingId;
      }

      id = R.id.mess_iv;
      ImageView messIv = ViewBindings.findChildViewById(rootView, id);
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
      // The custom button comes from the com.jalberio.chat package, so the layout must declare
      // that exact class at this ID.
      AudioRecordButton voiceBtn = ViewBindings.findChildViewById(rootView, id);
      if (voiceBtn == null) {
        break missingId;
      }

      id = R.id.voice_iv;
      ImageView voiceIv = ViewBindings.findChildViewById(rootView, id);
      if (voiceIv == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so every field of the new instance is set.
      return new ActivitySslayoutChatBinding((ConstraintLayout) rootView, container, emoji, messIv,
          rvListView, tongbaoUtils, toolbar, toolbarBt, toolbarBtOk, toolbarTitle, toolbarTitleCenter,
          voiceBtn, voiceIv);
    }
    // id holds the ID of the last lookup tried, which is the failed one; if emoji and voice_iv
    // were both absent, the message names emoji because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
