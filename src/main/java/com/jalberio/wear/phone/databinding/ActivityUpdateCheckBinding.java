/*
 * Binds the activity_update_check layout to typed fields: a LinearLayout root, five buttons and an
 * upgrade info text view. inflate builds the view tree unattached, adds it to the parent if asked,
 * and passes it to bind. bind looks up each child by id and builds the binding only when all of
 * them are found.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class ActivityUpdateCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button anr;

  @NonNull
  public final Button btnCheckUpdate;

  @NonNull
  public final Button btnLoadUpdateInfo;

  @NonNull
  public final Button javacrash;

  @NonNull
  public final Button nativecrash;

  @NonNull
  public final TextView tvUpgradeInfo;

  /**
   * Private, so bind is the only place instances come from, and every field is non-null.
   */
  private ActivityUpdateCheckBinding(@NonNull LinearLayout rootView, @NonNull Button anr,
      @NonNull Button btnCheckUpdate, @NonNull Button btnLoadUpdateInfo, @NonNull Button javacrash,
      @NonNull Button nativecrash, @NonNull TextView tvUpgradeInfo) {
    this.rootView = rootView;
    this.anr = anr;
    this.btnCheckUpdate = btnCheckUpdate;
    this.btnLoadUpdateInfo = btnLoadUpdateInfo;
    this.javacrash = javacrash;
    this.nativecrash = nativecrash;
    this.tvUpgradeInfo = tvUpgradeInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdateCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdateCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, so bind always receives the layout root
    // rather than the parent. Asking to attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_update_check, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdateCheckBinding bind(@NonNull View rootView) {
    // Holds the last id tried, so after a break it names the view that was missing.
    int id;
    // Breaks out of this labeled block at the first missing view. Reaching the return means all
    // six views were found.
    missingId: {
      id = R.id.anr;
      Button anr = ViewBindings.findChildViewById(rootView, id);
      if (anr == null) {
        break missingId;
      }

      id = R.id.btnCheckUpdate;
      Button btnCheckUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckUpdate == null) {
        break missingId;
      }

      id = R.id.btnLoadUpdateInfo;
      Button btnLoadUpdateInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnLoadUpdateInfo == null) {
        break missingId;
      }

      id = R.id.javacrash;
      Button javacrash = ViewBindings.findChildViewById(rootView, id);
      if (javacrash == null) {
        break missingId;
      }

      id = R.id.nativecrash;
      Button nativecrash = ViewBindings.findChildViewById(rootView, id);
      if (nativecrash == null) {
        break missingId;
      }

      id = R.id.tvUpgradeInfo;
      TextView tvUpgradeInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails here with
      // ClassCastException.
      return new ActivityUpdateCheckBinding((LinearLayout) rootView, anr, btnCheckUpdate,
          btnLoadUpdateInfo, javacrash, nativecrash, tvUpgradeInfo);
    }
    // Turns the numeric id into its full resource name, so a missing tvUpgradeInfo is reported by
    // name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
