/*
 * Wraps an array of BleSleep2 records and a count; setData keeps size equal to a non-null array's
 * length, and both sort methods order records by ascending st.
 */
package com.api.btsdk.store.json;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BleSleeps {
    int size;
    BleSleep2[] data;

    public int getSize() {
        return size;
    }

    public void setSize(final int size) {
        this.size = size;
    }

    public BleSleep2[] getData() {
        return data;
    }

    public List<BleSleep2> getList() {
        return Arrays.asList(this.data);
    }

    public void setData(final BleSleep2[] data) {
        this.data = data;
        if(data != null) this.size = data.length;
    }


    public void onSort() {
        List<BleSleep2> list = getList();
        // Sorting the Arrays.asList view reorders data in place, so setData below only stores a
        // copy and refreshes size; a null data array makes getList throw a NullPointerException.
        Collections.sort(list, (s1, s2) ->  Math.toIntExact(s1.st - s2.st));
        setData(list.toArray(new BleSleep2[0]));
    }


    public static void doSort(List<BleSleep2> list) {
        Collections.sort(list, (s1, s2) ->  Math.toIntExact(s1.st - s2.st));
    }
}
