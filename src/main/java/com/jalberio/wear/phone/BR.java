/*
 * Assigns the integer ids of the bindable variables used by this module's layouts; id 0 stands for
 * all of them.
 */
package com.jalberio.wear.phone;

public class BR {
  public static final int _all = 0;

  public static final int bloodOxygenViewModel = 1;

  public static final int heartRateViewModel = 2;

  public static final int pressureViewModel = 3;

  public static final int stepViewModel = 4;

  public static final int weightViewModel = 5;
}
