/*
 * Binds the chat_item_receive layout, a RelativeLayout root with seven required children: two text
 * views, two plain views, an ImageView, a LinearLayout and a FrameLayout. inflate creates the tree
 * without attaching it during inflation, optionally adds it to the parent, and passes it to bind.
 * bind looks up the seven IDs one by one and returns a binding only when every one resolves. The
 * first miss is reported by name.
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

public final class ChatItemReceiveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView chatTime;

  /**
   * Held as a plain View, so only View methods are available through this field without a cast.
   */
  @NonNull
  public final View idReceiverRecorderAnim;

  /**
   * Also held as a plain View.
   */
  @NonNull
  public final View receiverVoiceUnread;

  @NonNull
  public final ImageView tbOtherUserIcon;

  @NonNull
  public final LinearLayout voiceGroup;

  @NonNull
  public final FrameLayout voiceReceiverImage;

  @NonNull
  public final TextView voiceTime;

  private ChatItemReceiveBinding(@NonNull RelativeLayout rootView, @NonNull TextView chatTime,
      @NonNull View idReceiverRecorderAnim, @NonNull View receiverVoiceUnread,
      @NonNull ImageView tbOtherUserIcon, @NonNull LinearLayout voiceGroup,
      @NonNull FrameLayout voiceReceiverImage, @NonNull TextView voiceTime) {
    this.rootView = rootView;
    this.chatTime = chatTime;
    this.idReceiverRecorderAnim = idReceiverRecorderAnim;
    this.receiverVoiceUnread = receiverVoiceUnread;
    this.tbOtherUserIcon = tbOtherUserIcon;
    this.voiceGroup = voiceGroup;
    this.voiceReceiverImage = voiceReceiverImage;
    this.voiceTime = voiceTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatItemReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatItemReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; a true attachToParent with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.chat_item_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatItemReceiveBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // id is set before each lookup so that, on a miss, it still names the view that failed. For
    // example, a tree lacking voice_time but having every earlier ID reaches the error with id
    // equal to R.id.voice_time.
    missingId: {
      id = R.id.chat_time;
      TextView chatTime = ViewBindings.findChildViewById(rootView, id);
      if (chatTime == null) {
        break missingId;
      }

      id = R.id.id_receiver_recorder_anim;
      // findChildViewById is generic, so with the View type here any view class the layout uses
      // for this ID is accepted.
      View idReceiverRecorderAnim = ViewBindings.findChildViewById(rootView, id);
      if (idReceiverRecorderAnim == null) {
        break missingId;
      }

      id = R.id.receiver_voice_unread;
      View receiverVoiceUnread = ViewBindings.findChildViewById(rootView, id);
      if (receiverVoiceUnread == null) {
        break missingId;
      }

      id = R.id.tb_other_user_icon;
      ImageView tbOtherUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (tbOtherUserIcon == null) {
        break missingId;
      }

      id = R.id.voice_group;
      LinearLayout voiceGroup = ViewBindings.findChildViewById(rootView, id);
      if (voiceGroup == null) {
        break missingId;
      }

      id = R.id.voice_receiver_image;
      FrameLayout voiceReceiverImage = ViewBindings.findChildViewById(rootView, id);
      if (voiceReceiverImage == null) {
        break missingId;
      }

      id = R.id.voice_time;
      TextView voiceTime = ViewBindings.findChildViewById(rootView, id);
      if (voiceTime == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all seven
      // lookups have passed.
      return new ChatItemReceiveBinding((RelativeLayout) rootView, chatTime, idReceiverRecorderAnim,
          receiverVoiceUnread, tbOtherUserIcon, voiceGroup, voiceReceiverImage, voiceTime);
    }
    // Produces a message such as "Missing required view with ID: package:id/voice_time".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
