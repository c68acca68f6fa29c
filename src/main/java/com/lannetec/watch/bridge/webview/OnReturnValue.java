/*
 * Single-method callback that receives a value of the generic type.
 */
package com.lannetec.watch.bridge.webview;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
