/*
 * Holds a selected index and a list of indexes; the list is created lazily and is filled with 0,
 * 1, 2, 3 when read while still null.
 */
package com.api.btsdk.store.entiy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialInfo {
    public  int index;
    public List<Integer> indexs = null;

    public void add(Integer... ints) {
        indexs = new ArrayList<>(Arrays.asList(ints));
    }
    /**
     * If the list is still null, this starts it with just this value, not with the default four.
     */
    public void addIndex(Integer index) {
        if (indexs == null) {
            indexs = new ArrayList();
        }
        indexs.add(index);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<Integer> getIndexs() {
        if (indexs == null) {
            add(0, 1, 2, 3);
        }
        return indexs;
    }

    public void setIndexs(List<Integer> indexs) {
        this.indexs = indexs;
    }
}
