/*
 * Keeps one timestamp per kind of device data and decides, by comparing a stored copy with a
 * freshly received one, which kinds should be fetched again. Each hasX method is called on the
 * stored instance with the new instance as its argument. Most return true when the values differ
 * or the new value is zero, and some also return true when the new value is at least a day old by
 * isOverTime. setDeviceTimeInfo then copies the new values over the stored ones, and equals
 * compares all ten fields.
 */
package com.api.btsdk.store.entiy;

import com.api.btsdk.logger.Logger;
import com.api.btsdk.util.CalendarUtil;

import java.util.Calendar;
import java.util.Date;

public class DeviceTimeInfo {
    int exercise;
    int alrm;
    int health;
    int motion;
    int baro;
    int agps;
    int weather;
    int dump;
    int sleep;
    int time;

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getSleep() {
        return sleep;
    }

    public void setSleep(int sleep) {
        this.sleep = sleep;
    }

    public int getExercise() {
        return exercise;
    }

    public void setExercise(int exercise) {
        this.exercise = exercise;
    }

    public int getAlrm() {
        return alrm;
    }

    public void setAlrm(int alrm) {
        this.alrm = alrm;
    }

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public int getMotion() {
        return motion;
    }

    public void setMotion(int motion) {
        this.motion = motion;
    }

    public int getBaro() {
        return baro;
    }

    public void setBaro(int baro) {
        this.baro = baro;
    }

    public int getAgps() {
        return agps;
    }

    public void setAgps(int agps) {
        this.agps = agps;
    }

    public int getWeather() {
        return weather;
    }

    public void setWeather(int weather) {
        this.weather = weather;
    }

    public int getDump() {
        return dump;
    }

    public void setDump(int dump) {
        this.dump = dump;
    }

    /**
     * True on any change, on a zero new value, or when RequestTime.nowTime() has reached the new
     * value plus 86400 (one day in seconds).
     */
    public boolean hasExercise(DeviceTimeInfo info) {
        return exercise != info.exercise || info.exercise == 0 || isOverTime(info.exercise);
    }

    public boolean hasAlarm(DeviceTimeInfo info) {
        return alrm != info.alrm || info.alrm == 0;
    }
    public boolean hasHealth(DeviceTimeInfo info) {
        return health != info.health || info.health == 0 || isOverTime(info.health);
    }
    public boolean hasMotion(DeviceTimeInfo info) {
        return motion != info.motion || info.motion == 0;
    }
    public boolean hasSleep(DeviceTimeInfo info) {
        return sleep != info.sleep || info.sleep == 0;
    }
    public boolean hasBaro(DeviceTimeInfo info) {
        return baro != info.baro || info.baro == 0;
    }
    /**
     * A change alone is not enough here: the new value must exceed the stored one by more than
     * 86400. For example, stored 1000 and new 87401 gives true, while new 87400 gives false unless
     * the new value is zero or over time.
     */
    public boolean hasAgps(DeviceTimeInfo info) {
        return ((info.agps > (agps + 86400))) || info.agps == 0 || isOverTime(info.agps);
    }
    /**
     * Logs the new value as a date (seconds times 1000, shifted by CalendarUtil.getTimeZone()).
     * Unlike hasAgps it uses >=, so stored 1000 and new 87400 already gives true.
     */
    public boolean hasWeather(DeviceTimeInfo info) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(info.weather * 1000L - CalendarUtil.getTimeZone()));
        Logger.w("Flag", "hasWeather: " + calendar.getTime());
        return (info.weather >= (weather + 86400)) || info.weather == 0 || isOverTime(info.weather);
    }
    /**
     * Looks only at the new value: any positive dump counts, whatever is stored.
     */
    public boolean hasDump(DeviceTimeInfo info) {
        return info.dump > 0;
    }

    // 是否超时
    public boolean isOverTime(long timestamp) {
        // Example: with timestamp 1000 this becomes true once nowTime() returns 87400 or more; the
        // addition is done in long.
        return RequestTime.nowTime() >= (timestamp + 86400L);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity is checked first. The ten fields are compared only when the objects differ and
        // obj is a DeviceTimeInfo, so null or another type stays false.
        boolean b = super.equals(obj);
        if (!b && obj instanceof DeviceTimeInfo) {
            DeviceTimeInfo rObj = (DeviceTimeInfo) obj;
            b = rObj.exercise == exercise
                    && rObj.alrm == alrm
                    && rObj.health == health
                    && rObj.motion == motion
                    && rObj.baro == baro
                    && rObj.agps == agps
                    && rObj.weather == weather
                    && rObj.dump == dump
                    && rObj.sleep == sleep
                    && rObj.time == time;
        }
        return b;
    }

    /**
     * Overwrites all ten fields with obj's values; obj must not be null.
     */
    public void setDeviceTimeInfo(DeviceTimeInfo obj) {
        exercise = obj.exercise;
        alrm = obj.alrm;
        health = obj.health;
        motion = obj.motion;
        baro = obj.baro;
        agps = obj.agps;
        weather = obj.weather;
        dump = obj.dump;
        sleep = obj.sleep;
        time = obj.time;
    }

    @Override
    public String toString() {
        return "DeviceTimeInfo{" +
                "exercise=" + exercise +
                ", alrm=" + alrm +
                ", health=" + health +
                ", motion=" + motion +
                ", baro=" + baro +
                ", agps=" + agps +
                ", weather=" + weather +
                ", dump=" + dump +
                ", sleep=" + sleep +
                ", time=" + time +
                '}';
    }
}
