/*
 * Binds the chat_item_send layout, a RelativeLayout root with seven required children: a plain
 * view, two text views, two image views, a LinearLayout and a FrameLayout. inflate builds the
 * tree, optionally attaches it, and hands it to bind. bind resolves each ID in turn and throws a
 * NullPointerException naming the first absent one; otherwise it returns a binding that holds
 * every view.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class ChatItemSendBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as a plain View, so only View methods are available through this field without a cast.
   */
  @NonNull
  public final View idRecorderAnim;

  @NonNull
  public final TextView mychatTime;

  @NonNull
  public final ImageView mysendFailImg;

  @NonNull
  public final ImageView tbMyUserIcon;

  @NonNull
  public final LinearLayout voiceGroup;

  @NonNull
  public final FrameLayout voiceImage;

  @NonNull
  public final TextView voiceTime;

  private ChatItemSendBinding(@NonNull RelativeLayout rootView, @NonNull View idRecorderAnim,
      @NonNull TextView mychatTime, @NonNull ImageView mysendFailImg,
      @NonNull ImageView tbMyUserIcon, @NonNull LinearLayout voiceGroup,
      @NonNull FrameLayout voiceImage, @NonNull TextView voiceTime) {
    this.rootView = rootView;
    this.idRecorderAnim = idRecorderAnim;
    this.mychatTime = mychatTime;
    this.mysendFailImg = mysendFailImg;
    this.tbMyUserIcon = tbMyUserIcon;
    this.voiceGroup = voiceGroup;
    this.voiceImage = voiceImage;
    this.voiceTime = voiceTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemSendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.chat_item_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemSendBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // Each lookup stores its ID in id before searching, so the error below names the view that
    // failed. If both mysend_fail_img and voice_image are absent, only mysend_fail_img is
    // reported.
    missingId: {
      id = R.id.id_recorder_anim;
      View idRecorderAnim = ViewBindings.findChildViewById(rootView, id);
      if (idRecorderAnim == null) {
        break missingId;
      }

      id = R.id.mychat_time;
      TextView mychatTime = ViewBindings.findChildViewById(rootView, id);
      if (mychatTime == null) {
        break missingId;
      }

      id = R.id.mysend_fail_img;
      ImageView mysendFailImg = ViewBindings.findChildViewById(rootView, id);
      if (mysendFailImg == null) {
        break missingId;
      }

      id = R.id.tb_my_user_icon;
      ImageView tbMyUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (tbMyUserIcon == null) {
        break missingId;
      }

      // voice_group and voice_time are also looked up by the receive binding, but each search is
      // confined to the root it is given, so the shared IDs do not clash.
      id = R.id.voice_group;
      LinearLayout voiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (voiceGroup == null) {
        break missingId;
      }

      id = R.id.voice_image;
      FrameLayout voiceImage = ViewBindings.findChildViewById(rootView, id);
      if (voiceImage == null) {
        break missingId;
      }

      id = R.id.voice_time;
      TextView voiceTime = ViewBindings.findChildViewById(rootView, id);
      if (voiceTime == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, once every lookup has
      // passed.
      return new ChatItemSendBinding((RelativeLayout) rootView, idRecorderAnim, mychatTime,
          mysendFailImg, tbMyUserIcon, voiceGroup, voiceImage, voiceTime);
    }
    // getResourceName gives a name of the form package:id/voice_image for the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
