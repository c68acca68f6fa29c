/*
 * Holds the watch's settings switches and values, which WatchDataHandle fills with Gson from watch
 * JSON and hands to SpApi, so the field names are the JSON keys. Gson builds it through the
 * implicit no-argument constructor, so keys missing from the JSON keep the defaults below.
 */
package com.api.btsdk.store.entiy;

public class SettingsInfo {

    int conti_hr = 0;//连续心率
    int conti_pv = 0;//连续血压
    int hr_warn = 0;//心率告警
    int wrist_tile = 1;//抬腕性
    int scr_timeout = 15; // 屏幕超时(锁屏)
    int scr_brightness= 50; //屏幕亮度
    int wrist_hand_down = 1; //抬手亮
    int hr_max = 130;//心率告警上限
    int hr_min = 50;//心率告警下限
    int fence = 0;//电子围栏开关

    public int getFence() {
        return fence;
    }

    public void setFence(int fence) {
        this.fence = fence;
    }

    public int getWrist_hand_down() {
        return wrist_hand_down;
    }

    public void setWrist_hand_down(int wrist_hand_down) {
        this.wrist_hand_down = wrist_hand_down;
    }

    public int getConti_hr() {
        return conti_hr;
    }

    public void setConti_hr(int conti_hr) {
        this.conti_hr = conti_hr;
    }

    public int getConti_pv() {
        return conti_pv;
    }

    public void setConti_pv(int conti_pv) {
        this.conti_pv = conti_pv;
    }

    public int getHr_warn() {
        return hr_warn;
    }

    public void setHr_warn(int hr_warn) {
        this.hr_warn = hr_warn;
    }

    public int getWrist_tile() {
        return wrist_tile;
    }

    public void setWrist_tile(int wrist_tile) {
        this.wrist_tile = wrist_tile;
    }

    public int getScr_timeout() {
        return scr_timeout;
    }

    public void setScr_timeout(int scr_timeout) {
        this.scr_timeout = scr_timeout;
    }

    public int getScr_brightness() {
        return scr_brightness;
    }

    public void setScr_brightness(int scr_brightness) {
        this.scr_brightness = scr_brightness;
    }

    /**
     * A stored 0, whether from the JSON or the setter, reads back as the default 130; any other
     * value, negatives included, is returned unchanged.
     */
    public int getHr_max() {
        return hr_max == 0?130:hr_max;
    }

    public void setHr_max(int hr_max) {
        this.hr_max = hr_max;
    }

    /**
     * Same fallback as getHr_max: a stored 0 reads as 50.
     */
    public int getHr_min() {
        return hr_min == 0?50:hr_min;
    }

    public void setHr_min(int hr_min) {
        this.hr_min = hr_min;
    }
}
