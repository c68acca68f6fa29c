/*
 * Wraps the item_sleep_analysis_data layout, a ConstraintLayout root with four TextViews, in a
 * holder with final fields. inflate builds the view tree, optionally adds it to a parent, and
 * always ends in bind. bind looks up each child by id and either builds the holder or throws
 * NullPointerException naming the first id it did not find. Because the constructor is private,
 * instances come only from bind.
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

public final class ItemSleepAnalysisDataBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvSleepAnalysisReference;

  @NonNull
  public final TextView tvSleepAnalysisReferenceTitle;

  @NonNull
  public final TextView tvSleepAnalysisResult;

  @NonNull
  public final TextView tvSleepAnalysisTitle;

  private ItemSleepAnalysisDataBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvSleepAnalysisReference, @NonNull TextView tvSleepAnalysisReferenceTitle,
      @NonNull TextView tvSleepAnalysisResult, @NonNull TextView tvSleepAnalysisTitle) {
    this.rootView = rootView;
    this.tvSleepAnalysisReference = tvSleepAnalysisReference;
    this.tvSleepAnalysisReferenceTitle = tvSleepAnalysisReferenceTitle;
    this.tvSleepAnalysisResult = tvSleepAnalysisResult;
    this.tvSleepAnalysisTitle = tvSleepAnalysisTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSleepAnalysisDataBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSleepAnalysisDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching; attaching is done below instead, so parent must be
    // non-null whenever attachToParent is true. A non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.item_sleep_analysis_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSleepAnalysisDataBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      // id is declared outside the block so the code after it knows which lookup failed.
      id = R.id.tv_sleep_analysis_reference;
      TextView tvSleepAnalysisReference = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepAnalysisReference == null) {
        break missingId;
      }

      id = R.id.tv_sleep_analysis_reference_title;
      TextView tvSleepAnalysisReferenceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepAnalysisReferenceTitle == null) {
        break missingId;
      }

      id = R.id.tv_sleep_analysis_result;
      TextView tvSleepAnalysisResult = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepAnalysisResult == null) {
        break missingId;
      }

      id = R.id.tv_sleep_analysis_title;
      TextView tvSleepAnalysisTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepAnalysisTitle == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemSleepAnalysisDataBinding((ConstraintLayout) rootView, tvSleepAnalysisReference,
          tvSleepAnalysisReferenceTitle, tvSleepAnalysisResult, tvSleepAnalysisTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
