/*
 * Shows a single heart-rate information row in the list that BaseUI holds. load clears that list
 * and adds one ABOUT_HR item, and onBind only keeps a reference to the bound view.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;

public class AboutHeartRateUI extends BaseUI<AboutHeartRateUI, AppInfoEntity> {
    View mHolderView;
    DeviceViewModel vm;

    public AboutHeartRateUI(Activity uiContext) {
        super(uiContext);
        vm = ViewModelKi.getDeviceViewModel(uiContext);
    }

    @Override
    public AboutHeartRateUI build(Activity uiContext, RecyclerView uiView) {
        return super.build(uiContext, uiView);
    }

    @Override
    public void onBind(BaseViewHolder<?> smartViewHolder, View view, ViewItem<AppInfoEntity> bean, int pos) {
        // Rows of other types are skipped, so mHolderView only ever refers to the heart-rate row.
        if (bean.viewType != ViewItem.Type.ABOUT_HR) return;
        mHolderView = view;
    }

    @Override
    public void load() {
        // Clearing first keeps repeated loads from stacking duplicate rows.
        clear();
        add(ViewItem.Type.ABOUT_HR);
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.title_hr_about);
    }

}
