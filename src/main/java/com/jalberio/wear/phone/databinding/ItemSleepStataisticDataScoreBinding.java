/*
 * Holds the four TextViews of item_sleep_stataistic_data_score, all under a ConstraintLayout root.
 * The one-argument inflate delegates with a null parent. The three-argument one inflates without
 * attaching, attaches manually if asked, and hands the root to bind. bind checks the four ids in
 * order and throws NullPointerException naming the first absent one, so a returned holder always
 * has every field set.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class ItemSleepStataisticDataScoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSleepResult;

  @NonNull
  public final TextView tvSleepScore;

  @NonNull
  public final TextView tvSleepScoreUnit;

  @NonNull
  public final TextView tvSleepStatus;

  private ItemSleepStataisticDataScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSleepResult, @NonNull TextView tvSleepScore,
      @NonNull TextView tvSleepScoreUnit, @NonNull TextView tvSleepStatus) {
    this.rootView = rootView;
    this.tvSleepResult = tvSleepResult;
    this.tvSleepScore = tvSleepScore;
    this.tvSleepScoreUnit = tvSleepScoreUnit;
    this.tvSleepStatus = tvSleepStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepStataisticDataScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepStataisticDataScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_sleep_stataistic_data_score, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepStataisticDataScoreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // Each id is stored before its search so the failure path can name it. For example, if only
      // tv_sleep_score_unit is absent, the first two lookups pass and the message names that id.
      id = R.id.tv_sleep_result;
      TextView tvSleepResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepResult == null) {
        break missingId;
      }

      id = R.id.tv_sleep_score;
      TextView tvSleepScore = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepScore == null) {
        break missingId;
      }

      id = R.id.tv_sleep_score_unit;
      TextView tvSleepScoreUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepScoreUnit == null) {
        break missingId;
      }

      id = R.id.tv_sleep_status;
      TextView tvSleepStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepStatus == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout; any other root type throws ClassCastException.
      return new ItemSleepStataisticDataScoreBinding((ConstraintLayout) rootView, tvSleepResult,
          tvSleepScore, tvSleepScoreUnit, tvSleepStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
