/*
 * Builds a one-row debug screen whose buttons act on the connected device through a shared
 * DeviceViewModel: they download logs, sync debugger files, toggle a GPS setting, share logs, run
 * a local firmware update, and open the remote and MQTT screens. Clicks post BleEvents into the
 * view model. The constructor's observer of the same stream reacts to device replies by closing
 * the wait and update-progress dialogs or showing toasts. A local update runs in stages: it checks
 * storage access, copies the package from external storage into app files and stores its MD5, then
 * posts a JSON version record as an event.
 */
package com.jalberio.wear.phone.ui.uii;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.AppInfoEntity;
import com.api.btsdk.store.entiy.DeviceOtaInfo;
import com.api.btsdk.store.entiy.VersionInfo;
import com.api.btsdk.store.vm.DeviceViewModel;
import com.api.btsdk.store.vm.ViewModelKi;
import com.api.btsdk.util.ZipUtil;
import com.jalberio.bleserver.util.ThreadPool;
import com.jalberio.ktl.EnvironmentExtensionsKt;
import com.jalberio.wear.phone.R;
import com.jalberio.wear.phone.adapter.BaseViewHolder;
import com.jalberio.wear.phone.adapter.ViewItem;
import com.jalberio.wear.phone.ui.activity.SSActivity;
import com.jalberio.wear.phone.view.dialog.UpdateDialog;
import com.jalberio.wear.phone.view.dialog.WaitDialog;
import com.google.gson.Gson;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

import pub.devrel.easypermissions.EasyPermissions;

public class DebugUI extends BaseUI<DebugUI, AppInfoEntity> {

    /**
     * Shared with the hosting activity; outgoing commands and incoming device events both pass
     * through its BleEvent live data.
     */
    DeviceViewModel vm;

    ActivityResultLauncher<Intent> launcher;

    /**
     * Blocks repeated log-download clicks; it is set on click and cleared when event 0xb5 arrives.
     */
    boolean isClickLog = false;
    /**
     * Set by the first debugger-save click, so later clicks post nothing while it stays true.
     */
    boolean isClickDebugger = false;
    /**
     * Allows only one local update copy at a time: doSDcardOTA claims it with compareAndSet, and
     * the worker thread releases it in finally.
     */
    private final AtomicBoolean isOtaRunning = new AtomicBoolean(false);

    View mHolderView;
    WaitDialog waitDialog;
    UpdateDialog otaDialog;

    public DebugUI(Activity uiContext) {
        super(uiContext);

        vm = ViewModelKi.getDeviceViewModel(uiContext);
        // The activity is the lifecycle owner here, so the context passed in must be an SSActivity
        // or the cast fails.
        vm.getBleEvent().observe((SSActivity) uiContext, bleEvent -> {
            if (bleEvent.getEvent() == 0x53) { //Sync file success.
                Toast.makeText(uiContext, R.string.toast_text_sync_files_success, Toast.LENGTH_SHORT).show();
            } else if (bleEvent.getEvent() == 0x0e || bleEvent.getEvent() == 0x18) {
                onCloseOtaDialog();
            } else if (bleEvent.getEvent() == 0x4d) {
                onCloseOtaDialog();
            } else if (bleEvent.getEvent() == 0x4b) {
                if ((int) bleEvent.getValue() > 5) {
                    onCloseOtaDialog();
                }
            } else if (bleEvent.getEvent() == 0x4c) { //show the OTA progress dialog
                uiContext.runOnUiThread(() -> {
                    // Any dialog already open is closed before a new one is made, so a repeated
                    // 0x4c never leaves two progress dialogs on screen.
                    if (otaDialog != null) {
                        otaDialog.closeProgressDialog();
                    }
                    otaDialog = new UpdateDialog(uiContext);
                    otaDialog.showProgressDialog();
                });
            } else if (bleEvent.getEvent() == 0xb5) {
                // Ends the cycle started by the logDownload click: it hides the wait dialog and
                // lets that button post again.
                dismissWaitDialog();
                isClickLog = false;
            }
        });
    }

    @Override
    public DebugUI build(Activity uiContext, RecyclerView uiView) {
        return super.build(uiContext, uiView);
    }

    /**
     * Must be set before the update button is used where all-files access exists, because
     * ensureStorageAccess launches the settings intent through it.
     */
    public DebugUI setLauncher(ActivityResultLauncher<Intent> launcher) {
        this.launcher = launcher;
        return this;
    }

    /**
     * Runs on the UI thread like every other change to the dialog fields, and does nothing when no
     * dialog is showing.
     */
    void onCloseOtaDialog() {
        uiContext.runOnUiThread(() -> {
            if (otaDialog != null) {
                otaDialog.closeProgressDialog();
                otaDialog = null;
            }
        });
    }

    @Override
    public void onDestroy() {
        // Clears the package MD5 that startOtaFromStorage stores under "ble-md5" before the normal
        // teardown.
        SpApi.setObj("ble-md5", "");
        super.onDestroy();
    }

    @Override
    public void onBind(BaseViewHolder<?> holder, View view, ViewItem<AppInfoEntity> item, int pos) {
        // Only the UI_DEBUG row, the single item that load adds, gets listeners.
        if (item.viewType == ViewItem.Type.UI_DEBUG) {
            mHolderView = view;
            view.findViewById(R.id.logDownload).setOnClickListener(v -> {
                if (!isClickLog) {
                    isClickLog = true;
                    showWaitDialog();
                    // Sets the fromUI flag and then posts 0x8e; the wait dialog stays up until the
                    // observer sees 0xb5.
                    SpApi.setObj("fromUI", true);
                    vm.setBleEvent(new BleEvent(0x8e));
                }
            });

            view.findViewById(R.id.saveDebugger).setOnClickListener(v -> {
                if (!isClickDebugger) {
                    isClickDebugger = true;
                    Toast.makeText(uiContext, R.string.toast_text_sync_files, Toast.LENGTH_SHORT).show();
                    vm.setBleEvent(new BleEvent(0x95, "/user/debugger/"));
                }
            });

            SwitchCompat compat = view.findViewById(R.id.gps_origin);
            // The switch shows the stored GPS setting on each bind and writes every change
            // straight back.
            compat.setChecked(SpApi.isGpsOrigin());
            compat.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    SpApi.setGpsOrigin(isChecked);
                }
            });

            view.findViewById(R.id.action_ota).setOnClickListener(v -> {
                boolean access = ensureStorageAccess();
                Logger.e("Storage", "has storage access " + access);
                // The fixed package path is checked only when access is reported. If the file is
                // missing, nothing happens beyond logging.
                if (access) {
                    File target = new File("/sdcard/ota.fwpkg");
                    Logger.d("Storage", "/sdcard/ota.fwpkg exists = " + target.exists());
                    if (target.exists()) {
                        doSDcardOTA(target);
                    }
                    target = new File("/sdcard/2022.rar");
                    Logger.d("Storage", "/sdcard/2022.rar exists = " + target.exists());
                }
            });

            view.findViewById(R.id.action_log).setOnClickListener(v -> {
                // Zipping and starting the share run on the single-thread executor, off the UI
                // thread; any failure is only printed.
                ThreadPool.getSingleThreadExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            File zipPath = new File(uiContext.getFilesDir(), "logg");
                            File zipFile = new File(zipPath, "log.zip");
                            // log.zip is built in files/logg from log_last.txt and log.txt. It is
                            // then exposed as a content URI through the FileProvider authority, so
                            // the receiving app reads it without a file path.
                            ZipUtil.zipCompress(new File(zipPath, "log.zip"), new File[]{new File(zipPath, "log_last.txt"), new File(zipPath, "log.txt")});
                            Uri contentUri = FileProvider.getUriForFile(uiContext, "com.jalberio.wear.phone.fileProvider", zipFile);
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("application/x-zip-compressed");
                            intent.putExtra(Intent.EXTRA_STREAM, contentUri);
                            // For one manufacturer string, the intent is rebuilt as
                            // ACTION_SEND_MULTIPLE carrying a one-element URI list instead of a
                            // single stream extra.
                            if (Build.MANUFACTURER.toLowerCase().equals("huawei")) {
                                intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                                intent.setType("application/x-zip-compressed");
                                ArrayList<Uri> arrayList = new ArrayList<>();
                                arrayList.add(contentUri);
                                intent.putExtra(Intent.EXTRA_STREAM, arrayList);
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            uiContext.startActivity(intent);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                });

            });

            view.findViewById(R.id.action_remote).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SSActivity.startForResult(uiContext, "", RemoteUI.class.getCanonicalName());
                }
            });

            view.findViewById(R.id.action_mqtt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SSActivity.startForResult(uiContext, "", MqttUI.class.getCanonicalName());
                }
            });
        }
    }

    @Override
    public void load() {
        // Each load leaves exactly one row, which is the one onBind wires up.
        clear();
        add(ViewItem.Type.UI_DEBUG);
    }

    @Override
    public CharSequence getTitle() {
        return getString(R.string.title_watch_debug);
    }

    SSActivity getHomeActivity() {
        return ((SSActivity) uiContext);
    }

    public void onRequestStoragePermissions() {
        getHomeActivity().onRequestStoragePermissions();
    }

    /**
     * Where the platform offers all-files access, returns true only if it is already granted;
     * otherwise it opens the settings screen and returns false, so the user must tap again. On
     * older platforms it requests read permission when missing but returns true at once.
     */
    boolean ensureStorageAccess() {
        KClass<Environment> environmentClass = JvmClassMappingKt.getKotlinClass(Environment.class);
        boolean result = false;
        if (EnvironmentExtensionsKt.supportsExternalStorageManager(environmentClass)) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = EnvironmentExtensionsKt.createManageAppAllFilesAccessPermissionIntent(environmentClass, uiContext.getPackageName());
                launcher.launch(intent);
            } else {
                result = true;
            }
        } else {
            if (!EasyPermissions.hasPermissions(uiContext, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                onRequestStoragePermissions();
            }
            result = true;
        }
        Logger.d("OTA", "ensureStorageAccess result=" + result);
        return result;
    }

    void doSDcardOTA(File otaFile) {
        // Returns at once if a copy is already running; otherwise the copy and the send run on a
        // new thread.
        if (!isOtaRunning.compareAndSet(false, true)) return;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (startOtaFromStorage(otaFile)) {
                        onSendOTA(otaFile);
                    }
                } finally {
                    isOtaRunning.set(false);
                }
            }
        }).start();
    }

    /**
     * Runs on the update worker thread. It builds the version record from the stored device info,
     * then posts it as event 0x7a and shows the confirmation toast on the UI thread.
     */
    void onSendOTA(File current) {
        Gson gson = new Gson();
        VersionInfo versionInfo = new VersionInfo();
        DeviceOtaInfo deviceOtaInfo = SpApi.getDeviceOtaInfo();
        // A cached size larger than the free space is reset to 0 and saved, so the checks below
        // treat the transfer as starting from zero.
        if (deviceOtaInfo.getCache_size() > deviceOtaInfo.getfSpace()) {
            deviceOtaInfo.setCache_size(0);
            SpApi.setDeviceOtaInfo(deviceOtaInfo);
        }

        versionInfo.setSize((int) current.length());
        versionInfo.setState(1);
        versionInfo.setVer("ota s=upgrade v=" + deviceOtaInfo.getVer());
        // Mode 1 is set whenever some bytes are already cached on the device.
        if (deviceOtaInfo.getCache_size() > 0) {
            versionInfo.setMode(1);
        }

        // Needs free space of at least size minus cached bytes plus 2 MiB. Example: size
        // 10,000,000, cache 0, free 11,000,000 needs 12,097,152, so state drops to 0 with the
        // plain version. With cache 2,000,000 it needs 10,097,152, so state stays 1.
        if (deviceOtaInfo.getfSpace() < (versionInfo.getSize() - deviceOtaInfo.getCache_size()) + 1024 * 1024 * 2) {
            versionInfo.setState(0);
            versionInfo.setVer(deviceOtaInfo.getVer());
        }

        Logger.d("OTA", "local OTA > " + gson.toJson(versionInfo));
        vm.setBleEvent(new BleEvent(0x7a, gson.toJson(versionInfo)));

        uiContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(uiContext, R.string.toast_txt_ota_confirm, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Copies the package to files/ota/ota.bin in 1 KiB chunks, then stores its MD5 under
     * "ble-md5". On a copy error the partial file is deleted, no MD5 is stored and false is
     * returned.
     */
    boolean startOtaFromStorage(File otaFile) {
        int len;
        byte[] buffer = new byte[1024];
        File otaRoot = new File(uiContext.getFilesDir(), "ota");
        File parse = new File(otaRoot.getPath(), "ota.bin");
        // Creates the ota folder and deletes any old ota.bin, so each copy starts from an empty
        // file.
        parse.getParentFile().mkdirs();
        if (parse.exists()) parse.delete();
        try (BufferedOutputStream bufferedInputStream = new BufferedOutputStream(new FileOutputStream(parse))) {
            try (InputStream inputStream = new FileInputStream(otaFile)) {
                parse.createNewFile();
                while ((len = inputStream.read(buffer)) != -1) {
                    bufferedInputStream.write(buffer, 0, len);
                }
                bufferedInputStream.flush();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            parse.delete();
            return false;
        }
        // The MD5 is read only after try-with-resources has flushed and closed the output, so it
        // covers the whole copied file.
        SpApi.setObj("ble-md5", ZipUtil.getFileMd5(parse));
        return true;
    }

    /**
     * Creates the dialog on the UI thread and keeps the reference that dismissWaitDialog later
     * closes.
     */
    public void showWaitDialog() {
        uiContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                waitDialog = new WaitDialog(uiContext);
            }
        });
    }

    /**
     * Nulls the field after dismissing, so a second call does nothing.
     */
    public void dismissWaitDialog() {
        uiContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (waitDialog != null) {
                    waitDialog.dismiss();
                    waitDialog = null;
                }
            }
        });
    }
}
