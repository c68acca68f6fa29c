package com.api.btsdk.store.chat;

/**
 * Stored entity: one row of the chat list. audioID is the id of its AudioEntity; type 0 is sent
 * by the phone, 1 by the watch; state 0 is unread.
 */
public class AudioItem {
    long id;
    long audioID;
    int type;
    long time;
    long duration;
    int state;
    String path;

    public long getId() {
        return id;
    }

    public long getAudioID() {
        return audioID;
    }

    public void setAudioID(long audioID) {
        this.audioID = audioID;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
