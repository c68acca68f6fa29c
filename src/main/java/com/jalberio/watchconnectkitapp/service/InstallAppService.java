/*
 * Installs a script app on a connected watch from a package file that is already saved on the
 * phone, and reports the outcome through a callback. installApp checks the request fields and that
 * the file sits inside the jsapp store folder. Then, on a worker thread, it saves the request
 * entity, pushes a ready state and an install event through the store activity's view model, and
 * polls that view model's store-state event until it shows success, failure, idle or a timeout.
 * The store state is shared with anything else that writes that view-model value. After reporting,
 * the thread waits 200 ms and sets it back to idle.
 */
package com.jalberio.watchconnectkitapp.service;

import android.content.Context;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.JsAppStoreStates;
import com.api.btsdk.store.json.BleJsApkEntity;
import com.api.btsdk.util.ZipUtil;
import com.jalberio.watchconnectkitapp.activity.AppStoreActivity;
import com.jalberio.wear.phone.App;
import com.jalberio.wear.phone.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;

public class InstallAppService {
    private final static String TAG = "tagWatchConnectApp";
    /**
     * Set only when the constructor receives an AppStoreActivity. Otherwise it stays null,
     * isContextActive is false, and an install that passes the file checks ends with code -1
     * without sending anything.
     */
    private AppStoreActivity activity = null;

    /**
     * 文件是否存在
     *
     * @param filePath 文件路径
     * @return true存在
     */
    private boolean isFileExist(String filePath) {
        File file = new File(filePath);
        boolean isExist = file.exists();
        return isExist;
    }

    /**
     * 文件路径是否位于指定目录内
     *
     * @param dir  目录
     * @param path 文件路径
     * @return true位于目录内
     */
    private boolean isPathInsideDir(File dir, String path) {
        try {
            // Adding the separator stops a sibling such as jsapp2 from matching the jsapp prefix.
            // Canonical paths resolve ".." segments, so a fileName like ../x resolves outside and
            // is refused. An IOException while resolving counts as outside.
            String base = dir.getCanonicalPath() + File.separator;
            return new File(path).getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    public InstallAppService(Context context) {
        // Any other Context is accepted but leaves activity null.
        if (context instanceof AppStoreActivity) {
            activity = (AppStoreActivity) context;
        }
    }

    /**
     * Checked before each use of the activity because the worker thread can outlive it. A
     * finishing or destroyed activity also ends the polling loop.
     */
    private boolean isContextActive() {
        // 检查 Activity 是否有效
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Called on the worker thread, not the caller's thread. Codes are 0 for success, 1 for a
     * missing url or fileName or a path outside jsapp, 2 for an absent file, and -1 for any other
     * failure.
     */
    public interface InstallAppListener {
        void onInstallAppResult(int code, String msg);
    }

    /**
     * Returns at once. All checks and the install run on a new thread, so the listener result
     * arrives later.
     */
    public void installApp(JsonObject optParam, InstallAppListener listener) {
        Logger.i(TAG, "InstallAppService::installApp in");

        // 执行安装app的处理逻辑
        // 开启一个新线程来执行安装操作
        new Thread(() -> {
            // app的下载地址
            String url = optParam.get("url").getAsString();
            // 获取 app 名称
            String appName = optParam.get("appName").getAsString();
            // 获取 fileName 字段
            String fileName = optParam.get("fileName").getAsString();

            // 判断 url/fileName 字段是否设置
            if ((url.isEmpty()) || (fileName.isEmpty())) {
                Logger.e(TAG, "InstallAppService::installApp, url/fileName is not set!!!");
                if (listener != null) {
                    listener.onInstallAppResult(1, "url/fileName is not set!!!");
                }
                return;
            }
            Logger.i(TAG, "InstallAppService::installApp, url:" + url);

            // 创建 /jsapp 目录
            File jsAppDir = new File(App.getStoreFilesDirPath() + "/jsapp");
            if (!jsAppDir.exists()) {
                jsAppDir.mkdir();
            }
            // Formatting a File uses its path text, which gives <store dir>/jsapp/<fileName>.
            String filePath = String.format("%s/%s", jsAppDir, fileName);
            Logger.i(TAG, "InstallAppService::installApp, save file path:" + filePath);

            // 判断 app 文件路径是否位于 /jsapp 目录内
            if (!isPathInsideDir(jsAppDir, filePath)) {
                Logger.e(TAG, "InstallAppService::installApp, fileName is invalid!!!");
                if (listener != null) {
                    listener.onInstallAppResult(1, "fileName is invalid!!!");
                }
                return;
            }

            // 判断 app 文件是否存在
            boolean isExist = isFileExist(filePath);
            // The url is only logged here. The package must already be stored under jsapp for the
            // install to go ahead.
            if (!isExist) {
                Logger.e(TAG, "InstallAppService::installApp, app install file is not exist!!!");
                if (listener != null) {
                    listener.onInstallAppResult(2, "app install file is not exist!!!");
                }
                return;
            }

            // The code stays -1 unless polling sees INSTALL_SUCC. The message defaults to the
            // failure text formatted with appName.
            int code = -1;
            String msg = App.getInstance().getString(R.string.jsapp_install_fail, appName);

            if (isContextActive()) {
                // 创建 BleJsApkEntity 信息对象
                BleJsApkEntity jsApkEntity = new Gson().fromJson(new Gson().toJson(optParam), BleJsApkEntity.class);
                jsApkEntity.setStatus(JsAppStoreStates.JSAPP_STORE_STATE_READY_OK.getValue());
                // 获取文件的 md5 值
                String md5 = ZipUtil.getFileMd5(new File(filePath));
                jsApkEntity.setMd5(md5);
                Logger.d(TAG, "installApp jsApkEntity=" + jsApkEntity.toString());

                // 发送 jsappReadyOk 消息
                SpApi.setObj("curr_jsapp_store_entity", jsApkEntity);
                // The state is set to READY_OK before event 176 goes out, so the poll below starts
                // from that value. The entity itself was saved under the curr_jsapp_store_entity
                // key just before.
                activity.getVm().setBleJsAppStoreEvent(new BleEvent(2010, JsAppStoreStates.JSAPP_STORE_STATE_READY_OK.getValue()));
                activity.getVm().setBleEvent(new BleEvent(176, new Gson().toJson(jsApkEntity)));

                // 等待 jsapp 操作返回
                try {
                    // Pauses one second before the first read of the state.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Polls every 500 ms. Failure is any status numerically at or above STORE_FAIL
                // (this relies on the ordering of the state values), or a watch that has not
                // answered (still ready) 30 s after the request.
                long asked = System.currentTimeMillis();
                while (true) {
                    if (isContextActive()) {
                        BleEvent bleEvent = (BleEvent) activity.getVm().getmBleJsAppStoreEvent().getValue();
                        // The casts rely on the live value being a BleEvent that holds an Integer,
                        // as set above with code 2010.
                        int bleJsAppStoreStatus = (Integer) bleEvent.getValue();
                        if (bleJsAppStoreStatus == JsAppStoreStates.JSAPP_STORE_STATE_INSTALL_SUCC.getValue()) {
                            code = 0;
                            break;
                        } else if (bleJsAppStoreStatus >= JsAppStoreStates.JSAPP_STORE_STATE_STORE_FAIL.getValue()) {
                            break;
                        } else if (bleJsAppStoreStatus == JsAppStoreStates.JSAPP_STORE_STATE_IDEL.getValue()) {
                            // Idle ends the wait with code -1.
                            break;
                        } else if (bleJsAppStoreStatus == JsAppStoreStates.JSAPP_STORE_STATE_READY_OK.getValue()
                                && System.currentTimeMillis() - asked >= 30_000) {
                            // For example, READY_OK read 30000 ms or more after the request ends
                            // with code -1, while at 29500 ms the loop sleeps once more.
                            break;
                        } else {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    else
                    {
                        // If the activity is gone mid-wait, the loop stops with code -1.
                        break;
                    }
                }
            }
            if (code == 0) {
                // 安装成功，手机连接后，同步最新的app列表信息  updateAppList
                if (isContextActive()) {
                    // Event 178 is sent only on success and only while the activity is alive.
                    activity.getVm().setBleEvent(178);
                }
                msg = App.getInstance().getString(R.string.jsapp_install_succ, appName);
            }
            Logger.i(TAG, "code=" + code + " msg=" + msg);
            if (listener != null) {
                listener.onInstallAppResult(code, msg);
            }

            // 设置完返回结果后，再次重置状态为空闲
            try {
                // Reached only after the request path, not after the early returns. The reset
                // comes 200 ms after the listener call, and any exception here is only printed.
                Thread.sleep(200);
                if (isContextActive()) {
                    activity.getVm().setBleJsAppStoreEvent(new BleEvent(2010, JsAppStoreStates.JSAPP_STORE_STATE_IDEL.getValue()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

        Logger.i(TAG, "InstallAppService::installApp out");
    }
}
