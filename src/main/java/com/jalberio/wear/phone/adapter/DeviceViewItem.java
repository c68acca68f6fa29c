/*
 * Tags one row of the device screen with a fixed Type, which DeviceViewHolder.onBind switches on;
 * types without a case there get no binding.
 */
package com.jalberio.wear.phone.adapter;

public class DeviceViewItem {
    public enum Type{
        ADD,
        TOP,
        DIAL,
        NOTIFY,
        CALL,
        ALARM,
        FIND,
        SETTINGS,
        SETTINGS_MODULE,
        SETTINGS_OTHER,
        SETHEALTH,
        SETHEALTHGOAL,
        OTHER
    }
    public final Type viewType;

    public DeviceViewItem(Type viewType) {
        this.viewType = viewType;
    }
}
