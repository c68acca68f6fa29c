/*
 * Gives typed access to the device_set_screendisplay layout, a TableLayout root with nine required
 * children: a SeekBar, two LinearLayouts, a Toolbar, an ImageView and four TextViews. Both inflate
 * overloads funnel through bind, which resolves the children one after another in a labeled block
 * and builds the holder only after the last lookup succeeds. A failed lookup breaks out of the
 * block with its id still recorded, and the code after the block turns that id into an exception,
 * so callers either get every view or none.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class DeviceSetScreendisplayBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * TableLayout.
     */
    @NonNull
    private final TableLayout rootView;

    @NonNull
    public final SeekBar brightness;

    @NonNull
    public final LinearLayout layoutScreenTimeout1;

    @NonNull
    public final LinearLayout layoutScreenTimeout2;

    @NonNull
    public final TextView mygoal;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView toolbarBt;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView toolbarTitleCenter;

    @NonNull
    public final TextView txtScreenTimeout;

    /**
     * Private, so bind is the only way to obtain an instance; arguments arrive in the same order
     * as the lookups.
     */
    private DeviceSetScreendisplayBinding(@NonNull TableLayout rootView,
            @NonNull SeekBar brightness, @NonNull LinearLayout layoutScreenTimeout1,
            @NonNull LinearLayout layoutScreenTimeout2, @NonNull TextView mygoal,
            @NonNull Toolbar toolbar, @NonNull ImageView toolbarBt,
            @NonNull TextView toolbarTitle, @NonNull TextView toolbarTitleCenter,
            @NonNull TextView txtScreenTimeout) {
        this.rootView = rootView;
        this.brightness = brightness;
        this.layoutScreenTimeout1 = layoutScreenTimeout1;
        this.layoutScreenTimeout2 = layoutScreenTimeout2;
        this.mygoal = mygoal;
        this.toolbar = toolbar;
        this.toolbarBt = toolbarBt;
        this.toolbarTitle = toolbarTitle;
        this.toolbarTitleCenter = toolbarTitleCenter;
        this.txtScreenTimeout = txtScreenTimeout;
    }

    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceSetScreendisplayBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, leaving the caller to place getRoot() in
        // the hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceSetScreendisplayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root rather than parent,
        // which bind needs for its TableLayout cast. addView then attaches it, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.device_set_screendisplay, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceSetScreendisplayBinding bind(@NonNull View rootView) {
        // The id is recorded before each lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            // The lookups run in declaration order. If brightness and both timeout layouts are
            // present but mygoal is absent, the break leaves id equal to R.id.mygoal, and that is
            // the name reported.
            id = R.id.brightness;
            SeekBar brightness = ViewBindings.findChildViewById(rootView, id);
            if (brightness == null) {
                break missingId;
            }

            id = R.id.layout_screen_timeout1;
            LinearLayout layoutScreenTimeout1 = ViewBindings.findChildViewById(rootView, id);
            if (layoutScreenTimeout1 == null) {
                break missingId;
            }

            id = R.id.layout_screen_timeout2;
            LinearLayout layoutScreenTimeout2 = ViewBindings.findChildViewById(rootView, id);
            if (layoutScreenTimeout2 == null) {
                break missingId;
            }

            id = R.id.mygoal;
            TextView mygoal = ViewBindings.findChildViewById(rootView, id);
            if (mygoal == null) {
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

            id = R.id.txt_screen_timeout;
            TextView txtScreenTimeout = ViewBindings.findChildViewById(rootView, id);
            if (txtScreenTimeout == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a TableLayout; every child reference
            // passed here is non-null.
            return new DeviceSetScreendisplayBinding((TableLayout) rootView, brightness,
                    layoutScreenTimeout1, layoutScreenTimeout2, mygoal, toolbar, toolbarBt,
                    toolbarTitle, toolbarTitleCenter, txtScreenTimeout);
        }
        // Only the first missing view is named, even if later ones are absent too, since the block
        // exits at the first null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
