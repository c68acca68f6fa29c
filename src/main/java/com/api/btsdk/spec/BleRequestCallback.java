/*
 * Single hook that receives the response when a request ends.
 */
package com.api.btsdk.spec;

public interface BleRequestCallback {
    public void onRequestEnd(BleResponse request);
}
