package com.api.btsdk.store.entiy;

/**
 * Server reply to the captcha request: the captcha id to send back with login or register, and
 * the picture as a "data:image/png;base64,..." string.
 */
public class CaptchaInfo {
    int code;
    CaptchaItem data;

    public int getCode() {
        return code;
    }

    public CaptchaItem getData() {
        return data;
    }

    public static class CaptchaItem {
        String captchaId;
        String picPath;

        public String getCaptchaId() {
            return captchaId;
        }

        public String getPicPath() {
            return picPath;
        }
    }
}
