/*
 * Binds the device_settings layout, rooted at a FrameLayout, to typed references for its fourteen
 * named children: the list_settings LinearLayout, the item_contacts_emg FrameLayout and twelve
 * text views. Both inflate methods, as well as direct binding of an existing root, go through
 * bind. bind looks up every child by id in a fixed order and either returns a fully populated
 * binding or throws, naming the first missing id. Because each field is final and non-null after
 * construction, callers can read the fields without null checks. The root type is fixed at
 * FrameLayout, so a view tree with a different root type cannot be bound.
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

public final class DeviceSettingsBinding implements ViewBinding {
  /**
   * The root is held privately and exposed only through getRoot, which narrows the ViewBinding
   * return type to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemAlarm;

  @NonNull
  public final TextView itemContacts;

  /**
   * Unlike the text items, this is a FrameLayout, and bind looks it up as that type. If the view
   * with this id is not a FrameLayout, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final FrameLayout itemContactsEmg;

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

  @NonNull
  public final TextView ohAppMarket;

  private DeviceSettingsBinding(@NonNull FrameLayout rootView, @NonNull TextView itemAlarm,
      @NonNull TextView itemContacts, @NonNull FrameLayout itemContactsEmg,
      @NonNull TextView itemFind, @NonNull TextView itemHealthset, @NonNull TextView itemNotify,
      @NonNull TextView itemPrompttone, @NonNull TextView itemScreendisplay,
      @NonNull TextView itemScreenmode, @NonNull TextView itemSetunitset,
      @NonNull TextView itemTextEmg, @NonNull TextView itemTitleEmg,
      @NonNull LinearLayout listSettings, @NonNull TextView ohAppMarket) {
    this.rootView = rootView;
    this.itemAlarm = itemAlarm;
    this.itemContacts = itemContacts;
    this.itemContactsEmg = itemContactsEmg;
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
    this.ohAppMarket = ohAppMarket;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent: the root is created detached and without layout parameters taken
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root itself rather than the
    // parent. Attaching happens explicitly through addView.
    View root = inflater.inflate(R.layout.device_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSettingsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id kept for the error message.
    int id;
    // Each lookup sets id before it searches, so whichever lookup breaks out leaves its own id
    // behind. For example, if item_find and oh_app_market are both absent, only item_find is
    // reported.
    missingId: {
      id = R.id.item_alarm;
      TextView itemAlarm = ViewBindings.findChildViewById(rootView, id);
      if (itemAlarm == null) {
        break missingId;
      }

      id = R.id.item_contacts;
      TextView itemContacts = ViewBindings.findChildViewById(rootView, id);
      if (itemContacts == null) {
        break missingId;
      }

      id = R.id.item_contacts_emg;
      FrameLayout itemContactsEmg = ViewBindings.findChildViewById(rootView, id);
      if (itemContactsEmg == null) {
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

      id = R.id.oh_app_market;
      TextView ohAppMarket = ViewBindings.findChildViewById(rootView, id);
      if (ohAppMarket == null) {
        break missingId;
      }

      // All fourteen lookups succeeded by this point. The root is cast to FrameLayout, so a root
      // of another type throws ClassCastException here rather than a missing-view error.
      return new DeviceSettingsBinding((FrameLayout) rootView, itemAlarm, itemContacts,
          itemContactsEmg, itemFind, itemHealthset, itemNotify, itemPrompttone, itemScreendisplay,
          itemScreenmode, itemSetunitset, itemTextEmg, itemTitleEmg, listSettings, ohAppMarket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the full resource name of the missing view, for example one
    // ending in id/item_alarm.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
