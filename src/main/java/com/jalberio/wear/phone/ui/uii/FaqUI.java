/*
 * Shows one FAQ web page inside a RecyclerView-based screen. load queues a single FAQ row, and
 * onBind fills that row's WebView. The address is the stored FAQ URL when it has text, otherwise a
 * built-in default passed through Hosts.url. The title comes from a string resource.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.Hosts;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;

public class FaqUI extends BaseUI<FaqUI, AppInfoEntity> {
    DeviceViewModel vm;

    public FaqUI(Activity activity) {
        super(activity);
        vm = ViewModelKi.getDeviceViewModel(activity.getApplicationContext());
    }

    @Override
    public FaqUI build(Activity activity, RecyclerView recyclerView) {
        return super.build(activity, recyclerView);
    }

    @Override
    public void load() {
        clear();
        add(ViewItem.Type.FAQ);
    }

    @Override
    public void onBind(BaseViewHolder<?> holder, View itemView, ViewItem<AppInfoEntity> item, int position) {
        if (item.viewType == ViewItem.Type.FAQ) {
            WebView webView = itemView.findViewById(R.id.webView);
            webView.getSettings().setJavaScriptEnabled(true);
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to an external browser.
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式
            String fagUrl = SpApi.getUrlInfo().getFagUrl();
            // TextUtils.isEmpty is true for both null and "", so a missing or blank stored FAQ URL
            // falls back to the default address.
            if (TextUtils.isEmpty(fagUrl)) {
                webView.loadUrl(Hosts.url("http://watch.wearvendor.example:9494/#/pages/faq/index?clear=1"));
            } else {
                webView.loadUrl(fagUrl);
            }
        }
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.text_profile_app_faq);
    }

}
