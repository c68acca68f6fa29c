/*
 * Binds the health detail header screen. inflate builds R.layout.fragment_health_detail_head and
 * passes its root to bind. bind treats the root itself as the header container, binds the included
 * head layout through LayoutHealthDetailHeadBinding, and looks up the ViewPager2. If a child is
 * missing, bind throws with that child's resource name instead of returning a partial binding.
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

public final class FragmentHealthDetailHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clHealthHeaderMain;

  @NonNull
  public final LayoutHealthDetailHeadBinding layoutHealthHead;

  @NonNull
  public final ViewPager2 vpHealthDetail;

  private FragmentHealthDetailHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clHealthHeaderMain,
      @NonNull LayoutHealthDetailHeadBinding layoutHealthHead,
      @NonNull ViewPager2 vpHealthDetail) {
    this.rootView = rootView;
    this.clHealthHeaderMain = clHealthHeaderMain;
    this.layoutHealthHead = layoutHealthHead;
    this.vpHealthDetail = vpHealthDetail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHealthDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHealthDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only on request, so bind always receives
    // the layout root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_health_detail_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHealthDetailHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view doubles as clHealthHeaderMain, so that field and getRoot return the same
      // ConstraintLayout. This step cannot fail.
      ConstraintLayout clHealthHeaderMain = (ConstraintLayout) rootView;

      id = R.id.layout_health_head;
      View layoutHealthHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthHead == null) {
        break missingId;
      }
      // The included layout gets its own binding from the found view before the pager is checked.
      // If the pager is then missing, this nested binding is dropped along with the exception.
      LayoutHealthDetailHeadBinding binding_layoutHealthHead = LayoutHealthDetailHeadBinding.bind(layoutHealthHead);

      id = R.id.vp_health_detail;
      ViewPager2 vpHealthDetail = ViewBindings.findChildViewById(rootView, id);
      if (vpHealthDetail == null) {
        break missingId;
      }

      return new FragmentHealthDetailHeadBinding((ConstraintLayout) rootView, clHealthHeaderMain,
          binding_layoutHealthHead, vpHealthDetail);
    }
    // id still holds the last ID tried. For example, if the include is found but the pager is not,
    // id is R.id.vp_health_detail and the message names the pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
