/*
 * Holds one workout's summary numbers next to its raw bytes. Room maps each field as a column
 * through its getter and setter. The composite key allows one row per user and start time, and a
 * later row with the same key replaces the earlier one.
 */
package com.jalberio.wear.phone.data.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * Room row of one workout of a user, keyed by uid and startTime; data and reserve hold the
 * watch's raw record bytes.
 */
@Entity(primaryKeys = {"uid", "startTime"})
public class SportRecord {

    // Room requires key columns to be non-null, so uid must be set before insert.
    @NonNull
    private String uid;
    // A Java byte is signed, so a stored value of 128 to 255 reads back negative. For example,
    // 0x90 reads as -112, and the type > 0 filters in SportRecordDao skip it.
    private byte type;
    // Second half of the key. getLastData also skips rows where this is 0 or below.
    private long startTime;
    private byte internal;
    private byte version;
    // Room stores each byte[] field as a BLOB column, kept as given.
    private byte[] reserve;
    private int duration;
    private long stopTime;
    private int distance;
    private int kcal;
    private int step;
    private int recoveryTime;
    // findBySync picks out rows by this flag for one uid.
    private boolean sync;
    private byte[] data;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public byte getInternal() {
        return internal;
    }

    public void setInternal(byte internal) {
        this.internal = internal;
    }

    public byte getVersion() {
        return version;
    }

    public void setVersion(byte version) {
        this.version = version;
    }

    public byte[] getReserve() {
        return reserve;
    }

    public void setReserve(byte[] reserve) {
        this.reserve = reserve;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public long getStopTime() {
        return stopTime;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getKcal() {
        return kcal;
    }

    public void setKcal(int kcal) {
        this.kcal = kcal;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getRecoveryTime() {
        return recoveryTime;
    }

    public void setRecoveryTime(int recoveryTime) {
        this.recoveryTime = recoveryTime;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
