/*
 * Binds each row of the device screen's RecyclerView according to its DeviceViewItem type. Row
 * clicks become DeviceAdapter.Event actions sent through the IDeviceEvent callback, and most
 * controls are enabled only while that callback reports a connection. For the dial row,
 * onBuildDial rebuilds a horizontal strip of dial tiles from stored JSON and the installed-dial
 * list, marks the stored selection with a tick overlay and centres it with getCenterItem. Clicks
 * on tiles and on five settings rows come back to onClick: a tile moves the tick, saves the new
 * selection through SpApi and posts it as a BleEvent, while a settings row starts an activity
 * through asResult. Several paths cast the item view's context to Activity, so rows must be
 * inflated with an Activity context.
 */
package com.jalberio.wear.phone.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.dial.DialEntity;
import com.api.btsdk.store.dial.DialInstallListEntity;
import com.api.btsdk.store.entiy.DialInfo;
import com.api.btsdk.store.vm.ViewModelKi;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.data.respond.WatchOwnDialRespond;
import com.jalberio.wear.phone.data.respond.WatchOwnDialTypeRespond;
import com.jalberio.wear.phone.ui.activity.DevicesetprompttoneActivity;
import com.jalberio.wear.phone.ui.activity.DevicesetunitsetActivity;
import com.jalberio.wear.phone.ui.activity.SSActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements OnClickListener itself so the dynamically built dial tiles and the settings rows
 * share one onClick, which tells them apart by view id.
 */
public class DeviceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


    public DeviceViewHolder(@NonNull View itemView) {
        super(itemView);
    }



    @SuppressLint({"SetTextI18n", "ApplySharedPref"})
    public void onBind(DeviceViewItem item, DeviceAdapter.IDeviceEvent deviceEvent) {
        // Read once per bind, so enabled states only change when the adapter binds the row again.
        final boolean isLinkBt = deviceEvent.isConnected();
        // TOP, SETTINGS_MODULE, SETTINGS_OTHER, SETHEALTH and SETHEALTHGOAL have no case, so those
        // rows get no listeners or state here.
        switch (item.viewType){
            case DIAL:{
                View etMore = itemView.findViewById(R.id.action_more);
                // The overflow action is shown only when the device reports dial support and is
                // connected; its click listener is set either way.
                if(SpApi.getDeviceInfo().isSupportDial()&&isLinkBt){
                    etMore.setVisibility(View.VISIBLE);
                }else{
                    etMore.setVisibility(View.GONE);
                }
                etMore.setOnClickListener(v -> deviceEvent.onAction(DeviceAdapter.Event.MORE_WATCH));
                // 表盘点击
                Activity activity = (Activity) itemView.getContext();
                // The watch preview icon is looked up in the whole activity window, not in this
                // row, so it can be null; onBuildDial checks for that before loading into it.
                if (activity != null) {
                    AppCompatImageView icon = activity.findViewById(R.id.icon_watch);
                    onBuildDial(icon);
                }

                break;
            }
            case ADD: {
                itemView.findViewById(R.id.action_add).setOnClickListener(v -> deviceEvent.onAction(DeviceAdapter.Event.ADD_DEVICE));
                itemView.findViewById(R.id.action_add_hand).setOnClickListener(v -> deviceEvent.onAction(DeviceAdapter.Event.ADD_DEVICE_HAND));
                break;
            }
            case OTHER: {
                itemView.findViewById(R.id.action_remove_pair).setOnClickListener(v -> deviceEvent.onAction(DeviceAdapter.Event.REMOVE_PAIR));
                itemView.findViewById(R.id.action_about).setOnClickListener(v -> deviceEvent.onAction(DeviceAdapter.Event.ABOUT));
                itemView.findViewById(R.id.action_update).setOnClickListener(v -> deviceEvent.onAction(DeviceAdapter.Event.UPGRADE));
                LinearLayout viewGroup = itemView.findViewById(R.id.list_settings);
                for (int i=0;i<viewGroup.getChildCount();i++){
                    viewGroup.getChildAt(i).setEnabled(isLinkBt);
                }
                TextView tvUpgrade = itemView.findViewById(R.id.action_ota_label);
                View otaVersion = itemView.findViewById(R.id.item_ota_new_version);
                // The new-version badge needs both a connection and a true stored ota_version
                // flag, which defaults to false when absent.
                boolean isNewVersion = (boolean) SpApi.getObj("ota_version",false);
                otaVersion.setVisibility(isLinkBt&&isNewVersion?View.VISIBLE:View.GONE);
                tvUpgrade.setEnabled(isLinkBt);
                // Must come after the loop above, which may have disabled it, so unpairing stays
                // possible while disconnected.
                viewGroup.findViewById(R.id.action_remove_pair).setEnabled(true);
                break;
            }
            case SETTINGS:{
                itemView.findViewById(R.id.item_notify).setOnClickListener(v -> deviceEvent.onAction(DeviceAdapter.Event.APP_NOTIFY));
                itemView.findViewById(R.id.item_find).setOnClickListener(v -> deviceEvent.onAction(DeviceAdapter.Event.FIND_PHONE));
                itemView.findViewById(R.id.item_alarm).setOnClickListener(v -> deviceEvent.onAction(DeviceAdapter.Event.ALARM));

                // The app market row is shown and wired only when the device supports the JS app
                // store.
                if (SpApi.getDeviceInfo().isSupportJsAppStore()) {
                    itemView.findViewById(R.id.oh_app_market).setOnClickListener(v -> deviceEvent.onAction(DeviceAdapter.Event.MARKET));
                    itemView.findViewById(R.id.oh_app_market).setVisibility(View.VISIBLE);
                } else {
                    itemView.findViewById(R.id.oh_app_market).setVisibility(View.GONE);
                }

                // This only ever makes the alarm row visible; when alarms are unsupported the row
                // keeps whatever visibility it already had.
                if (SpApi.getDeviceInfo().isSupportAlarm()) {
                    itemView.findViewById(R.id.item_alarm).setVisibility(View.VISIBLE);
                }

                // Fence and chat are wired only for CMMC devices and only if this layout has
                // item_fence; item_chat is wired under the same check, so it must exist in any
                // layout that has item_fence.
                if (SpApi.getDeviceInfo().isCMMC()) {
                    if (itemView.findViewById(R.id.item_fence) != null) {
                        itemView.findViewById(R.id.item_fence).setOnClickListener(v -> deviceEvent.onAction(DeviceAdapter.Event.FENCE));
                        itemView.findViewById(R.id.item_chat).setOnClickListener(v -> deviceEvent.onAction(DeviceAdapter.Event.CHAT));
                    }
                }

                // These five rows go to this holder's onClick, which starts their settings
                // activities, rather than to the adapter's event callback.
                itemView.findViewById(R.id.item_healthset).setOnClickListener(this);
                itemView.findViewById(R.id.item_screenmode).setOnClickListener(this);
                itemView.findViewById(R.id.item_screendisplay).setOnClickListener(this);
                itemView.findViewById(R.id.item_prompttone).setOnClickListener(this);
                itemView.findViewById(R.id.item_setunitset).setOnClickListener(this);

                itemView.findViewById(R.id.item_contacts).setOnClickListener(v -> deviceEvent.onAction(DeviceAdapter.Event.CONTACTS));
                itemView.findViewById(R.id.item_contacts_emg).setOnClickListener(v -> deviceEvent.onAction(DeviceAdapter.Event.CONTACTS_EMG));
                itemView.findViewById(R.id.item_title_emg).setEnabled(isLinkBt);
                TextView tv = itemView.findViewById(R.id.item_text_emg);
                tv.setText(SpApi.getEmgContact().getName());

                LinearLayout viewGroup = itemView.findViewById(R.id.list_settings);
                for (int i=0;i<viewGroup.getChildCount();i++){
                    viewGroup.getChildAt(i).setEnabled(isLinkBt);
                }
                break;
            }
            // CALL, NOTIFY, ALARM and FIND rows each wire one action and enable it only while
            // connected.
            case CALL: {//CALL_REMINDER
                View action_call = itemView.findViewById(R.id.action_call);
                action_call.setOnClickListener(v -> deviceEvent.onAction(DeviceAdapter.Event.CALL_REMINDER));
                action_call.setEnabled(isLinkBt);
                break;
            }
            case NOTIFY: {//APP_NOTIFY
                View view = itemView.findViewById(R.id.action_notify);
                view.setOnClickListener(v -> deviceEvent.onAction(DeviceAdapter.Event.APP_NOTIFY));
                view.setEnabled(isLinkBt);
                break;
            }
            case ALARM: {//ALARM
                View view = itemView.findViewById(R.id.action_alarm);
                view.setOnClickListener(v -> deviceEvent.onAction(DeviceAdapter.Event.ALARM));
                view.setEnabled(isLinkBt);
                break;
            }
            case FIND: {//FIND_PHONE
                View view = itemView.findViewById(R.id.action_find);
                view.setOnClickListener(v -> deviceEvent.onAction(DeviceAdapter.Event.FIND_PHONE));
                view.setEnabled(isLinkBt);
                break;
            }
        }
    }


    /**
     * 利用容器滚动特性，切换到我们焦点item使其居中展示
     *
     * @param hsvContainer 水平滚动视图
     * @param view         目标item的实例
     */
    private void getCenterItem(HorizontalScrollView hsvContainer, View view) {
        // Example: a container 1000 px wide and an item at left 1200 with width 200 give x = 1200
        // + 100 - 500 = 800. Scrolling to 800 puts the item's centre at 1300 - 800 = 500, the
        // container's centre.
        try {
            //拿到父容器宽度
            int containerW = hsvContainer.getWidth();
            //依据宽度拿到容器中心点的横向坐标
            int centerW = containerW / 2;
            //依据父类容器的和当前item宽度，拿到中心距离
            int x = view.getLeft() + view.getWidth() / 2 - centerW;
            Logger.d("scroll", "getCenterItem: " + x + " textViewLeft = " + view.getLeft() + " hsvWidth " + containerW);
            hsvContainer.smoothScrollTo(x, 0);
        } catch (Exception e) {
            // A null view, such as getChildAt for a position with no child, fails inside the try
            // and is only logged.
            Logger.e("E", e.getMessage());
        }
    }
    // 构建表盘
    public void onBuildDial(AppCompatImageView icon) {
        // Called from onBind for the DIAL row; a null icon only means no preview image is loaded.
        HorizontalScrollView horizontalScrollView = itemView.findViewById(R.id.dial_items_scroll);
        LinearLayout linearLayout = itemView.findViewById(R.id.dial_items);
        // Clears the tiles from earlier binds so that rebinding the row does not duplicate them.
        linearLayout.removeAllViews();
        try {
            // The stored JSON lists dial sets per device model; a null parse result becomes an
            // empty list, so the build goes on with no built-in dials.
            List<WatchOwnDialTypeRespond> lstTpWatchDialRespond = new Gson().fromJson(SpApi.getJson("watch_own_dial_all"), new TypeToken<List<WatchOwnDialTypeRespond>>() {}.getType());
            if (lstTpWatchDialRespond == null) {
                lstTpWatchDialRespond = new ArrayList<>();
            }
            List<WatchOwnDialRespond> watchDialList = new ArrayList<>();
            String hsCode = SpApi.getDeviceInfo().getHs_code();
            // Takes the first set whose device_model equals this device's hs code; with no match
            // the built-in list stays empty.
            for(WatchOwnDialTypeRespond watchDial: lstTpWatchDialRespond){
                if(watchDial.getDevice_model().equals(hsCode)){
                    watchDialList = watchDial.getList();
                    break;
                }
            }

            DialInfo dialInfo = SpApi.getDialInfo();

            // Records the positions 0..n-1 of the n built-in dials, for example [0, 1, 2] for
            // three; installed dials are not included.
            List<Integer> selections = new ArrayList<>();
            for (int i=0; i<watchDialList.size();i++) {
                selections.add(i);
            }
            dialInfo.setIndexs(selections);

            // Tiles are square and sized to the intrinsic width of a reference dial drawable; if
            // that drawable is missing, requireNonNull throws into the catch below.
            int dialSize = Objects.requireNonNull(itemView.getContext().getDrawable(R.drawable.icon_settings_dial_1)).getIntrinsicWidth();
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(dialSize,dialSize);
            imageParams.topMargin = 8;
            imageParams.bottomMargin = 8;
            imageParams.leftMargin = 8;
            imageParams.rightMargin = 8;
            imageParams.gravity = Gravity.CENTER;
            // The stored dial index is 1-based, so a stored 3 selects the tile at position 2, and
            // a stored 0 gives -1, which matches no tile.
            int select = dialInfo.getIndex() - 1;
            // Decoded once and shared by whichever tile gets the tick overlay.
            Bitmap b = BitmapFactory.decodeResource(itemView.getResources(), R.drawable.icon_tick);
            FrameLayout.LayoutParams checkLayoutParams = new FrameLayout.LayoutParams(-2,-2);
            checkLayoutParams.gravity = Gravity.CENTER;
            int index = -1;
            // Each tile is a FrameLayout whose child 0 is the dial image and whose child 1, on the
            // selected tile only, is the tick. onClick removes child 1 to clear a selection, so
            // this order must hold.
            for(int i=0; i<watchDialList.size(); i++) {
                ImageView image = new ImageView(itemView.getContext());
                FrameLayout parent = new FrameLayout(itemView.getContext());
                Glide.with(itemView.getContext())
                        .load(Uri.parse(watchDialList.get(i).getImage_url()))
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(image);
                parent.addView(image);
                // onClick reads this position tag to identify the clicked tile and to find the
                // tile that is currently ticked.
                parent.setTag(R.id.dial_items, i);
                linearLayout.addView(parent, imageParams);
                // 如果是被选中的表盘
                if(select == i) {
                    // 选择框选中图片
                    image = new ImageView(itemView.getContext());
                    image.setImageBitmap(b);
                    parent.addView(image, checkLayoutParams);
                    // 选择框滚动到选中的位置
                    int finalSelect = select;
                    // Delayed by 200 ms so that the strip has been laid out and the tile has real
                    // left and width values before centring; measured earlier, they may still be
                    // zero.
                    horizontalScrollView.postDelayed(() -> getCenterItem(horizontalScrollView,linearLayout.getChildAt(finalSelect)), 200);

                    // The selected dial's image is also loaded into the activity's watch preview
                    // icon.
                    AppCompatImageView iv = icon;
                    if(iv != null) {
                        Glide.with(itemView.getContext())
                                .load(Uri.parse(watchDialList.get(i).getImage_url()))
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(iv);
                    }
                }
                parent.setOnClickListener(this);
                // Keeps the last built-in position, so installed dials continue the numbering from
                // n after n built-in dials, and from 0 when there are none.
                index = i;
            }

            // Installed dials are appended after the built-in ones and continue the tag numbering,
            // so a stored selection can point into either group.
            DialInstallListEntity listEntity = SpApi.getDialInstallList(DialInstallListEntity.class);
            if (listEntity != null && listEntity.getData() != null) {
                for (DialEntity.DialItem item :
                        listEntity.getData()) {
                    // Example: with three built-in dials, index starts here at 2, so the first
                    // installed dial is tagged 3 and is selected when the stored index is 4.
                    index++;
                    FrameLayout parent = new FrameLayout(itemView.getContext());
                    ImageView image = new ImageView(itemView.getContext());
                    parent.addView(image);
                    parent.setTag(R.id.dial_items, index);
                    linearLayout.addView(parent, imageParams);
                    // 如果是被选中的表盘
                    if(select == index) {
                        // 选择框选中图片
                        image = new ImageView(itemView.getContext());
                        image.setImageBitmap(b);
                        parent.addView(image, checkLayoutParams);
                        // 选择框滚动到选中的位置
                        int finalSelect = select;
                        horizontalScrollView.postDelayed(() -> getCenterItem(horizontalScrollView,linearLayout.getChildAt(finalSelect)), 200);

                        AppCompatImageView iv = icon;
                        if(iv != null) {
                            Glide.with(itemView.getContext())
                                    .load(Uri.parse(item.getImage_url()))
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .into(iv);
                        }
                    }
                    parent.setOnClickListener(this);
                    Glide.with(itemView.getContext())
                            .load(Uri.parse(item.getImage_url()))
                            .centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(image);
                }
            }

        } catch(Exception e) {
            // Any failure, such as malformed JSON, stops the build and is only logged, leaving
            // whatever tiles were already added.
            Logger.e("", e.getMessage());
        }

    }

    /**
     * Starts the intent from the hosting activity with request code 0, so every settings screen
     * here returns its result to that activity under the same code.
     */
    void asResult(Intent intent) {
        ((Activity)itemView.getContext()).startActivityForResult(intent, 0, null);
    }

    @Override
    public void onClick(View view) {
        // Dial tiles are created without an id, so getId() returns View.NO_ID (-1) and they land
        // in the first case; the settings rows match by their resource ids.
        switch(view.getId()) {
            case -1: {
                // 表盘设置
                try {
                    // Only views that carry a position tag are treated as dial tiles.
                    if(view.getTag(R.id.dial_items) != null) {
                        LinearLayout linearLayout = itemView.findViewById(R.id.dial_items);
                        int dialIndex;
                        DialInfo dialInfo = SpApi.getDialInfo();
                        int select = dialInfo.getIndex() - 1;
                        // Finds the tile tagged with the current selection and removes its tick at
                        // child 1; if no tile matches, nothing is removed.
                        for (int i=0; i < linearLayout.getChildCount(); i++) {
                            dialIndex = (int) linearLayout.getChildAt(i).getTag(R.id.dial_items);
                            if(dialIndex == select) {
                                ((ViewGroup)(linearLayout.getChildAt(i))).removeViewAt(1);
                                break;
                            }
                        }
                        // Saves the clicked position back as a 1-based index (tile 2 saves 3) and
                        // then persists it.
                        int index = (int) view.getTag(R.id.dial_items);
                        dialInfo.setIndex(index + 1);
                        SpApi.setDialInfo(dialInfo);
                        ViewGroup viewGroup = (ViewGroup) view;
                        Bitmap b = BitmapFactory.decodeResource(itemView.getResources(), R.drawable.icon_tick);
                        ImageView image = new ImageView(itemView.getContext());
                        image.setImageBitmap(b);
                        FrameLayout.LayoutParams checkLayoutParams = new FrameLayout.LayoutParams(-2, -2);
                        checkLayoutParams.gravity = Gravity.CENTER;
                        // Adds the tick as the clicked tile's child 1, so clicking the already
                        // selected tile removes the tick and then adds it again.
                        viewGroup.addView(image, checkLayoutParams);
                        Gson gson = new Gson();
                        Logger.d("WatchUI", "toJson: " + gson.toJson(dialInfo));
                        // Sends the updated DialInfo as JSON to the device view model in a
                        // BleEvent with code 104.
                        ViewModelKi.getDeviceViewModel(itemView.getContext()).setBleEvent(new BleEvent(104, gson.toJson(dialInfo)));
                    }
                } catch(Exception e) {
                    Logger.e("", e.getMessage());
                }
                break;
            }
            case R.id.item_healthset: {
                // The three SSActivity screens share one class and are told apart by the intent
                // action.
                asResult(new Intent(itemView.getContext(), SSActivity.class).setAction("UI.action.set.health"));
                break;
            }
            case R.id.item_screenmode: {
                asResult(new Intent(itemView.getContext(), SSActivity.class).setAction("UI.action.set.bright"));
                break;
            }
            case R.id.item_screendisplay: {
                asResult(new Intent(itemView.getContext(), SSActivity.class).setAction("UI.action.set.display"));
                break;
            }
            case R.id.item_prompttone: {
                asResult(new Intent(itemView.getContext(), DevicesetprompttoneActivity.class));
                break;
            }
            case R.id.item_setunitset: {
                asResult(new Intent(itemView.getContext(), DevicesetunitsetActivity.class));
                break;
            }

        }
    }
}
