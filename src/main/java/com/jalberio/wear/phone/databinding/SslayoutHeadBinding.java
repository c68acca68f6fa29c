/*
 * Binds the sslayout_head layout: a ConstraintLayout root containing one required TabLayout from
 * the Material components library. Both inflate overloads end in bind. bind finds tab_calendar
 * below the root and either returns the holder or throws, naming that id.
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
import com.google.android.material.tabs.TabLayout;

public final class SslayoutHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabCalendar;

  private SslayoutHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout tabCalendar) {
    this.rootView = rootView;
    this.tabCalendar = tabCalendar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SslayoutHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SslayoutHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets parent shape the root's LayoutParams without the inflater
    // returning parent itself.
    View root = inflater.inflate(R.layout.sslayout_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SslayoutHeadBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the error path below can only report tab_calendar.
    missingId: {
      id = R.id.tab_calendar;
      TabLayout tabCalendar = ViewBindings.findChildViewById(rootView, id);
      if (tabCalendar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new SslayoutHeadBinding((ConstraintLayout) rootView, tabCalendar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
