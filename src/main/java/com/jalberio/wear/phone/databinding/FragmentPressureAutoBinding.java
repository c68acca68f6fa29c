/*
 * Binds the automatic pressure settings screen. inflate builds R.layout.fragment_pressure_auto,
 * and bind resolves a RecyclerView, a SwitchButton and an included top bar, which it wraps in
 * ViewTopbarBinding. Views are checked in a fixed order, and the first missing one ends the lookup
 * with a NullPointerException naming its resource. A successful bind therefore holds all three
 * children and the LinearLayout root.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;
import com.kyleduo.switchbutton.SwitchButton;

public final class FragmentPressureAutoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvPressureAuto;

  @NonNull
  public final SwitchButton swPressureAuto;

  @NonNull
  public final ViewTopbarBinding viewTopbar;

  private FragmentPressureAutoBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvPressureAuto, @NonNull SwitchButton swPressureAuto,
      @NonNull ViewTopbarBinding viewTopbar) {
    this.rootView = rootView;
    this.rvPressureAuto = rvPressureAuto;
    this.swPressureAuto = swPressureAuto;
    this.viewTopbar = viewTopbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPressureAutoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPressureAutoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not attached to it. It is added afterwards only
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pressure_auto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPressureAutoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the exception can name whichever view was absent.
    missingId: {
      id = R.id.rv_pressure_auto;
      RecyclerView rvPressureAuto = ViewBindings.findChildViewById(rootView, id);
      if (rvPressureAuto == null) {
        break missingId;
      }

      id = R.id.sw_pressure_auto;
      SwitchButton swPressureAuto = ViewBindings.findChildViewById(rootView, id);
      if (swPressureAuto == null) {
        break missingId;
      }

      id = R.id.view_topbar;
      View viewTopbar = ViewBindings.findChildViewById(rootView, id);
      if (viewTopbar == null) {
        break missingId;
      }
      // The include is found by its include ID and bound on its own, giving typed access to the
      // top bar's children.
      ViewTopbarBinding binding_viewTopbar = ViewTopbarBinding.bind(viewTopbar);

      // The cast assumes the layout root is a LinearLayout.
      return new FragmentPressureAutoBinding((LinearLayout) rootView, rvPressureAuto, swPressureAuto,
          binding_viewTopbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric ID into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
