/*
 * Packs an alarm's on/off value, weekday repeat mask and time of day into one int, settings, kept
 * beside a name. Each setter rebuilds settings from the current getters plus the new part, and the
 * getters read bits back from settings, so settings is the value that counts. The transient time
 * and period fields only hold the last value set. getPeriodTitle and getPeriodInfo turn the mask
 * into localized text.
 */
package com.api.btsdk.store.entiy;

import android.content.Context;

import com.api.btsdk.R;

public class AlarmItem {
    /*高8bit为开关，16~23bit为重复周期，低16bit为时间(时<<8|分)*/
    public int settings;
    public String name;
    /*保存临时时间*/
    private transient int time;
    private transient int period;


    public AlarmItem() {
    }

    /**
     * Copies the name, settings and both transient fields.
     */
    public AlarmItem(AlarmItem i) {
        name = i.name;
        settings = i.settings;
        time = i.time;
        period = i.period;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSettings() {
        return settings;
    }

    public void setSettings(int value) {
        settings = value;
    }

    public void setOnOff(int value) {
        // Keeps the low 24 bits and replaces the top byte with value, then ORs period and time
        // back in; both are read from settings itself, so they stay unchanged.
        settings = (settings & 0xFFFFFF) | (value << 24 & 0xFF000000) | (getPeriod() << 16 & 0x00FF0000) | (getTime() & 0xFFFF);
    }

    public void setPeriod(int p) {
        period = p;
        settings = (settings & 0xFF000000) | (getOnOff() << 24 & 0xFF000000) | (p << 16 & 0x00FF0000) | (getTime() & 0xFFFF);
    }

    public int getPeriod() {
        // Bits 16 to 23 hold a weekday mask, with bit 0 for Monday up to bit 6 for Sunday, as
        // isMonday through isSunday read it.
        return ((settings & 0x00FF0000) >> 16);
    }

    public int getOnOff() {
        return ((settings & 0xFF000000) >> 24);
    }

    public int getTime() {
        return settings & 0xFFFF;
    }

    public void setTime(int h, int m) {
        // The hour goes in the high byte and the minute in the low byte: setTime(7, 30) gives (7
        // << 8) | 30 = 1822, which is 0x071E.
        time = (h << 8) | m;
        settings = (settings & 0xFF000000) | (getOnOff() << 24 & 0xFF000000) | (getPeriod() << 16 & 0x00FF0000) | (time & 0xFFFF);
    }

    /**
     * Zeroes everything, so the alarm is off, the repeat mask is empty and the time is 00:00; the
     * name is kept.
     */
    public void onClear() {
        settings = 0;
        period= 0;
        time = 0;
    }

    public String getPeriodTitle(Context context){
        int p = getPeriod();
        // A mask of 0 means no repeat, 31 (bits 0 to 4) means Monday to Friday and 127 (bits 0 to
        // 6) means every day; any other mask gets the generic custom title.
        switch (p){
            case 0:return context.getString(R.string.alarm_period_no_repeat);
            case 31:return context.getString(R.string.alarm_period_mon2fri);
            case 127:return context.getString(R.string.alarm_period_every_day);
            default:
                return context.getString(R.string.alarm_period_custom);
        }
    }
    public String getPeriodInfo(Context context){
        int p = getPeriod();
        switch (p){
            case 0:return context.getString(R.string.alarm_period_no_repeat);
            case 31:return context.getString(R.string.alarm_period_mon2fri);
            case 127:return context.getString(R.string.alarm_period_every_day);
            default:
                // For any other mask, day names are appended from Monday to Sunday with a comma
                // before each one after the first; for example, 0x41 (65) yields the Monday
                // string, a comma, then the Sunday string.
                StringBuilder builder = new StringBuilder();
                if((p & 0x01)>0){
                    builder.append(context.getString(R.string.alarm_period_mon));
                }
                if((p & 0x02)>0){
                    if (builder.length()>0){
                        builder.append(",");
                    }
                    builder.append(context.getString(R.string.alarm_period_tue));
                }
                if((p & 0x04)>0){
                    if (builder.length()>0){
                        builder.append(",");
                    }
                    builder.append(context.getString(R.string.alarm_period_wed));
                }
                if((p & 0x08)>0){
                    if (builder.length()>0){
                        builder.append(",");
                    }
                    builder.append(context.getString(R.string.alarm_period_thur));
                }
                if((p & 0x10)>0){
                    if (builder.length()>0){
                        builder.append(",");
                    }
                    builder.append(context.getString(R.string.alarm_period_fri));
                }
                if((p & 0x20)>0){
                    if (builder.length()>0){
                        builder.append(",");
                    }
                    builder.append(context.getString(R.string.alarm_period_sat));
                }
                if((p & 0x40)>0){
                    if (builder.length()>0){
                        builder.append(",");
                    }
                    builder.append(context.getString(R.string.alarm_period_sun));
                }
                return builder.toString();
        }
    }

    public boolean isMonday(){
        return (getPeriod() & 0x01)>0;
    }
    public boolean isTuesday(){
        return (getPeriod() & 0x02)>0;
    }
    public boolean isWednesday(){
        return (getPeriod() & 0x04)>0;
    }
    public boolean isThursday(){
        return (getPeriod() & 0x08)>0;
    }
    public boolean isFriday(){
        return (getPeriod() & 0x10)>0;
    }
    public boolean isSaturday(){
        return (getPeriod() & 0x20)>0;
    }
    public boolean isSunday(){
        return (getPeriod() & 0x40)>0;
    }
}
