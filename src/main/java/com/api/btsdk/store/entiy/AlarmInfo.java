package com.api.btsdk.store.entiy;

import java.util.ArrayList;
import java.util.List;

/**
 * The watch's alarm list, as the watch sends it and as it is sent back with event 103 ({"data":
 * [AlarmItem, ...]}).
 */
public class AlarmInfo {
    List<AlarmItem> data = new ArrayList<>();

    public List<AlarmItem> getData() {
        return data;
    }
}
