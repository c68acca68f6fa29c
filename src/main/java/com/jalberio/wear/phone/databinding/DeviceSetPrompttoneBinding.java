/*
 * Gives typed access to the device_set_prompttone layout, whose TableLayout root holds four
 * required views: a Toolbar, an ImageView and two TextViews. The inflate overloads create the tree
 * and delegate to bind, which looks up each child in declaration order and only then builds the
 * immutable holder. If any child is absent, bind throws instead of returning, so a holder that
 * exists always has every field set.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class DeviceSetPrompttoneBinding implements ViewBinding {
    @NonNull
    private final TableLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView toolbarBt;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView toolbarTitleCenter;

    private DeviceSetPrompttoneBinding(@NonNull TableLayout rootView, @NonNull Toolbar toolbar,
            @NonNull ImageView toolbarBt, @NonNull TextView toolbarTitle,
            @NonNull TextView toolbarTitleCenter) {
        this.rootView = rootView;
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
    public static DeviceSetPrompttoneBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to build layout params from, and the result
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceSetPrompttoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to addView below; parent must be non-null whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.device_set_prompttone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceSetPrompttoneBinding bind(@NonNull View rootView) {
        // The id is recorded before each lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // If toolbar was found but toolbar_bt is missing, id now holds R.id.toolbar_bt, the
            // break skips the return and the exception names toolbar_bt. Only the first missing
            // view in this order is reported.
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

            return new DeviceSetPrompttoneBinding((TableLayout) rootView, toolbar, toolbarBt,
                    toolbarTitle, toolbarTitleCenter);
        }
        // getResourceName turns the int id into a readable name of the form package:type/entry for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
