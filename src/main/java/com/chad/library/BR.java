/*
 * Fixed integer ids, one per view-model name from 1 to 5, with _all taking 0.
 */
package com.chad.library;

public class BR {

    public static final int _all = 0;
    public static final int bloodOxygenViewModel = 1;
    public static final int heartRateViewModel = 2;
    public static final int pressureViewModel = 3;
    public static final int stepViewModel = 4;
    public static final int weightViewModel = 5;
}
