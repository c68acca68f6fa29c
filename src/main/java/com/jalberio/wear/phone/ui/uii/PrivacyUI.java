/*
 * Shows the privacy policy with a revoke button. load queues one PRIVACY row. onBind loads the
 * stored privacy URL into the WebView, or a default address when that URL is null or empty, and
 * forces dark rendering on API 29 and later. Tapping the button queues a job on JobExecutor that
 * posts a short toast to the button's thread and sets a BleEvent of 56 on the shared device view
 * model.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.executor.JobExecutor;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.Hosts;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;
import com.jalberio.wear.phone.util.ToastUtil;

public class PrivacyUI extends BaseUI<PrivacyUI, AppInfoEntity> {
    DeviceViewModel vm;

    public PrivacyUI(Activity activity) {
        super(activity);
        vm = ViewModelKi.getDeviceViewModel(activity.getApplicationContext());
    }

    @Override
    public PrivacyUI build(Activity activity, RecyclerView recyclerView) {
        return super.build(activity, recyclerView);
    }

    @Override
    public void load() {
        clear();
        add(ViewItem.Type.PRIVACY);
    }


    @Override
    public void onBind(BaseViewHolder<?> holder, View itemView, ViewItem<AppInfoEntity> item, int position) {
        if (item.viewType == ViewItem.Type.PRIVACY) {
            WebView webView = itemView.findViewById(R.id.webView);
            View btnPrivacy = itemView.findViewById(R.id.item_privacy);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式
            String privacyUrl = SpApi.getUrlInfo().getPrivacyUrl();
            // TextUtils.isEmpty covers both null and "", so either case falls back to the default
            // policy page.
            if (TextUtils.isEmpty(privacyUrl)) {
                webView.loadUrl(Hosts.url("http://www.wearvendor.example/privacy-policy-zh.html"));
            } else {
                webView.loadUrl(privacyUrl);
            }
            // A new listener is set on every bind, replacing any earlier one on a recycled view,
            // so one tap starts one job.
            btnPrivacy.setOnClickListener(v -> {
                JobExecutor.getInstance().execute(() -> {
                    // The job runs on a background thread, so the toast is posted through the view
                    // to run on its UI thread. It is queued before the event is set, but it may
                    // appear afterwards.
                    btnPrivacy.post(() -> {
                        ToastUtil.showToastShort("撤销成功！");
                    });
                    vm.setBleEvent(new BleEvent(56));
                });
            });
            // setForceDark is available only from API 29.
            if (Build.VERSION.SDK_INT >= 29) {
                webView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            }
        }
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.text_profile_privacy);
    }


}
