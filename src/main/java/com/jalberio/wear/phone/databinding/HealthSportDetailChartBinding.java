/*
 * Wraps the health_sport_detail_chart layout, exposing a LineChart from the MPAndroidChart
 * library, six text views and a plain view. inflate produces the tree, and bind pulls out each
 * child by id. The private constructor is called only once all eight are found. Callers read the
 * public fields directly, and getRoot returns the root to show.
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
import com.github.mikephil.charting.charts.LineChart;

public final class HealthSportDetailChartBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final LineChart itemChart;

	@NonNull
	public final TextView textAvHR;

	@NonNull
	public final TextView textMaxHR;

	@NonNull
	public final TextView textView2;

	@NonNull
	public final TextView textView4;

	@NonNull
	public final TextView textView5;

	@NonNull
	public final TextView textView6;

	@NonNull
	public final View view2;

	private HealthSportDetailChartBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart itemChart,
			@NonNull TextView textAvHR, @NonNull TextView textMaxHR, @NonNull TextView textView2,
			@NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6,
			@NonNull View view2) {
		this.rootView = rootView;
		this.itemChart = itemChart;
		this.textAvHR = textAvHR;
		this.textMaxHR = textMaxHR;
		this.textView2 = textView2;
		this.textView4 = textView4;
		this.textView5 = textView5;
		this.textView6 = textView6;
		this.view2 = view2;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static HealthSportDetailChartBinding inflate(@NonNull LayoutInflater inflater) {
		// No parent is given, so the view is neither attached nor given layout params from a
		// container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static HealthSportDetailChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflation never attaches; the addView below does so when asked, and requires parent to
		// be non-null when attachToParent is true.
		View root = inflater.inflate(R.layout.health_sport_detail_chart, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static HealthSportDetailChartBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		int id;
		// Views are searched in field order, from item_chart to view2. The first absent one breaks
		// out with its id kept in id, and later ids are not checked.
		missingId: {
			id = R.id.item_chart;
			LineChart itemChart = ViewBindings.findChildViewById(rootView, id);
			if (itemChart == null) {
				break missingId;
			}

			id = R.id.textAvHR;
			TextView textAvHR = ViewBindings.findChildViewById(rootView, id);
			if (textAvHR == null) {
				break missingId;
			}

			id = R.id.textMaxHR;
			TextView textMaxHR = ViewBindings.findChildViewById(rootView, id);
			if (textMaxHR == null) {
				break missingId;
			}

			id = R.id.textView2;
			TextView textView2 = ViewBindings.findChildViewById(rootView, id);
			if (textView2 == null) {
				break missingId;
			}

			id = R.id.textView4;
			TextView textView4 = ViewBindings.findChildViewById(rootView, id);
			if (textView4 == null) {
				break missingId;
			}

			id = R.id.textView5;
			TextView textView5 = ViewBindings.findChildViewById(rootView, id);
			if (textView5 == null) {
				break missingId;
			}

			id = R.id.textView6;
			TextView textView6 = ViewBindings.findChildViewById(rootView, id);
			if (textView6 == null) {
				break missingId;
			}

			id = R.id.view2;
			View view2 = ViewBindings.findChildViewById(rootView, id);
			if (view2 == null) {
				break missingId;
			}

			// Every lookup has succeeded by this point, which is what lets all eight fields be
			// NonNull.
			return new HealthSportDetailChartBinding((ConstraintLayout) rootView, itemChart, textAvHR, textMaxHR,
					textView2, textView4, textView5, textView6, view2);
		}
		// For a missing textMaxHR, this gives the package name followed by id/textMaxHR, which
		// goes into the NullPointerException message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
