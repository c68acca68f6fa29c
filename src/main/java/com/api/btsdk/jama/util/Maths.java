/*
 * Provides a hypotenuse helper that divides by the larger magnitude, so only a ratio of at most 1
 * is squared; two zeros give 0.
 */
package com.api.btsdk.jama.util;

/**
 * 类描述：数学类
 */
public class Maths {

    /**
     * sqrt(a^2 + b^2) without under/overflow.
     **/
    public static double hypot(double a, double b) {
        double r;
        if (Math.abs(a) > Math.abs(b)) {
            r = b / a;
            r = Math.abs(a) * Math.sqrt(1 + r * r);
        } else if (b != 0) {
            r = a / b;
            r = Math.abs(b) * Math.sqrt(1 + r * r);
        } else {
            r = 0.0;
        }
        return r;
    }

}
