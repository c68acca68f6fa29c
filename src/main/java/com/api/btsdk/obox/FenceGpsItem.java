/*
 * Adds a serial-number string to a GpsItem2 point, plus a factory that fills it in along with time
 * and both coordinates.
 */
package com.api.btsdk.obox;

public class FenceGpsItem extends GpsItem2{
    String sn;

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    /**
     * Arguments come as longitude, then latitude.
     */
    public static FenceGpsItem build(String sn,long t, double lng, double lat){
        FenceGpsItem item=new FenceGpsItem();
        item.setSn(sn);
        item.setT(t);
        item.setLat(lat);
        item.setLng(lng);
        return item;
    }
}
