package com.api.btsdk.store.entiy;

/**
 * The emergency contact sent to the watch with event 150 and kept by SpApi. Note the argument
 * order: number first.
 */
public class EmgContactInfo {
    String num;
    String name;

    public EmgContactInfo(String num, String name) {
        this.num = num;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }
}
