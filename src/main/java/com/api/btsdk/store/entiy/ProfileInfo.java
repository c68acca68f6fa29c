package com.api.btsdk.store.entiy;

import com.google.gson.JsonObject;

/**
 * Server reply to login, register, password reset, mail and token requests (code, msg, data),
 * and the static builders of those requests' bodies. data is the token info SpApi keeps.
 */
public class ProfileInfo {
    int code;
    String msg;
    InfoItem data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public InfoItem getData() {
        return data;
    }

    public static String requestLogin(String account, String password, String captcha, String captcha_id) {
        JsonObject root = new JsonObject();
        root.addProperty("account", account);
        root.addProperty("password", password);
        root.addProperty("captcha", captcha);
        root.addProperty("captcha_id", captcha_id);
        return root.toString();
    }

    /**
     * token is the phone-number sign-in token.
     */
    public static String requestOneKeyLogin(String token) {
        JsonObject root = new JsonObject();
        root.addProperty("token", token);
        return root.toString();
    }

    public static String requestAccessToken(String access_token) {
        JsonObject root = new JsonObject();
        root.addProperty("access_token", access_token);
        return root.toString();
    }

    public static String requestRefreshToken(String refresh_token) {
        JsonObject root = new JsonObject();
        root.addProperty("refresh_token", refresh_token);
        return root.toString();
    }

    /**
     * code is the number from the reset mail.
     */
    public static String requestForget(String account, int code, String password) {
        JsonObject root = new JsonObject();
        root.addProperty("account", account);
        root.addProperty("code", code);
        root.addProperty("password", password);
        return root.toString();
    }

    /**
     * code is the number from the registration mail; captcha and captcha_id answer the picture.
     */
    public static String requestRegister(String account, int code, String password, String captcha, String captcha_id) {
        JsonObject root = new JsonObject();
        root.addProperty("account", account);
        root.addProperty("code", code);
        root.addProperty("password", password);
        root.addProperty("captcha", captcha);
        root.addProperty("captcha_id", captcha_id);
        return root.toString();
    }

    /**
     * type 1 sends the registration mail, 2 the password-reset mail.
     */
    public static String requestSendMail(String account, int type) {
        JsonObject root = new JsonObject();
        root.addProperty("account", account);
        root.addProperty("type", type);
        return root.toString();
    }

    /**
     * The signed-in account: its user id, nick name and tokens. keep_alive_id is the id the watch
     * is bound to.
     */
    public static class InfoItem {
        int id;
        String nick_name;
        String token;
        String refresh_token;
        String keep_alive_id;

        public int getId() {
            return id;
        }

        /**
         * The user id, the same as getId.
         */
        public int getUid() {
            return id;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getToken() {
            return token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }

        public String getKeep_alive_id() {
            return keep_alive_id;
        }
    }
}
