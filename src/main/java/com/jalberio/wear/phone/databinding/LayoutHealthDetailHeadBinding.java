/*
 * View binding for the health detail head. inflate builds the layout and passes it to bind, which
 * finds the back button, tab row and title by id under the root and returns a binding that holds
 * them. The first lookup that returns null ends the search and becomes a NullPointerException
 * naming that id, so a layout lacking any of the three views fails at bind time rather than on
 * later use.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.jalberio.wear.phone.R;

/**
 * Binds layout_health_detail_head, the head of the health detail screens: back button, title and
 * the day/week/month/year tabs.
 */
public final class LayoutHealthDetailHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibtBack;

  @NonNull
  public final TabLayout tabCalendar;

  @NonNull
  public final TextView tvTitle;

  private LayoutHealthDetailHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton ibtBack, @NonNull TabLayout tabCalendar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ibtBack = ibtBack;
    this.tabCalendar = tabCalendar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHealthDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHealthDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the layout root comes back; addView then needs parent to be non-null.
    View root = inflater.inflate(R.layout.layout_health_detail_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHealthDetailHeadBinding bind(@NonNull View rootView) {
    int id;
    // Each found view falls through to the next lookup; the first null breaks out of this block,
    // which skips the return.
    missingId: {
      id = R.id.ibt_back;
      ImageButton ibtBack = ViewBindings.findChildViewById(rootView, id);
      if (ibtBack == null) {
        break missingId;
      }

      id = R.id.tab_calendar;
      TabLayout tabCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tabCalendar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three views were found. The cast assumes the layout's root is a
      // ConstraintLayout.
      return new LayoutHealthDetailHeadBinding((ConstraintLayout) rootView, ibtBack, tabCalendar,
          tvTitle);
    }
    // id names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
