/*
 * Immutable value that holds one watch's details, built either from its fields or from a Parcel.
 * writeToParcel and the Parcel constructor use the same field order, and CREATOR lets Android
 * rebuild instances and arrays on the receiving side. Only the name and the connection state are
 * readable.
 */
package com.lannetec.watch.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A watch as the kit service reports it to client apps, passed across binder calls as a
 * Parcelable.
 */
public class Device implements Parcelable {
    private final String model;
    private final String name;
    private final String udid;
    private final int deviceType;
    private final String manufacturer;
    private final String softwareVersion;
    private final boolean connected;
    private final int p2pCapability;
    private final int notifyCapability;
    private final int fileCapability;
    private final int reserved;

    public Device(String model, String name, String udid, int deviceType, String manufacturer,
                  String softwareVersion, boolean connected, int p2pCapability, int notifyCapability,
                  int fileCapability, int reserved) {
        this.model = model;
        this.name = name;
        this.udid = udid;
        this.deviceType = deviceType;
        this.manufacturer = manufacturer;
        this.softwareVersion = softwareVersion;
        this.connected = connected;
        this.p2pCapability = p2pCapability;
        this.notifyCapability = notifyCapability;
        this.fileCapability = fileCapability;
        this.reserved = reserved;
    }

    /**
     * Reads must follow writeToParcel's order exactly; swapping two reads would shift every value
     * after them.
     */
    protected Device(Parcel in) {
        model = in.readString();
        name = in.readString();
        udid = in.readString();
        deviceType = in.readInt();
        manufacturer = in.readString();
        softwareVersion = in.readString();
        // The boolean travels as an int: any nonzero value reads as true, and the writer uses 1
        // and 0.
        connected = in.readInt() != 0;
        p2pCapability = in.readInt();
        notifyCapability = in.readInt();
        fileCapability = in.readInt();
        reserved = in.readInt();
    }

    public String getName() {
        return name;
    }

    public boolean isConnected() {
        return connected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(model);
        dest.writeString(name);
        dest.writeString(udid);
        dest.writeInt(deviceType);
        dest.writeString(manufacturer);
        dest.writeString(softwareVersion);
        dest.writeInt(connected ? 1 : 0);
        dest.writeInt(p2pCapability);
        dest.writeInt(notifyCapability);
        dest.writeInt(fileCapability);
        dest.writeInt(reserved);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Parcel finds the unmarshalling factory through this public static field, which must be named
     * CREATOR.
     */
    public static final Creator<Device> CREATOR = new Creator<Device>() {
        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            // Used when a typed array of devices is read from a parcel.
            return new Device[size];
        }
    };
}
