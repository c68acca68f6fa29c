package com.api.btsdk.store.json;

/**
 * JSON bean: the gps part of a BleGpsJson.
 */
public class BleGpsItemJson {
}
