/*
 * Holds nine immutable values, eight strings and one list of strings, that describe the watch and
 * the phone. The constructor and getters serve local use. writeToParcel and the Parcel
 * constructor, reached through CREATOR, flatten and rebuild the same nine values in one shared
 * order, so an instance can be written into a Parcel and read back.
 */
package com.lannetec.watch.bridge.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Chip, system and screen facts of the watch that the store pages are given. Parcelable so it can
 * travel in an Intent to the watch face store.
 */
public class WatchSystemInfo implements Parcelable {
    private final String chipPlatform;
    private final String chipModel;
    private final String os;
    private final String osVersion;
    private final String sdkVersion;
    /**
     * The only collection field: it is written with writeStringList and read with
     * createStringArrayList, so the rebuilt object always holds an ArrayList, whatever list type
     * the constructor was given.
     */
    private final List<String> watchFaceProtocolVersion;
    private final String resolution;
    private final String phoneOs;
    private final String watchOsVersion;

    public WatchSystemInfo(String chipPlatform, String chipModel, String os, String osVersion,
                           String sdkVersion, List<String> watchFaceProtocolVersion,
                           String resolution, String phoneOs, String watchOsVersion) {
        this.chipPlatform = chipPlatform;
        this.chipModel = chipModel;
        this.os = os;
        this.osVersion = osVersion;
        this.sdkVersion = sdkVersion;
        // Stores the caller's list reference as given, so later changes the caller makes to that
        // list show up here.
        this.watchFaceProtocolVersion = watchFaceProtocolVersion;
        this.resolution = resolution;
        this.phoneOs = phoneOs;
        this.watchOsVersion = watchOsVersion;
    }

    /**
     * Parcels carry no field names, so these reads must follow writeToParcel's order exactly.
     * Adding a field means inserting it at the same position in both methods.
     */
    protected WatchSystemInfo(Parcel in) {
        chipPlatform = in.readString();
        chipModel = in.readString();
        os = in.readString();
        osVersion = in.readString();
        sdkVersion = in.readString();
        watchFaceProtocolVersion = in.createStringArrayList();
        resolution = in.readString();
        phoneOs = in.readString();
        watchOsVersion = in.readString();
    }

    public String getChipPlatform() {
        return chipPlatform;
    }

    public String getChipModel() {
        return chipModel;
    }

    public String getOs() {
        return os;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * Returns the stored list itself, so a caller that modifies it also changes this object.
     */
    public List<String> getWatchFaceProtocolVersion() {
        return watchFaceProtocolVersion;
    }

    public String getResolution() {
        return resolution;
    }

    public String getPhoneOs() {
        return phoneOs;
    }

    public String getWatchOsVersion() {
        return watchOsVersion;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(chipPlatform);
        dest.writeString(chipModel);
        dest.writeString(os);
        dest.writeString(osVersion);
        dest.writeString(sdkVersion);
        // Sits sixth in the order, matching createStringArrayList in the Parcel constructor.
        dest.writeStringList(watchFaceProtocolVersion);
        dest.writeString(resolution);
        dest.writeString(phoneOs);
        dest.writeString(watchOsVersion);
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are among the written contents.
        return 0;
    }

    public static final Creator<WatchSystemInfo> CREATOR = new Creator<WatchSystemInfo>() {
        @Override
        public WatchSystemInfo createFromParcel(Parcel in) {
            return new WatchSystemInfo(in);
        }

        @Override
        public WatchSystemInfo[] newArray(int size) {
            return new WatchSystemInfo[size];
        }
    };
}
