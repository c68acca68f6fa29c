package com.api.btsdk.store.entiy;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The phone's clock as sent to the watch: time in seconds since the epoch, zone as the offset
 * from UTC in seconds, and the language code. Every field is taken when the object is built.
 */
public class TimeInfo {
    long time;
    int zone;
    String lang;

    public TimeInfo() {
        long now = System.currentTimeMillis();
        time = now / 1000L;
        zone = TimeZone.getDefault().getOffset(now) / 1000;
        lang = Locale.getDefault().getLanguage();
    }

    public String getLang() {
        return lang;
    }
}
