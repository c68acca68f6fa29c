package com.api.btsdk.store.dial;

import java.util.List;

/**
 * Server reply to the dial list of one category.
 */
public class DialListEntity {
    int code;
    DialListData data;

    public int getCode() {
        return code;
    }

    public DialListData getData() {
        return data;
    }

    public static class DialListData {
        List<DialEntity.DialItem> list;

        public List<DialEntity.DialItem> getList() {
            return list;
        }
    }
}
