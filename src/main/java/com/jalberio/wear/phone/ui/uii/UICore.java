/*
 * Holds string keys for the app's screens. The ACTION_ constants name pages such as sport,
 * contacts, alarm, settings and watch details, and the PROFILE_ constants name account pages such
 * as register, forget and login. Every value is a dotted key beginning with "UI." and no two
 * values are equal, so each key picks out exactly one screen.
 */
package com.jalberio.wear.phone.ui.uii;

public class UICore {

    public static final String ACTION_APP = "UI.action.app";
    /**
     * Keys nest by dots under a group: watch, calling and about all extend "UI.action.app".
     */
    public static final String ACTION_WATCH = "UI.action.app.watch";
    public static final String ACTION_CALLING = "UI.action.app.calling";
    public static final String ACTION_SPORT = "UI.action.sport";
    public static final String ACTION_CONTACTS = "UI.action.contacts";
    public static final String ACTION_CONTACTS_EMG = "UI.action.contacts.emg";
    public static final String ACTION_ALARM = "UI.action.alarm";
    public static final String ACTION_SMS_LOGIN = "UI.action.sms.login";
    public static final String ACTION_CHAT = "UI.action.chat";
    public static final String ACTION_ABOUT = "UI.action.app.about";
    public static final String ACTION_USER_PROFILE = "UI.action.profile";
    public static final String ACTION_LICENCE = "UI.action.licence";
    public static final String ACTION_ABOUT_WATCH = "UI.action.watch.about";
    public static final String ACTION_HR_WATCH = "UI.action.hr.about";
    public static final String ACTION_OH_MARKET = "UI.action.market";
    //game store..
    public static final String ACTION_GAME_STORE = "UI.action.game_store";
    public static final String ACTION_FAQ = "UI.action.faq";
    public static final String ACTION_DEBUG = "UI.action.debug";
    public static final String ACTION_PRIVACY = "UI.action.privacy";

    /**
     * Sport record, detail and capture use underscores inside one segment rather than another dot
     * level.
     */
    public static final String ACTION_SPORT_RECORD = "UI.action.sport_record";
    public static final String ACTION_SPORT_DETAIL = "UI.action.sport_detail";
    public static final String ACTION_ALARM_ADD = "UI.action.alarm.add";
    public static final String ACTION_FENCE = "UI.action.fence";

    /**
     * Settings keys share the "UI.action.set." prefix, and the goal key is shortened to "goal".
     */
    public static final String ACTION_SET_HEALTH = "UI.action.set.health";
    public static final String ACTION_SET_BRIGHT = "UI.action.set.bright";
    public static final String ACTION_SET_DISPLAY = "UI.action.set.display";
    public static final String ACTION_SET_SPORTS_GOAL = "UI.action.set.goal";


    public static final String ACTION_SPORT_CAPTURE = "UI.action.sport_capture";


    public static final String PROFILE = "UI.profile.base";
    public static final String PROFILE_REGISTER = "UI.profile.register";
    public static final String PROFILE_FORGET = "UI.profile.forget";
    public static final String PROFILE_PROTECT = "UI.profile.protect";
    /**
     * Carries the "login" key.
     */
    public static final String PROFILE_SETTINGS = "UI.profile.login";
    public static final String PROFILE_DEFAULT = "UI.profile.default";


}
