package com.api.btsdk.obox;

/**
 * Stored entity: an older form of a workout track, with int start and end times and its points as
 * JSON. GpsItem points at it through its target relation.
 */
public class BoxGps {
    long id;
    int startTime;
    int endTime;
    String data;
}
