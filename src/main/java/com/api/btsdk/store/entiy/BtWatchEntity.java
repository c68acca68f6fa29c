/*
 * Holds a watch's ids, MAC, names, signal strength and current/bound flags, and can pass between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * same fields in the same order, since a Parcel is read back sequentially; a new field must go at
 * the same place in both. As a BaseEntity it reports sId as its id, or the MAC when sId is null.
 */
package com.api.btsdk.store.entiy;

import android.os.Parcel;
import android.os.Parcelable;

public class BtWatchEntity extends BaseEntity implements Parcelable {

    private String sId;
    private String phoneId;
    private String watchId;
    private String watchMac;
    private String name;
    private int currentRssi;
    private String deviceName;
    private boolean isCurrent;
    private boolean isBind;

    public String getPhoneId() {
        return phoneId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }

    public String getWatchId() {
        return watchId;
    }

    public void setWatchId(String watchId) {
        this.watchId = watchId;
    }

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getWatchMac() {
        return watchMac;
    }

    public void setWatchMac(String watchMac) {
        this.watchMac = watchMac;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCurrentRssi() {
        return currentRssi;
    }

    public void setCurrentRssi(int currentRssi) {
        this.currentRssi = currentRssi;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setCurrent(boolean current) {
        isCurrent = current;
    }

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }

    @Override
    public String getEntityId() {
        // Falls back to watchMac only when sId is null; an empty sId is still returned.
        return sId == null ? watchMac : sId;
    }

    @Override
    public String getEntityDefaultFileName() {
        return "BtWatchEntity";
    }

    @Override
    public int describeContents() {
        // Returning 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sId);
        dest.writeString(this.phoneId);
        dest.writeString(this.watchId);
        dest.writeString(this.watchMac);
        dest.writeString(this.name);
        dest.writeInt(this.currentRssi);
        dest.writeString(this.deviceName);
        // Each boolean is written as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isCurrent ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isBind ? (byte) 1 : (byte) 0);
    }

    public BtWatchEntity() {
    }

    protected BtWatchEntity(Parcel in) {
        this.sId = in.readString();
        this.phoneId = in.readString();
        this.watchId = in.readString();
        this.watchMac = in.readString();
        this.name = in.readString();
        this.currentRssi = in.readInt();
        this.deviceName = in.readString();
        this.isCurrent = in.readByte() != 0;
        this.isBind = in.readByte() != 0;
    }

    /**
     * Android uses CREATOR to rebuild objects; it calls the Parcel constructor, which reads in the
     * same order writeToParcel writes.
     */
    public static final Creator<BtWatchEntity> CREATOR = new Creator<BtWatchEntity>() {
        @Override
        public BtWatchEntity createFromParcel(Parcel source) {
            return new BtWatchEntity(source);
        }

        @Override
        public BtWatchEntity[] newArray(int size) {
            return new BtWatchEntity[size];
        }
    };
}
