/*
 * Binds the device_settings_cmmc layout, rooted at a FrameLayout, to typed references for fifteen
 * children: thirteen text views, the item_contacts_emg FrameLayout and the list_settings
 * LinearLayout. Compared with DeviceSettingsBinding in this document, it adds item_chat and
 * item_fence and has no oh_app_market, so code written against one does not carry over field for
 * field to the other. Both inflate methods feed the inflated root into bind. bind resolves every
 * child id in field order and either returns a complete binding or throws, naming the first id it
 * did not find.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class DeviceSettingsCmmcBinding implements ViewBinding {
  /**
   * getRoot returns this as a FrameLayout. It is set only through the private constructor, which
   * only bind calls.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemAlarm;

  @NonNull
  public final TextView itemChat;

  @NonNull
  public final TextView itemContacts;

  @NonNull
  public final FrameLayout itemContactsEmg;

  @NonNull
  public final TextView itemFence;

  @NonNull
  public final TextView itemFind;

  @NonNull
  public final TextView itemHealthset;

  @NonNull
  public final TextView itemNotify;

  @NonNull
  public final TextView itemPrompttone;

  @NonNull
  public final TextView itemScreendisplay;

  @NonNull
  public final TextView itemScreenmode;

  @NonNull
  public final TextView itemSetunitset;

  @NonNull
  public final TextView itemTextEmg;

  @NonNull
  public final TextView itemTitleEmg;

  @NonNull
  public final LinearLayout listSettings;

  /**
   * The constructor is private, so every instance passes through the lookups in bind, and those
   * lookups guarantee that each argument is non-null.
   */
  private DeviceSettingsCmmcBinding(@NonNull FrameLayout rootView, @NonNull TextView itemAlarm,
      @NonNull TextView itemChat, @NonNull TextView itemContacts,
      @NonNull FrameLayout itemContactsEmg, @NonNull TextView itemFence, @NonNull TextView itemFind,
      @NonNull TextView itemHealthset, @NonNull TextView itemNotify,
      @NonNull TextView itemPrompttone, @NonNull TextView itemScreendisplay,
      @NonNull TextView itemScreenmode, @NonNull TextView itemSetunitset,
      @NonNull TextView itemTextEmg, @NonNull TextView itemTitleEmg,
      @NonNull LinearLayout listSettings) {
    this.rootView = rootView;
    this.itemAlarm = itemAlarm;
    this.itemChat = itemChat;
    this.itemContacts = itemContacts;
    this.itemContactsEmg = itemContactsEmg;
    this.itemFence = itemFence;
    this.itemFind = itemFind;
    this.itemHealthset = itemHealthset;
    this.itemNotify = itemNotify;
    this.itemPrompttone = itemPrompttone;
    this.itemScreendisplay = itemScreendisplay;
    this.itemScreenmode = itemScreenmode;
    this.itemSetunitset = itemSetunitset;
    this.itemTextEmg = itemTextEmg;
    this.itemTitleEmg = itemTitleEmg;
    this.listSettings = listSettings;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSettingsCmmcBinding inflate(@NonNull LayoutInflater inflater) {
    // This is equivalent to inflate(inflater, null, false): there is no parent, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSettingsCmmcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's own root, which bind needs. parent,
    // when given, only supplies layout parameters, and passing attachToParent as true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.device_settings_cmmc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSettingsCmmcBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // The lookups go from item_alarm to list_settings, and the first null exits the block with id
    // still set. For example, if item_fence is absent, the search stops there and the later ids
    // are never checked.
    missingId: {
      id = R.id.item_alarm;
      TextView itemAlarm = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarm == null) {
        break missingId;
      }

      id = R.id.item_chat;
      TextView itemChat = ViewBindings.findChildViewById(rootView, id);
      if (itemChat == null) {
        break missingId;
      }

      id = R.id.item_contacts;
      TextView itemContacts = ViewBindings.findChildViewById(rootView, id);
      if (itemContacts == null) {
        break missingId;
      }

      id = R.id.item_contacts_emg;
      // This view is looked up as a FrameLayout, so the view with this id must be one, or the
      // assignment throws ClassCastException before the null check.
      FrameLayout itemContactsEmg = ViewBindings.findChildViewById(rootView, id);
      if (itemContactsEmg == null) {
        break missingId;
      }

      id = R.id.item_fence;
      TextView itemFence = ViewBindings.findChildViewById(rootView, id);
      if (itemFence == null) {
        break missingId;
      }

      id = R.id.item_find;
      TextView itemFind = ViewBindings.findChildViewById(rootView, id);
      if (itemFind == null) {
        break missingId;
      }

      id = R.id.item_healthset;
      TextView itemHealthset = ViewBindings.findChildViewById(rootView, id);
      if (itemHealthset == null) {
        break missingId;
      }

      id = R.id.item_notify;
      TextView itemNotify = ViewBindings.findChildViewById(rootView, id);
      if (itemNotify == null) {
        break missingId;
      }

      id = R.id.item_prompttone;
      TextView itemPrompttone = ViewBindings.findChildViewById(rootView, id);
      if (itemPrompttone == null) {
        break missingId;
      }

      id = R.id.item_screendisplay;
      TextView itemScreendisplay = ViewBindings.findChildViewById(rootView, id);
      if (itemScreendisplay == null) {
        break missingId;
      }

      id = R.id.item_screenmode;
      TextView itemScreenmode = ViewBindings.findChildViewById(rootView, id);
      if (itemScreenmode == null) {
        break missingId;
      }

      id = R.id.item_setunitset;
      TextView itemSetunitset = ViewBindings.findChildViewById(rootView, id);
      if (itemSetunitset == null) {
        break missingId;
      }

      id = R.id.item_text_emg;
      TextView itemTextEmg = ViewBindings.findChildViewById(rootView, id);
      if (itemTextEmg == null) {
        break missingId;
      }

      id = R.id.item_title_emg;
      TextView itemTitleEmg = ViewBindings.findChildViewById(rootView, id);
      if (itemTitleEmg == null) {
        break missingId;
      }

      id = R.id.list_settings;
      LinearLayout listSettings = ViewBindings.findChildViewById(rootView, id);
      if (listSettings == null) {
        break missingId;
      }

      // This line is reached only when all fifteen views were found. The root itself must be a
      // FrameLayout for this cast to succeed.
      return new DeviceSettingsCmmcBinding((FrameLayout) rootView, itemAlarm, itemChat, itemContacts,
          itemContactsEmg, itemFence, itemFind, itemHealthset, itemNotify, itemPrompttone,
          itemScreendisplay, itemScreenmode, itemSetunitset, itemTextEmg, itemTitleEmg,
          listSettings);
    }
    // Resolving the id through the root's resources lets the message name the view, such as
    // item_chat, instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
