/*
 * Binds the indoor-cycling detail layout to typed references for nine required children under a
 * ConstraintLayout root. Both inflate overloads end in bind, and bind is the only caller of the
 * private constructor. bind looks up every child first, so a layout that lacks a listed ID fails
 * when it is bound, not later when a field is first used.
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

public final class HealthSportDetailTextCycleIndoorBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout, so a root of any
   * other type ends in a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text8;

  /**
   * Typed only as View, so callers need a cast before using any widget-specific method on these
   * item containers.
   */
  @NonNull
  public final View textItem1;

  @NonNull
  public final View textItem2;

  @NonNull
  public final View textItem8;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title8;

  private HealthSportDetailTextCycleIndoorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text8,
      @NonNull View textItem1, @NonNull View textItem2, @NonNull View textItem8,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title8) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.text8 = text8;
    this.textItem1 = textItem1;
    this.textItem2 = textItem2;
    this.textItem8 = textItem8;
    this.title1 = title1;
    this.title2 = title2;
    this.title8 = title8;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent and no attachment, the root gets no parent layout parameters, and the
   * caller must add it to a container.
   */
  @NonNull
  public static HealthSportDetailTextCycleIndoorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthSportDetailTextCycleIndoorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lets the inflater build layout parameters that suit it, while false stops the
    // inflater from attaching the view; attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.health_sport_detail_text_cycle_indoor, parent, false);
    if (attachToParent) {
      // A true attachToParent therefore requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthSportDetailTextCycleIndoorBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A failed check breaks out of this labeled block and skips the return, so control reaches the
    // throw with id still holding the ID just tried. For example, a layout without text8 passes
    // text1 and text2 and stops with id equal to R.id.text8.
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

      id = R.id.title8;
      TextView title8 = ViewBindings.findChildViewById(rootView, id);
      if (title8 == null) {
        break missingId;
      }

      return new HealthSportDetailTextCycleIndoorBinding((ConstraintLayout) rootView, text1, text2,
          text8, textItem1, textItem2, textItem8, title1, title2, title8);
    }
    // getResourceName gives the package:type/entry form, so the message shows the name of the
    // missing view instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
