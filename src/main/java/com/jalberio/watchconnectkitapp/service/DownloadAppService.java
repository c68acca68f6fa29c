/*
 * Downloads an app file chosen in the app store to local storage and reports the result through a
 * DownloadListener. downloadApp reads url, packageName, fileName and fileSize from the JSON
 * parameter, then stops early if a string field is empty, if the live store activity is not idle,
 * if free space is short, or if eight or more apps are installed. It then builds a target path
 * under the jsapp store directory, checks the path stays inside it, removes any old copy, and
 * fetches the URL asynchronously with OkHttp, streaming the body to that file. Results go to
 * onComplete with state 0 for success and 1 for failure, and progress percentages go to
 * onProgress.
 */
package com.jalberio.watchconnectkitapp.service;

import android.app.Activity;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.DeviceInfo;
import com.api.btsdk.store.entiy.JsAppStoreStates;
import com.api.btsdk.store.json.BleJsAppInstallListEntity;
import com.jalberio.watchconnectkitapp.activity.AppStoreActivity;
import com.jalberio.wear.phone.App;
import com.jalberio.wear.phone.R;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * App store module, download user selected app.
 *
 */
public class DownloadAppService {

    /**
     * Set only when the constructor gets an AppStoreActivity; otherwise it stays null,
     * isContextActive returns false and the store-state check in downloadApp is skipped.
     */
    private AppStoreActivity activity;
    private static final String TAG = "tagWatchConnectApp";
    /**
     * Size in bytes of the read buffer allocated for each response, so one read can move up to
     * 1024000 bytes.
     */
    private static final int BUFFER_LENGTH = 1024000;

    /**
     * Download service status callback interface.
     */
    public static interface DownloadListener {
        /**
         * Receives a whole percentage from bytes written over the response content length, and is
         * called only when that length is positive.
         */
        void onProgress(long percent);

        /**
         * State 0 means the file was fully written; state 1 means any failure, with tisp holding
         * the message or a string resource text.
         */
        void onComplete(int state, String tisp);
    }

    /**
     * Check whether the file exists in specified directory.
     *
     * @param filePath File path.
     * @return File exist true, otherwise false.
     */
    private boolean isFileExist(String filePath) {
        boolean status = false;

        File FilePath = new File(filePath);
        if (FilePath.exists()) {
            status = true;
        }
        return status;
    }

    /**
     * Check whether the file lies inside the specified directory.
     *
     * @param dir Base directory.
     * @param file File to check.
     * @return File inside directory true, otherwise false.
     */
    private boolean isInsideDir(File dir, File file) {
        try {
            // The trailing separator stops a sibling directory from matching by prefix: with dir
            // /x/jsapp, the file /x/jsapp2/a gives "/x/jsapp2/a", which does not start with
            // "/x/jsapp/". Canonical paths also resolve "..", so a fileName of "../a.bin" resolves
            // outside dir and is rejected.
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            // A path that cannot be resolved counts as outside the directory, so the download is
            // refused.
            Logger.e(TAG, "Resolve file path fail, msg:" + e.getMessage());
            return false;
        }
    }

    /**
     * Construct fucntion, create DownloadAppService object.
     *
     * @param context App store main activity.
     */
    public DownloadAppService(Activity context) {
        if (context instanceof AppStoreActivity) {
            activity = (AppStoreActivity) context;
        }

    }

    /**
     * Whether the main activity exists and is still alive.
     *
     * @return True main activity exist, otherwise false.
     */
    private boolean isContextActive() {
        // All three conditions must hold before the view model of the activity is read in
        // downloadApp.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * Downlaod app.
     *
     * @param optParam App info, include app url/packageName/fileName/fileSize.
     * @param listener Downlaod listener.
     */
    public void downloadApp(JsonObject optParam, DownloadListener listener) {
        Logger.i(TAG, "DownloadAppService::DownloadApp:param:" + optParam);
        // optParam must hold all four keys; the check below only rejects empty strings, and
        // fileSize is not checked there.
        String url = optParam.get("url").getAsString();
        String packageName = optParam.get("packageName").getAsString();
        String appFileName = optParam.get("fileName").getAsString();
        BigInteger fileSize = optParam.get("fileSize").getAsBigInteger();

        if (url.isEmpty() || packageName.isEmpty() || appFileName.isEmpty()) {
            Logger.e(TAG, "DownloadAppService::DownloadApp, url/packageName is not set!!!");
            if (listener != null) {
                listener.onComplete(1, "url/packageName is not set!!!");
            }
            return;
        }

        if (isContextActive()) {
            // Reads the current store state from the activity's view model event and compares it
            // as an int with the idle state value.
            int jsappStatus = (int) activity.getVm().getmBleJsAppStoreEvent().getValue().getValue();
            Logger.i(TAG, "DownloadAppService::DownloadApp, jsapp_status:" + jsappStatus);
            if (jsappStatus != JsAppStoreStates.JSAPP_STORE_STATE_IDEL.getValue()) {
                if (listener != null) {
                    listener.onComplete(1, App.getInstance().getString(R.string.jsapp_opt_warn_tips));
                }
                return;
            }
        }

        DeviceInfo deviceInfo = SpApi.getDeviceInfo();
        BleJsAppInstallListEntity jsAppInstallList =  SpApi.getJsAppInstallList();
        Logger.i(TAG, "DownloadAppService::DownloadApp, fileSize:" +
                     fileSize.intValue() + " deviceInfo.getfSpace=" + deviceInfo.getfSpace());
        // Free space must be at least the file size and at least 40*1024*1024 = 41943040. For
        // example, a fSpace of 30000000 fails the second rule even for a 1000000 file, and a
        // fSpace of 50000000 fails the first rule for a 60000000 file.
        if (deviceInfo.getfSpace() < fileSize.intValue() ||
            deviceInfo.getfSpace() < 40*1024*1024) {
            if (listener != null) {
               listener.onComplete(1, App.getInstance().getString(R.string.jsapp_fail_space_no_enough));
            }
            return;
        } else {
            // Eight installed entries is the limit: with 8 the download is refused, with 7 it goes
            // on.
            if (jsAppInstallList.getDataSize() >= 8) {
                if (listener != null) {
                    listener.onComplete(1, App.getInstance().getString(R.string.jsapp_fail_count_max));
                }
                return;
            }
        }

        Logger.i(TAG, "DownloadAppService::DownloadApp, url:" + url);
        File dir = new File(App.getStoreFilesDirPath()+"/jsapp");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // The raw fileName is joined to the directory, so the containment check below is what
        // keeps it from pointing elsewhere.
        String path = String.format("%s/%s", dir, appFileName);
        if (!isInsideDir(dir, new File(path))) {
            Logger.e(TAG, "DownloadAppService::DownloadApp, fileName is invalid!!!");
            if (listener != null) {
                listener.onComplete(1, "fileName is invalid!!!");
            }
            return;
        }
        Logger.i(TAG, "DownloadAppService::DownloadApp, save file path:" + path);

        // A failed delete is only logged, because opening the FileOutputStream below truncates an
        // existing file anyway.
        if (isFileExist(path)) {
            if (!new File(path).delete()) {
                Logger.i(TAG, "DownloadAppService::DownloadApp, delete file fail!!");
            }
        }

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once, so downloadApp ends before any result; the listener is then
        // called from the OkHttp callback thread, not the caller's.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Logger.e(TAG, "Download file fail, msg:" + e.getMessage());
                if (listener != null) {
                   listener.onComplete(1, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, final Response response) {
                InputStream in = null;
                FileOutputStream out = null;
                try {
                    // A non-successful status or a missing body is reported without writing a
                    // file; this return is inside try, so finally still closes the response.
                    if (!response.isSuccessful() || response.body() == null) {
                        Logger.e(TAG, "Download file response body is error!!");
                        if (listener != null) {
                           listener.onComplete(1, "Download file response body is error!!");
                        }
                        return;
                    }

                    in = response.body().byteStream();
                    out = new FileOutputStream(path);
                    // contentLength is -1 when the size is unknown, and in that case no progress
                    // is reported.
                    long length = response.body().contentLength();
                    byte[] buffer = new byte[BUFFER_LENGTH];
                    int index;
                    int total = 0;

                    while ((index = in.read(buffer)) != -1) {
                        out.write(buffer, 0, index);
                        total += index;
                        // For example, 512000 bytes written of 2048000 gives 0.25 * 100 = 25.
                        int progress = (int) ((total * 1.0f / length) * 100);
                        if(listener != null && length > 0) {
                           listener.onProgress(progress);
                        }
                    }

                    // Success is reported only after read returns -1 at the end of the stream.
                    if(listener != null) {
                       listener.onComplete(0, "Download success!!");
                    }
                } catch (Exception e) {
                    if(listener != null) {
                       listener.onComplete(1, "Read/write file fail, msg:" + e.getMessage());
                    }
                    Logger.e(TAG, "Read/write file fail, msg:" + e.getMessage());
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            Logger.e(TAG, "Close output stream fail, msg:" + e.getMessage());
                        }
                    }
                    // Closing the response releases its body stream and connection on every path
                    // through try.
                    response.close();
                }
            }
        });
    }
}
