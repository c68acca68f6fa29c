/*
 * Gives typed access to the fragment_sleep layout: a ConstraintLayout root with an included head
 * layout, a top view and a ViewPager2. bind checks the three ids in order and, at the first
 * missing one, breaks out of the labeled block and throws a NullPointerException carrying that
 * id's resource name. The included head is wrapped in its own LayoutHealthDetailHeadBinding rather
 * than kept as a plain view.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalberio.wear.phone.R;

public final class FragmentSleepBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHealthDetailHeadBinding layoutHealthHead;

  @NonNull
  public final View viewBgTop1;

  @NonNull
  public final ViewPager2 vp2Sleep;

  private FragmentSleepBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHealthDetailHeadBinding layoutHealthHead, @NonNull View viewBgTop1,
      @NonNull ViewPager2 vp2Sleep) {
    this.rootView = rootView;
    this.layoutHealthHead = layoutHealthHead;
    this.viewBgTop1 = viewBgTop1;
    this.vp2Sleep = vp2Sleep;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned root is the layout's own view; it is added to parent
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the message after the block names the view that was not
    // found.
    missingId: {
      id = R.id.layout_health_head;
      View layoutHealthHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthHead == null) {
        break missingId;
      }
      // The included layout's view is handed to its own binding before the remaining checks run.
      LayoutHealthDetailHeadBinding binding_layoutHealthHead = LayoutHealthDetailHeadBinding.bind(layoutHealthHead);

      id = R.id.view_bg_top1;
      View viewBgTop1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBgTop1 == null) {
        break missingId;
      }

      id = R.id.vp2_sleep;
      ViewPager2 vp2Sleep = ViewBindings.findChildViewById(rootView, id);
      if (vp2Sleep == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentSleepBinding((ConstraintLayout) rootView, binding_layoutHealthHead,
          viewBgTop1, vp2Sleep);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
