/*
 * Binds the sport-track layout, whose root is a KMapLayout, to its one required child, a Baidu
 * TextureMapView. Both inflate overloads end in bind, which finds the map view or throws, then
 * casts the root.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.baidu.mapapi.map.TextureMapView;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.view.KMapLayout;

public final class HealthSportTrackBinding implements ViewBinding {
  @NonNull
  private final KMapLayout rootView;

  /**
   * Resolved under this binding's own root, so it is a different view from the field of the same
   * name in HealthSportTrackCaptureBinding.
   */
  @NonNull
  public final TextureMapView bdMapView;

  private HealthSportTrackBinding(@NonNull KMapLayout rootView,
      @NonNull TextureMapView bdMapView) {
    this.rootView = rootView;
    this.bdMapView = bdMapView;
  }

  @Override
  @NonNull
  public KMapLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthSportTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root; the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthSportTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.health_sport_track, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthSportTrackBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.bdMapView;
      TextureMapView bdMapView = ViewBindings.findChildViewById(rootView, id);
      if (bdMapView == null) {
        break missingId;
      }

      // The root must be a KMapLayout; any other type throws ClassCastException here, after the
      // map view has been found.
      return new HealthSportTrackBinding((KMapLayout) rootView, bdMapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
