/*
 * Shows the licence, choosing its source in load. When the stored user URL is null or empty, the
 * list gets one LICENCE row, rendered from a bundled Markdown asset. Otherwise it gets one row of
 * the FAQ type, whose WebView loads that user URL. onBind branches on the row type, so the choice
 * made in load decides which widget is filled.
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

import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;

import us.feras.mdv.MarkdownView;

public class LicenceUI extends BaseUI<LicenceUI, AppInfoEntity> {


    public LicenceUI(Activity activity) {
        super(activity);
    }

    @Override
    public LicenceUI build(Activity activity, RecyclerView recyclerView) {
        return super.build(activity, recyclerView);
    }

    @Override
    public void load() {
        clear();
        // Any non-empty user URL reuses the FAQ row type, so its layout must contain the webView
        // id that onBind looks up.
        if (TextUtils.isEmpty(SpApi.getUrlInfo().getUserUrl())) {
            add(ViewItem.Type.LICENCE);
        } else {
            add(ViewItem.Type.FAQ);
        }

    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.text_profile_licence);
    }

    @Override
    public void onBind(BaseViewHolder<?> holder, View itemView, ViewItem<AppInfoEntity> item, int position) {
        if (item.viewType == ViewItem.Type.LICENCE) {
            MarkdownView markdownView = itemView.findViewById(R.id.markdown);
            markdownView.loadMarkdownFile("file:///android_asset/license.md");
            // Stops the parent from intercepting touch events, so scroll gestures reach the
            // Markdown view rather than the surrounding list.
            markdownView.getParent().requestDisallowInterceptTouchEvent(true);
            // setForceDark exists only from API 29, hence the version guard.
            if (Build.VERSION.SDK_INT >= 29) {
                markdownView.getSettings().setForceDark(WebSettings.FORCE_DARK_ON);
            }
        } else if (item.viewType == ViewItem.Type.FAQ) {
            WebView webView = itemView.findViewById(R.id.webView);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // 设置缓存模式
            // The user URL is read again at bind time, not carried over from the check in load.
            webView.loadUrl(SpApi.getUrlInfo().getUserUrl());
        }
    }

}
