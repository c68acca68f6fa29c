/*
 * Gives typed access to the device_set_mysteps layout: a FrameLayout root holding one required
 * TextView, textView3. Both inflate overloads build the view tree and pass its root to bind, which
 * finds the child and wraps root and child in an immutable holder. Calling bind directly serves a
 * view that was inflated elsewhere.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class DeviceSetMystepsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView textView3;

    private DeviceSetMystepsBinding(@NonNull FrameLayout rootView, @NonNull TextView textView3) {
        this.rootView = rootView;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceSetMystepsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceSetMystepsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach; a non-null parent only lends its layout params,
        // and addView does the attaching, so parent must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.device_set_mysteps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceSetMystepsBinding bind(@NonNull View rootView) {
        // The id is recorded before each lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // Reached only when the lookup succeeded; the cast requires the layout's root to be a
            // FrameLayout.
            return new DeviceSetMystepsBinding((FrameLayout) rootView, textView3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
