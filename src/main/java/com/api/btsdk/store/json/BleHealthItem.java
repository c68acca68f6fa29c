/*
 * Plain record of a long id and four int values q, t, tp and vl, stored as an ObjectBox entity.
 * The id is written back by the store when the item is put.
 */
package com.api.btsdk.store.json;

public class BleHealthItem {
    long id;
    int q;
    int t;
    int tp;
    int vl;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getT() {
        return t;
    }

    public void setT(int t) {
        this.t = t;
    }

    public int getTp() {
        return tp;
    }

    public void setTp(int tp) {
        this.tp = tp;
    }

    public int getVl() {
        return vl;
    }

    public void setVl(int vl) {
        this.vl = vl;
    }

    public int getQ() {
        return q;
    }

    public void setQ(int q) {
        this.q = q;
    }
}
