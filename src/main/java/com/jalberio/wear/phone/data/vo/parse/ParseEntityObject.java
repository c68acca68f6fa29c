package com.jalberio.wear.phone.data.vo.parse;

/**
 * One step record: steps (the value), calories and distance counted in the interval that starts
 * at startTime.
 */
public class ParseEntityObject extends ParseEntity {

    public final int cal;
    public final int dis;

    public ParseEntityObject(long startTime, int step, int cal, int dis) {
        super(startTime, step);
        this.cal = cal;
        this.dis = dis;
    }
}
