package com.lannetec.watch.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notification that a client app asks the kit service to show on a watch, passed across binder
 * calls as a Parcelable. No caller reads any content from it, so it carries none.
 */
public class Notification implements Parcelable {

    public Notification() {
    }

    protected Notification(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}
