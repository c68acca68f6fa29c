/*
 * Holds one immutable message and flattens it for binder calls. writeToParcel writes the fields in
 * a fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order. The file descriptor is optional: a 1 or 0 flag guards it, and describeContents reports it
 * so the framework knows the parcel holds a descriptor.
 */
package com.lannetec.watch.aidl;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

/**
 * A P2P message between a phone app and its watch app: type 0 carries data bytes, type 1 a file
 * given as an open file descriptor with its name. Passed across binder calls as a Parcelable.
 */
public class Message implements Parcelable {
    private final int type;
    private final byte[] data;
    private final String description;
    private final ParcelFileDescriptor fileDescriptor;
    private final String fileName;
    private final String dstFilePath;

    public Message(int type, byte[] data, String description, ParcelFileDescriptor fileDescriptor,
                   String fileName, String dstFilePath) {
        this.type = type;
        this.data = data;
        this.description = description;
        this.fileDescriptor = fileDescriptor;
        this.fileName = fileName;
        this.dstFilePath = dstFilePath;
    }

    /**
     * Reads must follow exactly the order writeToParcel uses; moving one field on either side
     * shifts every later field. A null byte array, written as length -1, comes back as null.
     */
    protected Message(Parcel in) {
        type = in.readInt();
        data = in.createByteArray();
        description = in.readString();
        // The flag int is read first; 0 means no descriptor follows, and the next field is
        // fileName.
        fileDescriptor = in.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(in) : null;
        fileName = in.readString();
        dstFilePath = in.readString();
    }

    public int getType() {
        return type;
    }

    public ParcelFileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeByteArray(data);
        dest.writeString(description);
        // For a type 0 message without a file, the parcel holds type, bytes, description, 0,
        // fileName and dstFilePath; with a file, 1 and the descriptor take the place of the 0.
        if (fileDescriptor != null) {
            dest.writeInt(1);
            fileDescriptor.writeToParcel(dest, flags);
        } else {
            dest.writeInt(0);
        }
        dest.writeString(fileName);
        dest.writeString(dstFilePath);
    }

    @Override
    public int describeContents() {
        // Reporting CONTENTS_FILE_DESCRIPTOR tells the framework that this parcel carries an open
        // descriptor; without a file the message counts as plain data.
        return fileDescriptor != null ? CONTENTS_FILE_DESCRIPTOR : 0;
    }

    public static final Creator<Message> CREATOR = new Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel in) {
            return new Message(in);
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
