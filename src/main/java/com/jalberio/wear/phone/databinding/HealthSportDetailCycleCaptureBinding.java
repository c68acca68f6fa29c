/*
 * Holds direct references to the fifteen required child views of the
 * health_sport_detail_cycle_capture layout, whose root is a FrameLayout, so callers can reach them
 * without repeated lookups. Both inflate overloads end in bind, the only place the children are
 * looked up; the private constructor just stores what bind found. Every public reference is final
 * and set once, so one binding belongs to exactly one inflated tree. bind either returns an
 * instance with all fields filled or throws, so a partly filled binding never reaches a caller.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class HealthSportDetailCycleCaptureBinding implements ViewBinding {
  /**
   * Returned by getRoot as a FrameLayout because bind casts the view it is given to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * The text and title views are declared as TextView, so a layout that puts another widget type
   * under one of these ids fails with a ClassCastException inside bind, not later at use.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text8;

  /**
   * The textItem views are kept as plain View, so only View methods are available on them without
   * a further cast.
   */
  @NonNull
  public final View textItem1;

  @NonNull
  public final View textItem2;

  @NonNull
  public final View textItem3;

  @NonNull
  public final View textItem4;

  @NonNull
  public final View textItem8;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title3;

  @NonNull
  public final TextView title4;

  @NonNull
  public final TextView title8;

  private HealthSportDetailCycleCaptureBinding(@NonNull FrameLayout rootView, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text3, @NonNull TextView text4,
      @NonNull TextView text8, @NonNull View textItem1, @NonNull View textItem2,
      @NonNull View textItem3, @NonNull View textItem4, @NonNull View textItem8,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title3,
      @NonNull TextView title4, @NonNull TextView title8) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text8 = text8;
    this.textItem1 = textItem1;
    this.textItem2 = textItem2;
    this.textItem3 = textItem3;
    this.textItem4 = textItem4;
    this.textItem8 = textItem8;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
    this.title8 = title8;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static HealthSportDetailCycleCaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthSportDetailCycleCaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent while leaving
    // the adding to the branch below, so the root is added at most once.
    View root = inflater.inflate(R.layout.health_sport_detail_cycle_capture, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView in a fixed order and builds a binding only when
   * all fifteen are found; the first lookup that yields null ends the search.
   */
  @NonNull
  public static HealthSportDetailCycleCaptureBinding bind(@NonNull View rootView) {
    // Always holds the id most recently looked up, so after a break it still names the view that
    // was missing.
    int id;
    // Leaving this labeled block by break skips the return inside it and falls through to the
    // error path below.
    missingId: {
      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text8;
      TextView text8 = ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.textItem1;
      View textItem1 = ViewBindings.findChildViewById(rootView, id);
      if (textItem1 == null) {
        break missingId;
      }

      id = R.id.textItem2;
      View textItem2 = ViewBindings.findChildViewById(rootView, id);
      if (textItem2 == null) {
        break missingId;
      }

      id = R.id.textItem3;
      View textItem3 = ViewBindings.findChildViewById(rootView, id);
      if (textItem3 == null) {
        break missingId;
      }

      id = R.id.textItem4;
      View textItem4 = ViewBindings.findChildViewById(rootView, id);
      if (textItem4 == null) {
        break missingId;
      }

      id = R.id.textItem8;
      View textItem8 = ViewBindings.findChildViewById(rootView, id);
      if (textItem8 == null) {
        break missingId;
      }

      id = R.id.title1;
      TextView title1 = ViewBindings.findChildViewById(rootView, id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title3;
      TextView title3 = ViewBindings.findChildViewById(rootView, id);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title4;
      TextView title4 = ViewBindings.findChildViewById(rootView, id);
      if (title4 == null) {
        break missingId;
      }

      id = R.id.title8;
      TextView title8 = ViewBindings.findChildViewById(rootView, id);
      if (title8 == null) {
        break missingId;
      }

      // The cast means a root of any other view type throws ClassCastException here even when
      // every child was found.
      return new HealthSportDetailCycleCaptureBinding((FrameLayout) rootView, text1, text2, text3,
          text4, text8, textItem1, textItem2, textItem3, textItem4, textItem8, title1, title2,
          title3, title4, title8);
    }
    // Example: text1 and text2 are found but text3 is null, so id still equals R.id.text3 and the
    // message carries that entry name instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the method's @NonNull result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
