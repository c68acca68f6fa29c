/*
 * Shows one watch face, read from the stored "dial_item" object, as a single full-width row and
 * drives its install and uninstall on the connected device. load shows the stored copy at once,
 * then swaps in data fetched on a background thread. onBind fills the row and wires the install
 * button, and the toolbar button starts an uninstall; both go out as BLE events through the shared
 * DeviceViewModel. The observers in onEventBinding turn progress, transfer and result events into
 * button text, toasts, server reports and stored install-list updates, while isLocked marks an
 * action in progress until a re-armed timeout clears it.
 */
package com.jalberio.wear.phone.ui.uii;

import android.app.Activity;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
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
import com.api.btsdk.store.dial.DialItemEntity;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.OkHttpUtil;
import com.api.btsdk.util.SystemUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalberio.bleserver.util.ThreadPool;
import com.jalberio.sdk.ali.OneKeyLogin;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.DialViewItem;
import com.jalberio.wear.phone.adapter.ViewItem;
import com.jalberio.wear.phone.ui.widget.ProgressButton;
import com.jalberio.wear.phone.view.StarsView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONObject;

public class DialOpUI extends BaseUI<DialOpUI, DialEntity.DataItem> implements TabLayout.OnTabSelectedListener {
    /**
     * The list this screen draws into, kept from build.
     */
    RecyclerView uiView;
    DeviceViewModel vm;
    /**
     * Toolbar button that starts an uninstall; onBind shows it only for an installed face.
     */
    View removeButton;
    /**
     * The install button of the bound row, assigned in onBind; the observers below do nothing
     * while it is still null.
     */
    ProgressButton progressButton;
    /**
     * Registers every view-model observer once, from the constructor, with the activity as
     * lifecycle owner.
     */
    void onEventBinding() {
        vm.getProgress().observe((LifecycleOwner) uiContext, progress -> {
            if (progressButton != null) {
                // Progress is capped at 100, and only a rise is shown, so a late lower value never
                // moves the bar back. Each update re-arms the lock timeout, so the lock holds as
                // long as updates keep arriving within 6 seconds.
                progress = Math.min(progress, 100);
                if (progressButton.getProgress() < progress) {
                    String text = uiContext.getString(R.string.dial_data_syncing, progress * 100 / 100);
                    progressButton.setText(text);
                    progressButton.setProgress(progress);
                }
                onTimeoutSet();
            }
        });
        vm.getFilesTransState().observe((LifecycleOwner) uiContext, filesTransState -> {
            if (progressButton != null) {
                // Only transfer states of type 3 move the button; the work is posted to the UI
                // thread.
                if (filesTransState.getType() == 3) {
                    post(() -> {
                        progressButton.setProgress(filesTransState.getValue());
                        String text = uiContext.getString(R.string.dial_data_downloading, filesTransState.getValue() * 100 / 100);
                        progressButton.setText(text);
                        // At 100 the button is reset to its plain state.
                        if (filesTransState.getValue() == 100) {
                            progressButton.reset();
                        }
                        // Transfer data is flowing, so the pending retry is cancelled and its
                        // counter reset, which keeps mRetryAction from restarting or timing out
                        // the download.
                        progressButton.removeCallbacks(mRetryAction);
                        mRetryTime = 0;
                        onTimeoutSet();
                    });
                }
            }
        });
        vm.getDeviceState().observe((LifecycleOwner) uiContext, deviceState -> {

            // Any device-state change that leaves the device disconnected closes the screen.
            if (!vm.isConnected()) {
                uiContext.finish();
            }
        });
        vm.getBleDialEvent().observe((LifecycleOwner) uiContext, bleEvent -> {
            Logger.e("Dial-e", bleEvent.toString());
            // Events 2002 are ignored; only 2003 results act, each keyed by the integer value.
            if (bleEvent.getEvent() == 2002) {

            } else if (bleEvent.getEvent() == 2003) {
                if (progressButton == null) return;
                int value = (int) bleEvent.getValue();
                Logger.e("DialUI", "DialOpUI: " + value);
                switch (value) {
                    case 8:
                        progressButton.setText(R.string.dial_action_install_start);
                        break;
                    // Install finished: the timeout is cancelled, the lock lifted, and the event
                    // replaced by BleEvent(0) so a re-delivered LiveData value does not run this
                    // case again.
                    case 9:
                        progressButton.removeCallbacks(mTimeoutAction);
                        onUnLock();
                        vm.getBleDialEvent().setValue(new BleEvent(0));
                        Toast.makeText(uiContext, R.string.toast_install_success, Toast.LENGTH_LONG).show();
                        onInstallSuccess();
                        break;
                    // Restarts the download for the face in row 0 with the same steps as the retry
                    // action.
                    case 240:
                        progressButton.setText(R.string.dial_restart_download);
                        progressButton.reset();
                        progressButton.setProgress(1);
                        progressButton.setEnabled(false);
                        onStartInstall(getItem(0).getItem().getItem());
                        break;
                    // Uninstall failed: the row is redrawn, event 164 is sent and the lock is
                    // lifted.
                    case 768:
                        Toast.makeText(uiContext, R.string.toast_uninstall_fail, Toast.LENGTH_LONG).show();
                        notifyDataSetChanged();
                        vm.setBleEvent(164);
                        progressButton.removeCallbacks(mTimeoutAction);
                        onUnLock();
                        break;
                    case 256:
                        // Stamps the uninstall time so an install tapped within 3 seconds is
                        // delayed by 2 seconds.
                        actionTime = System.currentTimeMillis();
                        vm.getBleDialEvent().setValue(new BleEvent(0));
                        Toast.makeText(uiContext, R.string.toast_uninstall_success, Toast.LENGTH_LONG).show();
                        onUnInstallSuccess();
                        progressButton.removeCallbacks(mTimeoutAction);
                        onUnLock();
                        // Removes this face from the stored install list by identity; the loop
                        // breaks right after the removal, so the for-each never steps on the
                        // changed list.
                        DialInstallListEntity installListEntity = SpApi.getDialInstallList(DialInstallListEntity.class);
                        if (installListEntity != null) {
                            for (DialEntity.DialItem item : installListEntity.getData()) {
                                if (TextUtils.equals(getItem(0).getItem().getItem().getIdentity(), item.getIdentity())) {
                                    installListEntity.getData().remove(item);
                                    SpApi.setDialInstallList(new Gson().toJson(installListEntity));
                                    break;
                                }
                            }
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void setViewBinding(ViewBinding viewBinding) {
        super.setViewBinding(viewBinding);
    }

    /**
     * Tells the host whether leaving must be refused; while locked it also names the action in
     * progress, install when the row's download state is 0 and uninstall otherwise.
     */
    @Override
    public boolean isLockedFinish() {
        Logger.e("Dial", "isLocked = " + isLocked);
        if (isLocked) {
            int downloadState = getItem(0).getItem().getItem().getDownload_state();
            if (downloadState == 0) {
                Toast.makeText(uiContext, R.string.toast_is_installing, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(uiContext, R.string.toast_is_uninstalling, Toast.LENGTH_LONG).show();
            }
        }
        return isLocked;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Drops the stored face so a later open does not show it, then detaches the observers tied
        // to this activity.
        SpApi.removeObj("dial_item");
        vm.clear((LifecycleOwner) uiContext);
        super.onDestroy();
    }

    /**
     * True while an install or uninstall runs; it disables the install button on bind and is
     * cleared by mTimeoutAction, onUnLock or a retry timeout.
     */
    boolean isLocked = false;
    /**
     * Set after an install succeeds so the next bind hides the remove button for 3 seconds.
     */
    boolean isInstalling = false;

    public DialOpUI(Activity activity) {
        super(activity);
        removeButton = activity.findViewById(R.id.toolbar_bt);

        vm = ViewModelKi.getDeviceViewModel(activity);
        onEventBinding();
        removeButton.setOnClickListener(v -> {
            // Without a stored token no uninstall is sent; a one-key login flow is started
            // instead.
            if (SpApi.getTokenInfo() == null) {
                Toast.makeText(uiContext, R.string.dial_login_please, Toast.LENGTH_LONG).show();


                OneKeyLogin oneKeyLogin = new OneKeyLogin(uiContext);
                oneKeyLogin.onCreate();
                oneKeyLogin.onResume();

                return;
            }
            Toast.makeText(activity, R.string.toast_start_uninstating, Toast.LENGTH_LONG).show();
            removeButton.setEnabled(false);
            // Locks and arms the 6 second timeout before sending, so the lock clears even if the
            // device never answers. The event 162 carries the identity of the stored face; with no
            // stored face only the button state changes.
            onLock();
            onTimeoutSet();
            progressButton.setText(R.string.dial_start_uninstall);
            progressButton.setEnabled(false);
            DialEntity.DataItem dataItem = (DialEntity.DataItem) SpApi.getObj("dial_item");
            if (dataItem != null) {
                vm.setBleEvent(new BleEvent(162, dataItem.getItem().getIdentity()));
            }
        });
    }

    /**
     * Counts retry runs: 0 means the next run restarts the download, above 0 means it gives up.
     */
    int mRetryTime = 0;
    final Runnable mTimeoutAction = () -> DialOpUI.this.isLocked = false;
    /**
     * Posted 5 seconds after each onStartInstall. On the first run with no transfer progress it
     * restarts the download, which posts it again; on the next run it lifts the lock, cancels the
     * timeout, redraws the row and shows a timeout toast. The counter is raised after either
     * branch.
     */
    final Runnable mRetryAction = () -> {
        if (mRetryTime >  0) {
            mRetryTime = 0;
            DialOpUI.this.isLocked = false;
            progressButton.removeCallbacks(mTimeoutAction);
            notifyDataSetChanged();
            Toast.makeText(uiContext, R.string.toast_download_timeout, Toast.LENGTH_LONG).show();
        } else {
            if (progressButton != null) {
                progressButton.setText(R.string.dial_start_download);
                progressButton.reset();
                progressButton.setProgress(1);
                progressButton.setEnabled(false);
                onStartInstall(getItem(0).getItem().getItem());
            }
        }
        mRetryTime++;
    };

    @Override
    public DialOpUI build(Activity activity, RecyclerView uiView) {
        this.uiView = uiView;
        DialOpUI build = super.build(activity, uiView);
        // Forces one column with every item one span wide, so the detail row fills the width.
        GridLayoutManager layoutManager = (GridLayoutManager) uiView.getLayoutManager();
        layoutManager.setSpanCount(1);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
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

    /**
     * Builds the list from the stored face. The row appears at once from the cached copy; a
     * single-thread executor then requests fresh details by id and, only when the reply parses
     * with code 0, replaces row 0 and posts the redraw to the UI thread.
     */
    @Override
    public void load() {
        clear();
        DialEntity.DataItem dataItem = (DialEntity.DataItem) SpApi.getObj("dial_item");
        if (dataItem != null) {
            this.add(new DialViewItem(ViewItem.Type.DIAL_DETAIL, dataItem));

            ThreadPool.getSingleThreadExecutor().execute(() -> {
                String json = OkHttpUtil.single().requestDialInfo(dataItem.getItem().getId());
                DialItemEntity dialEntity = new Gson().fromJson(json, DialItemEntity.class);
                if (dialEntity != null && dialEntity.getCode() == 0) {
                    DialEntity.DataItem newDataItem = new DialEntity.DataItem(0, "", "", dialEntity.getData());
                    updateItem(0, new DialViewItem(ViewItem.Type.DIAL_DETAIL, newDataItem));
                    post(this::notifyDataSetChanged);
                }
                Logger.d("DIAL", "json > " + json);
            });
        }
    }

    @Override
    public CharSequence getTitle() {
        return "";
    }

    /**
     * Time of the last uninstall success, read by the install button.
     */
    long actionTime;


    /**
     * Marks row 0 installed locally, then on a background thread reports the install to the
     * server. Only a reply with code 0 updates the stored install list: an entry with the same
     * identity is marked installed, otherwise the face is appended, and a missing list is created
     * empty first. Whatever the reply, the row is redrawn and event 164 is sent 100 ms later.
     */
    void onInstallSuccess() {
        isInstalling = true;

        DialEntity.DataItem dataItem = getItem(0).getItem();
        // If the row has no face item this call stops before any request.
        try {
            dataItem.getItem().setDownload_state(1);
            Logger.e("UI", "onInstallSuccess ++++" + dataItem.getItem().getDownload_state());
        } catch (Throwable throwable) {
            Logger.e(throwable, "Dial", throwable.getMessage());
            return;
        }

        ThreadPool.getSingleThreadExecutor().execute(() -> {
            String json = OkHttpUtil.single().onDialInstall(dataItem.getItem().getId(), false);
            try {
                JSONObject jsonObject = new JSONObject(json);
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    post(DialOpUI.this::notifyDataSetChanged);
                    DialInstallListEntity installListEntity = SpApi.getDialInstallList(DialInstallListEntity.class);
                    boolean inList = false;
                    if (installListEntity != null) {
                        for (DialEntity.DialItem item : installListEntity.getData()) {
                            if (TextUtils.equals(item.getIdentity(), dataItem.getItem().getIdentity())) {
                                item.setDownload_state(1);
                                inList = true;
                                break;
                            }
                        }
                    } else {
                        installListEntity = new DialInstallListEntity();
                        installListEntity.setData(new ArrayList<>());
                    }
                    if (!inList) {
                        installListEntity.getData().add(dataItem.getItem());
                    }
                    SpApi.setDialInstallList(new Gson().toJson(installListEntity));
                }
            } catch (Throwable throwable) {

            }
            post(DialOpUI.this::notifyDataSetChanged);
            Logger.d("DIAL", "json > " + json);
            progressButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    vm.setBleEvent(164);
                }
            }, 100);
        });
    }

    /**
     * Marks row 0 not installed at once, reports the uninstall to the server on a background
     * thread, then redraws and sends event 164 whether or not the request worked.
     */
    void onUnInstallSuccess() {
        DialEntity.DataItem dataItem = getItem(0).getItem();
        dataItem.getItem().setDownload_state(0);
        ThreadPool.getSingleThreadExecutor().execute(() -> {
            try {
                String json = OkHttpUtil.single().onDialInstall(dataItem.getItem().getId(), true);
                Logger.d("DIAL", "json > " + json);
            } catch (Throwable throwable) {
                // a failed request still refreshes the list below
            }
            post(DialOpUI.this::notifyDataSetChanged);
            vm.setBleEvent(164);
        });
    }

    /**
     * Starts a download: arms the 5 second retry check, stores the download JSON (md5 and url)
     * under "clock_update", then sends event 160 with the face key, size and name. Event 23
     * follows 500 ms later, so the stored download data is in place before both events go out.
     */
    void onStartInstall(DialEntity.DialItem item) {
        progressButton.postDelayed(mRetryAction, 5000);
        JSONObject config_item = new JSONObject();
        JSONObject downfile = new JSONObject();
        try {
            config_item.put("clock_key", item.getIdentity());
            config_item.put("size", item.getFile_size());
            config_item.put("clock_name", item.getTitle());
            downfile.put("md5", item.getFile_md5());
            downfile.put("url", item.getFile_path());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        SpApi.setObj("clock_update", downfile);
        vm.setBleEvent(new BleEvent(160, config_item));
        progressButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                vm.setBleEvent(new BleEvent(23));
            }
        }, 500);
    }

    void onLock() {
        isLocked = true;
    }

    void onUnLock() {
        isLocked = false;
    }

    /**
     * Re-arms, never stacks, the 6 second timer that clears isLocked; earlier pending copies are
     * removed first.
     */
    void onTimeoutSet() {
        progressButton.removeCallbacks(mTimeoutAction);
        progressButton.postDelayed(mTimeoutAction, 6000);
    }

    /**
     * Fills the detail row. The download state is recomputed on every bind: 0, then 1 when the
     * stored install list holds the same identity, so the server value is overridden by the local
     * list.
     */
    @Override
    public void onBind(BaseViewHolder<?> holder, View itemView, ViewItem<DialEntity.DataItem> viewModel, int i) {
        if (viewModel.viewType == ViewItem.Type.DIAL_DETAIL) {
            try {
                DialEntity.DialItem dialItem = viewModel.getItem().getItem();
                if (dialItem == null) return;
                dialItem.setDownload_state(0);
                DialInstallListEntity installListEntity = SpApi.getDialInstallList(DialInstallListEntity.class);
                if (installListEntity != null) {
                    for (DialEntity.DialItem item : installListEntity.getData()) {
                        if (TextUtils.equals(item.getIdentity(), dialItem.getIdentity())) {
                            dialItem.setDownload_state(1);
                            break;
                        }
                    }
                }
                int downloadState = dialItem.getDownload_state();
                int favoriteState = dialItem.getFavorite_state();

                TextView infoLabel = itemView.findViewById(R.id.info_label);
                TextView authorText = itemView.findViewById(R.id.text_author);
                TextView contentText = itemView.findViewById(R.id.text_content);
                TextView sizeText = itemView.findViewById(R.id.text_size);
                TextView actionButton = itemView.findViewById(R.id.action_install);

                infoLabel.setText(dialItem.getTitle());
                authorText.setText(dialItem.getAuthor());
                contentText.setText(dialItem.getContent());
                contentText.setMovementMethod(ScrollingMovementMethod.getInstance());
                contentText.setOnTouchListener(dialContentOnTouch);
                sizeText.setText(SystemUtil.fileSizeFormat(dialItem.getFile_size()));

                ImageView dialImage = itemView.findViewById(R.id.icon_watch);
                StarsView starsView = itemView.findViewById(R.id.action_star);
                starsView.setVisibility(View.GONE);
                // Favorite state 1 picks the red tint, any other value grey.
                starsView.setColor(Color.parseColor((favoriteState == 1 ? "#ff4444" : "#AEAEAE")));
                if (downloadState == 1) {
                    actionButton.setText(R.string.toast_install_already);
                    actionButton.setEnabled(false);

                    // Right after an install succeeds the remove button stays hidden for 3 seconds
                    // before it is shown and enabled, and isInstalling is cleared then.
                    if (isInstalling) {
                        removeButton.setVisibility(View.GONE);
                        removeButton.postDelayed(() -> {
                            removeButton.setVisibility(View.VISIBLE);
                            removeButton.setEnabled(true);
                            isInstalling = false;
                        }, 3000);
                    } else  {
                        removeButton.setVisibility(View.VISIBLE);
                        removeButton.setEnabled(true);
                    }
                } else {
                    actionButton.setText(R.string.dial_action_install);
                    actionButton.setEnabled(true);
                    removeButton.setVisibility(View.GONE);
                    removeButton.setEnabled(false);
                }
                Glide.with(itemView.getContext())
                    .load(Uri.parse(dialItem.getImage_url()))
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(dialImage);

                // The same view as actionButton, kept in the field so the observers and retry
                // action can drive it.
                progressButton = itemView.findViewById(R.id.action_install);
                progressButton.setEnabled(!isLocked);
                progressButton.setMaxProgress(100);
                progressButton.setOnClickListener(v -> {
                    // Taps act only on a face that is not installed, and only with a login token
                    // and a connected device.
                    int currentDownloadState = dialItem.getDownload_state();
                    try {
                        if (SpApi.getTokenInfo() == null) {
                            Toast.makeText(uiContext, R.string.toast_login_first, Toast.LENGTH_LONG).show();

                            OneKeyLogin oneKeyLogin = new OneKeyLogin(uiContext);
                            oneKeyLogin.onCreate();
                            oneKeyLogin.onResume();
                            return;
                        }
                        if (!vm.isConnected()) {
                            Toast.makeText(uiContext, R.string.toast_connect_first, Toast.LENGTH_LONG).show();
                            return;
                        }

                        if (currentDownloadState == 0) {
                            DialInstallListEntity dialInstallListEntity = SpApi.getDialInstallList(DialInstallListEntity.class);
                            // The install is refused when the stored list reports a size above 3,
                            // e.g. 4, or when the device version is below the face's minimum.
                            if (dialInstallListEntity != null && dialInstallListEntity.size() > 3) {
                                Toast.makeText(uiContext, R.string.toast_maximum_limit, Toast.LENGTH_LONG).show();
                                return;
                            }
                            if (!versionCheck(dialItem.getMini_version())) {
                                Toast.makeText(uiContext, R.string.toast_dial_no_support, Toast.LENGTH_LONG).show();
                                return;
                            }
                            // Locks, arms the timeout and shows the download at 1 before sending
                            // anything.
                            onLock();
                            onTimeoutSet();
                            progressButton.setText(R.string.dial_start_download);
                            progressButton.reset();
                            progressButton.setProgress(1);
                            progressButton.setEnabled(false);
                            // If an uninstall finished under 3 seconds ago, e.g. 1200 ms, the
                            // start waits another 2 seconds.
                            if ((System.currentTimeMillis() - actionTime) < 3000) {
                                progressButton.postDelayed(() -> {
                                    onStartInstall(dialItem);
                                }, 2000);
                            } else {
                                onStartInstall(dialItem);
                            }
                        }
                    } catch (Throwable throwable) {
                    }
                });
                // Toggles the favorite on a background thread; the old state is read before the
                // request and flipped only when the server answers with code 0.
                itemView.findViewById(R.id.action_star).setOnClickListener(v -> {
                    ThreadPool.getSingleThreadExecutor().execute(() -> {
                        final int favoriteState1 = dialItem.getFavorite_state();
                        String json = OkHttpUtil.single().onDialFavorite(dialItem.getId());
                        Logger.d("DIAL", "json > " + json);
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                dialItem.setFavorite_state(favoriteState1 == 1 ? 0 : 1);
                                post(DialOpUI.this::notifyDataSetChanged);
                            }
                        } catch (Throwable throwable) {

                        }
                    });
                });
            } catch (Throwable throwable) {
                Logger.e(throwable, "Dial", throwable.getMessage());
            }
        }
    }

    /**
     * Lets the description text scroll inside the list: on down and move it stops the parent from
     * taking the gesture, on up it gives it back. Returning false leaves the TextView free to
     * handle the scroll itself.
     */
    private final View.OnTouchListener dialContentOnTouch = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        }
    };

    /**
     * Returns true when the device version is at least ver. Strings of the same length are compared
     * character by character. With device "1.3" and minimum "1.2", index 2 has '3' > '2', so it
     * returns true. Strings of different length, such as "1.2.10" against "1.2.9", are compared
     * part by part between the dots, a longer part being the larger. An empty minimum passes and
     * an empty device version fails.
     */
    final boolean versionCheck(String ver) {
        // Reads the version from the stored device info on each call.
        String devVer = SpApi.getDeviceInfo().getVer();
        Logger.e("Dial", devVer + " <> "  + ver);
        if (TextUtils.isEmpty(ver)) {
            return true;
        }
        if (TextUtils.isEmpty(devVer)) {
            return false;
        }
        if (ver.length() != devVer.length()) {
            return compareVersionParts(devVer, ver) >= 0;
        }


        for (int i = 0; i < devVer.length(); i++) {
            if (devVer.charAt(i) > ver.charAt(i)) {
                Logger.e("Dial", devVer + " <true> "  + ver + " index = " + i);
                return true;
            } else if (devVer.charAt(i) < ver.charAt(i)) {
                Logger.e("Dial", devVer + " <false> "  + ver + " index = " + i);
                return false;
            }
        }
        // the device version equals the minimum version
        return true;
    }

    /**
     * Compares dot-separated parts in order, a missing part counting as an empty string. A part
     * with fewer characters is the smaller, and parts of equal length compare as text. Example:
     * "1.2" against "1.2.0" reaches index 2 with "" and "0", giving -1, so the first is lower.
     */
    private static int compareVersionParts(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            String sa = i < pa.length ? pa[i] : "";
            String sb = i < pb.length ? pb[i] : "";
            if (sa.length() != sb.length()) {
                return sa.length() - sb.length();
            }
            int c = sa.compareTo(sb);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
