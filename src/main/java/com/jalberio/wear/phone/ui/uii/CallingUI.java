/*
 * Shows the call-settings screen as a single CALL row. onBind does nothing, so the row keeps its
 * inflated content, and load() rebuilds that one row each time it is called.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.store.entiy.AppInfoEntity;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;

public class CallingUI extends BaseUI<CallingUI, AppInfoEntity> {

    public CallingUI(Activity uiContext) {
        super(uiContext);
    }

    @Override
    public CallingUI build(Activity context, RecyclerView uiView) {
        return super.build(context, uiView);
    }

    @Override
    public void onBind(BaseViewHolder<?> baseHolder, View parent, ViewItem<AppInfoEntity> base, int position) {

    }

    /**
     * Clearing first keeps repeated load() calls at exactly one row.
     */
    void onInitCallSettings() {
        clear();
        add(ViewItem.Type.CALL);
        notifyDataSetChanged();
    }

    @Override
    public void load() {
        onInitCallSettings();
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.text_settings_call);
    }


}
