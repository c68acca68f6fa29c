// Stand-in for the app's account and data server, which cannot be reached here: the server behind
// OkHttpUtil.serverUrl (watch.example:8025), the SMS host (192.168.8.167:8025) and the log-upload
// host (203.0.113.10:5000). A working HTTP server on the loopback interface (the JDK's
// com.sun.net.httpserver) with real state: accounts with salted PBKDF2 password hashes, captchas,
// mail and SMS codes that it makes and keeps (a test reads them here; nothing is sent), access and
// refresh tokens that expire, user profiles, avatars, bound watches, the app's latest versions, the
// policy pages it links to and uploaded logs. Every answer is computed from the request and that state.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * The account server's replacement. {@code AccountServer.start()} listens on a free loopback port;
 * {@link #pointHostsAt(int)} sets the {@code host.<host[:port]>} system properties that
 * {@code com.api.btsdk.util.Hosts} reads, so that every fixed host the app names comes here.
 * Those URLs are read when the app's classes are initialised, so set the properties (and keep the
 * port) before the app's first request in a JVM; {@link #start(int)} reopens on a known port.
 *
 * <p>Answers are {@code {"code":..,"msg":..,"data":..}}; code 0 is success, 901 an access token
 * that is unknown or expired, 911 the same for a refresh token, and the other codes below a
 * refused request. Endpoints (all POST with a JSON body unless said otherwise):
 * <ul>
 * <li>GET /v1.0/u/base/captcha: a new captcha id and its PNG as a data URL.</li>
 * <li>/v1.0/u/base/sendmail {account, type}: makes a mail code (type 1 register, 2 reset).</li>
 * <li>/v1.0/u/user/register {account, code, password, captcha, captcha_id}: creates the account
 * and signs in.</li>
 * <li>/v1.0/u/user/login {account, password, captcha, captcha_id}: signs in.</li>
 * <li>/v1.0/u/base/forget {account, code, password}: sets a new password and signs in; the
 * account's sessions stay.</li>
 * <li>/v1.0/u/user/one_key_login {token}: turns the sign-in stand-in's "stub-phone:NUMBER" token
 * into a login, creating the account for a new number.</li>
 * <li>/v1.0/api/sms/send {mobile} and /v1.0/api/sms/login {mobile, code}: the SMS code and the
 * login with it (a new number gets an account).</li>
 * <li>/v1.0/u/user/access_token_login {access_token}: the session of a live access token;
 * /v1.0/u/user/refresh_token_login {refresh_token}: a new token pair for a live refresh token.</li>
 * <li>With header x-token: /v1.0/u/user/info, /v1.0/u/user/modify, /v1.0/u/user/delete,
 * /v1.0/u/user/update_avatar (multipart, part "file"; GET /v1.0/u/user/avatar/NAME serves it
 * back), /v1.0/api/other/user_bluetooth/create {sn, mac, device_name}, .../delete {id},
 * .../list.</li>
 * <li>/v1.0/api/app/check_android_version {sn_code, version_code, manufacturer}: the newer
 * versions set with {@link #setLatestVersion}.</li>
 * <li>/v1.0/api/websiter/phone_website_list {}: the policy pages set with {@link #setWebsite}.</li>
 * <li>/cser_filer/zilla/upload_file (multipart: root_dir, sn, file_name, file): keeps the log.</li>
 * </ul>
 * The weather API, the file host, the sport records and the watch-face catalogue are served here
 * too ({@link WeatherApi}, {@link FileHost}, {@link SportData}: with header x-token, {@link DialCatalogue}),
 * and so are the store pages ({@link AppStore}) and the watch and fence endpoints ({@link FenceData}).
 * Any other path answers HTTP 404 with code 404.
 */
public final class AccountServer implements Closeable {
    public static final int OK = 0;
    public static final int TOKEN_EXPIRED = 901;
    public static final int REFRESH_EXPIRED = 911;
    public static final int BAD_REQUEST = 1001;
    public static final int WRONG_CAPTCHA = 1002;
    public static final int WRONG_CREDENTIALS = 1003;
    public static final int ACCOUNT_EXISTS = 1004;
    public static final int WRONG_CODE = 1005;
    public static final int NO_ACCOUNT = 1006;
    public static final int BAD_PHONE_TOKEN = 1007;
    public static final int NO_DEVICE = 1008;

    /** Fixed web hosts the app names (host[:port] as written in its URLs). */
    static final String[] WEB_HOSTS = {
            "watch.example:8025", "192.168.13.6:8025", "192.168.13.218:8025", // app server
            "192.168.8.167:8025", // SMS
            "203.0.113.10:5000", // log upload
            "203.0.113.10:8082", "203.0.113.10:8096", // market and watch-face pages
            "ota-files.example", // OTA and AGPS files
            "api.seniverse.com", // weather
            "www.wearvendor.example", "watch.wearvendor.example:9494", // privacy, FAQ
            "www.openwearplay.com", // watch app store
            "sj.qq.com", // app download page
    };
    /** Fixed non-HTTP hosts: the MQTT broker, served by {@link MqttBroker} on its own port. */
    static final String[] TCP_HOSTS = {"192.168.13.218:1883"};

    static final Duration CODE_LIFETIME = Duration.ofMinutes(10);
    static final String PHONE_TOKEN_PREFIX = "stub-phone:";
    static final String AVATAR_PATH = "/v1.0/u/user/avatar/";
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$");
    private static final Pattern PHONE = Pattern.compile("^\\+?[0-9]{5,20}$");

    /** A signed-up user as the server keeps it; read by tests through {@link #users()}. */
    public record Account(int id, String email, String mobile, String nickname, String avatar,
                          int gender, int age, int height, float weight, long birthday,
                          Map<String, String> details, List<Device> devices) {
    }

    /** A watch bound to a user. */
    public record Device(int id, String sn, String mac, String deviceName) {
    }

    /** A file sent to the log-upload endpoint; userId is 0 when the x-token named no session. */
    public record LogFile(String rootDir, String sn, String fileName, byte[] content, int userId) {
    }

    private static final class User {
        final int id;
        String email;
        String mobile;
        byte[] salt;
        byte[] hash;
        String nickname;
        String avatar = "";
        int gender;
        int age;
        int height;
        float weight;
        long birthday;
        final Map<String, String> details = new LinkedHashMap<>();
        final List<Device> devices = new ArrayList<>();

        User(int id) {
            this.id = id;
        }
    }

    private static final class Session {
        final int userId;
        final String access;
        final String refresh;
        final Instant accessExpires;
        final Instant refreshExpires;

        Session(int userId, String access, String refresh, Instant accessExpires, Instant refreshExpires) {
            this.userId = userId;
            this.access = access;
            this.refresh = refresh;
            this.accessExpires = accessExpires;
            this.refreshExpires = refreshExpires;
        }
    }

    private static final class Code {
        final String value;
        final int type;
        final Instant expires;

        Code(String value, int type, Instant expires) {
            this.value = value;
            this.type = type;
            this.expires = expires;
        }
    }

    private static final class AppVersion {
        final String versionCode;
        final String versionName;
        final int upgradeType;
        final String updateInfo;
        final String marketInfo;

        AppVersion(String versionCode, String versionName, int upgradeType, String updateInfo, String marketInfo) {
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.upgradeType = upgradeType;
            this.updateInfo = updateInfo;
            this.marketInfo = marketInfo;
        }
    }

    private static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private interface Endpoint {
        Reply handle(HttpExchange exchange, byte[] body) throws IOException;
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    private final Map<String, Endpoint> posts = new HashMap<>();
    private final WeatherApi weather;
    private final FileHost files;
    private final SportData sports = new SportData();
    private final DialCatalogue dials;
    private final AppStore store;
    private final FenceData fences;

    private Duration accessLifetime = Duration.ofHours(2);
    private Duration refreshLifetime = Duration.ofDays(30);
    private int nextUserId = 1;
    private int nextDeviceId = 1;
    private int nextAvatar = 1;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, Session> accessTokens = new HashMap<>();
    private final Map<String, Session> refreshTokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private String lastCaptchaId;
    private final Map<String, Code> mailCodes = new HashMap<>();
    private final Map<String, Code> smsCodes = new HashMap<>();
    private final Map<String, AppVersion> versions = new LinkedHashMap<>();
    private final Map<Integer, String[]> websites = new LinkedHashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final List<LogFile> logs = new ArrayList<>();

    private AccountServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "account-server");
            t.setDaemon(true);
            return t;
        });
        posts.put("/v1.0/u/base/sendmail", this::sendMail);
        posts.put("/v1.0/u/user/register", this::register);
        posts.put("/v1.0/u/user/login", this::login);
        posts.put("/v1.0/u/base/forget", this::forget);
        posts.put("/v1.0/u/user/one_key_login", this::oneKeyLogin);
        posts.put("/v1.0/api/sms/send", this::smsSend);
        posts.put("/v1.0/api/sms/login", this::smsLogin);
        posts.put("/v1.0/u/user/access_token_login", this::accessTokenLogin);
        posts.put("/v1.0/u/user/refresh_token_login", this::refreshTokenLogin);
        posts.put("/v1.0/u/user/info", this::info);
        posts.put("/v1.0/u/user/modify", this::modify);
        posts.put("/v1.0/u/user/delete", this::delete);
        posts.put("/v1.0/u/user/update_avatar", this::updateAvatar);
        posts.put("/v1.0/api/other/user_bluetooth/create", this::addDevice);
        posts.put("/v1.0/api/other/user_bluetooth/delete", this::removeDevice);
        posts.put("/v1.0/api/other/user_bluetooth/list", this::listDevices);
        posts.put("/v1.0/api/app/check_android_version", this::checkAndroidVersion);
        posts.put("/v1.0/api/websiter/phone_website_list", this::websiteList);
        posts.put("/cser_filer/zilla/upload_file", this::uploadLog);
        for (String name : SportData.names()) posts.put(SportData.PATH + name, this::sport);
        store = new AppStore(http, http.createContext("/", this::serve));
        weather = new WeatherApi(http);
        files = new FileHost(http);
        dials = new DialCatalogue(http, this::callerId);
        fences = new FenceData(http, exchange -> {
            Integer id = callerId(exchange);
            return id == null ? 0 : id;
        });
        http.setExecutor(executor);
        http.start();
    }

    /** The port that every test run points the fixed hosts at (see HostsListener). */
    public static final int TEST_PORT = 18025;

    /**
     * Starts the server on a free loopback port.
     */
    public static AccountServer start() throws IOException {
        return start(0);
    }

    /**
     * Starts the server on the given loopback port (0: a free one).
     */
    public static AccountServer start(int port) throws IOException {
        return new AccountServer(port);
    }

    /** The weather API's replacement on this server. */
    public WeatherApi weather() {
        return weather;
    }

    /** The file host's replacement (and the AGPS package endpoint) on this server. */
    public FileHost files() {
        return files;
    }

    /** The sport records uploaded to this server. */
    public SportData sports() {
        return sports;
    }

    /** The watch-face catalogue on this server. */
    public DialCatalogue dials() {
        return dials;
    }

    /** The watch-app store and OH market pages and the store's packages on this server. */
    public AppStore store() {
        return store;
    }

    /** The watches, fences and tracks of the server's watch and fence endpoints. */
    public FenceData fences() {
        return fences;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    @Override
    public void close() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * Points every fixed web host the app names at 127.0.0.1:port, and the MQTT broker at
     * 127.0.0.1:{@link MqttBroker#TEST_PORT} (system properties host.&lt;host[:port]&gt;, read by
     * com.api.btsdk.util.Hosts); https hosts are served as http.
     */
    public static void pointHostsAt(int port) {
        for (String host : WEB_HOSTS) {
            System.setProperty("host." + host, "http://127.0.0.1:" + port);
        }
        for (String host : TCP_HOSTS) {
            System.setProperty("host." + host, "127.0.0.1:" + MqttBroker.TEST_PORT);
        }
    }

    /**
     * Removes the properties pointHostsAt set.
     */
    public static void clearHosts() {
        for (String host : WEB_HOSTS) {
            System.clearProperty("host." + host);
        }
        for (String host : TCP_HOSTS) {
            System.clearProperty("host." + host);
        }
    }

    // ------------------------------------------------------------------ accessors for tests

    /**
     * Lifetimes of the tokens handed out from now on (access: 2 hours, refresh: 30 days).
     */
    public synchronized void setTokenLifetimes(Duration access, Duration refresh) {
        accessLifetime = access;
        refreshLifetime = refresh;
    }

    /**
     * The newest app version of a channel ("official", "tencent" or "merchant"); a version check
     * with an older version_code gets it. upgradeType: 1 forced, 2 optional.
     */
    public synchronized void setLatestVersion(String channel, String versionCode, String versionName,
                                              int upgradeType, String updateInfo, String marketInfo) {
        versions.put(channel, new AppVersion(versionCode, versionName, upgradeType, updateInfo, marketInfo));
    }

    /**
     * A page the app links to (use_code 101 user agreement, 102 FAQ, 103 privacy policy); a later
     * call with the same use_code replaces it.
     */
    public synchronized void setWebsite(int useCode, String useName, String url) {
        websites.put(useCode, new String[]{useName, url});
    }

    /**
     * Creates an e-mail account directly, as a finished registration would; returns its id.
     */
    public synchronized int createAccount(String email, String password) {
        User user = newUser();
        user.email = normalize(email);
        user.nickname = user.email.substring(0, user.email.indexOf('@'));
        setPassword(user, password);
        return user.id;
    }

    /**
     * Whether the e-mail account exists and has this password.
     */
    public synchronized boolean passwordMatches(String email, String password) {
        User user = userByEmail(normalize(email));
        return user != null && passwordMatches(user, password);
    }

    /**
     * The answer of a captcha id, or null once it has been checked (captchas are single use).
     */
    public synchronized String captchaAnswer(String captchaId) {
        return captchas.get(captchaId);
    }

    /**
     * The id of the captcha handed out last.
     */
    public synchronized String lastCaptchaId() {
        return lastCaptchaId;
    }

    /**
     * The mail code last made for the account (null if none is pending).
     */
    public synchronized String lastMailCode(String account) {
        Code code = mailCodes.get(normalize(account));
        return code == null ? null : code.value;
    }

    /**
     * The SMS code last made for the number (null if none is pending).
     */
    public synchronized String lastSmsCode(String phone) {
        Code code = smsCodes.get(phone);
        return code == null ? null : code.value;
    }

    /**
     * A copy of every account as it is now.
     */
    public synchronized List<Account> users() {
        List<Account> list = new ArrayList<>();
        for (User u : users.values()) {
            list.add(new Account(u.id, u.email, u.mobile, u.nickname, u.avatar, u.gender, u.age, u.height,
                    u.weight, u.birthday, Collections.unmodifiableMap(new LinkedHashMap<>(u.details)),
                    List.copyOf(u.devices)));
        }
        return list;
    }

    /**
     * The files received by the log-upload endpoint, oldest first.
     */
    public synchronized List<LogFile> logs() {
        return List.copyOf(logs);
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            Reply reply;
            synchronized (this) {
                if (path.equals("/v1.0/u/base/captcha")) {
                    reply = "GET".equals(method) ? captcha() : status(405, "use GET");
                } else if (path.startsWith(AVATAR_PATH)) {
                    reply = "GET".equals(method) ? avatar(path.substring(AVATAR_PATH.length())) : status(405, "use GET");
                } else if (posts.containsKey(path)) {
                    reply = "POST".equals(method) ? posts.get(path).handle(exchange, body) : status(405, "use POST");
                } else {
                    reply = status(404, "no such endpoint: " + path);
                }
            }
            exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        } finally {
            exchange.close();
        }
    }

    private Reply json(int code, String msg, JsonElement data) {
        JsonObject root = new JsonObject();
        root.addProperty("code", code);
        root.addProperty("msg", msg);
        if (data != null) root.add("data", data);
        return new Reply(200, "application/json;charset=utf-8", gson.toJson(root).getBytes(StandardCharsets.UTF_8));
    }

    private Reply fail(int code, String msg) {
        return json(code, msg, null);
    }

    private Reply status(int status, String msg) {
        JsonObject root = new JsonObject();
        root.addProperty("code", status);
        root.addProperty("msg", msg);
        return new Reply(status, "application/json;charset=utf-8", gson.toJson(root).getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject object(byte[] body) {
        try {
            JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) return null;
        return e.getAsString().trim();
    }

    private static Long number(JsonObject o, String key) {
        String s = text(o, key);
        if (s == null) return null;
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static String normalize(String email) {
        return email == null ? null : email.trim().toLowerCase(Locale.ROOT);
    }

    private String randomToken(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private String sixDigits() {
        return String.valueOf(100000 + random.nextInt(900000));
    }

    // ------------------------------------------------------------------ accounts and sessions

    private User newUser() {
        User user = new User(nextUserId++);
        users.put(user.id, user);
        return user;
    }

    private User userByEmail(String email) {
        for (User u : users.values()) {
            if (email != null && email.equals(u.email)) return u;
        }
        return null;
    }

    private User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (mobile.equals(u.mobile)) return u;
        }
        return null;
    }

    private User userByPhoneOrNew(String mobile) {
        User user = userByMobile(mobile);
        if (user == null) {
            user = newUser();
            user.mobile = mobile;
            user.nickname = mobile.length() >= 7
                    ? mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4) : mobile;
        }
        return user;
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void setPassword(User user, String password) {
        user.salt = new byte[16];
        random.nextBytes(user.salt);
        user.hash = hash(password, user.salt);
    }

    private static boolean passwordMatches(User user, String password) {
        return user.hash != null && MessageDigest.isEqual(user.hash, hash(password, user.salt));
    }

    /**
     * A new session for the user, answered as the login data the app keeps.
     */
    private Reply signIn(User user, String msg) {
        Instant now = Instant.now();
        Session s = new Session(user.id, randomToken(32), randomToken(32),
                now.plus(accessLifetime), now.plus(refreshLifetime));
        accessTokens.put(s.access, s);
        refreshTokens.put(s.refresh, s);
        return json(OK, msg, loginData(user, s));
    }

    private static JsonObject loginData(User user, Session s) {
        JsonObject data = new JsonObject();
        data.addProperty("id", user.id);
        data.addProperty("nick_name", user.nickname);
        data.addProperty("token", s.access);
        data.addProperty("refresh_token", s.refresh);
        data.addProperty("keep_alive_id", String.format(Locale.ROOT, "%08d", user.id));
        return data;
    }

    private void endSessions(int userId) {
        accessTokens.values().removeIf(s -> s.userId == userId);
        refreshTokens.values().removeIf(s -> s.userId == userId);
    }

    /**
     * The user of the request's x-token, or null when the token is missing, unknown or expired.
     */
    private User caller(HttpExchange exchange) {
        String token = exchange.getRequestHeaders().getFirst("x-token");
        Session s = token == null ? null : accessTokens.get(token);
        if (s == null || !Instant.now().isBefore(s.accessExpires)) return null;
        return users.get(s.userId);
    }

    /** The id of the user the x-token names, or null. */
    private synchronized Integer callerId(HttpExchange exchange) {
        User user = caller(exchange);
        return user == null ? null : user.id;
    }

    /**
     * Checks and spends a captcha; true when the answer matches.
     */
    private boolean captchaPasses(String id, String answer) {
        String expected = id == null ? null : captchas.remove(id);
        return expected != null && answer != null && expected.equalsIgnoreCase(answer);
    }

    /**
     * Checks and, on a match, spends the account's mail code of that type.
     */
    private boolean mailCodePasses(String email, int type, Long code) {
        Code c = mailCodes.get(email);
        if (c == null || c.type != type || code == null || Instant.now().isAfter(c.expires)) return false;
        if (Long.parseLong(c.value) != code) return false;
        mailCodes.remove(email);
        return true;
    }

    // ------------------------------------------------------------------ endpoints

    private Reply captcha() {
        String answer = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        String id = randomToken(12);
        captchas.put(id, answer);
        lastCaptchaId = id;
        JsonObject data = new JsonObject();
        data.addProperty("captchaId", id);
        data.addProperty("picPath", "data:image/png;base64,"
                + Base64.getEncoder().encodeToString(CaptchaImage.png(answer, random)));
        return json(OK, "captcha made", data);
    }

    private Reply sendMail(HttpExchange exchange, byte[] body) {
        JsonObject o = object(body);
        if (o == null) return fail(BAD_REQUEST, "body is not a JSON object");
        String email = normalize(text(o, "account"));
        Long type = number(o, "type");
        if (empty(email) || !EMAIL.matcher(email).matches()) return fail(BAD_REQUEST, "not an e-mail address");
        if (type == null || (type != 1 && type != 2)) return fail(BAD_REQUEST, "type must be 1 or 2");
        User user = userByEmail(email);
        if (type == 1 && user != null) return fail(ACCOUNT_EXISTS, "this e-mail is already registered");
        if (type == 2 && user == null) return fail(NO_ACCOUNT, "no account with this e-mail");
        mailCodes.put(email, new Code(sixDigits(), type.intValue(), Instant.now().plus(CODE_LIFETIME)));
        return fail(OK, "mail sent");
    }

    private Reply register(HttpExchange exchange, byte[] body) {
        JsonObject o = object(body);
        if (o == null) return fail(BAD_REQUEST, "body is not a JSON object");
        String email = normalize(text(o, "account"));
        String password = text(o, "password");
        if (empty(email) || !EMAIL.matcher(email).matches()) return fail(BAD_REQUEST, "not an e-mail address");
        if (empty(password)) return fail(BAD_REQUEST, "the password is empty");
        if (!captchaPasses(text(o, "captcha_id"), text(o, "captcha"))) return fail(WRONG_CAPTCHA, "wrong captcha");
        if (userByEmail(email) != null) return fail(ACCOUNT_EXISTS, "this e-mail is already registered");
        if (!mailCodePasses(email, 1, number(o, "code"))) return fail(WRONG_CODE, "wrong or expired mail code");
        User user = newUser();
        user.email = email;
        user.nickname = email.substring(0, email.indexOf('@'));
        setPassword(user, password);
        return signIn(user, "registered");
    }

    private Reply login(HttpExchange exchange, byte[] body) {
        JsonObject o = object(body);
        if (o == null) return fail(BAD_REQUEST, "body is not a JSON object");
        String account = normalize(text(o, "account"));
        String password = text(o, "password");
        if (empty(account) || empty(password)) return fail(BAD_REQUEST, "account and password are required");
        if (!captchaPasses(text(o, "captcha_id"), text(o, "captcha"))) return fail(WRONG_CAPTCHA, "wrong captcha");
        User user = userByEmail(account);
        if (user == null || !passwordMatches(user, password)) return fail(WRONG_CREDENTIALS, "wrong account or password");
        return signIn(user, "signed in");
    }

    private Reply forget(HttpExchange exchange, byte[] body) {
        JsonObject o = object(body);
        if (o == null) return fail(BAD_REQUEST, "body is not a JSON object");
        String email = normalize(text(o, "account"));
        String password = text(o, "password");
        if (empty(email) || empty(password)) return fail(BAD_REQUEST, "account and password are required");
        User user = userByEmail(email);
        if (user == null) return fail(NO_ACCOUNT, "no account with this e-mail");
        if (!mailCodePasses(email, 2, number(o, "code"))) return fail(WRONG_CODE, "wrong or expired mail code");
        setPassword(user, password);
        return signIn(user, "password changed");
    }

    private Reply oneKeyLogin(HttpExchange exchange, byte[] body) {
        JsonObject o = object(body);
        if (o == null) return fail(BAD_REQUEST, "body is not a JSON object");
        String token = text(o, "token");
        if (token == null || !token.startsWith(PHONE_TOKEN_PREFIX)
                || !PHONE.matcher(token.substring(PHONE_TOKEN_PREFIX.length())).matches()) {
            return fail(BAD_PHONE_TOKEN, "the phone sign-in token is not valid");
        }
        return signIn(userByPhoneOrNew(token.substring(PHONE_TOKEN_PREFIX.length())), "signed in");
    }

    private Reply smsSend(HttpExchange exchange, byte[] body) {
        JsonObject o = object(body);
        if (o == null) return fail(BAD_REQUEST, "body is not a JSON object");
        String mobile = text(o, "mobile");
        if (mobile == null || !PHONE.matcher(mobile).matches()) return fail(BAD_REQUEST, "not a phone number");
        smsCodes.put(mobile, new Code(sixDigits(), 0, Instant.now().plus(CODE_LIFETIME)));
        return fail(OK, "sms sent");
    }

    private Reply smsLogin(HttpExchange exchange, byte[] body) {
        JsonObject o = object(body);
        if (o == null) return fail(BAD_REQUEST, "body is not a JSON object");
        String mobile = text(o, "mobile");
        String code = text(o, "code");
        if (mobile == null || !PHONE.matcher(mobile).matches()) return fail(BAD_REQUEST, "not a phone number");
        Code c = smsCodes.get(mobile);
        if (c == null || empty(code) || Instant.now().isAfter(c.expires) || !c.value.equals(code)) {
            return fail(WRONG_CODE, "wrong or expired sms code");
        }
        smsCodes.remove(mobile);
        return signIn(userByPhoneOrNew(mobile), "signed in");
    }

    private Reply accessTokenLogin(HttpExchange exchange, byte[] body) {
        JsonObject o = object(body);
        if (o == null) return fail(BAD_REQUEST, "body is not a JSON object");
        String token = text(o, "access_token");
        Session s = token == null ? null : accessTokens.get(token);
        if (s == null || !Instant.now().isBefore(s.accessExpires)) return fail(TOKEN_EXPIRED, "access token expired");
        return json(OK, "token valid", loginData(users.get(s.userId), s));
    }

    private Reply refreshTokenLogin(HttpExchange exchange, byte[] body) {
        JsonObject o = object(body);
        if (o == null) return fail(BAD_REQUEST, "body is not a JSON object");
        String token = text(o, "refresh_token");
        Session s = token == null ? null : refreshTokens.get(token);
        if (s == null || !Instant.now().isBefore(s.refreshExpires)) return fail(REFRESH_EXPIRED, "refresh token expired");
        accessTokens.remove(s.access);
        refreshTokens.remove(s.refresh);
        return signIn(users.get(s.userId), "token refreshed");
    }

    private Reply info(HttpExchange exchange, byte[] body) {
        User user = caller(exchange);
        if (user == null) return fail(TOKEN_EXPIRED, "access token expired");
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT);
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonObject data = new JsonObject();
        data.addProperty("id", user.id);
        data.addProperty("nickname", user.nickname);
        data.addProperty("avatar", user.avatar);
        data.addProperty("mobile", user.mobile == null ? "" : user.mobile);
        data.addProperty("gender", String.valueOf(user.gender));
        data.addProperty("age", user.age);
        data.addProperty("height", user.height);
        data.addProperty("weight", user.weight);
        // A user who never set a birthday has none.
        if (user.birthday != 0) data.addProperty("birthday", iso.format(new Date(user.birthday)));
        return json(OK, "ok", data);
    }

    private Reply modify(HttpExchange exchange, byte[] body) {
        User user = caller(exchange);
        if (user == null) return fail(TOKEN_EXPIRED, "access token expired");
        JsonObject o = object(body);
        if (o == null) return fail(BAD_REQUEST, "body is not a JSON object");
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            if (e.getValue().isJsonNull() || !e.getValue().isJsonPrimitive()) continue;
            String value = e.getValue().getAsString();
            try {
                switch (e.getKey()) {
                    case "user_id":
                        break;
                    case "nick_name":
                        user.nickname = value;
                        break;
                    case "avatar":
                        user.avatar = value;
                        break;
                    case "gender":
                        user.gender = Integer.parseInt(value);
                        break;
                    case "age":
                        user.age = Integer.parseInt(value);
                        break;
                    case "birthday":
                        user.birthday = Long.parseLong(value);
                        break;
                    default:
                        user.details.put(e.getKey(), value);
                }
            } catch (NumberFormatException ex) {
                return fail(BAD_REQUEST, e.getKey() + " is not a number");
            }
        }
        return fail(OK, "profile updated");
    }

    private Reply delete(HttpExchange exchange, byte[] body) {
        User user = caller(exchange);
        if (user == null) return fail(TOKEN_EXPIRED, "access token expired");
        users.remove(user.id);
        endSessions(user.id);
        avatars.keySet().removeIf(name -> name.startsWith(user.id + "-"));
        if (user.email != null) mailCodes.remove(user.email);
        return fail(OK, "account deleted");
    }

    private Reply updateAvatar(HttpExchange exchange, byte[] body) {
        User user = caller(exchange);
        if (user == null) return fail(TOKEN_EXPIRED, "access token expired");
        Map<String, Multipart.Part> parts = Multipart.parse(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        Multipart.Part file = parts == null ? null : parts.get("file");
        if (file == null || file.content.length == 0) return fail(BAD_REQUEST, "no file part");
        String ext = ".jpeg";
        if (file.fileName != null && file.fileName.lastIndexOf('.') >= 0) {
            ext = file.fileName.substring(file.fileName.lastIndexOf('.')).toLowerCase(Locale.ROOT);
        }
        String name = user.id + "-" + (nextAvatar++) + ext;
        avatars.put(name, file.content);
        String host = exchange.getRequestHeaders().getFirst("Host");
        user.avatar = "http://" + (host == null ? "127.0.0.1:" + port() : host) + AVATAR_PATH + name;
        return json(OK, "avatar stored", new JsonPrimitive(user.avatar));
    }

    private Reply avatar(String name) {
        byte[] image = avatars.get(name);
        if (image == null) return status(404, "no such avatar");
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpeg") || name.endsWith(".jpg")
                ? "image/jpeg" : "application/octet-stream";
        return new Reply(200, type, image);
    }

    private Reply addDevice(HttpExchange exchange, byte[] body) {
        User user = caller(exchange);
        if (user == null) return fail(TOKEN_EXPIRED, "access token expired");
        JsonObject o = object(body);
        if (o == null) return fail(BAD_REQUEST, "body is not a JSON object");
        String sn = text(o, "sn");
        String mac = text(o, "mac");
        if (empty(mac)) return fail(BAD_REQUEST, "mac is required");
        // Binding a watch again (same mac) updates its entry and keeps its id.
        Integer id = null;
        for (Iterator<Device> it = user.devices.iterator(); it.hasNext(); ) {
            Device d = it.next();
            if (mac.equalsIgnoreCase(d.mac())) {
                id = d.id();
                it.remove();
            }
        }
        Device device = new Device(id != null ? id : nextDeviceId++, sn, mac, text(o, "device_name"));
        user.devices.add(device);
        return json(OK, "device bound", deviceJson(device));
    }

    private Reply removeDevice(HttpExchange exchange, byte[] body) {
        User user = caller(exchange);
        if (user == null) return fail(TOKEN_EXPIRED, "access token expired");
        JsonObject o = object(body);
        if (o == null) return fail(BAD_REQUEST, "body is not a JSON object");
        Long id = number(o, "id");
        if (id == null || !user.devices.removeIf(d -> d.id() == id)) return fail(NO_DEVICE, "no such device");
        return fail(OK, "device removed");
    }

    private Reply listDevices(HttpExchange exchange, byte[] body) {
        User user = caller(exchange);
        if (user == null) return fail(TOKEN_EXPIRED, "access token expired");
        JsonArray list = new JsonArray();
        for (Device d : user.devices) {
            list.add(deviceJson(d));
        }
        return json(OK, "ok", list);
    }

    private static JsonObject deviceJson(Device d) {
        JsonObject item = new JsonObject();
        item.addProperty("id", d.id());
        item.addProperty("sn", d.sn());
        item.addProperty("mac", d.mac());
        item.addProperty("device_name", d.deviceName());
        return item;
    }

    private Reply checkAndroidVersion(HttpExchange exchange, byte[] body) {
        JsonObject o = object(body);
        if (o == null) return fail(BAD_REQUEST, "body is not a JSON object");
        String current = text(o, "version_code");
        if (empty(current)) return fail(BAD_REQUEST, "version_code is required");
        JsonObject data = new JsonObject();
        for (Map.Entry<String, AppVersion> e : versions.entrySet()) {
            AppVersion v = e.getValue();
            if (compareVersions(v.versionCode, current) <= 0) continue;
            JsonObject oem = new JsonObject();
            oem.addProperty("version_code", v.versionCode);
            oem.addProperty("version_name", v.versionName);
            oem.addProperty("upgrade_type", v.upgradeType);
            oem.addProperty("update_info", v.updateInfo);
            oem.addProperty("market_info", v.marketInfo);
            data.add(e.getKey(), oem);
        }
        return json(OK, data.size() == 0 ? "up to date" : "new version", data);
    }

    private Reply websiteList(HttpExchange exchange, byte[] body) {
        JsonArray list = new JsonArray();
        for (Map.Entry<Integer, String[]> e : websites.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("use_code", e.getKey());
            item.addProperty("use_name", e.getValue()[0]);
            item.addProperty("url", e.getValue()[1]);
            list.add(item);
        }
        return json(OK, "ok", list);
    }

    /**
     * Compares dotted versions part by part, numerically where both parts are numbers.
     */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[.\\-_]");
        String[] y = b.split("[.\\-_]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0";
            String q = i < y.length ? y[i] : "0";
            int c;
            if (p.matches("\\d+") && q.matches("\\d+")) {
                c = new BigInteger(p).compareTo(new BigInteger(q));
            } else {
                c = p.compareTo(q);
            }
            if (c != 0) return c;
        }
        return 0;
    }

    private Reply uploadLog(HttpExchange exchange, byte[] body) {
        Map<String, Multipart.Part> parts = Multipart.parse(exchange.getRequestHeaders().getFirst("Content-Type"), body);
        Multipart.Part file = parts == null ? null : parts.get("file");
        if (file == null) return fail(BAD_REQUEST, "no file part");
        String rootDir = parts.containsKey("root_dir") ? parts.get("root_dir").text() : "";
        String sn = parts.containsKey("sn") ? parts.get("sn").text() : "";
        String fileName = parts.containsKey("file_name") ? parts.get("file_name").text() : file.fileName;
        User user = caller(exchange);
        logs.add(new LogFile(rootDir, sn, fileName, file.content, user == null ? 0 : user.id));
        return json(OK, "file stored", new JsonPrimitive(rootDir + "/" + sn + "/" + fileName));
    }

    private Reply sport(HttpExchange exchange, byte[] body) {
        User user = caller(exchange);
        if (user == null) return fail(TOKEN_EXPIRED, "access token expired");
        JsonElement parsed;
        try {
            parsed = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            parsed = null;
        }
        SportData.Answer a = sports.handle(user.id, exchange.getRequestURI().getPath().substring(SportData.PATH.length()), parsed);
        return json(a.code(), a.msg(), a.data());
    }
}
