/*
 * Wraps the health_spo layout, giving typed access to its action view and its time, title and
 * value text views. Both inflate paths end in bind, which resolves all four children before the
 * private constructor runs, so a partly bound instance cannot be built.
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

public final class HealthSpoBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	@NonNull
	public final View itemAction;

	@NonNull
	public final TextView itemTime;

	@NonNull
	public final TextView itemTitle;

	@NonNull
	public final TextView itemValue;

	private HealthSpoBinding(@NonNull ConstraintLayout rootView, @NonNull View itemAction,
			@NonNull TextView itemTime, @NonNull TextView itemTitle, @NonNull TextView itemValue) {
		this.rootView = rootView;
		this.itemAction = itemAction;
		this.itemTime = itemTime;
		this.itemTitle = itemTitle;
		this.itemValue = itemValue;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static HealthSpoBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static HealthSpoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Parent is used only for layout params here. The view joins parent through addView when
		// attachToParent is true, and that call throws NullPointerException if parent is null.
		View root = inflater.inflate(R.layout.health_spo, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static HealthSpoBinding bind(@NonNull View rootView) {
		// The body of this method is generated in a way you would not otherwise write.
		int id;
		// Every lookup must succeed to reach the return. The first miss breaks out with id set to
		// that view's id, which the throw below turns into a readable resource name.
		missingId: {
			id = R.id.item_action;
			View itemAction = ViewBindings.findChildViewById(rootView, id);
			if (itemAction == null) {
				break missingId;
			}

			id = R.id.item_time;
			TextView itemTime = ViewBindings.findChildViewById(rootView, id);
			if (itemTime == null) {
				break missingId;
			}

			id = R.id.item_title;
			TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
			if (itemTitle == null) {
				break missingId;
			}

			id = R.id.item_value;
			TextView itemValue = ViewBindings.findChildViewById(rootView, id);
			if (itemValue == null) {
				break missingId;
			}

			// The cast assumes the layout root is a ConstraintLayout, so any other root class
			// throws ClassCastException here.
			return new HealthSpoBinding((ConstraintLayout) rootView, itemAction, itemTime, itemTitle, itemValue);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
