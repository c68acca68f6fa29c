/*
 * Gives typed access to the device_set_sports_goal layout, a TableLayout root with three required
 * TableRow views (goalCalorie, goalExerciseDuration and goalSteps) and three TextViews
 * (txtCalorie, txtExerciseDuration and txtSteps). The inflate overloads build the tree and
 * delegate to bind, which finds the six children in order and wraps them with the root in an
 * immutable holder, or throws if one is absent.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class DeviceSetSportsGoalBinding implements ViewBinding {
    @NonNull
    private final TableLayout rootView;

    @NonNull
    public final TableRow goalCalorie;

    @NonNull
    public final TableRow goalExerciseDuration;

    @NonNull
    public final TableRow goalSteps;

    @NonNull
    public final TextView txtCalorie;

    @NonNull
    public final TextView txtExerciseDuration;

    @NonNull
    public final TextView txtSteps;

    /**
     * Private, so every instance comes from bind with all six children already resolved.
     */
    private DeviceSetSportsGoalBinding(@NonNull TableLayout rootView,
            @NonNull TableRow goalCalorie, @NonNull TableRow goalExerciseDuration,
            @NonNull TableRow goalSteps, @NonNull TextView txtCalorie,
            @NonNull TextView txtExerciseDuration, @NonNull TextView txtSteps) {
        this.rootView = rootView;
        this.goalCalorie = goalCalorie;
        this.goalExerciseDuration = goalExerciseDuration;
        this.goalSteps = goalSteps;
        this.txtCalorie = txtCalorie;
        this.txtExerciseDuration = txtExerciseDuration;
        this.txtSteps = txtSteps;
    }

    @Override
    @NonNull
    public TableLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceSetSportsGoalBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to the three-argument form with parent null and attachToParent false; the
        // root stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceSetSportsGoalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches, so root is the layout's own top view. addView below
        // attaches it and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.device_set_sports_goal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceSetSportsGoalBinding bind(@NonNull View rootView) {
        // The id is recorded before each lookup so a missing view can be named in the exception.
        int id;
        missingId: {
            // The rows are resolved before the texts. If goal_steps is the first id absent, the
            // break leaves id at R.id.goal_steps and the three TextView lookups never run.
            id = R.id.goal_calorie;
            TableRow goalCalorie = ViewBindings.findChildViewById(rootView, id);
            if (goalCalorie == null) {
                break missingId;
            }

            id = R.id.goal_exercise_duration;
            TableRow goalExerciseDuration = ViewBindings.findChildViewById(rootView, id);
            if (goalExerciseDuration == null) {
                break missingId;
            }

            id = R.id.goal_steps;
            TableRow goalSteps = ViewBindings.findChildViewById(rootView, id);
            if (goalSteps == null) {
                break missingId;
            }

            id = R.id.txt_calorie;
            TextView txtCalorie = ViewBindings.findChildViewById(rootView, id);
            if (txtCalorie == null) {
                break missingId;
            }

            id = R.id.txt_exercise_duration;
            TextView txtExerciseDuration = ViewBindings.findChildViewById(rootView, id);
            if (txtExerciseDuration == null) {
                break missingId;
            }

            id = R.id.txt_steps;
            TextView txtSteps = ViewBindings.findChildViewById(rootView, id);
            if (txtSteps == null) {
                break missingId;
            }

            // The cast requires the layout root to be a TableLayout.
            return new DeviceSetSportsGoalBinding((TableLayout) rootView, goalCalorie,
                    goalExerciseDuration, goalSteps, txtCalorie, txtExerciseDuration, txtSteps);
        }
        // The recorded id is resolved to a package:type/entry name and thrown, so no holder with a
        // missing view is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
