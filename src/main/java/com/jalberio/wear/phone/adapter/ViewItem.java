/*
 * Pairs a list entry's payload with a view kind and maps each kind to an Android layout resource.
 * Callers build a ViewItem with a Type and an item, and later pass that Type to getLayout to get
 * the layout to inflate. The mapping lives in one static map, filled once when the class is first
 * initialized and shared by all instances.
 */
package com.jalberio.wear.phone.adapter;

import com.jalberio.wear.phone.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances are immutable holders: both fields are final and set only in the constructor, though
 * the payload object itself may still change.
 */
public class ViewItem<T> {

    /**
     * The payload shown by the row, which can be of any type and is stored as given, null
     * included.
     */
    public final T item;

    /**
     * Selects which layout getLayout returns for this row.
     */
    public final Type viewType;

    /**
     * Unboxes the Integer found in sLayouts, so a type with no entry, or a null type, makes the
     * lookup return null and the unboxing throws NullPointerException. Any constant added to Type
     * therefore needs a matching put in the static block.
     */
    public static int getLayout(final Type type) {
        return sLayouts.get(type);
    }

    /**
     * Declared above the static block, so its initializer runs first in textual order and the
     * block fills an existing map. A later put for a key that already exists replaces the earlier
     * value.
     */
    public static Map<Type, Integer> sLayouts = new HashMap<>();

    static {
        // Every Type constant has exactly one entry here, which is what lets getLayout succeed for
        // any non-null Type.
        sLayouts.put(Type.TOP_ONLY, R.layout.app_item_alone);
        sLayouts.put(Type.TOP, R.layout.app_item_top);
        sLayouts.put(Type.MIDDLE, R.layout.app_item_middle);
        sLayouts.put(Type.BOTTOM, R.layout.app_item_bottom);
        sLayouts.put(Type.CALL, R.layout.app_calling_settings);
        // WATCH_DIAL and DIAL_ITEM both map to item_dial, so a layout id alone cannot tell which
        // of the two types produced it.
        sLayouts.put(Type.WATCH_DIAL, R.layout.item_dial);
        sLayouts.put(Type.ABOUT, R.layout.profile_about_item);
        sLayouts.put(Type.ABOUT_WATCH, R.layout.app_item_about);
        sLayouts.put(Type.ABOUT_HR, R.layout.health_about_hr);
        sLayouts.put(Type.LICENCE, R.layout.profile_licence);
        sLayouts.put(Type.PRIVACY, R.layout.profile_privacy);
        sLayouts.put(Type.FAQ, R.layout.profile_faq);
        sLayouts.put(Type.CONTACTS, R.layout.app_item_contacts);
        sLayouts.put(Type.CONTACT_EMG, R.layout.app_contact_emg);
        sLayouts.put(Type.ALARM, R.layout.app_item_alarm);
        sLayouts.put(Type.ALARM_ADD, R.layout.app_item_alarm_add);
        sLayouts.put(Type.UI_DEBUG, R.layout.ui_debug);
        sLayouts.put(Type.CTC_TOP, R.layout.ctc_item_top);
        sLayouts.put(Type.CTC_MIDDLE, R.layout.ctc_item_middle);
        sLayouts.put(Type.CTC_BOTTOM, R.layout.ctc_item_bottom);
        sLayouts.put(Type.FENCE, R.layout.ui_fence);
        sLayouts.put(Type.CHAT_LEFT, R.layout.chat_item_receive);
        sLayouts.put(Type.CHAT_RIGHT, R.layout.chat_item_send);
        sLayouts.put(Type.MQTT_LEFT, R.layout.mqtt_item_receive);
        sLayouts.put(Type.MQTT_RIGHT, R.layout.mqtt_item_send);
        sLayouts.put(Type.SPORT, R.layout.health_sport_track);
        sLayouts.put(Type.SPORT_RECORD_TABS, R.layout.health_sport_record_tabs);
        sLayouts.put(Type.SPORT_DETAIL_TABS, R.layout.health_sport_detail_tabs);
        sLayouts.put(Type.SPORT_DETAIL_CAPTURE, R.layout.health_sport_detail_capture);
        sLayouts.put(Type.SPORT_DETAIL_CAPTURE2, R.layout.health_sport_detail_capture2);
        sLayouts.put(Type.SPORT_DETAIL_TEXT, R.layout.health_sport_detail_text);
        sLayouts.put(Type.SPORT_DETAIL_TEXT_CYCLE_OUTSIDE, R.layout.health_sport_detail_text_cycle);
        sLayouts.put(Type.SPORT_DETAIL_TEXT_CYCLE_INDOOR, R.layout.health_sport_detail_text_cycle_indoor);
        sLayouts.put(Type.SPORT_DETAIL_TEXT_CAPTURE, R.layout.health_sport_detail_text_capture);
        sLayouts.put(Type.SPORT_DETAIL_TEXT2, R.layout.health_sport_detail_text2);
        sLayouts.put(Type.SPORT_DETAIL_TEXT2_CAPTURE, R.layout.health_sport_detail_text2_capture);
        sLayouts.put(Type.SPORT_DETAIL_CYCLE_CAPTURE, R.layout.health_sport_detail_cycle_capture);
        sLayouts.put(Type.SPORT_DETAIL_CHART, R.layout.health_sport_detail_chart);
        sLayouts.put(Type.SPORT_DETAIL_CHART_CAPTURE, R.layout.health_sport_detail_chart_capture);
        // SPORT_DETAIL_GPS shares health_sport_track with SPORT, unlike its capture variant, which
        // has its own layout.
        sLayouts.put(Type.SPORT_DETAIL_GPS, R.layout.health_sport_track);
        sLayouts.put(Type.SPORT_DETAIL_GPS_CAPTURE, R.layout.health_sport_track_capture);
        sLayouts.put(Type.SPORT_RECORD, R.layout.health_sport_record2);
        sLayouts.put(Type.SPORT_EMPTY, R.layout.health_sport_empty);
        sLayouts.put(Type.SETTINGS_HEALTH, R.layout.device_set_sports);
        sLayouts.put(Type.SETTINGS_BRIGHT, R.layout.device_set_screenmode);
        sLayouts.put(Type.SETTINGS_DISPLAY, R.layout.device_set_screendisplay);
        sLayouts.put(Type.SETTINGS_GOAL, R.layout.device_set_sports_goal);
        sLayouts.put(Type.PROFILE_PROTECT, R.layout.profile_login);
        sLayouts.put(Type.PROFILE_FORGET, R.layout.profile_forget);
        sLayouts.put(Type.PROFILE_REGISTER, R.layout.profile_register);
        sLayouts.put(Type.SMS_LOGIN, R.layout.profile_sms_login);
        sLayouts.put(Type.USER_PROFILE_NAME, R.layout.ui_profile_name);
        sLayouts.put(Type.USER_PROFILE_SEX, R.layout.ui_profile_sex);
        sLayouts.put(Type.USER_PROFILE_AGE, R.layout.ui_profile_age);
        sLayouts.put(Type.USER_PROFILE_HEIGHT, R.layout.ui_profile_height);
        sLayouts.put(Type.USER_PROFILE_WEIGHT, R.layout.ui_profile_weight);
        sLayouts.put(Type.USER_PROFILE_FOOTER, R.layout.ui_profile_footer);
        sLayouts.put(Type.REMOTE_TEST, R.layout.ui_remote_ctrl);
        sLayouts.put(Type.GAME_STORE, R.layout.profile_game_store);
        // Second type mapped to item_dial; see WATCH_DIAL above.
        sLayouts.put(Type.DIAL_ITEM, R.layout.item_dial);
        sLayouts.put(Type.DIAL_CATEGORY, R.layout.item_dial_catigory);
        sLayouts.put(Type.DIAL_DETAIL, R.layout.item_dial_detail);
        sLayouts.put(Type.DIAL_LOGIN, R.layout.item_dial_login);
        sLayouts.put(Type.OH_MARKET, R.layout.profile_oh_market);

    }

    /**
     * Neither argument is checked, so a null viewType is only caught later, when getLayout is
     * called with it.
     */
    public ViewItem(final Type viewType, final T item) {
        this.viewType = viewType;
        this.item = item;
    }

    /**
     * Returns the same reference as the public item field.
     */
    public T getItem() {
        return item;
    }

    /**
     * Constants are kinds of view, not data; several share one layout, so their count does not
     * match the number of distinct layouts.
     */
    public enum Type {
        TOP_ONLY,
        TOP,
        MIDDLE,
        BOTTOM,
        CALL,
        WATCH_DIAL,
        ABOUT,
        ABOUT_WATCH,
        ABOUT_HR,
        CONTACT_EMG,
        LICENCE,
        PRIVACY,
        FAQ,
        CONTACTS,
        ALARM,
        ALARM_ADD,
        CTC_TOP,
        CTC_MIDDLE,
        CTC_BOTTOM,
        CHAT_LEFT,
        CHAT_RIGHT,
        MQTT_LEFT,
        MQTT_RIGHT,
        FENCE,
        SPORT,
        SPORT_RECORD_TABS,
        SPORT_RECORD,
        SPORT_EMPTY,
        SPORT_DETAIL_TABS,
        SPORT_DETAIL_CAPTURE,
        SPORT_DETAIL_CAPTURE2,
        SPORT_DETAIL_CHART,
        SPORT_DETAIL_CHART_CAPTURE,
        SPORT_DETAIL_TEXT,
        SPORT_DETAIL_TEXT_CYCLE_OUTSIDE,
        SPORT_DETAIL_TEXT_CYCLE_INDOOR,
        SPORT_DETAIL_TEXT2,
        SPORT_DETAIL_TEXT_CAPTURE,
        SPORT_DETAIL_TEXT2_CAPTURE,
        SPORT_DETAIL_CYCLE_CAPTURE,
        SPORT_DETAIL_GPS,
        SPORT_DETAIL_GPS_CAPTURE,
        SETTINGS_HEALTH,
        SETTINGS_BRIGHT,
        SETTINGS_DISPLAY,
        SETTINGS_GOAL,
        PROFILE_PROTECT,
        PROFILE_FORGET,
        PROFILE_REGISTER,
        SMS_LOGIN,
        UI_DEBUG,
        DIAL_ITEM,
        DIAL_CATEGORY,
        DIAL_DETAIL,
        DIAL_LOGIN,

        //update profile
        USER_PROFILE_NAME,
        /**
         * These constants form a group of rows for editing the user's profile, each with its own
         * ui_profile layout.
         */
        USER_PROFILE_SEX,
        USER_PROFILE_AGE,
        USER_PROFILE_HEIGHT,
        USER_PROFILE_WEIGHT,
        USER_PROFILE_FOOTER,

        REMOTE_TEST,
        GAME_STORE,
        /**
         * Last constant; new constants added after it also need an entry in sLayouts.
         */
        OH_MARKET
    }

}
