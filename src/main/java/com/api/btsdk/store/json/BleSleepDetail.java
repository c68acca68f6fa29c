/*
 * Holds an array of BleSleepItem with a size count, exposes it as a list, and sorts it in
 * ascending order of t.
 */
package com.api.btsdk.store.json;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BleSleepDetail {
    int size;
    BleSleepItem[] data;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public BleSleepItem[] getData() {
        return data;
    }

    public List<BleSleepItem> getList(){
        // A null array is replaced with an empty one, so callers get an empty list, not null.
        // Arrays.asList wraps the array, so sorting the list reorders data itself.
        if(data == null)data = new BleSleepItem[0];
        return Arrays.asList(data);
    }

    public void setData(BleSleepItem[] data) {
        this.data = data;
        // size follows the array length only when the input is not null; passing null keeps the
        // old size.
        if(data != null) this.size = data.length;
    }

    /**
     * 对数据进行排序
     */
    public void onSort() {
        final List<BleSleepItem> sleepItems = getList();
        Collections.sort(sleepItems, (o1, o2) -> o1.t-o2.t);
        setData(sleepItems.toArray(new BleSleepItem[0]));
    }

    public static void doSort(final List<BleSleepItem> sleepItems){
        Collections.sort(sleepItems, (o1, o2) -> o1.t-o2.t);
    }
}
