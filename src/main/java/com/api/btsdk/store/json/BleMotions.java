package com.api.btsdk.store.json;

import java.util.Arrays;
import java.util.List;

/**
 * JSON bean: a batch of motion records from the watch.
 */
public class BleMotions {
    int size;
    BleMotion[] data;

    public int getSize() {
        return size;
    }

    public List<BleMotion> getList() {
        return Arrays.asList(data);
    }
}
