/*
 * Wraps the health_pressure layout so callers reach its action view, its CustomBarChart and its
 * two text views as typed fields. Both inflate overloads build the tree and hand its root to bind.
 * bind looks up every required child and only then calls the private constructor, so an instance
 * never holds a null view. getRoot returns the ConstraintLayout root for the caller to place or
 * attach.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.ui.health.pressure.charts.CustomBarChart;

public final class HealthPressureBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final View itemAction;

	@NonNull
	public final CustomBarChart itemChart;

	@NonNull
	public final TextView itemPressure;

	@NonNull
	public final TextView itemTitle;

	private HealthPressureBinding(@NonNull ConstraintLayout rootView, @NonNull View itemAction,
			@NonNull CustomBarChart itemChart, @NonNull TextView itemPressure, @NonNull TextView itemTitle) {
		this.rootView = rootView;
		this.itemAction = itemAction;
		this.itemChart = itemChart;
		this.itemPressure = itemPressure;
		this.itemTitle = itemTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static HealthPressureBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static HealthPressureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Attaching is done by the addView below, not by the inflater, so the inflated root is
		// returned either way, and passing parent still lets its layout params apply. A true flag
		// with a null parent fails with NullPointerException at addView.
		View root = inflater.inflate(R.layout.health_pressure, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static HealthPressureBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		int id;
		// Lookups run in this order, and each miss breaks out with id still holding the missing
		// view's id. If item_chart is absent, the code below throws with a message ending in
		// id/item_chart, and later views are never searched.
		missingId: {
			id = R.id.item_action;
			View itemAction = ViewBindings.findChildViewById(rootView, id);
			if (itemAction == null) {
				break missingId;
			}

			id = R.id.item_chart;
			CustomBarChart itemChart = ViewBindings.findChildViewById(rootView, id);
			if (itemChart == null) {
				break missingId;
			}

			id = R.id.item_pressure;
			TextView itemPressure = ViewBindings.findChildViewById(rootView, id);
			if (itemPressure == null) {
				break missingId;
			}

			id = R.id.item_title;
			TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
			if (itemTitle == null) {
				break missingId;
			}

			return new HealthPressureBinding((ConstraintLayout) rootView, itemAction, itemChart, itemPressure,
					itemTitle);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
