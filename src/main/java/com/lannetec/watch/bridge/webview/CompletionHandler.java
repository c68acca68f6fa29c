/*
 * Callback contract for reporting a typed result, completing without a value, or passing progress
 * data.
 */
package com.lannetec.watch.bridge.webview;

public interface CompletionHandler<T> {
    void complete(T retValue);

    void complete();

    void setProgressData(T value);
}
