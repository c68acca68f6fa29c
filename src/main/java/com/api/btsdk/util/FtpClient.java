package com.api.btsdk.util;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.DeviceInfo;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Uploads files taken from the watch (memory dump, offline log, synced files) to the log server
 * of OkHttpUtil, one multipart POST per file, filed under the watch's serial number. Runs on the
 * caller's thread; a failed upload is only logged.
 */
public class FtpClient {
    private static final String TAG = "FtpClient";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * Uploads one file; its name gets ext appended when it does not end with it already.
     */
    public static void doFtf(DeviceInfo info, File file, String ext) {
        String name = file.getName().endsWith(ext) ? file.getName() : file.getName() + ext;
        upload(info, file, name);
    }

    /**
     * Uploads every file of the list in order, each under its own name.
     */
    public static void doFtfSync(DeviceInfo info, List<File> files) {
        for (File file : files) {
            upload(info, file, file.getName());
        }
    }

    static void upload(DeviceInfo info, File file, String name) {
        try {
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("root_dir", "logs")
                    .addFormDataPart("sn", info.sn())
                    .addFormDataPart("file_name", name)
                    .addFormDataPart("file", name, RequestBody.create(file, MediaType.parse("application/octet-stream")))
                    .build();
            Request request = new Request.Builder()
                    .addHeader("x-token", SpApi.getToken())
                    .url(OkHttpUtil.single().logServer)
                    .post(body)
                    .build();
            String rsp = client.newCall(request).execute().body().string();
            Logger.i(TAG, "upload " + name + " > " + rsp);
        } catch (Throwable e) {
            Logger.e(e, TAG, "upload " + name + " failed: " + e.getMessage());
        }
    }
}
