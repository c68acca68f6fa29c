/*
 * Removes an app from the connected watch by package name, using the same exchange as installs. On
 * a worker thread it checks appName and packageName, and refuses when the shared store state in
 * the store activity's view model is not idle. Otherwise it saves the request entity, sets that
 * state to ready, sends event 177, and polls the state until uninstall success, uninstall failure,
 * idle or a 30 s timeout. A success also sends the app-list refresh event, and afterwards the
 * state is reset to idle. Without a live AppStoreActivity the busy check is skipped, nothing is
 * sent, and the result is -1.
 */
package com.jalberio.watchconnectkitapp.service;

import android.app.Activity;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.slave.BleEvent;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.JsAppStoreStates;
import com.api.btsdk.store.json.BleJsApkEntity;
import com.jalberio.watchconnectkitapp.activity.AppStoreActivity;
import com.jalberio.wear.phone.App;
import com.jalberio.wear.phone.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

public class UninstallAppService {
    private final static String TAG = "tagWatchConnectApp";
    /**
     * Null unless the service was built with an AppStoreActivity.
     */
    private AppStoreActivity activity = null;

    public UninstallAppService(Activity activity) {
        if (activity != null && activity instanceof AppStoreActivity) {
            this.activity = (AppStoreActivity) activity;
        }
    }

    private boolean isContextActive() {
        // 检查 Activity 是否有效
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Called on the worker thread, with the codes listed on uninstallApp.
     */
    public interface UninstallAppListener {
        void onUninstallAppResult(int code, String msg);
    }

    /**
     * Codes: 1 for empty or missing fields or a busy store, 0 for success, -1 otherwise.
     */
    public void uninstallApp(JsonObject optParam, UninstallAppService.UninstallAppListener listener) {
        Logger.i(TAG, "UninstallAppService::uninstallApp in");

        // 执行卸载app的处理逻辑
        // 开启一个新线程来执行卸载操作
        new Thread(() -> {
            // Missing keys read as empty strings, so they fail the check below with code 1 instead
            // of throwing.
            String appName = optParam.has("appName") ? optParam.get("appName").getAsString() : ""; // 获取 app 名称
            String packageName = optParam.has("packageName") ? optParam.get("packageName").getAsString() : ""; // 获取 packageName

            // 判断字段是否设置
            if ((appName.isEmpty()) || (packageName.isEmpty())) {
                Logger.e(TAG, "UninstallAppService::uninstallApp, appName/packageName is not set!!!");
                if (listener != null) {
                    listener.onUninstallAppResult(1, "appName/packageName is not set!!!");
                }
                return;
            }

            // 检查 jsapp 状态，默认是 JSAPP_STORE_STATE_IDEL 空闲状态，否则不允许卸载
            if (isContextActive()) {
                // Unlike installApp, a busy store is refused here. For example, a pending install
                // that left READY_OK makes this return code 1 with the warning tip, without
                // sending anything.
                int jsapp_status = (Integer) ((BleEvent) activity.getVm().getmBleJsAppStoreEvent().getValue()).getValue();
                Logger.i(TAG, "UninstallAppService::uninstallApp, jsapp_status:" + jsapp_status);
                if (jsapp_status != JsAppStoreStates.JSAPP_STORE_STATE_IDEL.getValue()) {
                    if (listener != null) {
                        listener.onUninstallAppResult(1, App.getInstance().getString(R.string.jsapp_opt_warn_tips));
                    }
                    return;
                }
            }

            // The code stays -1, with the failure text formatted with appName, unless
            // UNINSTALL_SUCCESS is seen.
            int code = -1;
            String msg = App.getInstance().getString(R.string.jsapp_uninstall_fail, appName);

            if (isContextActive()) {
                // 创建 BleJsApkEntity 信息对象
                BleJsApkEntity jsApkEntity = new Gson().fromJson(new Gson().toJson(optParam), BleJsApkEntity.class);
                // 发送 jsappReadyOk 消息
                jsApkEntity.setStatus(JsAppStoreStates.JSAPP_STORE_STATE_READY_OK.getValue());
                Logger.d(TAG, "uninstallApp jsApkEntity=" + jsApkEntity.toString());

                // No MD5 is set for uninstall. The entity carries the optParam fields and
                // READY_OK.
                SpApi.setObj("curr_jsapp_store_entity", jsApkEntity);
                activity.getVm().setBleJsAppStoreEvent(new BleEvent(2010, JsAppStoreStates.JSAPP_STORE_STATE_READY_OK.getValue()));
                // Event 177 carries the entity JSON, where the install path uses 176 with the same
                // kind of payload.
                activity.getVm().setBleEvent(new BleEvent(177, new Gson().toJson(jsApkEntity)));

                // 等待 jsapp 操作返回
                try {
                    // Waits 200 ms before the first poll, which is shorter than the install path's
                    // one second.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Only the exact UNINSTALL_FAIL value ends as a failure. Any other state except
                // idle or success keeps polling every 500 ms, but a watch that has not answered
                // (still ready) 30 s after the request also ends as a failure.
                long asked = System.currentTimeMillis();
                while (true) {
                    if (isContextActive()) {
                        BleEvent bleEnvent = (BleEvent) activity.getVm().getmBleJsAppStoreEvent().getValue();
                        int bleJsAppStoreStatus = (Integer) bleEnvent.getValue();
                        if (bleJsAppStoreStatus == JsAppStoreStates.JSAPP_STORE_STATE_UNINSTALL_SUCCESS.getValue()) {
                            code = 0;
                            break;
                        } else if (bleJsAppStoreStatus == JsAppStoreStates.JSAPP_STORE_STATE_UNINSTALL_FAIL.getValue()) {
                            break;
                        } else if (bleJsAppStoreStatus == JsAppStoreStates.JSAPP_STORE_STATE_IDEL.getValue()) {
                            break;
                        } else if (bleJsAppStoreStatus == JsAppStoreStates.JSAPP_STORE_STATE_READY_OK.getValue()
                                && System.currentTimeMillis() - asked >= 30_000) {
                            // For example, READY_OK read 30000 ms or more after the request ends
                            // with code -1.
                            break;
                        } else {
                            try {
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // If the activity is gone mid-wait, the loop stops with code -1.
                        break;
                    }
                }
            }
            if (code == 0) {
                // 卸载成功，手机连接后，同步最新的app列表信息  updateAppList
                if (isContextActive()) {
                    // The refresh event is sent only on success and only while the activity is
                    // alive.
                    activity.getVm().setBleEvent(178);
                }
                msg = App.getInstance().getString(R.string.jsapp_uninstall_succ, appName);
            }
            Logger.i(TAG, "code=" + code + " msg=" + msg);
            if (listener != null) {
                listener.onUninstallAppResult(code, msg);
            }

            // 设置完返回结果后，再次重置状态为空闲
            try {
                // Reached only after a request was sent, so a refused busy store keeps its current
                // state. Any exception here is only printed.
                Thread.sleep(200);
                if (isContextActive()) {
                    activity.getVm().setBleJsAppStoreEvent(new BleEvent(2010, JsAppStoreStates.JSAPP_STORE_STATE_IDEL.getValue()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();

        Logger.i(TAG, "UninstallAppService::uninstallApp out");
    }
}
