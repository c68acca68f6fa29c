/*
 * Sends requests to a remote JSON backend for accounts, profiles, paired devices, watch dials, app
 * and OTA versions, AGPS packages and policy links, and also handles multipart uploads and an
 * asynchronous file download. Each endpoint URL is built once per instance from serverUrl. Most
 * request methods assemble a JSON body and pass it to one of three httpPost overloads. Those
 * overloads add a Lang header from the default locale, and the three-argument form also adds an
 * x-token header. Callers get the shared instance through single(). Every method except download
 * blocks the calling thread until the whole response body has been read as a string.
 */
package com.api.btsdk.util;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.store.SpApi;
import com.api.btsdk.store.entiy.DownloadInfo;
import com.api.btsdk.store.entiy.PersonalModifyInfo;
import com.api.btsdk.store.entiy.PersonalProfileInfo;
import com.api.btsdk.store.entiy.ProfileInfo;
import com.api.btsdk.store.entiy.UrlInfo;
import com.api.btsdk.store.entiy.VersionInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OkHttpUtil {

    /**
     * One client carries every request and download, so the timeouts set in the constructor apply
     * to all of them.
     */
    private final OkHttpClient okHttpClient;

    /**
     * Created on the first call to single() and returned on every later call.
     */
    private static OkHttpUtil instance;

    /**
     * serverUrl decides which base url() prefixes. Pointing it at localUrl or devUrl moves every
     * endpoint built with url(), but not smsAuth, smsLogin or logServer, which are passed to
     * Hosts.url directly.
     */
    private static final String prodUrl = Hosts.url("http://watch.example:8025/");
    private static final String localUrl = Hosts.url("http://192.168.13.6:8025/");
    private static final String devUrl = Hosts.url("http://192.168.13.218:8025/");
    static final String serverUrl = prodUrl;

    /**
     * Plain concatenation with no separator added, so paths are written without a leading slash
     * and depend on the base ending in one.
     */
    public static String url(String path) {
        return serverUrl + path;
    }

    /**
     * These are instance fields initialised when the singleton is constructed. Static serverUrl is
     * already set by then, so each one holds its base plus the path.
     */
    final String downloadUrl = url("v1.0/o/OTA/downloadpackage");
    final String loginUrl = url("v1.0/u/user/login");
    final String oneKeyLoginUrl = url("v1.0/u/user/one_key_login");
    final String accTokenUrl = url("v1.0/u/user/access_token_login");
    final String refreshTokenUrl = url("v1.0/u/user/refresh_token_login");
    final String forgetUrl = url("v1.0/u/base/forget");
    final String registerUrl = url("v1.0/u/user/register");
    final String sendmailUrl = url("v1.0/u/base/sendmail");
    final String captchaUrl = url("v1.0/u/base/captcha");
    final String personProfileInfoUrl = url("v1.0/u/user/info");
    final String personLogoffUrl = url("v1.0/u/user/delete");
    final String personModifyInfoUrl = url("v1.0/u/user/modify");
    final String aGpsdUrl = url("v1.0/a/agps/downloadpackage");
    final String aGpsNewUrl = url("v1.0/a/agps/newest_zip_info");
    final String versionCheck = url("v1.0/u/base/check_app_upgrade");
    final String otaCheck = url("v1.0/api/ota/check_ota_upgrade");
    final String uploadImage = url("v1.0/u/user/update_avatar");
    /**
     * These three endpoints do not go through url(), so changing serverUrl leaves them unchanged.
     */
    final String smsAuth = Hosts.url("http://192.168.8.167:8025/v1.0/api/sms/send");
    final String smsLogin = Hosts.url("http://192.168.8.167:8025/v1.0/api/sms/login");
    final String versionCheck2 = url("v1.0/api/app/check_android_version");
    final String logServer = Hosts.url("http://203.0.113.10:5000/cser_filer/zilla/upload_file");
    final String mottoPoster = url("v1.0/api/sporter/random_sport_motto");
    final String themePoster = url("v1.0/api/sporter/random_sport_theme");
    final String dialUrl = url("v1.0/api/dialer/dial_type_list");
    final String dialCategoryUrl = url("v1.0/api/dialer/list");
    final String dialInstallUrl = url("v1.0/api/dialer/user_install_dial_list");
    final String dialInstallUrl2 = url("v1.0/api/dialer/info_by_identitys");
    final String dialInfoUrl = url("v1.0/api/dialer/info");
    final String dialInstallClickUrl = url("v1.0/api/dialer/download_count");
    final String dialFavoriteClickUrl = url("v1.0/api/dialer/favorite_count");
    final String policyUrl = url("v1.0/api/websiter/phone_website_list");
    final String addDeviceUrl = url("v1.0/api/other/user_bluetooth/create");
    final String removeDeviceUrl = url("v1.0/api/other/user_bluetooth/delete");
    final String getDevicesUrl = url("v1.0/api/other/user_bluetooth/list");
    final String watchOwnDialAllUrl = url("v1.0/api/watcher/watch_own_dial_all");


    /**
     * Connect, read and write each time out after 15 seconds. A stalled server then surfaces as an
     * IOException from execute() or as onFailure in download.
     */
    private OkHttpUtil() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Lazy creation: the client is only built when a request method is first needed.
     */
    public static OkHttpUtil single() {
        if (instance == null) {
            instance = new OkHttpUtil();
        }
        return instance;
    }


    /**
     * 表盘相关的
     */
    /**
     * @return 已订阅表盘
     */
    public String requestWatchOwnDialAll() {
        // Posts an empty JSON object with the stored token. Any exception is logged and turned
        // into a null return, so callers must treat null as failure.
        try {
            return httpPost(watchOwnDialAllUrl, "{}", SpApi.getToken());
        } catch (Exception e) {
            Logger.e("HTTP", e.getMessage());
        }
        return null;
    }

    /**
     * Builds a body with keys sn, mac and device_name and posts it with the token. Errors are
     * logged and null is returned.
     */
    public String addDevice(String sn, String mac, String name) {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("sn", sn);
            object.put("mac", mac);
            object.put("device_name", name);
            return httpPost(addDeviceUrl, object.toString(), SpApi.getToken());
        } catch (Exception e) {
            Logger.e("HTTP", e.getMessage());
        }
        return null;
    }

    /**
     * The server identifies the device to remove by the numeric id key alone.
     */
    public String removeDevice(int deviceId) {
        JSONObject object = null;
        try {
            object = new JSONObject();
            object.put("id", deviceId);
            return httpPost(removeDeviceUrl, object.toString(), SpApi.getToken());
        } catch (Exception e) {
            Logger.e("HTTP", e.getMessage());
        }
        return null;
    }


    /**
     * Like requestWatchOwnDialAll, this sends "{}" with the token and returns null on any
     * exception.
     */
    public String getDevices() {
        try {
            return httpPost(getDevicesUrl, "{}", SpApi.getToken());
        } catch (Exception e) {
            Logger.e("HTTP", e.getMessage());
        }
        return null;
    }

    /**
     * 表盘类型列表
     */
    public String requestDialList() {
        // channel_code comes from the stored device info. Any exception while reading it or
        // posting, including a null device info, is caught here and yields null.
        try {
            JSONObject object = new JSONObject();
            object.put("channel_code", SpApi.getDeviceInfo().getHs_code());
            return httpPost(dialUrl, object.toString(), SpApi.getToken());
        } catch (Exception e) {
            Logger.e("HTTP", e.getMessage());

        }
        return null;
    }

    /**
     * 表盘分类列表
     */
    public String requestCategoryList(String code, int pageIndex, int pageSize) {
        // Unlike the other dial calls, this one uses the two-argument httpPost, so no x-token
        // header is sent.
        try {
            JSONObject object = new JSONObject();
            object.put("code", code);
            object.put("page_index", pageIndex);
            object.put("page_size", pageSize);
            object.put("channel_code", SpApi.getDeviceInfo().getHs_code());
            return httpPost(dialCategoryUrl, object.toString());
        } catch (Exception e) {
            Logger.e("HTTP", e.getMessage());

        }
        return null;
    }

    /**
     * 已经安装的表盘列表
     */
    public String requestDialInstallList() {
        // Paging is fixed at page_index 0 and page_size 100, so only that first page is ever
        // requested.
        try {
            JSONObject object = new JSONObject();
            object.put("page_index", 0);
            object.put("page_size", 100);
            return httpPost(dialInstallUrl, object.toString(), SpApi.getToken());
        } catch (Exception e) {
            Logger.e("HTTP", e.getMessage());

        }
        return null;
    }

    /**
     * The caller's array is nested under the key "array", next to channel_code.
     */
    public String requestDialInstallList2(JSONArray array) {
        try {
            JSONObject object = new JSONObject();
            object.put("array", array);
            object.put("channel_code", SpApi.getDeviceInfo().getHs_code());
            return httpPost(dialInstallUrl2, object.toString(), SpApi.getToken());
        } catch (Exception e) {
            Logger.e("HTTP", e.getMessage());

        }
        return null;
    }

    /**
     * 表盘详情
     */
    public String requestDialInfo(int dialId) {
        try {
            JSONObject object = new JSONObject();
            object.put("id", dialId);
            object.put("channel_code", SpApi.getDeviceInfo().getHs_code());
            return httpPost(dialInfoUrl, object.toString(), SpApi.getToken());
        } catch (Exception e) {
            Logger.e("HTTP", e.getMessage());

        }
        return null;
    }

    /**
     * 安装表盘
     */
    public String onDialInstall(int dialId, boolean down) {
        // down_state is -1 when down is true and 1 otherwise. For example, onDialInstall(7, false)
        // posts dial_id 7 with down_state 1.
        try {
            JSONObject object = new JSONObject();
            object.put("dial_id", dialId);
            object.put("down_state", down ? -1 : 1);
            object.put("channel_code", SpApi.getDeviceInfo().getHs_code());
            return httpPost(dialInstallClickUrl, object.toString(), SpApi.getToken());
        } catch (Exception e) {
            Logger.e("HTTP", e.getMessage());

        }
        return null;
    }

    /**
     * 表盘收藏
     */
    public String onDialFavorite(int id) {
        // Posts the dial id and channel code with the token. Failures return null.
        try {
            JSONObject favoriteObj = new JSONObject();
            favoriteObj.put("dial_id", id);
            favoriteObj.put("channel_code", SpApi.getDeviceInfo().getHs_code());
            return httpPost(dialFavoriteClickUrl, favoriteObj.toString(), SpApi.getToken());
        } catch (Exception e) {
            Logger.e("HTTP", e.getMessage());

        }
        return null;
    }

    /**
     * 华思 旧ota
     *
     * @throws IOException
     */
    public String requestDownload() throws IOException {
        // No token is sent and IOExceptions propagate to the caller, unlike the dial methods,
        // which swallow them.
        return httpPost(downloadUrl, DownloadInfo.requestHIS());
    }

    /**
     * 华思 ota新增
     */
    public DownloadInfo.OTAResponse requestHiOta() throws Exception {
        // Same request as requestGxOta except that the flag passed to DownloadInfo.requestOta is
        // true.
        return requestOta(true);
    }

    /**
     * 俄芯ota同华思
     */
    public DownloadInfo.OTAResponse requestGxOta() throws Exception {
        return requestOta(false);
    }

    /**
     * The flag only changes the body built by DownloadInfo.requestOta; both variants use otaCheck.
     * The reply is logged and mapped with Gson, and a parse error propagates through the throws
     * clause.
     */
    public DownloadInfo.OTAResponse requestOta(boolean hiOta) throws Exception {
        String json = httpPost(otaCheck, DownloadInfo.requestOta(hiOta));
        Logger.d("OTA", "ota json: " + json);
        return new Gson().fromJson(json, DownloadInfo.OTAResponse.class);
    }

    /**
     * 获取图形验证码
     */
    public String requestCaptcha() throws IOException {
        // Goes through httpGet, so unlike the POST helpers it carries no Lang header.
        return httpGet(captchaUrl);
    }

    /**
     * 获取版本更新信息
     */
    public VersionInfo.RemoteVersion requestAppVersion(String name) throws IOException {
        // The raw reply string is handed to VersionInfo.from for parsing.
        return VersionInfo.from(httpPost(versionCheck, VersionInfo.requestAppVersion(name)));
    }

    /**
     * The raw reply is logged before VersionInfo.fromAndroid parses it.
     */
    public VersionInfo.AnResponse requestAndroidVersion(String pck, String ver) throws IOException {
        String ret = httpPost(versionCheck2, VersionInfo.requestAndroidVersion(pck, ver));
        Logger.e("Version", "->>" + ret);
        return VersionInfo.fromAndroid(ret);
    }

    /**
     * 请求登录
     */
    public String requestLogin(String account, String password, String captcha, String type) throws IOException {
        // The body comes from ProfileInfo.requestLogin, and no token is sent because the user is
        // not yet logged in.
        return httpPost(loginUrl, ProfileInfo.requestLogin(account, password, captcha, type));
    }

    public String requestOneKeyLogin(String token) throws IOException {
        return httpPost(oneKeyLoginUrl, ProfileInfo.requestOneKeyLogin(token));
    }

    public String requestAccessToken(String access_token) throws IOException {
        return httpPost(accTokenUrl, ProfileInfo.requestAccessToken(access_token));
    }

    /**
     * Uses Gson's JsonObject instead of org.json. The phone number goes under the key mobile.
     */
    public String requestSmsAuthCode(String phone_number) throws IOException {
        JsonObject root = new JsonObject();
        root.addProperty("mobile", phone_number);
        Logger.d("sms", "sms auth > " + root.toString());
        return httpPost(smsAuth, root.toString());
    }

    /**
     * Sends mobile and code together. The log tag text matches requestSmsAuthCode's.
     */
    public String requestSmsLogin(String phone_number, String code_sixcode) throws IOException {
        JsonObject root = new JsonObject();
        root.addProperty("mobile", phone_number);
        root.addProperty("code", code_sixcode);
        Logger.d("sms", "sms auth > " + root.toString());
        return httpPost(smsLogin, root.toString());
    }

    /**
     * The sport type is sent as a number under sport_type.
     */
    public String requestMotto(int type) throws IOException{
        JsonObject root = new JsonObject();
        root.addProperty("sport_type", type);
        return httpPost(mottoPoster, root.toString());
    }


    /**
     * The empty JsonObject serialises to "{}", so the request carries no parameters.
     */
    public String requestTheme() throws IOException{
        JsonObject root = new JsonObject();
        return httpPost(themePoster, root.toString());
    }


    /**
     * 使用刷新令牌获取新的访问令牌
     *
     * @throws IOException
     */
    public String requestRefreshToken(String refresh_token) throws IOException {
        // The refresh token travels in the JSON body built by ProfileInfo, not in the x-token
        // header.
        return httpPost(refreshTokenUrl, ProfileInfo.requestRefreshToken(refresh_token));
    }

    /**
     * 密码重置
     *
     * @throws IOException
     */
    public String requestForget(String account, int mailPhone, String newPasssword1) throws IOException {
        // The account, account kind and new password are all serialised by
        // ProfileInfo.requestForget.
        return httpPost(forgetUrl, ProfileInfo.requestForget(account, mailPhone, newPasssword1));
    }

    /**
     * 用户注册
     *
     * @throws IOException
     */
    public String requestRegister(String account, int type, String password, String captcha, String invitationCode) throws IOException {
        // The log line marks only that the call was made; the body itself is not logged here.
        Logger.e("Json", "requestRegister");
        return httpPost(registerUrl, ProfileInfo.requestRegister(account, type, password, captcha, invitationCode));
    }

    /**
     * 发送帐号类型
     *
     * @throws IOException
     */
    public String requestSendMail(String account, int type) throws IOException {
        // Posts to sendmailUrl without a token.
        return httpPost(sendmailUrl, ProfileInfo.requestSendMail(account, type));
    }

    /**
     * 个人信息详情
     *
     * @param token   令牌
     * @param user_id 用户id
     * @throws IOException
     */
    public String requestPersonProfileInfo(String token, int user_id) throws IOException {
        // Here the token is supplied by the caller rather than read from SpApi.
        return httpPost(personProfileInfoUrl, PersonalProfileInfo.requestPersonProfileInfo(user_id), token);
    }

    /**
     * 注销用户
     *
     * @param token   令牌
     * @param user_id 用户id
     * @throws IOException
     */
    public String requestLogoff(String token, int user_id) throws IOException {
        // Sends the same body as requestPersonProfileInfo; only the endpoint differs.
        return httpPost(personLogoffUrl, PersonalProfileInfo.requestPersonProfileInfo(user_id), token);
    }

    /**
     * 修改用户资料
     *
     * @throws IOException
     */
    public String requestPersonModifyInfo(String token, int user_id, String nick_name, String motto, String avatar, int gender, int age, String country, String province, String city, String area, String addr, String person_status,
                                          String interest, long birthday, String work_start_time, String work_end_time, String sleep_start_time, String sleep_end_time, String target_steps, int sync_data_enabled) throws IOException {
        // Every profile field goes into the JSON body, and the token goes only into the header.
        return httpPost(personModifyInfoUrl, PersonalModifyInfo.requestPersonModifyInfo(user_id, nick_name, motto, avatar, gender, age, country, province, city, area, addr, person_status,
                interest, birthday, work_start_time, work_end_time, sleep_start_time, sleep_end_time, target_steps, sync_data_enabled), token);
    }

    /**
     * 获取政策url
     */
    public UrlInfo requestPolicyUrl() {
        // ret starts as "{}", so when the request throws IOException Gson still builds a UrlInfo
        // with default field values rather than returning null.
        String ret = "{}";
        try {
            ret = httpPost(policyUrl);
        } catch (IOException e) {
        }
        Logger.e("Url", "json -> " + ret);
        return new Gson().fromJson(ret, UrlInfo.class);
    }


    /**
     * 下载俄芯固件包
     *
     * @throws IOException
     */
    public String requestGxDownload() throws IOException {
        // Uses the same downloadUrl as requestDownload, with the body built by
        // DownloadInfo.requestGX.
        return httpPost(downloadUrl, DownloadInfo.requestGX());
    }

    /**
     * 获取GPS packages
     *
     * @throws IOException
     */
    public String requestAgpsDownload() throws IOException {
        // The body comes from DownloadInfo.requestAgps and no token is sent.
        return httpPost(aGpsdUrl, DownloadInfo.requestAgps());
    }

    /**
     * 获取最新的GPS packages
     *
     * @throws IOException
     */
    public String requestNewAGpsDownload() throws IOException {
        // If put throws, the object stays empty and "{}" is posted instead.
        JSONObject object = new JSONObject();
        try {
            object.put("device_model", SpApi.getDeviceInfo().getHs_code());
        } catch (JSONException e) {
        }
        return httpPost(aGpsNewUrl, object.toString());
    }

    /**
     * HttpUrl.parse returns null for a string that is not a well-formed http or https URL, and the
     * chain then throws NullPointerException rather than IOException. The HTTP status is not
     * checked, so an error page's body is returned like any other.
     */
    public String httpPost(String url, String content) throws IOException {
        HttpUrl httpUrl = HttpUrl.parse(url).newBuilder().build();
        Logger.e("http", "httpPost: " + httpUrl.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), content);
        Request request = new Request.Builder().addHeader("Lang", Locale.getDefault().getLanguage()).url(httpUrl).post(body).build();
        return okHttpClient.newCall(request).execute().body().string();
    }

    /**
     * Same as the two-argument form but always posts "{}". requestPolicyUrl relies on this
     * overload.
     */
    public String httpPost(String url) throws IOException {
        HttpUrl httpUrl = HttpUrl.parse(url).newBuilder().build();
        Logger.e("http", "httpPost: " + httpUrl.toString());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), "{}");
        Request request = new Request.Builder().addHeader("Lang", Locale.getDefault().getLanguage()).url(httpUrl).post(body).build();
        return okHttpClient.newCall(request).execute().body().string();
    }

    /**
     * Also logs the request body and language. OkHttp's addHeader rejects a null value, so the
     * token must be non-null.
     */
    public String httpPost(String url, String content, String token) throws IOException {
        HttpUrl httpUrl = HttpUrl.parse(url).newBuilder().build();
        Logger.e("http", "httpPost: " + httpUrl + " post > " + content + " " + Locale.getDefault().getLanguage());
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), content);
        Request request = new Request.Builder().addHeader("x-token", token).addHeader("Lang", Locale.getDefault().getLanguage()).url(httpUrl).post(body).build();
        return okHttpClient.newCall(request).execute().body().string();
    }

    /**
     * Sends the bytes as the file part of a multipart form, together with the fields root_dir, sn
     * and file_name. The x-token header is set but Lang is not.
     */
    public String updateLog(byte[] content, String token) throws IOException {
        HttpUrl httpUrl = HttpUrl.parse(logServer).newBuilder().build();
        Logger.e("http", "httpPost: " + httpUrl.toString());
        RequestBody body = RequestBody.create(content, MediaType.parse("application/octet-stream"));
        RequestBody body0 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("root_dir", "logs")
                .addFormDataPart("sn", "xxxxxx")
                .addFormDataPart("file_name", "x.log")
                .addFormDataPart("file", "x.log", body)
                .build();
        Request request = new Request.Builder()
                .addHeader("x-token", token)
                .url(httpUrl)
                .post(body0)
                .build();
        return okHttpClient.newCall(request).execute().body().string();
    }

    /**
     * Uploads the bytes as a single form part named file, with the filename avatar.jpeg, to
     * uploadImage.
     */
    public String updateFile(byte[] content, String token) throws IOException {
        HttpUrl httpUrl = HttpUrl.parse(uploadImage).newBuilder().build();
        Logger.e("http", "httpPost: " + httpUrl.toString());
        RequestBody body = RequestBody.create(content, MediaType.parse("application/octet-stream"));
        RequestBody body0 = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "avatar.jpeg", body).build();
        Request request = new Request.Builder()
                .addHeader("x-token", token)
                .url(httpUrl)
                .post(body0)
                .build();
        return okHttpClient.newCall(request).execute().body().string();
    }


    /**
     * A plain GET with no custom headers. The body is returned whatever the status code.
     */
    public String httpGet(String url) throws IOException {
        HttpUrl httpUrl = HttpUrl.parse(url).newBuilder().build();
        Logger.e("http", "httpGet: " + httpUrl.toString());
        Request request = new Request.Builder().url(httpUrl).get().build();
        return okHttpClient.newCall(request).execute().body().string();
    }

    /**
     * @param url               下载连接
     * @param destFileDir       下载的文件储存目录
     * @param destFileName      下载文件名称
     * @param onDownloadListener 下载监听
     */
    public void download(final String url, final String destFileDir, final String destFileName,
                         final OnDownloadListener onDownloadListener) {
        // 下载前先删除之前的
        File destFile = new File(destFileDir, destFileName);

        // The old file is removed before the request starts, so a failed download leaves either
        // nothing or a partial file at that path.
        if (destFile.exists()) {
            destFile.delete();
        }

        // No Lang or token header is added, so the URL itself must be enough to fetch the file.
        final Request request = new Request.Builder().url(url).build();
        final Call call = okHttpClient.newCall(request);
        // enqueue returns at once; the callbacks below run on OkHttp's background thread, so a
        // listener that touches UI must switch threads itself.
        call.enqueue(new Callback() {
            // Reached for connection errors and timeouts, before any response exists.
            @Override
            public void onFailure(Call call, IOException e) {
                onDownloadListener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx reply is closed and reported with its code, e.g. a 404 becomes "HTTP
                // 404", and no file is written.
                if (!response.isSuccessful()) {
                    response.close();
                    onDownloadListener.onDownloadFailed(new IOException("HTTP " + response.code()));
                    return;
                }
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // 储存下载文件的目录
                File dir = new File(destFileDir);
                // Creates the target directory, with any missing parents, before the output stream
                // opens.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File file = new File(dir, destFileName);
                try {
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length, and progress then stays
                    // 0 for the whole download.
                    long total = response.body().contentLength();

                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percentage of bytes written so far, computed in float and truncated. For
                        // example, sum 512 of total 2048 gives 0.25 * 100 = 25.
                        int progress = total > 0 ? (int) (sum * 1.0f / total * 100) : 0;
                        onDownloadListener.onDownloading(progress);
                    }
                    // Flushing happens before success is reported; the streams themselves are
                    // closed later, in finally.
                    fos.flush();
                    onDownloadListener.onDownloadSuccess(file);

                } catch (Exception e) {
                    onDownloadListener.onDownloadFailed(e);
                } finally {
                    // Close errors are ignored so that closing one stream cannot stop the other
                    // from being closed.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }


    /**
     * Callbacks for download(). onDownloading receives a value from 0 to 100 after each buffer
     * write, and all calls arrive off the caller's thread.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
