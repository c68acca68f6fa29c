/*
 * Wraps the views of the mqtt_item_receive layout in one object so callers hold typed references
 * instead of repeating id lookups. Either inflate overload builds the tree and passes it to bind,
 * and bind can also be called on a tree built elsewhere. bind looks up six child views in a fixed
 * order and either returns a binding that holds all of them or throws, naming the first id it
 * could not find.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

/**
 * A view binding implementation for `res/layout/mqtt_item_receive.xml` file.
 */
public final class MqttItemReceiveBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView chatTime;

  public final TextView mqttMsg;

  public final ImageView tbOtherUserIcon;

  public final LinearLayout voiceGroup;

  public final FrameLayout voiceReceiverImage;

  public final TextView voiceTime;

  private MqttItemReceiveBinding(RelativeLayout rootView, TextView chatTime, TextView mqttMsg,
      ImageView tbOtherUserIcon, LinearLayout voiceGroup, FrameLayout voiceReceiverImage,
      TextView voiceTime) {
    this.rootView = rootView;
    this.chatTime = chatTime;
    this.mqttMsg = mqttMsg;
    this.tbOtherUserIcon = tbOtherUserIcon;
    this.voiceGroup = voiceGroup;
    this.voiceReceiverImage = voiceReceiverImage;
    this.voiceTime = voiceTime;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, narrowed from View so callers need no
   * cast.
   */
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static MqttItemReceiveBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always given false and attaching happens afterwards, so a non-null parent
   * still supplies layout params; when attachToParent is true, parent must be non-null or addView
   * throws.
   */
  public static MqttItemReceiveBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.mqtt_item_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MqttItemReceiveBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.chat_time;
      TextView chatTime = ViewBindings.findChildViewById(rootView, id);
      if (chatTime == null) {
        break missingId;
      }

      id = R.id.mqtt_msg;
      TextView mqttMsg = ViewBindings.findChildViewById(rootView, id);
      if (mqttMsg == null) {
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

      // Reached only when all six lookups returned non-null. A root that is not a RelativeLayout
      // fails this cast with ClassCastException instead of the missing-view error.
      return new MqttItemReceiveBinding((RelativeLayout) rootView, chatTime, mqttMsg,
          tbOtherUserIcon, voiceGroup, voiceReceiverImage, voiceTime);
    }
    // Example: if voice_group and voice_time are both absent, the block is left at voice_group, so
    // only that id's name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
