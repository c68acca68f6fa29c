/*
 * Binds the fragment_weight layout, whose only required child is an included header layout.
 * inflate always inflates the layout detached, attaches it by hand if asked, and then calls bind.
 * bind finds the header by id, wraps it in its own LayoutHealthDetailHeadBinding, and throws a
 * NullPointerException naming the id if the header is absent.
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

import com.jalberio.wear.phone.R;

public final class FragmentWeightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LayoutHealthDetailHeadBinding layoutHealthHead;

  private FragmentWeightBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutHealthDetailHeadBinding layoutHealthHead) {
    this.rootView = rootView;
    this.layoutHealthHead = layoutHealthHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so bind receives the layout's own root. A true attachToParent requires a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeightBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.layout_health_head;
      View layoutHealthHead = ViewBindings.findChildViewById(rootView, id);
      if (layoutHealthHead == null) {
        break missingId;
      }
      // The included layout gets a binding of its own, and its views are reached through
      // layoutHealthHead, not through fields of this class.
      LayoutHealthDetailHeadBinding binding_layoutHealthHead = LayoutHealthDetailHeadBinding.bind(layoutHealthHead);

      // Assumes the layout root is a ConstraintLayout; any other root type raises
      // ClassCastException.
      return new FragmentWeightBinding((ConstraintLayout) rootView, binding_layoutHealthHead);
    }
    // id still holds the header's id, so the message gives its full resource name instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
