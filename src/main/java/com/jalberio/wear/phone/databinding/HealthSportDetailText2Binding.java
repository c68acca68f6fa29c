/*
 * Collects references to the nineteen required children of the health_sport_detail_text2 layout
 * under a ConstraintLayout root: six text TextViews, six textItem Views, six title TextViews and
 * unit7. The two inflate overloads converge on bind, which looks up the children in field order
 * and either returns a binding with every field set or throws naming the first missing id. No
 * field is reassigned after construction, so a binding stays tied to the tree it was bound from.
 * HealthSportDetailText2CaptureBinding looks up the same ids with the same types; only the
 * expected root type differs.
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

public final class HealthSportDetailText2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The text and title views are declared as TextView, so a different widget under one of these
   * ids makes bind throw ClassCastException.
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
   * The textItem views are plain View; callers need a cast for anything beyond View methods.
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
   * unit7 has no numbered counterpart among the other children and is looked up last, so it is
   * reported missing only when the other eighteen ids were all found.
   */
  @NonNull
  public final TextView unit7;

  /**
   * Reached only from bind, after each of the nineteen children has been found non-null.
   */
  private HealthSportDetailText2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView text1,
      @NonNull TextView text2, @NonNull TextView text5, @NonNull TextView text6,
      @NonNull TextView text7, @NonNull TextView text8, @NonNull View textItem1,
      @NonNull View textItem2, @NonNull View textItem5, @NonNull View textItem6,
      @NonNull View textItem7, @NonNull View textItem8, @NonNull TextView title1,
      @NonNull TextView title2, @NonNull TextView title5, @NonNull TextView title6,
      @NonNull TextView title7, @NonNull TextView title8, @NonNull TextView unit7) {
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
   * Returns the ConstraintLayout passed to bind, the view a caller adds to a hierarchy or sets as
   * content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no container layout params and stays detached.
   */
  @NonNull
  public static HealthSportDetailText2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthSportDetailText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false takes layout params from the parent but defers attachment to the
    // branch below, so the root is added at most once.
    View root = inflater.inflate(R.layout.health_sport_detail_text2, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView for one id; a null result breaks out at once, so later ids
   * are not looked up after the first missing one.
   */
  @NonNull
  public static HealthSportDetailText2Binding bind(@NonNull View rootView) {
    // Updated before every lookup, so on a break it names exactly the id that returned null.
    int id;
    // The labeled block is left either by the return at its end or by a break that leads to the
    // exception below.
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

      id = R.id.unit7;
      TextView unit7 = ViewBindings.findChildViewById(rootView, id);
      if (unit7 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // children were found.
      return new HealthSportDetailText2Binding((ConstraintLayout) rootView, text1, text2, text5,
          text6, text7, text8, textItem1, textItem2, textItem5, textItem6, textItem7, textItem8,
          title1, title2, title5, title6, title7, title8, unit7);
    }
    // Example: every lookup succeeds up to textItem5, which is null, so id equals R.id.textItem5
    // and its entry name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing keeps the @NonNull result of bind; no binding with a null field is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
