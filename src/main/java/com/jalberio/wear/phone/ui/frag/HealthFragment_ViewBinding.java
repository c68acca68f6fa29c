/*
 * Assigns HealthFragment's swipeRefreshLayout and mCardListView from views found by id in the
 * source layout, and throws if either is missing or has the wrong type. unbind nulls both fields.
 * HealthFragment gets this binding from ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.jalberio.wear.phone.ui.frag;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalberio.wear.phone.R;

@SuppressWarnings("unchecked")
public class HealthFragment_ViewBinding implements Unbinder {
    private HealthFragment target;

    public HealthFragment_ViewBinding(HealthFragment target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swf_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mCardListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'mCardListView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HealthFragment target = this.target;
        // Guards against a second unbind, which would otherwise null the fields of a fragment no
        // longer held.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.mCardListView = null;
    }
}
