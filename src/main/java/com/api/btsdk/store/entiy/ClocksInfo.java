package com.api.btsdk.store.entiy;

import java.util.ArrayList;
import java.util.List;

/**
 * Content of clock.json sent to the watch: the names of the dial packages.
 */
public class ClocksInfo {
    List<String> items = new ArrayList<>();

    public List<String> getItems() {
        return items;
    }
}
