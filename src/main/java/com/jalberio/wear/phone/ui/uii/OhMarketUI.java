/*
 * Shows a market web page. load queues one OH_MARKET row, and onBind loads a fixed address into
 * that row's WebView with JavaScript and DOM storage enabled. Page loads with a failing
 * certificate are cancelled, and getTitle supplies no title text.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.Hosts;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;

public class OhMarketUI extends BaseUI<OhMarketUI, AppInfoEntity> {
    DeviceViewModel vm;
    /**
     * Static, so it is built once when the class is initialised, and every instance loads the same
     * string.
     */
    static String oh_url = Hosts.url("http://203.0.113.10:8082/#/market?uniqueIdentity=UNIQUE_IDENTITY&productIdentity=PRODUCT_IDENTITY");


    public OhMarketUI(Activity activity) {
        super(activity);
        vm = ViewModelKi.getDeviceViewModel(activity.getApplicationContext());
    }

    @Override
    public OhMarketUI build(Activity activity, RecyclerView recyclerView) {
        return super.build(activity, recyclerView);
    }

    @Override
    public void load() {
        clear();
        add(ViewItem.Type.OH_MARKET);
    }


    @Override
    public void onBind(BaseViewHolder<?> holder, View itemView, ViewItem<AppInfoEntity> item, int position) {
        if (item.viewType == ViewItem.Type.OH_MARKET) {
            WebView webView = itemView.findViewById(R.id.webView);
            webView.getSettings().setJavaScriptEnabled(true);
            // DOM storage lets page scripts use localStorage and sessionStorage.
            webView.getSettings().setDomStorageEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.loadUrl(oh_url);
            // A WebView holds one client, so this one replaces the plain client set above. Calling
            // handler.cancel in onReceivedSslError abandons any load whose certificate fails
            // validation.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // 拒绝无效证书
                    handler.cancel();
                }
            });
        }
    }

    @Override
    public CharSequence getTitle() {
        // Callers receive null rather than a title string.
        return null;
    }


}
