/*
 * Holds one sports session record as plain int fields plus a long key, with a getter and setter
 * for each field. BleSportsCursor reads these package-private fields directly when storing, and
 * BleSports_ maps each field by name to a stored property. Renaming or retyping a field therefore
 * means changing both of those files too.
 */
package com.api.btsdk.store.json;

public class BleSports {
    /**
     * Store key; BleSportsCursor.put passes it to the store and writes the returned key back here,
     * and BleSportsIdGetter reads it directly.
     */
    long id;

    /**
     * Start and end values of the session, stored as int properties with ids 2 and 3.
     */
    int st;
    int et;
    //运动类型
    int type;
    //运动步数
    int step;
    //运动距离
    int dis;
    //运动spm
    int pacing;
    /**
     * Stored as its own property (id 22), separate from the avg, min and max stride values below.
     */
    int stride;
    //运动时步频
    int freq;
    //卡路里
    int cal;
    //平均速率
    int avg_speed;
    //最低速率
    int min_speed;
    //最高速率
    int max_speed;
    //平均步频
    int avg_freq;
    //最小步频
    int min_freq;
    //平均步长
    int avg_stride;
    //最高步频
    int max_freq;
    //最小步长
    int min_stride;
    //最高步长
    int max_stride;
    //运动强度
    int intensity;

    //最小平均配速
    int min_pacing;

    //最大平均配速
    int max_pacing;

    //平均配速
    int avg_pacing;

    /**
     * BleSportsCursor does not call these accessors; it copies the fields directly, so logic added
     * to a getter or setter does not affect what gets stored.
     */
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

    /**
     * A non-zero id set here makes the next put write under that key instead of having the store
     * assign a new one.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The st and et accessors use int, matching the int property type declared for them in
     * BleSports_.
     */
    public int getSt() {
        return st;
    }

    public void setSt(int st) {
        this.st = st;
    }

    public int getEt() {
        return et;
    }

    public void setEt(int et) {
        this.et = et;
    }

    public int getType() {
        return type;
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
}
