/*
 * Binds the app_item_watch layout, a LinearLayout root holding two image icons, three text views,
 * an inner LinearLayout, a progress bar and a StarsView. inflate creates the tree from the layout
 * and passes it to bind. bind checks the eight children one ID at a time in a fixed order and
 * builds the binding only when all are present. Any absent view stops the lookup and is reported
 * by its resource name in a NullPointerException.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.view.StarsView;

public final class AppItemWatchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView iconDownload;

  @NonNull
  public final AppCompatImageView iconWatch;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final TextView infoStar;

  @NonNull
  public final LinearLayout llHidden;

  /**
   * Refers to the same object as the root, so llItem and getRoot() return one view.
   */
  @NonNull
  public final LinearLayout llItem;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final StarsView stars2;

  @NonNull
  public final TextView tvItemDelete;

  private AppItemWatchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView iconDownload, @NonNull AppCompatImageView iconWatch,
      @NonNull TextView infoLabel, @NonNull TextView infoStar, @NonNull LinearLayout llHidden,
      @NonNull LinearLayout llItem, @NonNull ProgressBar progressBar, @NonNull StarsView stars2,
      @NonNull TextView tvItemDelete) {
    this.rootView = rootView;
    this.iconDownload = iconDownload;
    this.iconWatch = iconWatch;
    this.infoLabel = infoLabel;
    this.infoStar = infoStar;
    this.llHidden = llHidden;
    this.llItem = llItem;
    this.progressBar = progressBar;
    this.stars2 = stars2;
    this.tvItemDelete = tvItemDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppItemWatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppItemWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; a true attachToParent with a null
    // parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.app_item_watch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppItemWatchBinding bind(@NonNull View rootView) {
    // The first missing view breaks out to the error below.
    int id;
    // Lookups stop at the first miss, so if both info_star and stars2 are absent, only info_star
    // is named in the error.
    missingId: {
      id = R.id.icon_download;
      AppCompatImageView iconDownload = ViewBindings.findChildViewById(rootView, id);
      if (iconDownload == null) {
        break missingId;
      }

      id = R.id.icon_watch;
      AppCompatImageView iconWatch = ViewBindings.findChildViewById(rootView, id);
      if (iconWatch == null) {
        break missingId;
      }

      id = R.id.info_label;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.info_star;
      TextView infoStar = ViewBindings.findChildViewById(rootView, id);
      if (infoStar == null) {
        break missingId;
      }

      id = R.id.ll_hidden;
      LinearLayout llHidden = ViewBindings.findChildViewById(rootView, id);
      if (llHidden == null) {
        break missingId;
      }

      // Taken from the root by cast rather than by lookup, because findChildViewById searches only
      // below the root. A root that is not a LinearLayout throws ClassCastException here, before
      // progressBar and the later views are checked.
      LinearLayout llItem = (LinearLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stars2;
      StarsView stars2 = ViewBindings.findChildViewById(rootView, id);
      if (stars2 == null) {
        break missingId;
      }

      id = R.id.tv_item_delete;
      TextView tvItemDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDelete == null) {
        break missingId;
      }

      // All eight lookups succeeded by this point, so each field is non-null as its annotation
      // states.
      return new AppItemWatchBinding((LinearLayout) rootView, iconDownload, iconWatch, infoLabel,
          infoStar, llHidden, llItem, progressBar, stars2, tvItemDelete);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into a name of the
    // form package:id/tv_item_delete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
