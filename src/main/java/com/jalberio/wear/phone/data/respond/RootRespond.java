package com.jalberio.wear.phone.data.respond;

/**
 * Top level of a server reply: code 0 means success, and data is kept as Gson read it.
 */
public class RootRespond {
    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public Object getData() {
        return data;
    }
}
