/*
 * Shows the dials of one category in a two-column grid. build reads the category code and name
 * from the launching intent. load fetches up to 100 entries on the single-thread executor and
 * posts them back to rebuild the rows. Tapping a dial starts a login flow when no token is stored;
 * otherwise it saves the dial under "dial_item" and opens DialOpUI. The screen finishes its
 * activity when the device disconnects and redraws its rows when the transfer list becomes empty.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.DeviceState;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.dial.DialEntity;
import com.api.btsdk.store.dial.DialListEntity;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.OkHttpUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalberio.bleserver.util.ThreadPool;
import com.jalberio.sdk.ali.OneKeyLogin;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.DialViewItem;
import com.jalberio.wear.phone.adapter.ViewItem;
import com.jalberio.wear.phone.ui.activity.SSActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DialListUI extends BaseUI<DialListUI, DialEntity.DataItem> implements TabLayout.OnTabSelectedListener {

    /**
     * Starts as "" but build replaces it with the "name" extra, which may be null.
     */
    String categoryName = "";
    String categoryCode;
    RecyclerView uiView;
    /**
     * Replaced as a whole by each successful load rather than appended to.
     */
    List<DialEntity.DataItem> items = new ArrayList<>();
    DeviceViewModel vm;

    public DialListUI(Activity uiContext) {
        super(uiContext);
        vm = ViewModelKi.getDeviceViewModel(uiContext);
        // Checked on every device-state change; the activity closes as soon as the view model
        // reports no connection.
        vm.getDeviceState().observe((LifecycleOwner) uiContext, new Observer<DeviceState>() {
            @Override
            public void onChanged(DeviceState state) {
                if (!vm.isConnected()) {
                    uiContext.finish();
                }
            }
        });
    }

    @Override
    public void setViewBinding(ViewBinding viewBinding) {
        super.setViewBinding(viewBinding);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Whenever the view model reports an empty transfer list, all rows are redrawn.
        vm.getBleTransfer().observe((LifecycleOwner) uiContext, jsonObjects -> {
            if (jsonObjects.isEmpty()) {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Removes every observer the activity holds on the transfer data, including those added in
        // onResume.
        vm.getBleTransfer().removeObservers((LifecycleOwner) uiContext);
        super.onDestroy();
    }

    @Override
    public DialListUI build(Activity uiContext, RecyclerView uiView) {
        this.uiView = uiView;
        // The category extras are read before super.build runs.
        categoryCode = uiContext.getIntent().getStringExtra("code");
        categoryName = uiContext.getIntent().getStringExtra("name");
        DialListUI build = super.build(uiContext, uiView);
        // The RecyclerView must already have a GridLayoutManager or this cast fails. Category
        // header rows span both columns and dial rows take one.
        GridLayoutManager layoutManager = (GridLayoutManager) uiView.getLayoutManager();
        layoutManager.setSpanCount(2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (getViewType(position) == ViewItem.Type.DIAL_CATEGORY) {
                    return 2;
                }
                return 1;
            }
        });
        return build;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Logger.d("Dial", "onTabSelected: " + tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void load() {
        ThreadPool.getSingleThreadExecutor().execute(() -> {
            // Requests page 0 with up to 100 entries. A null response posts nothing, so the
            // current rows stay as they are.
            String json = OkHttpUtil.single().requestCategoryList(categoryCode, 0, 100);
            if (json != null) {
                Logger.d("Dial", "json > " + json);
                DialListEntity fromJson = new Gson().fromJson(json, DialListEntity.class);
                List<DialEntity.DataItem> loaded = new ArrayList<>();
                // A non-zero code leaves the loaded list empty, so the posted step clears the
                // grid.
                if (fromJson.getCode() == 0) {
                    for (DialEntity.DialItem item : fromJson.getData().getList()) {
                        // Each entry is wrapped with type 0, so the loop below adds every one as a
                        // DIAL_ITEM row.
                        DialEntity.DataItem dataItem = new DialEntity.DataItem(0, categoryName, categoryCode, item);
                        loaded.add(dataItem);
                    }
                }
                // The list is cleared and rebuilt inside post, apart from the network thread.
                post(() -> {
                    clear();
                    items = loaded;
                    for (DialEntity.DataItem item : items) {
                        if (item.getType() == 1) {
                            add(new DialViewItem(ViewItem.Type.DIAL_CATEGORY, item));
                        } else {
                            add(new DialViewItem(ViewItem.Type.DIAL_ITEM, item));
                        }
                    }
                    notifyDataSetChanged();
                });
            }

        });
    }

    @Override
    public CharSequence getTitle() {
        return categoryName;
    }

    @Override
    public void onBind(BaseViewHolder<?> holder, View view, ViewItem<DialEntity.DataItem> item, int pos) {
        if (item.viewType == ViewItem.Type.DIAL_ITEM) {
            TextView label = view.findViewById(R.id.info_label);
            // The view item holds a DataItem, which wraps the DialItem that supplies the title and
            // image URL.
            label.setText(item.getItem().getItem().getTitle());

            ImageView watchPreview = view.findViewById(R.id.icon_watch);
            Glide.with(view.getContext()).load(Uri.parse(item.getItem().getItem().getImage_url()))
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(watchPreview);

            view.findViewById(R.id.action_click).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a stored token, it shows a toast, starts the login flow and returns
                    // without opening the dial.
                    if (SpApi.getTokenInfo() == null) {
                        Toast.makeText(uiContext, R.string.dial_login_please, Toast.LENGTH_LONG).show();
                        OneKeyLogin oneKeyLogin = new OneKeyLogin(uiContext);
                        oneKeyLogin.onCreate();
                        oneKeyLogin.onResume();
                        return;
                    }
                    // The chosen DataItem is stored under "dial_item" before DialOpUI is started.
                    SpApi.setObj("dial_item", item.getItem());
                    Intent intent = new Intent("");
                    intent.putExtra("ui", DialOpUI.class.getCanonicalName());
                    SSActivity.startForResult(uiContext, intent);
                }
            });
        } else if (item.viewType == ViewItem.Type.DIAL_CATEGORY) {
            // Header rows show only the category name.
            TextView dialName = view.findViewById(R.id.dial_name);
            dialName.setText(item.getItem().getCategoryName());
        }
    }
}
