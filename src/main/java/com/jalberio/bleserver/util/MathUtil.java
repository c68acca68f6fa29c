/*
 * Static helpers for the maximum of an array and for rounding or truncating doubles to a number of
 * decimals.
 */
package com.jalberio.bleserver.util;

public class MathUtil {

    public static double getMax(double[] datas) {
        int length = datas.length;
        if (length <= 1)
            return -1;
        double max = datas[0];
        for (int i = 1; i < length; i++) {
            max = max < datas[i] ? datas[i] : max;
        }
        return max;
    }

    public static double convert(double data) {
        return Math.round(data * 10) / 10.0;
    }

    public static double convert(double data, int digit) {
        return Math.round(data * Math.pow(10, digit)) / Math.pow(10, digit);
    }

    /**
     * Truncates toward zero to dec decimals, but a non-zero input that truncates to zero or below
     * returns 10^-dec, e.g. 0.004 with dec 2 gives 0.01.
     */
    public static double roundNumber(double data, int dec) {
        double p = (int) Math.pow(10, dec);
        data = data * p;
        int tmp = (int) data;
        double result = (double) tmp / p;
        if (data != 0 && tmp <= 0) {
            result = Math.pow(0.1, dec);
        }
        return result;
    }
}
