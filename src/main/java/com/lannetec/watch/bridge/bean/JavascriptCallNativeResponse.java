/*
 * Wraps an arbitrary body object for a native call reply, with a chainable setter.
 */
package com.lannetec.watch.bridge.bean;

public class JavascriptCallNativeResponse {
    private Object body;

    public Object getBody() {
        return body;
    }

    public JavascriptCallNativeResponse setBody(Object body) {
        this.body = body;
        return this;
    }
}
