package com.jalberio.wear.phone.data.vo.sleep;

/**
 * One nap entry of a sleep period: its kind (0 for the period's average nap) and its duration in
 * milliseconds.
 */
public class Nap {

    public final int type;
    public final long duration;

    public Nap(int type, long duration) {
        this.type = type;
        this.duration = duration;
    }
}
