/*
 * Wraps the device_settings_tdun layout in a holder whose final fields point at fifteen of its
 * child views, each found once by id so callers skip repeated lookups. Both inflate overloads
 * build the view tree and hand its root to bind. bind resolves every child in a fixed order and
 * builds the holder only when all are present; otherwise it throws, naming the first absent id.
 * The root must be a FrameLayout, and getRoot returns that same object for the caller to place or
 * show.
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

public final class DeviceSettingsTdunBinding implements ViewBinding {
  /**
   * The inflated layout's top view, kept private and reached through getRoot. bind casts it to
   * FrameLayout, so any other root type fails there with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemAlarm;

  @NonNull
  public final TextView itemChat;

  @NonNull
  public final TextView itemContacts;

  /**
   * Unlike most of its neighbours this child is a FrameLayout, so its lookup in bind must stay
   * typed FrameLayout or the assignment cast fails.
   */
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

  /**
   * The only LinearLayout child. Its lookup comes last in bind, so it is named in the exception
   * only when every earlier child was found.
   */
  @NonNull
  public final LinearLayout listSettings;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private DeviceSettingsTdunBinding(@NonNull FrameLayout rootView, @NonNull TextView itemAlarm,
      @NonNull TextView itemChat, @NonNull TextView itemContacts,
      @NonNull FrameLayout itemContactsEmg, @NonNull TextView itemFence,
      @NonNull TextView itemFind, @NonNull TextView itemHealthset, @NonNull TextView itemNotify,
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

  /**
   * Passing a null parent means layout_ attributes on the root element are not turned into layout
   * params, and the view is left unattached for the caller to add.
   */
  @NonNull
  public static DeviceSettingsTdunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceSettingsTdunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true LayoutInflater returns the parent instead of the
    // new view, and bind would then search the wrong tree. The parent is still passed so the
    // root's layout params can be built for it.
    View root = inflater.inflate(R.layout.device_settings_tdun, parent, false);
    // Adding the view by hand after inflation gives the same attached result; attachToParent set
    // to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceSettingsTdunBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several children are missing. Reordering
      // these steps changes only that message, not the result on success.
      id = R.id.item_alarm;
      // findChildViewById is generic, so a view with this id that is not a TextView fails here
      // with a ClassCastException instead of yielding null.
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

      // Reached only when all fifteen lookups succeeded. The cast assumes the layout's root
      // element is a FrameLayout.
      return new DeviceSettingsTdunBinding((FrameLayout) rootView, itemAlarm, itemChat,
          itemContacts, itemContactsEmg, itemFence, itemFind, itemHealthset, itemNotify,
          itemPrompttone, itemScreendisplay, itemScreenmode, itemSetunitset, itemTextEmg,
          itemTitleEmg, listSettings);
    }
    // getResourceName gives "package:type/entry", e.g. "com.jalberio.wear.phone:id/item_alarm", which
    // becomes the end of the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the resource name rather than as
    // a null field left in the holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
