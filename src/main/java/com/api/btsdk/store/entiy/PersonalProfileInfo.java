/*
 * Holds the server's profile reply and builds the one-field body that asks for it; Gson leaves
 * code at 0 and msg and data null when the reply lacks them.
 */
package com.api.btsdk.store.entiy;

import com.google.gson.JsonObject;

import java.util.Date;

/**
 * Server reply to user/info: the account's profile. gender comes as a string; birthday as a date
 * string that the reading Gson parses.
 */
public class PersonalProfileInfo {
    int code;
    String msg;
    ProfileItem data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ProfileItem getData() {
        return data;
    }

    /**
     * Body of the user/info and user/delete requests.
     */
    public static String requestPersonProfileInfo(int user_id) {
        // User id 42 gives the body {"user_id":42}, with the id as a number, not a string.
        JsonObject root = new JsonObject();
        root.addProperty("user_id", user_id);
        return root.toString();
    }

    public static class ProfileItem {
        int id;
        String nickname;
        String avatar;
        String mobile;
        /**
         * A string here, while PersonalModifyInfo sends gender as an int, so moving a value
         * between the two needs a conversion.
         */
        String gender;
        int age;
        int height;
        float weight;
        Date birthday;

        public int getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getGender() {
            return gender;
        }

        public int getAge() {
            return age;
        }

        public int getHeight() {
            return height;
        }

        public float getWeight() {
            return weight;
        }

        public Date getBirthday() {
            return birthday;
        }
    }
}
