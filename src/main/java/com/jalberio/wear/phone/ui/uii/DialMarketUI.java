/*
 * Shows a two-column grid of watch faces on two tabs: tab 0 lists server categories with their
 * faces, and tab 1 lists installed faces read through SpApi. Tab selection, onResume and a
 * view-model dial event 2001 trigger reloads. Background work runs on ThreadPool's single-thread
 * executor and posts results back, re-checking the selected tab so a late result does not
 * overwrite the other tab. Each row is a DialViewItem, and onBind wires its clicks to SSActivity
 * screens or to OneKeyLogin when no token is stored. A lost device connection finishes the host
 * activity.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.dial.DialEntity;
import com.api.btsdk.store.dial.DialInstallListEntity;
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
import com.jalberio.wear.phone.databinding.ActivitySslayoutTabBinding;
import com.jalberio.wear.phone.ui.activity.SSActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 表盘市场
 */
public class DialMarketUI extends BaseUI<DialMarketUI, DialEntity.DataItem> 
implements TabLayout.OnTabSelectedListener{

    /**
     * Obtained from the activity in the constructor; onDestroy clears its observers for that same
     * owner.
     */
    DeviceViewModel vm;
    RecyclerView uiView;
    /**
     * Stays null until setViewBinding runs, and every method that reads the selected tab
     * dereferences it, so binding must be set before tabs, resume or events fire.
     */
    ActivitySslayoutTabBinding binding;
    public DialMarketUI(Activity ctx) {
        super(ctx);
        try{
            // If ctx is not a LifecycleOwner, the cast below throws after vm is set, so no
            // observers are registered and the error is only logged.
            vm = ViewModelKi.getDeviceViewModel(ctx);
            vm.getBleDialEvent().observe((LifecycleOwner) ctx, ev-> {
                // The event is reset to BleEvent(0) before reloading, so a LiveData redelivery to
                // a new observer does not repeat the reload.
                if(ev.getEvent() == 2001) {
                    vm.getBleDialEvent().setValue(new BleEvent(0));
                    onLoadInstalledList2();
                }
            });
            // Any device-state change seen while disconnected closes the activity.
            vm.getDeviceState().observe((LifecycleOwner) ctx, state -> {
                if(!vm.isConnected()) ctx.finish();
            });
        }catch (Exception e) {
            Logger.e(Tag, e.getMessage());
        }
    }

    @Override
    public void setViewBinding(ViewBinding viewBinding) {
        super.setViewBinding(viewBinding);
        binding = (ActivitySslayoutTabBinding) viewBinding;
        // Registering this UI routes every tab switch to onTabSelected.
        binding.layoutHead.tabCalendar.addOnTabSelectedListener(this);
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Logger.d("Dial","onTabSelected: "+ tab);
        // Position 0 fetches the market from the server; any other position rebuilds the installed
        // list from stored data.
        if(tab.getPosition() == 0) {
            load();
        }else {
            loadInstalledList(true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Only the installed tab refreshes on resume; the market tab keeps its last rows.
            if(binding.layoutHead.tabCalendar.getSelectedTabPosition() == 1) {
                loadInstalledList(false);
            }
        }catch (Exception e) {
            Logger.e(Tag, e.getMessage());
        }

    }


    @Override
    public void onDestroy() {
        // Removes the observers the constructor registered on this owner.
        vm.clear((LifecycleOwner) uiContext);
        super.onDestroy();
    }


    @Override
    public DialMarketUI build(Activity ctx, RecyclerView view) {
        this.uiView = view;
        DialMarketUI ui = super.build(ctx, view);
        // The cast is outside the try, so a non-grid layout manager throws to the caller, while a
        // null manager fails inside the try and is only logged.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) view.getLayoutManager();
        try{
            gridLayoutManager.setSpanCount(2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    // Category, login and empty rows span both columns, and faces take one each.
                    // For example, rows [category, face, face, face] get spans 2, 1, 1, 1: the
                    // header sits alone, two faces share a row, and the third sits alone.
                    if(getViewType(position) == ViewItem.Type.DIAL_CATEGORY
                            || ViewItem.Type.DIAL_LOGIN == getViewType(position)
                            || ViewItem.Type.SPORT_EMPTY == getViewType(position)) {
                        return 2; // 分类、登录和空视图占整行
                    }else {
                        return 1;
                    }
                }
            });
        }catch (Exception e) {
            Logger.e(Tag, e.getMessage());
        }
        return ui;
    }

    /**
     * A selected position other than 1 is treated as 0, so the login row replaces the list only
     * when tab 1 is selected and no token exists. On tab 0 the fetch still runs.
     */
    void onLoadInstalledList2() {
        int position = binding.layoutHead.tabCalendar.getSelectedTabPosition();
        if(position != 1) position = 0;
        if(SpApi.getTokenInfo() == null && position != 0) {
            clear();
            add(ViewItem.Type.DIAL_LOGIN);
            notifyDataSetChanged();
            return;
        }
        ThreadPool.getSingleThreadExecutor().execute(() -> {
            DialInstallListEntity resp = SpApi.getDialInstallList(DialInstallListEntity.class);
            if(resp != null) {
                final List<DialEntity.DataItem> dataItems = new ArrayList<>();
                if (resp.getCode() == 0) {
                    for(DialEntity.DialItem e : resp.getData()) {
                        // On the worker thread, any entry whose download state is not 1 is passed
                        // to onDialInstall with false and then set to 1 locally.
                        if(e.getDownload_state() != 1) {
                            OkHttpUtil.single().onDialInstall(e.getId(), false);
                            e.setDownload_state(1);
                        }

                        // Installed entries are built with type 0, an empty category name and code
                        // "0".
                        DialEntity.DataItem item = new DialEntity.DataItem(0, "", "0", e);
                        dataItems.add(item);
                    }
                }

                // The tab is read from the worker thread and checked again on the UI thread,
                // because the user may switch tabs before the post runs.
                if(binding.layoutHead.tabCalendar.getSelectedTabPosition()>0) {
                    post(() -> {
                        if(binding.layoutHead.tabCalendar.getSelectedTabPosition() != 1) return;
                        clear();
                        for(DialEntity.DataItem item: dataItems) {
                            if(item.getType() == 1) {
                                DialViewItem v = new DialViewItem(ViewItem.Type.DIAL_CATEGORY, item);
                                add(v);
                            }else {
                                DialViewItem v = new DialViewItem(ViewItem.Type.DIAL_ITEM, item);
                                add(v);
                            }
                        }
                        // An empty result shows one full-width empty view instead of a blank grid.
                        if(size() == 0) {
                            add(ViewItem.Type.SPORT_EMPTY);
                        }
                        notifyDataSetChanged();
                    });
                }
            }else {
                // A null response clears the stored install list, and tab 1 then shows only the
                // empty view.
                SpApi.clearDialInstallList();
                post(() -> {
                    if(binding.layoutHead.tabCalendar.getSelectedTabPosition() == 1) {
                        clear();
                        if(size() == 0) {
                            add(ViewItem.Type.SPORT_EMPTY);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        });
    }

    /**
     * Runs on the calling thread and only reads the stored list, without the download-state
     * updates that onLoadInstalledList2 makes.
     */
    void loadInstalledList(boolean onlyLocal) {

        if(SpApi.getTokenInfo() == null) {
            clear();
            add(ViewItem.Type.DIAL_LOGIN);
            notifyDataSetChanged();
            return;
        }
        DialInstallListEntity resp = SpApi.getDialInstallList(DialInstallListEntity.class);

        if(resp != null) {
            final List<DialEntity.DataItem> dataItems = new ArrayList<>();
            if (resp.getCode() == 0) {
                // A zero code with no entries leaves dataItems empty, which leads to the empty
                // view below.
                if(!resp.getData().isEmpty()) {
                    for(DialEntity.DialItem e : resp.getData()) {
                        DialEntity.DataItem item = new DialEntity.DataItem(0, "", "0", e);
                        dataItems.add(item);
                    }
                }
            }

            clear();
            for(DialEntity.DataItem item: dataItems) {
                if(item.getType() == 1) {
                    DialViewItem v = new DialViewItem(ViewItem.Type.DIAL_CATEGORY, item);
                    add(v);
                }else {
                    DialViewItem v = new DialViewItem(ViewItem.Type.DIAL_ITEM, item);
                    add(v);
                }
            }
            if(size() == 0) {
                add(ViewItem.Type.SPORT_EMPTY);
            }
            notifyDataSetChanged();
        }else {
            clear();
            if(size() == 0) {
                add(ViewItem.Type.SPORT_EMPTY);
            }
            notifyDataSetChanged();
        }

        // Event 161 is set on both the stored-data and null paths, but the missing-token return
        // above skips it.
        vm.setBleEvent(161);
    }

    @Override
    public void load() {
        ThreadPool.getSingleThreadExecutor().execute(()->{
            String str = OkHttpUtil.single().requestDialList();
            // A null response posts nothing, so the grid keeps its previous rows.
            if(str != null) {
                Logger.d("Dial", "json > "+ str);
                // 解析json
                Gson gson = new Gson();
                DialEntity userInfo;
                try {
                    userInfo = gson.fromJson(str, DialEntity.class);
                } catch (Exception e) {
                    Logger.e(Tag, e.getMessage());
                    // Unparseable JSON is logged and the grid is left unchanged.
                    return;
                }
                final List<DialEntity.DataItem> dataItems = new ArrayList<>();
                // Each category adds a type-1 header followed by its faces. For example, category
                // A with faces A1 and A2, plus category B whose size() is 0, gives [A, A1, A2],
                // and B is dropped. A non-zero code leaves the list empty, which clears the grid
                // without adding an empty view.
                if (userInfo != null && userInfo.getCode() == 0) {
                    for(DialEntity.DialCategory b : userInfo.getData().getList()) {
                        if(b.size() > 0) {
                            DialEntity.DataItem item1 = new DialEntity.DataItem(1, b.getName(),
                                    b.getCode(), null);
                            dataItems.add(item1);
                            for(DialEntity.DialItem e : b.getList()) {
                                DialEntity.DataItem item = new DialEntity.DataItem(0, b.getName(), b.getCode(), e);
                                dataItems.add(item);
                            }
                        }

                    }
                }

                post(() -> {
                    // This result is discarded if the user has moved to tab 1 in the meantime.
                    if(binding.layoutHead.tabCalendar.getSelectedTabPosition() == 1) return;
                    clear();
                    for(DialEntity.DataItem item: dataItems) {
                        if(item.getType() == 1) {
                            DialViewItem v = new DialViewItem(ViewItem.Type.DIAL_CATEGORY, item);
                            add(v);
                        }else {
                            DialViewItem v = new DialViewItem(ViewItem.Type.DIAL_ITEM, item);
                            add(v);
                        }
                    }
                    notifyDataSetChanged();
                    // Event 161 fires only after the market rows are shown.
                    vm.setBleEvent(161);
                });
            }
        });


    }



    @Override
    public CharSequence getTitle() {
        return "";
    }

    @Override
    public void onBind(BaseViewHolder<?> vh, View view, ViewItem<DialEntity.DataItem> item, int position) {
        // Face cells load their image through Glide with DiskCacheStrategy.ALL, centre-cropped.
        if(item.viewType == ViewItem.Type.DIAL_ITEM) {
            TextView label = view.findViewById(R.id.info_label);
            label.setText(item.getItem().getItem().getTitle());
            ImageView imageView = view.findViewById(R.id.icon_watch);
            Glide.with(view.getContext()).load(Uri.parse(item.getItem().getItem().getImage_url()))
                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(imageView);
            View action =view.findViewById(R.id.action_click);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a token, a toast is shown and OneKeyLogin is driven directly through
                    // onCreate then onResume, and DialOpUI is not opened.
                    if(SpApi.getTokenInfo() == null) {
                        Toast.makeText(uiContext, R.string.dial_login_please, Toast.LENGTH_LONG).show();
                        OneKeyLogin loginPhoneUI = new OneKeyLogin(uiContext);
                        loginPhoneUI.onCreate();
                        loginPhoneUI.onResume();
                        return;
                    }
                    // The bound DataItem is saved under "dial_item" before SSActivity starts with
                    // DialOpUI's class name in the "ui" extra.
                    SpApi.setObj("dial_item", item.getItem());
                    Intent intent = new Intent("");
                    intent.putExtra("ui", DialOpUI.class.getCanonicalName());
                    SSActivity.startForResult(uiContext, intent);

                }
            });

        }else if(item.viewType == ViewItem.Type.DIAL_CATEGORY) {
            // The category header's "more" action opens DialListUI, passing the category code and
            // name as extras.
            TextView label = view.findViewById(R.id.dial_name);
            label.setText(item.getItem().getCategoryName());
            View action =view.findViewById(R.id.action_more);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent("");
                    intent.putExtra("ui", DialListUI.class.getCanonicalName());
                    intent.putExtra("code", item.getItem().getCategoryCode());
                    intent.putExtra("name", item.getItem().getCategoryName());
                    SSActivity.startForResult(uiContext, intent);
                }
            });
        }else if(item.viewType == ViewItem.Type.DIAL_LOGIN) {
            // The login row runs the same OneKeyLogin sequence as a face tap made without a token.
            View action = view.findViewById(R.id.action_login);
            action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OneKeyLogin loginPhoneUI = new OneKeyLogin(uiContext);
                    loginPhoneUI.onCreate();
                    loginPhoneUI.onResume();
                }
            });
        }
    }
}
