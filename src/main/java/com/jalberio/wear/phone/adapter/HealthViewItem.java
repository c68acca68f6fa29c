/*
 * Marks a health card with its Type; HealthAdapter uses the ordinal as the view type, so the
 * constant order fixes those numbers.
 */
package com.jalberio.wear.phone.adapter;

public class HealthViewItem {
    public enum Type{
        ACTIVITY,
        STEPS,
        EXERCISE,
        TIME,
        SLEEP,
        CALORIE,
        HEARD_RATE,
        SPO2,
        PRESSURE
    }
    public final Type viewType;

    public HealthViewItem(Type viewType) {
        this.viewType = viewType;
    }
}
