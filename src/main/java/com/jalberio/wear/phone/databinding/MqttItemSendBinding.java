/*
 * Gives typed access to the seven views of the mqtt_item_send layout through one object whose
 * fields never change. The inflate overloads create the tree and delegate to bind. bind checks
 * each required id in field order and builds the binding only when none is missing; otherwise it
 * throws with the resource name of the first absent one. Callers then read the public final fields
 * and reach the whole tree through getRoot.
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
 * A view binding implementation for `res/layout/mqtt_item_send.xml` file.
 */
public final class MqttItemSendBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final TextView mqttMsg;

  public final TextView mychatTime;

  public final ImageView mysendFailImg;

  public final ImageView tbMyUserIcon;

  public final LinearLayout voiceGroup;

  public final FrameLayout voiceImage;

  public final TextView voiceTime;

  private MqttItemSendBinding(RelativeLayout rootView, TextView mqttMsg, TextView mychatTime,
      ImageView mysendFailImg, ImageView tbMyUserIcon, LinearLayout voiceGroup,
      FrameLayout voiceImage, TextView voiceTime) {
    this.rootView = rootView;
    this.mqttMsg = mqttMsg;
    this.mychatTime = mychatTime;
    this.mysendFailImg = mysendFailImg;
    this.tbMyUserIcon = tbMyUserIcon;
    this.voiceGroup = voiceGroup;
    this.voiceImage = voiceImage;
    this.voiceTime = voiceTime;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is neither attached nor given a container's layout
   * params.
   */
  public static MqttItemSendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MqttItemSendBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is done by addView below instead of by the inflater, so layout params come from
    // parent whenever it is non-null, even when attachToParent is false.
    View root = inflater.inflate(R.layout.mqtt_item_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups search the views under rootView, while the root itself is only cast, so rootView must
   * be the RelativeLayout this layout declares.
   */
  public static MqttItemSendBinding bind(View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.mqtt_msg;
      TextView mqttMsg = ViewBindings.findChildViewById(rootView, id);
      if (mqttMsg == null) {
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

      // All seven references are non-null at this point, so the constructor never receives a null
      // view.
      return new MqttItemSendBinding((RelativeLayout) rootView, mqttMsg, mychatTime, mysendFailImg,
          tbMyUserIcon, voiceGroup, voiceImage, voiceTime);
    }
    // id holds the last value assigned before the break. For example, with mychat_time missing,
    // mqtt_msg is found and the message names mychat_time, the second id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
