/*
 * Collects references to the nineteen required children of the health_sport_detail_text2_capture
 * layout under a FrameLayout root: six text TextViews, six textItem Views, six title TextViews and
 * unit7. Both inflate overloads hand the new tree to bind, which looks the children up in field
 * order and returns a fully populated binding or throws naming the first missing id. The ids and
 * child types match HealthSportDetailText2Binding, but bind here accepts only a FrameLayout root,
 * so a ConstraintLayout-rooted tree fails the cast even with every child present. Fields are
 * final, so a binding never changes which tree it refers to.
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

public final class HealthSportDetailText2CaptureBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as TextView; if the layout uses another widget type under one of the text or title
   * ids, bind throws ClassCastException.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text6;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView text8;

  /**
   * The textItem views are held as plain View, so only View methods are reachable without casting.
   */
  @NonNull
  public final View textItem1;

  @NonNull
  public final View textItem2;

  @NonNull
  public final View textItem5;

  @NonNull
  public final View textItem6;

  @NonNull
  public final View textItem7;

  @NonNull
  public final View textItem8;

  @NonNull
  public final TextView title1;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView title5;

  @NonNull
  public final TextView title6;

  @NonNull
  public final TextView title7;

  @NonNull
  public final TextView title8;

  /**
   * The only child with no numbered siblings; being looked up last, it is reported missing only
   * when the other eighteen were all found.
   */
  @NonNull
  public final TextView unit7;

  /**
   * Called only by bind, which has already confirmed all nineteen children are non-null.
   */
  private HealthSportDetailText2CaptureBinding(@NonNull FrameLayout rootView,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text5,
      @NonNull TextView text6, @NonNull TextView text7, @NonNull TextView text8,
      @NonNull View textItem1, @NonNull View textItem2, @NonNull View textItem5,
      @NonNull View textItem6, @NonNull View textItem7, @NonNull View textItem8,
      @NonNull TextView title1, @NonNull TextView title2, @NonNull TextView title5,
      @NonNull TextView title6, @NonNull TextView title7, @NonNull TextView title8,
      @NonNull TextView unit7) {
    this.rootView = rootView;
    this.text1 = text1;
    this.text2 = text2;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.textItem1 = textItem1;
    this.textItem2 = textItem2;
    this.textItem5 = textItem5;
    this.textItem6 = textItem6;
    this.textItem7 = textItem7;
    this.textItem8 = textItem8;
    this.title1 = title1;
    this.title2 = title2;
    this.title5 = title5;
    this.title6 = title6;
    this.title7 = title7;
    this.title8 = title8;
    this.unit7 = unit7;
  }

  /**
   * Returns the FrameLayout that bind received and cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static HealthSportDetailText2CaptureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthSportDetailText2CaptureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only; adding it is left to the branch below so the
    // root is attached at most once.
    View root = inflater.inflate(R.layout.health_sport_detail_text2_capture, parent, false);
    // Requires a non-null parent when attachToParent is true, since parent.addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for each required id in a fixed order and stops at the first id that
   * yields null.
   */
  @NonNull
  public static HealthSportDetailText2CaptureBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id whose view was missing.
    int id;
    // Falling off the end of this block is impossible on success, because it ends in a return;
    // only a break leads to the error path.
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

      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      TextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text7;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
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

      id = R.id.textItem5;
      View textItem5 = ViewBindings.findChildViewById(rootView, id);
      if (textItem5 == null) {
        break missingId;
      }

      id = R.id.textItem6;
      View textItem6 = ViewBindings.findChildViewById(rootView, id);
      if (textItem6 == null) {
        break missingId;
      }

      id = R.id.textItem7;
      View textItem7 = ViewBindings.findChildViewById(rootView, id);
      if (textItem7 == null) {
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

      id = R.id.title5;
      TextView title5 = ViewBindings.findChildViewById(rootView, id);
      if (title5 == null) {
        break missingId;
      }

      id = R.id.title6;
      TextView title6 = ViewBindings.findChildViewById(rootView, id);
      if (title6 == null) {
        break missingId;
      }

      id = R.id.title7;
      TextView title7 = ViewBindings.findChildViewById(rootView, id);
      if (title7 == null) {
        break missingId;
      }

      id = R.id.title8;
      TextView title8 = ViewBindings.findChildViewById(rootView, id);
      if (title8 == null) {
        break missingId;
      }

      // Looked up last, so the success path passes through all nineteen checks before
      // construction.
      id = R.id.unit7;
      TextView unit7 = ViewBindings.findChildViewById(rootView, id);
      if (unit7 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, even when every child lookup
      // succeeded.
      return new HealthSportDetailText2CaptureBinding((FrameLayout) rootView, text1, text2, text5,
          text6, text7, text8, textItem1, textItem2, textItem5, textItem6, textItem7, textItem8,
          title1, title2, title5, title6, title7, title8, unit7);
    }
    // Example: text1 through textItem8 are found but title1 is null, so id equals R.id.title1 and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps bind's @NonNull contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
