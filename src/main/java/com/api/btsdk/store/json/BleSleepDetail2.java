/*
 * Holds BleSleepItem2 records with a size count, exposes them as a list, and sorts them by their
 * long t field.
 */
package com.api.btsdk.store.json;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BleSleepDetail2 {
    int size;
    BleSleepItem2[] data;

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public BleSleepItem2[] getData() {
        return data;
    }

    public List<BleSleepItem2> getList(){
        if(data == null)data = new BleSleepItem2[0];
        return Arrays.asList(data);
    }

    public void setData(BleSleepItem2[] data) {
        this.data = data;
        if(data != null) this.size = data.length;
    }

    /**
     * 对数据进行排序
     */
    public void onSort() {
        final List<BleSleepItem2> sleepItems = getList();
        // Math.toIntExact turns the long difference into the comparator's int and throws
        // ArithmeticException if it falls outside the int range. For example, t values 100 and 40
        // give 60, so 40 sorts first.
        Collections.sort(sleepItems, (o1, o2) -> Math.toIntExact(o1.t-o2.t));
        // The list wraps data, so the array is already sorted at this point; setData here mainly
        // refreshes size.
        setData(sleepItems.toArray(new BleSleepItem2[0]));
    }

    public static void doSort(final List<BleSleepItem> sleepItems){
        Collections.sort(sleepItems, (o1, o2) -> o1.t-o2.t);
    }
}
