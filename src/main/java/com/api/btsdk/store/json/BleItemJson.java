/*
 * Pairs a name with a list of BleHealthItem2 readings. getData creates the list on first use, so
 * it never returns null even if data was set to null.
 */
package com.api.btsdk.store.json;

import java.util.ArrayList;
import java.util.List;

public class BleItemJson {
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BleHealthItem2> getData() {
        if (data == null) data = new ArrayList<>();
        return data;
    }
    public BleHealthItem2 getItem(int index) {
        // An index at or past the end returns null.
        if(getData().size()>index){
            return data.get(index);
        }
        return null;
    }
    public void setData(List<BleHealthItem2> data) {
        this.data = data;
    }

    public String name;
    public List<BleHealthItem2> data;
}
