/*
 * Wraps the health_sleep layout, exposing its action view, its title and four sleep text views as
 * typed fields. inflate builds the tree from that layout and passes the root to bind. bind finds
 * each child by id among the root's descendants and constructs the binding only when all six are
 * present. Callers read the fields directly, and getRoot supplies the view to show.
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

public final class HealthSleepBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final View itemAction;

	@NonNull
	public final TextView itemSleepDate;

	@NonNull
	public final TextView itemSleepInfo;

	@NonNull
	public final TextView itemSleepInfoNop;

	@NonNull
	public final TextView itemSleepTime;

	@NonNull
	public final TextView itemTitle;

	private HealthSleepBinding(@NonNull ConstraintLayout rootView, @NonNull View itemAction,
			@NonNull TextView itemSleepDate, @NonNull TextView itemSleepInfo, @NonNull TextView itemSleepInfoNop,
			@NonNull TextView itemSleepTime, @NonNull TextView itemTitle) {
		this.rootView = rootView;
		this.itemAction = itemAction;
		this.itemSleepDate = itemSleepDate;
		this.itemSleepInfo = itemSleepInfo;
		this.itemSleepInfoNop = itemSleepInfoNop;
		this.itemSleepTime = itemSleepTime;
		this.itemTitle = itemTitle;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static HealthSleepBinding inflate(@NonNull LayoutInflater inflater) {
		// With no parent, the root's layout_ attributes from XML are not applied as layout params
		// until some container adds the view.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static HealthSleepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflating with false and then adding the view by hand returns the layout root rather
		// than parent. attachToParent true requires a non-null parent.
		View root = inflater.inflate(R.layout.health_sleep, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static HealthSleepBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		int id;
		// Each failed lookup leaves its own id in id and jumps past the block. If both
		// item_sleep_info and item_title are missing, only item_sleep_info is reported, because it
		// is checked first.
		missingId: {
			id = R.id.item_action;
			View itemAction = ViewBindings.findChildViewById(rootView, id);
			if (itemAction == null) {
				break missingId;
			}

			id = R.id.item_sleep_date;
			TextView itemSleepDate = ViewBindings.findChildViewById(rootView, id);
			if (itemSleepDate == null) {
				break missingId;
			}

			id = R.id.item_sleep_info;
			TextView itemSleepInfo = ViewBindings.findChildViewById(rootView, id);
			if (itemSleepInfo == null) {
				break missingId;
			}

			id = R.id.item_sleep_info_nop;
			TextView itemSleepInfoNop = ViewBindings.findChildViewById(rootView, id);
			if (itemSleepInfoNop == null) {
				break missingId;
			}

			id = R.id.item_sleep_time;
			TextView itemSleepTime = ViewBindings.findChildViewById(rootView, id);
			if (itemSleepTime == null) {
				break missingId;
			}

			id = R.id.item_title;
			TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
			if (itemTitle == null) {
				break missingId;
			}

			return new HealthSleepBinding((ConstraintLayout) rootView, itemAction, itemSleepDate, itemSleepInfo,
					itemSleepInfoNop, itemSleepTime, itemTitle);
		}
		// getResourceName yields package:type/entry, for example a name ending in
		// id/item_sleep_time, so the NullPointerException message names the view the layout lacks.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
