package com.ua.telrovik.util;

/**
 * The digits of a weight picked one digit at a time.
 */
public class UnitConverter2 {

    /**
     * The digit of a weight between 0.0 and 999.9 at a place: 0 is hundreds, 1 tens, 2 ones,
     * 3 tenths. For 152.4, place 2 gives 2 and place 3 gives 4.
     */
    public static int digitOf(double weight, int place) {
        long tenths = Math.round(weight * 10);
        for (int i = place; i < 3; i++) {
            tenths /= 10;
        }
        return (int) (tenths % 10);
    }
}
