package com.lannetec.watch.bridge.bean;

/**
 * Envelope of the data that native code pushes to a page handler through DWebView.callHandler.
 */
public class NativeCallJavascriptResponse {
    /**
     * Typed as Object so a JsonObject, a list or any bean can be sent.
     */
    private Object body;

    public NativeCallJavascriptResponse setBody(Object body) {
        this.body = body;
        return this;
    }
}
