/*
 * Entity holding one position sample: a time value the store treats as the id, two coordinate
 * doubles, and a to-one link to a BoxGps object.
 */
package com.api.btsdk.obox;

import io.objectbox.BoxStore;
import io.objectbox.relation.ToOne;

public class GpsItem {
    long time;
    double JD;
    double WD;
    /**
     * Bound to the relation metadata in GpsItem_, so the cursor can store the linked object's id
     * as targetId.
     */
    ToOne<BoxGps> target = new ToOne<>(this, GpsItem_.target);

    public GpsItem(){

    }

    public GpsItem(double JD, double WD, long time) {
        this.JD = JD;
        this.WD = WD;
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public double getJD() {
        return JD;
    }

    public void setJD(double JD) {
        this.JD = JD;
    }

    public double getWD() {
        return WD;
    }

    public void setWD(double WD) {
        this.WD = WD;
    }

    public ToOne<BoxGps> getTarget() {
        return target;
    }

    public void setTarget(ToOne<BoxGps> target) {
        this.target = target;
    }

    /**
     * Set by GpsItemCursor after each put; it is transient, so it is never stored.
     */
    transient BoxStore __boxStore;

}
