/*
 * Wraps the health_sport_detail_capture layout with two image views and ten text views for
 * distance, pace, time and their labels. The inflate overloads and bind form one path: inflation
 * produces the view tree, and bind resolves each of the twelve ids beneath the root. The private
 * constructor then stores those views along with the root. Any single absent view stops the
 * binding with a NullPointerException naming it, so no instance is ever partly filled.
 */
package com.jalberio.wear.phone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalberio.wear.phone.R;

public final class HealthSportDetailCaptureBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ImageView logo;

	@NonNull
	public final ImageView sportLogo;

	@NonNull
	public final TextView textDistance;

	@NonNull
	public final TextView textDot;

	@NonNull
	public final TextView textSport;

	@NonNull
	public final TextView textSportTime;

	@NonNull
	public final TextView titleDist;

	@NonNull
	public final TextView titlePace;

	@NonNull
	public final TextView titleTime;

	@NonNull
	public final TextView unitDist;

	@NonNull
	public final TextView valuePace;

	@NonNull
	public final TextView valueTime;

	private HealthSportDetailCaptureBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView logo,
			@NonNull ImageView sportLogo, @NonNull TextView textDistance, @NonNull TextView textDot,
			@NonNull TextView textSport, @NonNull TextView textSportTime, @NonNull TextView titleDist,
			@NonNull TextView titlePace, @NonNull TextView titleTime, @NonNull TextView unitDist,
			@NonNull TextView valuePace, @NonNull TextView valueTime) {
		this.rootView = rootView;
		this.logo = logo;
		this.sportLogo = sportLogo;
		this.textDistance = textDistance;
		this.textDot = textDot;
		this.textSport = textSport;
		this.textSportTime = textSportTime;
		this.titleDist = titleDist;
		this.titlePace = titlePace;
		this.titleTime = titleTime;
		this.unitDist = unitDist;
		this.valuePace = valuePace;
		this.valueTime = valueTime;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static HealthSportDetailCaptureBinding inflate(@NonNull LayoutInflater inflater) {
		// Builds the tree with no parent, so it is not attached and the layout_ attributes of the
		// XML root are dropped.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static HealthSportDetailCaptureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passing parent with attach set to false gets parent-based layout params without
		// attaching. The explicit addView then attaches, and a null parent with attachToParent
		// true throws NullPointerException there.
		View root = inflater.inflate(R.layout.health_sport_detail_capture, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static HealthSportDetailCaptureBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		int id;
		// The lookups go logo, sport_logo, then the text views in the order shown. Each step
		// assigns id before searching, so whichever lookup fails first leaves its id for the throw
		// after the block.
		missingId: {
			id = R.id.logo;
			// findChildViewById searches the descendants of rootView, not rootView itself, so an
			// id placed on the root would not be found.
			ImageView logo = ViewBindings.findChildViewById(rootView, id);
			if (logo == null) {
				break missingId;
			}

			id = R.id.sport_logo;
			ImageView sportLogo = ViewBindings.findChildViewById(rootView, id);
			if (sportLogo == null) {
				break missingId;
			}

			id = R.id.textDistance;
			TextView textDistance = ViewBindings.findChildViewById(rootView, id);
			if (textDistance == null) {
				break missingId;
			}

			id = R.id.textDot;
			TextView textDot = ViewBindings.findChildViewById(rootView, id);
			if (textDot == null) {
				break missingId;
			}

			id = R.id.textSport;
			TextView textSport = ViewBindings.findChildViewById(rootView, id);
			if (textSport == null) {
				break missingId;
			}

			id = R.id.textSportTime;
			TextView textSportTime = ViewBindings.findChildViewById(rootView, id);
			if (textSportTime == null) {
				break missingId;
			}

			id = R.id.titleDist;
			TextView titleDist = ViewBindings.findChildViewById(rootView, id);
			if (titleDist == null) {
				break missingId;
			}

			id = R.id.titlePace;
			TextView titlePace = ViewBindings.findChildViewById(rootView, id);
			if (titlePace == null) {
				break missingId;
			}

			id = R.id.titleTime;
			TextView titleTime = ViewBindings.findChildViewById(rootView, id);
			if (titleTime == null) {
				break missingId;
			}

			id = R.id.unitDist;
			TextView unitDist = ViewBindings.findChildViewById(rootView, id);
			if (unitDist == null) {
				break missingId;
			}

			id = R.id.valuePace;
			TextView valuePace = ViewBindings.findChildViewById(rootView, id);
			if (valuePace == null) {
				break missingId;
			}

			id = R.id.valueTime;
			TextView valueTime = ViewBindings.findChildViewById(rootView, id);
			if (valueTime == null) {
				break missingId;
			}

			// Reached only after all twelve views were found, and the cast requires the layout's
			// root to be a ConstraintLayout.
			return new HealthSportDetailCaptureBinding((ConstraintLayout) rootView, logo, sportLogo, textDistance,
					textDot, textSport, textSportTime, titleDist, titlePace, titleTime, unitDist, valuePace,
					valueTime);
		}
		// Turns the numeric id into its resource name, such as one ending in id/valuePace, so the
		// error names the view rather than a number.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
