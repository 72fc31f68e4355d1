package com.ua.telrovik.util;

import android.text.TextUtils;

import java.util.List;

public class StringUtils {
    /**
     * Helper method to identify if a string is just null,
     * or has a zero length.
     *
     * @param s The source string that may be a {@code null} or a string
     *          of length 0.
     * @return true if the string is empty, or false otherwise.
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Helper method to identify if a string is just null or a string
     * that contains only white spaces.
     *
     * @param s The source string which may be a {@code null} or a string
     *          that contains only white spaces.
     * @return true if the string is empty.
     */
    public static boolean isEmptyTrimString(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * Converts a string into a int
     *
     * @param id the string we want to turn in to an int
     * @return the int of the ID
     */
    public static int getResultCodeFromString(String id) {
        return id.hashCode() & 0xffff;
    }

    /**
     * Helper method that capitalizes the first letter in a given string.
     *
     * @param str The string to process
     * @return New String with first letter being capitalized
     */
    public static String capitalizeFirstLetter(String str) {
        // Uses the default locale for upper-casing. Throws on null.
        return str.isEmpty() ? str : str.substring(0, 1).toUpperCase() + str.substring(1);
    }

    /**
     * Helper method that checks if a the search string exists within a list
     * regardless of upper/lower case.
     *
     * @param search the string to find
     * @param items    the list of strings to search
     * @return true if the search string is found.
     */
    public static boolean containsCaseInsensitive(final String search, final List<String> items) {
        // Throws on a null list or a null element; a null search never matches.
        for (String s : items){
            if (s.equalsIgnoreCase(search)){
                return true;
            }
        }

        return false;
    }

    /**
     * Returns a + if loggingVal > goal, a -, if loggingVal < goal, or no + or -, if
     * those two ints are equivalent.
     */
    public static String getPlusMinusSignForIntComparison(int loggingVal, int goal) {
        String sign = "";
        if (loggingVal > goal){
            sign = "+";
        } else if (loggingVal < goal){
            sign = "-";
        }
        return sign;
    }

    public static boolean isDigits(String string) {
        // The isEmpty check is needed because TextUtils.isDigitsOnly returns true for "".
        return (!isEmpty(string) && TextUtils.isDigitsOnly(string));
    }
}
