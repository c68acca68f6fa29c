package com.api.btsdk.store;

/**
 * Latest state of a file download or transfer: type 1 the file name is ready, 2 it failed, 3
 * value is the progress in percent; 0 is idle.
 */
public class FilesTransState {
    final int type;
    int value;
    String name;

    public FilesTransState(int type, int value) {
        this.type = type;
        this.value = value;
    }

    public FilesTransState(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
