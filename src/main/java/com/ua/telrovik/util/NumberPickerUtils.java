package com.ua.telrovik.util;

public class NumberPickerUtils {

    /**
     * Left-pads the value's string form with zeros to at least 5 characters.
     */
    public static String padWithZeros(double value){
        String paddedValue = value + "";
        // The decimal point counts toward the length: 1.0 becomes "001.0".
        while(paddedValue.length() <= 4) {
            paddedValue = "0" + paddedValue;
        }
        return paddedValue;
    }

    /**
     * Gets a digit of the zero padded value with the decimal point removed.
     *
     * @param place first character is in place 0
     */
    public static int getNthDigitFromLeft(double value, int place) {

        // Example: 12.5 pads to "012.5", gives digits "0125", and place 2 returns 2.
        return Integer.parseInt(padWithZeros(value).replace(".","").substring(place, place + 1));
    }
}
