/*
 * Adds avatar, nickname, mobile and a millisecond time to PersonalInfoRemote, with fallbacks for
 * unset fields.
 */
package com.api.btsdk.store.entiy;

public class PersonalInfo  extends PersonalInfoRemote {
    public String avatar;
    public String nick_name;
    public String mobile = "";
    public long millis;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * A millis of 0 means unset, and each such call returns the current system time, so two calls
     * can differ.
     */
    public long getMillis() {
        return millis == 0 ? System.currentTimeMillis() : millis;
    }

    public void setMillis(long millis) {
        this.millis = millis;
    }

    /**
     * Only null is replaced by the fixed default name; an empty string is returned as it is.
     */
    public String getNick_name() {
        if (nick_name == null)
            return "运动达人";
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
