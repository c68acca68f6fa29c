/*
 * Wraps the health_sport_detail_capture2 layout, exposing a ShapeableImageView, an ImageView and
 * eight text views as typed fields. Callers either inflate a fresh tree or bind one already
 * inflated, and both routes run bind. bind checks the ten children in declaration order and throws
 * on the first one missing. The constructed instance only keeps references, so the views stay in
 * the tree under getRoot.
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
import com.google.android.material.imageview.ShapeableImageView;

public final class HealthSportDetailCapture2Binding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final ShapeableImageView imgProfile;

	@NonNull
	public final ImageView logo2;

	@NonNull
	public final TextView textAyat;

	@NonNull
	public final TextView textCal;

	@NonNull
	public final TextView textDate;

	@NonNull
	public final TextView textMotto;

	@NonNull
	public final TextView textName;

	@NonNull
	public final TextView textSportInfo;

	@NonNull
	public final TextView textWeek;

	@NonNull
	public final TextView unitKal;

	private HealthSportDetailCapture2Binding(@NonNull ConstraintLayout rootView,
			@NonNull ShapeableImageView imgProfile, @NonNull ImageView logo2, @NonNull TextView textAyat,
			@NonNull TextView textCal, @NonNull TextView textDate, @NonNull TextView textMotto,
			@NonNull TextView textName, @NonNull TextView textSportInfo, @NonNull TextView textWeek,
			@NonNull TextView unitKal) {
		this.rootView = rootView;
		this.imgProfile = imgProfile;
		this.logo2 = logo2;
		this.textAyat = textAyat;
		this.textCal = textCal;
		this.textDate = textDate;
		this.textMotto = textMotto;
		this.textName = textName;
		this.textSportInfo = textSportInfo;
		this.textWeek = textWeek;
		this.unitKal = unitKal;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static HealthSportDetailCapture2Binding inflate(@NonNull LayoutInflater inflater) {
		// Convenience form that leaves the view detached and without parent layout params.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static HealthSportDetailCapture2Binding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches, so the return value is the layout root. addView attaches it
		// afterwards when requested, and needs parent to be non-null.
		View root = inflater.inflate(R.layout.health_sport_detail_capture2, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static HealthSportDetailCapture2Binding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		int id;
		// The search order is imgProfile, logo2, then the text views. id always holds the id of
		// the view being searched, so a break reports exactly the first absent view.
		missingId: {
			id = R.id.imgProfile;
			ShapeableImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
			if (imgProfile == null) {
				break missingId;
			}

			id = R.id.logo2;
			ImageView logo2 = ViewBindings.findChildViewById(rootView, id);
			if (logo2 == null) {
				break missingId;
			}

			id = R.id.textAyat;
			TextView textAyat = ViewBindings.findChildViewById(rootView, id);
			if (textAyat == null) {
				break missingId;
			}

			id = R.id.textCal;
			TextView textCal = ViewBindings.findChildViewById(rootView, id);
			if (textCal == null) {
				break missingId;
			}

			id = R.id.textDate;
			TextView textDate = ViewBindings.findChildViewById(rootView, id);
			if (textDate == null) {
				break missingId;
			}

			id = R.id.textMotto;
			TextView textMotto = ViewBindings.findChildViewById(rootView, id);
			if (textMotto == null) {
				break missingId;
			}

			id = R.id.textName;
			TextView textName = ViewBindings.findChildViewById(rootView, id);
			if (textName == null) {
				break missingId;
			}

			id = R.id.textSportInfo;
			TextView textSportInfo = ViewBindings.findChildViewById(rootView, id);
			if (textSportInfo == null) {
				break missingId;
			}

			id = R.id.textWeek;
			TextView textWeek = ViewBindings.findChildViewById(rootView, id);
			if (textWeek == null) {
				break missingId;
			}

			id = R.id.unitKal;
			TextView unitKal = ViewBindings.findChildViewById(rootView, id);
			if (unitKal == null) {
				break missingId;
			}

			// Reached only when all ten lookups returned non-null views, which is what lets every
			// field be marked NonNull.
			return new HealthSportDetailCapture2Binding((ConstraintLayout) rootView, imgProfile, logo2, textAyat,
					textCal, textDate, textMotto, textName, textSportInfo, textWeek, unitKal);
		}
		// For a missing textMotto, the message reads Missing required view with ID: followed by
		// the package name and id/textMotto.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
