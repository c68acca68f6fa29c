/*
 * Callback receiving an origin number together with a unit label string.
 */
package com.jalberio.wear.phone.ui.health.unit;

public interface IUnitListener {

    void onChange(double origin, String unit);
}
