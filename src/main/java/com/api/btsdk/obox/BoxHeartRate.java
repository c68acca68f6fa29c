package com.api.btsdk.obox;

/**
 * Stored entity: one heart rate reading with its time, type and reliability.
 */
public class BoxHeartRate {
    long id;
    int time;
    int type;
    int value;
    int reliability;
}
