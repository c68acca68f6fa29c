/*
 * Converts between an origin number and a displayed value, naming its unit.
 */
package com.jalberio.wear.phone.ui.health.unit;

public interface Converter {
    String unit();

    double value(double origin);

    double origin(double value);
}
