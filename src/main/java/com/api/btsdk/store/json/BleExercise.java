/*
 * Holds one exercise record as plain long and int fields with getters and setters, stored through
 * ObjectBox by BleExerciseCursor and described by BleExercise_. The fields are package-private
 * because the cursor's put reads them directly and writes the assigned row ID back into id. The ID
 * getter in BleExercise_ also reads id directly, so every save bypasses the accessors. Two getters
 * differ from their fields: getStride hides the stride while avg_freq is 0, and getGroup never
 * reports less than 1.
 */
package com.api.btsdk.store.json;

public class BleExercise {
    /**
     * Row ID: put passes it as the key, then overwrites it with the ID the store returns.
     */
    long id;
    long st;
    long et;
    int type;
    int step;
    int pacing;
    int stride;
    int group;
    int freq;
    public int getMin_pacing() {
        return min_pacing;
    }

    public void setMin_pacing(int min_pacing) {
        this.min_pacing = min_pacing;
    }

    public int getMax_pacing() {
        return max_pacing;
    }

    public void setMax_pacing(int max_pacing) {
        this.max_pacing = max_pacing;
    }

    public int getAvg_pacing() {
        return avg_pacing;
    }

    public void setAvg_pacing(int avg_pacing) {
        this.avg_pacing = avg_pacing;
    }

    public int getPacing() {
        return pacing;
    }

    public void setPacing(int pacing) {
        this.pacing = pacing;
    }

    public int getStride() {
        // A record with stride 70 and avg_freq 0 reads back 0 here, yet the cursor saves the raw
        // 70, so the stored value and this getter can disagree.
        if(avg_freq==0) return 0;
        return stride;
    }

    public void setStride(int stride) {
        this.stride = stride;
    }

    public int getFreq() {
        return freq;
    }

    public void setFreq(int freq) {
        this.freq = freq;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getSt() {
        return st;
    }

    public void setSt(long st) {
        this.st = st;
    }

    public long getEt() {
        return et;
    }

    public void setEt(long et) {
        this.et = et;
    }

    public int getType() {
        return type;
    }
    public int getGroup(){
        // Floors the value at 1: a stored 0 (the default for a fresh object) or -2 both read as 1,
        // while 3 stays 3; the cursor still saves the raw field.
        return Math.max(group,1);
    }
    public void setGroup(int g){
        group = g;
    }
    public void setType(int type) {
        this.type = type;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public int getDis() {
        return dis;
    }

    public void setDis(int dis) {
        this.dis = dis;
    }

    public int getCal() {
        return cal;
    }

    public void setCal(int cal) {
        this.cal = cal;
    }

    int dis;
    int cal;

    public int getAvg_speed() {
        return avg_speed;
    }

    public void setAvg_speed(int avg_speed) {
        this.avg_speed = avg_speed;
    }

    public int getMin_speed() {
        return min_speed;
    }

    public void setMin_speed(int min_speed) {
        this.min_speed = min_speed;
    }

    public int getMax_speed() {
        return max_speed;
    }

    public void setMax_speed(int max_speed) {
        this.max_speed = max_speed;
    }

    public int getAvg_freq() {
        return avg_freq;
    }

    public void setAvg_freq(int avg_freq) {
        this.avg_freq = avg_freq;
    }

    public int getMin_freq() {
        return min_freq;
    }

    public void setMin_freq(int min_freq) {
        this.min_freq = min_freq;
    }

    public int getAvg_stride() {
        return avg_stride;
    }

    public void setAvg_stride(int avg_stride) {
        this.avg_stride = avg_stride;
    }

    public int getMax_freq() {
        return max_freq;
    }

    public void setMax_freq(int max_freq) {
        this.max_freq = max_freq;
    }

    public int getMin_stride() {
        return min_stride;
    }

    public void setMin_stride(int min_stride) {
        this.min_stride = min_stride;
    }

    public int getMax_stride() {
        return max_stride;
    }

    public void setMax_stride(int max_stride) {
        this.max_stride = max_stride;
    }

    public int getIntensity() {
        return intensity;
    }

    public void setIntensity(int intensity) {
        this.intensity = intensity;
    }

    /**
     * The cursor splits these across its second, third and fourth put calls, so adding or renaming
     * one means the cursor and BleExercise_ must change with it.
     */
    int min_pacing;
    int max_pacing;
    int avg_pacing;
    int avg_speed;
    int min_speed;
    int max_speed;
    int avg_freq;
    int min_freq;
    int avg_stride;
    int max_freq;
    int min_stride;
    int max_stride;
    int intensity;
}
