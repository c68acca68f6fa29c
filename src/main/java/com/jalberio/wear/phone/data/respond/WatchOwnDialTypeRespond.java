/*
 * Plain data holder for a response that pairs a device model string with a list of
 * WatchOwnDialRespond entries, read and written through matching getters and setters.
 */
package com.jalberio.wear.phone.data.respond;

import java.util.List;

public class WatchOwnDialTypeRespond {
    private String device_model;
    private List<WatchOwnDialRespond> list;

    public String getDevice_model() {
        return device_model;
    }

    public void setDevice_model(String device_model) {
        this.device_model = device_model;
    }

    public List<WatchOwnDialRespond> getList() {
        return list;
    }

    public void setList(List<WatchOwnDialRespond> list) {
        this.list = list;
    }
}
