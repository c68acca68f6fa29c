/*
 * Binds the views of the fragment_sleep_detection layout without data binding. The inflate
 * overloads always inflate the layout detached, add it to the parent themselves if asked, and then
 * hand the root to bind. bind looks up seven required children by id, and stops at the first one
 * that is absent. When a child is missing, it throws a NullPointerException that names that view's
 * resource. On success, it wraps the root, which must be a LinearLayout, with the found views in
 * an instance whose fields never change afterwards.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class FragmentSleepDetectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlEndTime;

  @NonNull
  public final RelativeLayout rlStartTime;

  @NonNull
  public final TextView tvSwEndTime;

  @NonNull
  public final TextView tvSwStartTime;

  @NonNull
  public final TextView tvSwStatusClose;

  @NonNull
  public final TextView tvSwStatusOpenAllDay;

  @NonNull
  public final TextView tvSwStatusSwTimeOpen;

  /**
   * Private, so bind is the only way to build an instance, and it passes only views it has already
   * checked for null.
   */
  private FragmentSleepDetectionBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlEndTime, @NonNull RelativeLayout rlStartTime,
      @NonNull TextView tvSwEndTime, @NonNull TextView tvSwStartTime,
      @NonNull TextView tvSwStatusClose, @NonNull TextView tvSwStatusOpenAllDay,
      @NonNull TextView tvSwStatusSwTimeOpen) {
    this.rootView = rootView;
    this.rlEndTime = rlEndTime;
    this.rlStartTime = rlStartTime;
    this.tvSwEndTime = tvSwEndTime;
    this.tvSwStartTime = tvSwStartTime;
    this.tvSwStatusClose = tvSwStatusClose;
    this.tvSwStatusOpenAllDay = tvSwStatusOpenAllDay;
    this.tvSwStatusSwTimeOpen = tvSwStatusSwTimeOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepDetectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means the root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepDetectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so that bind receives the layout's
    // own root rather than the parent. When attachToParent is true, the parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_sleep_detection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepDetectionBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id of the first missing
      // view for the error message.
      id = R.id.rl_end_time;
      RelativeLayout rlEndTime = ViewBindings.findChildViewById(rootView, id);
      if (rlEndTime == null) {
        break missingId;
      }

      id = R.id.rl_start_time;
      RelativeLayout rlStartTime = ViewBindings.findChildViewById(rootView, id);
      if (rlStartTime == null) {
        break missingId;
      }

      id = R.id.tv_sw_end_time;
      TextView tvSwEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSwEndTime == null) {
        break missingId;
      }

      id = R.id.tv_sw_start_time;
      TextView tvSwStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSwStartTime == null) {
        break missingId;
      }

      id = R.id.tv_sw_status_close;
      TextView tvSwStatusClose = ViewBindings.findChildViewById(rootView, id);
      if (tvSwStatusClose == null) {
        break missingId;
      }

      id = R.id.tv_sw_status_open_all_day;
      TextView tvSwStatusOpenAllDay = ViewBindings.findChildViewById(rootView, id);
      if (tvSwStatusOpenAllDay == null) {
        break missingId;
      }

      id = R.id.tv_sw_status_sw_time_open;
      TextView tvSwStatusSwTimeOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvSwStatusSwTimeOpen == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout. Any other root type raises
      // ClassCastException here, not the missing-view error.
      return new FragmentSleepDetectionBinding((LinearLayout) rootView, rlEndTime, rlStartTime,
          tvSwEndTime, tvSwStartTime, tvSwStatusClose, tvSwStatusOpenAllDay, tvSwStatusSwTimeOpen);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows, for example, the entry rl_end_time instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
