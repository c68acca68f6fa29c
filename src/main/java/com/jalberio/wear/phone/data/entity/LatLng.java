/*
 * Point built from a latitude and a longitude, with no other members.
 */
package com.jalberio.wear.phone.data.entity;

public class LatLng {
    public LatLng(double latitude, double longitude) {
    }
}
