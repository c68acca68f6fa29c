/*
 * Gives typed access to the device_set_sports layout, a TableLayout root with sixteen required
 * children: two ImageViews, four SwitchCompat views, two LinearLayouts, two RelativeLayouts and
 * six TextViews. By name, the views fall into a high group and a low group (arrowHrHigh,
 * layoutHrHigh and textHrHigh with its Info and Value variants, and their Low counterparts),
 * alongside the four check switches, frameFence and layoutSportGoal. Both inflate overloads end in
 * bind, which checks every child in declaration order. It either builds the immutable holder with
 * all sixteen or throws, naming the first one missing.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class DeviceSetSportsBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; the public fields below refer to views inside
     * this root's tree.
     */
    @NonNull
    private final TableLayout rootView;

    @NonNull
    public final ImageView arrowHrHigh;

    @NonNull
    public final ImageView arrowHrLow;

    @NonNull
    public final SwitchCompat checkFence;

    @NonNull
    public final SwitchCompat checkHeartPressure;

    @NonNull
    public final SwitchCompat checkHeartRate;

    @NonNull
    public final SwitchCompat checkWarning;

    @NonNull
    public final LinearLayout frameFence;

    @NonNull
    public final RelativeLayout layoutHrHigh;

    @NonNull
    public final RelativeLayout layoutHrLow;

    @NonNull
    public final LinearLayout layoutSportGoal;

    @NonNull
    public final TextView textHrHigh;

    @NonNull
    public final TextView textHrHighInfo;

    @NonNull
    public final TextView textHrHighValue;

    @NonNull
    public final TextView textHrLow;

    @NonNull
    public final TextView textHrLowInfo;

    @NonNull
    public final TextView textHrLowValue;

    /**
     * Private; bind is its only caller and passes the sixteen views in the order they were found.
     * Adding a view to the holder therefore takes a new field, a new parameter here and a new
     * lookup in bind.
     */
    private DeviceSetSportsBinding(@NonNull TableLayout rootView, @NonNull ImageView arrowHrHigh,
            @NonNull ImageView arrowHrLow, @NonNull SwitchCompat checkFence,
            @NonNull SwitchCompat checkHeartPressure, @NonNull SwitchCompat checkHeartRate,
            @NonNull SwitchCompat checkWarning, @NonNull LinearLayout frameFence,
            @NonNull RelativeLayout layoutHrHigh, @NonNull RelativeLayout layoutHrLow,
            @NonNull LinearLayout layoutSportGoal, @NonNull TextView textHrHigh,
            @NonNull TextView textHrHighInfo, @NonNull TextView textHrHighValue,
            @NonNull TextView textHrLow, @NonNull TextView textHrLowInfo,
            @NonNull TextView textHrLowValue) {
        this.rootView = rootView;
        this.arrowHrHigh = arrowHrHigh;
        this.arrowHrLow = arrowHrLow;
        this.checkFence = checkFence;
        this.checkHeartPressure = checkHeartPressure;
        this.checkHeartRate = checkHeartRate;
        this.checkWarning = checkWarning;
        this.frameFence = frameFence;
        this.layoutHrHigh = layoutHrHigh;
        this.layoutHrLow = layoutHrLow;
        this.layoutSportGoal = layoutSportGoal;
        this.textHrHigh = textHrHigh;
        this.textHrHighInfo = textHrHighInfo;
        this.textHrHighValue = textHrHighValue;
        this.textHrLow = textHrLow;
        this.textHrLowInfo = textHrLowInfo;
        this.textHrLowValue = textHrLowValue;
    }

    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceSetSportsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root is neither attached nor given layout params from a container, so
        // the caller must place getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceSetSportsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root itself, which bind casts
        // to TableLayout. The branch below attaches it and needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.device_set_sports, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceSetSportsBinding bind(@NonNull View rootView) {
        // The id is recorded before each lookup so a missing view can be named in the exception.
        int id;
        // Lookups break out on the first null. For instance, if every view through
        // check_heart_rate is present but check_warning is not, id equals R.id.check_warning when
        // the break leaves the block, and the remaining ten lookups are skipped.
        missingId: {
            id = R.id.arrow_hr_high;
            ImageView arrowHrHigh = ViewBindings.findChildViewById(rootView, id);
            if (arrowHrHigh == null) {
                break missingId;
            }

            id = R.id.arrow_hr_low;
            ImageView arrowHrLow = ViewBindings.findChildViewById(rootView, id);
            if (arrowHrLow == null) {
                break missingId;
            }

            id = R.id.check_fence;
            SwitchCompat checkFence = ViewBindings.findChildViewById(rootView, id);
            if (checkFence == null) {
                break missingId;
            }

            id = R.id.check_heart_pressure;
            SwitchCompat checkHeartPressure = ViewBindings.findChildViewById(rootView, id);
            if (checkHeartPressure == null) {
                break missingId;
            }

            id = R.id.check_heart_rate;
            SwitchCompat checkHeartRate = ViewBindings.findChildViewById(rootView, id);
            if (checkHeartRate == null) {
                break missingId;
            }

            id = R.id.check_warning;
            SwitchCompat checkWarning = ViewBindings.findChildViewById(rootView, id);
            if (checkWarning == null) {
                break missingId;
            }

            id = R.id.frame_fence;
            LinearLayout frameFence = ViewBindings.findChildViewById(rootView, id);
            if (frameFence == null) {
                break missingId;
            }

            // layoutHrHigh and layoutHrLow must be RelativeLayouts. findChildViewById returns the
            // declared type through an unchecked cast, so a different view class under the same id
            // fails here with a ClassCastException.
            id = R.id.layout_hr_high;
            RelativeLayout layoutHrHigh = ViewBindings.findChildViewById(rootView, id);
            if (layoutHrHigh == null) {
                break missingId;
            }

            id = R.id.layout_hr_low;
            RelativeLayout layoutHrLow = ViewBindings.findChildViewById(rootView, id);
            if (layoutHrLow == null) {
                break missingId;
            }

            id = R.id.layout_sport_goal;
            LinearLayout layoutSportGoal = ViewBindings.findChildViewById(rootView, id);
            if (layoutSportGoal == null) {
                break missingId;
            }

            id = R.id.text_hr_high;
            TextView textHrHigh = ViewBindings.findChildViewById(rootView, id);
            if (textHrHigh == null) {
                break missingId;
            }

            id = R.id.text_hr_high_info;
            TextView textHrHighInfo = ViewBindings.findChildViewById(rootView, id);
            if (textHrHighInfo == null) {
                break missingId;
            }

            id = R.id.text_hr_high_value;
            TextView textHrHighValue = ViewBindings.findChildViewById(rootView, id);
            if (textHrHighValue == null) {
                break missingId;
            }

            id = R.id.text_hr_low;
            TextView textHrLow = ViewBindings.findChildViewById(rootView, id);
            if (textHrLow == null) {
                break missingId;
            }

            id = R.id.text_hr_low_info;
            TextView textHrLowInfo = ViewBindings.findChildViewById(rootView, id);
            if (textHrLowInfo == null) {
                break missingId;
            }

            id = R.id.text_hr_low_value;
            TextView textHrLowValue = ViewBindings.findChildViewById(rootView, id);
            if (textHrLowValue == null) {
                break missingId;
            }

            // Only reached when all sixteen lookups succeeded, so every field of the new holder is
            // non-null; the cast fails if the layout's root is not a TableLayout.
            return new DeviceSetSportsBinding((TableLayout) rootView, arrowHrHigh, arrowHrLow,
                    checkFence, checkHeartPressure, checkHeartRate, checkWarning, frameFence,
                    layoutHrHigh, layoutHrLow, layoutSportGoal, textHrHigh, textHrHighInfo,
                    textHrHighValue, textHrLow, textHrLowInfo, textHrLowValue);
        }
        // The int id becomes a readable name of the form package:type/entry in the exception
        // message. Because bind stops at the first null, only that one view is reported even when
        // several are absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
