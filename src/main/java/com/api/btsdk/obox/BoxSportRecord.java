package com.api.btsdk.obox;

/**
 * Stored entity: one sport record kept as JSON.
 */
public class BoxSportRecord {
    long id;
    String json;
}
