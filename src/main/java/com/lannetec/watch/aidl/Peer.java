/*
 * Keeps one device and two package names together and moves them between processes as a Parcel.
 * writeToParcel flattens the fields in a fixed order. The Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.lannetec.watch.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The two ends of a P2P exchange: the watch, the phone app's package and the watch app's package.
 * Passed across binder calls as a Parcelable.
 */
public class Peer implements Parcelable {
    private final Device device;
    private final String srcPkgName;
    private final String dstPkgName;

    public Peer(Device device, String srcPkgName, String dstPkgName) {
        this.device = device;
        this.srcPkgName = srcPkgName;
        this.dstPkgName = dstPkgName;
    }

    protected Peer(Parcel in) {
        // A leading int tells whether a Device follows: 0 means the sender had no device, so the
        // field comes back null and no Device bytes are read. This read must mirror the flag
        // written in writeToParcel.
        device = in.readInt() != 0 ? Device.CREATOR.createFromParcel(in) : null;
        srcPkgName = in.readString();
        dstPkgName = in.readString();
    }

    public Device getDevice() {
        return device;
    }

    public String getSrcPkgName() {
        return srcPkgName;
    }

    public String getDstPkgName() {
        return dstPkgName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (device != null) {
            dest.writeInt(1);
            device.writeToParcel(dest, flags);
        } else {
            dest.writeInt(0);
        }
        // The two strings follow the device block with no labels, so swapping these two writes
        // without swapping the reads in the Parcel constructor would silently exchange the package
        // names on the receiving side.
        dest.writeString(srcPkgName);
        dest.writeString(dstPkgName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Peer> CREATOR = new Creator<Peer>() {
        @Override
        public Peer createFromParcel(Parcel in) {
            return new Peer(in);
        }

        @Override
        public Peer[] newArray(int size) {
            return new Peer[size];
        }
    };
}
