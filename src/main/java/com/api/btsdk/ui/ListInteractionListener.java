package com.api.btsdk.ui;

/**
 * Callbacks of a screen that lists items found by a scan: a pick, and the start and end of the
 * loading that follows.
 */
public interface ListInteractionListener<T> {

    void onItemClick(T item);

    void startLoading();

    void endLoading(boolean isReScan);

    /**
     * Ends the loading that pairing device started; error is set when the pairing failed.
     */
    void endLoadingWithDialog(boolean error, T device);
}
