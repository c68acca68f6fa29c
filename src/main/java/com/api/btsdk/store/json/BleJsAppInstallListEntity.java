/*
 * Holds a list of BleJsApkEntity entries with a separate size count and looks entries up by
 * package name.
 */
package com.api.btsdk.store.json;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class BleJsAppInstallListEntity {
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public List<BleJsApkEntity> getData() {
        return data;
    }

    public int getDataSize(){
        if(data==null){
            return 0;
        }
        return data.size();
    }
    public void setData(List<BleJsApkEntity> data) {
        this.data = data;
    }

    /**
     * size is set independently and is not kept in step with data.size().
     */
    int size;
    List<BleJsApkEntity> data = new ArrayList<>();
    /**
     * Returns the first entry whose package name equals name. TextUtils.equals lets a null on
     * either side compare without throwing, and no match gives null.
     */
    public BleJsApkEntity getItem(String name){
        for (int i = 0; i < data.size(); i++) {
            if(TextUtils.equals(name,data.get(i).getPackageName())){
                return data.get(i);
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // Lists each entry as data[i]= followed by its toString, with no separator between
        // entries.
        StringBuffer buffer = new StringBuffer();
        if(data!=null) {
            for (int i = 0; i < data.size(); i++) {
                buffer.append("data[" + i + "]=");
                buffer.append(data.get(i).toString());
            }
        }
        return "BleJsAppInstallListEntity{" +
                "size=" + size +
                ", data=" + buffer.toString() +
                '}';
    }
}
