/*
 * Gives typed access to the device_set_screenmode layout: a TableLayout root with two SwitchCompat
 * views, boxHandsDown and boxWrist, plus a Toolbar, an ImageView and two TextViews. Each inflate
 * overload creates the tree and calls bind, which finds the six children in a fixed order and
 * wraps them with the root in an immutable holder. Callers reach the views through the public
 * final fields and the root through getRoot.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class DeviceSetScreenmodeBinding implements ViewBinding {
    /**
     * The root is stored as TableLayout so getRoot can return that narrower type instead of View.
     */
    @NonNull
    private final TableLayout rootView;

    @NonNull
    public final SwitchCompat boxHandsDown;

    @NonNull
    public final SwitchCompat boxWrist;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView toolbarBt;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView toolbarTitleCenter;

    private DeviceSetScreenmodeBinding(@NonNull TableLayout rootView,
            @NonNull SwitchCompat boxHandsDown, @NonNull SwitchCompat boxWrist,
            @NonNull Toolbar toolbar, @NonNull ImageView toolbarBt,
            @NonNull TextView toolbarTitle, @NonNull TextView toolbarTitleCenter) {
        this.rootView = rootView;
        this.boxHandsDown = boxHandsDown;
        this.boxWrist = boxWrist;
        this.toolbar = toolbar;
        this.toolbarBt = toolbarBt;
        this.toolbarTitle = toolbarTitle;
        this.toolbarTitleCenter = toolbarTitleCenter;
    }

    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceSetScreenmodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with parent null and attachToParent false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceSetScreenmodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root comes back unattached. Only the branch below adds it, and that branch
        // dereferences parent, so a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.device_set_screenmode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceSetScreenmodeBinding bind(@NonNull View rootView) {
        // The id is recorded before each lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            // The two switches are checked first. If boxWrist is absent, id already holds
            // R.id.box_wrist when the break jumps to the exception, and the toolbar views are
            // never looked up.
            id = R.id.box_hands_down;
            SwitchCompat boxHandsDown = ViewBindings.findChildViewById(rootView, id);
            if (boxHandsDown == null) {
                break missingId;
            }

            id = R.id.box_wrist;
            SwitchCompat boxWrist = ViewBindings.findChildViewById(rootView, id);
            if (boxWrist == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_bt;
            ImageView toolbarBt = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBt == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.toolbar_title_center;
            TextView toolbarTitleCenter = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitleCenter == null) {
                break missingId;
            }

            // Reached only after all six lookups return non-null views; the cast expects the
            // layout's root to be a TableLayout.
            return new DeviceSetScreenmodeBinding((TableLayout) rootView, boxHandsDown, boxWrist,
                    toolbar, toolbarBt, toolbarTitle, toolbarTitleCenter);
        }
        // The recorded id is turned into a name of the form package:type/entry and thrown as a
        // NullPointerException, so no holder with a null field can escape.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
