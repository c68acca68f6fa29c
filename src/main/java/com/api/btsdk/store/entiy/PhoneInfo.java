package com.api.btsdk.store.entiy;

/**
 * The caller shown on the watch for an incoming call (event 106).
 */
public class PhoneInfo {
    final String name;
    final String num;

    public PhoneInfo(String name, String num) {
        this.name = name;
        this.num = num;
    }
}
