package com.api.btsdk.store.entiy;

/**
 * The part of the user's profile that is sent to the watch (event 109 and the profile sync), as
 * Gson writes this class's fields. gender is 1 for male; height in cm, weight in kg.
 */
public class PersonalInfoRemote {
    public int id;
    public int age = 25;
    public int gender = 1;
    public int height = 170;
    public float weight = 60;

    public PersonalInfoRemote() {
    }

    /**
     * A detached copy of info's watch fields, so Gson writes only these.
     */
    public PersonalInfoRemote(PersonalInfo info) {
        id = info.id;
        age = info.age;
        gender = info.gender;
        height = info.height;
        weight = info.weight;
    }

    /**
     * Restores the default age, gender, height and weight.
     */
    public void reset() {
        age = 25;
        gender = 1;
        height = 170;
        weight = 60;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
