/*
 * Holds health readings as a BleHealthItem2 array plus a separate count. getBleJson sorts the
 * counted readings by their tp code into heart-rate, SpO2 and HRV lists of a new BleJson.
 */
package com.api.btsdk.store.json;

import java.util.Arrays;
import java.util.List;

public class BleHealth {
    public static final int BLE_HEALTH_TYPE_HR = 1;
    static final int BLE_HEALTH_TYPE_SPO2 = 2;
    static final int BLE_HEALTH_TYPE_HRV = 3;
    int size;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public BleHealthItem2[] getData() {
        return data;
    }

    /**
     * Arrays.asList gives a fixed-size view of the whole array, including entries past size.
     */
    public List<BleHealthItem2> getList() {
        return Arrays.asList(data);
    }

    public void setData(BleHealthItem2[] data) {
        this.data = data;
    }

    BleHealthItem2 data[];

    public BleJson getBleJson() {
        BleJson bleJson = new BleJson();
        BleItemJson hrv = new BleItemJson();
        BleItemJson hr = new BleItemJson();
        BleItemJson spo2 = new BleItemJson();

        // Loops to size, not data.length, so size must not exceed the array length; readings whose
        // tp is not 1, 2 or 3 are dropped.
        for (int i = 0; i < size; i++) {
            switch (data[i].tp) {
                case BLE_HEALTH_TYPE_HR:
                    hr.getData().add(data[i]);
                    break;
                case BLE_HEALTH_TYPE_SPO2:
                    spo2.getData().add(data[i]);
                    break;
                case BLE_HEALTH_TYPE_HRV:
                    hrv.getData().add(data[i]);
                    break;
                default:
                    break;
            }
        }
        // Empty groups stay unset: readings with tp 1, 1, 3 yield hr with two items, hrv with one
        // and a null spo2.
        if(hr.getData().size()>0)
        bleJson.setHr(hr);
        if(spo2.getData().size()>0)
        bleJson.setSpo2(spo2);
        if(hrv.getData().size()>0)
        bleJson.setHrv(hrv);
        return bleJson;
    }
}
