/*
 * Wraps the ui_debug layout so callers reach its views through typed fields instead of repeated id
 * lookups. Both inflate overloads build the view tree and hand its root to bind. bind resolves all
 * eight child views, six Buttons, one SwitchCompat and one TextView, before it calls the private
 * constructor. An instance holds references into that one tree, so it stays valid only while that
 * tree is in use.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class UiDebugBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the root to FrameLayout, so a layout with any other root
   * type fails in bind with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button actionLog;

  @NonNull
  public final Button actionMqtt;

  @NonNull
  public final Button actionOta;

  @NonNull
  public final Button actionRemote;

  @NonNull
  public final SwitchCompat gpsOrigin;

  @NonNull
  public final Button logDownload;

  @NonNull
  public final Button saveDebugger;

  @NonNull
  public final TextView textVersion;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private UiDebugBinding(@NonNull FrameLayout rootView, @NonNull Button actionLog,
      @NonNull Button actionMqtt, @NonNull Button actionOta, @NonNull Button actionRemote,
      @NonNull SwitchCompat gpsOrigin, @NonNull Button logDownload, @NonNull Button saveDebugger,
      @NonNull TextView textVersion) {
    this.rootView = rootView;
    this.actionLog = actionLog;
    this.actionMqtt = actionMqtt;
    this.actionOta = actionOta;
    this.actionRemote = actionRemote;
    this.gpsOrigin = gpsOrigin;
    this.logDownload = logDownload;
    this.saveDebugger = saveDebugger;
    this.textVersion = textVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiDebugBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container, so the caller must
    // supply them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so the view is added in one place below. A
    // non-null parent still lets the inflater derive layout parameters for the root.
    View root = inflater.inflate(R.layout.ui_debug, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiDebugBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any break skips the return and lands after the block, with id still holding the failed
    // lookup. Lookups run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.action_log;
      Button actionLog = ViewBindings.findChildViewById(rootView, id);
      if (actionLog == null) {
        break missingId;
      }

      id = R.id.action_mqtt;
      Button actionMqtt = ViewBindings.findChildViewById(rootView, id);
      if (actionMqtt == null) {
        break missingId;
      }

      id = R.id.action_ota;
      Button actionOta = ViewBindings.findChildViewById(rootView, id);
      if (actionOta == null) {
        break missingId;
      }

      id = R.id.action_remote;
      Button actionRemote = ViewBindings.findChildViewById(rootView, id);
      if (actionRemote == null) {
        break missingId;
      }

      id = R.id.gps_origin;
      SwitchCompat gpsOrigin = ViewBindings.findChildViewById(rootView, id);
      if (gpsOrigin == null) {
        break missingId;
      }

      id = R.id.logDownload;
      Button logDownload = ViewBindings.findChildViewById(rootView, id);
      if (logDownload == null) {
        break missingId;
      }

      id = R.id.saveDebugger;
      Button saveDebugger = ViewBindings.findChildViewById(rootView, id);
      if (saveDebugger == null) {
        break missingId;
      }

      id = R.id.text_version;
      TextView textVersion = ViewBindings.findChildViewById(rootView, id);
      if (textVersion == null) {
        break missingId;
      }

      return new UiDebugBinding((FrameLayout) rootView, actionLog, actionMqtt, actionOta,
          actionRemote, gpsOrigin, logDownload, saveDebugger, textVersion);
    }
    // Turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
