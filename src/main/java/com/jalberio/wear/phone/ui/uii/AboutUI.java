/*
 * Builds the About screen as one ABOUT row. Its licence, privacy and FAQ entries go through
 * onAction, which opens SSActivity with a matching action string. The constructor also sets up a
 * hidden five-tap gesture on the logo that opens the debug action. It starts a background request
 * for policy URLs as well, and their result is stored only when it is non-null and non-empty.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.executor.JobExecutor;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.entiy.UrlInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.OkHttpUtil;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;
import com.jalberio.wear.phone.ui.activity.SSActivity;

public class AboutUI extends BaseUI<AboutUI, AppInfoEntity> {
    DeviceViewModel vm;
    /**
     * Counts logo taps and is reset when it reaches five.
     */
    int mClickTime = 0;

    public AboutUI(Activity uiContext) {
        super(uiContext);
        vm = ViewModelKi.getDeviceViewModel(uiContext);
        uiContext.findViewById(R.id.img_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps one to four only increment the count. The fifth tap sets it back to 0 and
                // launches the debug action, so the next five taps start a new cycle.
                mClickTime++;
                if (mClickTime == 5) {
                    mClickTime = 0;
                    asResult(new Intent(uiContext, SSActivity.class).setAction("UI.action.debug"));
                }
            }
        });
        // The policy URL request runs on the job executor, not on the calling thread. A null or
        // empty result leaves the stored URLs unchanged.
        JobExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                UrlInfo urlInfo = OkHttpUtil.single().requestPolicyUrl();
                if (urlInfo != null && urlInfo.getSize() > 0) {
                    SpApi.setUrlInfo(urlInfo);
                }
            }
        });
    }

    @Override
    public AboutUI build(Activity uiContext, RecyclerView uiView) {

        return super.build(uiContext, uiView);
    }

    @Override
    public void onAction(int actionId) {
        // Toolbar title presses do nothing. Ids 1 to 3 are the row actions assigned in onBind, and
        // any other id falls through the switch without effect.
        if (R.id.toolbar_title == actionId) return;
        switch (actionId) {
            case 1:
                asResult(new Intent(uiContext, SSActivity.class).setAction("UI.action.licence"));
                break;
            case 2:
                asResult(new Intent(uiContext, SSActivity.class).setAction("UI.action.privacy"));
                break;
            case 3:
                asResult(new Intent(uiContext, SSActivity.class).setAction("UI.action.faq"));
                break;
        }
    }

    @Override
    public void onBind(BaseViewHolder<?> smartViewHolder, View view, ViewItem<AppInfoEntity> bean, int pos) {
        if (bean.viewType != ViewItem.Type.ABOUT) return;
        // Each entry maps to a fixed action id, which onAction turns into an SSActivity intent.
        view.findViewById(R.id.item_licence).setOnClickListener(v -> onAction(1));
        view.findViewById(R.id.item_privacy).setOnClickListener(v -> onAction(2));
        view.findViewById(R.id.item_faq).setOnClickListener(v -> onAction(3));
        ((TextView) view.findViewById(R.id.text_version)).setText("V1.3.6_20251031_0923");
    }

    @Override
    public void load() {
        clear();
        add(ViewItem.Type.ABOUT);
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.title_about);
    }

}
