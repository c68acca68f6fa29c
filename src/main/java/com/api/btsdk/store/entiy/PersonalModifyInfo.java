/*
 * Builds the JSON body for a profile update in one step: the static requestPersonModifyInfo passes
 * its twenty values to the package-private constructor and serialises the new instance with a
 * fresh Gson. Callers never hold an instance, only the resulting string.
 */
package com.api.btsdk.store.entiy;

import com.google.gson.Gson;

/**
 * Body of the user/modify request; Gson writes the fields under their own names.
 */
public class PersonalModifyInfo {
    /**
     * Every field is final and set only by the constructor, and each Java name is the JSON key, so
     * renaming a field changes what the server receives.
     */
    final int user_id;
    final String nick_name;
    final String motto;
    final String avatar;
    final int gender;
    final int age;
    final String country;
    final String province;
    final String city;
    final String area;
    final String addr;
    final String person_status;
    final String interest;
    /**
     * birthday is a long, so Gson writes it as a bare JSON number, unlike the Date that
     * PersonalProfileInfo reads back.
     */
    final long birthday;
    /**
     * The work and sleep times and target_steps are strings, so Gson writes them quoted; a null
     * one is left out of the body, since a default Gson drops null fields.
     */
    final String work_start_time;
    final String work_end_time;
    final String sleep_start_time;
    final String sleep_end_time;
    final String target_steps;
    /**
     * An int flag rather than a boolean, so it goes out as 0 or 1 style numbers, not true or
     * false.
     */
    final int sync_data_enabled;

    /**
     * Arguments arrive in field order; many neighbours are Strings, so swapping two of them
     * compiles without error.
     */
    PersonalModifyInfo(int user_id, String nick_name, String motto, String avatar, int gender, int age,
                       String country, String province, String city, String area, String addr,
                       String person_status, String interest, long birthday, String work_start_time,
                       String work_end_time, String sleep_start_time, String sleep_end_time,
                       String target_steps, int sync_data_enabled) {
        this.user_id = user_id;
        this.nick_name = nick_name;
        this.motto = motto;
        this.avatar = avatar;
        this.gender = gender;
        this.age = age;
        this.country = country;
        this.province = province;
        this.city = city;
        this.area = area;
        this.addr = addr;
        this.person_status = person_status;
        this.interest = interest;
        this.birthday = birthday;
        this.work_start_time = work_start_time;
        this.work_end_time = work_end_time;
        this.sleep_start_time = sleep_start_time;
        this.sleep_end_time = sleep_end_time;
        this.target_steps = target_steps;
        this.sync_data_enabled = sync_data_enabled;
    }

    /**
     * A new Gson is made on each call and no state is shared between calls.
     */
    public static String requestPersonModifyInfo(int user_id, String nick_name, String motto, String avatar,
                                                 int gender, int age, String country, String province,
                                                 String city, String area, String addr, String person_status,
                                                 String interest, long birthday, String work_start_time,
                                                 String work_end_time, String sleep_start_time,
                                                 String sleep_end_time, String target_steps,
                                                 int sync_data_enabled) {
        return new Gson().toJson(new PersonalModifyInfo(user_id, nick_name, motto, avatar, gender, age,
                country, province, city, area, addr, person_status, interest, birthday, work_start_time,
                work_end_time, sleep_start_time, sleep_end_time, target_steps, sync_data_enabled));
    }
}
